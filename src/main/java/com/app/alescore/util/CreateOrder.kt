/*
 * Creates a purchase order on the server for the given product and store, then hands the returned
 * order number to onResult. The request is built and sent on the IO dispatcher, and the code
 * awaits it, so the reply is handled back in the caller's context, where the toasts and dialogs
 * are shown. Only code 1 or code 10 with a data object can lead to onResult.
 */
package com.app.alescore.util

import com.alibaba.fastjson.JSON
import com.app.alescore.BaseActivity
import com.app.alescore.MainActivity
import com.dxvs.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import unnamed.ApiUrls
import unnamed.HttpClient

internal suspend fun CoroutineScope.memberCreateOrder(
    activity: BaseActivity,
    productType: Int,
    productId: String,
    storeCode: String,
    onResult: (String) -> Unit
) {
    val res = async(Dispatchers.IO) {
        val params = MainActivity.buildParams(activity, "memberCreateOrder").apply {
            put("productType", productType)
            put("productId", productId)
            put("payStore", storeCode)
        }
        // A null body, a network error or a parse error is caught here and becomes null, which the
        // when below reports with the request_fail toast.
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
        // getIntValue gives 0 when code is missing, so such a reply falls to the else toast; a
        // null orderNo skips onResult with no message.
        res.getIntValue("code") == 1 && res.getJSONObject("data") != null ->
            res.getJSONObject("data").getString("orderNo")?.run { onResult(this) }
        res.getIntValue("code") == 10 && res.getJSONObject("data") != null ->
            UI.showPayCheckHint(activity, res.getString("msg")) {
                res.getJSONObject("data").getString("orderNo")?.run { onResult(this) }
            }
        res.getIntValue("code") == 11 ->
            UI.showPayDisableDialog(activity, res.getString("msg"))
        else ->
            activity.showToast(res.getString("msg"))
    }
}
