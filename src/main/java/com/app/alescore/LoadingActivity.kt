/*
 * Abstract base activity that puts each subclass layout into a shared frame holding a loading
 * overlay with a spinning icon. onCreate installs that frame and starts an endless rotation. The
 * setContentView overrides then insert the subclass view into contentLayout. showLoading and
 * closeLoading only fade the overlay's alpha, and its visibility stays as onCreate set it.
 */
package com.app.alescore

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.dxvs.android.R
import unnamed.AppUtils

abstract class LoadingActivity : BaseActivity() {
    private val loadingIv: ImageView by lazy { findViewById(R.id.loadingIv) }
    private lateinit var anim: ObjectAnimator
    private val loadingView : View? by lazy { findViewById(R.id.loadingView) }
    private val contentLayout : ViewGroup? by lazy { findViewById(R.id.contentLayout) }

    /**
     * Waits 200 ms, then fades to 0 over 200 ms. If animateAlpha throws, alpha is set to 0 at
     * once. Visibility is not changed here.
     */
    override fun closeLoading() {
        val loadingView1: View? = loadingView
        loadingView1?.postDelayed({
            try {
                AppUtils.animateAlpha(loadingView1, 0.0f, 200, null)
            } catch (e: Exception) {
                loadingView1.alpha = 0.0f
            }
        }, 200)
    }

    override fun showLoading(message: String?, cancelable: Boolean) {
        // 显示loading
        loadingView?.let {
            try {
                AppUtils.animateAlpha(it,1.0f, 200 ,null)
            } catch (e: Exception) {
                it.alpha = 1.0f
            }
        }
    }

    /**
     * super.setContentView skips the overrides below, so the base layout becomes the window
     * content and the lazy lookups resolve inside it. Subclasses must call setContentView only
     * after this, because a lazy lookup keeps its first result, even a null one.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        super.setContentView(R.layout.act_loading_view)
        anim =
            ObjectAnimator.ofFloat(loadingIv, "rotation", 0f, 360f)
        anim.setDuration(2000)
        anim.setRepeatMode(ValueAnimator.RESTART)
        anim.setRepeatCount(ValueAnimator.INFINITE)
        anim.interpolator = LinearInterpolator()
        anim.start()
        // The overlay starts visible but fully transparent, so showLoading only has to raise the
        // alpha.
        loadingView?.visibility = View.VISIBLE
        loadingView?.alpha = 0.0f
    }

    override fun onDestroy() {
        // anim is lateinit. The check avoids an exception if the activity is destroyed before
        // onCreate assigned it.
        if (::anim.isInitialized) {
            anim.cancel()
        }
        super.onDestroy()
    }

    override fun setContentView(view: View?) {
        setContentView(view, null)
    }

    /**
     * The view is inflated against contentLayout with attachToRoot false, so it gets layout params
     * of that parent's type. It then goes through the null-params path, and addView keeps those
     * params.
     */
    override fun setContentView(layoutResID: Int) {
        setContentView(
            LayoutInflater.from(activity).inflate(layoutResID, contentLayout, false)
        )
    }

    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        contentLayout?.let {
            // Index 0 is removed only when more than one child is present. For example, with 1
            // child nothing is removed and the new view goes in at index 0, making 2. A later call
            // drops index 0 before inserting its view.
            if (it.childCount > 1) {
                it.removeViewAt(0)
            }
            if (view != null) {
                if (params == null) {
                    it.addView(view, 0)
                } else it.addView(view, 0, params)
            }
        }
    }
}
