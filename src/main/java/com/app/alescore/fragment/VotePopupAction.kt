/*
 * Closes the popup if there is one, then opens the football analysis page for this fragment's id
 * with argument 1.
 */
package com.app.alescore.fragment

import com.zyyoona7.popup.EasyPopup

class VotePopupAction(private val popup: EasyPopup?, private val translate: FragmentChatRoomNoTranslate) : Function0<Unit> {
    override fun invoke() {
        popup?.dismiss()
        FragmentFootballAnalysis.showPage(translate.activity, translate.id, 1)
    }
}
