/*
 * Collects a real name and an ID number and submits them. Each text watcher stores the trimmed
 * input and calls checkNextBut, which enables the button only when both fields are non-empty and
 * agreeIv.tag is true. The agreement row toggles that tag, and its text holds two clickable spans.
 * The button shows a confirmation dialog whose callback runs doSave. doSave posts both values with
 * the common parameters on the IO dispatcher and finishes only when the reply's code is 1.
 */
package com.app.alescore

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.app.alescore.databinding.ActRealNameAuthBinding
import com.app.alescore.util.UI
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils as ClickUtil
import unnamed.HttpClient

class RealNameAuthActivity : DataBindingActivity<ActRealNameAuthBinding>() {

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, RealNameAuthActivity::class.java))
        }
    }

    /**
     * Hold the latest trimmed text of each input; they stay null until the user first edits that
     * field.
     */
    private var realName: String? = null
    private var certNo: String? = null

    private fun checkNextBut() {
        // The tag starts unset, and comparing it with true treats that as not agreed.
        val enabled = !realName.isNullOrEmpty() && !certNo.isNullOrEmpty() && dataBinding.agreeIv.tag == true
        dataBinding.nextBut.isEnabled = enabled
    }

    /**
     * The request runs in async on Dispatchers.IO and is awaited on the main scope. A network or
     * parse exception returns null, and so does a null body. Example: a reply of {"code":1} shows
     * submit_success and finishes. Any other code, or null, shows info_error and keeps the screen
     * open.
     */
    private fun doSave() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val code = async(Dispatchers.IO) {
                val obj = MainActivity.createCommonParams(activity, "memberInfoRealName")
                obj.put("realName", realName)
                obj.put("certNo", certNo)
                try {
                    val response = HttpClient.postString().url(ApiUrls.MEMBER_URL)
                        .content(obj.toJSONString())
                        .build()
                        .execute()
                    val respObj = JSON.parseObject(response.body?.string())
                    // getIntValue yields a primitive int, so a reply without "code" reads as 0 and
                    // counts as failure.
                    return@async respObj?.getIntValue("code")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                null
            }.await()
            if (code == null || code != 1) {
                activity.showToast(activity.getString(R.string.info_error))
                return@launch
            }
            showToast(activity.getString(R.string.submit_success))
            finish()
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_real_name_auth
    }

    @SuppressLint("StringFormatInvalid")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 标题栏
        dataBinding.titleLayout.backIv.setOnClickListener { onBackPressed() }
        dataBinding.titleLayout.titleTv.text = activity.getString(R.string.real_name_auth)

        // 真实姓名
        dataBinding.realNameLayout.setBackgroundResource(R.drawable.login_phone_input_bg)
        // Swaps the input background between its focused and normal drawables.
        dataBinding.realNameInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                dataBinding.realNameLayout.setBackgroundResource(R.drawable.login_phone_input_bg_focused)
            } else {
                dataBinding.realNameLayout.setBackgroundResource(R.drawable.login_phone_input_bg)
            }
        }
        dataBinding.realNameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // Trimming makes whitespace-only input count as empty in checkNextBut.
                    realName = s.toString().trim()
                    checkNextBut()
                }
            }
        })

        // 证件号码
        dataBinding.certNoLayout.setBackgroundResource(R.drawable.login_phone_input_bg)
        dataBinding.certNoInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                dataBinding.certNoLayout.setBackgroundResource(R.drawable.login_phone_input_bg_focused)
            } else {
                dataBinding.certNoLayout.setBackgroundResource(R.drawable.login_phone_input_bg)
            }
        }
        dataBinding.certNoInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    certNo = s.toString().trim()
                    checkNextBut()
                }
            }
        })

        // 同意协议
        val serviceAgreement = activity.getString(R.string.service_agreement)
        val privacyPolicy = activity.getString(R.string.privacy_policy)
        // The rule string receives both names as format arguments. indexOf takes each name's first
        // occurrence, so the span ranges assume both names appear in the formatted text.
        val sourceAgree = String.format(resources.getString(R.string.real_name_input_rule), serviceAgreement, privacyPolicy)
        val serviceAgreementStartIndex = sourceAgree.indexOf(serviceAgreement)
        val privacyPolicyStartIndex = sourceAgree.indexOf(privacyPolicy)
        val sp = SpannableString(sourceAgree)
        // The ARGB literal is a Long in Kotlin because it exceeds Int range, hence toInt().
        sp.setSpan(ServiceAgreementSpan(0xFF0082E0.toInt(), this),serviceAgreementStartIndex, serviceAgreementStartIndex + serviceAgreement.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sp.setSpan(PrivacyPolicySpan(0xFF0082E0.toInt(), this), privacyPolicyStartIndex,privacyPolicyStartIndex + privacyPolicy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        dataBinding.agreeTv.text = sp
        // Without LinkMovementMethod, the TextView would not deliver taps to the ClickableSpans.
        dataBinding.agreeTv.movementMethod = LinkMovementMethod.getInstance()
        // Flips the tag and the checkbox icon. From the initial unset tag, the first tap sets it
        // to true.
        dataBinding.agreeLayout.setOnClickListener {
            if (dataBinding.agreeIv.tag == true) {
                dataBinding.agreeIv.tag = false
                dataBinding.agreeIv.setImageResource(R.mipmap.unselected_icon)
            } else {
                dataBinding.agreeIv.tag = true
                dataBinding.agreeIv.setImageResource(R.mipmap.selected)
            }
            checkNextBut()
        }

        // 提交
        dataBinding.nextBut.setOnClickListener {
            // Ignores taps that ClickUtil.isRapidClick reports as too quick.
            if (ClickUtil.isRapidClick()) return@setOnClickListener
            UI.showRealNameSubmitDialog(activity, realName, certNo) {
                doSave()
            }
        }
        // Starts disabled because both fields are empty and the agreement is unchecked.
        dataBinding.nextBut.isEnabled = false
    }

    /**
     * Link span for the service agreement text. updateDrawState does not call super, so only the
     * given colour is applied to the paint.
     */
    class ServiceAgreementSpan(
        val color: Int,
        val activity: RealNameAuthActivity,
    ) : ClickableSpan() {

        override fun onClick(widget: View) {
            MainActivity.openServiceAgreement(activity.activity)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
        }
    }

    /**
     * Same as ServiceAgreementSpan, but it opens the privacy policy and also turns underlining
     * off.
     */
    class PrivacyPolicySpan(
        val color: Int,
        val activity: RealNameAuthActivity,
    ) : ClickableSpan() {

        override fun onClick(widget: View) {
            MainActivity.openPrivacyPolicy(activity.activity)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
            ds.isUnderlineText = false
        }
    }
}
