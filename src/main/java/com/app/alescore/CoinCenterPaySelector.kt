/*
 * Forwards pay data, pay type and selected code to the shared pay callback, with an action that
 * orders the first adapter item flagged selected.
 */
package com.app.alescore

import com.alibaba.fastjson.JSONObject
import com.app.alescore.util.UI

class CoinCenterPaySelector(private val coinCenter: CoinCenterActivity) :
    Function1<JSONObject?, Unit> {
    override fun invoke(data: JSONObject?) {
        // selectedCode must be set before invoke, or the non-null assertion throws.
        UI.invokePayCallback(coinCenter.activity, data, coinCenter.payType, coinCenter.selectedCode!!) {
            coinCenter.adapter.data.firstOrNull { obj ->
                (obj as JSONObject).getBooleanValue("selected")
            }.let {
                coinCenter.doCreateOrder(it as? JSONObject)
            }
        }
    }
}

/** The name CoinCenterActivity uses. */
typealias PayStatusCallback = CoinCenterPaySelector
