/*
 * Logs the send result and message id of the follow-anchor IM message; nothing else happens.
 */
package com.app.alescore.live.activity

import unnamed.DebugLog2

internal object FollowAnchorMessageCallback : (Boolean, String?) -> Unit {

    override fun invoke(success: Boolean, msgId: String?) {

        DebugLog2.log("LiveIM", "sendFollowAnchorMessage result: success=$success, msgId=$msgId")

    }

}
