/*
 * Handles the code returned by order creation. A null or empty code gives a request failure toast;
 * otherwise the code creates a pay order whose reply goes to PredictionPackagePayResultHandler.
 */
package com.app.alescore.util

import com.app.alescore.BaseActivity
import com.dxvs.android.R

internal class PredictionPackageCodeHandler(private val activity: BaseActivity) :
    Function1<String?, Unit> {
    override fun invoke(code: String?) {
        if (code.isNullOrEmpty()) {
            activity.showToast(activity.getString(R.string.request_fail))
        } else {
            Net.createMemberCaiTaoPayOrder(activity, code, PredictionPackagePayResultHandler(activity))
        }
    }
}
