/*
 * A predicate object that returns true only for a null match.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSONObject

internal object ConvertMatchPredicate : (JSONObject?) -> Boolean {
    override fun invoke(match: JSONObject?): Boolean {
        return match == null
    }
}
