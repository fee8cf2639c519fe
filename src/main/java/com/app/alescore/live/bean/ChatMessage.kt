/*
 * Models one chat or system message from the live-room WebSocket. Incoming text is parsed by
 * fromJson, outgoing danmaku is serialized by toJson, and the companion factories build messages
 * locally, each stamping the current time. The type code decides which fields matter: target,
 * duration and reason are only set for mute messages.
 */
package com.app.alescore.live.bean

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import java.io.Serializable

/**
 * WebSocket 聊天/系统消息 Bean
 *
 * type取值：
 *  10001 弹幕
 *  10002 禁言系统消息
 *  10003 直播结束
 *  10004 进直播间文案
 *  -1    本地插入：欢迎语（无senderId）
 *  -2    本地插入：安全说明（无senderId）
 */
data class ChatMessage(
    val type: Int,
    val senderId: Long = 0,
    val senderName: String = "",
    val senderAvatar: String = "",
    val senderLevel: Int = 0,
    val senderVip: Boolean = false,
    /** 发送者是否已关注主播 */
    val isFollow: Boolean = false,
    val targetId: Long = 0,
    val targetName: String = "",
    val content: String = "",
    val duration: Long = 0,
    val reason: String = "",
    val timestamp: Long = 0,
) : Serializable {

    /** 发弹幕用的 JSON body：content 放在 msg 字段，isFollow 以 1/0 表示 */
    fun toJson(): String {
        // toJson writes just these two fields, so sender, type and timestamp never go into the
        // outgoing body.
        val json = JSONObject()
        // The text goes under the msg key, which fromJson also reads back when content is absent.
        json["msg"] = content
        // The follow flag is sent as the integer 1 or 0 rather than a boolean.
        json["isFollow"] = if (isFollow) 1 else 0
        return json.toJSONString()
    }

    /**
     * The factories fill only the fields their message type needs and leave the rest at the
     * constructor defaults.
     */
    companion object {

        /**
         * 从 JSON 解析，解析失败返回 null。
         * content 缺失时取 msg 字段；isFollow 兼容 1 与 true 两种写法。
         */
        fun fromJson(json: String): ChatMessage? = try {
            // A null parse result returns null at once, and any exception thrown while parsing,
            // such as malformed JSON, is caught below and also turns into null.
            val obj = JSON.parseObject(json) ?: return null
            // Missing numeric keys become 0 and missing strings become "". For example,
            // {"type":10001,"msg":"hi","isFollow":true} gives content "hi" and isFollow true,
            // while "isFollow":0 gives false.
            ChatMessage(
                type        = obj.getIntValue("type"),
                senderId    = obj.getLongValue("senderId"),
                senderName  = obj.getString("senderName") ?: "",
                senderAvatar= obj.getString("senderAvatar") ?: "",
                senderLevel = obj.getIntValue("senderLevel"),
                senderVip   = obj.getBooleanValue("senderVip"),
                isFollow    = obj.getIntValue("isFollow") == 1 || obj.getBooleanValue("isFollow"),
                targetId    = obj.getLongValue("targetId"),
                targetName  = obj.getString("targetName") ?: "",
                content     = obj.getString("content") ?: obj.getString("msg") ?: "",
                duration    = obj.getLongValue("duration"),
                reason      = obj.getString("reason") ?: "",
                timestamp   = obj.getLongValue("timestamp")
            )
        } catch (_: Exception) { null }

        /**
         * Builds an outgoing danmaku of type 10001. isFollow and the target fields keep their
         * defaults, and senderVip may be omitted, in which case it is false.
         */
        fun danmaku(
            senderId: Long,
            senderName: String,
            senderAvatar: String,
            senderLevel: Int,
            senderVip: Boolean = false,
            content: String
        ) = ChatMessage(
            type         = 10001,
            senderId     = senderId,
            senderName   = senderName,
            senderAvatar = senderAvatar,
            senderLevel  = senderLevel,
            senderVip    = senderVip,
            content      = content,
            timestamp    = System.currentTimeMillis()
        )

        /** 系统：主播已下播 */
        fun liveEnd() = ChatMessage(
            type      = 10003,
            content   = "主播已下播",
            timestamp = System.currentTimeMillis()
        )

        /** 禁言系统消息 */
        fun mute(senderId: Long, targetId: Long, targetName: String, duration: Long, reason: String = "") = ChatMessage(
            type      = 10002,
            senderId  = senderId,
            targetId  = targetId,
            targetName= targetName,
            duration  = duration,
            reason    = reason,
            timestamp = System.currentTimeMillis()
        )

        /** 本地插入：欢迎语 (type -1) */
        fun welcome(senderName: String) = ChatMessage(
            type      = -1,
            content   = "欢迎进入直播间，倡议文明聊天，禁止发布任何联系方式、群、广告等违规内容，违者封号处理。",
            timestamp = System.currentTimeMillis()
        )

        /** 本地插入：安全说明 (type -2) */
        fun safeSpeech() = ChatMessage(
            type      = -2,
            content   = "进入直播间，倡议文明聊天，禁止发布任何联系方式、群、广告等违规内容，违者封号处理。",
            timestamp = System.currentTimeMillis()
        )

        /** 进直播间文案 type=10004 */
        fun joinRoom() = ChatMessage(
            type      = 10004,
            content   = "加入直播间。",
            timestamp = System.currentTimeMillis()
        )
    }
}
