/*
 * Opens the screen named by push-notification data, then closes itself. onCreate reads a JSON
 * string from the "json" extra, parses it with fastjson and, if parsing yields an object, passes
 * page, eventType and dataIdJson to FMService.createPendingIntent and sends the result. The window
 * background is set to colour 0, and both the start and the finish suppress transition animations.
 * The activity finishes right after dispatching, and again on pause or 2000 ms after resume.
 */
package com.app.alescore

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.service.FMService
import unnamed.DebugLog2 as LogUtils

/**
 * 根据推送数据打开对应的页面
 */
class PushOpenActivity : LoadingActivity() {

    /**
     * Copies the three string fields into the map; a key absent from the JSON gives a null value.
     * The bundle gets page = 4 only for page "ftMatchDetail" with eventType "10" or "11".
     */
    private fun doStart(data: JSONObject) {
        val map = HashMap<String, String>()
        map["page"] = data.getString("page")
        map["eventType"] = data.getString("eventType")
        map["dataIdJson"] = data.getString("dataIdJson")
        val bundle = Bundle()
        if (data.getString("page") == "ftMatchDetail") {
            val eventType = data.getString("eventType")
            if (eventType == "10" || eventType == "11") {
                bundle.putInt("page", 4)
            }
        }
        try {
            val pendingIntent = FMService.createPendingIntent(activity, map, 0, bundle)
            pendingIntent?.send()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, PushOpenActivity::class.java))
            // overridePendingTransition is an Activity method, so it is applied only when the
            // caller is an Activity.
            if (context is Activity) {
                context.overridePendingTransition(0, 0)
            }
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawable(ColorDrawable(0))
        val json = intent.getStringExtra("json") ?: ""
        LogUtils.log("推送数据：$json")
        var obj: JSONObject? = null
        try {
            // A parse exception leaves obj null, so doStart is skipped and the activity just
            // closes.
            obj = JSON.parseObject(json)
        } catch (e: Exception) {

        }
        if (obj != null) {
            doStart(obj)
        }
        finish()
    }

    override fun onPause() {
        super.onPause()
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Closes the activity 2000 ms after resume if it is still open.
        activity.window.decorView.postDelayed({
            finish()
        }, 2000)
    }
}
