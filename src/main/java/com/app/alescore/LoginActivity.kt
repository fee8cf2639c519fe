/*
 * Runs a login screen that signs in with a phone number and an SMS code, and holds the shared
 * login and logout steps that other screens call. The user types a number, passes a captcha or an
 * image code to request an SMS code, then submits that code. A stored timestamp drives a 90-second
 * resend countdown, so the countdown carries on after the screen is left. The agreement box must
 * be ticked before either button acts. After login, doLoginSuccess saves the merged user JSON,
 * refreshes member info, restarts FMService, syncs CollectManager and broadcasts
 * ACTION_ON_USER_LOGIN, which this screen's own receiver answers by finishing.
 */
package com.app.alescore

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.fastjson.JSONObject
import com.app.alescore.service.FMService
import com.app.alescore.util.App
import com.app.alescore.util.CollectManager
import com.app.alescore.util.Net
import com.app.alescore.util.SmsCodeHelper
import com.app.alescore.util.UI
import com.dxvs.android.R
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppUtils
import unnamed.DebugLog2
import unnamed.PhoneFormatTextWatcher
import unnamed.SpHelper

class LoginActivity : LoadingActivity() {

    companion object {
        /**
         * Local broadcast actions: the login action is sent only from the CollectManager.syncAll
         * callback in doLoginSuccess, and the logout action is sent directly at the end of logout.
         */
        const val ACTION_ON_USER_LOGIN = "ACTION_ON_USER_LOGIN"
        const val ACTION_ON_USER_LOGOUT = "ACTION_ON_USER_LOGOUT"

        /**
         * SpHelper key for the epoch millis of the last successful code request; checkSendCode
         * reads a stored 0 as never requested.
         */
        const val KEY_LAST_REQUEST_CODE_TIME = "lastRequestCodeTime"

        /**
         * Resend cooldown in seconds; checkSendCode multiplies it by 1000 to compare it with
         * millisecond timestamps.
         */
        const val SECOND_NEXT_SEND_CODE = 90

        fun startActivity(context: Context) {
            val intent = Intent(context, LoginActivity::class.java)
            context.startActivity(intent)
        }

        fun openOnKeyLogin(context: Context) {
            OnKeyLoginActivity.startActivity(context)
        }

        /**
         * Same as doLoginSuccess; it only forwards both arguments.
         */
        fun handleLoginData(activity: BaseActivity, data: JSONObject) = doLoginSuccess(activity, data)

        /**
         * Expects data to carry memberId. When loginAndReg is true, a user event of type 2 is sent
         * first. A non-null base record is merged with putAll, so its keys overwrite keys of the
         * same name in data, and the merged object is saved as the user JSON. The login broadcast
         * goes out only from the sync callback, after the user data is saved.
         */
        fun doLoginSuccess(activity: BaseActivity, data: JSONObject) {
            if (data.getBooleanValue("loginAndReg")) MainActivity.sendUserEvent(activity, 2, null, null, null)
            Net.getMemberBaseRecord(
                activity,
                data.getString("memberId")
            ) { memberBaseRecord ->
                if (memberBaseRecord != null) data.putAll(memberBaseRecord)
                val json = data.toJSONString()
                SpHelper.setUserData(activity, json)
                DebugLog2.log("========【登录】当前用户信息已保存")

                MainActivity.fetchMemberInfo(activity, null)
                FMService.restart(activity)
                CollectManager.syncAll(activity) {
                    val intent = Intent(ACTION_ON_USER_LOGIN)
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
                }
            }
        }

        /**
         * Mirrors login in reverse: overwrites the saved user data, starts a collection sync
         * without waiting for it, restarts FMService, then broadcasts ACTION_ON_USER_LOGOUT at
         * once.
         */
        fun logout(activity: BaseActivity) {
            SpHelper.setUserData(activity, "")
            CollectManager.syncAll(activity)
            FMService.restart(activity)
            val intent = Intent(ACTION_ON_USER_LOGOUT)
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
        }
    }

    private val statusBarView by lazy { findViewById<View>(R.id.statusBarView) }

    private val backIv by lazy { findViewById<ImageView>(R.id.backIv) }

    private val phoneLayout by lazy { findViewById<View>(R.id.phoneLayout) }
    private val phoneInput by lazy { findViewById<EditText>(R.id.phoneInput) }

    private val codeLayout by lazy { findViewById<View>(R.id.codeLayout) }
    private val codeInput by lazy { findViewById<EditText>(R.id.codeInput) }

    private val loginBut by lazy { findViewById<TextView>(R.id.loginBut) }
    private val codeBut by lazy { findViewById<TextView>(R.id.codeBut) }

    private val descIv by lazy { findViewById<ImageView>(R.id.descIv) }
    private val descLayout by lazy { findViewById<View>(R.id.descLayout) }

    /**
     * Changed only by the descIv toggle; while it is false, both buttons refuse to act and shake
     * the agreement row.
     */
    private var agree = false
    /**
     * Set after the first successful SMS request and never reset here, so later codes can be
     * submitted without a new request.
     */
    private var requestedCode = false
    /**
     * Digits of phoneInput with the spaces removed; for example "123 4567 8901" becomes an
     * 11-character value, the length both buttons require.
     */
    private var phoneNumber = ""
    /**
     * Trimmed text of codeInput; it needs 4 or more characters to enable the login button and must
     * be non-empty for the click to go ahead.
     */
    private var code = ""

    @SuppressLint("SetTextI18n")
    private fun checkSendCode() {
        // Runs on lifecycleScope, so the one-second polling stops when the activity is destroyed.
        // The button is disabled first and enabled again only once the cooldown has passed and the
        // number has 11 digits.
        lifecycleScope.launch {
            codeBut.isEnabled = false

            val lastRequestCodeTime = SpHelper.getLongValue(activity, KEY_LAST_REQUEST_CODE_TIME)

            if (lastRequestCodeTime == 0L
                || System.currentTimeMillis() - lastRequestCodeTime > SECOND_NEXT_SEND_CODE * 1000
            ) {
                codeBut.text = getString(R.string.get_verif_code)

                if (phoneNumber.length == 11) codeBut.isEnabled = true
            } else {
                // still waiting: show the remaining seconds and check again in a second
                val time = SECOND_NEXT_SEND_CODE * 1000 - (System.currentTimeMillis() - lastRequestCodeTime)
                // Integer division drops the fraction: with 30,500 ms elapsed, time is 90,000 -
                // 30,500 = 59,500, and the label shows 59S.
                codeBut.text = "${time / 1000}S"

                delay(1000)
                // The recursive call reads the stored time again, so the label counts down and the
                // button unlocks on the first check after 90 s.
                checkSendCode()
            }
        }
    }

    /**
     * Called by both send paths on result 1. The time is stored before checkSendCode runs, so the
     * countdown starts at once and persists across screens.
     */
    private fun doRequestCodeSuccess() {
        showToast(getString(R.string.send_sms_code_hint))

        requestedCode = true

        codeInput.requestFocus()

        val currentTimeMillis = System.currentTimeMillis()
        SpHelper.setLongValue(activity, KEY_LAST_REQUEST_CODE_TIME, currentTimeMillis)

        checkSendCode()
    }

    /**
     * Shared refusal for both buttons while the agreement box is unticked.
     */
    private fun hintAgree() {
        showToast(activity.getString(R.string.please_read_and_agree_rule))

        descLayout?.apply {
            UI.shakeView(this)
        }
    }

    @SuppressLint("StringFormatInvalid")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.layout_login)

        // Sizes the spacer to the status bar height, because onInitImmersionBar makes the bar
        // transparent with fitsSystemWindows off, and the content would otherwise sit under it.
        val param = statusBarView.layoutParams
        val statusBarHeight = AppUtils.getStatusBarHeight(activity)
        param.height = statusBarHeight

        backIv.setOnClickListener { onBackPressed() }

        phoneLayout.setBackgroundResource(R.drawable.login_phone_input_bg)
        // Swaps the box background to the focused drawable while the field has focus.
        phoneInput.setOnFocusChangeListener { view, b ->
            if (b) {
                phoneLayout.setBackgroundResource(R.drawable.login_phone_input_bg_focused)
            } else {
                phoneLayout.setBackgroundResource(R.drawable.login_phone_input_bg)
            }
        }
        // Formats the input as 3-4-4 groups separated by spaces, which adds up to the 11 digits
        // checked elsewhere; the phone watcher strips the separators again.
        PhoneFormatTextWatcher(phoneInput).apply {
            setGroupSizes(intArrayOf(3, 4, 4))
            setSeparator(' ')
            phoneInput.addTextChangedListener(this)
        }

        codeLayout.setBackgroundResource(R.drawable.login_phone_input_bg)
        codeInput.setOnFocusChangeListener { view, b ->
            if (b) {
                codeLayout.setBackgroundResource(R.drawable.login_phone_input_bg_focused)
            } else {
                codeLayout.setBackgroundResource(R.drawable.login_phone_input_bg)
            }
        }
        codeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                editable?.apply {
                    code = this.toString().trim()
                    loginBut.isEnabled = false
                    // The login button unlocks only with an 11-digit number and a code of at least
                    // 4 characters.
                    if (phoneNumber.length == 11 && code.length >= 4) {
                        loginBut.isEnabled = true
                    }
                }
            }
        })

        codeBut.isEnabled = false
        // Debounces rapid taps, requires agreement, then shows the captcha; its JSON result
        // decides which realSendCode overload runs.
        codeBut.setOnClickListener {
            if (AppUtils.isRapidClick()) return@setOnClickListener

            if (!agree) {
                hintAgree()
                return@setOnClickListener
            }

            App.showCaptcha(activity) {
                if (it != null) {
                    // ret 0 with errorCode 0 sends the ticket and randstr. ret 0 with any other
                    // errorCode, or ret -1, falls back to the image-code dialog. A null result or
                    // any other ret does nothing.
                    if (it.getIntValue("ret") == 0) {
                        if (it.getIntValue("errorCode") == 0) {
                            realSendCode(it.getString("ticket"), it.getString("randstr"))
                        } else {
                            // captcha failed: fall back to the image verification code
                            UI.showImageVerificationCode(activity) { code ->
                                realSendCode(code)
                            }
                        }
                    } else if (it.getIntValue("ret") == -1) {
                        UI.showImageVerificationCode(activity) { code ->
                            realSendCode(code)
                        }
                    }
                }
            }
        }

        phoneInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                editable?.apply {
                    phoneNumber = this.toString().trim().replace(" ", "")
                    // Each edit reruns the cooldown check, so the code button follows both the
                    // number length and the remaining wait.
                    checkSendCode()
                }
            }
        })

        loginBut.apply {
            setOnClickListener {
                if (!agree) {
                    hintAgree()
                    return@setOnClickListener
                }

                // The checks run in the order agreement, requested code, non-empty code, so the
                // first unmet one decides which toast appears.
                if (!requestedCode) {
                    showToast(activity.getString(R.string.please_request_msg_code))
                    return@setOnClickListener
                }

                if (code.isEmpty()) {
                    showToast(activity.getString(R.string.verif_code_hint))
                    return@setOnClickListener
                }

                // Verifies the code through SmsCodeHelper first, passing 1 as the send calls do;
                // only result 1 goes on to loginByPhone with type 7.
                SmsCodeHelper.checkCode(
                    activity,
                    phoneNumber,
                    code,
                    1
                ) { result ->
                    if (result == 1) {
                        MainActivity.loginByPhone(activity, phoneNumber, 7, "", code, null)
                    } else {
                        showToast(activity.getString(R.string.verif_code_error))
                    }
                }
            }
            // Starts disabled until the code watcher sees a valid number and code.
            isEnabled = false
        }

        // The agreement box starts unticked on every open, matching agree = false.
        descIv.setImageResource(R.mipmap.unselected_icon)
        descIv.setOnClickListener {
            if (agree) {
                agree = false
                descIv.setImageResource(R.mipmap.unselected_icon)
            } else {
                agree = true
                descIv.setImageResource(R.mipmap.selected_icon)
            }
        }

        val privacyQuote = resources.getString(R.string.privacy_policy_quote)
        val serviceQuote = resources.getString(R.string.service_agreement_quote)
        val desc = resources.getString(R.string.login_desc)
        // Fills the two quotes into login_desc, then finds each quote with indexOf so that each
        // clickable span covers exactly its own text.
        val scoreStatusString = String.format(desc, serviceQuote, privacyQuote)
        val privacyPolicyStartPosition = scoreStatusString.indexOf(privacyQuote)
        val serviceAgreementStartPosition = scoreStatusString.indexOf(serviceQuote)
        val spannableStringBuilder = SpannableString(scoreStatusString)
        spannableStringBuilder.setSpan(
            PrivacyPolicySpan(
                -0xff7d20, this
            ),
            privacyPolicyStartPosition,
            privacyPolicyStartPosition + privacyQuote.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            ServiceAgreementSpan(
                -0xff7d20, this
            ),
            serviceAgreementStartPosition,
            serviceAgreementStartPosition + serviceQuote.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(cn.jy.ad.sdk.R.id.desc).apply {
            text = spannableStringBuilder
            // LinkMovementMethod makes the ClickableSpans respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }

        val filter = IntentFilter(ACTION_ON_USER_LOGIN)
        // Registered here and unregistered in onDestroy; once a login broadcast arrives, the
        // receiver closes this screen.
        LocalBroadcastManager.getInstance(this.activity).registerReceiver(localReceiver, filter)

        checkSendCode()
    }

    override fun onDestroy() {
        super.onDestroy()

        LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
    }

    override fun onInitImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .transparentStatusBar()
            .navigationBarColorInt(Color.WHITE)
            .fitsSystemWindows(false)
            .init()
    }

    /**
     * Acts only on ACTION_ON_USER_LOGIN and finishes the activity.
     */
    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                ACTION_ON_USER_LOGIN -> {
                    finish()
                }
            }
        }
    }

    /**
     * Image-code path: passes the typed image code and nulls for the captcha fields; loading is
     * closed before the result is checked.
     */
    private fun realSendCode(code: String) {
        showLoading()

        SmsCodeHelper.sendSmsCode(activity, phoneNumber, 1, code, null, null, null) { result ->
            closeLoading()

            if (result == 1) {
                doRequestCodeSuccess()
            } else {
                showToast(activity.getString(R.string.request_fail))
            }
        }
    }

    /**
     * Captcha path: passes null for the image code, then 2, the ticket and the random string;
     * success and failure are handled as in the image-code overload.
     */
    private fun realSendCode(ticket: String, randomString: String) {
        showLoading()

        SmsCodeHelper.sendSmsCode(
            activity,
            phoneNumber, 1, null, 2, ticket, randomString
        ) { result ->
            closeLoading()

            if (result == 1) {
                doRequestCodeSuccess()
            } else {
                showToast(activity.getString(R.string.request_fail))
            }
        }
    }
}
