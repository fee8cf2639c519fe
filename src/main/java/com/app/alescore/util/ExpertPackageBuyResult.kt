/*
 * Turns a package purchase status into user feedback. Status 1 shows success and runs onSuccess,
 * and 1001 reports insufficient balance and opens the coin center. Status 2002 does nothing. Any
 * other value, including null, shows the unlock failure toast.
 */
package com.app.alescore.util

import com.app.alescore.BaseActivity
import com.app.alescore.CoinCenterActivity
import com.dxvs.android.R

class ExpertPackageBuyResult(
    private val activity: BaseActivity,
    private val onSuccess: () -> Unit
) : (Int?) -> Unit {
    override fun invoke(status: Int?) {
        when (status) {
            1 -> {
                activity.showToast(activity.getString(R.string.purchase_success))
                onSuccess()
            }
            1001 -> {
                activity.showToast(activity.getString(R.string.ins_balance))
                CoinCenterActivity.startActivity(activity)
            }
            2002 -> {}
            else -> {
                activity.showToast(activity.getString(R.string.unlock_fail))
            }
        }
    }
}
