/*
 * Reports task 6 as finished through MainActivity.sendTaskFinish, only when a non-null response
 * arrives.
 */
package com.app.alescore

import com.alibaba.fastjson.JSONObject

object SendCollectTaskAction : (JSONObject?) -> Unit {
    override fun invoke(response: JSONObject?) {
        if (response != null) {
            MainActivity.sendTaskFinish(6, response)
        }
    }
}
