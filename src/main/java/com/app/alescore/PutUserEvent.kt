/*
 * Records a user event in two steps. It first uploads the event on the IO dispatcher and waits for
 * that to finish. It then logs the event to Umeng analytics and shows a toast with its name.
 */
package com.app.alescore

import android.content.Context
import com.alibaba.fastjson.JSONArray
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import unnamed.ToastUtils

suspend fun putUserEvent(
    eventType: Int, context: Context,
    attentionType: Int?,
    attentionIdList: JSONArray?,
    onlineTime: Int?
) {
    coroutineScope {
        // The upload's Boolean result is discarded, so analytics and the toast run even when the
        // upload failed.
        async(Dispatchers.IO) {
            putUserEventNet(context, eventType, attentionType, attentionIdList, onlineTime)
        }.await()
    }
    // Types 1 to 4 map to dxvs_ names. Any other type gives an empty name, which is still passed
    // to onEvent and the toast.
    val name = when (eventType) {
        1 -> {
            "dxvs" + "_Launch"
        }

        2 -> {
            "dxvs" + "_Signup"
        }

        3 -> {
            "dxvs" + "_Follow"
        }

        4 -> {
            "dxvs" + "_Heartbeat"
        }

        else -> ""
    }
    MobclickAgent.onEvent(context, name)
    ToastUtils.show("记录用户事件：" + name)
}
