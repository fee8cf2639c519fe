/*
 * Animator listener that sets the match screen's canAnimWithScroll flag to true when its animation
 * ends.
 */
package com.app.alescore

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class EnableScrollAnimListener(private val activity: FBMatchInfoActivity) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.canAnimWithScroll = true
    }
}
