package com.app.alescore.fragment

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred
import unnamed.HttpCall

// Cancels the pending HTTP call once the awaiting job has been cancelled.
internal class LiveScoreCallCanceller(
    private val deferred: Deferred<Boolean>,
    private val call: Ref.ObjectRef<HttpCall?>
) : (Throwable?) -> Unit {

    override fun invoke(e: Throwable?) {
        if (deferred.isCancelled) {
            call.element?.cancel()
        }
    }
}
