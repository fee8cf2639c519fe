/*
 * Logs each vote share step and removes every child of the root view when step 1 is reported.
 */
package com.app.alescore.fragment

import android.widget.FrameLayout
import unnamed.DebugLog2

internal class VoteShareStepCallback(private val rootView: FrameLayout) : (Int) -> Unit {
    override fun invoke(step: Int) {
        DebugLog2.log("share vote step:$step")
        if (step == 1)
            rootView.removeAllViews()
    }

}
