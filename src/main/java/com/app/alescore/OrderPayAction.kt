/*
 * When invoked, reads data.orderNo from the held response and passes it to doPay; a null orderNo
 * skips the call.
 */
package com.app.alescore

import com.alibaba.fastjson.JSONObject

/**
 * 订单创建成功后，取订单编号调起支付
 */
class OrderPayAction(private val res: JSONObject, private val coinActivity: CoinCenterActivity) : () -> Unit {

    override fun invoke() {
        res.getJSONObject("data").getString("orderNo")?.let { coinActivity.doPay(it) }
    }
}

/** The name CoinCenterActivity uses. */
typealias RetryCreateOrder = OrderPayAction
