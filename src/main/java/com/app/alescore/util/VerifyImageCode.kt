/*
 * Checks the image code the user typed against the server and, only on result code 1, closes the
 * popup and passes the code to checkOkFun; any other outcome shows an error toast. The request
 * runs on the IO dispatcher, and the function suspends until it finishes.
 */
package com.app.alescore.util

import com.alibaba.fastjson.JSON
import com.app.alescore.BaseActivity
import com.app.alescore.MainActivity
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import unnamed.ApiUrls
import unnamed.DialogBuilder
import unnamed.HttpClient

internal suspend fun verifyImageCode(
    popup: DialogBuilder,
    checkOkFun: ((String) -> Unit)?,
    code: String,
    activity: BaseActivity
) {
    val invokeRet = coroutineScope {
        // Any exception while building, sending or parsing is printed and turns the result into
        // null.
        async(Dispatchers.IO) {
            val params =
                MainActivity.buildParams(activity, "verifyImgCode")
            params["imgCode"] = code
            try {
                val invokeCall =
                    HttpClient.instance()
                        .url(ApiUrls.verifyImgCode)
                        .jsonBody(params.toJSONString())
                        .newCall()
                val invokeResponseText = invokeCall.execute().body?.string()
                return@async JSON.parseObject(invokeResponseText)?.getIntValue("code")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return@async null
        }
    }
    // A null result (request failure) and any code other than 1 both end in the error toast; the
    // popup stays open so the user can retry.
    when (invokeRet.await()) {
        1 -> {
            popup.dismiss()
            checkOkFun?.invoke(code)
        }

        else -> {
            activity.showToast(activity.getString(R.string.verif_code_error))
        }
    }
}
