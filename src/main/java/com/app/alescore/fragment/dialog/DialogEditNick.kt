/*
 * Dialog that edits the user's nickname and saves it to the server. The field is filled from the
 * stored user and then from a "nick" argument, capped at 20 characters, and recoloured as the text
 * changes. OK and the keyboard's Done action go through doOk's length check to doSaveNickNet,
 * which posts updateMemberInfo. On a reply with code "1", the new name is written into the cached
 * user JSON and persisted, ACTION_USER_NICK_CHANGED is broadcast, and the dialog closes. Any other
 * code shows the server's msg as a toast.
 */
package com.app.alescore.fragment.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.app.alescore.MainActivity
import com.app.alescore.app.MyApp
import com.dxvs.android.R
import okhttp3.Call
import okhttp3.Response
import unnamed.ApiUrls as ApiConfig
import unnamed.FragmentUtils
import unnamed.HttpCallback
import unnamed.HttpClient as HttpHelper
import unnamed.SpHelper

class DialogEditNick: DialogFragment() {

    companion object {
        /**
         * Sent with sendBroadcastSync, so receivers run before the dialog is dismissed.
         */
        const val ACTION_USER_NICK_CHANGED = "ACTION_USER_NICK_CHANGED"
    }

    /**
     * Each view is looked up once, on first access, and the result is cached, null included.
     * Reading one before the view exists would leave it null for good, and every call on it would
     * then do nothing.
     */
    private val nickname by lazy { FragmentUtils.findView(this, R.id.nickname) as EditText? }
    private val clearIv by lazy { FragmentUtils.findView(this, R.id.clearIv) as ImageView? }
    private val ok by lazy { FragmentUtils.findView(this, R.id.ok) as TextView? }
    private val cancel by lazy { FragmentUtils.findView(this, R.id.cancel) as TextView? }

    /**
     * Set in onViewCreated; if it is null, a successful save still broadcasts but stores nothing
     * locally.
     */
    private var user: JSONObject? = null

    /**
     * Taken from arguments; when present it replaces the stored nickName in the field.
     */
    private var nick: String? = null

    /**
     * Only a trimmed length from 5 to 20 is sent. For example, "  abcd " trims to 4, so it only
     * shows the hint toast.
     */
    private fun doOk() {
        if (nickname?.text.toString().trim().length < 5 || nickname?.text.toString().trim().length > 20) {
            try {
                // getString throws once the fragment is detached, hence the empty catch.
                FragmentUtils.showToast(this, getString(R.string.name_length_hint))
            } catch (e: Exception) {
            }
            return
        }
        doSaveNickNet(nickname?.text.toString().trim())
    }

    private fun doSaveNickNet(nick: String) {
        // Common request parameters plus nickName, posted as a JSON string to the API URL.
        val params = MainActivity.createCommonParams(requireContext(), "updateMemberInfo")
        params["nickName"] = nick

        HttpHelper.postString().url(ApiConfig.API_URL).content(params.toJSONString()).build().execute(object : HttpCallback<JSONObject?>() {
            override fun onBefore(id: Int) {
                super.onBefore(id)
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                e.printStackTrace()
            }

            override fun onResponse(result: JSONObject?, id: Int) {
                // Success depends on the reply's "code" field, not on the HTTP status.
                if (result == null) {
                    return
                }
                val code = result.getString("code")
                if ("1" == code) {
                    user?.apply {
                        // This changes the same object held in user and then persists the whole
                        // user JSON.
                        put("nickName", nick)
                        SpHelper.setUserData(MyApp.app, toJSONString())
                    }


                    // The broadcast goes out before dismiss, so listeners still hear of the change
                    // if dismiss throws, for example after state has been saved.
                    try {
                        val intent = Intent(ACTION_USER_NICK_CHANGED)
                        LocalBroadcastManager.getInstance(MyApp.app).sendBroadcastSync(intent)
                        dismiss()
                    } catch (e: Exception) {
                    }
                } else {
                    val msg = result.getString("msg")
                    // The server's message is shown as it was received.
                    FragmentUtils.showToast(this@DialogEditNick, msg)
                }
            }

            @Throws(Exception::class)
            override fun parseNetworkResponse(response: Response, id: Int): JSONObject {
                return JSON.parseObject(response.body!!.string())
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clearing the bundle means the "nick" value is used only on the first creation; a
        // recreated dialog falls back to the stored name.
        arguments?.apply {
            nick = getString("nick")
            clear()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog =
            Dialog(requireContext(), android.R.style.Theme_Material_Light_Dialog_NoActionBar)
        dialog.window?.setBackgroundDrawableResource(R.drawable.shape_c_16_ffffff)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.f_dialog_edit_nick, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

         // The stored name is set first and the argument nick after it, so the argument wins when
         // both exist.
         user = BaseActivity.getUser(requireContext())
        user?.apply {
            nickname?.setText(getString("nickName"))
        }
        nick?.apply {
            nickname?.setText(this)
        }
        // Assigning the array replaces any filters from the layout. Because filters also apply to
        // setText, prefilled text is cut to 20 characters too.
        val lengthFilter = InputFilter.LengthFilter(20)
        nickname?.filters = arrayOf(lengthFilter)
        nickname?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(ss: Editable?) {
                // The clear icon shows only for non-blank text.
                clearIv?.visibility = View.INVISIBLE
                ss?.apply {
                    if (ss.toString().trim().isNotEmpty()) {
                        clearIv?.visibility = View.VISIBLE
                    }

                    // accent colour marks a nickname containing characters outside the allowed set
                    val isSQL_BAD =
                        "^[a-zA-Z\u00c0\u00c1\u00c3\u00c2\u00c9\u00ca\u00cc\u00cd\u00d2\u00d3\u00d4\u00d5\u00d9\u00da\u0102\u0110\u0128\u0168\u01a0\u00e0\u00e1\u00e2\u00e3\u00e9\u00ea\u00ec\u00ed\u00f3\u00f4\u00f5\u00fa\u0103\u0111\u0129\u0169\u01a1\u01af\u1ea0\u1ea2\u1ea4\u1ea6\u1ea8\u1eaa\u1eac\u1eae\u1eb0\u1eb2\u1eb4\u1eb6\u1eb8\u1eba\u1ebc\u1ec0\u1ec2\u01b0\u1ea1\u1ea3\u1ea5\u1ea7\u1ea9\u1eab\u1ead\u1eaf\u1eb1\u1eb3\u1eb5\u1eb7\u1eb9\u1ebb\u1ebd\u1ec1\u1ec3\u1ec4\u1ec6\u1ec8\u1eca\u1ecc\u1ece\u1ed0\u1ed2\u1ed4\u1ed6\u1ed8\u1eda\u1edc\u1ede\u1ee0\u1ee2\u1ee4\u1ee6\u1ee8\u1eea\u1ec5\u1ec7\u1ec9\u1ecb\u1ecd\u1ecf\u1ed1\u1ed3\u1ed5\u1ed7\u1ed9\u1edb\u1edd\u1edf\u1ee1\u1ee3\u1ee5\u1ee7\u1ee9\u1eeb\u1eec\u1eee\u1ef0\u1ef2\u1ef4\u00dd\u1ef6\u1ef8\u1eed\u1eef\u1ef1\u1ef3\u1ef5\u1ef7\u1ef9\u1ebf\u00f2][-_ a-z0-9A-Z\u00c0\u00c1\u00c3\u00c2\u00c9\u00ca\u00cc\u00cd\u00d2\u00d3\u00d4\u00d5\u00d9\u00da\u0102\u0110\u0128\u0168\u01a0\u00e0\u00e1\u00e2\u00e3\u00e9\u00ea\u00ec\u00ed\u00f3\u00f4\u00f5\u00fa\u0103\u0111\u0129\u0169\u01a1\u01af\u1ea0\u1ea2\u1ea4\u1ea6\u1ea8\u1eaa\u1eac\u1eae\u1eb0\u1eb2\u1eb4\u1eb6\u1eb8\u1eba\u1ebc\u1ec0\u1ec2\u01b0\u1ea1\u1ea3\u1ea5\u1ea7\u1ea9\u1eab\u1ead\u1eaf\u1eb1\u1eb3\u1eb5\u1eb7\u1eb9\u1ebb\u1ebd\u1ec1\u1ec3\u1ec4\u1ec6\u1ec8\u1eca\u1ecc\u1ece\u1ed0\u1ed2\u1ed4\u1ed6\u1ed8\u1eda\u1edc\u1ede\u1ee0\u1ee2\u1ee4\u1ee6\u1ee8\u1eea\u1ec5\u1ec7\u1ec9\u1ecb\u1ecd\u1ecf\u1ed1\u1ed3\u1ed5\u1ed7\u1ed9\u1edb\u1edd\u1edf\u1ee1\u1ee3\u1ee5\u1ee7\u1ee9\u1eeb\u1eec\u1eee\u1ef0\u1ef2\u1ef4\u00dd\u1ef6\u1ef8\u1eed\u1eef\u1ef1\u1ef3\u1ef5\u1ef7\u1ef9\u1ebf\u00f2]*$".toRegex()
                            .matches(ss.toString().trim())
                    // True when the trimmed text matches: a first character from the leading
                    // class, then only characters from the second class, which adds digits, space,
                    // hyphen and underscore. For example, "ab c" matches, while "9abc" fails on
                    // its first character and gets the accent colour.
                    if (isSQL_BAD) {
                        nickname?.setTextColor(-0xcccccd)
                    } else {
                        nickname?.setTextColor(resources.getColor(com.mobile.auth.R.color.colorAccent))
                    }
                }
            }
        })
        // Returning true consumes every editor action, not only Done.
        nickname?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // only the IME "done" action submits
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    doOk()
                }
                return true
            }
        })
        // The labels are uppercased at runtime; if getString throws, the layout's own text stays.
        try {
            ok?.apply {
                text = getString(R.string.ok).uppercase()
            }
        } catch (e: Exception) {}
        ok?.setOnClickListener {
            doOk()
        }
        try {
            cancel?.apply {
                text = getString(R.string.cancel).uppercase()
            }
        } catch (e: Exception) {}
        cancel?.setOnClickListener {
            dismiss()
        }
        clearIv?.setOnClickListener {
            // Clearing the text fires afterTextChanged, which hides the clear icon again.
            nickname?.setText("")
        }
        // Puts the cursor at the end of the prefilled text; the length falls back to 0 when the
        // field is missing.
        try {
            Selection.setSelection(
                nickname?.text,
                nickname?.text?.length ?: 0
            )
        } catch (e: Exception) {
        }
    }
}
