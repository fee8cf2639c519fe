package com.app.alescore.live.bean

import java.io.Serializable

/** 直播主播信息 */
data class LiveAnchor(
    val anchorId: Long,
    val anchorName: String,
    val anchorLogo: String,
    val isLiving: Boolean = false,
    val mainPig: String
) : Serializable
