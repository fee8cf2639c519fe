/*
 * Offsets every RecyclerView item by a fixed gap on its left and top; right and bottom stay zero,
 * so the outer right and bottom edges get no gap.
 */
package com.app.alescore

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CoinCenterSpaceDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.left = space
        outRect.top = space
    }
}

/** The name CoinCenterActivity uses. */
typealias SpaceItemDecoration = CoinCenterSpaceDecoration
