/*
 * Draws an image centred in the view with a stroked rim circle around it, plus a halo ring that
 * grows outward and fades while an animation runs. onMeasure derives the square side `size` and
 * defaults the image width from it. onDraw reads the colour and width fields and `animProgress`.
 * The animator created by startAnim updates `animProgress` and redraws on each frame. stopAnim
 * discards the animator, and the window attach and detach callbacks cancel or restart it.
 */
package com.app.alescore.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import unnamed.ChartScale

class AnimCircleLogoView: ConstraintLayout{

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes){
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle){
        init(context)
    }

    /**
     * Side length from ChartScale.squareSide of the measured width and height. Set in onMeasure
     * and used for the default image width and the halo's outer limit.
     */
    private var size : Int = 0
    /**
     * Assigned in init before any setter can run; the imageSize setter writes into it, so it must
     * exist first.
     */
    private lateinit var imageLayoutParams: LayoutParams
    val imageView by lazy { ImageView(context) }
    /**
     * A value of 0 or less means unset, so onMeasure replaces it with 70% of `size`. Height
     * follows the width through the 1:1 ratio.
     */
    var imageSize = 0
        set(value) {
            field = value
            imageLayoutParams.width = value
            imageView.requestLayout()
        }

    private val paint : Paint = Paint()
    var haloColor : Int = 0xFFFE3844.toInt()
    set(value) {
        field = value
        // The halo fades toward this fully transparent copy of the colour, so the hue stays the
        // same while alpha drops.
        haleTransparentColor = Color.argb(0,Color.red(value),Color.green(haloColor),Color.blue(haloColor))
        invalidate()
    }
    var haloWidth = 1f
    set(value) {
        field = value
        invalidate()
    }
    var rimColor : Int = 0xFF00FF00.toInt()
    set(value) {
        field = value
        invalidate()
    }
    var rimWidth = 1f
    set(value) {
        field = value
        invalidate()
    }
    /**
     * Also pushed into a running animator so the change takes effect without a restart.
     */
    var animDuration = 2000L
    set(value) {
        field = value
        anim?.duration = value
    }
    private var anim : ValueAnimator? = null
    private var animProgress = 0f
    /**
     * Starts as the transparent form of the default halo colour, matching what the setter would
     * compute.
     */
    private var haleTransparentColor = Color.argb(0,Color.red(0xFFFE3844.toInt()),Color.green(0xFFFE3844.toInt()),Color.blue(0xFFFE3844.toInt()))
    private fun init(context: Context){
        // ViewGroups skip onDraw by default; without this, neither the rim nor the halo would be
        // drawn.
        setWillNotDraw(false)
        // Width 0 with all four edges tied to the parent plus a 1:1 ratio keeps the image square
        // and centred.
        imageLayoutParams = LayoutParams(imageSize,0).apply {
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            dimensionRatio = "1:1"
        }
        addView(imageView,imageLayoutParams)
        paint.isAntiAlias = true
    }

    /**
     * Remains true after detach, because onDetachedFromWindow cancels the animator but keeps the
     * reference.
     */
    val isAnimRunning : Boolean
    get() = anim != null

    override fun onDraw(canvas: Canvas) {
        val centerX = this.width * 0.5f
        val centerY = this.height * 0.5f
        // Half the stroke is truncated to an int, so rimWidth 3 gives 140 * 0.5 + 1 = 71 for
        // imageSize 140.
        val rimRadius: Float = imageSize * 0.5f + (rimWidth * 0.5f).toInt()
        //Draw Image Rim
        paint.color = rimColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = rimWidth
        canvas.drawCircle(centerX,centerY,rimRadius, paint)
        anim?.let {
            // Distance the halo may travel so its stroke stays one pixel inside the square. For
            // size 200, rimRadius 70 and haloWidth 1: 100 - 0.5 - 1 - 70 = 28.5.
            val haloOutlineRadius : Float = size * 0.5f - haloWidth * 0.5f -1 - rimRadius
            //Draw Image Halo
            val blendedColor = ColorUtils.blendARGB(haloColor, haleTransparentColor, animProgress)
            paint.color = blendedColor
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = haloWidth
            // Grows linearly with progress. At 0.5 with the numbers above, the radius is 70 +
            // 14.25 = 84.25 and the colour is half faded.
            val haloRadius = rimRadius + haloOutlineRadius * animProgress
            canvas.drawCircle(
                centerX,
                centerY,
                haloRadius,
                paint
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        size = ChartScale.squareSide(measuredWidth,measuredHeight)
        if (imageSize <= 0){
            imageSize = (size * 0.7f).toInt()
        }
    }

    fun startAnim(){
        // Keeps a single animator, so repeated calls don't stack update listeners.
        if (anim!=null){return}
        anim = ValueAnimator.ofFloat(0f,1f)
        anim!!.apply {
            duration = animDuration
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            addUpdateListener {
                animProgress = it.animatedFraction
                invalidate()
            }
            currentPlayTime = (animDuration * animProgress).toLong()
            start()
        }
    }

    fun stopAnim(){
        // Clearing the reference also hides the halo on the next draw, since onDraw only paints it
        // when `anim` is non-null.
        anim?.cancel()
        anim = null
        animProgress = 0f
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts an animator that was cancelled on detach, because a cancelled animator reports
        // not started.
        anim?.let { if (!it.isStarted) it.start() }
    }

    override fun onDetachedFromWindow() {
        anim?.cancel()
        super.onDetachedFromWindow()
    }
}
