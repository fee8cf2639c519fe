package com.app.alescore.fragment

import com.alibaba.fastjson.JSONObject
import kotlin.jvm.internal.Ref
import unnamed.HttpCall
import kotlinx.coroutines.Deferred as wq

// Cancels the running request once the deferred result has been cancelled.
class MoreDataCancelHandler(
    private val deferred: wq<JSONObject?>,
    private val call: Ref.ObjectRef<HttpCall?>
) : Function1<Throwable?, Unit> {
    /**
     * The deferred holds a nullable JSONObject; only cancellation, not a null result, aborts the
     * request.
     */
    override fun invoke(cause: Throwable?) {
        if (deferred.isCancelled) {
            call.element?.cancel()
        }
    }
}
