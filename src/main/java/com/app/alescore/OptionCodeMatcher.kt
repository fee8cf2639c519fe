/*
 * A predicate that is true when the JSONObject's "code" equals the given code.
 */
package com.app.alescore

import com.alibaba.fastjson.JSONObject

class OptionCodeMatcher(private val code: String) : (Any?) -> Boolean {
    override fun invoke(it: Any?): Boolean {
        return code == (it as JSONObject).getString("code")
    }
}
