/*
 * Maps the integer status from the buy request onto user feedback. onSuccess runs only for status
 * 1, and every other value leaves the caller's state alone.
 */
package com.app.alescore.util

import com.app.alescore.BaseActivity
import com.app.alescore.CoinCenterActivity
import com.dxvs.android.R

/**
 * 处理购买接口返回结果：成功时提示并回调 onSuccess，余额不足跳转金币中心，2002 不处理，其它提示失败。
 */
class BuyWinPlanResultHandler(
    private val activity: BaseActivity,
    private val onSuccess: () -> Unit,
) : (Int?) -> Unit {
    override fun invoke(data: Int?) {
        when (data) {
            1 -> {
                activity.showToast(activity.getString(R.string.purchase_success))
                onSuccess()
            }
            // With status 1001 the user lands in CoinCenterActivity, and onSuccess is not called.
            1001 -> {
                activity.showToast(activity.getString(R.string.ins_balance))
                CoinCenterActivity.startActivity(activity)
            }
            // This empty branch keeps 2002 out of else, so no toast appears for it.
            2002 -> {
            }
            else -> activity.showToast(activity.getString(R.string.unlock_fail))
        }
    }
}
