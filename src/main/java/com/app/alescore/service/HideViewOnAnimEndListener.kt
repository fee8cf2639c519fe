/*
 * Hides a view once its animation ends, then removes it from the window manager.
 */
package com.app.alescore.service

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class HideViewOnAnimEndListener(
    private val view: View,
    private val service: FloatService
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // It is hidden first, so a removal that throws, and is ignored, still leaves it unseen.
        view.visibility = View.INVISIBLE
        try {
            FloatService.getWindowManager(service).removeView(view)
        } catch (_: Exception) {
        }
    }
}
