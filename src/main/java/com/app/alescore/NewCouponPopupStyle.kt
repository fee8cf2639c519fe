/*
 * Dialog styling hook that sets the text colour of the content view found by the contentTv id.
 */
package com.app.alescore

import android.widget.TextView
import com.dxvs.android.R
import unnamed.DialogBuilder

object NewCouponPopupStyle: (DialogBuilder) -> Unit {
    override fun invoke(popup: DialogBuilder) {
        val textView = popup.findViewById<TextView>(R.id.contentTv)
        // The colour is a packed ARGB int.
        textView.setTextColor(-6710887)
    }
}
