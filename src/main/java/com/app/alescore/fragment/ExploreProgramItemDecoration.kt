/*
 * Sets item spacing for the list backed by the fragment's adapterTopMatch: full space above and
 * below every item, full left space on the first item and half on the others, and right space only
 * on the last.
 */
package com.app.alescore.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ExploreProgramItemDecoration(private val space :Int, private val program: FragmentExploreProgram):
     RecyclerView.ItemDecoration() {


    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val pos = parent.getChildAdapterPosition(view)
        when(pos){
            0->{
                outRect.left = space
            }
            else->{
                // Integer division, so a space of 15 gives a left offset of 7.
                outRect.left = space/2
            }
        }
        outRect.top = space
        outRect.bottom = space
        val list = program.adapterTopMatch
        when(pos){
            // Compared against the adapter data's last index, so the right gap follows
            // adapterTopMatch's list, not the child count on screen.
            list.data.lastIndex->{
                outRect.right = space
            }
        }
    }
}
