/*
 * Clickable text span that opens the agreement screen on tap and draws its text in the given color
 * with no underline.
 */
package com.app.alescore.util

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.app.alescore.BaseActivity
import com.app.alescore.MainActivity

class BasePayClickSpanSecond(val color: Int, private val activity: BaseActivity) : ClickableSpan() {

    override fun onClick(widget: View) {
        MainActivity.openAgreement(activity)
    }

    override fun updateDrawState(ds: TextPaint) {
        with(ds) {
            // The qualified this takes the span's color, not the paint's own color field.
            this.color = this@BasePayClickSpanSecond.color
            isUnderlineText = false
        }
    }

}
