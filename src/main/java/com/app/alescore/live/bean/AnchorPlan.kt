package com.app.alescore.live.bean

import java.io.Serializable

/**
 * Every field has a default, so a missing value becomes zero, false or empty instead of failing.
 * Java serialization throws NotSerializableException unless each MatchVo in listMatchVo is also
 * serializable.
 */
data class AnchorPlan(
    //Plan ID
    val planId: Long = 0L,
    //Account ID
    val memberId: Long = 0L,
    //Recommender Nickname
    val expertName: String = "",
    //Recommender Avatar
    val expertLogo: String = "",
    //Title
    val title: String = "",
    //Details
    val introduce: String = "",
    //Price
    val price: Double = 0.0,
    //Win status
    val winStatus: Int = 0,
    //Number of people viewed
    val lookCount: Int = 0,
    //Number of people purchased
    val buyCount: Int = 0,
    val allCount: Int = 0,
    val winCount: Int = 0,
    val lhCount: Int = 0,
    //Release time (timestamp)
    val createTime: Long = 0L,
    //Return rate
    val moneyRate: Double = 0.0,
    //Sport type
    val sportType: Int = 0,
    //Plan payment type
    val planPayType: Int = 0,
    val contentType: Int = 0,
    val gameType: Int = 0,
    val top: Int = 0,
    val stopPay: Boolean = false,
    val notNeedPay: Boolean = false,
    //Whether the user has paid
    val userPayed: Boolean = false,

    val listMatchVo: List<MatchVo> = listOf()
): Serializable
