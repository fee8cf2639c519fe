/*
 * Handles the reply to a request that asks for a license URL. With a success code, the URL either
 * goes to the caller's callback or opens in a web view titled with the service agreement string. A
 * null reply only shows the network error toast.
 */
package com.app.alescore

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.dxvs.android.R
import okhttp3.Call
import okhttp3.Response
import unnamed.ApiUrls
import unnamed.JsonCallback

class LicenseUrlCallback(
    private val onResult: ((url: String?, data: JSONObject) -> Unit)?,
    private val activity: BaseActivity
) : JsonCallback<JSONObject>() {
    override fun onResponse(response: JSONObject?, id: Int) {
        if (null != response) {
            val data = response.getJSONObject("data")
            // The code is read raw with get, so only the string "1" passes; a numeric 1 is a
            // different object and fails. A failing code shows nothing at all.
            if ("1" == response.get("code") && data != null) {
                val url = data.getString("licenseUrl")
                // When a callback is given it replaces the web view, and it receives the URL even
                // if licenseUrl is missing and the URL is null.
                if (null != onResult) {
                    onResult.invoke(url,data)
                    return
                }
                WebViewActivity.start(
                    activity,
                    url,
                    activity.getResources().getString(R.string.service_agreement),
                    true
                )
            }
        } else {
            activity.showToast(ApiUrls.NETWORK_ERROR_MESSAGE)
        }
    }

    /**
     * Errors are only printed, so the user sees no message on this path.
     */
    override fun onError(call: Call, e: Exception, id: Int) {
        e.printStackTrace()
    }

    override fun parseNetworkResponse(response: Response, id: Int): JSONObject? {
        return JSON.parseObject(response.body!!.string())
    }
}
