/*
 * Animator listener whose end callback only calls the empty adapter default, so it takes no
 * action.
 */
package com.app.alescore

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class EmptyAnimatorListener : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
    }
}
