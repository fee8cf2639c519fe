/*
 * Handles a panel change by clearing the keyboard flag and, only when the shown panel is the one
 * bound to the emoji button, swapping the button to a keyboard icon, hiding the floating shop and
 * showing the emoji panel.
 */
package com.app.alescore.live.activity

import android.view.View

import com.dxvs.android.R

import com.effective.android.panel.view.panel.IPanelView

internal class EmojiPanelShowHandler(private val activity: LiveDetailActivity) : (IPanelView?) -> Unit {

    override fun invoke(panel: IPanelView?) {

        activity.isKeyboardShowing = false

        if (panel != null && panel.isShowing && panel.bindingTriggerViewId == R.id.emojiBtn) {

            activity.emojiBtn.setImageResource(R.mipmap.keyboard_icon)

            activity.isShopHiddenByInput = true

            activity.updateFloatingShopVisibility()

            activity.bqPanelView.visibility = View.VISIBLE

            // The emoji panel is set up lazily, on the first show while bqClick is still null.
            if (activity.bqClick == null) {

                activity.initEmojiPanel(activity.bqPanelView)

            }

            // Posting defers the scroll until after layout, keeping the newest danmaku in view.
            activity.danmakuRecyclerView.postDelayed({

                activity.danmakuRecyclerView.scrollToPosition(activity.danmakuAdapter.itemCount - 1)

            }, 0)

        }

    }

}
