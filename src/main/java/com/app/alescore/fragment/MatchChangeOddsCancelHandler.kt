/*
 * Builds a completion handler that aborts the HTTP call held in the shared Ref, but only if the
 * deferred was cancelled. The top-level function and the class behave the same way.
 */
package com.app.alescore.fragment

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred
import unnamed.HttpCall

fun matchChangeOddsCancelHandler(
    deferred: Deferred<Boolean>,
    call: Ref.ObjectRef<HttpCall?>
): (Throwable) -> Unit {
    return {
        // The Throwable is ignored, and normal completion or failure leaves the call alone.
        if (deferred.isCancelled) {
            // The Ref may still be empty if the request has not been built yet.
            call.element?.cancel()
        }
    }
}

// Cancels the pending HTTP call once the deferred request has been cancelled.
internal class MatchChangeOddsCancelHandler(
    private val deferred: Deferred<Boolean>,
    private val call: Ref.ObjectRef<HttpCall?>,
) : (Throwable) -> Unit {
    override operator fun invoke(e: Throwable) {
        if (deferred.isCancelled) {
            call.element?.cancel()
        }
    }
}
