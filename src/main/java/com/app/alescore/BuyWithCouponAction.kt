/*
 * A callback with no arguments that starts the owner's purchase with the coupon id it was built
 * with.
 */
package com.app.alescore

class BuyWithCouponAction(private val owner: ExploreProDetailsActivity, private val couponId: Long?) : () -> Unit {
    override fun invoke() {
        owner.buy(couponId)
    }
}
