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
class YCLineProgress @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeCap = Paint.Cap.ROUND }
    private var max = 100f
    private var progress = 0f
    private var progressColor = 0xFF0082E0.toInt()
    private var bgColor = 0xFFEEEEEE.toInt()
    private var strokeWidth = 0f
    private var animator: ValueAnimator? = null

    fun setMax(max: Float) {
        this.max = max
        invalidate()
    }

    fun setProgressColor(color: Int) {
        progressColor = color
        invalidate()
    }

    fun setBgColor(color: Int) {
        bgColor = color
        invalidate()
    }

    /** Bar thickness in px; 0 (the default) uses the view's height. */
    fun setStrokeWidth(width: Float) {
        strokeWidth = width
        invalidate()
    }

    fun initProgress(progress: Float, max: Float) {
        animator?.cancel()
        this.max = max
        this.progress = progress
        invalidate()
    }

    fun setTargetProgress(target: Float) {
        animator?.cancel()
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
        val thickness = if (strokeWidth > 0) strokeWidth else (height - paddingTop - paddingBottom).toFloat()
        if (thickness <= 0) return
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        val start = paddingLeft + thickness / 2
        val end = width - paddingRight - thickness / 2
        paint.strokeWidth = thickness
        paint.color = bgColor
        canvas.drawLine(start, cy, end, cy, paint)
        val fraction = if (max > 0) (progress / max).coerceIn(0f, 1f) else 0f
        if (fraction > 0) {
            paint.color = progressColor
            canvas.drawLine(start, cy, start + (end - start) * fraction, cy, paint)
        }
    }
}
