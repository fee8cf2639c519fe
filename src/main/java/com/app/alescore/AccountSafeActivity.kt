/*
 * Shows the account-security screen: registration days, a masked phone number and real-name status
 * loaded from Net.getMemberBaseRecord on every resume, plus entries for logout, real-name
 * verification, changing the phone and deleting the account. Logout, phone change and account
 * deletion each open a DialogBuilder confirmation attached to the window's decor view. The
 * phone-change and deletion dialogs keep their confirm button disabled under a ten-second
 * countdown timer, then open CheckMsgCodeActivity. A local broadcast receiver, registered in
 * onCreate and unregistered on ON_DESTROY, closes the screen when a logout is announced.
 */
package com.app.alescore

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.app.alescore.databinding.ActivityAccountSafeBinding
import com.app.alescore.util.Net
import com.dxvs.android.R
import unnamed.AppUtils
import unnamed.DialogBuilder

class AccountSafeActivity : DataBindingActivity<ActivityAccountSafeBinding>() {

    override fun getContentLayoutId() = R.layout.activity_account_safe

    /**
     * Finishes this screen when the local "ACTION_ON_USER_LOGOUT" broadcast arrives; other actions
     * are ignored.
     */
    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_ON_USER_LOGOUT" -> finish()
            }
        }
    }

    /**
     * Opens this screen with a plain explicit intent and no extras.
     */
    companion object Launcher {
        fun startActivity(context: Context) {
            val intent = Intent(context, AccountSafeActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Runs after the logout dialog's confirm; it does nothing on a rapid repeat click, otherwise
     * logs out through LoginActivity and closes this screen.
     */
    private fun doLogout() {
        if (AppUtils.isRapidClick())
            return

        LoginActivity.logout(activity)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        dataBinding.titleLayout.backIv.setOnClickListener {
            onBackPressed()
        }

        // The shared title bar is centered here and given this screen's title.
        dataBinding.titleLayout.titleTv.gravity = Gravity.CENTER
        dataBinding.titleLayout.titleTv.text = getString(R.string.account_safe)

        // Asks for confirmation before logging out; cancel only dismisses, confirm dismisses and
        // then calls doLogout.
        dataBinding.logout.setOnClickListener {
            if (AppUtils.isRapidClick())
                return@setOnClickListener

            val dialog = DialogBuilder.create()
                .layout(activity, R.layout.layout_message_dialog)
                .animStyle(R.style.DialogPopAnim)
                .width(ViewGroup.LayoutParams.MATCH_PARENT)
                .height(ViewGroup.LayoutParams.WRAP_CONTENT)
                .cancelable(true)
                .dimEnabled(true)
                .dimAmount(0.5f)
                .backgroundColor(Color.BLACK)
                .attachTo(activity.window.decorView as ViewGroup)
                .build()

            val titleTv = dialog.findView<TextView>(R.id.titleTv)
            titleTv.text = resources.getString(R.string.quit_hint)
            titleTv.paint.isFakeBoldText = true

            dialog.findView<TextView>(R.id.cancel).paint.isFakeBoldText = true

            dialog.findView<TextView>(R.id.ok).setOnClickListener {
                dialog.dismiss()

                doLogout()
            }

            dialog.findView<TextView>(R.id.cancel).setOnClickListener {
                dialog.dismiss()
            }

            // Any exception thrown while showing the popup is swallowed, so a failed show leaves
            // the screen as it was.
            try {
                dialog.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
            } catch (_: Exception) { }
        }

        // Without a signed-in user this opens one-key login instead; with one, it opens
        // CheckMsgCodeActivity in mode 2 only when the certificate number or real name is missing,
        // and does nothing otherwise.
        dataBinding.realNameAuth.setOnClickListener {
            if (AppUtils.isRapidClick()) {
                return@setOnClickListener
            }

            if (currentUser == null) {
                LoginActivity.openOnKeyLogin(activity)
                return@setOnClickListener
            }

            val certNo = currentUser?.getString("certNo")
            val realName = currentUser?.getString("realName")
            if (certNo.isNullOrEmpty() || realName.isNullOrEmpty()) {
                CheckMsgCodeActivity.startActivity(activity, 2)
            }
        }

        // Uses the same dialog layout as account deletion, relabelled for changing the phone;
        // confirming dismisses it and opens CheckMsgCodeActivity with mode 0.
        dataBinding.phoneNumberEdit.setOnClickListener {
            if (AppUtils.isRapidClick()) {
                return@setOnClickListener
            }

            val dialog = DialogBuilder.create()
                .layout(activity, R.layout.layout_delete_account_hint_dialog)
                .animStyle(R.style.DialogPopAnim)
                .width(ViewGroup.LayoutParams.MATCH_PARENT)
                .height(ViewGroup.LayoutParams.WRAP_CONTENT)
                .cancelable(true)
                .dimEnabled(true)
                .dimAmount(0.5f)
                .backgroundColor(Color.BLACK)
                .attachTo(activity.window.decorView as ViewGroup)
                .build()

            dialog.findView<TextView>(R.id.titleTv).let {
                it.text = activity.getString(R.string.modify_phone_number)
            }

            dialog.findView<TextView>(R.id.messageTv).let {
                it.text = activity.getString(R.string.modify_phone_number_hint)
            }

            dialog.findView<TextView>(R.id.cancel).let {
                it.text = activity.getString(R.string.modify_phone_number_cancel)

                it.setOnClickListener {
                    dialog.dismiss()
                }
            }

            dialog.findView<TextView>(R.id.ok).let {
                it.text = activity.getString(R.string.modify_phone_number_ok)

                it.setOnClickListener {
                    dialog.dismiss()

                    CheckMsgCodeActivity.startActivity(activity, 0)
                }

                // The confirm button starts disabled showing "10S"; ModifyPhoneCountdownTimer
                // updates the label each second and re-enables it when the ten seconds end.
                val text = String.format(activity.getString(R.string.delete_account_ok), "10S")
                it.text = text
                it.isEnabled = false

                ModifyPhoneCountdownTimer(it, this).start()
            }

            try {
                dialog.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
            } catch (_: Exception) { }

        }

        // Warns before deleting the account; confirming after the countdown opens
        // CheckMsgCodeActivity with mode 1, and cancel only dismisses.
        dataBinding.deleteAccount.setOnClickListener {
            if (AppUtils.isRapidClick()) {
                return@setOnClickListener
            }

            val dialog = DialogBuilder.create()
                .layout(activity, R.layout.layout_delete_account_hint_dialog)
                .animStyle(R.style.DialogPopAnim)
                .width(ViewGroup.LayoutParams.MATCH_PARENT)
                .height(ViewGroup.LayoutParams.WRAP_CONTENT)
                .cancelable(true)
                .dimEnabled(true)
                .dimAmount(0.5f)
                .backgroundColor(Color.BLACK)
                .attachTo(activity.window.decorView as ViewGroup)
                .build()

            // The message is built as hint 1, then hint 2 in bold black through Html.fromHtml,
            // then hints 3 and 4, each on its own line.
            dialog.findView<TextView>(R.id.messageTv).let {
                it.text = activity.getString(R.string.delete_account_dialog_hint_1)

                val dialogMessage =
                        activity.getString(R.string.delete_account_dialog_hint_2)
                it.append("\n")
                it.append(Html.fromHtml("<b><font color='#000000'>$dialogMessage</font></b>"))

                dialogMessage.also { msg ->
                    it.append("\n")
                    it.append(activity.getString(R.string.delete_account_dialog_hint_3))
                }

                dialogMessage.also { msg ->
                    it.append("\n")
                    it.append(activity.getString(R.string.delete_account_dialog_hint_4))
                }
            }

            dialog.findView<TextView>(R.id.cancel).let {
                it.setOnClickListener {
                    dialog.dismiss()
                }
            }

            dialog.findView<TextView>(R.id.ok).let {
                it.setOnClickListener {
                    dialog.dismiss()

                    CheckMsgCodeActivity.startActivity(activity, 1)
                }

                // Same gating as the phone dialog, with DeleteAccountCountdownTimer re-enabling
                // the button after ten seconds.
                val text = String.format(activity.getString(R.string.delete_account_ok), "10S")
                it.text = text
                it.isEnabled = false

                DeleteAccountCountdownTimer(it, this).start()
            }

            try {
                dialog.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
            } catch (_: Exception) { }
        }

        // Registered once per onCreate; the observer below unregisters it on ON_DESTROY so the
        // receiver does not outlive the activity.
        IntentFilter().also {
            it.addAction("ACTION_ON_USER_LOGOUT")
            LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, it)
        }

        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_DESTROY ->
                    LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
                else -> {}
            }
        })
    }

    /**
     * Runs on every resume, so the fields are refetched after returning from the login or
     * verification screens opened above.
     */
    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()

        // A null result leaves every field as it was.
        Net.getMemberBaseRecord(activity) { data ->
            data?.also {
                // Counts above 1 use the plural format, e.g. 5 gives the x_days string formatted
                // with 5; a count of 1 or less shows the one-day string.
                if (it.getIntValue("regNumber") > 1)
                    dataBinding.days.text =
                        String.format(getString(R.string.x_days), it.getIntValue("regNumber"))
                else
                    dataBinding.days.text = getString(R.string.one_day)

                var phone = it.getString("phone")
                // An 11-character phone keeps its first three and last four characters, e.g.
                // 12345678901 shows as 123****8901; other lengths are shown as returned.
                if (AppUtils.isNotEmptyString(phone)) {
                    // Mask the middle digits of an 11-digit phone number
                    dataBinding.phoneNumber.text = if (phone.length == 11)
                        "${phone.substring(0, 3)}****${phone.substring(7)}"
                    else phone
                    dataBinding.phoneNumberEdit.visibility = View.VISIBLE
                } else {
                    // With no phone the number is cleared, but the edit entry stays visible in
                    // both branches.
                    dataBinding.phoneNumber.text = ""
                    dataBinding.phoneNumberEdit.visibility = View.VISIBLE
                }

                val certNo = it.getString("certNo")
                val realName = it.getString("realName")
                // Both certificate number and real name must be non-empty to count as verified;
                // otherwise a grey prompt and arrow invite verification and the row stays
                // clickable.
                if (certNo.isNullOrEmpty() || realName.isNullOrEmpty()) {
                    dataBinding.realNameAuthTv.text = activity.getString(R.string.go_to_real_name_auth)
                    dataBinding.realNameAuthTv.setTextColor(0xFF999999.toInt())

                    dataBinding.realNameAuthIv.visibility = View.VISIBLE
                    dataBinding.realNameAuth.isClickable = true
                } else {
                    // When verified, the name and certificate number are shown with full-width
                    // parentheses and the row is made unclickable, so the click handler above no
                    // longer fires.
                    dataBinding.realNameAuthTv.text = "$realName （${certNo}）"
                    dataBinding.realNameAuthTv.setTextColor(0xFF757575.toInt())

                    dataBinding.realNameAuthIv.visibility = View.GONE
                    dataBinding.realNameAuth.isClickable = false
                }
            }
        }
    }

}
