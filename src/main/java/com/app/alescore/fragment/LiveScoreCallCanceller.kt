package com.app.alescore.fragment

import kotlin.jvm.internal.Ref
import unnamed.HttpCall
import kotlinx.coroutines.Deferred as wq

// Cancels the pending HTTP call once the awaiting job has been cancelled.
internal class LiveScoreCallCanceller(
    private val deferred: wq<Boolean>,
    private val call: Ref.ObjectRef<HttpCall?>
) : (Throwable?) -> Unit {

    override fun invoke(e: Throwable?) {
        if (deferred.isCancelled) {
            call.element?.cancel()
        }
    }
}
