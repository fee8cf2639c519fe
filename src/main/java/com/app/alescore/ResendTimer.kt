/*
 * Counts sixty seconds on the send-code button, then re-enables it.
 */
package com.app.alescore

import android.annotation.SuppressLint
import android.os.CountDownTimer
import com.dxvs.android.R

class ResendTimer(private val activity: CheckOldEmailActivity): CountDownTimer(60000, 1000) {
    @SuppressLint("SetTextI18n")
    override fun onTick(millisUntilFinished: Long) {
        // For example, 59400 ms left gives 59 + 1, which shows "60S".
        activity.sendCode.text = "${millisUntilFinished/1000+1L}S"
    }

    override fun onFinish() {
        activity.sendCode.isEnabled=true
        activity.sendCode.text = activity.getString(R.string.resend)
    }
}
