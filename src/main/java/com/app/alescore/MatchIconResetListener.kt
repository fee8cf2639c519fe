/*
 * Animator listener that sets the match tab icon's rotation back to zero when its animation ends.
 */
package com.app.alescore

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.app.alescore.databinding.ActMainBinding

class MatchIconResetListener(private val activity: MainActivity) : AnimatorListenerAdapter() {
    /**
     * Android also calls this after a cancel, so a cancelled spin leaves the icon upright too.
     */
    override fun onAnimationEnd(animation: Animator) {
        (activity.dataBinding as ActMainBinding).matchIcon.rotation = 0f
    }
}
