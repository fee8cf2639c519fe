/*
 * Lets the user replace their phone number. They enter an 11-digit number, pass a verification
 * step, request an SMS code, type it, have the server check it, and then push the new number to
 * the member profile. Text watchers keep phoneNumber and code current and decide when codeBut and
 * nextBut are enabled. checkSendCode enforces a 90-second resend cooldown from a timestamp kept in
 * SpHelper. The chain runs doRequestCodeSuccess, then doCheckCodeNet, then doUpdatePhoneNet, with
 * the loading dialog held open across the last two.
 */
package com.app.alescore

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager

import androidx.lifecycle.lifecycleScope

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.databinding.ActNewPhoneNumberBinding
import com.app.alescore.util.App
import com.app.alescore.util.SmsCodeHelper
import com.app.alescore.util.UI
import com.dxvs.android.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient
import unnamed.SeparatorTextWatcher
import unnamed.SpHelper

class NewPhoneNumberActivity : DataBindingActivity<ActNewPhoneNumberBinding>() {

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, NewPhoneNumberActivity::class.java))
        }

        /**
         * SpHelper key holding the epoch milliseconds of the last successful code request; only
         * doRequestCodeSuccess writes it.
         */
        const val KEY_LAST_REQUEST_CODE_TIME = "lastRequestCodeTime"
        /**
         * Cooldown in seconds; it is multiplied by 1000 wherever it is compared with millisecond
         * differences.
         */
        const val SECOND_NEXT_SEND_CODE = 90
    }

    /**
     * Trimmed text of the code input, updated on every edit.
     */
    private var code = ""
    /**
     * Phone input with separator spaces removed, so "138 1234 5678" is stored as 11 digits.
     */
    private var phoneNumber = ""
    /**
     * While true, checkSendCode ignores the stored timestamp, so a fresh screen can request a code
     * at once; it becomes false after the first successful request here.
     */
    private var isFirstRequestCode = true
    /**
     * Set only after a code was sent; nextBut refuses to verify until then.
     */
    private var requestedCode = false

    override fun getContentLayoutId(): Int = R.layout.act_new_phone_number

    @SuppressLint("StringFormatInvalid")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        dataBinding.titleLayout.backIv.setOnClickListener {
            onBackPressed()
        }
        dataBinding.titleLayout.titleTv.text = activity.getString(R.string.set_new_phone_number)

        dataBinding.phoneLayout.setBackgroundResource(R.drawable.login_phone_input_bg)
        dataBinding.phoneInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                dataBinding.phoneLayout.setBackgroundResource(R.drawable.login_phone_input_bg_focused)
            } else {
                dataBinding.phoneLayout.setBackgroundResource(R.drawable.login_phone_input_bg)
            }
        }
        // Shows the phone number in groups of 3-4-4 digits separated by spaces
        SeparatorTextWatcher(dataBinding.phoneInput).also {
            it.setGroupLengths(intArrayOf(3, 4, 4))
            it.setSeparator(' ')
            dataBinding.phoneInput.addTextChangedListener(it)
        }

        dataBinding.codeLayout.setBackgroundResource(R.drawable.login_phone_input_bg)
        dataBinding.codeInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                dataBinding.codeLayout.setBackgroundResource(R.drawable.login_phone_input_bg_focused)
            } else {
                dataBinding.codeLayout.setBackgroundResource(R.drawable.login_phone_input_bg)
            }
        }
        dataBinding.codeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    code = s.toString().trim()
                    dataBinding.nextBut.isEnabled = false
                    // Next is enabled only when the phone has exactly 11 digits and the code has
                    // at least 4 characters.
                    if (phoneNumber.length == 11 && code.length >= 4) {
                        dataBinding.nextBut.isEnabled = true
                    }
                }
            }

        })

        // Stays disabled until checkSendCode sees 11 digits and no running cooldown.
        dataBinding.codeBut.isEnabled = false
        dataBinding.codeBut.setOnClickListener {
            if (AppUtils.isRapidClick()) {
                return@setOnClickListener
            }
            // A result with ret 0 and errorCode 0 sends the ticket/randstr pair. A result with ret
            // 0 and any other errorCode, or ret -1, falls back to the image-code dialog. Null or
            // other ret values do nothing.
            App.instance.openVerification(activity) { res ->
                if (res != null) {
                    if (res.getIntValue("ret") == 0) {
                        if (res.getIntValue("errorCode") == 0) {
                            realSendCode(res.getString("ticket"), res.getString("randstr"))
                        } else {
                            UI.showImageVerificationCode(activity) {
                                realSendCode(it)
                            }
                        }
                    } else if (res.getIntValue("ret") == -1) {
                        UI.showImageVerificationCode(activity) {
                            realSendCode(it)
                        }
                    }
                }
            }
        }

        dataBinding.phoneInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // Strips the spaces that SeparatorTextWatcher inserts, so the length checks
                    // count digits only.
                    phoneNumber = s.toString().trim().replace(" ", "")
                    // Re-evaluates codeBut on every edit so it enables once the 11th digit is
                    // typed.
                    checkSendCode()
                }
            }

        })

        dataBinding.nextBut.setOnClickListener {
            if (requestedCode) {
                doCheckCodeNet()
            } else {
                this@NewPhoneNumberActivity.showToast(activity.getString(R.string.please_request_msg_code))
            }
        }
        dataBinding.nextBut.isEnabled = false
        // Sets the initial button label and enabled state before any typing.
        checkSendCode()
    }

    @SuppressLint("SetTextI18n")
    private fun checkSendCode() {
        // Runs in lifecycleScope, so a pending countdown step is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            // Disabled first and re-enabled only in the ready branch, so the button stays off
            // during the countdown or with an incomplete number.
            dataBinding.codeBut.isEnabled = false
            val lastRequestTime =
                SpHelper.getLongValue(activity, KEY_LAST_REQUEST_CODE_TIME)
            // Example: a code sent 30 s ago gives 30000 ms elapsed, which is not above 90000, so
            // the countdown branch runs.
            if (isFirstRequestCode || lastRequestTime == 0L || (System.currentTimeMillis() - lastRequestTime) > SECOND_NEXT_SEND_CODE * 1000) {
                dataBinding.codeBut.text = this@NewPhoneNumberActivity.getString(R.string.get_verif_code)
                if (phoneNumber.length == 11) {
                    dataBinding.codeBut.isEnabled = true
                }
            } else {
                // Count down the remaining seconds until a new code may be requested
                val second = SECOND_NEXT_SEND_CODE * 1000L - (System.currentTimeMillis() - lastRequestTime)
                // With 60000 ms left the label reads "60S"; integer division drops the fraction.
                dataBinding.codeBut.text = "${second / 1000}S"
                delay(1000)
                // Calls itself after each one-second wait, launching a new coroutine, until more
                // than 90 s have passed and the label returns to the request text.
                checkSendCode()
            }
        }
    }

    /**
     * Image-code path: randstr goes in the fourth argument and the verification fields are null; a
     * callback value of 1 means the SMS was sent.
     */
    private fun realSendCode(randstr: String) {
        showLoading()
        SmsCodeHelper.instance.sendSmsCode(
            activity,
            phoneNumber,
            1,
            randstr,
            null,
            null,
            null
        ) { ret ->
            closeLoading()
            if (ret == 1) {
                doRequestCodeSuccess()
            } else {
                this@NewPhoneNumberActivity.showToast(activity.getString(R.string.request_fail))
            }
        }
    }

    /**
     * Verification path: passes 2 with the ticket and randstr from openVerification instead of an
     * image code.
     */
    private fun realSendCode(ticket: String, randstr: String) {
        showLoading()
        SmsCodeHelper.instance.sendSmsCode(
            activity,
            phoneNumber,
            1,
            null,
            2,
            ticket,
            randstr
        ) { ret ->
            closeLoading()
            if (ret == 1) {
                doRequestCodeSuccess()
            } else {
                this@NewPhoneNumberActivity.showToast(activity.getString(R.string.request_fail))
            }
        }
    }

    private fun doRequestCodeSuccess() {
        this@NewPhoneNumberActivity.showToast(activity.getString(R.string.send_sms_code_hint))

        // Clearing the flag makes checkSendCode honour the stored timestamp from now on.
        isFirstRequestCode = false
        requestedCode = true
        val lastRequestTime = System.currentTimeMillis()
        SpHelper.setLongValue(
            activity,
            KEY_LAST_REQUEST_CODE_TIME,
            lastRequestTime
        )
        // Moves focus to the code field and asks for the keyboard so the user can type the SMS at
        // once.
        dataBinding.codeInput.requestFocus()
        val inputManager = getSystemService(INPUT_METHOD_SERVICE)
        // getSystemService returns Any?, so the type check guards the cast.
        if (inputManager is InputMethodManager) {
            inputManager.showSoftInput(
                dataBinding.codeInput,
                0
            )
        }
        // Starts the countdown from the fresh timestamp, so the button shows about 90S and stays
        // disabled.
        checkSendCode()
    }

    /**
     * Loading is closed here only on a wrong code; on success it stays open until doUpdatePhoneNet
     * finishes.
     */
    private fun doCheckCodeNet() {
        showLoading()
        SmsCodeHelper.instance.checkCode(
            activity,
            phoneNumber,
            code,
            1
        ) { type ->
            if (type == 1) {
                doUpdatePhoneNet()
            } else {
                closeLoading()
                this@NewPhoneNumberActivity.showToast(activity.getString(R.string.verif_code_error))
            }
        }
    }

    private fun doUpdatePhoneNet() {
        // The HTTP call runs on IO and the result is awaited back on the main dispatcher before
        // the UI is touched.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val res = async(Dispatchers.IO) {
                var res: JSONObject? = null
                // Common request parameters for the "updateMemberInfo" action, plus the new phone.
                val params = MainActivity.createCommonParams(activity, "updateMemberInfo")
                params["phone"] = phoneNumber
                try {
                    val response = HttpClient.postString().url(ApiUrls.MEMBER_API_URL).content(params.toJSONString()).build().execute()
                    res = JSON.parseObject(response.body?.string())
                } catch (e: Exception) {
                    // Any exception in the request or the parsing leaves res null, which leads to
                    // the else branch below.
                    e.printStackTrace()
                }
                res
            }.await()
            closeLoading()
            // A server code of 1 means success; any other code, or a null result, shows the
            // server's msg instead.
            if (res != null && res.getIntValue("code") == 1) {
                val user = getLoginUser()
                if (user != null) {
                    // Updates the locally stored user JSON so code that reads the user data from
                    // SpHelper sees the new number.
                    user["phone"] = phoneNumber
                    SpHelper.setUserData(activity, user.toJSONString())
                }
                this@NewPhoneNumberActivity.showToast(activity.getString(R.string.update_success_toast))
                finish()
            } else {
                activity.showToast(res?.getString("msg"))
            }
        }
    }

}
