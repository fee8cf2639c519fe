/*
 * Lists report type labels and highlights the one whose position equals the shared
 * reportTypeIndex. Tapping a label stores its position there and rebinds every row, so only the
 * new choice is highlighted. Anyone holding the same IntRef sees the choice.
 */
package com.app.alescore.fragment

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import kotlin.jvm.internal.Ref

class ReportTypeAdapter(private val reportTypeIndex: Ref.IntRef) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_chat_room_report_type) {

    private val itemClick: View.OnClickListener = View.OnClickListener {
        reportTypeIndex.element = it.tag as Int
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.getView<TextView>(R.id.textView).apply {
            text = item
            if (helper.adapterPosition == reportTypeIndex.element) {
                setTextColor(Color.WHITE)
                setBackgroundResource(R.drawable.shape_c_4_color_accent)
            } else {
                setTextColor(0xff999999.toInt())
                setBackgroundResource(R.drawable.selector_c_4_line_e5e5e5_click)
            }
            // The position is saved as the tag at bind time, and itemClick reads it back as an
            // Int.
            tag = helper.adapterPosition
            setOnClickListener(itemClick)
        }
    }

}
