/*
 * Clickable text span that opens the privacy policy through MainActivity.openPrivacyPolicy, drawn
 * underlined in the supplied color.
 */
package com.app.alescore.fragment

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.app.alescore.MainActivity

class SecondLinkSpan(
    private val color: Int,
    private val forecast: FragmentExploreForecast
) : ClickableSpan() {
    override fun onClick(widget: View) {
        MainActivity.openPrivacyPolicy(forecast.activity)
    }

    override fun updateDrawState(ds: TextPaint) {
        // super runs first so the color set here overrides the default link color.
        super.updateDrawState(ds)
        ds.color = color
        ds.isUnderlineText = true
    }
}
