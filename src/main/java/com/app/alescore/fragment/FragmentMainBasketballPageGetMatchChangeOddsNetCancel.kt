/*
 * Completion handler that cancels the stored odds HTTP call only when the deferred was cancelled,
 * leaving normal or failed completion alone.
 */
package com.app.alescore.fragment

import kotlin.jvm.internal.Ref
import unnamed.HttpCall
import kotlinx.coroutines.Deferred

internal class FragmentMainBasketballPageGetMatchChangeOddsNetCancel(
    private val deferred: Deferred<Boolean>,
    private val call: Ref.ObjectRef<HttpCall?>
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        if (deferred.isCancelled) {
            call.element?.cancel()
        }
    }
}
