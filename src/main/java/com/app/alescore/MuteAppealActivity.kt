/*
 * Lets the user type an appeal and submit it to the API as member feedback of type 5. The submit
 * button's look and clickability are set only through a local broadcast: sendCanSendStatus sends
 * it synchronously and localReceiver restyles the button. Text changes, dialog confirmation and a
 * failed request all toggle the button by broadcasting instead of touching the views. The receiver
 * is registered in onCreate and removed on ON_DESTROY. Confirming the dialog disables the button
 * and calls doSave, which runs the request on the IO dispatcher, then either finishes on code 1 or
 * re-enables the button with an error toast.
 */
package com.app.alescore

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.fastjson.JSON
import com.app.alescore.databinding.ActMuteAppealBinding
import com.app.alescore.util.UI
import com.dxvs.android.R
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient
import unnamed.KeyboardUtils

class MuteAppealActivity : DataBindingActivity<ActMuteAppealBinding>() {
    override fun getContentLayoutId(): Int = R.layout.act_mute_appeal

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        dataBinding.backIv.setOnClickListener {
            onBackPressed()
        }

        dataBinding.actionLayout.setOnClickListener {
            if (AppUtils.isRapidClick()) {
                return@setOnClickListener
            }

            UI.showOkCancelDialog(
                activity,
                activity.getString(R.string.submit_label),
                activity.getString(R.string.mute_appeal_submit_hint),
                activity.getString(R.string.submit),
                null,
                { dialog ->
                    val okTv = dialog.findViewById<TextView>(R.id.ok)
                    // Shows the dialog's confirm text in bold.
                    okTv.paint.isFakeBoldText = true
                    okTv.invalidate()
                },
                null,
                {
                    // The button is disabled before the request starts, so it cannot be pressed
                    // again while the request runs; doSave re-enables it only on failure.
                    sendCanSendStatus(activity, false)
                    doSave()
                }
            )
        }

        dataBinding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val content = s?.toString()?.trim()
                // Text made only of whitespace counts as empty, so the button stays disabled until
                // a visible character is typed.
                sendCanSendStatus(activity, !content.isNullOrEmpty())
            }
        })

        dataBinding.editText.requestFocus()
        KeyboardUtils.showKeyboard(dataBinding.editText)

        val intentFilter = IntentFilter(ACTION_CAN_SEND_STATUS_CHANGED)
        LocalBroadcastManager.getInstance(activity).registerReceiver(
            localReceiver,
            intentFilter
        )
        // Sent after the receiver is registered; otherwise the synchronous broadcast would find no
        // listener and the starting state would not be applied.
        sendCanSendStatus(activity, !dataBinding.editText.text.trim().isEmpty())

        lifecycle.addObserver(LifecycleEventObserver { _: LifecycleOwner, event: Lifecycle.Event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                // Unregistering on destroy stops the receiver, which holds this activity's
                // binding, from living longer than the activity.
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
            }
        })
    }

    override fun onInitImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).transparentStatusBar()
            .navigationBarColorInt(Color.WHITE).fitsSystemWindows(false)
            .keyboardEnable(
                true,
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
            )
            .setOnKeyboardListener { isPopup, keyboardHeight ->
                val intent = Intent(ACTION_KEYBOARD_CHANGED)
                intent.putExtra("isPopup", isPopup)
                intent.putExtra("keyboardHeight", keyboardHeight)
                // Announces keyboard visibility and height through the same local broadcast
                // manager under ACTION_KEYBOARD_CHANGED; nothing in this class listens for it.
                LocalBroadcastManager.getInstance(activity).sendBroadcastSync(intent)
            }.init()
    }

    /**
     * Reacts only to the can-send action: true gives the button the filled white style and makes
     * it clickable, while false gives it the faded 0x66FFFFFF style and blocks clicks.
     */
    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                ACTION_CAN_SEND_STATUS_CHANGED -> {
                    val canSend = intent.getBooleanExtra("canSend", false)
                    if (canSend) {
                        dataBinding.actionLayout.setBackgroundResource(R.drawable.selector_c_100_line_1_ffffff)
                        dataBinding.actionIv.setImageResource(R.mipmap.send_two_enable)
                        dataBinding.actionTv.setTextColor(Color.WHITE)
                        dataBinding.actionLayout.isClickable = true
                    } else {
                        dataBinding.actionLayout.setBackgroundResource(R.drawable.shape_c_100_line_1_66ffffff)
                        dataBinding.actionIv.setImageResource(R.mipmap.send_two)
                        dataBinding.actionTv.setTextColor(0x66FFFFFF)
                        dataBinding.actionLayout.isClickable = false
                    }
                }
            }
        }
    }

    private fun doSave() {
        showLoading()
        // Runs in the activity's lifecycleScope, so the coroutine is cancelled with the activity;
        // uncaught errors go to MainActivity's default handler.
        activity.lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val result = async(Dispatchers.IO) {
                val parameter = MainActivity.createCommonParams(activity, "memberFeedbackSet")
                parameter.put("type", 5)
                // Sends the trimmed text, the same value the can-send check tests.
                parameter.put("content", dataBinding.editText.text.trim())

                try {
                    // Any exception during the request or parsing is printed and gives null, and a
                    // missing body also gives null.
                    return@async HttpClient.postString().url(ApiUrls.API_URL)
                        .content(parameter.toJSONString()).build().execute().body?.let {
                            JSON.parseObject(it.string())
                        }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return@async null
            }.await()

            closeLoading()

            // A null result and any code other than 1 both take the failure branch; the toast uses
            // the server's msg and falls back to the generic request-failure text.
            if (result?.getIntValue("code") == 1) {
                showToast(activity.getString(R.string.submit_success))
                finish()
            } else {
                showToast(result?.getString("msg") ?: activity.getString(R.string.request_fail))
                sendCanSendStatus(activity, true)
            }
        }
    }

    companion object {
        private const val ACTION_CAN_SEND_STATUS_CHANGED =
            "ACTION_CAN_SEND_STATUS_CHANGED_MUTE_APPEAL"

        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, MuteAppealActivity::class.java))
        }

        // Tells the open screen whether the submit action should be enabled
        fun sendCanSendStatus(context: Context, canSend: Boolean) {
            val intent = Intent(ACTION_CAN_SEND_STATUS_CHANGED)
            intent.putExtra("canSend", canSend)
            // sendBroadcastSync delivers to the registered receivers before it returns, so the
            // button is restyled by the time the caller continues.
            LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent)
        }

        const val ACTION_KEYBOARD_CHANGED = "ACTION_KEYBOARD_CHANGED_MUTE_APPEAL"
    }
}
