/*
 * Styles the span text in a fixed color and, on tap, fetches the global config and opens its
 * payment license URL in a web view titled with the recharge agreement.
 */
package com.app.alescore

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.dxvs.android.R

class CoinCenterClickableSpan(
    private val color: Int,
    private val coinCenter: CoinCenterActivity
) : ClickableSpan() {
    override fun onClick(widget: View) {
        MainActivity.fetchConfigGlobal(coinCenter.activity) { e, d ->
            d?.getString("payLicenseUrl")?.let {
                WebViewActivity.start(
                    coinCenter.activity,
                    it,
                    coinCenter.activity.getString(R.string.user_recharge_agreement),
                    true
                )
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
    }
}

/** The name CoinCenterActivity uses. */
typealias UserAgreementSpan = CoinCenterClickableSpan
