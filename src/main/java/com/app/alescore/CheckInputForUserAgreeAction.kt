/*
 * Saves the agreement preference before rerunning the input check, so the check sees acceptance.
 */
package com.app.alescore

import unnamed.SpHelper

class CheckInputForUserAgreeAction(private val barChat: BarChatRoomActivity): () -> Unit {
    override fun invoke() {
        SpHelper.setBooleanPref(barChat.activity, "agree_publish_agreement", true)
        barChat.checkInputForUser()
    }
}
