package com.app.alescore.fragment

import unnamed.HttpCall
import kotlin.jvm.internal.Ref

class LiveScoreCallCanceller(
    private val deferred: kotlinx.coroutines.Deferred<Boolean>,
    private val call: Ref.ObjectRef<HttpCall>,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        // Normal completion or failure leaves the request alone; only cancellation aborts it.
        if (deferred.isCancelled) call.element?.cancel()
    }
}
