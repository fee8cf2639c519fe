/*
 * Predicate that matches every chat item, so passing it to removeAll empties a list.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSONObject

object OnOpenPredicate : Function1<JSONObject, Boolean> {
    override fun invoke(item: JSONObject): Boolean {
        return true
    }
}
