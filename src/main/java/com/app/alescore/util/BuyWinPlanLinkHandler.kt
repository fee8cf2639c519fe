/*
 * Last step of the win-plan purchase chain. It pulls href out of the reply's data object and hands
 * it to the system as a VIEW intent, so an outside app opens it.
 */
package com.app.alescore.util

import android.content.Intent
import android.net.Uri
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.dxvs.android.R

/**
 * 拿到支付链接后跳转，2 秒后向页面生命周期注册观察者。
 */
class BuyWinPlanLinkHandler(private val activity: BaseActivity) : (JSONObject?) -> Unit {
    override fun invoke(link: JSONObject?) {
        // A null reply, a missing data object or a missing href all give null here, so each of
        // these cases lands in the failure toast below.
        val href = link?.getJSONObject("data")?.getString("href")
        if (href.isNullOrEmpty()) {
            activity.showToast(activity.getString(R.string.request_fail))
            return
        }
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(href)
        }
        try {
            activity.startActivity(intent)
            // The observer is queued only when startActivity did not throw. It is added through a
            // 2000 ms post on the decor view rather than right away.
            val decor = activity.window.decorView
            decor.postDelayed({
                activity.lifecycle.addObserver(WinPlanPayObserver(activity))
            }, 2000)
        } catch (e: Exception) {
            e.printStackTrace()
            activity.showToast(activity.getString(R.string.payment_not_available))
        }
    }
}
