/*
 * Cancels the HTTP call held in the shared reference, but only when the watched Deferred was
 * cancelled.
 */
package com.app.alescore

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred
import unnamed.HttpCall

class BKMatchChangeOddsCancelHandler(private val d: Deferred<Boolean>,
                                     private val call: Ref.ObjectRef<HttpCall>): (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        if (d.isCancelled) {
            // The safe call skips cancelling if no call has been stored yet.
            call.element?.cancel()
        }
    }
}
