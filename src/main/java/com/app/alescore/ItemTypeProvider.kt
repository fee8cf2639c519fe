/*
 * Uses the item's "itemType" integer as its adapter view type, or 0 if that is missing.
 */
package com.app.alescore

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.util.MultiTypeDelegate

class ItemTypeProvider : MultiTypeDelegate<JSONObject>() {
    override fun getItemType(t: JSONObject): Int {
        return t.getIntValue("itemType")
    }
}
