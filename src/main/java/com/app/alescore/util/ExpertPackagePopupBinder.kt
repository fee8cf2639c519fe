/*
 * Fills the purchase confirmation popup for an expert package. The label states the price in coins
 * and the package name, with the price highlighted in orange. The description states how many days
 * the package lasts, with that day count highlighted in red.
 */
package com.app.alescore.util

import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.dxvs.android.R
import unnamed.AppUtils
import unnamed.DialogBuilder

class ExpertPackagePopupBinder(
    private val payPrice: Double,
    private val activity: BaseActivity,
    private val expertPackage: JSONObject
) : (DialogBuilder) -> Unit {
    override fun invoke(popup: DialogBuilder) {
        val label = popup.findViewById<TextView>(R.id.label)
        // The same string is put into the label text and passed as the part to highlight, so the
        // highlight only works if the two match exactly.
        val payPriceStr = UI.formatCoins(payPrice) + activity.getString(R.string.coin_price)
        label.text = AppUtils.highlightText(
            activity.getString(R.string.x_order_x)
                .format(payPriceStr, expertPackage.getString("packageName")),
            payPriceStr,
            "#ff9900"
        )

        val desc = popup.findViewById<TextView>(cn.jy.ad.sdk.R.id.desc)
        // getIntValue yields 0 when useDay is missing, so the hint would then show a zero-day
        // count.
        val useDay = activity.getString(R.string.x_days).format(expertPackage.getIntValue("useDay"))
        val useStr = activity.getString(R.string.expert_package_buy_hint).format(useDay)
        desc.text = AppUtils.highlightText(useStr, useDay, "#fe3844")
    }
}
