/*
 * Posts a "memberOperateRecord" operation carrying optional report fields to the member endpoint
 * and passes the parsed response, or null, to onResult. The HTTP call runs on Dispatchers.IO and
 * is awaited in a coroutine on the activity's lifecycleScope, so onResult fires later on that
 * scope.
 */
package com.app.alescore.util

import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.app.alescore.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.HttpClient

suspend fun memberOperateRecord(
    activity: BaseActivity,
    operateType: Int, reportType: Int?, userId: Long?, contentId: Long?,
    reportContentType: Int?, onResult: (JSONObject?) -> Unit
) {
    activity.lifecycleScope.launch {
        val res = async(Dispatchers.IO) {
            val params = MainActivity.getBaseParams(activity, "memberOperateRecord")
            params["operateType"] = operateType
            // reportType, userId, contentId and reportContentType are nullable and are stored in
            // the params unchanged.
            params["reportType"] = reportType
            params["userId"] = userId
            params["contentId"] = contentId
            params["reportContentType"] = reportContentType
            try {
                return@async JSON.parseObject(
                    HttpClient.postString().url(ApiUrls.MEMBER).content(params.toJSONString()).build().execute()
                        .body!!.string()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Any exception, including a null body hitting body!!, ends here.
            return@async null
        }.await()
        // onResult is always called, even on failure, so callers must handle a null result. No
        // code checking happens here.
        onResult.invoke(res)
    }
}
