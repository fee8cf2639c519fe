/*
 * Picks each list row's layout type from the integer stored under its "itemType" key.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSONObject
import unnamed.MultiTypeDelegate

class ItemTypeResolver : MultiTypeDelegate<JSONObject>() {
    override fun getItemType(entity: JSONObject): Int {
        return entity.getIntValue("itemType")
    }
}
