/*
 * Runs checkLogin, resets bqIv to the expression icon, hides the expression panel while it keeps
 * its space, then scrolls to the bottom.
 */
package com.app.alescore

import android.view.View
import com.dxvs.android.R

class ScrollToBottomAction(private val barChatRoom: BarChatRoomActivity) : () -> Unit {

    override fun invoke() {


        barChatRoom.checkLogin()
        barChatRoom.dataBinding.bqIv.setImageResource(R.mipmap.icon_expression)
        barChatRoom.dataBinding.bqPanelView.visibility = View.INVISIBLE
        // Posting defers scrollBottom to a later turn of the message queue.
        barChatRoom.dataBinding.recyclerView.postDelayed(
            { barChatRoom.scrollBottom() },
            0
        )
    }
}
