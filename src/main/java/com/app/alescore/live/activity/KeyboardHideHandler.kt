/*
 * When the soft keyboard hides, clears the keyboard flag, restores the expression icon and lets
 * the floating shop show again.
 */
package com.app.alescore.live.activity

import com.dxvs.android.R

internal class KeyboardHideHandler(private val activity: LiveDetailActivity) : () -> Unit {

    override fun invoke() {

        activity.isKeyboardShowing = false

        activity.emojiBtn.setImageResource(R.mipmap.icon_expression)

        activity.isShopHiddenByInput = false

        activity.updateFloatingShopVisibility()

    }

}
