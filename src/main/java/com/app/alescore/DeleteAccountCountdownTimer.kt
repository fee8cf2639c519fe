/*
 * Counts down ten seconds in one-second ticks, rewriting a confirm button's label with the
 * remaining seconds and keeping it disabled, then enabling it with an empty countdown at the end.
 */
package com.app.alescore

import android.os.CountDownTimer
import android.widget.TextView
import com.dxvs.android.R

class DeleteAccountCountdownTimer(val view: TextView, val activity: AccountSafeActivity) : CountDownTimer(10000, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // Updates are posted to the view's queue rather than applied inside the callback.
        view.post {
            updateCountdown(activity, view, millisUntilFinished)
        }
    }

    override fun onFinish() {
        view.post {
            restoreButton(activity, view)
        }
    }

    companion object {
        fun updateCountdown(activity: AccountSafeActivity, view: TextView, millisUntilFinished: Long) {
            // Integer division truncates, e.g. 9,400 ms remaining shows as "9S".
            val seconds = millisUntilFinished / 1000
            val text = String.format(activity.activity.getString(R.string.modify_phone_number_ok), "${seconds}S")
            view.text = text
            view.isEnabled = false
        }

        fun restoreButton(activity: AccountSafeActivity, view: TextView) {
            val text = String.format(activity.activity.getString(R.string.modify_phone_number_ok), "")
            view.text = text
            view.isEnabled = true
        }
    }

}
