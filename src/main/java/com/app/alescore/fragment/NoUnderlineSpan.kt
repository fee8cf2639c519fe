package com.app.alescore.fragment

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * Clickable span that draws its text in the link color
 * without underline.
 */
internal class NoUnderlineSpan : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        // Fixed link color. The underline is removed so only the color marks the span.
        ds.color = -0xe0813a
        ds.isUnderlineText = false
    }

    /**
     * Clicks are accepted but do nothing here.
     */
    override fun onClick(widget: View) {
    }
}
