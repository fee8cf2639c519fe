package com.app.alescore.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.dxvs.android.R
import com.effective.android.panel.view.panel.PanelView
import unnamed.TriggerPanel

/**
 * Reacts to panel visibility changes: when the emoji panel is
 * shown it switches the toggle icon to keyboard and builds panel
 * items lazily on first open.
 */
internal class PanelShowListener(private val room: FragmentChatRoom) : (TriggerPanel?) -> Unit {
    override fun invoke(panel: TriggerPanel?) {
        onPanelShown(panel)
    }

    private fun onPanelShown(panel: TriggerPanel?) {
        // Hide events, and panels bound to any other trigger view, are ignored.
        if (panel != null && panel.isShowing() && panel.getBindingTriggerViewId() == com.dxvs.android.R.id.bqIv) {
            room.checkLogin()
            room.requireView().findViewById<ImageView>(R.id.bqIv)
                ?.setImageResource(com.dxvs.android.R.mipmap.keyboard_icon)
            val bqPanelView = room.requireView().findViewById<PanelView>(R.id.bqPanelView)
            if (bqPanelView != null) {
                bqPanelView.visibility = View.VISIBLE
                // bqClick doubles as the built marker. The panel grid is built only while it is
                // null.
                if (room.bqClick == null) {
                    room.initBQPanelView(bqPanelView)
                }
            }
            // Deferred through the message queue so the scroll runs after the panel is made
            // visible.
            room.requireView().findViewById<ViewGroup>(R.id.recyclerView)?.postDelayed({
                room.scrollBottom()
            }, 0L)
        }
    }
}
