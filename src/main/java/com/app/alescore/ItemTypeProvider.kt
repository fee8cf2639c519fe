package com.app.alescore

import com.alibaba.fastjson.JSONObject
import unnamed.np1

class ItemTypeProvider : np1<JSONObject>() {
    /**
     * A missing "itemType" gives 0.
     */
    override fun d(t: JSONObject): Int {
        return t.getIntValue("itemType")
    }
}
