package com.app.alescore.live.activity

import unnamed.ph1

internal object JoinRoomMessageCallback : (Boolean, String?) -> Unit {

    override fun invoke(success: Boolean, msgId: String?) {

        ph1.b("LiveIM", "sendJoinRoomMessage result: success=$success, msgId=$msgId")

    }

}
