/*
 * Draws a vertical column of 28 entries (an up arrow, A to Z, then #) in equal cells and maps the
 * touch height to an entry. onTouchEvent keeps the touched index in choose, and onDraw paints that
 * entry blue. The listener is called only when the index changes. Lifting the finger clears the
 * highlight without a call.
 */
package com.app.alescore.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * The letter index beside an A-Z list: touching or sliding over it reports the letter under the
 * finger with its index. Index 0 is the top entry, which means "back to the top"; "#" (names with no
 * letter) is last.
 */
class SideBar @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {

    fun interface OnTouchingLetterChangedListener {
        fun onTouchingLetterChanged(index: Int, letter: String?)
    }

    /**
     * 28 entries: index 0 is the arrow, 1 to 26 are A to Z, and 27 is #.
     */
    private val letters = arrayOf("↑") + ('A'..'Z').map { it.toString() } + arrayOf("#")
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        // 11 sp, so the text follows the user's font size setting.
        textSize = 11 * resources.displayMetrics.scaledDensity
    }
    /**
     * -1 means no entry is touched.
     */
    private var choose = -1
    private var listener: OnTouchingLetterChangedListener? = null

    fun setOnTouchingLetterChangedListener(listener: OnTouchingLetterChangedListener?) {
        this.listener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        // Asks for 20 dp of width and 16 dp per entry (448 dp for 28 entries), limited by the
        // parent's specs.
        setMeasuredDimension(
            resolveSize((20 * density).toInt(), widthMeasureSpec),
            resolveSize((letters.size * 16 * density).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val cell = height / letters.size.toFloat()
        // Shifts each baseline so the text is centred vertically in its cell.
        val offset = -(paint.ascent() + paint.descent()) / 2
        for (i in letters.indices) {
            paint.color = if (i == choose) 0xFF0082E0.toInt() else Color.GRAY
            canvas.drawText(letters[i], width / 2f, cell * (i + 0.5f) + offset, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Splits the height into equal cells; e.g. a touch at 10% of the height gives index 2 (B).
        // Clamping keeps slides above or below the view on the first or last entry.
        val index = (event.y / height * letters.size).toInt().coerceIn(0, letters.size - 1)
        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                choose = -1
                invalidate()
            }
            else -> if (index != choose) {
                choose = index
                invalidate()
                listener?.onTouchingLetterChanged(index, letters[index])
            }
        }
        // Consumes every touch so that later moves and the final up keep arriving.
        return true
    }
}
