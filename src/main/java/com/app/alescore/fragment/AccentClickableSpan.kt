/*
 * Clickable text span that draws its text in a fixed colour with no underline.
 */
package com.app.alescore.fragment

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class AccentClickableSpan : ClickableSpan() {
    override fun onClick(widget: View) {
    }

    override fun updateDrawState(ds: TextPaint) {
        // The hex literal exceeds Int range, so it is a Long; toInt keeps its ARGB bits, including
        // alpha 0xFF.
        ds.color = 0xFF1F7EC6.toInt()
        ds.isUnderlineText = false
    }
}
