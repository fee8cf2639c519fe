/*
 * Clickable text span that opens the user agreement through MainActivity.openUserAgreement, drawn
 * underlined in the given color.
 */
package com.app.alescore.fragment

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.app.alescore.MainActivity

class FirstLinkSpan(
    private val color: Int,
    private val forecast: FragmentExploreForecast
) : ClickableSpan() {
    override fun onClick(widget: View) {
        MainActivity.openUserAgreement(forecast.activity)
    }

    override fun updateDrawState(ds: TextPaint) {
        // super runs first so the color set here overrides the default link color.
        super.updateDrawState(ds)
        ds.color = color
        ds.isUnderlineText = true
    }
}
