/*
 * Sets two text views in a purchase dialog. The label gets the plan order template with the coin
 * price highlighted in orange, and the desc view gets a fixed buy hint.
 */
package com.app.alescore.util

import android.widget.TextView

import com.app.alescore.BaseActivity
import com.dxvs.android.R

import unnamed.DialogBuilder
import unnamed.highlightText

internal class BuyWinPlanPopupBinder(private val payPrice: Double, private val activity: BaseActivity) :
    Function1<DialogBuilder, Unit> {
    override fun invoke(popup: DialogBuilder) {
        val label = popup.findViewById<TextView>(R.id.label)
        val price = "${UI.formatCoins(payPrice)}${activity.getString(R.string.coin_price)}"
        label.text = String.format(activity.getString(R.string.x_order_plan), price)
            .highlightText(price, "#ff9900")
        // The desc id comes from the cn.jy.ad.sdk R class, not from the app's own R.
        val desc = popup.findViewById<TextView>(cn.jy.ad.sdk.R.id.desc)
        desc.text = activity.getString(R.string.win_plan_buy_hint)
    }
}
