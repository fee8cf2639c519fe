/*
 * Draws a circular progress ring: a shadowed background disc, an inner disc, a gradient arc and
 * round dots at the arc's start and end. onMeasure fits a square, mRect, centred in the padded
 * area, and onDraw derives three nested rectangles from it on every frame. All styling properties
 * call invalidate when set, and progress is clamped to 0..1. One Paint is reused for every step,
 * so each step sets its own style, colour and shader before drawing.
 */
package com.app.alescore.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View

class YCCircleProgressView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {

    private var paint = Paint()
    /**
     * Square drawing bounds computed in onMeasure; it stays empty until the first measure pass.
     */
    private var mRect = RectF()

    /**
     * Used both as the blur radius and as the inset from mRect, so the blur stays inside the
     * view's bounds.
     */
    var shadowRadius = 10f
        set(value) {
            field = value
            invalidate()
        }

    var shadowColor = Color.argb(64, 0, 0, 0)
        set(value) {
            field = value
            invalidate()
        }

    /**背景色*/
    var progressBgColor = Color.argb(255, 178, 224, 225)
        set(value) {
            field = value
            invalidate()
        }

    /**进度条宽度*/
    var progressSize = 20f
        set(value) {
            field = value
            invalidate()
        }

    var centerColor = Color.WHITE
        set(value) {
            field = value
            invalidate()
        }

    /**起始角度*/
    var startAngle = -90f
        set(value) {
            field = value
            invalidate()
        }

    /**进度颜色数组*/
    var progressColorArray = intArrayOf(
        Color.argb(255, 6, 145, 172),
        Color.argb(255, 0, 118, 187),
        Color.argb(255, 6, 145, 172),
        Color.argb(255, 0, 118, 187),
        Color.argb(255, 6, 145, 172)
    )
        set(value) {
            field = value
            invalidate()
        }

    /**当前进度数值区域颜色*/
    var progressValueColor = Color.WHITE
        set(value) {
            field = value
            invalidate()
        }

    /**进度数据*/
    var progress: Float = 0f
        set(value) {
            // Clamps the value into 0..1, e.g. 1.3 becomes 1 and -0.2 becomes 0.
            field = if (value < 0) 0f else if (value > 1) 1f else value
            invalidate()
        }

    private val contentRect = RectF()
    private val centerRect = RectF()
    private val progressRect = RectF()

    init {
        // Forces software rendering for this view so the shadow layer set on the background circle
        // is drawn.
        setLayerType(LAYER_TYPE_SOFTWARE, null) // Disable hardware acceleration

        paint.isAntiAlias = true
        paint.isDither = true
        // Shows a quarter-filled ring in the layout editor preview.
        if (isInEditMode) {
            progress = 0.25f
        }
    }

    @SuppressLint("DrawAllocation")
    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Apply shadow only to background circle
        contentRect.apply {
            left = mRect.left + shadowRadius
            top = mRect.top + shadowRadius
            right = mRect.right - shadowRadius
            bottom = mRect.bottom - shadowRadius
        }
        paint.apply {
            style = Paint.Style.FILL
            color = progressBgColor
            setShadowLayer(shadowRadius, 0f, 0f, shadowColor)
        }
        canvas.drawCircle(
            contentRect.centerX(), contentRect.centerY(), contentRect.width() / 2f, paint
        )

        // Reset shadow for other elements
        paint.clearShadowLayer()

        // With progressSize 20 this is 30..170, a disc of radius 70, which leaves a 20-pixel ring
        // of background colour around it.
        centerRect.apply {
            left = contentRect.left + progressSize
            top = contentRect.top + progressSize
            right = contentRect.right - progressSize
            bottom = contentRect.bottom - progressSize
        }
        paint.apply {
            style = Paint.Style.FILL
            color = centerColor
        }
        canvas.drawCircle(
            centerRect.centerX(), centerRect.centerY(), centerRect.width() / 2f, paint
        )

        // A stroke is centred on its path, so the inset is half the stroke width. progressRect is
        // 20..180 (radius 80), and a 20-wide stroke covers exactly radii 70..90, the visible ring.
        val offset = progressSize / 2f
        progressRect.apply {
            left = contentRect.left + offset
            top = contentRect.top + offset
            right = contentRect.right - offset
            bottom = contentRect.bottom - offset
        }
        paint.apply {
            style = Paint.Style.STROKE
            strokeWidth = progressSize
        }
        // The sweep gradient starts at the 3 o'clock direction. Rotating it by startAngle makes
        // the first colour begin where the arc begins, at the top for the default -90.
        val shader = SweepGradient(
            progressRect.centerX(), progressRect.centerY(), progressColorArray, null
        ).apply {
            val matrix = Matrix()
            matrix.setRotate(
                startAngle, progressRect.centerX(), progressRect.centerY()
            )
            setLocalMatrix(matrix)
        }
        paint.shader = shader
        // Example: progress 0.25 sweeps 90 degrees clockwise, from -90 (top) to 0 (3 o'clock).
        canvas.drawArc(
            progressRect, startAngle, 360f * progress, false, paint
        )

        // The shader is cleared so the dots below are filled with plain colours.
        paint.shader = null

        // Each dot is drawn at angle 0 (progressRect.right, centre y) after rotating the canvas
        // about the centre, which places it on the stroke's centre line. Its radius is half the
        // stroke, so it matches the ring width like a round cap.
        if (progress > 0) {
            paint.style = Paint.Style.FILL
            paint.color = progressColorArray[0]
            canvas.rotate(startAngle, contentRect.centerX(), contentRect.centerY())
            //进度开始位置
            canvas.drawCircle(
                progressRect.right, progressRect.centerY(), offset, paint
            )
            // Undoes the rotation so that the end dot's rotation is applied from an unrotated
            // canvas.
            canvas.rotate(-startAngle, contentRect.centerX(), contentRect.centerY())
            //进度结束位置
            val end = startAngle + 360f * progress
            paint.apply {
                style = Paint.Style.FILL
                color = progressValueColor
            }
            canvas.rotate(end, contentRect.centerX(), contentRect.centerY())
            canvas.drawCircle(
                progressRect.right, progressRect.centerY(), offset, paint
            )
            //还原画布
            canvas.rotate(-end, contentRect.centerX(), contentRect.centerY())
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val contentWidth = measuredWidth - paddingLeft - paddingRight
        val contentHeight = measuredHeight - paddingTop - paddingBottom
        // A wider area centres the square horizontally: a 300x200 content area with no padding
        // gives left 50 and a side of 200.
        if (contentWidth > contentHeight) {
            val left = paddingLeft + (contentWidth - contentHeight) / 2.0f
            val top = paddingTop.toFloat()
            mRect.apply {
                this.left = left
                this.top = top
                right = left + contentHeight
                bottom = top + contentHeight
            }
        } else {
            val left = paddingLeft.toFloat()
            val top = paddingTop + (contentHeight - contentWidth) / 2.0f
            mRect.apply {
                this.left = left
                this.top = top
                right = left + contentWidth
                bottom = top + contentWidth
            }
        }
    }
}
