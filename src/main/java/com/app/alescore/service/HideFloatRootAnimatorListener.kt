/*
 * Hides a floating root view when its hide animation ends and detaches it from the window manager.
 */
package com.app.alescore.service

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.app.alescore.widget.MyFloatRootView

class HideFloatRootAnimatorListener(
    private val view: MyFloatRootView,
    private val service: FloatService
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.INVISIBLE
        try {
            FloatService.getWindowManager(service).removeView(view)
        } catch (_: Exception) {

        }
    }

}
