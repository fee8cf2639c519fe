/*
 * Animator listener that hides the main screen's refresh bubble once its animation finishes.
 */
package com.app.alescore

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.app.alescore.databinding.ActMainBinding

class HideRefreshBubbleListener(private val activity: MainActivity) : AnimatorListenerAdapter() {
    /**
     * GONE also frees the bubble's layout space; the cast requires the activity's binding to be
     * ActMainBinding.
     */
    override fun onAnimationEnd(animation: Animator) {
        (activity.dataBinding as ActMainBinding).refreshBubble.visibility = View.GONE
    }
}
