/*
 * Turns the Int result of an expert package purchase into feedback. A result of 1 shows a success
 * toast and then runs the caller's callback, and 1001 shows a balance toast and then opens the
 * coin center.
 */
package com.app.alescore.util

import com.app.alescore.BaseActivity
import com.app.alescore.CoinCenterActivity
import com.dxvs.android.R

internal class ExploreModelBuyResultHandler(
    private val activity: BaseActivity,
    private val onSuccess: () -> Unit
) : Function1<Int?, Unit> {
    override fun invoke(result: Int?) {
        when (result) {
            1 -> {
                activity.showToast(activity.getString(R.string.purchase_success))
                onSuccess()
            }

            1001 -> {
                activity.showToast(activity.getString(R.string.ins_balance))
                // The coin center opens only after the balance toast, so the user sees why they
                // were moved there.
                CoinCenterActivity.startActivity(activity)
            }

            // 2002 shows no toast
            2002 -> {}
            else -> {
                // Any other code, including a null result, ends in the unlock failure toast.
                activity.showToast(activity.getString(R.string.unlock_fail))
            }
        }
    }
}
