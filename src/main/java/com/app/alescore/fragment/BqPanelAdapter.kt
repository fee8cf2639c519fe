/*
 * Binds each bq panel item to a cell, showing its "res" drawable and sending taps to the
 * fragment's bqClick listener with the item stored as the view's tag. Items without "res" show no
 * image and are not clickable.
 */
package com.app.alescore.fragment

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R

class BqPanelAdapter(
    private val viewPage: ViewPager,
    private val fragment: FragmentChatRoomNoTranslate,
    data: MutableList<JSONObject>
) : BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_chat_room_bq, data) {

    override fun convert(helper: BaseViewHolder, item: JSONObject) {
        // The height is read at bind time, so a pager 800 px tall gives 200 px cells.
        helper.itemView.layoutParams.height = viewPage.getHeight() / 4
        val res = item.getInteger("res")
        if (res == null) {
            helper.setImageResource(R.id.imageView, 0)
            helper.getView<View>(R.id.itemMain).isClickable = false
        } else {
            helper.setImageResource(R.id.imageView, item.getIntValue("res"))
            helper.getView<View>(R.id.itemMain).tag = item
            helper.getView<View>(R.id.itemMain).setOnClickListener(fragment.bqClick)
        }
    }

}
