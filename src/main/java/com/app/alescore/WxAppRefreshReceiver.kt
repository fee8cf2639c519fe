/*
 * Registers the app with the WeChat API again on each broadcast it receives, ignoring the intent's
 * contents.
 */
package com.app.alescore

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.tencent.mm.opensdk.openapi.IWXAPI

class WxAppRefreshReceiver(private val api: IWXAPI):BroadcastReceiver(){
    override fun onReceive(context: Context, intent: Intent) {
        api.registerApp("YOUR_WECHAT_APP_ID")

    }
}
