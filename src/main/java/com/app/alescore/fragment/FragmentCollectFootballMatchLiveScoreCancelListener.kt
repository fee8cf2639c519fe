/*
 * Cancels the HttpCall held in the shared ref, if one is stored yet, only when the deferred was
 * cancelled.
 */
package com.app.alescore.fragment

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred
import unnamed.HttpCall

internal class FragmentCollectFootballMatchLiveScoreCancelListener(val deferred: Deferred<Boolean>, val call: Ref.ObjectRef<HttpCall?>) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        if (deferred.isCancelled) {
            call.element?.cancel()
        }
    }
}
