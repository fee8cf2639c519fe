/*
 * Callback that calls MainActivity.sendTaskFinish with code 4 and the data; null data is ignored.
 */
package com.app.alescore

import com.alibaba.fastjson.JSONObject

object SendPlayTaskAction : (JSONObject?) -> Unit {
    override fun invoke(data: JSONObject?) {
        data?.let {
            MainActivity.sendTaskFinish(4, it)
        }
    }
}
