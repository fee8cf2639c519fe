/*
 * Draws a compact horizontal match timeline. A grey strip is split into columns and a filled bar
 * covers one column per data value. Tick lines are drawn every labelStep columns, a halftime icon
 * marks the middle boundary, and event icons sit in a band above the strip (home) and below it
 * (away). setDataList and setEventList store state that onDraw reads. setEventList also filters
 * events and groups them by elapsedTime, so drawing can look each column index up directly. Every
 * public setter triggers a redraw.
 */
package com.app.alescore.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.dxvs.android.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import unnamed.ArrayUtils
import unnamed.ChartScale

class MatchSimpleChartView : View {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle) {
        labelPaint.isAntiAlias = true
        labelPaint.style = Paint.Style.FILL
        labelPaint.strokeWidth = 2F
        labelPaint.color = Color.WHITE
    }

    private val labelPaint = Paint()
    private val paint = Paint()
    /**
     * Only the number of entries matters for drawing. The values themselves never affect the bar's
     * length.
     */
    private val dataList = ArrayList<Double>()
    /**
     * Events keyed by their elapsedTime string, e.g. "45". onDraw looks up each column boundary
     * index as a string in this map.
     */
    private var eventMap: Map<String, List<JSONObject>>? = null

    private fun getLabelText(i: Int) = "$i'"

    private fun getMaxValueText(max: Double): String {
        val symbols = DecimalFormatSymbols(Locale.US)
        return DecimalFormat("0.#", symbols).format(max)
    }

    var minColumns: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    var labelStep: Int = 1
        set(value) {
            // Zero or negative steps become 1, so the modulo in onDraw never divides by zero.
            field = if (value <= 0) 1 else value
            invalidate()
        }

    /**
     * Column boundary index that gets the halftime icon. The default -1 never matches the loop
     * range 0..columns, so no icon is drawn.
     */
    var middle: Int = -1
        set(value) {
            field = value
            invalidate()
        }

    var eventAreaHeight = 0F
        set(value) {
            field = value
            // Negative heights clamp to 0. That collapses both event bands and lets the data area
            // fill the whole view.
            if (value < 0F) field = 0F
            invalidate()
        }
    var eventIconScale = 0.6F
        set(value) {
            field = value
            // A negative scale becomes 1F rather than 0F, so icons then fill the band height
            // fully.
            if (value < 0F) field = 1F
            invalidate()
        }

    /**
     * Each icon is decoded once, on the first draw that needs it, and cached for the life of the
     * view.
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

    private val middleIcon by lazy {
        BitmapFactory.decodeResource(context.resources, R.mipmap.halftime_icon)
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // The column count comes from ChartScale.atLeast, given minColumns and the number of data
        // values.
        val columns = ChartScale.atLeast(minColumns, dataList.size)

        val eventHomeArea = RectF(0F, 0F, width.toFloat(), eventAreaHeight)
        // The home band takes the top eventAreaHeight pixels and the away band takes the bottom
        // ones. The data strip fills the space between them.
        val eventAwayArea = RectF(0F, height - eventAreaHeight, width.toFloat(), height.toFloat())
        val dataArea = RectF(0F, eventHomeArea.bottom, width.toFloat(), eventAwayArea.top)
        val columnWidth = dataArea.width() / columns

        paint.reset()
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.color = Color.LTGRAY
        canvas.drawRect(dataArea, paint)

        if (dataList.size > 0) {
            paint.reset()
            paint.isAntiAlias = true
            paint.style = Paint.Style.FILL
            paint.color = 0xFF009223.toInt()

            val startX = dataArea.left
            // The bar spans size × columnWidth. For example, 45 values on a 90-column, 300 px
            // strip fill 150 px.
            val valueX = dataArea.left + dataList.size * columnWidth
            val valueRect = RectF(startX, dataArea.top, valueX, dataArea.bottom)
            canvas.drawRect(valueRect, paint)
        }

        if (columns <= 0) return
        // The range is inclusive, so it visits columns + 1 boundaries, both edges included.
        for (index in 0..columns) {

            // Ticks skip both outer edges and run from the strip's vertical centre down to its
            // bottom.
            if (index % labelStep == 0 && index != 0 && index != columns) {
                val x = columnWidth * index
                canvas.drawLine(x, dataArea.centerY(), x, dataArea.bottom, labelPaint)
            }

            if (index == middle) {
                paint.reset()
                paint.isAntiAlias = true
                paint.style = Paint.Style.FILL
                // The icon is 4/5 of the strip height wide and centred on the boundary x. Its
                // height is stretched to the full strip.
                val size = dataArea.height() * 4 / 5
                val iconRect = RectF().apply {
                    left = columnWidth * index - size / 2
                    top = dataArea.top
                    right = left + size
                    bottom = dataArea.bottom
                }
                canvas.drawBitmap(middleIcon, null, iconRect, paint)
            }

            //timeline event
            eventMap?.get(index.toString())?.also { list ->
                val size = list.size
                val eventSize = eventAreaHeight * eventIconScale
                val eventSpace = eventSize * 0.2F
                paint.reset()
                paint.isAntiAlias = true
                // Centres the row of icons on the boundary. With eventAreaHeight 40 and scale 0.6,
                // eventSize is 24 and the spacing is 4.8. For 3 events at x = 150, the row is 33.6
                // wide and starts at 133.2. The spacing is smaller than an icon, so icons overlap.
                val iconStart = eventHomeArea.width() / columns * index - (eventSize + (size - 1) * eventSpace) / 2
                list.forEachIndexed { i, event ->
                    val type = event.getIntValue("eventType")
                    val bitmap = when (type) {
                        1 -> goalIcon
                        2 -> redIcon
                        3 -> yellowIcon
                        4 -> jqIcon
                        7 -> dqIcon
                        8 -> wlIcon
                        11 -> hrIcon
                        else -> null
                    } ?: return@forEachIndexed
                    // Only home == 1 goes to the top band. Any other value, including a missing
                    // field read as 0, goes to the bottom band.
                    if (event.getIntValue("home") == 1) {
                        val iconRect = RectF().apply {
                            left = iconStart + i * eventSpace
                            // Icons are offset half their own size into the band. A 24 px icon in
                            // a 40 px band spans 12 to 36.
                            top = eventHomeArea.top + eventSize / 2
                            right = left + eventSize
                            bottom = top + eventSize
                        }
                        canvas.drawBitmap(bitmap, null, iconRect, paint)
                    } else {
                        val iconRect = RectF().apply {
                            left = iconStart + i * eventSpace
                            top = eventAwayArea.top + eventSize / 2
                            right = left + eventSize
                            bottom = top + eventSize
                        }
                        canvas.drawBitmap(bitmap, null, iconRect, paint)
                    }
                }
            }
        }
    }

    fun setDataList(list: List<Double>?) {
        // Copies the values into the view's own list. Null just clears the chart.
        dataList.clear()
        if (list != null) {
            dataList.addAll(list)
        }
        invalidate()
    }

    fun setEventList(list: List<JSONObject>?) {
        if (list != null) {
            // These are the same types onDraw has icons for, so every stored event can be drawn.
            val supportEvent = arrayOf(1, 2, 3, 4, 7, 8, 11)
            val validList = ArrayList<JSONObject>()
            list.forEach {
                val eventType = it.getIntValue("eventType")
                if (ArrayUtils.contains(supportEvent, eventType)) {
                    validList.add(it)
                }
            }
            // Events without elapsedTime group under a null key, which the index lookup in onDraw
            // never reaches.
            validList.groupBy {
                it.getString("elapsedTime")
            }.apply {
                eventMap = this
            }
        }
        // A null list leaves the previous grouping in place and only redraws.
        invalidate()
    }
}
