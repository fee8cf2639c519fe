package com.app.alescore

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.util.MultiTypeDelegate as np1

class ItemTypeProvider : np1<JSONObject>() {
    /**
     * A missing "itemType" gives 0.
     */
    override fun getItemType(t: JSONObject): Int {
        return t.getIntValue("itemType")
    }
}
