package com.app.alescore.fragment

import com.alibaba.fastjson.JSONObject
import unnamed.ItemTypeDelegate

/**
 * The type comes from the item's own "itemType" field. A missing field reads as 0 under fastjson's
 * getIntValue.
 */
class ItemTypeResolver : ItemTypeDelegate<JSONObject>() {
    override fun getItemType(t: JSONObject): Int {
        return t.getIntValue("itemType")
    }
}
