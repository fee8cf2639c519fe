/*
 * Takes a code string and turns it into a payment. It creates a member order for the owner's plan,
 * coupon and code, then requests a pay order for that order number, then opens the returned href
 * with an ACTION_VIEW intent. A null or empty order number or href stops the chain and shows the
 * request-fail toast.
 */
package com.app.alescore

import android.content.Intent
import android.net.Uri
import com.app.alescore.databinding.ActivityExploreProDetailsBinding
import com.app.alescore.util.Net
import com.dxvs.android.R

class CouponCodeCallback(private val owner: ExploreProDetailsActivity,
                         private val couponId: Long?) : (String) -> Unit {
    override fun invoke(code: String) {
        val activity = owner.activity
        Net.createMemberOrderByIds(activity, 3, owner.planId, couponId, code) { orderNo ->
            if (orderNo.isNullOrEmpty()) {
                activity.showToast(activity.getString(R.string.request_fail))
            } else {
                Net.createMemberCaiTaoPayOrder(activity, orderNo) { data ->
                    val href = data?.getJSONObject("data")?.getString("href")
                    if (href.isNullOrEmpty()) {
                        activity.showToast(activity.getString(R.string.request_fail))
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(href)
                        try {
                            owner.activity.startActivity(intent)
                            // This check runs only after startActivity returns without throwing,
                            // so when no app can handle the link, the matches are not collected
                            // and the payment-not-available toast shows instead.
                            if ((owner.dataBinding as ActivityExploreProDetailsBinding).collectSwitch.isChecked) {
                                //勾选了收藏
                                owner.collectAllMatch()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            activity.showToast(
                                activity.getString(R.string.payment_not_available)
                            )
                        }
                    }
                }
            }

            // This runs after every order response, whether it failed or not. When a coupon was
            // used, it reloads the coupon record and reselects it.
            if (couponId != null) {
                Net.getHdGiftMaxRecord(activity) { data ->
                    owner.selectCoupon(data)
                }
            }
        }
    }
}
