/*
 * A ConstraintLayout that hands every key event reaching dispatchKeyEvent to an optional callback
 * before normal dispatch. The callback cannot consume the event.
 */
package com.app.alescore.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.constraintlayout.widget.ConstraintLayout

class MyFloatRootView : ConstraintLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    )

    private var onKeyEvent: ((KeyEvent) -> Unit)? = null

    fun setKeyEvent(onKeyEvent: (KeyEvent) -> Unit) {
        this.onKeyEvent = onKeyEvent
    }


    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The callback runs first, then the normal result is returned unchanged.
        onKeyEvent?.invoke(event)
        return super.dispatchKeyEvent(event)
    }
}
