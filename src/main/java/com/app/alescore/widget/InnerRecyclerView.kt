/*
 * Decides on each gesture whether the parent may take over the touch stream. The parent is blocked
 * on touch down. On each move it stays blocked only while this list can still scroll along the
 * axis of the larger movement from the down point. Up and cancel hand control back to the parent.
 */
package com.app.alescore.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class InnerRecyclerView : RecyclerView{
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
    
    private var startX = 0
    private var startY = 0
    /**
     * Runs before the event reaches this list's own handling, so the parent's intercept flag is
     * set before RecyclerView processes the move.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null) {
            when (ev.action){
                MotionEvent.ACTION_DOWN -> {
                    startX = ev.x.toInt()
                    startY = ev.y.toInt()
                    // Blocks the parent from the start so it can't grab the gesture before the
                    // first move is judged.
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val currentX = ev.x.toInt()
                    val currentY =  ev.y.toInt()
                    // The direction is measured from the down point, not the previous move. A drag
                    // from x 100 to 60 gives startX - currentX = 40, which asks whether the list
                    // can scroll toward its end.
                    if (abs(currentX - startX) > abs(currentY - startY))
                        parent.requestDisallowInterceptTouchEvent(canScrollHorizontally(startX - currentX))
                    else
                        parent.requestDisallowInterceptTouchEvent(canScrollVertically(startY - currentY))
                }
                MotionEvent.ACTION_UP -> parent.requestDisallowInterceptTouchEvent(false)
                MotionEvent.ACTION_CANCEL -> parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
