/*
 * Opens the pay popup for a given previous pay record. It fetches the member's pay ways through
 * Net.getMemberPlayStore and hands them to a BasePayPopupContent built with that record and the
 * caller's price, user and callbacks.
 */
package com.app.alescore.util

import android.widget.LinearLayout
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity

class BasePayPopupLauncher(private val activity: BaseActivity,
                           private val initView: (topArea: LinearLayout) -> Unit,
                           private val price: Double,
                           private val user: JSONObject,
                           private val onPayCoins: () -> Unit,
                           private val onPay: (code: String) -> Unit) : (JSONObject?) -> Unit {
    override fun invoke(payRecord: JSONObject?) {
        Net.getMemberPlayStore(activity, BasePayPopupContent(activity, payRecord, initView, price, user, onPayCoins, onPay))
    }
}
