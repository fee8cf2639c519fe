/*
 * Handles the result of a vote share request. For non-null info it builds a hidden share header
 * inside the fragment's voteShareRootView, fills it from the info, and later hands it with the
 * vote layout to UI.shareVoteImage. A null info does nothing.
 */
package com.app.alescore.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.fastjson.JSONObject
import com.app.alescore.util.UI
import com.dxvs.android.R

class VoteShareClickCallback(
    private val fragment: FragmentChatRoomNoTranslate,
    private val voteContentLayout: ConstraintLayout
) : (JSONObject?) -> Unit {
    override fun invoke(info: JSONObject?) {
        if (info != null) {
            val mShareRootView = fragment.findViewById(
                R.id.voteShareRootView
            ) as FrameLayout
            // INVISIBLE, not GONE, keeps the root in layout so the inflated header is still
            // measured while not drawn.
            mShareRootView.visibility = View.INVISIBLE
            // With attachToRoot true, inflate returns the root, so the lookup searches the whole
            // share root.
            val headContent = LayoutInflater.from(fragment.activity).inflate(
                R.layout.layout_match_share_head_content_hide,
                mShareRootView,
                true
            ).findViewById<ConstraintLayout>(R.id.headContentHide)
            if (headContent != null) {
                val voteLayout: ConstraintLayout = voteContentLayout
                UI.fillHeadContentHide(headContent, info)
                // Posting defers the capture to a later UI-thread message, after the header has
                // been inflated and filled.
                headContent.post {
                    UI.shareVoteImage(
                        fragment.activity,
                        info.getString("homeName"),
                        info.getString("awayName"),
                        info.getLongValue("matchTimeInMillis"),
                        headContent,
                        voteLayout,
                        VoteShareStepCallback(mShareRootView)
                    )
                }
            }
        }
    }
}
