/*
 * Builds the top block for a weekly pay. Invoking it with a container inflates the layout and
 * fills the label with the highlighted price. It builds a hint that names barmanName and embeds
 * useCount highlighted in red, shows the warning only when showWarning is set, and appends the
 * block.
 */
package com.app.alescore.util

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.app.alescore.BaseActivity
import com.dxvs.android.R
import unnamed.AppUtils.highlightText

internal class BarWeekPayTopContent(private val activity: BaseActivity, private val price: Double, private val useCount: Int, private val barmanName: String, private val showWarning: Boolean) : (LinearLayout) -> Unit {

    override fun invoke(topContent: LinearLayout) {
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_bar_week_pay_top, topContent, false)
        view.findViewById<TextView>(R.id.label).apply {
            // Built once and reused, so the substring given to highlightText matches the text in
            // the label.
            val priceText = "${UI.formatCoins(price)}${activity.getString(R.string.coin_price)}"
            val labelText = String.format(activity.getString(R.string.x_week_bar), priceText)
            text = highlightText(labelText, priceText, "#ff9900")
        }

        view.findViewById<TextView>(R.id.desc).apply {
            // The count is formatted into its own phrase first so the same phrase can go into the
            // hint and then be found again for highlighting.
            val useCountText = String.format(activity.getString(R.string.bar_week_pay_replace), useCount)
            val desc = String.format(activity.getString(R.string.bar_week_pay_hint), barmanName, useCountText)
            text = highlightText(desc, useCountText, "#fe3844")
        }

        view.findViewById<TextView>(R.id.warning).apply {
            if (showWarning) {
                isVisible = true
            } else {
                // Gone rather than invisible, so a hidden warning takes no space.
                isGone = true
            }
        }
        topContent.addView(view)
    }

}
