/*
 * Binds each price option, held as a JSONObject, to a row that shows its name, a check mark with
 * bold text when selected, and two radio choices set by buyType. The caller supplies three
 * listeners that all rows share. Each bound row stores its item in the tags of the clickable
 * views, so a listener can tell which option was tapped.
 */
package com.app.alescore.fragment

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R

class PricePopupAdapter(
    freeClick: View.OnClickListener,
    backClick: View.OnClickListener,
    itemClick: View.OnClickListener
) : BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_bottom_opt_2) {
    private val vipFreeClick = freeClick
    private val backWhenMissClick = backClick
    private val mainClick = itemClick

    override fun convert(helper: BaseViewHolder, item: JSONObject) {
        val textView = helper.getView<TextView>(R.id.textView)
        val selected = item.getBooleanValue("selected")
        if (selected) {
            textView.paint.setFakeBoldText(true)
            helper.setImageResource(R.id.selectedIv, R.mipmap.right_green)
        } else {
            textView.paint.setFakeBoldText(false)
            // Image resource 0 clears the check mark on unselected rows.
            helper.setImageResource(R.id.selectedIv, 0)
        }
        helper.setText(R.id.textView, item.getString("name"))
        // The flag is true only for a selected row after the first, so position 0 always passes
        // false.
        helper.setGone(
            R.id.optionView,
            helper.absoluteAdapterPosition > 0 && item.getBooleanValue("selected")
        )
        // Both radios are reset first because RecyclerView reuses rows, and a reused row would
        // otherwise keep the previous item's checked state.
        helper.setImageResource(R.id.vipFreeIv, R.mipmap.radio_off_2)
        helper.setImageResource(R.id.backWhenMissIv, R.mipmap.radio_off_2)
        helper.setTextColor(R.id.vipFreeTv, -0x807373)
        helper.setTextColor(R.id.backWhenMissTv, -0x807373)
        // buyType 1 checks vipFree, and buyType 2 checks backWhenMiss. Any other value leaves both
        // off.
        if (item.getIntValue("buyType") == 1) {
            helper.setImageResource(R.id.vipFreeIv, R.mipmap.radio_on_2)
            helper.setTextColor(R.id.vipFreeTv, Color.BLACK)
        } else if (item.getIntValue("buyType") == 2) {
            helper.setImageResource(R.id.backWhenMissIv, R.mipmap.radio_on_2)
            helper.setTextColor(R.id.backWhenMissTv, Color.BLACK)
        }
        helper.getView<View>(R.id.vipFree).tag = item
        helper.getView<View>(R.id.vipFree).setOnClickListener(vipFreeClick)
        helper.getView<View>(R.id.backWhenMiss).tag = item
        helper.getView<View>(R.id.backWhenMiss).setOnClickListener(backWhenMissClick)
        helper.getView<View>(R.id.itemMain).tag = item
        helper.getView<View>(R.id.itemMain).setOnClickListener(mainClick)
    }
}
