/*
 * Fills a model purchase dialog. The label joins the coin price with the model type name looked up
 * from modelType and highlights the price in orange. The desc puts the package's useDay count, as
 * a days string, into the buy hint.
 */
package com.app.alescore.util

import android.widget.TextView

import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.dxvs.android.R

import unnamed.DialogBuilder
import unnamed.highlightText

internal class ExploreModelPopupBinder(
    private val payPrice: Double,
    private val activity: BaseActivity,
    private val modelInfo: JSONObject,
    private val expertPackage: JSONObject
) : Function1<DialogBuilder, Unit> {
    override fun invoke(popup: DialogBuilder) {
        val label = popup.findViewById<TextView>(R.id.label)
        val price = "${UI.formatCoins(payPrice)}${activity.getString(R.string.coin_price)}"
        val content = String.format(
            activity.getString(R.string.x_order_x),
            price,
            UI.getModelTypeName(activity, modelInfo.getIntValue("modelType"))
        )
        label.text = content.highlightText(price, "#ff9900")
        // The days string is highlighted in red, apart from the orange price. A missing useDay
        // reads as 0, because fastjson's getIntValue returns 0 for an absent key.
        val desc = popup.findViewById<TextView>(cn.jy.ad.sdk.R.id.desc)
        val descStr = String.format(
            activity.getString(R.string.x_days),
            expertPackage.getIntValue("useDay")
        )
        desc.text = String.format(activity.getString(R.string.expert_package_buy_hint), descStr)
            .highlightText(descStr, "#fe3844")
    }
}
