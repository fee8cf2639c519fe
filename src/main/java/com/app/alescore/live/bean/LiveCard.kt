package com.app.alescore.live.bean

import java.io.Serializable

/** 直播列表项 */
data class LiveCard(
    val roomId: Long,
    val anchorName: String,
    val anchorLogo: String,
    val title: String,
    val coverUrl: String,
    val anchorLogos: List<String> = emptyList()
) : Serializable
