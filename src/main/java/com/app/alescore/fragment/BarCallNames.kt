package com.app.alescore.fragment

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BarPreviewActivity
import com.app.alescore.BarmanHomeActivity
import com.app.alescore.BaseActivity
import com.app.alescore.LoginActivity
import com.app.alescore.UserInfoActivity
import com.app.alescore.app.MyApp

// The names this part's fragments (the chat room, the bar previews) call for members that exist
// under other names.

/** The senders the user has blocked (the app's member-id list that the socket client checks). */
fun MyApp.Companion.blockManager(): BlockedSenders = BlockedSenders(app)

class BlockedSenders(private val app: MyApp) {
    fun add(memberId: String) = app.addMemberId(memberId)
}

fun UserInfoActivity.UserInfoLabels.getLevelColor(activity: BaseActivity, level: Int): Int = levelColor(activity, level)

fun LoginActivity.Companion.start(context: Context) = startActivity(context)

fun BarmanHomeActivity.Companion.start(context: Context, memberId: Long) = startActivity(context, memberId)

/** The bar being previewed (BarPreviewActivity holds it while the barman edits it). */
val BarPreviewActivity.Companion.previewInfo: JSONObject? get() = getPreviewInfo()

val BarPreviewActivity.Companion.barInfo: JSONObject? get() = getPreviewInfo()
