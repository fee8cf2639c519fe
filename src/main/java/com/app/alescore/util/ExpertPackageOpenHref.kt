/*
 * Opens the payment page given by data.href in a pay-order response with an ACTION_VIEW intent. A
 * null response, a missing data object or an empty href all show the request failure toast.
 */
package com.app.alescore.util

import android.content.Intent
import android.net.Uri
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.dxvs.android.R

class ExpertPackageOpenHref(private val activity: BaseActivity) : (JSONObject?) -> Unit {
    override fun invoke(res: JSONObject?) {
        val href = res?.getJSONObject("data")?.getString("href")
        if (href.isNullOrEmpty())
            activity.showToast(activity.getString(R.string.request_fail))
        else {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(href)
            try {
                // startActivity throws when no app can handle the link; any exception here is
                // caught and reported as payment not available.
                activity.startActivity(intent)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                activity.showToast(activity.getString(R.string.payment_not_available))
            }
        }
    }
}
