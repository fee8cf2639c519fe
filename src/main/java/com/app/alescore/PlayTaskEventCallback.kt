/*
 * Reports task 4 as finished to MainActivity with the response, and ignores null responses.
 */
package com.app.alescore

import com.alibaba.fastjson.JSONObject

object PlayTaskEventCallback : (JSONObject?) -> Unit {
    override fun invoke(response: JSONObject?) {
        response?.let {
            MainActivity.sendTaskFinish(4, it)
        }
    }
}
