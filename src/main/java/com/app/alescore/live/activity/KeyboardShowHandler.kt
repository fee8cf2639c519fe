/*
 * When the soft keyboard opens, sets the keyboard flag, resets the emoji button icon, hides the
 * emoji panel and floating shop, then scrolls the danmaku list to its end.
 */
package com.app.alescore.live.activity

import android.view.View

import com.dxvs.android.R

internal class KeyboardShowHandler(private val activity: LiveDetailActivity) : () -> Unit {

    override fun invoke() {

        activity.isKeyboardShowing = true

        activity.emojiBtn.setImageResource(R.mipmap.icon_expression)

        // INVISIBLE rather than GONE keeps the panel's layout space.
        activity.bqPanelView.visibility = View.INVISIBLE

        activity.isShopHiddenByInput = true

        activity.updateFloatingShopVisibility()

        activity.danmakuRecyclerView.postDelayed({

            activity.danmakuRecyclerView.scrollToPosition(activity.danmakuAdapter.itemCount - 1)

        }, 0)

    }

}
