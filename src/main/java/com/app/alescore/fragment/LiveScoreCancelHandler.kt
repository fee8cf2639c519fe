/*
 * When the watched deferred ends cancelled, cancels the HTTP call currently held in the shared
 * ref; a null element is skipped.
 */
package com.app.alescore.fragment

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred
import unnamed.HttpCall

class LiveScoreCancelHandler(val deferred: Deferred<Boolean>,val call: Ref.ObjectRef<HttpCall?>) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        if (deferred.isCancelled) {
            call.element?.cancel()
        }
    }

}
