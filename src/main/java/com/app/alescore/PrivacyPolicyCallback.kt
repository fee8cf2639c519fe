/*
 * Handles the reply to a request for the privacy policy URL. With a success code, the URL goes to
 * the caller's callback if there is one; otherwise it opens in a web view titled with the privacy
 * policy string. A null reply shows the network error toast.
 */
package com.app.alescore

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.dxvs.android.R
import okhttp3.Call
import okhttp3.Response
import unnamed.ApiUrls
import unnamed.JsonCallback

class PrivacyPolicyCallback(
    private val onResult: ((url: String,data:JSONObject) -> Unit)?,
    private val activity: BaseActivity
) : JsonCallback<JSONObject>() {
    override fun onResponse(response: JSONObject?, id: Int) {
        if (null != response) {
            val data = response.getJSONObject("data")
            // Only a code stored as the string "1" matches here. Any other code, or a missing data
            // object, ends silently.
            if ("1" == response.get("code") && data != null) {
                val url = data.getString("privacyUrl")
                if (null != onResult) {
                    // The callback's url parameter is non-null, but getString returns null when
                    // privacyUrl is absent. Returning here skips the web view.
                    onResult.invoke(url,data)
                    return
                }
                WebViewActivity.start(
                    activity,
                    url,
                    activity.getResources().getString(R.string.privacy_policy),
                    true
                )
            }
        } else {
            activity.showToast(ApiUrls.NETWORK_ERROR_MESSAGE)
        }
    }

    override fun onError(call: Call, e: Exception, id: Int) {
        e.printStackTrace()
    }

    override fun parseNetworkResponse(response: Response, id: Int): JSONObject? {
        return JSON.parseObject(response.body!!.string())
    }
}
