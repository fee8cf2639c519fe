/*
 * Same order-creation flow as the fixed-argument memberCreateOrder, except that the caller
 * supplies a ready JSONObject, which is merged over the base params for "memberCreateOrder". Work
 * runs in a coroutine on the activity's lifecycleScope with the network call on Dispatchers.IO, so
 * the function returns before the response arrives. Code 1 calls onResult with data.orderNo, code
 * 10 defers it to showPayCheckHint, code 11 shows a disable dialog, and anything else toasts msg.
 */
package com.app.alescore.util

import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.app.alescore.MainActivity
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.HttpClient

suspend fun memberCreateOrder(
    activity: BaseActivity,
    params: JSONObject,
    onResult: (String) -> Unit
) {
    activity.lifecycleScope.launch{
        val res = async(Dispatchers.IO) {
            val params2 = MainActivity.getBaseParams(activity, "memberCreateOrder")
            // Any key present in both maps ends up with the caller's value, because putAll runs
            // after the base params are filled.
            params2.putAll(params)
            try {
                return@async JSON.parseObject(
                    HttpClient.postString()
                        .url(ApiUrls.MEMBER)
                        .addHeader("retry", "0")
                        .content(params2.toJSONString()).build()
                        .execute().body!!.string()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return@async null
        }.await()
        // A thrown exception from the request, a missing body or bad JSON all arrive here as null.
        if(res == null) activity.showToast(activity.getString(R.string.request_fail))
        else {
            if(res.getIntValue("code") == 1 && res.getJSONObject("data") != null) {
                val orderNo = res.getJSONObject("data").getString("orderNo")
                // An orderNo that is missing from data is dropped silently, without a toast.
                if(orderNo != null) onResult(orderNo)
            }else if (res.getIntValue("code") == 10 && res.getJSONObject("data") != null) {
                UI.showPayCheckHint(activity, res.getString("msg")) {
                    val orderNo = res.getJSONObject("data").getString("orderNo")
                    if(orderNo != null) onResult(orderNo)
                }
            }else if(res.getIntValue("code") == 11) {
                UI.showPayDisableDialog(activity, res.getString("msg"))
            } else activity.showToast(res.getString("msg"))
        }
    }
}
