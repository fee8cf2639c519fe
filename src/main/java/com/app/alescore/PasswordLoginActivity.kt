/*
 * Runs the account-and-password login screen: two text watchers copy the inputs into `account` and
 * `password` and switch the login button on only while both are non-empty. A click on the button
 * calls doPasswordLogin, which posts the credentials on an IO coroutine and hands a successful
 * response's `data` object to LoginActivity.doLoginSuccess. A local broadcast receiver finishes
 * the screen on ACTION_ON_USER_LOGIN; it is registered in onCreate and unregistered in onDestroy,
 * so both calls must stay paired.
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
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.fastjson.JSON
import com.app.alescore.databinding.LayoutPasswordLoginBinding
import com.dxvs.android.R
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient
import kotlinx.coroutines.Dispatchers

class PasswordLoginActivity : DataBindingActivity<LayoutPasswordLoginBinding>() {

    override fun getContentLayoutId() = R.layout.layout_password_login

    /**
     * Only the ACTION_ON_USER_LOGIN action is acted on; any other action reaching this receiver is
     * ignored.
     */
    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when(intent?.action) {
                "ACTION_ON_USER_LOGIN" -> {
                    finish()
                }
            }
        }
    }

    @SuppressLint("StringFormatInvalid")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The status bar is made transparent and fitsSystemWindows is false in onInitImmersionBar,
        // so this spacer view takes the status bar height to keep content from drawing under it.
        dataBinding.statusBarView.layoutParams.height = AppUtils.getStatusBarHeight(activity)

        dataBinding.backIv.setOnClickListener { onBackPressed() }


        // Each input box starts with the unfocused background and swaps to the focused one only
        // while its field holds focus.
        dataBinding.accountLayout.setBackgroundResource(R.drawable.login_phone_input_bg)
        dataBinding.accountInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                dataBinding.accountLayout.setBackgroundResource(R.drawable.login_phone_input_bg_focused)
            } else {
                dataBinding.accountLayout.setBackgroundResource(R.drawable.login_phone_input_bg)
            }
        }

        dataBinding.passwordLayout.setBackgroundResource(R.drawable.login_phone_input_bg)
        dataBinding.passwordInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                dataBinding.passwordLayout.setBackgroundResource(R.drawable.login_phone_input_bg_focused)
            } else {
                dataBinding.passwordLayout.setBackgroundResource(R.drawable.login_phone_input_bg)
            }
        }

        // Unlike the account, the password is not trimmed, so a password of only spaces still
        // counts as non-empty and enables the button.
        dataBinding.passwordInput.addTextChangedListener(object :TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if(null != s) {
                    password = s.toString()

                    dataBinding.loginBut.isEnabled = false
                    if(account.isNotEmpty() && password.isNotEmpty()) {
                        dataBinding.loginBut.isEnabled = true
                    }
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })

        dataBinding.accountInput.addTextChangedListener(object :TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if(null != s) {
                    account = s.toString().trim()
                    // Keep the login button in step with both inputs, whichever is typed last
                    dataBinding.loginBut.isEnabled = account.isNotEmpty() && password.isNotEmpty()
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })

        // These checks repeat the button's enable rule, so the toasts show only if the button is
        // enabled while a field is empty.
        dataBinding.loginBut.setOnClickListener {
            if(account.isEmpty()) {
                showToast(activity.getString(R.string.please_input_account))
                return@setOnClickListener
            }

            if(password.isEmpty()) {
                showToast(activity.getString(R.string.please_input_password))
                return@setOnClickListener
            }

            doPasswordLogin()

        }
        // Both fields start empty, so the button starts disabled until the watchers see text in
        // both.
        dataBinding.loginBut.isEnabled = false

        val intentFilter = IntentFilter()
        intentFilter.addAction("ACTION_ON_USER_LOGIN")
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, intentFilter)
    }

    /**
     * Property initializers run at construction, before onCreate attaches the watchers that
     * overwrite these values.
     */
    var account = ""
    var password = ""

    /**
     * Shows the loading view, runs the request with `async` on Dispatchers.IO, then awaits it back
     * in lifecycleScope so the toasts and the hand-off run in the activity's coroutine.
     */
    private fun doPasswordLogin() {
        showLoading()
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val net = async(Dispatchers.IO) {
                val params = MainActivity.createCommonParams(activity, "dxMemberLogin")
                // The account is sent as `loginObj` and the MD5 of the password as `loginVerify`,
                // with `thirdType` fixed at 8.
                params["thirdType"] = 8
                params["loginObj"] = account
                params["loginVerify"] = AppUtils.md5(password)
                // Any exception from the request or the JSON parse is printed and the block
                // returns null, which later shows the failure toast.
                try {
                    val response = HttpClient.getInstance().post(ApiUrls.loginUrl)
                        .jsonBody(params.toJSONString()).build()
                        .execute()
                    return@async JSON.parseObject(response.body?.string())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return@async null
            }

            val result = net.await()
            // Failures are caught inside the async block, so the loading view is closed on both
            // success and failure.
            closeLoading()

            // Success needs code 1 and a non-null `data` object: {"code":1,"data":null} or
            // {"code":0} both fall through to the failure toast.
            if (result != null && result.getIntValue("code") == 1) {
                val jsonObject = result.getJSONObject("data")
                if (jsonObject != null) {
                    activity.showToast(activity.getString(R.string.login_success))
                    LoginActivity.doLoginSuccess(
                        activity,
                        jsonObject
                    )
                    return@launch
                }
            }

            activity.showToast(activity.getString(R.string.login_fail_toast))
        }
    }

    override fun onInitImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .transparentStatusBar()
                .navigationBarColorInt(Color.WHITE)
                .fitsSystemWindows(false)
            .init()
    }

    companion object {
        /**
         * Starts the screen with no extras; it reads nothing from its intent.
         */
        fun startActivity(con: Context) {
            con.startActivity(Intent(con, PasswordLoginActivity::class.java))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
    }
}
