package com.app.alescore.fragment

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.util.MultiTypeDelegate as np1

class ItemTypeResolver : np1<JSONObject>() {
    override fun getItemType(data: JSONObject): Int {
        // A missing itemType key gives 0 from getIntValue rather than throwing.
        return data.getIntValue("itemType")
    }
}
