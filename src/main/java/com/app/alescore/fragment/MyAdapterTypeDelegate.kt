package com.app.alescore.fragment

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.util.MultiTypeDelegate as np1

class MyAdapterTypeDelegate : np1<JSONObject>() {
    /**
     * A missing "itemType" reads as 0, the country-row type.
     */
    override fun getItemType(t: JSONObject): Int {
        return t.getIntValue("itemType")
    }
}
