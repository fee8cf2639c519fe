/*
 * Gives every item equal space above, left and right but none below, so the gap between rows comes
 * only from each item's top offset.
 */
package com.app.alescore.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PopupSpaceDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.top = space
        outRect.left = space
        outRect.right = space
    }
}

/** The name FragmentExploreForecast uses. */
typealias PayPopupDecoration = PopupSpaceDecoration
