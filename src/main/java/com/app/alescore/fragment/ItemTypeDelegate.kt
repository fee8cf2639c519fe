/*
 * Maps each JSON row to an adapter view type read from its itemType field.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSONObject
import unnamed.MultiTypeDelegate

class ItemTypeDelegate : MultiTypeDelegate<JSONObject>() {
    override fun getItemType(t: JSONObject): Int {
        return t.getIntValue("itemType")
    }
}
