/*
 * Handles fetched vote info for the chat adapter: null info is dropped, no layout means a popup is
 * shown, and a given layout is filled in place.
 */
package com.app.alescore.fragment

import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.fastjson.JSONObject

class GetVoteNetCallback(private val voteContentLayout: ConstraintLayout?, private val adapter: FragmentChatRoomNoTranslate.MyAdapter, private val withVoteResult: String?) : Function1<JSONObject?, Unit> {
    override fun invoke(voteInfo: JSONObject?) {
        voteInfo ?: return
        if (voteContentLayout == null) {
            adapter.showVotePopup(voteInfo, withVoteResult)
        } else {
            adapter.initVotePopupUI(null, voteContentLayout, voteInfo, withVoteResult)
        }
    }
}
