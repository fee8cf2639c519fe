/*
 * Reports task 1 as finished through MainActivity.sendTaskFinish, only when a non-null response
 * arrives.
 */
package com.app.alescore

import com.alibaba.fastjson.JSONObject

object SendLoginTaskAction : (JSONObject?) -> Unit {
    override fun invoke(response: JSONObject?) {
        if (response != null) {
            MainActivity.sendTaskFinish(1, response)
        }
    }
}
