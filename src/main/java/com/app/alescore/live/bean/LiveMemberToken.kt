/*
 * Holds a live member's identity, app credentials and ban state; every field has a default, and
 * only role can be reassigned, starting as "admin".
 */
package com.app.alescore.live.bean

data class LiveMemberToken(
    val memberId: Long = 0,
    val nickName: String = "",
    val appId: String = "",
    val appSign: String = "",
    val appToken: String = "",
    val nonce: String = "",
    val timestamp: Long = 0,
    var role: String = "admin",
    val banned: Boolean = false,
    val userExtension: String = "",

)
