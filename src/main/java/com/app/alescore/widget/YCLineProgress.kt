/*
 * Draws a progress bar whose filled share is progress over max, clamped to 0..1 by fraction.
 * YCCircleProgress reuses fraction, paint and both colours to draw a ring instead. Each setter
 * changes one value and invalidates so onDraw repaints with it. setTargetProgress drives progress
 * through a ValueAnimator that invalidates on every frame, and both it and initProgress cancel any
 * running animation before writing progress.
 */
package com.app.alescore.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A horizontal bar: the share progress/max is filled from the left in the progress colour over the
 * background colour. setTargetProgress moves the fill there in a short animation; initProgress sets
 * it at once.
 */
open class YCLineProgress @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {

    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeCap = Paint.Cap.ROUND }
    private var max = 100f
    private var progress = 0f
    protected var fillColor = 0xFF0082E0.toInt()
    protected var trackColor = 0xFFEEEEEE.toInt()
    private var animator: ValueAnimator? = null

    /** The filled share, 0 to 1. */
    protected val fraction: Float
        get() = if (max > 0) (progress / max).coerceIn(0f, 1f) else 0f

    fun setMax(max: Float) {
        this.max = max
        invalidate()
    }

    fun setProgressColor(color: Int) {
        fillColor = color
        invalidate()
    }

    fun setBgColor(color: Int) {
        trackColor = color
        invalidate()
    }

    fun initProgress(progress: Float, max: Float) {
        // Cancelled first so a running animation cannot overwrite the value just set on its next
        // frame.
        animator?.cancel()
        this.max = max
        this.progress = progress
        invalidate()
    }

    fun setTargetProgress(target: Float) {
        animator?.cancel()
        // Starts from the current progress, which mid-animation is the last animated value, so a
        // new target continues smoothly: at 40 heading to 80, setting 20 animates from 40 down to
        // 20.
        animator = ValueAnimator.ofFloat(progress, target).apply {
            duration = 500
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        val thickness = (height - paddingTop - paddingBottom).toFloat()
        if (thickness <= 0) return
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        // Line ends are inset by half the thickness because round caps reach that far past each
        // end. With width 200, height 10 and no padding, the track runs from 5 to 195, and
        // fraction 0.5 fills it from 5 to 100.
        val start = paddingLeft + thickness / 2
        val end = width - paddingRight - thickness / 2
        paint.strokeWidth = thickness
        paint.color = trackColor
        canvas.drawLine(start, cy, end, cy, paint)
        // At zero nothing is drawn over the track.
        if (fraction > 0) {
            paint.color = fillColor
            canvas.drawLine(start, cy, start + (end - start) * fraction, cy, paint)
        }
    }
}
