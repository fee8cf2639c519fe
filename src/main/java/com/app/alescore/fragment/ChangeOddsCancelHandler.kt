/*
 * When the watched deferred ends cancelled, cancels whatever HTTP call the shared ref holds; a
 * null element is skipped.
 */
package com.app.alescore.fragment

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred
import unnamed.HttpCall

class ChangeOddsCancelHandler(val deferred: Deferred<Boolean>, val call: Ref.ObjectRef<HttpCall?>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (deferred.isCancelled) {
            call.element?.cancel()
        }
    }

}
