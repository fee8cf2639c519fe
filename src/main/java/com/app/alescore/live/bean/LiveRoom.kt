/*
 * Describes one live room and its owning member, with a default for every field, and implements
 * Serializable so it can go through Java serialization.
 */
package com.app.alescore.live.bean

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * fastjson skips planList when writing this object to JSON, and isManager defaults to true.
 */
data class LiveRoom(
    val id: Long = 0,
    val introduce: String = "",
    val logo: String = "",
    val mainPig: String = "",
    val isManager: Boolean = true,
    val memberId: Long = 0,
    val nickName: String = "",
    val pullUrl: String = "",
    val pushStatus: Int = 0,
    val roomStatus: Int = 0,
    val sportType: Int = 0,
    val status: Int = 0,
    val title: String = "",
    val roomId: Long = 0,
    val mPv: Int = 0,
    @JSONField(serialize = false)
    val planList: List<AnchorPlan> = listOf()
): Serializable
