/*
 * A dialog setup hook that makes the ok button text fake bold and invalidates the button so it is
 * redrawn with that paint.
 */
package com.app.alescore.fragment

import android.widget.TextView
import com.dxvs.android.R
import unnamed.DialogBuilder

internal object MuteDialogBoldOk : (DialogBuilder) -> Unit {
    override fun invoke(dialog: DialogBuilder) {
        dialog.findViewById<TextView>(R.id.ok).apply {
            paint.isFakeBoldText = true
            invalidate()
        }
    }

}
