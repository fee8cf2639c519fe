/*
 * Binds each JSON entry to one row of the item_popup_vip_equity layout: the integer "icon" becomes
 * the image resource, and "name" and "desc" fill the two texts.
 */
package com.app.alescore.util

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R

class VipEquityAdapter : BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_popup_vip_equity) {
    override fun convert(helper: BaseViewHolder, item: JSONObject) {
        helper.setImageResource(R.id.imageView, item.getIntValue("icon"))
        helper.setText(R.id.nameTv, item.getString("name"))
        helper.setText(R.id.descTv, item.getString("desc"))
    }
}
