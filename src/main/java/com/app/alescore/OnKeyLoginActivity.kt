/*
 * Runs a one-tap phone-number login through PhoneNumberAuthHelper on a transparent, animation-free
 * screen. onCreate calls doNext, which builds one token listener, creates the helper with it and
 * starts an environment check. A success result with code "600024" fetches global config over HTTP
 * (doConfigNet); a non-null config goes to doOnKeyLogin, which styles the login page and asks for
 * a token. A later success with code "600000" sends that token to MainActivity.memberLogin. Both
 * outcomes end in onKeyLoginSuccess or onKeyLoginFail, and each of them tears down the helper's
 * page and loading and then finishes the activity.
 */
package com.app.alescore

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.dxvs.android.R
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener

import okhttp3.Call
import okhttp3.Response

import unnamed.ApiUrls
import unnamed.HttpClient
import unnamed.JsonCallback
import unnamed.ToastUtils

class OnKeyLoginActivity : LoadingActivity() {
    private var tokenListener: TokenResultListener? = null
    /**
     * Set once in doNext and read by every later step, so all calls go through the `?.` operator
     * and do nothing if it was never created.
     */
    var helper: PhoneNumberAuthHelper? = null
    private fun changeToOtherLogin() {
        // The fallback login screen opens only when no user is signed in, so a failure while
        // logged in just closes this screen.
        if (currentUser == null) {
            LoginActivity.startActivity(activity)
        }
    }

    private fun doNext() {
        // One listener receives both stages of the flow: the environment check started in doNext
        // and the token request from doOnKeyLogin. The result's "code" field tells the two apart.
        tokenListener = object : TokenResultListener {
            override fun onTokenSuccess(ret: String?) {
                ToastUtils.show("onTokenSuccess:$ret")
                // A null success payload is ignored here, unlike a null failure payload, which
                // counts as a failure.
                ret ?: return
                val retJson = JSON.parseObject(ret)
                val code = retJson.getString("code")
                if (code == "600024") {
                    // A missing config (null) cannot fill the privacy links on the login page, so
                    // it is handled as a failed login.
                    doConfigNet(activity) {
                        if (it == null) {
                            onKeyLoginFail()
                        } else {
                            doOnKeyLogin(it)
                        }
                    }
                } else if (code == "600000") {
                    // The helper's loading is hidden whatever memberLogin reports, but the screen
                    // closes only when it reports true. On false, this activity stays open.
                    MainActivity.memberLogin(activity, null, 6, retJson.getString("token"), null, null) {
                        helper?.hideLoginLoading()
                        if (it) {
                            onKeyLoginSuccess()
                        }
                    }
                }
            }

            override fun onTokenFailed(ret: String?) {
                ToastUtils.show("onTokenFailed:$ret")
                // A null failure payload is treated as a failure right away, before any JSON
                // parsing.
                ret ?: return onKeyLoginFail()
                val code = JSON.parseObject(ret).getString("code")
                when (code) {
                    "700001" -> {
                        onKeyLoginFail()
                    }
                    "700000" -> {
                        // This code skips onKeyLoginFail: it closes the screen without opening the
                        // fallback login.
                        closeLoading()
                        finish()
                    }
                    else -> {
                        onKeyLoginFail()
                    }
                }
            }
        }

        // getInstance receives the listener, so tokenListener must be assigned before this line.
        helper = PhoneNumberAuthHelper.getInstance(activity, tokenListener).apply {
            reporter.setLoggerEnable(false)
            setAuthSDKInfo(getString(R.string.ali_login_auth_secret))
            checkEnvAvailable(2)
        }
        showLoading()
    }

    /**
     * Must run after the helper exists. The config must carry "licenseUrl" and "privacyUrl", which
     * become the link targets for the two agreement entries on the page.
     */
    fun doOnKeyLogin(config: JSONObject) {
        helper?.setAuthUIConfig(
            AuthUIConfig.Builder()
                .setStatusBarColor(Color.WHITE)
                .setLightColor(true)
                .setNavColor(Color.WHITE)
                .setNavText(activity.getString(R.string.login))
                .setNavTextColor(Color.BLACK)
                .setNavTextSizeDp(20)
                .setNavReturnImgDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_close))
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_FULLSCREEN)
                .setLogoHidden(false)
                .setLogoImgDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_launcher))
                .setLogoWidth(90)
                .setLogoHeight(90)
                .setLogoScaleType(ImageView.ScaleType.FIT_CENTER)
                .setLogoOffsetY(40)
                .setNumberSizeDp(24)
                .setNumberColor(Color.BLACK)
                .setNumberLayoutGravity(Gravity.CENTER_HORIZONTAL)
                .setNumFieldOffsetY(154)
                .setSloganOffsetY(188)
                .setSloganTextSizeDp(12)
                .setSloganTextColor(0xff999999.toInt())
                .setLogBtnText(activity.getString(R.string.on_key_login))
                .setLogBtnBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.selector_c_100_009223))
                .setLogBtnHeight(50)
                .setLogBtnMarginLeftAndRight(30)
                .setLogBtnLayoutGravity(Gravity.CENTER)
                .setLogBtnOffsetY(224)
                .setLogBtnTextSizeDp(16)
                .setAppPrivacyOne(
                    activity.getString(R.string.service_agreement),
                    config.getString("licenseUrl")
                )
                .setAppPrivacyTwo(
                    activity.getString(R.string.privacy_policy),
                    config.getString("privacyUrl")
                )
                .setAppPrivacyColor(0xff999999.toInt(), 0xff0082e0.toInt())
                .setPrivacyConectTexts(arrayOf("、", "、"))
                .setPrivacyState(false)
                .setProtocolGravity(Gravity.START or Gravity.TOP)
                .setPrivacyTextSizeDp(12)
                .setPrivacyMargin(30)
                .setPrivacyOffsetY(300)
                .setSwitchAccText(activity.getString(R.string.other_phone_login))
                .setSwitchAccTextColor(Color.BLACK)
                .setSwitchAccTextSizeDp(16)
                .setSwitchOffsetY(374)
                .setWebNavColor(Color.WHITE)
                .setWebNavTextColor(Color.BLACK)
                .setWebNavTextSizeDp(20)
                .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .setPrivacyAlertIsNeedShow(false)
                .create()
        )

        // Click events from the login page are only shown as toasts; they do not change the flow.
        helper?.setUIClickListener { code, context, jsonObj ->
            ToastUtils.show("${code}-${jsonObj}")
        }
        helper?.getLoginToken(activity, 5000)
    }

    /**
     * changeToOtherLogin runs first, so the fallback screen is started before this one finishes.
     */
    fun onKeyLoginFail() {
        changeToOtherLogin()
        helper?.hideLoginLoading()
        helper?.quitLoginPage()
        closeLoading()
        finish()
    }

    fun onKeyLoginSuccess() {
        helper?.hideLoginLoading()
        helper?.quitLoginPage()
        closeLoading()
        finish()
    }

    /**
     * Passing 0 for both animations removes the exit transition, to match the zero animation used
     * in startActivity.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A color of 0 is fully transparent, so only the helper's page and the loading view show
        // over the screen below.
        window.setBackgroundDrawable(ColorDrawable(0))
        doNext()
    }

    override fun onDestroy() {
        super.onDestroy()
        closeLoading()
        // Detaches the listener so no token result reaches this activity after it is destroyed.
        helper?.setAuthListener(null)
    }

    companion object {
        @JvmStatic
        fun doConfigNet(activity: BaseActivity, function: ((configData: JSONObject?) -> Unit)?) {
            val params = MainActivity.createCommonParams(activity, "getConfigGlobal").toJSONString()
            HttpClient.postString()
                .url(ApiUrls.API_URL).content(params).build()
                .execute(ConfigCallback(activity, function))
        }

        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, OnKeyLoginActivity::class.java))
            // Entry animation is removed only when started from an Activity, since other Contexts
            // have no transition to override.
            if (context is Activity) {
                context.overridePendingTransition(0, 0)
            }
        }
        private class ConfigCallback internal constructor(
            private val activity: BaseActivity,
            private val function: ((configData: JSONObject?) -> Unit)?
        ) : JsonCallback<JSONObject>() {
            /**
             * Stays null unless onResponse stores a "data" object, so a failed request reaches the
             * callback as null.
             */
            var data: JSONObject? = null
            override fun parseResponse(response: Response?, id: Int): JSONObject {
                return JSON.parseObject(response!!.body!!.string())
            }

            /**
             * Reports the result to the caller here, in onAfter, after onResponse has had its
             * chance to set data.
             */
            override fun onAfter(id: Int) {
                super.onAfter(id)
                function?.invoke(data)
            }

            override fun onError(call: Call?, e: Exception?, id: Int) {
                e?.printStackTrace()
            }

            override fun onResponse(response: JSONObject?, id: Int) {
                if (response != null) {
                    data = response.getJSONObject("data")
                } else {
                    // A null response shows a toast and leaves data null, and onAfter then passes
                    // that null on.
                    activity.showToast(ApiUrls.LOAD_FAILED_TOAST)
                }
            }
        }
    }
}
