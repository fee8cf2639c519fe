/*
 * Packs the match screen and a JSON payload into a no-argument callback that hands both to
 * MainActivity.handleAdvertiseLink.
 */
package com.app.alescore

import com.alibaba.fastjson.JSONObject

class AdvertiseLinkAction(private val fbActivity: FBMatchInfoActivity,private val info:
JSONObject) :
    () -> Unit {
    override fun invoke() {
        MainActivity.handleAdvertiseLink(fbActivity.activity, info)
    }
}
