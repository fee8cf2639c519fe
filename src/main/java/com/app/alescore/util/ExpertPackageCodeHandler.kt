/*
 * Takes the credential returned when a package order is created. A null or empty credential shows
 * a request failure. Otherwise it creates a pay order and passes the reply to
 * ExpertPackageOpenHref.
 */
package com.app.alescore.util

import com.app.alescore.BaseActivity
import com.dxvs.android.R

class ExpertPackageCodeHandler(private val activity: BaseActivity) : (String?) -> Unit {
    override fun invoke(credential: String?) {
        if (credential.isNullOrEmpty())
            activity.showToast(activity.getString(R.string.request_fail))
        else {
            Net.createMemberCaiTaoPayOrder(activity, credential, ExpertPackageOpenHref(activity))
        }
    }
}
