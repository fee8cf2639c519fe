/*
 * Restores the bqIv button to the expression icon without changing the panel's visibility.
 */
package com.app.alescore.fragment

import com.dxvs.android.R

internal class ResetBqIconAction(private val fragment: FragmentChatRoomNoTranslate) : () -> Unit {
    override fun invoke() {
        fragment.dataBinding.bqIv.setImageResource(R.mipmap.icon_expression)
    }

}
