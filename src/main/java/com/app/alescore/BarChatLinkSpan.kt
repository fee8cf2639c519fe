/*
 * Clickable span that draws its text in one fixed opaque color, with the default underline turned
 * off.
 */
package com.app.alescore

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class BarChatLinkSpan(): ClickableSpan() {
    override fun onClick(widget: View) {

    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = 0xff5473c1.toInt()
        ds.isUnderlineText = false
    }
}
