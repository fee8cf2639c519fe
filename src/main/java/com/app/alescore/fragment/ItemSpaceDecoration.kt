/*
 * Adds space below every item and twice that above the first. With space 8, the first item gets 16
 * on top and 8 below.
 */
package com.app.alescore.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemSpaceDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = space * 2
        }
        outRect.bottom = space
    }

}
