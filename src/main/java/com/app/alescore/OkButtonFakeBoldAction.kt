/*
 * Dialog setup step that draws the ok button's text in fake bold, then invalidates the view so it
 * redraws.
 */
package com.app.alescore

import android.widget.TextView
import com.dxvs.android.R
import unnamed.DialogBuilder

object OkButtonFakeBoldAction: (DialogBuilder) -> Unit {
    override fun invoke(builder: DialogBuilder) {
        val ok = builder.findViewById<TextView>(R.id.ok)
        ok.paint.isFakeBoldText = true
        ok.invalidate()
    }
}
