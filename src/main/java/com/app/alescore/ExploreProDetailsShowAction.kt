/*
 * Callback that sets the shared show flag to true, then has AppUtils animate the activity's
 * onlineService view horizontally toward zero translation.
 */
package com.app.alescore

import com.app.alescore.databinding.ActivityExploreProDetailsBinding
import kotlin.jvm.internal.Ref
import unnamed.AppUtils

class ExploreProDetailsShowAction(private val show: Ref.BooleanRef, private val activity: ExploreProDetailsActivity):Function0<Unit> {
    override fun invoke() {
        show.element = true
        AppUtils.animateTranslationX(
            (activity.dataBinding as ActivityExploreProDetailsBinding).onlineService,
            0f,
            200L,
            null
        )
    }
}
