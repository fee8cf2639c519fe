package com.app.alescore.fragment

import android.widget.ImageView
import com.dxvs.android.R

/**
 * Resets the emoji toggle icon back to the default state.
 */
internal class ResetExpressionIconAction(private val room: FragmentChatRoom) : () -> Unit {
    override fun invoke() {
        resetBqIcon()
    }

    private fun resetBqIcon() {
        // Changes only the icon. Panel visibility and list scrolling are left untouched.
        room.requireView().findViewById<ImageView>(R.id.bqIv)
            ?.setImageResource(com.dxvs.android.R.mipmap.icon_expression)
    }
}
