package com.app.alescore

import android.view.View
import com.dxvs.android.R
import com.effective.android.panel.view.panel.IPanelView

class PanelShowingAction(private val barChatRoom: BarChatRoomActivity) : (IPanelView?) -> Unit {

    override fun invoke(panel: IPanelView?) {
        panel?.also {
            // Reacts only while the panel is showing and bound to bqIv. Any other trigger or a
            // null panel does nothing.
            if (it.isShowing && it.getBindingTriggerViewId() == R.id.bqIv) {
                barChatRoom.checkLogin()
                barChatRoom.dataBinding.bqIv.setImageResource(R.mipmap.keyboard_icon)
                val gdPanelView =
                    barChatRoom.dataBinding.bqPanelView
                gdPanelView.visibility = View.VISIBLE
                // A null bqClick means the panel was never built, so it is set up on first show
                // only.
                if (barChatRoom.bqClick == null) {
                    barChatRoom.initBQPanelView(gdPanelView)
                }
                // Posted so the scroll follows the panel becoming visible.
                barChatRoom.dataBinding.recyclerView.postDelayed(
                    { barChatRoom.scrollBottom() },
                    0
                )
            }
        }

    }
}
