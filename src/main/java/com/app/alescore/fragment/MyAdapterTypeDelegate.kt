/*
 * Reads each row's view type from its "itemType" field; fastjson returns 0 when the field is
 * missing.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.util.MultiTypeDelegate

class MyAdapterTypeDelegate : MultiTypeDelegate<JSONObject>() {
    override fun getItemType(t: JSONObject): Int {
        return t.getIntValue("itemType")
    }
}
