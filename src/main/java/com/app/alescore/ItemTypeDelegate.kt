/*
 * Gives each JSONObject row the view type stored in its "itemType" field.
 */
package com.app.alescore

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.util.MultiTypeDelegate

class ItemTypeDelegate : MultiTypeDelegate<JSONObject>() {
    override fun getItemType(data: JSONObject): Int {
        return data.getIntValue("itemType")
    }

}
