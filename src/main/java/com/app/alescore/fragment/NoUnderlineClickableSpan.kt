package com.app.alescore.fragment

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * Clickable span that removes underline and applies the link color.
 */
internal class NoUnderlineClickableSpan : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        // Fixed link color with no underline.
        ds.color = -0xe0813a
        ds.isUnderlineText = false
    }

    /**
     * Intentionally performs no action on click.
     */
    override fun onClick(widget: View) {
    }
}
