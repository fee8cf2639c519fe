package com.app.alescore

import kotlinx.coroutines.Deferred
import kotlin.jvm.internal.Ref
import unnamed.HttpCall

class MatchChangeOddsCancelHandler(
    private val deferred: Deferred<Boolean>,
    private val call: Ref.ObjectRef<HttpCall?>
) : (Throwable) -> Unit {

    /**
     * Runs whenever the deferred completes; a normal finish or failure leaves the request alone.
     */
    override fun invoke(throwable: Throwable) {
        if (deferred.isCancelled) { // Cancel the pending request once the deferred is cancelled
            call.element?.cancel()
        }
    }
}
