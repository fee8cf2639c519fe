/*
 * Draws a mirrored area chart in which each value in the data list is plotted above a centre line
 * when positive (red fill) or below it when negative (blue fill), over four tinted bands, with
 * grid lines and index labels along the top. Event objects passed to setEventList are grouped by
 * their elapsedTime string and drawn as icons, in a strip above the chart when home is 1 and in a
 * strip below it otherwise. Setters and data calls only store state and invalidate, and onDraw
 * recomputes all geometry on every pass. The time-line animation methods pulse the alpha of a
 * vertical line drawn at the last data point.
 */
package com.app.alescore.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.dxvs.android.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.abs
import unnamed.AppUtils

class MatchChartView: View {

    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    /**
     * The label paint is set up once here and reused for the column index labels and for the
     * max/zero value labels.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        labelPaint.isAntiAlias = true
        labelPaint.textSize = AppUtils.spToPx(context, 10f).toFloat()
        labelPaint.color = 0xff999999.toInt()
    }

    var labelStep: Int = 1
        set(value) {
            // Non-positive steps become 1 so that the i % labelStep test in onDraw never divides
            // by zero.
            field = if (value <= 0) 1 else value
            invalidate()
        }

    /**
     * Lower bound on the column count: with 5 values and minColumns 90, the axis spans 90 columns
     * and the columns past the list are plotted as zero.
     */
    var minColumns: Int = 0
        set(value) {
            field = value; invalidate()
        }

    /**
     * Lower bound on the vertical scale: with a largest absolute value of 1.2 and minValues 2, the
     * value 1.2 reaches 0.6 of the half height.
     */
    var minValues: Double = 0.0
        set(value) {
            field = value; invalidate()
        }

    var showMaxValue: Boolean = false
        set(value) {
            field = value; invalidate()
        }

    var eventIconScale = 0.6f
        set(value) {
            field = value
            // A negative scale is replaced by 1f rather than clamped to 0.
            if (field < 0) field = 1f
            invalidate()
        }

    /**
     * Extra width added to the measured max-value text when reserving the right-hand label strip.
     */
    var valueLabelOffset = 20f
        set(value) {
            field = value; invalidate()
        }

    private fun getLabelText(index: Int) = "${index}'"
    /**
     * Keeps at most one decimal with US symbols, so 12.34 becomes "12.3" and 3.0 becomes "3".
     */
    private fun getMaxValueText(maxValue: Double): String {
        val decimalFormatSymbols = DecimalFormatSymbols(Locale.US)// 设置数据的显示格式  //保留小数点后几位
        val decimalFormat = DecimalFormat("0.#", decimalFormatSymbols)
        return decimalFormat.format(maxValue)
    }

    private val dataList = ArrayList<Double>()
    private val labelPaint = Paint()
    private val paint = Paint()

    /**
     * Icons are decoded on first access, so only the event types that are actually drawn get
     * loaded.
     */
    private val goalIcon by lazy {
        BitmapFactory.decodeResource(context.resources, R.mipmap.ic_event_1)
    }

    private val redIcon by lazy {
        BitmapFactory.decodeResource(context.resources, R.mipmap.fb_icon_redcare)
    }

    private val yellowIcon by lazy {
        BitmapFactory.decodeResource(context.resources, R.mipmap.fb_icon_yellowcare)
    }

    private val jqIcon by lazy {
        BitmapFactory.decodeResource(context.resources, R.mipmap.fb_icon_kick)
    }

    private val hrIcon by lazy {
        BitmapFactory.decodeResource(context.resources, R.mipmap.ic_event_huanren)
    }

    private val dqIcon by lazy {
        BitmapFactory.decodeResource(context.resources, R.mipmap.ic_event_dianqiu)
    }

    private val wlIcon by lazy {
        BitmapFactory.decodeResource(context.resources, R.mipmap.ic_event_wulong)
    }

    /**
     * Height of each of the two event icon strips, one above and one below the plot, and the base
     * for the icon size.
     */
    var eventAreaHeight = 0f
        set(value) {
            field = value
            if (field < 0) field = 0f
            invalidate()
        }

    /**
     * Keys are elapsedTime strings and are matched against the column index converted to a string
     * in onDraw.
     */
    private var eventMap: Map<String, List<JSONObject>>? = null

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // dx is the number of columns and dy is the vertical scale, taken from the largest
        // absolute value so that positive and negative values share one scale.
        val dx = minColumns.coerceAtLeast(dataList.size)
        val dataMax = dataList.maxOfOrNull { abs(it) } ?: 0.0
        val dy = dataMax.coerceAtLeast(minValues)

        val l = paddingLeft.toFloat()
        val t = paddingTop.toFloat()
        val r = (width - paddingRight).toFloat()
        val b = (height - paddingBottom).toFloat()

        val maxValueText =
            if (dy > 0 && showMaxValue) getMaxValueText(dy) else null

        // When the max label is shown, the plot is narrowed by the text width plus the offset; a
        // text width of 18 with offset 20 reserves 38 px on the right.
        val right = if (dy > 0 && showMaxValue && maxValueText != null) {
            r - (labelPaint.measureText(maxValueText) + valueLabelOffset)
        } else r

        val titleTextRect = Rect()
        // The index label strip is as tall as the digit "0", and the host strip, plot and guest
        // strip are stacked below it, with the guest strip ending at the bottom padding.
        labelPaint.getTextBounds("0", 0, 1,titleTextRect)
        val rContent =
            RectF(0f, t, height.toFloat(), titleTextRect.height() + t)
        val hostContent = RectF(0f, rContent.bottom, height.toFloat(), rContent.bottom + eventAreaHeight)
        val guestContent = RectF(0f, b - eventAreaHeight, height.toFloat(), b)
        val contentRect = RectF(l, hostContent.bottom, right, guestContent.top)

        paint.reset()
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.color = 0x1AEB5B58
        // Four equal bands: light red, stronger red, stronger blue, light blue, from top to
        // bottom.
        canvas.drawRect(contentRect.left, contentRect.top, contentRect.right, contentRect.top + contentRect.height() * 0.25f, paint)
        paint.color = 0x4DEB5B58
        canvas.drawRect(contentRect.left, contentRect.top + contentRect.height() * 0.25f, contentRect.right, contentRect.top + contentRect.height() * 0.5f, paint)
        paint.color = 0x4D3498DB
        canvas.drawRect(contentRect.left, contentRect.top + contentRect.height() * 0.5f, contentRect.right, contentRect.top + contentRect.height() * 0.75f, paint)
        paint.color = 0x1A3498DB
        canvas.drawRect(contentRect.left, contentRect.top + contentRect.height() * 0.75f, contentRect.right, contentRect.bottom, paint)

        // The max value is printed at the top and bottom edges and "0" at the centre line, each
        // centred in the reserved right strip.
        if (dy > 0 && showMaxValue) {
            getMaxValueText(dy)?.let {
                val rect = Rect()
                labelPaint.getTextBounds(it, 0, it.length, rect)
                // top
                canvas.drawText(it, contentRect.right + (r - contentRect.right - rect.width()) / 2, contentRect.top + rect.height(), labelPaint)
                // 0
                canvas.drawText("0", contentRect.right + (r - contentRect.right - labelPaint.measureText("0")) / 2, contentRect.centerY() + rect.height() / 2, labelPaint)
                // bottom
                canvas.drawText(it, contentRect.right + (r - contentRect.right - rect.width()) / 2, contentRect.bottom, labelPaint)
            }
        }

        // The background bands and value labels are still drawn when there are no columns.
        if (dx <= 0) {
            return
        }

        //center: dataList[i] == 0
        val alphaL = contentRect.height()
        // Dividing the plot height by beta gives the half height, so a value equal to dy reaches
        // the top edge and -dy reaches the bottom; beta also halves label widths and column steps
        // below.
        val beta = 2f
        val centerY = contentRect.centerY()
        // With a plot width of 300 and dx 10, each column step is 30 px.
        val deltaX = (contentRect.width()) / dx
        var prevY = centerY
        var prevX = contentRect.left

        val path = Path()

        // The range is inclusive, so there are dx + 1 points; point 0 is fixed at the centre line
        // because dataList[-1] falls back to 0.0.
        for (i in 0..dx) {
            //draw label
            if (i % labelStep == 0) {
                paint.reset()
                paint.isAntiAlias = true
                paint.style = Paint.Style.FILL
                paint.color = 0xffd5d5d5.toInt()
                paint.strokeWidth = 1f
                canvas.drawLine(contentRect.left + i * deltaX, contentRect.top, contentRect.left + i * deltaX, contentRect.bottom, paint)

                val text = getLabelText(i)
                if (text != null) {
                    val baseline = rContent.bottom
                    val textWidth = labelPaint.measureText(text)
                    canvas.drawText(text, contentRect.left + i * deltaX - textWidth / beta, baseline, labelPaint)
                }
            }
            //connection line
            val value = dataList.getOrElse(i - 1) { 0.0 }
            val x = contentRect.left + i * deltaX
            // With dy 4, a half height of 50 and a value of 2, y sits 25 px above the centre;
            // negative values go below it.
            val y = centerY - (value / dy).toFloat() * (alphaL / beta)
            // The path is built one side at a time: it grows while the points stay on one side,
            // and is closed, filled and restarted when the line returns to or crosses the centre.
            if (prevY == centerY && y == centerY) {
                path.moveTo(x, y)
            } else if (prevY <= centerY && y < centerY) {
                path.lineTo(x,y)
            } else if (prevY < centerY && y == centerY) {
                // close
                path.lineTo(x,y)
                path.close()

                //draw home fill
                paint.reset()
                paint.isAntiAlias = true
                paint.style = Paint.Style.FILL
                paint.color = 0xffeb5b58.toInt()
                canvas.drawPath(path, paint)

                path.reset()
                path.moveTo(x, y)
            } else if (prevY < centerY && y > centerY) {
                // close
                path.lineTo(x - deltaX / beta, centerY)
                path.close()

                //draw home fill
                paint.reset()
                paint.isAntiAlias = true
                paint.style = Paint.Style.FILL
                paint.color = 0xffeb5b58.toInt()
                canvas.drawPath(path, paint)

                path.reset()
                // A crossing is placed at the midpoint between the two points rather than at the
                // interpolated zero: previous x 60 and current x 90 give a crossing at 75.
                path.moveTo(x - deltaX / beta, centerY)
                path.lineTo(x,y)
            } else if (prevY >= centerY && y > centerY) {
                path.lineTo(x,y)
            } else if (prevY > centerY && y == centerY) {
                // close
                path.lineTo(x, y)
                path.close()

                //draw guest fill
                paint.reset()
                paint.isAntiAlias = true
                paint.style = Paint.Style.FILL
                paint.color = 0xff3498db.toInt()
                canvas.drawPath(path, paint)

                path.reset()
                path.moveTo(x, y)
            } else if (prevY > centerY && y < centerY) {
                // close
                path.lineTo(x - deltaX / beta, centerY)
                path.close()

                //draw guest fill
                paint.reset()
                paint.isAntiAlias = true
                paint.style = Paint.Style.FILL
                paint.color = 0xff3498db.toInt()
                canvas.drawPath(path, paint)

                path.reset()
                path.moveTo(x - deltaX / beta, centerY)
                path.lineTo(x,y)
            }

            // prevY must be updated before the end handling below, which closes back to the centre
            // at this x.
            prevY = y
            prevX = x

            // 结束处理
            if (i != 0 && i == dataList.size) {
                // Because dx is never less than the list size, this runs once per draw for a
                // non-empty list and closes the last open region, coloured by the side of the
                // final value.
                path.lineTo(prevX, centerY)
                path.close()
                if (y < centerY) {
                    //draw home fill
                    paint.reset()
                    paint.isAntiAlias = true
                    paint.style = Paint.Style.FILL
                    paint.color = 0xffeb5b58.toInt()
                    canvas.drawPath(path, paint)
                } else {
                    //draw guest fill
                    paint.reset()
                    paint.isAntiAlias = true
                    paint.style = Paint.Style.FILL
                    paint.color = 0xff3498db.toInt()
                    canvas.drawPath(path, paint)
                }

                //time line
                paint.reset()
                paint.isAntiAlias = true
                paint.style = Paint.Style.FILL
                paint.color = 0xff009223.toInt()
                paint.strokeWidth = 2f
                paint.alpha = timeLineAlpha
                // The time line marks the last data column, and its alpha comes from the pulse
                // animator.
                canvas.drawLine(contentRect.left + i * deltaX, contentRect.top, contentRect.left + i * deltaX, contentRect.bottom, paint)
            }

            //draw event
            eventMap?.let {
                // Events are looked up for every column, including columns past the end of the
                // data.
                val list = it[i.toString()]
                if (list != null) {
                    val count = list.size
                    // Icons overlap by 80%: with w 20 and 3 events, deltaW is 4 and the group
                    // spans 28 px, starting 14 px left of the column line.
                    val w = eventIconScale * eventAreaHeight // 图标尺寸
                    val deltaW = w * 0.2f
                    paint.reset()
                    paint.isAntiAlias = true
                    val left = (contentRect.left + i * deltaX) - (w + (count - 1) * deltaW) / 2
                    list.forEachIndexed { index, eve ->
                        val bmp = when(eve.getIntValue("eventType")) {
                            1 -> goalIcon
                            2 -> redIcon
                            3 -> yellowIcon
                            4 -> jqIcon
                            7 -> dqIcon
                            8 -> wlIcon
                            11 -> hrIcon
                            else -> null
                        }
                        if (bmp != null) {
                            RectF().apply {
                                if (eve.getIntValue("home") == 1) {

                                    // draw home
                                    this.left = index * deltaW + left
                                    // The icon starts half an icon below the top of its strip, so
                                    // at the default scale of 0.6 it ends at 0.9 of the strip
                                    // height.
                                    top = hostContent.top + w / 2
                                    this.right = this.left + w
                                    bottom = top + w
                                    canvas.drawBitmap(bmp, null, this, paint)
                                } else {

                                    // draw guest
                                    this.left = index * deltaW + left
                                    top = guestContent.top + w / 2
                                    this.right = this.left + w
                                    bottom = top + w
                                    canvas.drawBitmap(bmp, null, this, paint)
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * The input is copied into the internal list, and null clears the chart.
     */
    fun setDataList(data: List<Double>?) {
        dataList.clear()
        if (data != null) {
            dataList.addAll(data)
        }
        invalidate()
    }

    fun setEventList(data: List<JSONObject>?) {
        // A null list leaves the previous event map in place.
        if (data != null) {
            val inputEventTypes = arrayOf(1, 2, 3, 4, 7, 8, 11)
            // Events without an elapsedTime are grouped under a null key, which no column index
            // ever matches.
            eventMap = data.filter {  eve ->
                inputEventTypes.contains(eve.getIntValue("eventType"))
            }.groupBy { item ->
                item.getString("elapsedTime")
            }
        }
        invalidate()
    }

    private var anim: ValueAnimator? = null
    private var timeLineAlpha = 0xff

    fun startTimeLineAnim() {
        // Only one animator is created; repeated calls while it exists do nothing.
        if (anim == null) {
            anim = ValueAnimator.ofFloat(1f, 0f).apply {
                duration = 500
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener {
                    // Alpha is 255 times the animator's fraction, so a fraction of 0.5 gives 127.
                    timeLineAlpha = (0xff * (it.animatedFraction)).toInt()
                    invalidate()
                }
                start()
            }
        }
    }

    /**
     * Cancelling and clearing the animator lets startTimeLineAnim create a new one, and the line
     * is redrawn fully opaque.
     */
    fun stopTimeLineAnim() {
        anim?.cancel()
        anim = null
        timeLineAlpha = 0xff
        invalidate()
    }

    /**
     * Reports false when no animator exists.
     */
    fun timeLineAnimRunning() = anim?.isRunning == true
}
