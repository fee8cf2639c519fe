/*
 * Holds one match's league, home team, away team, timing, sport and status data as an immutable
 * value; every field defaults to zero or an empty string.
 */
package com.app.alescore.live.bean

import java.io.Serializable

/**
 * Being a data class gives equality, copy and toString over all twenty properties, and
 * Serializable lets instances go through Java serialization.
 */
data class MatchVo(
    val matchId: Long = 0,
    val leagueId: Long = 0,
    val leagueName: String = "",
    val leagueLogo: String = "",
    val homeId: Long = 0,
    val homeName: String = "",
    val homeNameShort: String = "",
    val homeLogo: String = "",
    val homeRank: String = "",
    val awayId: Long = 0,
    val awayName: String = "",
    val awayNameShort: String = "",
    val awayLogo: String = "",
    val awayRank: String = "",
    val matchTime: String = "",
    val matchTimeInMillis: Long = 0,
    val sportType: Int = 0,
    val status: Int = 0,
    val areaCode: String = "",
    val elapsedTime: String = ""
):Serializable
