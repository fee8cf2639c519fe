/*
 * Shows the latest message of each of four kinds, with its time and unread count, and opens the
 * matching screen when a row is tapped. Every request goes through readMsg, whose answer holds a
 * summary per kind that bindMsg writes into that kind's three views; a tap first sends the kind to
 * be marked read, then opens the screen without waiting. The layout calls the public click methods
 * through the binding's activity variable, and a banner asks the user to turn notifications on
 * while they are off.
 */
package com.app.alescore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSONObject
import com.app.alescore.databinding.ActMessageCenterBinding
import com.app.alescore.util.getMemberReadMsg
import com.app.alescore.widget.SafeTextView
import com.dxvs.android.R
import kotlinx.coroutines.launch
import unnamed.AppUtils

/**
 * Message centre: one row per message kind (expert trends, plans, reminders, announcements) with
 * the latest message, its time and the unread count. A tap marks the kind read and opens its list.
 */
class MessageCenterActivity : DataBindingActivity<ActMessageCenterBinding>() {

    companion object {
        /**
         * Kind codes that readMsg passes to getMemberReadMsg when a row is tapped.
         */
        const val MSG_TYPE_DONG_TAI = 1
        const val MSG_TYPE_FANG_AN = 2
        const val MSG_TYPE_TI_XING = 3
        const val MSG_TYPE_GONG_GAO = 4

        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, MessageCenterActivity::class.java))
        }
    }

    override fun getContentLayoutId(): Int = R.layout.act_message_center

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding.activity = this
        dataBinding.titleLayout.backIv.setOnClickListener {
            onBackPressed()
        }
        dataBinding.titleLayout.titleTv.text = getString(R.string.message_center)
        initNet()
    }

    override fun onResume() {
        super.onResume()
        // Shown while the system blocks this app's notifications.
        dataBinding.noticeLayout.visibility =
            if (MainActivity.areNotificationsEnabled(activity)) View.GONE else View.VISIBLE
    }

    /**
     * A null msgType marks nothing read; the answer holds the latest message of each kind.
     */
    fun initNet() {
        readMsg(null)
    }

    private fun readMsg(msgType: Int?) {
        // Each call starts a new request; the reply refreshes all four rows, whichever kind was
        // marked.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            getMemberReadMsg({ data ->
                AppUtils.stopRefresh(dataBinding.refreshLayout)
                // A null reply leaves the rows as they were; the refresh spinner is stopped either
                // way.
                if (data != null) {
                    bindMsg(
                        data.getJSONObject("dongTai"),
                        dataBinding.msgDongTaiTime, dataBinding.msgDongTaiDesc, dataBinding.msgDongTaiCount
                    )
                    bindMsg(
                        data.getJSONObject("fangAn"),
                        dataBinding.msgFangAnTime, dataBinding.msgFangAnDesc, dataBinding.msgFangAnCount
                    )
                    bindMsg(
                        data.getJSONObject("tiXing"),
                        dataBinding.msgTiXingTime, dataBinding.msgTiXingDesc, dataBinding.msgTiXingCount
                    )
                    bindMsg(
                        data.getJSONObject("gongGao"),
                        dataBinding.msgGongGaoTime, dataBinding.msgGongGaoDesc, dataBinding.msgGongGaoCount
                    )
                }
            }, activity, msgType)
        }
    }

    private fun bindMsg(
        msg: JSONObject?,
        time: SafeTextView,
        desc: SafeTextView,
        count: SafeTextView
    ) {
        // A missing summary gives 0 unread, the no-new-message text and an empty time. Example:
        // 150 unread shows "99+", 7 shows "7".
        val unread = msg?.getIntValue("count") ?: 0
        val content = msg?.getString("content")
        desc.text = if (AppUtils.isNotEmpty(content)) content else getString(R.string.no_new_message)
        val createTime = msg?.getLongValue("createTime") ?: 0L
        time.text = if (createTime > 0) MainActivity.getFormatPublishTime(activity, createTime) else ""
        if (unread > 0) {
            count.visibility = View.VISIBLE
            count.text = if (unread > 99) "99+" else unread.toString()
        } else {
            // INVISIBLE rather than GONE keeps the row's layout from shifting when the badge goes
            // away.
            count.visibility = View.INVISIBLE
        }
    }

    fun dongTaiClick(view: View) {
        // Fast repeat taps are dropped so the screen is not opened twice.
        if (AppUtils.isRapidClick()) return
        readMsg(MSG_TYPE_DONG_TAI)
        CollectCenterActivity.startActivity(activity, 0, 0)
    }

    fun fangAnClick(view: View) {
        if (AppUtils.isRapidClick()) return
        readMsg(MSG_TYPE_FANG_AN)
        MyOrderActivity.startActivity(activity)
    }

    fun tiXingClick(view: View) {
        if (AppUtils.isRapidClick()) return
        readMsg(MSG_TYPE_TI_XING)
        MyCouponActivity.startActivity(activity)
    }

    fun gongGaoClick(view: View) {
        if (AppUtils.isRapidClick()) return
        readMsg(MSG_TYPE_GONG_GAO)
        MyExplorerMessageListActivity.startActivity(activity)
    }

    fun openNotice(view: View) {
        // The banner is updated by onResume once the user comes back from settings.
        MainActivity.openNotificationSettings(activity)
    }

    fun closeNotice(view: View) {
        // Hidden only until the next onResume checks notification permission again.
        dataBinding.noticeLayout.visibility = View.GONE
    }
}
