package com.app.alescore.live.bean

import java.io.Serializable

/**
 * 直播间用户。
 * @param userId 用户 ID
 * @param nickName 昵称
 * @param level 用户等级
 * @param banned 是否被禁言
 * @param followed 是否已关注
 * @param purchasedPlanCount 已购方案数量
 */
data class LiveGroupUser(
    val userId: String = "",
    val nickName: String = "",
    val level: Int = 0,
    val banned: Boolean = false,
    val followed: Boolean = false,
    val purchasedPlanCount: Int = 0,
) : Serializable
