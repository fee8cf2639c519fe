/*
 * Hides a view at the end of its animation and removes it from the service's window manager.
 */
package com.app.alescore.service

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class HideViewAnimatorListener(private val view: View, private val service: FloatService) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.INVISIBLE
        // A failed removal is ignored.
        try {
            FloatService.getWindowManager(service).removeView(view)
        } catch (_: Exception) {
        }
    }
}
