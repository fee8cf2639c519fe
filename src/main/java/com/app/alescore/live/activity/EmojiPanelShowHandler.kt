package com.app.alescore.live.activity

import android.view.View

import com.dxvs.android.R

import unnamed.pa1

internal class EmojiPanelShowHandler(private val activity: LiveDetailActivity) : (pa1?) -> Unit {

    override fun invoke(panel: pa1?) {

        activity.isKeyboardShowing = false

        if (panel != null && panel.isShowing && panel.bindingTriggerViewId == R.id.emojiBtn) {

            activity.emojiBtn.setImageResource(R.mipmap.keyboard_icon)

            activity.isShopHiddenByInput = true

            activity.updateFloatingShopVisibility()

            activity.bqPanelView.visibility = View.VISIBLE

            if (activity.bqClick == null) {

                activity.initEmojiPanel(activity.bqPanelView)

            }

            activity.danmakuRecyclerView.postDelayed({

                activity.danmakuRecyclerView.scrollToPosition(activity.danmakuAdapter.itemCount - 1)

            }, 0)

        }

    }

}
