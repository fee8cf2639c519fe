/*
 * Mirrors whether the ok view is enabled onto the selectedIv icon. It reads the state fresh on
 * each call, so callers must invoke it after every change.
 */
package com.app.alescore.util

import android.view.View
import android.widget.ImageView
import com.dxvs.android.R

class AgreementCheckStatus(private val ok: View, private val selectedIv: ImageView) : () -> Unit {
    override fun invoke() {
        if (ok.isEnabled) {
            selectedIv.setImageResource(R.mipmap.selected_icon)
        } else {
            selectedIv.setImageResource(R.mipmap.unselected_icon)
        }
    }
}
