/*
 * Handles a vote request's result. A code other than 1 or a null result only shows a
 * request-failure toast. Otherwise a local broadcast announces the match's vote status change, and
 * the adapter refetches vote info for the same layout and result flag.
 */
package com.app.alescore.fragment

import android.content.Intent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.fastjson.JSONObject
import com.dxvs.android.R

class VoteResultCallback(private val translate: FragmentChatRoomNoTranslate, private val adapter: FragmentChatRoomNoTranslate.MyAdapter, private val voteContentLayout: ConstraintLayout?, private val withVoteResult: String?) : Function2<Int, JSONObject?, Unit> {
    override fun invoke(code: Int, result: JSONObject?) {
        if (code != 1 || result == null) {
            translate.showToast(translate.activity.getString(R.string.request_fail))
        } else {
            // Example: returnCode "0" shows vote_fail yet still falls through to the broadcast and
            // refetch below; "1" skips only the toast.
            if ("1" != result.getString("returnCode")) {
                translate.showToast(translate.activity.getString(R.string.vote_fail))
            }
            LocalBroadcastManager.getInstance(translate.activity).sendBroadcast(Intent("ACTION_MATCH_VOTE_STATUS_CHANGED").apply { putExtra("matchId", translate.id) })
            adapter.getVoteNet(voteContentLayout, withVoteResult)
        }
    }
}
