/*
 * Works as a no-argument callback. It calls checkLogin on the room, sets the bqIv icon back to the
 * expression image, makes bqPanelView invisible when it exists and posts a scroll to the bottom of
 * the message list.
 */
package com.app.alescore.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.dxvs.android.R
import com.effective.android.panel.view.panel.PanelView

/**
 * Hides the emoji panel, resets the toggle icon and scrolls the
 * message list to the bottom.
 */
internal class HidePanelAction(private val room: FragmentChatRoom) : () -> Unit {
    override fun invoke() {
        hidePanel()
    }

    private fun hidePanel() {
        room.checkLogin()
        room.requireView().findViewById<ImageView>(R.id.bqIv)
            ?.setImageResource(com.dxvs.android.R.mipmap.icon_expression)
        val bqPanelView = room.requireView().findViewById<PanelView>(R.id.bqPanelView)
        if (bqPanelView != null) {
            // INVISIBLE hides the panel but keeps its layout space, unlike GONE.
            bqPanelView.visibility = View.INVISIBLE
        }
        // With a delay of 0, the scroll still waits until work already queued on the view has run.
        room.requireView().findViewById<ViewGroup>(R.id.recyclerView)?.postDelayed({
            room.scrollBottom()
        }, 0L)
    }
}
