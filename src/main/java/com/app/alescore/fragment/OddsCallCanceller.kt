package com.app.alescore.fragment

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred
import unnamed.HttpCall

// Cancels the pending HTTP call once the awaiting job has been cancelled.
internal class OddsCallCanceller(
    private val deferred: Deferred<Boolean>,
    private val call: Ref.ObjectRef<HttpCall?>
) : (Throwable?) -> Unit {

    /**
     * Only a cancelled deferred aborts the call; the element stays null if the request was never
     * built.
     */
    override fun invoke(e: Throwable?) {
        if (deferred.isCancelled) {
            call.element?.cancel()
        }
    }
}
