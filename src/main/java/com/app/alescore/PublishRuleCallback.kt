/*
 * Reads publishRuleId from a successful reply and passes it to the optional callback. A null reply
 * shows the network error toast, and other failures stay silent.
 */
package com.app.alescore

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import okhttp3.Call
import okhttp3.Response
import unnamed.ApiUrls
import unnamed.JsonCallback

class PublishRuleCallback(
    private val onResult: ((publishRuleId: Long?) -> Unit)?,
    private val activity: BaseActivity
) : JsonCallback<JSONObject>() {
    override fun onResponse(response: JSONObject?, id: Int) {
        if (null != response) {
            val data = response.getJSONObject("data")
            if ("1" == response.get("code") && data != null) {
                // getLong gives null when the key is absent, so the callback can receive null even
                // on success. Without a callback, the value is dropped.
                val publishId = data.getLong("publishRuleId")
                if (null != onResult) {
                    onResult.invoke(publishId)
                }
            }
        } else {
            activity.showToast(ApiUrls.NETWORK_ERROR_MESSAGE)
        }
    }

    /**
     * The callback is not called on this path, so callers must not wait on it to learn about
     * failures.
     */
    override fun onError(call: Call, e: Exception, id: Int) {
        e.printStackTrace()
    }

    override fun parseNetworkResponse(response: Response, id: Int): JSONObject? {
        return JSON.parseObject(response.body!!.string())
    }
}
