package com.app.alescore.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet

/**
 * YCLineProgress drawn as a ring: the share progress/max runs clockwise from the top in the progress
 * colour over a ring in the background colour.
 */
class YCCircleProgress @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : YCLineProgress(context, attributeSet, defStyleAttr) {

    private var strokeWidth = 4 * resources.displayMetrics.density
    private val oval = RectF()

    /** Ring thickness in px. */
    fun setStrokeWidth(width: Float) {
        strokeWidth = width
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val size = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom)
        if (size <= 0) return
        val half = strokeWidth / 2
        val left = paddingLeft + (width - paddingLeft - paddingRight - size) / 2f
        val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2f
        oval.set(left + half, top + half, left + size - half, top + size - half)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        paint.color = trackColor
        canvas.drawArc(oval, 0f, 360f, false, paint)
        if (fraction > 0) {
            paint.color = fillColor
            canvas.drawArc(oval, -90f, 360f * fraction, false, paint)
        }
    }
}
