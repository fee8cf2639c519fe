/*
 * Completion handler that cancels the stored live-score HTTP call only when the deferred was
 * cancelled.
 */
package com.app.alescore.fragment

import kotlin.jvm.internal.Ref
import unnamed.HttpCall
import kotlinx.coroutines.Deferred

internal class FragmentMainBasketballPageGetMatchListLiveScoreNetCancel(
    private val deferred: Deferred<Boolean>,
    private val call: Ref.ObjectRef<HttpCall?>
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        if (deferred.isCancelled) {
            call.element?.cancel()
        }
    }
}
