package com.app.alescore.fragment

import kotlin.jvm.internal.Ref
import unnamed.HttpCall
import kotlinx.coroutines.Deferred as wq

// Cancels the running request once the deferred result has been cancelled.
class MatchChangeOddsCancelHandler(
    private val deferred: wq<Boolean>,
    private val call: Ref.ObjectRef<HttpCall?>
) : Function1<Throwable?, Unit> {
    /**
     * Runs on every completion, but the request is cancelled only when the deferred itself was
     * cancelled.
     */
    override fun invoke(cause: Throwable?) {
        if (deferred.isCancelled) {
            call.element?.cancel()
        }
    }
}
