/*
 * When the panel now showing is the one bound to the bqIv trigger, it runs the fragment's login
 * check, switches the icon to the keyboard image, shows the bq panel and scrolls to the bottom.
 */
package com.app.alescore.fragment

import android.view.View
import com.dxvs.android.R
import com.effective.android.panel.view.panel.IPanelView

internal class BqPanelSwitchListener(private val fragment: FragmentChatRoomNoTranslate) :
    (IPanelView?) -> Unit {
    override fun invoke(panel: IPanelView?) {
        // Null panels are ignored.
        panel?.also {
            if (it.isShowing && it.bindingTriggerViewId == R.id.bqIv) {
                fragment.apply {
                    checkLogin()
                    dataBinding.bqIv.setImageResource(R.mipmap.keyboard_icon)
                    dataBinding.bqPanelView.apply {
                        visibility = View.VISIBLE
                        // The panel view is set up only on its first show, detected by bqClick
                        // still being null.
                        if (bqClick == null) initBQPanelView(this)
                    }
                    dataBinding.recyclerView.postDelayed({ scrollBottom() }, 0)
                }
            }
        }
    }

}
