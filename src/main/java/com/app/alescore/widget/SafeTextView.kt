package com.app.alescore.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The app's TextView. Text with spans that no longer fit its layout (e.g. after the text was cut
 * while a span still pointed past its end) throws while measuring or drawing; then the text is shown
 * again as plain characters instead of taking the screen down.
 */
open class SafeTextView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attributeSet, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } catch (e: IndexOutOfBoundsException) {
            text = text.toString()
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onDraw(canvas: Canvas) {
        try {
            super.onDraw(canvas)
        } catch (e: IndexOutOfBoundsException) {
            text = text.toString()
        }
    }
}
