/*
 * Adds space above, right of and below every item, and left only of adapter position 0, so
 * neighbouring items are split by a single gap rather than two.
 */
package com.app.alescore.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class FirstItemSpaceDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // A view being removed can report -1 here, which gets no left space.
        val position = parent.getChildAdapterPosition(view)
        if (position == 0) {
            outRect.left = space
        }
        outRect.top = space
        outRect.right = space
        outRect.bottom = space
    }
}

/** The name FragmentExploreForecast uses. */
typealias SubItemDecoration = FirstItemSpaceDecoration
