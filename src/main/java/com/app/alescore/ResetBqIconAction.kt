/*
 * Callback that sets bqIv back to the expression icon in place of the keyboard icon.
 */
package com.app.alescore

import com.dxvs.android.R

class ResetBqIconAction(private val barChatRoom: BarChatRoomActivity) : () -> Unit {
    override fun invoke() {
        barChatRoom.dataBinding.bqIv.setImageResource(R.mipmap.icon_expression)
    }
}
