package com.app.alescore

import com.alibaba.fastjson.JSONObject

/**
 * Hands the advertisement to MainActivity's link handler.
 */
class OpenAdvertiseLinkAction(
    private val matchActivity: BKMatchInfoActivity,
    private val advertise: JSONObject
) : () -> Unit {
    /**
     * Wraps the link call so it can be passed as a no-argument function.
     */
    override fun invoke() {
        MainActivity.handleAdvertiseLink(matchActivity.activity, advertise)
    }
}
