/*
 * Lets the signed-in user bind an email address in two steps: send a verification code to the
 * address, then save the address with that code. A regex check on the email field enables the send
 * button. Send clicks lock the email field, clear icon and send button. doSendCode either starts a
 * 60-second countdown that unlocks them when it ends, or unlocks them at once on failure. A
 * successful send also enables the code field. checkSave then turns Save on once a code is typed,
 * and doSaveEmailNet posts the update, caches the new email on success and closes the screen.
 */
package com.app.alescore

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Response
import unnamed.AppUtils
import unnamed.ApiUrls
import unnamed.HttpClient
import unnamed.JsonCallback
import unnamed.SpHelper

class BindEmailActivity : LoadingActivity() {
    /**
     * Countdown for the resend button; replaced on each successful send and cancelled in
     * onDestroy.
     */
    private var timer: CountDownTimer? = null
    private val backIv by lazy { findViewById<ImageView>(R.id.backIv) }
    private val titleTv by lazy { findViewById<TextView>(R.id.titleTv) }
    private val rightTv by lazy { findViewById<TextView>(R.id.rightTv) }
    private val emailInput by lazy { findViewById<EditText>(R.id.emailInput) }
    internal val codeInput by lazy { findViewById<EditText>(R.id.codeInput) }
    private val clearIv by lazy { findViewById<ImageView>(R.id.clearIv) }
    internal val sendCode by lazy { findViewById<TextView>(R.id.sendCode) }

    companion object{
        fun startActivity(context: Context){
            context.startActivity(Intent(context,BindEmailActivity::class.java))
        }
    }
    /**
     * Save is usable only when the code field is enabled and holds text; before any successful
     * send the field is disabled, so Save stays grey.
     */
    private  fun checkSave(){
        rightTv.isEnabled = true
        rightTv.setTextColor(Color.WHITE)
        if(!codeInput.isEnabled || codeInput.text.isEmpty()){
            rightTv.isEnabled = false
            rightTv.setTextColor(Color.LTGRAY)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_bind_email)
        backIv.setOnClickListener { onBackPressed() }
        titleTv.gravity = Gravity.CENTER
        titleTv.text = getString(R.string.email_addr)
        rightTv.visibility = View.VISIBLE
        rightTv.text = getString(R.string.save)
        // Save starts disabled; checkSave re-evaluates it on every edit of the code field.
        rightTv.isEnabled = false
        rightTv.setTextColor(Color.LTGRAY)
        rightTv.setOnClickListener {
            if (AppUtils.isRapidClick()) return@setOnClickListener
            // Sends the trimmed email and code straight to the update request, without doNext's
            // separate validation request.
            doSaveEmailNet(emailInput.text.toString().trim(), codeInput.text.toString().trim())
        }

        emailInput.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // The clear icon shows only while the field has text.
                clearIv.visibility = View.INVISIBLE
                s?.let {
                    if(it.isNotEmpty()){
                        clearIv.visibility = View.VISIBLE
                        clearIv.isEnabled = true
                    }
                    val str = s.toString().trim()
                    // Sending a code is only allowed for a well-formed email address
                    sendCode.isEnabled = Regex("^\\s*\\w[\\w-]*(?:\\.[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$").matches(str)
                    if(sendCode.isEnabled){
                        emailInput.setTextColor(0xff182233.toInt())
                    } else emailInput.setTextColor(0xffFF3B30.toInt())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        // The keyboard's send action only clicks sendCode when the address passed the regex; the
        // listener returns true for every action ID.
        emailInput.setOnEditorActionListener { v, actionId, event ->
            if(actionId == EditorInfo.IME_ACTION_SEND){
                if(sendCode.isEnabled) sendCode.performClick()
                else {
                    showToast(getString(R.string.valid_email_hint))
                }
            }

            return@setOnEditorActionListener true
        }
        clearIv.visibility = View.INVISIBLE
        clearIv.setOnClickListener { emailInput.setText("") }

        // The code field stays disabled until a send succeeds.
        codeInput.isEnabled = false
        codeInput.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Each edit resets the text colour and reruns checkSave.
                codeInput.setTextColor(0xff182233.toInt())
                checkSave()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        codeInput.setOnEditorActionListener { v, actionId, event ->
            if(actionId == EditorInfo.IME_ACTION_DONE){
                if(rightTv.isEnabled) rightTv.performClick()
                else {
                    showToast(getString(R.string.verif_code_hint))
                }
            }

            return@setOnEditorActionListener true
        }

        // Disabled until the email watcher sees a matching address.
        sendCode.isEnabled = false
        sendCode.setOnClickListener {
            if (AppUtils.isRapidClick()) return@setOnClickListener
            // Locking these before the request keeps the address fixed while a code is in flight;
            // doSendCode or the timer unlocks them again.
            sendCode.isEnabled = false
            emailInput.isEnabled = false
            clearIv.isEnabled = false

            doSendCode()
        }

    }

    // Validates the entered email code on the server, then saves the email
    private fun doNext() {
        // The request runs on the IO dispatcher and is awaited on the main thread, so the views
        // are updated only after it returns.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER){
            val net = async(Dispatchers.IO) {
                val commonMap = MainActivity.createCommonParams(activity, "getEmailValidateCodeApi");
                commonMap.put("email", emailInput.text.toString().trim());
                commonMap.put("emailCode", codeInput.text.toString().trim());
                try {
                    val response = HttpClient.getInstance().post(ApiUrls.API_URL).json(commonMap.toJSONString()).build().execute()
                    return@async JSON.parseObject(response.body!!.string())
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A thrown request or parse error becomes null, which the caller reports as a
                    // failed request.
                    return@async null
                }
            }
            val result = net.await()
            if (result != null) {
                // Only code 1 proceeds to the save request; any other code shows the server's msg.
                if (result.getIntValue("code") == 1) {
                    doSaveEmailNet(emailInput.text.toString().trim(), codeInput.text.toString().trim())
                }else{
                    showToast(result.getString("msg"));
                }
            }else{
                showToast(getString(R.string.request_fail));
            }
        }
    }

    private fun doSendCode() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER){
            // The loading indicator covers only the send request and is closed before the result
            // is handled.
            showLoading()
            val net = async(Dispatchers.IO) {
                val commonMap = MainActivity.createCommonParams(activity, "getEmailSendCodeApi");
                commonMap.put("email", emailInput.text.toString().trim());
                try {
                    val response = HttpClient.getInstance().post(ApiUrls.API_URL).json(commonMap.toJSONString()).build().execute()
                    return@async JSON.parseObject(response.body!!.string())
                } catch (e: Exception) {
                    e.printStackTrace()
                    return@async null
                }
            }
            val result = net.await()
            closeLoading()
            if (result != null) {
                if (result.getIntValue("code") == 1) {
                    showToast(getString(R.string.send_code_hint))
                    // Clears any old code, unlocks the field and puts the cursor at its end.
                    codeInput.setText("")
                    codeInput.isEnabled = true
                    codeInput.requestFocus()
                    try {Selection.setSelection(codeInput.text, codeInput.text.length)} catch (e:Exception){}

                    // Cancelling first keeps an earlier countdown from still writing to sendCode.
                    timer?.cancel()
                    // Counts down 60 s in 1 s steps; onTick rounds the remaining time up, so at
                    // 59400 ms left the label reads 59400/1000+1 = 60, shown as "60S".
                    timer = object :CountDownTimer(60*1000,1000){
                        override fun onFinish() {
                            // When the countdown ends, the three controls unlock and the label
                            // changes to resend.
                            sendCode.isEnabled = true
                            emailInput.isEnabled = true
                            clearIv.isEnabled = true
                            sendCode.text = getString(R.string.resend)
                        }

                        @SuppressLint("SetTextI18n")
                        override fun onTick(millisUntilFinished: Long) {
                            sendCode.text = (millisUntilFinished/1000+1).toString() + "S"
                        }

                    }
                    timer?.start()
                }else{
                    // On a server rejection the controls unlock at once, with no countdown, so
                    // another attempt is possible straight away.
                    showToast(result.getString("msg"));
                    sendCode.isEnabled = true
                    emailInput.isEnabled = true
                    clearIv.isEnabled = true

                }
            }else{
                showToast(getString(R.string.request_fail));
                // A null result, from an exception or an unparsable body, also unlocks the
                // controls.
                sendCode.isEnabled = true
                emailInput.isEnabled = true
                clearIv.isEnabled = true
            }
        }
    }
    /**
     * Posts updateMemberInfo asynchronously through JsonCallback; parseNetworkResponse turns the
     * body into a JSONObject, which onResponse receives.
     */
    private fun doSaveEmailNet(email:String,emailCode:String){
        val commonMap = MainActivity.createCommonParams(activity, "updateMemberInfo");
        commonMap.put("email", email);
        commonMap.put("emailCode", emailCode);
        HttpClient.getInstance().post(ApiUrls.API_URL).json(commonMap.toJSONString()).build().enqueue(object :JsonCallback<JSONObject>(){
            override fun onError(call: Call, e: Exception, id: Int) {
                e.printStackTrace()
                showToast(getString(R.string.request_fail))
            }

            override fun parseNetworkResponse(response: Response, id: Int): JSONObject {
                return JSON.parseObject(response.body!!.string())
            }

            override fun onResponse(response: JSONObject?, id: Int) {
                response?.let {
                    // Here the code is compared as the string "1", while doNext reads it as an
                    // int.
                    if ("1" == it.getString("code")) {
                        // Writes the new email into the cached user, persists it through SpHelper,
                        // then calls MainActivity.doTask with 3 and 33 and passes any returned job
                        // data to sendTaskFinish; the screen finishes on success even without a
                        // current user.
                        currentUser?.let { user->
                            user.put("email",email)
                            SpHelper.setUserData(activity,user.toJSONString())
                            MainActivity.doTask(activity,3,33){jobData->
                                jobData?.let{data->
                                    MainActivity.sendTaskFinish(3,data)
                                }
                            }
                        }
                        finish()
                    } else {
                        // Rejected saves keep the screen open and show the server's msg.
                        showToast(it.getString("msg"))
                    }
                }

            }

            // onAfter closes the loading indicator whether the request succeeded or failed.
            override fun onAfter(id: Int) {
                super.onAfter(id)
                closeLoading()
            }


        })

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its callbacks no longer update this screen's views.
        timer?.cancel()
    }
}
