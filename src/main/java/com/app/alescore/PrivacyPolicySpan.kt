/*
 * Colors the privacy-policy words of the login agreement sentence, with no underline because super
 * is not called, and opens the privacy policy on tap.
 */
package com.app.alescore

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class PrivacyPolicySpan(
    private val color: Int,
    private val loginActivity: LoginActivity
) : ClickableSpan() {

    override fun onClick(widget: View) {
        MainActivity.openPrivacyPolicy(loginActivity.activity)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
    }

}
