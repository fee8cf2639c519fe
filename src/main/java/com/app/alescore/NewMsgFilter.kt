/*
 * Predicate for incoming messages that returns false for every message unless the chat room's
 * msgMode is 1.
 */
package com.app.alescore

import com.alibaba.fastjson.JSONObject

class NewMsgFilter(private val barChatRoom: BarChatRoomActivity) :
    (JSONObject) -> Boolean {
    // In mode 1 only messages not sent by the current member pass
    override fun invoke(it: JSONObject): Boolean {
        return if (barChatRoom.msgMode == 1) {
            val userInfo = barChatRoom.info;
            // When info is null, fromMe is false, so every message passes.
            val fromMe =
                userInfo != null && it.getLongValue("memberId") == userInfo.getLongValue(
                    "memberId"
                );
            !fromMe;
        } else {
            false;
        }
    }
}
