/*
 * Animator listener that makes the chat room's bottom action view invisible once the animation
 * ends; INVISIBLE keeps its layout space.
 */
package com.app.alescore

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.app.alescore.databinding.ActBarChatRoomBinding

class BarChatHideBottomActionListener(private val activity: BarChatRoomActivity): AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        val dataBind = activity.dataBinding as ActBarChatRoomBinding
        dataBind.bottomActionView.visibility = View.INVISIBLE
    }
}
