package com.app.alescore.fragment

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred
import unnamed.HttpCall

/**
 * Aborts the stored call only when the Deferred was cancelled; the ref may still be empty.
 */
fun matchListLiveScoreCancelHandler(
    coroutineScope: Deferred<Boolean>,
    call: Ref.ObjectRef<HttpCall?>
): (Throwable) -> Unit {
    return {
        if (coroutineScope.isCancelled) {
            call.element?.cancel()
        }
    }
}
