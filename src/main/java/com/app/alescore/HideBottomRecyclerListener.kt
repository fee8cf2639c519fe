/*
 * Animator listener that makes the screen's bottomRecycler invisible once the animation ends;
 * INVISIBLE keeps the view's layout space while hidden.
 */
package com.app.alescore

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class HideBottomRecyclerListener(private val activity: FBMatchInfoActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        activity.dataBinding.bottomRecycler.visibility = View.INVISIBLE
    }
}
