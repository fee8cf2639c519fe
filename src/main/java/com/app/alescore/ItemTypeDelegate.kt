package com.app.alescore

import com.alibaba.fastjson.JSONObject
import unnamed.np1

class ItemTypeDelegate : np1<JSONObject>() {
    /**
     * A missing "itemType" gives 0, so untyped rows use the default layout.
     */
    override fun d(data: JSONObject): Int {
        return data.getIntValue("itemType")
    }

}
