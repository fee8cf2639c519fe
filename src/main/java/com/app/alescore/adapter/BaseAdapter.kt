/*
 * Extends the library's quick adapter so that removing header or footer views also cleans up their
 * container. Each removal override first lets the superclass remove the views. It then reads the
 * header or footer layout and detaches it from its parent, but only when that layout exists and
 * has zero children left.
 */
package com.app.alescore.adapter

import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

abstract class BaseAdapter<T, K : BaseViewHolder> : BaseQuickAdapter<T, K> {
    constructor(layoutResId: Int) : super(layoutResId)
    constructor(layoutResId: Int, data: MutableList<T>?) : super(layoutResId, data)
    constructor(data: MutableList<T>?) : super(data)

    override fun removeAllFooterView() {
        super.removeAllFooterView()
        val footerLayout = footerLayout
        // A container that still holds views stays attached. Android refuses to add a view that
        // already has a parent, so an emptied container is released here.
        if (footerLayout != null && footerLayout.childCount == 0) {
            val parent = footerLayout.parent
            // A parent that is null or not a ViewGroup leaves the container where it is.
            if (parent is ViewGroup) {
                parent.removeView(footerLayout)
            }
        }
    }

    override fun removeAllHeaderView() {
        super.removeAllHeaderView()
        val headerLayout = headerLayout
        if (headerLayout != null && headerLayout.childCount == 0) {
            val parent = headerLayout.parent
            if (parent is ViewGroup) {
                parent.removeView(headerLayout)
            }
        }
    }

    /**
     * The single-view removal keeps the container while other footer views remain in it.
     */
    override fun removeFooterView(v: View?) {
        super.removeFooterView(v)
        val footerLayout = footerLayout
        if (footerLayout != null && footerLayout.childCount == 0) {
            val parent = footerLayout.parent
            if (parent is ViewGroup) {
                parent.removeView(footerLayout)
            }
        }
    }

    override fun removeHeaderView(v: View?) {
        super.removeHeaderView(v)
        val headerLayout = headerLayout
        if (headerLayout != null && headerLayout.childCount == 0) {
            val parent = headerLayout.parent
            if (parent is ViewGroup) {
                parent.removeView(headerLayout)
            }
        }
    }
}
