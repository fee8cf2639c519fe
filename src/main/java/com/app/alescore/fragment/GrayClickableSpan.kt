/*
 * Clickable text span that draws its text in a fixed colour with no underline, differing from
 * AccentClickableSpan only in colour.
 */
package com.app.alescore.fragment

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class GrayClickableSpan : ClickableSpan() {
    override fun onClick(widget: View) {
    }

    override fun updateDrawState(ds: TextPaint) {
        // A Long literal narrowed to Int, keeping the 0xFF alpha bits.
        ds.color = 0xFF5473C1.toInt()
        ds.isUnderlineText = false
    }
}
