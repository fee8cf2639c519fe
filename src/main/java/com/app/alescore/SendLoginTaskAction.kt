package com.app.alescore

import com.alibaba.fastjson.JSONObject

object SendLoginTaskAction : (JSONObject?) -> Unit {
    override fun invoke(withdraw: JSONObject?) {
        // A null result is dropped; task 1 is reported only with data.
        if (withdraw != null) {
            MainActivity.sendTaskFinish(1, withdraw)
        }
    }
}
