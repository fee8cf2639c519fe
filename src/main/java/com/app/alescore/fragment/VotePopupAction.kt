package com.app.alescore.fragment

import unnamed.hv

class VotePopupAction(private val popup: hv?, private val translate: FragmentChatRoomNoTranslate) : Function0<Unit> {
    override fun invoke() {
        // Closes the popup, if any, before opening the analysis page.
        popup?.dismiss()
        FragmentFootballAnalysis.showPage(translate.activity, translate.id, 1)
    }
}
