package com.app.alescore.fragment

import com.alibaba.fastjson.JSONObject
import unnamed.MultiTypeDelegate

class ItemTypeDelegate : MultiTypeDelegate<JSONObject>() {
    /**
     * Rows without "itemType" read as 0, which is TYPE_ITEM.
     */
    override fun getItemType(t: JSONObject): Int {
        return t.getIntValue("itemType")
    }
}
