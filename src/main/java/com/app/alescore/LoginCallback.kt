/*
 * Handles a login reply. onResponse or onError decides success and shows a toast, and loginSuccess
 * carries that outcome to onAfter. onAfter reports it to the caller and closes the loading
 * indicator.
 */
package com.app.alescore

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.dxvs.android.R
import okhttp3.Call
import okhttp3.Response
import unnamed.JsonCallback

class LoginCallback(
    private val activity: BaseActivity,
    private val onResult: ((success: Boolean) -> Unit)?
) : JsonCallback<JSONObject>() {

    /**
     * Starts false and is set only on a full success, so any failure reported in onAfter is false.
     */
    private var loginSuccess = false
    override fun onResponse(response: JSONObject?, id: Int) {
        // getIntValue accepts both 1 and "1" as the code. A null reply, another code or a missing
        // data object all reach the failure toast below.
        if (null != response && 1 == response.getIntValue("code")) {
            val data = response.getJSONObject("data")
            if (data != null) {
                loginSuccess = true
                activity.showToast(activity.getString(R.string.login_success))
                // The login data is handled before the global onLoginSuccess hook runs, so that
                // hook runs after the new data is stored.
                LoginActivity.handleLoginData(activity, data)
                MainActivity.onLoginSuccess?.invoke()
                return
            }
        }
        activity.showToast(activity.getString(R.string.login_fail_toast))
    }

    override fun onError(call: Call, e: Exception, id: Int) {
        e.printStackTrace()
        activity.showToast(activity.getString(R.string.login_fail_toast))
    }

    override fun onAfter(id: Int) {
        super.onAfter(id)
        // The caller hears the result before closeLoading is called.
        onResult?.invoke(loginSuccess)
        activity.closeLoading()
    }

    override fun parseNetworkResponse(response: Response, id: Int): JSONObject? {
        return JSON.parseObject(response.body!!.string())
    }
}
