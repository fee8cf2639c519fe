/*
 * Fills a prediction package purchase dialog. The label gets the coin price, highlighted in
 * orange, inside the package buy template, and the desc gets the buy hint with the package's
 * validity in days.
 */
package com.app.alescore.util

import android.widget.TextView

import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.dxvs.android.R

import unnamed.DialogBuilder
import unnamed.highlightText

internal class PredictionPackageBinder(
    private val payPrice: Double,
    private val activity: BaseActivity,
    private val expertPackage: JSONObject
) : Function1<DialogBuilder, Unit> {
    override fun invoke(popup: DialogBuilder) {
        val label = popup.findViewById<TextView>(R.id.label)
        val price = "${UI.formatCoins(payPrice)}${activity.getString(R.string.coin_price)}"
        label.text = String.format(activity.getString(R.string.x_buy_prediction_package), price)
            .highlightText(price, "#ff9900")
        val desc = popup.findViewById<TextView>(cn.jy.ad.sdk.R.id.desc)
        // useDay is formatted into the days template, so 30 gives the x_days text for 30. That
        // exact string is then found and highlighted in red inside the hint, and an absent useDay
        // gives 0.
        val descStr = String.format(
            activity.getString(R.string.x_days),
            expertPackage.getIntValue("useDay")
        )
        desc.text = String.format(activity.getString(R.string.expert_package_buy_hint), descStr)
            .highlightText(descStr, "#fe3844")
    }
}
