package com.app.alescore.fragment

import unnamed.HttpCall
import kotlin.jvm.internal.Ref

class OddsCallCanceller(
    private val deferred: kotlinx.coroutines.Deferred<Boolean>,
    private val call: Ref.ObjectRef<HttpCall>,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        // Aborts the stored request only when the deferred was cancelled.
        if (deferred.isCancelled) call.element?.cancel()
    }
}
