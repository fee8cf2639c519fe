package com.app.alescore.fragment

import com.alibaba.fastjson.JSONObject
import unnamed.MultiTypeDelegate

class ItemTypeResolver : MultiTypeDelegate<JSONObject>() {
    /**
     * Reads the itemType set in initNet. A row without it gets 0, which is TYPE_ITEM.
     */
    override fun getItemType(t: JSONObject): Int {
        return t.getIntValue("itemType")
    }
}
