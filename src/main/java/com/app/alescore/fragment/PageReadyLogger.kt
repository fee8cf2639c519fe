/*
 * Page-load listener for RichEditor that only logs the ready flag to DebugLog2.
 */
package com.app.alescore.fragment

import com.app.alescore.widget.RichEditor
import unnamed.DebugLog2

class PageReadyLogger : RichEditor.OnPageLoadedListener {
    override fun onPageLoaded(ready: Boolean) {
        DebugLog2.log("RichEditor isReady: $ready")
    }
}
