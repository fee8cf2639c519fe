/*
 * Takes a JSON result holding a new-message count, stores it through MyApp, sets it as the push
 * badge number, and shows the user red dot.
 */
package com.app.alescore

import android.view.View
import com.alibaba.fastjson.JSONObject
import com.app.alescore.app.MyApp
import com.igexin.sdk.PushManager

class NewMsgBadgeCallback(private val mainActivity:MainActivity) : Function1<JSONObject?, Unit> {
        override fun invoke(it: JSONObject?) {

        // A null object or missing key gives 0.
        MyApp.setInitStage(it?.getIntValue("newMsg") ?: 0)
        PushManager.getInstance().setBadgeNum(mainActivity.activity,MyApp.getInitStage())
        // Only shows the dot; a zero count leaves its visibility as it was.
        if (MyApp.getInitStage() > 0) {
            mainActivity.dataBinding.userRedPoint.visibility = View.VISIBLE
        }
    }
}
