/*
 * Runs once a pay store is chosen. It builds the order parameters for the stored plan and starts
 * order creation, which hands its code on to the next step.
 */
package com.app.alescore.util

import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity

/**
 * 拿到 payStore 后提交订单参数，结果交给 BuyWinPlanCodeHandler。
 */
class BuyWinPlanPayStoreHandler(
    private val activity: BaseActivity,
    private val planId: String,
) : (String) -> Unit {
    override fun invoke(payStore: String) {
        val params = JSONObject().apply {
            // productType is always sent as 7. planId comes from the constructor and payStore from
            // each call.
            put("productType", 7)
            put("planId", planId)
            put("payStore", payStore)
        }
        Net.instance.createMemberOrderByParams(activity, params, BuyWinPlanCodeHandler(activity))
    }
}
