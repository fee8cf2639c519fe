/*
 * Requests the member pay status record on the IO dispatcher, then either hands the data object to
 * onResult or shows a toast. The request is built from context, while toasts and strings come from
 * activity.
 */
package com.app.alescore.util

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.dxvs.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun CoroutineScope.getMemberPayStatusRecord(
    activity: BaseActivity,
    onResult: (JSONObject) -> Unit,
    context: Context
) {
    val response1 = async(Dispatchers.IO) {
        memberPayStatusRecordRequest(context)
    }
    val response: JSONObject? = response1.await()
    // A null reply means the request itself failed, so the generic request_fail text is shown.
    if (response == null) {
        activity.showToast(activity.getString(R.string.request_fail))
        return
    }
    // Only code 1 with non-null data counts as success, so onResult never receives null; otherwise
    // the server's msg is shown.
    if (response.getIntValue("code") == 1 && response.getJSONObject("data") != null) {
        onResult(response.getJSONObject("data"))
    } else {
        activity.showToast(response.getString("msg"))
    }
}
