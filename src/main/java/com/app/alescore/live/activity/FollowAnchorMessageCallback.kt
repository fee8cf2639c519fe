package com.app.alescore.live.activity

import unnamed.ph1

internal object FollowAnchorMessageCallback : (Boolean, String?) -> Unit {

    override fun invoke(success: Boolean, msgId: String?) {

        ph1.b("LiveIM", "sendFollowAnchorMessage result: success=$success, msgId=$msgId")

    }

}
