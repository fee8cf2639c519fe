/*
 * Every chat item gets `space` below it, and the item at adapter position 0 also gets double space
 * above it.
 */
package com.app.alescore.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView item decoration providing vertical spacing
 * between chat room items.
 */
internal class ChatItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        // 第一条消息顶部额外留白
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = space * 2
        }
        // For example, with space 8 the first item gets 16 above and 8 below, while later items
        // get only 8 below.
        outRect.bottom = space
    }
}
