package com.app.alescore.live.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.aliyun.im.interaction.ImMessage
import com.aliyun.player.AliPlayer
import com.aliyun.player.videoview.AliDisplayView
import com.app.alescore.BaseActivity
import com.app.alescore.live.adapter.DanmakuAdapter
import com.app.alescore.live.bean.ChatMessage
import com.app.alescore.live.bean.LiveRoom

class LiveDetailActivity : BaseActivity() {
    private var roomId: Long = 0

    private var liveRoom: LiveRoom? = null

    private var isAnchorFollowed = false

    private var pendingFollowAnchorMessage = false

    private var aliPlayer: AliPlayer? = null

    lateinit var danmakuAdapter: DanmakuAdapter

    lateinit var danmakuRecyclerView: RecyclerView

    private var isCurrentUserManager = false

    private lateinit var landscapeAliDisplayView: AliDisplayView

    private lateinit var landscapePlayerHost: View

    private lateinit var onlineCountTv: TextView

    private lateinit var portraitPlayerHost: ConstraintLayout

    var currentGroupId: String = ""

    private var isPortraitVideoMode = false

    private var localPlaybackModeOverride: LocalPlaybackMode = LocalPlaybackMode.AUTO

    companion object {
        @JvmStatic
        fun startActivity(context: Context?, roomId: Long) {
            // Close any live room that is still open before opening the next one
            val activity = activeLiveDetailRef?.get()
            // An activity that is already finishing is left alone rather than closed twice.
            if (activity != null && !activity.isFinishing) {
                activity.closeForNextLiveRoom()
            }
            val intent = Intent(context, LiveDetailActivity::class.java)
            // The "live_room_id" key must match the one read when the room id is restored.
            intent.putExtra("live_room_id", roomId)
            context?.startActivity(intent)
        }

        enum class LocalPlaybackMode {
            AUTO,
            FORCE_PORTRAIT,
            FORCE_LANDSCAPE
        }
    }

    private fun loadRecentMessages() {
        ChatRoomManager.loadRecentMessages(currentGroupId) { messages ->
            runOnUiThread {
                val chatList = ArrayList<ChatMessage>()
                messages?.forEach { imMessage ->
                    val chatMessage = parseSdkMessage(imMessage)
                    // Only type 10001 is replayed from history, even though parseSdkMessage also
                    // builds danmaku for other types.
                    if (chatMessage != null && chatMessage.type == 10001) {
                        chatList.add(chatMessage)
                    }
                }

                // Keeps only the newest 50 history messages; with 73 collected, subList(23, 73)
                // keeps the last 50 in their original order.
                val limitedList =
                    if (chatList.size > 50) chatList.subList(chatList.size - 50, chatList.size) else chatList
                val adapterList = ArrayList<ChatMessage>()
                adapterList.addAll(limitedList)
                val nickName = user?.getString("nickName") ?: ""
                // The welcome line goes after the history, so it is always the last item and the
                // one scrolled to below.
                adapterList.add(ChatMessage.welcome(nickName))
                sendJoinRoomMessage()

                danmakuAdapter.setNewData(adapterList)
                if (danmakuAdapter.itemCount > 0) {
                    danmakuRecyclerView.scrollToPosition(danmakuAdapter.itemCount - 1)
                }
            }
        }
    }

    private fun loadRoomUserList() {
        // 0 is passed when the room is not loaded yet.
        val anchorMemberId = liveRoom?.memberId ?: 0L
        ChatRoomManager.loadRoomUserList(currentGroupId, anchorMemberId) { success, userList ->
            runOnUiThread {
                if (!success) {
                    Toast.makeText(this, "获取人员列表失败", Toast.LENGTH_SHORT).show()
                    return@runOnUiThread
                }
                showRoomUserListDialog(ArrayList(userList))
            }
        }
    }

    private fun loginChatRoom() {
        LiveRepository.getLiveMemberToken(this, roomId) { memberToken ->
            if (memberToken != null) {
                LiveLog.log(
                    "LiveIM",
                    "getLiveMemberToken success: memberId=${memberToken.memberId}, appId=${memberToken.appId}"
                )

                updateCurrentUserManagerState(liveRoom?.memberId ?: 0L, memberToken.memberId)
                updateAnchorFollowStateFromUserExtension(memberToken.userExtension)
                runOnUiThread {
                    danmakuAdapter.setShowFullNickname(isCurrentUserManager)
                }

                // A ban only ever sets mute to true here; an unbanned token does not clear it.
                if (memberToken.banned) {
                    updateMuteState(true)
                }

                val imUserId = memberToken.memberId.toString()
                ChatRoomManager.initSdk(applicationContext, memberToken.appId, memberToken.appSign)
                // Listeners are registered after SDK init and before login, so callbacks triggered
                // by login have a receiver.
                initIMListeners()
                ChatRoomManager.login(
                    imUserId,
                    memberToken.role,
                    memberToken.nonce,
                    memberToken.timestamp.toString(),
                    memberToken.appToken,
                    buildTokenUserExtension(memberToken),
                    ChatLoginCallback(this)
                )
            } else {
                LiveLog.log("LiveIM", "getLiveMemberToken failed")
                runOnUiThread {
                }
            }
        }
    }

    private fun onClosePageClick() {
        stopPlaybackImmediately()
        finish()
    }

    private fun onOnlineCountClick() {
        //非管理员  不可点击
        if (!isCurrentUserManager) {
            return
        }
        //当前隐藏状态 不可点击
        if (onlineCountTv.visibility != View.VISIBLE) {
            return
        }
        if (currentGroupId.isBlank()) {
            Toast.makeText(this, "群组信息为空", Toast.LENGTH_SHORT).show()
            return
        }
        loadRoomUserList()
    }

    private fun postPipExitCheck() {
        LiveLog.log(
            "LivePip",
            "postPipExitCheck: hasFocus=${hasWindowFocus()}, isFinishing=$isFinishing, isDestroyed=$isDestroyed"
        )
        // Runs only while the window lacks focus and the activity is not already finishing.
        // Playback stops before finish().
        if (!hasWindowFocus() && !isFinishing) {
            LiveLog.log("LivePip", "postPipExitCheck: stopPlaybackImmediately + finish")
            stopPlaybackImmediately()
            finish()
        }
    }

    private fun onPipActionClick() {
        if (!canUsePictureInPicture()) {
            showOpenPipSettingsDialog()
            return
        }
        enterLivePictureInPicture()
    }

    private fun openPictureInPictureSettings() {
        // The picture-in-picture settings action exists only from API 26 (O).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Toast.makeText(this, "当前系统不支持小窗直播", Toast.LENGTH_SHORT).show()
            return
        }

        val intent = Intent(
            Settings.ACTION_PICTURE_IN_PICTURE_SETTINGS,
            Uri.parse("package:$packageName")
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // If no screen handles the picture-in-picture settings action, the app details page is
        // opened instead.
        try {
            startActivity(intent)
        } catch (e: Exception) {
            val fallbackIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            fallbackIntent.data = Uri.parse("package:$packageName")
            startActivity(fallbackIntent)
        }
    }

    /**
     * Never throws and never returns null. Blank input gives an empty object, and text that is not
     * JSON is wrapped as {"msg": raw, "isFollow": 0}.
     */
    private fun parseMessagePayload(messageJson: String?): JSONObject {
        if (messageJson.isNullOrBlank()) {
            return JSONObject()
        }
        return try {
            JSON.parseObject(messageJson) ?: JSONObject()
        } catch (e: Exception) {
            // The payload may be a JSON string that itself holds JSON
            val nestedJson =
                try {
                    // Handles double-encoded payloads: a quoted JSON string parses to a String
                    // whose contents are then parsed as the object.
                    val parsed = JSON.parse(messageJson)
                    parsed as? String
                } catch (e2: Exception) {
                    null
                }
            if (!nestedJson.isNullOrBlank()) {
                try {
                    JSON.parseObject(nestedJson) ?: JSONObject()
                } catch (e2: Exception) {
                    JSONObject().apply {
                        put("msg", messageJson)
                        put("isFollow", 0)
                    }
                }
            } else {
                JSONObject().apply {
                    put("msg", messageJson)
                    put("isFollow", 0)
                }
            }
        }
    }

    /**
     * Blank or malformed extension JSON yields an empty object, so callers can read fields without
     * null checks.
     */
    private fun parseSenderExtension(extensionJson: String?): JSONObject {
        if (extensionJson.isNullOrBlank()) return JSONObject()
        return try {
            JSON.parseObject(extensionJson) ?: JSONObject()
        } catch (e: Exception) {
            JSONObject()
        }
    }

    /**
     * Types 10001, 10004, 10005 and 10006 become danmaku. Unknown types try a full ChatMessage
     * JSON first and fall back to danmaku.
     */
    private fun parseSdkMessage(imMessage: ImMessage): ChatMessage? {
        return when (imMessage.type) {
            10001,
            10004,
            10005 -> buildDanmakuMessage(imMessage)

            10002 -> ChatMessage(
                type = 10002,
                content = imMessage.data ?: "",
                timestamp = if (imMessage.timestamp > 0) imMessage.timestamp else System.currentTimeMillis()
            )

            10003 -> {
                val rawData = imMessage.data ?: ""
                // If an end-of-live payload is not a ChatMessage JSON, the raw text is used as
                // content, or "直播结束" when it is blank.
                ChatMessage.fromJson(rawData) ?: ChatMessage(
                    type = 10003,
                    content = rawData.ifBlank { "直播结束" },
                    timestamp = if (imMessage.timestamp > 0) imMessage.timestamp else System.currentTimeMillis()
                )
            }

            10006 -> buildDanmakuMessage(imMessage)

            else -> {
                val rawData = imMessage.data ?: ""
                ChatMessage.fromJson(rawData) ?: buildDanmakuMessage(imMessage)
            }
        }
    }

    private fun refreshDisplayHost() {
        val targetDisplayHost = if (isPortraitVideoMode) portraitPlayerHost else landscapePlayerHost
        targetDisplayHost.requestLayout()
        targetDisplayHost.invalidate()
        // The display view is always landscapeAliDisplayView whatever the mode. It is laid out
        // again in a posted callback so the host's layout pass has run first.
        landscapeAliDisplayView.bringToFront()
        landscapeAliDisplayView.requestLayout()
        landscapeAliDisplayView.invalidate()
        landscapeAliDisplayView.post {
            landscapeAliDisplayView.requestLayout()
            landscapeAliDisplayView.invalidate()
        }
    }

    private fun refreshLivePlayback() {
        val room = liveRoom ?: return
        // Restarts only a room with status 1 and a pull URL. The player is stopped first so the
        // new start does not overlap the old stream.
        if (room.status == 1 && room.pullUrl.isNotEmpty()) {
            showRefreshActions(false)
            aliPlayer?.stop()
            startPlayback(room.pullUrl)
        }
    }

    /**
     * Only logs; no message is removed from the list.
     */
    private fun removeMessage(messageId: String) {
        LiveLog.log("LiveIM", "removeMessage: $messageId (not supported in new protocol)")
    }

    private fun requestAnchorAttention(anchorIds: JSONArray, isFollow: Int) {
        // The flag is raised before the request and cleared on every outcome, so it never outlives
        // one request.
        pendingFollowAnchorMessage = isFollow == 1
        LiveRepository.requestAnchorAttention(
            this,
            0,
            anchorIds,
            isFollow
        ) { success ->
            runOnUiThread {
                if (!success) {
                    pendingFollowAnchorMessage = false
                    Toast.makeText(
                        this,
                        if (isFollow == 1) "关注失败" else "取消关注失败",
                        Toast.LENGTH_SHORT
                    ).show()
                    return@runOnUiThread
                }

                val previousFollowed = isAnchorFollowed
                isAnchorFollowed = isFollow == 1
                updateAnchorFollowUI()

                // The follow message is sent only on a change from not followed to followed, so a
                // repeated follow success sends nothing.
                if (!previousFollowed && isAnchorFollowed && pendingFollowAnchorMessage) {
                    pendingFollowAnchorMessage = false
                    sendFollowAnchorMessage()
                } else {
                    pendingFollowAnchorMessage = false
                }
            }
        }
    }

    private fun requestPermanentMute(message: ChatMessage) {
        val targetMemberId = message.senderId
        // A sender id of zero or less cannot be muted, so the request is never sent.
        if (targetMemberId <= 0) {
            Toast.makeText(this, "用户信息异常", Toast.LENGTH_SHORT).show()
            return
        }
        LiveRepository.permanentMute(this, roomId, targetMemberId, 0) { success ->
            runOnUiThread {
                if (success) {
                    Toast.makeText(this, "禁言成功", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this, "禁言失败", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Under AUTO, only a taller-than-wide frame counts as portrait. For example, 720x1280 is
     * portrait, 1920x1080 is landscape, and 0x0 (size not known yet) is landscape.
     */
    private fun resolvePortraitMode(videoWidth: Int, videoHeight: Int): Boolean {
        return when (localPlaybackModeOverride) {
            LocalPlaybackMode.FORCE_PORTRAIT -> true
            LocalPlaybackMode.FORCE_LANDSCAPE -> false
            LocalPlaybackMode.AUTO -> videoWidth > 0 && videoHeight > videoWidth
        }
    }
}
