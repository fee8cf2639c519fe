/*
 * Sends and checks SMS verification codes through the shared API endpoint, and supplies a token
 * updater for the SMS auth library. Both request methods follow the same path: they launch in the
 * activity's lifecycleScope, build params with createRequestParams, post them as JSON on the IO
 * dispatcher, then pass an integer code to an optional callback. Failures are printed and reported
 * as 0. The token updater is built lazily and fills a Tokens object from the getSmsAuthTokens
 * response.
 */
package com.app.alescore.util

import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.app.alescore.BaseActivity
import com.app.alescore.MainActivity
import com.app.alescore.app.MyApp
import com.nirvana.prd.sms.auth.TokenUpdater
import com.nirvana.prd.sms.auth.Tokens
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.HttpClient

object SmsCodeHelper {
    /** The name callers use for this object. */
    @JvmField
    val instance: SmsCodeHelper = this

    /**
     * 发送手机验证码
     */
    fun sendSmsCode(
        activity: BaseActivity,
        phoneNumber: String,
        smsBizType: Int,
        code: String?,
        validType:Int?,
        ticket:String?,
        randStr:String?,
        onResult: ((Int?) -> Unit)?
    ) {
        // Tying the launch to lifecycleScope means the job is cancelled when the activity is
        // destroyed, so onResult may never run.
        activity.lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val net = async(Dispatchers.IO) {
                val params = MainActivity.createRequestParams(ctx = activity, apiName = "smsCodeSend")
                params.put("phone", phoneNumber)
                params.put("smsBizType", smsBizType)
                params.put("imgCode", code)
                params.put("validType", validType)
                params.put("ticket", ticket)
                params.put("randStr", randStr)
                val apiName = params.getString("apiName")
                val platform = params.getString("platform")
                val timestamp = params.getString("timestamp")
                try {
                    val use = HttpClient.post().url(ApiUrls.API_URL).content(params.toJSONString()).build().execute().body?.string()
                    val parseObject = JSON.parseObject(use)
                    parseObject
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            val resp = net.await()
            // A null response becomes 0, and getIntValue also gives 0 when code is absent. For
            // example, a failed request and a reply with code 0 reach onResult the same way.
            onResult?.invoke(resp?.getIntValue("code")?:0)
        }
    }

    /**
     * The block makes its request directly, with no dispatcher switch, so it runs on whichever
     * thread invokes the updater.
     */
    val tokenUpdater by lazy {
        // 实现自动更新tokens
        TokenUpdater {
            // Created before the request, so a Tokens object is returned even when the call fails
            // or data is missing.
            val tokens = Tokens()
            val params = MainActivity.createRequestParams(ctx = MyApp.getContext(), apiName = "getSmsAuthTokens")
            try {
                val use = HttpClient.post().url(ApiUrls.API_URL).content(params.toJSONString()).build().execute().body?.string()
                val parseObject = JSON.parseObject(use)
                // data arrives as a JSON string and is parsed a second time. When it is absent,
                // the token fields stay unset.
                parseObject?.getString("data")?.let {
                    val data = JSON.parseObject(it)
                    tokens.bizToken = data.getString("bizToken")
                    tokens.stsToken = data.getString("stsToken")
                    tokens.accessKeyId = data.getString("stsAccessKeyId")
                    tokens.accessKeySecret = data.getString("stsAccessKeySecret")
                    // getLongValue gives 0 if expireTime is missing.
                    tokens.expiredTimeMills = data.getLongValue("expireTime")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            tokens
        }
    }

    /**
     * 校验手机验证码
     */
    fun checkCode(
        activity: BaseActivity,
        phoneNumber: String?,
        code: String?,
        smsBizType: Int?,
        onResult: ((Int?) -> Unit)?
    ) {
        // Same launch and IO pattern as sendSmsCode, but only the response's code is kept.
        activity.lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val net = async(Dispatchers.IO) {
                val params = MainActivity.createRequestParams(ctx = activity, apiName = "validSmsCode")
                params.put("phone", phoneNumber)
                params.put("smsCode", code)
                params.put("smsBizType", smsBizType)
                try {
                    val use = HttpClient.post().url(ApiUrls.API_URL).content(params.toJSONString()).build().execute().body?.string()
                    val parseObject = JSON.parseObject(use)
                    parseObject?.getIntValue("code")
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            // A null from the catch block is turned into 0 before the callback, so onResult never
            // receives null.
            onResult?.invoke(net.await() ?: 0)
        }
    }
}
