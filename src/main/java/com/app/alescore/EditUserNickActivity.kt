/*
 * Lets the signed-in user edit their nickname, check it locally and save it to the server. The
 * input starts with the cached user's nickname. The watcher recolours the text and the save label
 * as the user types. doOk checks the trimmed length and then hands off to doSaveNickNet. After the
 * server accepts the change, the cached user data is updated with the new name and the screen
 * closes.
 */
package com.app.alescore

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.dxvs.android.R
import okhttp3.Call
import okhttp3.Response
import unnamed.AppUtils
import unnamed.HttpClient
import unnamed.JsonCallback
import unnamed.SpHelper
import unnamed.ApiUrls

class EditUserNickActivity : LoadingActivity() {
    companion object Launcher {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, EditUserNickActivity::class.java))
        }
    }

    private val backIv by lazy { findViewById<ImageView>(R.id.backIv) }
    private val clearIv by lazy { findViewById<ImageView>(R.id.clearIv) }
    private val titleTv by lazy { findViewById<TextView>(R.id.titleTv) }
    private val rightTv by lazy { findViewById<TextView>(R.id.rightTv) }
    private val userNickInput by lazy { findViewById<EditText>(R.id.userNickInput) }


    private fun doOk() {

        // Ignores quick repeated taps, so the save request cannot be sent twice.
        if (AppUtils.isRapidClick()) return

        // Both bounds are inclusive and the text is trimmed first. For example, " a " has length 1
        // and only shows a toast, while "Alice" has length 5 and is saved.
        if (userNickInput.text.toString().trim().length in 2..10) {
            doSaveNickNet(userNickInput.text.toString().trim())
        } else {
            showToast(getString(R.string.name_length_hint))
        }

    }

    private fun doSaveNickNet(c: String) {
        showLoading()
        // Builds the shared request parameters for the "updateMemberInfo" action; only the
        // nickname is added here.
        val params = MainActivity.createCommonParams(activity, "updateMemberInfo")
        params["nickName"] = c
        HttpClient.postString().url(ApiUrls.UPDATE_MEMBER_INFO).content(params.toJSONString()).build()
            .execute(object : JsonCallback<JSONObject>() {
                override fun onAfter(id: Int) {
                    super.onAfter(id)
                    // onAfter runs after both success and error, so the loading indicator is
                    // dismissed either way.
                    closeLoading()
                }

                override fun onError(call: Call, e: Exception, id: Int) {
                    e.printStackTrace()
                    showToast(getString(R.string.request_fail))
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response != null) {
                        // Only code "1" counts as success; any other code shows the server's msg
                        // and keeps the screen open.
                        if ("1" == response.getString("code")) {
                            val user = userInfo
                            if (user != null) {
                                // Writes the new name into the cached user object and persists it,
                                // so the rest of the app sees it without reloading.
                                user["nickName"] = c
                                SpHelper.setUserData(activity, user.toJSONString())
                            }
                            showToast(getString(R.string.save_success_toast))
                            finish()
                        } else {
                            showToast(response.getString("msg"))
                        }
                    }
                }

                @Throws(Exception::class)
                override fun parseNetworkResponse(response: Response, id: Int): JSONObject? {
                    // The body is parsed as a JSON object; the result is what onResponse receives.
                    return JSON.parseObject(response.body!!.string())
                }
            })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_user_nick)
        backIv.setOnClickListener {
            onBackPressed()
        }
        titleTv.gravity = Gravity.CENTER
        titleTv.text = getString(R.string.profile_user)
        rightTv.visibility = View.VISIBLE
        rightTv.text = getString(R.string.save)
        rightTv.setOnClickListener {
            doOk()
        }
        clearIv.setOnClickListener {
            userNickInput.setText("")
        }

        userNickInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The clear icon is hidden first and shown again only when the trimmed text is not
                // empty.
                clearIv.visibility = View.INVISIBLE
                if (null != s) {
                    val keyword = s.toString().trim()
                    if (keyword.isNotEmpty()) {
                        clearIv.visibility = View.VISIBLE
                    }

                    // The colours only reflect the minimum of 2 characters: dark text and a white
                    // save label when it is met, red text and a grey label when it is not. The
                    // maximum of 10 is checked only in doOk.
                    if (keyword.length >= 2) {
                        userNickInput.setTextColor(0xFF182233L.toInt())
                        rightTv.setTextColor(Color.WHITE)
                    } else {
                        userNickInput.setTextColor(0xFFFF3B30L.toInt())
                        rightTv.setTextColor(0xFFCCCCCCL.toInt())
                    }
                }
            }
        })

        // The listener returns true for every action, so the keyboard never handles any action
        // itself; only Done triggers a save.
        userNickInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                doOk()
            }
            true
        }

        val user = userInfo
        if (user != null) {
            userNickInput.setText(user.getString("nickName"))
        }

        try {
            userNickInput.requestFocus()
            // Puts the cursor after the pre-filled nickname; any exception is swallowed so a
            // failure here cannot stop the screen from opening.
            Selection.setSelection(userNickInput.text, userNickInput.text.length)
        } catch (e: Exception) {

        }
    }
}
