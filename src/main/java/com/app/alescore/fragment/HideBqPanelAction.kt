/*
 * Hides the bq panel: it runs the login check, restores the expression icon, makes the panel
 * invisible while it keeps its layout space, and then scrolls the list to the bottom.
 */
package com.app.alescore.fragment

import android.view.View
import com.dxvs.android.R

internal class HideBqPanelAction(private val fragment: FragmentChatRoomNoTranslate) : () -> Unit {
    override fun invoke() {
        fragment.apply {
            checkLogin()
            dataBinding.bqIv.setImageResource(R.mipmap.icon_expression)
            dataBinding.bqPanelView.visibility = View.INVISIBLE
            dataBinding.recyclerView.postDelayed({ scrollBottom() }, 0)
        }
    }
}
