/*
 * When invoked and the Deferred was cancelled, it cancels whatever HttpCall the shared Ref
 * currently holds.
 */
package com.app.alescore.fragment

import kotlinx.coroutines.Deferred
import kotlin.jvm.internal.Ref
import unnamed.HttpCall

class CancelChangeOddsCall(
    private val d: Deferred<Boolean>,
    private val call: Ref.ObjectRef<HttpCall?>,
) :
    (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        if (d.isCancelled) {
            call.element?.cancel()
        }
    }
}
