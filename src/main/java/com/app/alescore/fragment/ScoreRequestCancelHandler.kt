package com.app.alescore.fragment

import kotlin.jvm.internal.Ref
import unnamed.HttpCall
import kotlinx.coroutines.Deferred

class ScoreRequestCancelHandler(
    private val deferred: Deferred<Boolean>,
    private val call: Ref.ObjectRef<HttpCall?>
) : (Throwable?) -> Unit {
    /**
     * Cancels the call only when deferred reports isCancelled; the Throwable is ignored. A null element
     * means no call exists yet.
     */
    override fun invoke(it: Throwable?) {
        deferred.takeIf { it.isCancelled }?.also {
            call.element?.cancel()
        }
    }
}
