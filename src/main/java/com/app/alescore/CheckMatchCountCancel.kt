/*
 * Completion handler that cancels the in-flight HTTP call held in a shared reference, such as the
 * one fetchMatchLiveCount fills, once the deferred it watches was cancelled.
 */
package com.app.alescore

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.Deferred
import kotlin.jvm.internal.Ref
import unnamed.HttpCall

class CheckMatchCountCancel(private val d: Deferred<JSONObject?>,
                            private val call: Ref.ObjectRef<HttpCall?>) : (Throwable?) -> Unit {
    override fun invoke(it: Throwable?) {
        // The reference is still null if the request has not been built yet, so there is nothing
        // to cancel.
        if (d.isCancelled && call.element != null) {
            call.element?.cancel()
        }
    }
}
