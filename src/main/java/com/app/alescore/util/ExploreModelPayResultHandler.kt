/*
 * Opens the href from a pay order reply with an ACTION_VIEW intent, or shows a toast when there is
 * no link or nothing can open it.
 */
package com.app.alescore.util

import android.content.Intent
import android.net.Uri

import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.dxvs.android.R

internal class ExploreModelPayResultHandler(private val activity: BaseActivity) :
    Function1<JSONObject?, Unit> {
    override fun invoke(result: JSONObject?) {
        // A null reply, a missing data object or a missing href all leave href null, so each of
        // these cases shows the request failure toast.
        val data = result?.getJSONObject("data")
        val href = data?.getString("href")
        if (href.isNullOrEmpty()) {
            activity.showToast(activity.getString(R.string.request_fail))
        } else {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(href)
            // startActivity throws when no app can handle the link, and the catch turns that or
            // any other exception into a payment unavailable toast.
            try {
                activity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                activity.showToast(activity.getString(R.string.payment_not_available))
            }
        }
    }
}
