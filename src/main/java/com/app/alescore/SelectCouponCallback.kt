/*
 * A callback that passes the coupon data it receives, which may be null, straight to the owner's
 * selectCoupon.
 */
package com.app.alescore

import com.alibaba.fastjson.JSONObject

class SelectCouponCallback(private val owner: ExploreProDetailsActivity) : (JSONObject?) -> Unit {
    override fun invoke(data: JSONObject?) {
        owner.selectCoupon(data)
    }
}
