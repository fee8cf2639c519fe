/*
 * Logs the send result and message id of the join-room IM message; nothing else happens.
 */
package com.app.alescore.live.activity

import unnamed.DebugLog2

internal object JoinRoomMessageCallback : (Boolean, String?) -> Unit {

    override fun invoke(success: Boolean, msgId: String?) {

        DebugLog2.log("LiveIM", "sendJoinRoomMessage result: success=$success, msgId=$msgId")

    }

}
