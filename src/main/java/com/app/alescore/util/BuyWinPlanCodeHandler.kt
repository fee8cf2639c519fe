/*
 * Turns an order code into a pay-order request, and its JSON reply goes to BuyWinPlanLinkHandler.
 */
package com.app.alescore.util

import com.app.alescore.BaseActivity
import com.dxvs.android.R

/**
 * 拿到返回的编号后请求支付跳转链接。
 */
class BuyWinPlanCodeHandler(private val activity: BaseActivity) : (String?) -> Unit {
    override fun invoke(code: String?) {
        // A null or empty code ends the chain with a failure toast, and no request is sent.
        if (code.isNullOrEmpty()) {
            activity.showToast(activity.getString(R.string.request_fail))
            return
        }
        Net.instance.createMemberCaiTaoPayOrder(activity, code, BuyWinPlanLinkHandler(activity))
    }
}
