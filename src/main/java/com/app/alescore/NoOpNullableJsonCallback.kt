/*
 * Accepts a nullable JSON object and does nothing, for callers that require a callback.
 */
package com.app.alescore

import com.alibaba.fastjson.JSONObject

object NoOpNullableJsonCallback:Function1<JSONObject?, Unit>{
    override fun invoke(it: JSONObject?) {
    }
}
