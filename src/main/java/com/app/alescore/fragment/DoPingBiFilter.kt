/*
 * Predicate matching chat items whose "from" field equals the given member id; a missing "from"
 * never matches.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSONObject

class DoPingBiFilter(private val memberId: String) : Function1<JSONObject, Boolean> {
    override fun invoke(item: JSONObject): Boolean {
        return item.getString("from") == memberId
    }
}
