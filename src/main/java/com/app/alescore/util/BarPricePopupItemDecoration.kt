/*
 * Adds a fixed gap after every RecyclerView item: dp15 on the right and dp10 at the bottom,
 * leaving the left and top unset.
 */
package com.app.alescore.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BarPricePopupItemDecoration(private val dp15: Int, private val dp10: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = dp15
        outRect.bottom = dp10
    }
}
