/*
 * Verifies the signed-in user's phone with an SMS code before one of three flows picked by the
 * "mode" extra: changing the phone number, deleting the account, or real-name authentication. The
 * send button first runs a verification challenge through App.instance.openVerification, or an
 * image-code dialog as a fallback, and then asks SmsCodeHelper to send the SMS. A successful send
 * stores its time in SpHelper and starts a once-a-second countdown that blocks resending for 90
 * seconds. Next checks the typed code with SmsCodeHelper, and doNext then opens the next screen or
 * posts the account deletion.
 */
package com.app.alescore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.app.alescore.util.App
import com.app.alescore.util.SmsCodeHelper
import com.app.alescore.util.UI
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.HttpClient as HttpRequest
import unnamed.SpHelper
import unnamed.isRapidClick

class CheckMsgCodeActivity : LoadingActivity() {

    companion object {
        // 0 修改手机号；1 删除账号 ； 2 实名认证
        const val MODIFY_PHONE_NUMBER = 0
        const val DELETE_ACCOUNT = 1
        const val REAL_NAME_AUTH = 2

        /**
         * Preference key for the millisecond time of the last successful send; it is stored in
         * SpHelper, so the countdown continues when the screen is opened again.
         */
        const val KEY_LAST_REQUEST_CODE_TIME = "lastRequestCodeTime"
        /**
         * Minimum gap between sends, in seconds; checkSendCode multiplies it by 1000 to compare
         * against millisecond timestamps.
         */
        const val SECOND_NEXT_SEND_CODE = 90

        /**
         * Any mode other than DELETE_ACCOUNT or REAL_NAME_AUTH is handled by the modify-phone
         * branches in onCreate and doNext.
         */
        fun startActivity(context: Context, mode: Int) {
            val intent = Intent(context, CheckMsgCodeActivity::class.java)
            intent.putExtra("mode", mode)
            context.startActivity(intent)
        }
    }

    /**
     * Empty when there is no current user; both buttons then stay disabled, because they need
     * exactly 11 characters.
     */
    private val phoneNumber: String by lazy {
        currentUser?.getString("phone") ?: ""
    }
    /**
     * Masks the middle four digits, so "13812345678" becomes "138****5678"; any other length gives
     * an empty string.
     */
    private val phoneNumberShow: String by lazy {
        if (phoneNumber.length != 11) {
            ""
        } else {
            phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7)
        }
    }

    private val mode by lazy {
        intent.getIntExtra("mode", 0)
    }
    private val backIv by lazy { findViewById<ImageView>(R.id.backIv) }

    private val titleTv by lazy { findViewById<TextView>(R.id.titleTv) }

    private val checkAccountDesc by lazy { findViewById<TextView>(R.id.checkAccountDesc) }

    private val cancel by lazy { findViewById<TextView>(R.id.cancel) }

    private val nextBut by lazy { findViewById<TextView>(R.id.nextBut) }


    private val checkAccount by lazy { findViewById<TextView>(R.id.checkAccount) }
    private val codeLayout by lazy { findViewById<View>(R.id.codeLayout) }
    private val codeInput by lazy { findViewById<EditText>(R.id.codeInput) }
    private val codeBut by lazy { findViewById<TextView>(R.id.codeBut) }

    /**
     * Trimmed input kept up to date by the text watcher and sent by doCheckCodeNet.
     */
    private var code = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_check_msg_code)

        backIv.setOnClickListener { onBackPressed() }
        when (mode) {
            DELETE_ACCOUNT -> {
                titleTv.text = getString(R.string.delete_account)
                checkAccountDesc.text = getString(R.string.delete_account_desc)
                cancel.visibility = View.VISIBLE
                nextBut.text = getString(R.string.check_account_delete_account_next)
            }
            REAL_NAME_AUTH -> {
                titleTv.text = getString(R.string.real_name_auth)
                checkAccountDesc.text = getString(R.string.real_name_auth_phone_number_desc)
                cancel.visibility = View.INVISIBLE
                nextBut.text = getString(R.string.check_real_name_phone_number_next)
            }
            else -> {
                titleTv.text = getString(R.string.modify_phone_number)
                checkAccountDesc.text = getString(R.string.check_account_desc)
                cancel.visibility = View.INVISIBLE
                nextBut.text = getString(R.string.check_account_modify_phone_number_next)
            }
        }

        cancel.setOnClickListener { onBackPressed() }

        // The masked number is wrapped in bold HTML and substituted into the check_account format
        // string.
        checkAccount.text = Html.fromHtml(String.format(getString(R.string.check_account), "<b><font>$phoneNumberShow</font></b>"))

        codeLayout.setBackgroundResource(R.drawable.login_phone_input_bg)
        codeInput.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                codeLayout.setBackgroundResource(R.drawable.login_phone_input_bg_focused)
            } else {
                codeLayout.setBackgroundResource(R.drawable.login_phone_input_bg)
            }
        }

        codeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The button is disabled first and only re-enabled when both checks pass; trim removes
            // only the ends, so "1234" enables it and " 123 " does not.
            override fun afterTextChanged(s: Editable?) {
                s?.run {
                    code = s.toString().trim()
                    nextBut.isEnabled = false
                    if (phoneNumber.length == 11) {
                        if (code.length >= 4) { //正常4位验证码
                            nextBut.isEnabled = true
                        }
                    }
                }
            }
        })
        // Stays disabled until checkSendCode decides whether a countdown is still running.
        codeBut.isEnabled = false
        codeBut.setOnClickListener {
            if (isRapidClick()) {
                return@setOnClickListener
            }

            // If ret is 0 and errorCode is 0, the ticket and randstr are used; if ret is 0 with
            // another errorCode, or ret is -1, the image-code dialog is shown instead. A null
            // result or any other ret does nothing.
            App.instance.openVerification(activity) { result ->
                if (result != null) {
                    if (result.getIntValue("ret") == 0) {
                        //正常
                        if (result.getIntValue("errorCode") == 0) {
                            realSendCode(result.getString("ticket"), result.getString("randstr"))
                        } else {
                            //使用自带图片验证码验证
                            UI.showImageVerificationCode(
                                activity
                            ) { code ->
                                realSendCode(code)
                            }
                        }
                    } else if (result.getIntValue("ret") == -1) {
                        //使用自带图片验证码验证
                        UI.showImageVerificationCode(
                            activity
                        ) { code ->
                            realSendCode(code)
                        }
                    }
                }
            }
        }

        nextBut.setOnClickListener {
            // requestedCode lives only in this instance, while the send time is persisted. So a
            // new instance inside the 90-second window shows the countdown but rejects Next until
            // a fresh code is sent.
            if (!requestedCode) {
                showToast(activity.getString(R.string.please_request_msg_code))
                return@setOnClickListener
            }

            doCheckCodeNet()
        }
        nextBut.isEnabled = false
        checkSendCode()
    }

    //刷新获取验证码按钮的倒计时状态
    private fun checkSendCode() {
        // Each tick launches a new coroutine in lifecycleScope after a one-second delay, so the
        // loop stops when the activity is destroyed.
        lifecycleScope.launch {
            codeBut.isEnabled = false
            val lastRequestCodeTime = SpHelper.getLongValue(activity, KEY_LAST_REQUEST_CODE_TIME)
            // A stored value of 0 is treated as no earlier send. Sending is allowed only after
            // strictly more than 90000 ms have passed.
            if (lastRequestCodeTime == 0L || System.currentTimeMillis() - lastRequestCodeTime > SECOND_NEXT_SEND_CODE * 1000) {
                codeBut.text = getString(R.string.get_verif_code)
                if (phoneNumber.length == 11) {
                    codeBut.isEnabled = true
                }
            } else {
                // Integer division gives whole seconds: 30500 ms elapsed gives (90000 - 30500) /
                // 1000 = 59, shown as "59S".
                val sendCodeSecond = (SECOND_NEXT_SEND_CODE * 1000 - (System.currentTimeMillis() - lastRequestCodeTime)) / 1000
                codeBut.text = "${sendCodeSecond}S"
                delay(1000)
                checkSendCode()
            }
        }
    }

    private var requestedCode = false

    /**
     * Challenge path: the image code is null and the ticket and randstr are forwarded. A result of
     * 1 counts as success; anything else shows request_fail.
     */
    private fun realSendCode(ticket: String, randStr: String) {
        showLoading()
        SmsCodeHelper.instance.sendSmsCode(activity, phoneNumber, 1, null, 2, ticket, randStr) { requestResult ->
            closeLoading()
            if (requestResult == 1) {
                doRequestCodeSuccess()
            } else {
                showToast(activity.getString(R.string.request_fail))
            }
        }
    }

    /**
     * Image-code path: the typed image code is passed and the three challenge arguments are null.
     */
    private fun realSendCode(imgCode: String) {
        showLoading()
        SmsCodeHelper.instance.sendSmsCode(activity, phoneNumber, 1, imgCode, null, null, null) { requestResult ->
            closeLoading()
            if (requestResult == 1) {
                doRequestCodeSuccess()
            } else {
                showToast(activity.getString(R.string.request_fail))
            }
        }
    }

    /**
     * Marks the code as requested, focuses the input and raises the keyboard so the user can type
     * the SMS code.
     */
    private fun doRequestCodeSuccess() {
        showToast(getString(R.string.send_sms_code_hint))
        requestedCode = true

        codeInput.requestFocus()
        val inputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.showSoftInput(
            codeInput,
            0
        ) //只是show键盘, 没有隐藏的操作
        val lastRequestCodeTime = System.currentTimeMillis()
        // The time must be saved before checkSendCode runs, because checkSendCode reads it back
        // from SpHelper to start the countdown.
        SpHelper.setLongValue(activity, KEY_LAST_REQUEST_CODE_TIME, lastRequestCodeTime)
        checkSendCode()
    }

    private fun doCheckCodeNet() {
        showLoading()
        // On success the loading indicator stays up; doNext, or the delete request, closes it.
        SmsCodeHelper.instance.checkCode(activity, phoneNumber, code, 1) { requestResult ->
            if (requestResult == 1) {
                doNext()
            } else {
                closeLoading()
                showToast(activity.getString(R.string.verif_code_error))
            }
        }
    }

    private fun doDeleteAccountNet() {
        // The request runs on the IO dispatcher and is awaited, so the UI updates below happen
        // back on the main thread.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val requestCancel = async(Dispatchers.IO) {
                val data = MainActivity.createCommonParams(activity, "getMemberCancel")
                try {
                    val requestBody = data.toJSONString()
                    val response = HttpRequest.postString().url(ApiUrls.MEMBER_API_URL).content(requestBody).build().execute()
                    // Yields the response's "code" field, or null if the body cannot be parsed as
                    // an object.
                    JSON.parseObject(response.body?.string())
                        ?.getIntValue("code")
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }.await()
            closeLoading()
            // Only a code of exactly 1 counts as success; null from a failed or unparseable
            // request also shows request_fail.
            if (requestCancel == null || requestCancel != 1) {
                showToast(activity.getString(R.string.request_fail))
            } else {
                showToast(activity.getString(R.string.delete_account_success))
                //退出登陆
                LoginActivity.logout(activity)
                //关闭页面
                finish()
            }

        }
    }

    private fun doNext() {
        when (mode) {
            DELETE_ACCOUNT -> {
                doDeleteAccountNet()
            }
            REAL_NAME_AUTH -> {
                closeLoading()
                RealNameAuthActivity.startActivity(activity)
            }
            else -> {
                closeLoading()
                NewPhoneNumberActivity.startActivity(activity)
            }
        }
        // The delete flow is excluded here because doDeleteAccountNet finishes the screen only
        // after a successful request, so a failed request leaves the user here to try again.
        if (mode != DELETE_ACCOUNT) finish()
    }
}
