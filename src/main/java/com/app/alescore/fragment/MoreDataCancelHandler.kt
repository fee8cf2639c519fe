package com.app.alescore.fragment

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.Deferred
import kotlin.jvm.internal.Ref
import unnamed.HttpCall

// Cancels the pending HTTP call once the deferred request has been cancelled.
internal class MoreDataCancelHandler(
    private val deferred: Deferred<JSONObject?>,
    private val call: Ref.ObjectRef<HttpCall?>,
) : (Throwable?) -> Unit {
    /**
     * Runs on every completion; only cancellation, not success or failure, aborts the call.
     */
    override operator fun invoke(e: Throwable?) {
        if (deferred.isCancelled) call.element?.cancel()
    }
}
