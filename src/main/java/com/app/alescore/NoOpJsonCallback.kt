package com.app.alescore

import com.alibaba.fastjson.JSONObject

/**
 * Callback that ignores the received JSON object.
 */
internal object NoOpJsonCallback : Function1<JSONObject, Unit> {
    /**
     * Empty body: the received object is dropped with no effect.
     */
    override fun invoke(p1: JSONObject) {
    }
}
