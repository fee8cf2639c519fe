/*
 * Puts an order prompt in a purchase dialog's label: a coin price and a tip string go into a
 * format template, and the price is passed to highlightText with an orange color.
 */
package com.app.alescore.util

import android.widget.TextView

import com.app.alescore.BaseActivity
import com.dxvs.android.R

import unnamed.DialogBuilder
import unnamed.highlightText

internal class BuyPlanPopupBinder(private val price: Double, private val activity: BaseActivity) :
    Function1<DialogBuilder, Unit> {
    override fun invoke(popup: DialogBuilder) {
        val label = popup.findViewById<TextView>(R.id.label)
        // The price text is built once and reused, so highlightText gets the exact substring that
        // appears in the formatted content.
        val priceStr = "${UI.formatCoins(price)}${activity.getString(R.string.coin_price)}"
        val content = String.format(
            activity.getString(R.string.x_order_x),
            priceStr,
            activity.getString(R.string.tip_for_you)
        )
        label.text = content.highlightText(priceStr, "#ff9900")
    }
}
