/*
 * A clickable text span that opens the expert page from the owner's activity and draws in the
 * given color with an underline.
 */
package com.app.alescore

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class AltClickableLinkSpan(private val color: Int, private val owner: ExploreProDetailsActivity) : ClickableSpan() {

    override fun onClick(widget: View) {
        MainActivity.showExpertPage(owner.activity)
    }

    override fun updateDrawState(ds: TextPaint) {
        // The base styling runs first, so the color and underline set here replace it.
        super.updateDrawState(ds)
        ds.color = color
        ds.isUnderlineText = true
    }
}
