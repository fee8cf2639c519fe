package com.app.alescore

import com.app.alescore.databinding.ActivityExploreProDetailsBinding
import kotlin.jvm.internal.Ref
import unnamed.AppUtils

// 隐藏在线客服图标
internal fun ExploreProDetailsActivity.hideOnlineService(
    show: Ref.BooleanRef,
    translationX: Float
): () -> Unit = {
    show.element = false
    AppUtils.animateTranslationX((dataBinding as ActivityExploreProDetailsBinding).onlineService, translationX, 200, null)
}
