/*
 * Records acceptance of the publish agreement as a stored boolean preference, then has the
 * chat-room fragment recheck the user's input.
 */
package com.app.alescore.fragment

import unnamed.SpHelper

class AgreePublishAction(private val translate: FragmentChatRoomNoTranslate) : Function0<Unit> {
    override fun invoke() {
        SpHelper.setBooleanPref(translate.activity, "agree_publish_agreement", true)
        translate.checkInputForUser()
    }
}
