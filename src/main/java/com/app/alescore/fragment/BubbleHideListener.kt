/*
 * Hides a BubbleView by setting it to GONE once an animation it listens to ends; start and repeat
 * events are ignored.
 */
package com.app.alescore.fragment

import android.view.View
import android.view.animation.Animation
import pw.xiaohaozi.bubbleview.BubbleView

class BubbleHideListener(private val bubble: BubbleView) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {

    }

    override fun onAnimationEnd(animation: Animation) {
        bubble.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation) {

    }

}
