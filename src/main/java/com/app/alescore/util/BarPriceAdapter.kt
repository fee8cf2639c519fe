/*
 * Shows a list of price strings and lets the user pick one. The pick lives in the shared
 * selectedPrice holder, so the caller reads it from the same reference. A tap stores the tapped
 * item, then rebinds the whole list so both the old and the new rows repaint.
 */
package com.app.alescore.util

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.app.alescore.BaseActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import kotlin.jvm.internal.Ref
import unnamed.clickFasterCheck

class BarPriceAdapter(private val selectedPrice: Ref.ObjectRef<String>,
                      private val activity: BaseActivity) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_bar_price) {

    @SuppressLint("NotifyDataSetChanged")
    private val itemClick = View.OnClickListener { v ->
        // Ignore repeated taps within 200 ms
        if (clickFasterCheck(200)) {
            return@OnClickListener
        }
        // The tag set in convert holds the item string, so this cast reads the price of the tapped
        // row.
        selectedPrice.element = v.tag as String
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: String) {
        val priceTv = helper.getView<TextView>(R.id.textView)
        // The price "0" is shown as the free label instead of a number.
        if (item == "0") {
            priceTv.text = activity.getString(R.string.free_tip)
        } else {
            priceTv.text = item
        }
        // Matching is by string value, so duplicate prices in the list would all show as selected.
        if (selectedPrice.element == item) {
            priceTv.setTextColor(0xFF0082E0.toInt())
            priceTv.setBackgroundResource(R.drawable.shape_c_4_f2f9fd)
        } else {
            priceTv.setTextColor(0xFF000000.toInt())
            priceTv.setBackgroundResource(R.drawable.selector_c_4_eeeeee_click)
        }
        // Tag and listener are set on every bind because a recycled row may have held another
        // item.
        priceTv.tag = item
        priceTv.setOnClickListener(itemClick)
    }

}
