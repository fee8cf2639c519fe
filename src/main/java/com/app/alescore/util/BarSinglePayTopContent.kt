/*
 * Builds the top block for a single pay. Invoking it with a container inflates the layout and
 * shows the price label with the price highlighted, a hint naming barmanName, and the warning line
 * only when showWarning is set. It then appends the block to the container.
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

internal class BarSinglePayTopContent(private val activity: BaseActivity, private val price: Double, private val barmanName: String, private val showWarning: Boolean) : (LinearLayout) -> Unit {

    override fun invoke(topContent: LinearLayout) {
        // Inflated without attaching, so layout params come from topContent while the view is
        // added by hand at the end.
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_bar_single_pay_top, topContent, false)

        view.findViewById<TextView>(R.id.label).apply {
            // The same priceText is placed in the label and then given to highlightText, so the
            // highlighted part matches exactly: formatted coins followed by the coin suffix.
            val priceText = "${UI.formatCoins(price)}${activity.getString(R.string.coin_price)}"
            val labelText = String.format(activity.getString(R.string.x_join_bar), priceText)
            text = highlightText(labelText, priceText, "#ff9900")
        }

        view.findViewById<TextView>(R.id.desc).apply {
            text = String.format(activity.getString(R.string.bar_single_pay_hint), barmanName)
        }

        view.findViewById<TextView>(R.id.warning).apply {
            if (showWarning) {
                isVisible = true
            } else {
                // isGone removes the warning from layout, so it leaves no empty space.
                isGone = true
            }
        }

        topContent.addView(view)
    }

}
