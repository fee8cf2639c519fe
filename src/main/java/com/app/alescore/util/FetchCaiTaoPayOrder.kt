/*
 * Asks the server to create a payment for an existing order number and passes the reply's data
 * object to onResult. The network call runs on the IO dispatcher and is awaited, so onResult and
 * the toasts run in the caller's context.
 */
package com.app.alescore.util

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.app.alescore.MainActivity
import com.dxvs.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import unnamed.ApiUrls
import unnamed.HttpClient

internal suspend fun CoroutineScope.memberCreateCaiTaoPayOrder(
    activity: BaseActivity,
    onResult: (JSONObject) -> Unit,
    orderNo: String
) {
    val res = async(Dispatchers.IO) {
            val params = MainActivity.buildParams(activity, "memberCreateCaiTaoPayOrder").apply {
                put("orderNo", orderNo)
            }
            // Any exception, including the one thrown when the body is null, yields null and so
            // the request_fail toast.
            try {
                val body = HttpClient.postString().url(ApiUrls.API_URL).addHeader("retry", "0")
                    .content(params.toJSONString()).build().execute().body!!
                JSON.parseObject(body.string())
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
    }.await()
    when {
        res == null -> activity.showToast(
            activity.getString(R.string.request_fail)
        )
        // Only code 1 with a data object calls onResult; every other reply toasts the server's
        // msg.
        res.getIntValue("code") == 1 && res.getJSONObject("data") != null ->
            onResult(res.getJSONObject("data"))
        else -> activity.showToast(res.getString("msg"))
    }
}
