/*
 * Binds the cells of the expression panel grid. Each cell is a quarter of the ViewPager's height
 * and shows the drawable id in its res field. A click goes to the chat room's bqClick listener,
 * with the item set as the view tag.
 */
package com.app.alescore

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R

class BqPanelAdapter(
    private val viewPage: ViewPager,
    private val barChatRoom: BarChatRoomActivity,
    data: List<JSONObject>
) : BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_chat_room_bq, data) {
    override fun convert(helper: BaseViewHolder, item: JSONObject) {
        // The height is read from the pager as it is now, so a pager that has not been laid out
        // yet gives 0.
        helper.itemView.layoutParams.height = viewPage.height / 4
        // An item whose res is null is drawn as an empty cell that cannot be clicked.
        if (item.getInteger("res") == null) {
            helper.setImageResource(R.id.imageView, 0)
            helper.getView<View>(R.id.itemMain).isClickable = false
        } else {
            helper.setImageResource(
                R.id.imageView,
                item.getIntValue("res")
            )
            helper.getView<View>(R.id.itemMain).tag = item
            helper.getView<View>(R.id.itemMain)
                .setOnClickListener(barChatRoom.bqClick)
        }
    }


}
