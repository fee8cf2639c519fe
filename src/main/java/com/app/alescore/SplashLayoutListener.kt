/*
 * Once the view has been laid out, stops listening and passes its measured size to the welcome
 * screen's third-party splash-ad loader.
 */
package com.app.alescore

import android.view.View
import android.view.ViewTreeObserver

class SplashLayoutListener(private val view: View, private val activity: WelcomeActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        activity.loadThirdPartySplashAdInternal(view.width, view.height)
    }
}
