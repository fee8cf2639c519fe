/*
 * Hosts FragmentExpertNewPlan in an overlay on a transparent window. The panel slides in from the
 * bottom while the backdrop color fades in. Back presses and touches on the close and background
 * views play the reverse animation before the real back runs. startActivity passes memberId and
 * sortMode as extras, and both it and finish suppress the window transition, so only these view
 * animations are seen.
 */
package com.app.alescore

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.app.alescore.fragment.FragmentExpertNewPlan
import com.dxvs.android.R
import unnamed.AppUtils

class ExpertNewPlanActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun startActivity(context: Context, memberId: Long, sort: Int) {
            val intent = Intent(context, ExpertNewPlanActivity::class.java)
            intent.putExtra("memberId", memberId)
            intent.putExtra("sortMode", sort)
            context.startActivity(intent)

            // The window transition is overridden only when the caller is an Activity; other
            // contexts keep the default.
            if (context is Activity) context.overridePendingTransition(0, 0)
        }
    }

    private val closeView: View by lazy { findViewById(R.id.closeView) }
    private val mainBackground: View by lazy { findViewById(R.id.mainBackground) }
    /**
     * Nullable, so a layout without mainView skips the slide animations.
     */
    private val mainView: View? by lazy { findViewById(R.id.mainView) }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onBackPressed() {
        // Back presses within 500ms of each other are ignored, so repeated taps do not stack exit
        // animations.
        if (AppUtils.isRapidClickWithin(500L)) return
        try {
            val animation = AnimationUtils.loadAnimation(activity, R.anim.out_to_bottom)
            animation.fillAfter = true
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    // The real back handling runs only after the exit animation ends; fillAfter
                    // keeps the panel at its end position until then.
                    super@ExpertNewPlanActivity.onBackPressed()
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            mainView?.startAnimation(animation)
            AppUtils.animateBackgroundColor(mainBackground, -0x78000000, 0x00000000, 300L, null)
        } catch (e: Exception) {
            e.printStackTrace()
            super.onBackPressed()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.act_inner_frame_layout)

        // Any touch action on closeView triggers back, and returning true consumes the event.
        closeView.setOnTouchListener { _, _ ->
            onBackPressed()
            true
        }
        mainBackground.setOnClickListener {
            onBackPressed()
        }

        // The backdrop starts transparent and animates its color over 300ms alongside the
        // slide-in.
        mainBackground.setBackgroundColor(Color.TRANSPARENT)
        val animation1 = AnimationUtils.loadAnimation(activity, R.anim.in_from_bottom)
        animation1.fillAfter = true
        mainView?.startAnimation(animation1)

        AppUtils.animateBackgroundColor(mainBackground, 0x00000000, -0x78000000, 300L, null)

        // Missing extras default to -1.
        val fragment = FragmentExpertNewPlan.newInstance(intent.getLongExtra("memberId", -1), intent.getIntExtra("sortMode", -1))
        // commitAllowingStateLoss avoids an exception if the state has already been saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.frameLayout, fragment).commitAllowingStateLoss()
    }
}
