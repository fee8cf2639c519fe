package com.app.alescore.fragment

import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R

class PricePopupAdapter(
    private val freeClick: View.OnClickListener,
    private val backClick: View.OnClickListener,
    private val itemClick: View.OnClickListener,
) : BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_bottom_opt_2) {
    override fun convert(helper: BaseViewHolder, item: JSONObject) {
        val tv = helper.getView<TextView>(R.id.textView)
        // Rows are recycled, so both branches set bold and the check icon explicitly to avoid
        // showing stale state.
        if (item.getBooleanValue("selected")) {
            tv.paint.setFakeBoldText(true)
            helper.setImageResource(R.id.selectedIv, R.mipmap.right_green)
        } else {
            tv.paint.setFakeBoldText(false)
            helper.setImageResource(R.id.selectedIv, 0)
        }
        helper.setText(R.id.textView, item.getString("name"))

        // True only for a selected item past the first position. The first row always receives
        // false.
        helper.setGone(R.id.optionView, helper.absoluteAdapterPosition > 0 && item.getBooleanValue("selected"))
        // Both radios are reset to off first. buyType 1 then marks vipFree, 2 marks backWhenMiss,
        // and other values leave both off.
        helper.setImageResource(R.id.vipFreeIv, R.mipmap.radio_off_2)
        helper.setImageResource(R.id.backWhenMissIv, R.mipmap.radio_off_2)
        helper.setTextColor(R.id.vipFreeTv, 0xFF7F8C8D.toInt())
        helper.setTextColor(R.id.backWhenMissTv, 0xFF7F8C8D.toInt())
        when(item.getIntValue("buyType")) {
            1 -> {
                helper.setImageResource(R.id.vipFreeIv, R.mipmap.radio_on_2)
                helper.setTextColor(R.id.vipFreeTv, 0xFF000000.toInt())
            }
            2 -> {
                helper.setImageResource(R.id.backWhenMissIv, R.mipmap.radio_on_2)
                helper.setTextColor(R.id.backWhenMissTv, 0xFF000000.toInt())
            }
        }

        // The tag carries the row's item, so the shared listeners can tell which entry was tapped.
        helper.getView<View>(R.id.vipFree).tag = item
        helper.getView<View>(R.id.vipFree).setOnClickListener(freeClick)

        helper.getView<View>(R.id.backWhenMiss).tag = item
        helper.getView<View>(R.id.backWhenMiss).setOnClickListener(backClick)

        helper.getView<View>(R.id.itemMain).tag = item
        helper.getView<View>(R.id.itemMain).setOnClickListener(itemClick)
    }
}
