/*
 * Re-enables scroll-driven animation on the match activity by setting its canAnimWithScroll flag
 * once an animation ends.
 */
package com.app.alescore

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimationEndListener(private val matchActivity: BKMatchInfoActivity): AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        matchActivity.canAnimWithScroll = true
    }
}
