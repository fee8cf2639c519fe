/*
 * Adapter for JSONObject rows whose item views use data binding. Each new default holder gets a
 * binding attached. Subclasses fill the row in convertItem, and convert then flushes the pending
 * bindings.
 */
package com.app.alescore.adapter

import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject

abstract class BindingAdapter : BaseAdapter<JSONObject, BindingHolder> {
    constructor() : super(null)
    constructor(layoutResId: Int) : super(layoutResId)
    constructor(layoutResId: Int, data: MutableList<JSONObject>?) : super(layoutResId, data)
    constructor(data: MutableList<JSONObject>?) : super(data)

    public override fun createBaseViewHolder(view: View): BindingHolder {
        return BindingHolder(view)
    }

    public override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BindingHolder {
        val holder = super.onCreateDefViewHolder(parent, viewType)
        try {
            // bind can throw for a layout that is not a binding layout. The exception is
            // swallowed, which leaves dataBinding null so such rows still render.
            holder.dataBinding = DataBindingUtil.bind(holder.itemView)
        } catch (e: Exception) {
        }
        return holder
    }

    /**
     * 数据绑定
     */
    abstract fun convertItem(helper: BindingHolder, item: JSONObject)

    /**
     * 数据绑定
     */
    public final override fun convert(helper: BindingHolder, item: JSONObject) {
        convertItem(helper, item)
        // Applies the values set in convertItem at once instead of on a later frame. Rows without
        // a binding skip this step.
        helper.dataBinding?.executePendingBindings()
    }

    public override fun getRecyclerView(): RecyclerView {
        return super.getRecyclerView()
    }

}
