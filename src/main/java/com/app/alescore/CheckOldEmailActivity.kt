/*
 * Walks the user through proving they own their current email before BindEmailActivity opens. The
 * email field unlocks the send-code button only when its trimmed text equals the "email" stored on
 * currentUser. A successful send request unlocks the code field and starts a ResendTimer. A
 * non-empty code then enables the save button, which posts the email and code for validation.
 * Network calls run on Dispatchers.IO inside lifecycleScope, and their results are handled back on
 * the main thread, where the views are enabled or disabled at each step.
 */
package com.app.alescore

import android.content.Context
import android.content.Intent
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
import okhttp3.ResponseBody
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient
import unnamed.JsonCallback
import unnamed.SpHelper

/**
 * The send-code button, the email field and the code field are internal rather than private so
 * that ResendTimer can update sendCode.
 */
class CheckOldEmailActivity: LoadingActivity() {
    private val backIv:ImageView by lazy { findViewById(R.id.backIv) }
    private val titleTv:TextView by lazy { findViewById(R.id.titleTv) }
    private val doSave:TextView by lazy { findViewById(R.id.doSave) }
    internal val emailInput: EditText by lazy { findViewById(R.id.emailInput) }
    private val clearIv:ImageView by lazy { findViewById(R.id.clearIv) }
    internal val sendCode:TextView by lazy { findViewById(R.id.sendCode) }
    internal val codeInput:EditText  by lazy { findViewById(R.id.codeInput) }
    private val oldEmail:TextView by lazy { findViewById(R.id.oldEmail) }
    /**
     * Holds at most one running countdown; it is replaced on each successful send and cancelled in
     * onDestroy.
     */
    private var timer: CountDownTimer?=null

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, CheckOldEmailActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_check_old_email)
        backIv.setOnClickListener {
            onBackPressed()
        }
        titleTv.gravity=Gravity.CENTER
        titleTv.text=""
        doSave.visibility=View.VISIBLE
        // The save button stays disabled until checkSave sees an enabled, non-empty code field.
        doSave.isEnabled=false
        doSave.setOnClickListener {
            // Drops the click when AppUtils.isRapidClick reports a repeated tap, so that two
            // validation requests are not fired.
            if(AppUtils.isRapidClick()) return@setOnClickListener
            doNext()
        }
        //绑定邮箱
        emailInput.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The clear icon is hidden again on every change and shown only while there is
                // text.
                clearIv.visibility=View.INVISIBLE
                if(s!=null){
                    if(s.isNotEmpty()){
                        clearIv.visibility=View.VISIBLE
                        clearIv.isEnabled=true
                    }
                    val emailUser=s.toString().trim()
                    val user=currentUser
                    sendCode.isEnabled=emailUser==user?.getString("email")
                    if(sendCode.isEnabled){
                        // A dark colour marks a match with the stored email, and red marks a
                        // mismatch.
                        emailInput.setTextColor(0xFF182233.toInt())
                    }else{
                        emailInput.setTextColor(0xFFFF3B30.toInt())
                    }
                }
            }
        })
        emailInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if(sendCode.isEnabled){
                    sendCode.performClick()
                }else{
                    showToast(getString(R.string.valid_email_hint))
                }
            }
            // Returning true consumes every editor action, not only IME_ACTION_SEND.
            return@setOnEditorActionListener true
        }
        clearIv.visibility=View.INVISIBLE
        clearIv.setOnClickListener {
            emailInput.setText("")
        }
        // The code field stays locked until doSendCode gets a success reply.
        codeInput.isEnabled=false
        codeInput.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Resets the colour on each edit before checkSave re-evaluates the save button.
                codeInput.setTextColor(0xFF182233.toInt())
                checkSave();
            }
        })
        codeInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if(doSave.isEnabled){
                    doSave.performClick()
                }else{
                    showToast(getString(R.string.verif_code_hint))
                }
            }
            return@setOnEditorActionListener true
        }
        sendCode.isEnabled=false
        // Email, clear icon and send button are locked before the request, so the address cannot
        // change while a code is pending. doSendCode unlocks them again only on failure.
        sendCode.setOnClickListener {
            if(AppUtils.isRapidClick()) return@setOnClickListener
            sendCode.isEnabled=false
            emailInput.isEnabled=false
            clearIv.isEnabled=false
            doSendCode()
        }
    }

    /**
     * Save is enabled only when the code field is both enabled and non-empty; otherwise it is
     * turned off and the method returns early.
     */
    private fun checkSave(){
        doSave.isEnabled=true
        if(!codeInput.isEnabled){
            doSave.isEnabled=false
            return
        }
        if(codeInput.text.isEmpty()){
            doSave.isEnabled=false
            return
        }
    }

    private fun doNext(){
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val result=async(Dispatchers.IO){
                // Builds the shared request parameters with the action name, then adds the email
                // and code exactly as trimmed from the fields.
                val jsonObject=MainActivity.createCommonParams(activity,"getEmailValidateCodeApi")
                jsonObject.put("email",emailInput.text.toString().trim())
                jsonObject.put("emailCode",codeInput.text.toString().trim())
                var body:ResponseBody?=null
                try{
                    body=HttpClient.postString()
                        .url(ApiUrls.API_URL)
                        .content(jsonObject.toJSONString())
                        .build()
                        .execute()
                        .body
                    // A null body makes the !! throw; the catch below turns that, and any network
                    // or parse error, into a null result.
                    JSON.parseObject(body!!.string())
                }catch (ex1:Exception){
                    ex1.printStackTrace()
                    null
                }
            }.await()
            when{
                result!=null ->{
                    // fastjson's getIntValue returns 0 when "code" is absent, so a reply without a
                    // code falls into the msg branch.
                    if(result.getIntValue("code")==1){
                        //下一步
                        BindEmailActivity.startActivity(activity)
                        // The check screen finishes, so going back from BindEmailActivity does not
                        // return here.
                        finish()
                    }else{
                        showToast(result.getString("msg"))
                    }
                }else ->{
                    showToast(getString(R.string.request_fail))
                }
            }

        }
    }

    private fun doSaveEmailNet(email:String,emailCode:String){
        val jsonObject= MainActivity.createCommonParams(activity,"updateMemberInfo")
        jsonObject.put("email",email)
        jsonObject.put("emailCode",emailCode)
        HttpClient.postString()
            .url(ApiUrls.API_URL)
            .content(jsonObject.toJSONString())
            .build()
            .execute(object : JsonCallback<JSONObject>() {

                override fun parseNetworkResponse(
                    response: Response,
                    id: Int
                ): JSONObject? {
                    val body=response.body
                    return JSON.parseObject(body!!.string())
                }
                override fun onError(call: Call, e: Exception, id: Int) {
                    e.printStackTrace()
                    showToast(getString(R.string.request_fail))
                }
                override fun onResponse(response: JSONObject?, id: Int) {
                    response?.let {
                        if("1"==it.getString("code")){
                            showToast(getString(R.string.update_success_toast))
                            val user=currentUser
                            user?.let {
                                it.put("email",email)
                                SpHelper.setUserData(activity,it.toJSONString())
                            }
                            //如果修改成功，则关闭本页面。
                            finish()
                        }else{
                            showToast(it.getString("msg"))
                        }
                    }

                }
                override fun onAfter(id: Int) {
                    super.onAfter(id)
                    closeLoading()
                }
            })
    }

    private fun doSendCode(){
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // The loading indicator covers the request and is closed before the result is
            // examined, so it is dismissed on success and on both failure paths.
            showLoading()
            val result=async(Dispatchers.IO){
                val jsonObject= MainActivity.createCommonParams(activity,"getEmailSendCodeApi")
                jsonObject.put("email",emailInput.text.toString().trim())
                var body:ResponseBody?=null
                try{
                    body=HttpClient.postString()
                        .url(ApiUrls.API_URL)
                        .content(jsonObject.toJSONString())
                        .build()
                        .execute()
                        .body
                    JSON.parseObject(body!!.string())
                }catch (ex1:Exception){
                    ex1.printStackTrace()
                    null
                }
            }.await()
            closeLoading()
            when{
                result!=null ->{
                    if(result.getIntValue("code")==1){
                        //发送验证码成功
                        showToast(getString(R.string.send_code_hint))
                        //发送验证码成功，则清空验证码输入框，激活验证码输入框并获取焦点，同时开始倒计时
                        codeInput.setText("")
                        // Success is the only path that enables the code field, and so the only
                        // way checkSave can later enable save.
                        codeInput.isEnabled=true
                        codeInput.requestFocus()
                        try{
                            // Moves the caret to the end of the emptied field; any exception from
                            // the selection call is ignored.
                            Selection.setSelection(codeInput.text, codeInput.text.length)
                        }catch (ex1:Exception){}
                        // Any earlier countdown is cancelled first, so two timers never write to
                        // the send button at once.
                        timer?.cancel()
                        timer=ResendTimer(this@CheckOldEmailActivity)
                        timer?.start()
                    }else{
                        showToast(result.getString("msg"))
                        //发送验证码失败，则解除对按钮禁用
                        sendCode.isEnabled=true
                        emailInput.isEnabled=true
                        clearIv.isEnabled=true
                    }
                }else ->{
                    showToast(getString(R.string.request_fail))
                    //发送验证码失败，则解除对按钮禁用
                    sendCode.isEnabled=true
                    emailInput.isEnabled=true
                    clearIv.isEnabled=true
                }
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its callbacks no longer touch this activity's views once it is
        // destroyed.
        timer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        //绑定邮箱
        val user=currentUser
        if(user!=null){
            val email=user.getString("email")
            if(AppUtils.isNotEmptyString(email)){
                // The stored email is shown through UserInfoActivity.maskEmail. It is refreshed on
                // every resume, and only when it is not an empty string.
                oldEmail.text=UserInfoActivity.maskEmail(activity,email)
            }
        }
    }
}
