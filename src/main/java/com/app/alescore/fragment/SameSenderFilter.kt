/*
 * A predicate that matches messages whose "from" equals the given message's. Two missing "from"
 * values also match.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSONObject

internal class SameSenderFilter(private val jsonObject: JSONObject) : (JSONObject) -> Boolean {
    override fun invoke(other: JSONObject): Boolean = other.getString("from") == jsonObject.getString("from")

}
