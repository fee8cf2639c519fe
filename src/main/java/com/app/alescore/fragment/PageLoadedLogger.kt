/*
 * Writes each RichEditor page-loaded callback, with its ready flag, to the debug log.
 */
package com.app.alescore.fragment

import com.app.alescore.widget.RichEditor
import unnamed.DebugLog2

class PageLoadedLogger() : RichEditor.OnPageLoadedListener{
    override fun onPageLoaded(isReady: Boolean) {
        DebugLog2.log("RichEditor isReady: " + isReady)
    }
}
