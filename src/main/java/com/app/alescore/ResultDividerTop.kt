/*
 * An item decoration that adds topSpacing above each RecyclerView item except the first. Position
 * 0, and views with no adapter position (-1), get no offset.
 */
package com.app.alescore

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * topSpacing is in pixels, as item offsets are.
 */
class ResultDividerTop(private val topSpacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (position > 0) {
            outRect.top = topSpacing
        }
    }
}
