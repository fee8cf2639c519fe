/*
 * Shows the signed-in user's email address in masked form. onResume fills it from currentUser
 * through UserInfoActivity.maskEmail. The change-email button is hidden in onCreate; its click
 * handler opens CheckOldEmailActivity and closes this screen.
 */
package com.app.alescore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.app.alescore.databinding.ActivityOldEmailBinding
import com.dxvs.android.R

import unnamed.AppUtils

class OldEmailActivity : DataBindingActivity<ActivityOldEmailBinding>() {

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, OldEmailActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getContentLayoutId(): Int = R.layout.activity_old_email

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        dataBinding.titleLayout.backIv.setOnClickListener {
            onBackPressed()
        }
        dataBinding.titleLayout.titleTv.gravity = Gravity.CENTER
        dataBinding.titleLayout.titleTv.text = getString(R.string.email_addr)

        dataBinding.emailChange.visibility = View.GONE
        // finish() removes this screen, so pressing back from the next step does not return here.
        dataBinding.emailChange.setOnClickListener {
            CheckOldEmailActivity.startActivity(activity)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()

        // Nothing is set when there is no current user or the email is empty, so the layout's
        // default text stays.
        val userBean = currentUser
        userBean?.let {
            val email = it.getString("email")
            if (AppUtils.isNotEmptyString(email)) {
                dataBinding.email.text = UserInfoActivity.maskEmail(
                    activity,
                    email
                )
            }
        }
    }
}
