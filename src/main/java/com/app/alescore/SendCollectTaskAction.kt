package com.app.alescore

import com.alibaba.fastjson.JSONObject

object SendCollectTaskAction : (JSONObject?) -> Unit {
    override fun invoke(withdraw: JSONObject?) {
        // A null result is dropped; task 6 is reported only with data.
        if (withdraw != null) {
            MainActivity.sendTaskFinish(6, withdraw)
        }
    }
}
