package com.app.alescore.fragment

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred
import unnamed.HttpCall

/**
 * Completion handler. It cancels the stored call only when deferred reports isCancelled; the
 * Throwable is ignored.
 */
class OddsRequestCancelHandler(
    private val  deferred: Deferred<Boolean>,
    private val call: Ref.ObjectRef<HttpCall?>
) : (Throwable?) -> Unit {
    override fun invoke(it: Throwable?) {
        deferred.takeIf { it.isCancelled }?.also {
            // element stays null until the request has been built, so then nothing is called.
            call.element?.cancel()
        }
    }
}
