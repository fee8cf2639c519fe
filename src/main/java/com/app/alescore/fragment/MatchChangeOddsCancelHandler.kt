package com.app.alescore.fragment

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred
import unnamed.HttpCall

/**
 * Only a cancelled Deferred aborts the call; normal completion leaves the request alone.
 */
fun matchChangeOddsCancelHandler(
    coroutineScope: Deferred<Boolean>,
    call: Ref.ObjectRef<HttpCall?>
): (Throwable) -> Unit {
    return {
        if (coroutineScope.isCancelled) {
            call.element?.cancel()
        }
    }
}
