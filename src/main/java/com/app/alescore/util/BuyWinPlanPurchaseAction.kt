/*
 * Holds the activity, plan id and success callback so the buy request can later run as a plain
 * no-argument callback. The integer result of that request goes to BuyWinPlanResultHandler.
 */
package com.app.alescore.util

import com.app.alescore.BaseActivity

/**
 * 执行一次购买请求。
 */
class BuyWinPlanPurchaseAction(
    private val activity: BaseActivity,
    private val planId: String,
    private val onSuccess: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        Net.instance.buyExpertIssuePlan(activity, planId, BuyWinPlanResultHandler(activity, onSuccess))
    }
}
