/*
 * Creates a membership order on the server and passes the returned order number to onResult. The
 * request params are built and posted on Dispatchers.IO inside an async block, then awaited in a
 * coroutine launched on the activity's lifecycleScope, so this function returns once that
 * coroutine is launched, not when the order exists. The response code picks one of four outcomes:
 * a direct callback, a callback routed through showPayCheckHint, a pay-disable dialog, or a toast
 * of the server message.
 */
package com.app.alescore.util

import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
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
    productType: Int,
    planId: Long?,
    giftId: Long?,
    storeCode: String,
    onResult: (String) -> Unit
) {
    activity.lifecycleScope.launch{
        val res = async(Dispatchers.IO) {
            val params = MainActivity.getBaseParams(activity, "memberCreateOrder")
            params["productType"] = productType
            // planId and giftId may be null and are stored in the params as they are.
            params["planId"] = planId
            params["giftId"] = giftId
            params["payStore"] = storeCode
            try {
                return@async JSON.parseObject(
                    HttpClient.postString()
                        .url(ApiUrls.MEMBER)
                        .addHeader("retry", "0")
                        .content(params.toJSONString()).build()
                        .execute().body!!.string()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Reached only when the request, the body!! check or JSON parsing threw.
            return@async null
        }.await()
        // Null here means any failure inside the async block, so every such failure shows the same
        // request_fail toast.
        if(res == null) activity.showToast(activity.getString(R.string.request_fail))
        else {
            if(res.getIntValue("code") == 1 && res.getJSONObject("data") != null) {
                val orderNo = res.getJSONObject("data").getString("orderNo")
                if(orderNo != null) onResult(orderNo)
            }else if (res.getIntValue("code") == 10 && res.getJSONObject("data") != null) {
                // For code 10, onResult runs only inside the block handed to showPayCheckHint, not
                // right away.
                UI.showPayCheckHint(activity, res.getString("msg")) {
                    val orderNo = res.getJSONObject("data").getString("orderNo")
                    if(orderNo != null) onResult(orderNo)
                }
            }else if(res.getIntValue("code") == 11) {
                // Code 11 never calls onResult.
                UI.showPayDisableDialog(activity, res.getString("msg"))
            } else activity.showToast(res.getString("msg"))
        }
    }
}
