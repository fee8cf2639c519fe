package com.app.alescore.live.activity

import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.GridView
import android.widget.SimpleAdapter
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.aliyun.im.interaction.ImMessage
import com.aliyun.player.AliPlayer
import com.aliyun.player.videoview.AliDisplayView
import com.app.alescore.BaseActivity
import com.app.alescore.live.adapter.DanmakuAdapter
import com.app.alescore.live.bean.AnchorPlan
import com.app.alescore.live.bean.ChatMessage
import com.app.alescore.live.bean.LiveRoom
import com.dxvs.android.R
import com.effective.android.panel.view.panel.PanelView
import unnamed.DebugLog2
import unnamed.r52
import unnamed.AppUtils as ve2

class LiveDetailActivity : BaseActivity() {

    private var liveRoom: LiveRoom? = null
    private var aliPlayer: AliPlayer? = null



    // UI组件
    private lateinit var landscapeAliDisplayView: AliDisplayView
    private lateinit var landscapePlayerHost: View
    private lateinit var portraitPlayerHost: ConstraintLayout

    lateinit var danmakuRecyclerView: RecyclerView


    lateinit var danmakuAdapter: DanmakuAdapter
    private var panelSwitchHelper: r52? = null
    private var currentDisplayHostPortraitMode: Boolean? = null

    private lateinit var inputEt: EditText // 输入框
    private var anchorHomeInfo: JSONObject? = null
    private var isAnchorFollowed = false

    private var isCurrentUserManager = false

    var bqClick: View.OnClickListener? = null


    private fun ensureDisplayViewAttached(isPortrait: Boolean) {
        // The mode starts as null, so the first call always attaches. Later calls for the same
        // orientation do nothing.
        if (currentDisplayHostPortraitMode == isPortrait) return
        val targetHost = (if (isPortrait) portraitPlayerHost else landscapePlayerHost) as ViewGroup
        val currentParent = landscapeAliDisplayView.parent as? ViewGroup
        if (currentParent != targetHost) {
            // A view can have only one parent, so it is detached from the old host before being
            // added to the new one.
            currentParent?.removeView(landscapeAliDisplayView)
            // MATCH_CONSTRAINT with all four edges pinned to the parent makes the display view
            // fill the host.
            val lp = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            ).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
            targetHost.addView(landscapeAliDisplayView, 0, lp)
        }
        landscapeAliDisplayView.visibility = View.VISIBLE
        targetHost.bringChildToFront(landscapeAliDisplayView)
        // The player is bound to the display view again after every move between hosts.
        aliPlayer?.setDisplayView(landscapeAliDisplayView)
        // The mode is recorded only after the move, so a failed cast above leaves the next call
        // free to retry.
        currentDisplayHostPortraitMode = isPortrait
        refreshDisplayHost()
    }

    private fun enterLivePictureInPicture(): Boolean {
        // Picture-in-picture APIs need Android O (API 26) or later. Older devices always get
        // false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false
        if (!canUsePictureInPicture() || !isLivePlayableForPip()) return false
        // Any failure to enter picture-in-picture is reported as false, so callers fall back to
        // their normal exit path.
        return try {
            setPictureInPictureParams(buildPictureInPictureParams())
            enterPictureInPictureMode(buildPictureInPictureParams())
        } catch (_: Exception) {
            false
        }
    }


    /**
     * 获取主播简介（优先从homeInfo获取，回退到liveRoom或plan）
     */
    private fun getAnchorHomeIntroduce(plan: AnchorPlan? = null): String {
        // 优先从anchorHomeInfo的简介字段获取
        anchorHomeInfo?.getString("introduce")?.takeIf { it.isNotBlank() }?.let { return it }
        
        // 从liveRoom的简介字段获取
        liveRoom?.introduce?.takeIf { it.isNotBlank() }?.let { return it }
        
        // 从plan的简介字段获取
        plan?.introduce?.takeIf { it.isNotBlank() }?.let { return it }
        
        // This default applies when the home info, room and plan introductions are all missing or
        // blank.
        return "欢迎来到我的直播间"
    }

    /**
     * 获取主播头像URL（优先从homeInfo获取，回退到liveRoom或plan）
     */
    private fun getAnchorHomeLogo(plan: AnchorPlan? = null): String? {
        // 优先从API返回的homeInfo中获取
        anchorHomeInfo?.getString("logo")?.let { homeLogo ->
            if (homeLogo.isNotBlank()) {
                return homeLogo
            }
        }

        // 如果API没有返回，有liveRoom时使用liveRoom的头像，否则使用plan中的头像
        val room = liveRoom
        // When a live room is loaded its logo is returned even if null or blank. The plan's expert
        // logo is used only when there is no room.
        return if (room != null) room.logo else plan?.expertLogo
    }

    /**
     * 获取主播名字（优先从homeInfo获取，回退到 liveRoom/plan/默认文本）
     */
    private fun getAnchorHomeName(plan: AnchorPlan? = null): String? {
        // 优先从API返回的homeInfo中获取
        anchorHomeInfo?.getString("nickName")?.let { homeName ->
            if (homeName.isNotBlank()) {
                return homeName
            }
        }

        // 如果API没有返回，有liveRoom时使用liveRoom的名字，否则使用plan中的名字或默认文本
        val room = liveRoom
        // The default name applies only in the plan branch. With a room present, a null room
        // nickname is returned as is.
        return if (room != null) room.nickName else plan?.expertName ?: "主播名称"
    }


    /**
     * 处理C2C消息（单聊）
     */
    private fun handleC2cMessage(message: ImMessage) {
        DebugLog2.log("LiveIM", "Received C2C message: ${message.data}")
    }

    /**
     * 点击弹幕项：管理员对非自己的普通消息发送者弹出禁言对话框
     */
    private fun handleDanmakuItemClick(message: ChatMessage) {
        // 仅管理员可操作
        if (!isCurrentUserManager) return

        // 只限制普通消息类型（10001）
        if (message.type != 10001) return

        // 基本校验：必须有有效的senderId和非空name
        if (message.senderId <= 0L || message.senderName.isBlank()) return

        // 不禁言自己
        val myId = getUser_2()?.getLongValue("memberId") ?: 0L
        // When no user is logged in, myId is 0. Sender ids were already required to be positive,
        // so this check cannot match then.
        if (message.senderId == myId) return

        // 弹出永久禁言对话框
        showPermanentMuteDialog(message)
    }

    private fun handleExitWithPictureInPictureIfNeeded(onExit: () -> Unit): Boolean {
        // A true result means the exit has been handled, either by entering picture-in-picture or
        // by the dialog that now owns onExit. Callers should not finish on their own.
        if (tryEnterPictureInPictureForExit()) return true
        if (shouldShowEnablePipExitDialog()) {
            showExitEnablePipDialog(onExit)
            return true
        }
        return false
    }

    /**
     * 处理群组消息
     */
    private fun handleGroupMessage(message: ImMessage, liveRoomId: String) {
        if (isActivityUnavailable()) return
        DebugLog2.log("LiveIM", "handleGroupMessage: type=${message.type}, data=${message.data}")
        
        // 解析 SDK 消息
        val chatMessage = parseSdkMessage(message)
        if (chatMessage != null) {
            when (chatMessage.type) {
                10002 -> { // 禁言消息
                    // The mute message carries the muted user's id as its content. Text that is
                    // not a number becomes 0.
                    val mutedUserId = chatMessage.content.toLongOrNull() ?: 0L
                    val myId = getUser_2()?.getLongValue("memberId") ?: 0L


                    // A zero id leaves the danmaku list untouched. Otherwise every message from
                    // that sender is dropped, and the mute notice itself is never added.
                    if (mutedUserId > 0) {
                        // 从弹幕列表中移除被禁言用户的消息
                        val filteredList = danmakuAdapter.data.filter { it.senderId != mutedUserId }.toMutableList()
                        danmakuAdapter.setNewData(filteredList)
                    }

                    if (mutedUserId == myId) {
                        // 自己被禁言了
                        DebugLog2.log("LiveIM", "I am muted")
                        updateMuteState(true)
                        Toast.makeText(this, "你已被禁言", Toast.LENGTH_SHORT).show()
                    }
                }
                10003 -> { // 直播结束
                    danmakuAdapter.addData(chatMessage)
                    danmakuRecyclerView.scrollToPosition(danmakuAdapter.itemCount - 1)
                    runOnUiThread {
                        val anchorName = liveRoom?.nickName ?: ""
                        showLiveEndUI(anchorName, true)
                    }
                    // This returns early because the list was already scrolled above.
                    return
                }
                10004 -> {
                    danmakuAdapter.addData(chatMessage)
                    danmakuRecyclerView.scrollToPosition(danmakuAdapter.itemCount - 1)
                }
                10006 -> { // 购买通知：顶部横幅展示
                    DebugLog2.log("LiveIM", "receive purchase notice: data=${chatMessage.content}, senderName=${chatMessage.senderName}, level=${chatMessage.senderLevel}, isFollow=${chatMessage.isFollow}")
                    showDanmakuTopBanner(chatMessage)
                    // Purchase notices appear only in the top banner. They are never added to the
                    // list, so no scroll is needed.
                    return
                }
                else -> {
                    // 普通消息、表情消息等
                    danmakuAdapter.addData(chatMessage)
                }
            }
        } else {
            // 无法解析的消息，作为默认文本消息
            // 尝试从非空 data 中兜底
            val fallback = message.data
            // Unparsed messages are shown as ordinary text. A null data value becomes an empty
            // string.
            val fallbackMsg = ChatMessage(type = 10001, content = fallback ?: "", timestamp = System.currentTimeMillis())
            danmakuAdapter.addData(fallbackMsg)
        }
        
        // 滚动到底部
        danmakuRecyclerView.scrollToPosition(danmakuAdapter.itemCount - 1)
    }

    // ==================== 工具方法 ====================

    private fun hideKeyboardAndPanel() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(inputEt.windowToken, 0)
        panelSwitchHelper?.a()
    }

    /**
     * 初始化主播关注状态
     */
    private fun initAnchorFollow() {
        val anchorId = liveRoom?.memberId ?: 0L
        // The flag is cleared only when there is no valid anchor id. Otherwise the current follow
        // state is kept.
        if (anchorId <= 0) {
            isAnchorFollowed = false
        }
        updateAnchorFollowUI()
    }
    

    private fun initDanmaku() {
        danmakuAdapter = DanmakuAdapter()
        danmakuRecyclerView.layoutManager = LinearLayoutManager(this)
        danmakuRecyclerView.adapter = danmakuAdapter

        // 点击弹幕：管理员禁言普通用户
        danmakuAdapter.setOnDanmakuClickListener { message ->
            handleDanmakuItemClick(message)
        }
    }


    /**
     * 初始化表情面板
     */
    fun initEmojiPanel(panelView: PanelView) {
        val emojiGridView = panelView.findViewById<GridView>(R.id.emojiGridView) ?: return

        // 构建表情数据
        val emojiList = listOf(
            "expression_happy", "expression_tears", "expression_angry",
            "expression_gosh", "expression_nosebleed", "expression_what",
            "expression_stareye", "expression_struggle", "expression_nose",
            "expression_um", "expression_wake", "expression_smirk",
            "expression_vomit", "expression_fierce", "expression_naughty",
            "expression_curse", "expression_blowkiss", "expression_cool",
            "expression_surprise", "expression_football", "expression_basketball",
            "expression_cornerkick", "expression_penaltykick", "expression_missedpenalty",
            "expression_yellowcard", "expression_redcard", "expression_cheers",
            "expression_pray", "expression_wave", "expression_applaud",
            "expression_like", "expression_weak", "expression_fist",
            "expression_verticalfinger", "expression_six", "expression_strong",
            "expression_size", "expression_trophy", "expression_bomb",
            "expression_puppy", "expression_ninja", "expression_hurt",
            "expression_exhale", "expression_sleep", "expression_angel",
            "expression_cold", "expression_uncomfortable", "expression_fmk",
            "expression_laugh", "expression_demon"
        ).map { emojiName ->
            val code = "[:$emojiName]"
            // Names with no drawable map to 0 and are filtered out. Click positions index this
            // filtered list, so they line up with the grid.
            val resId = ve2.expressionResIds[emojiName] ?: 0
            mapOf("code" to code, "res" to resId)
        }.filter { it["res"] != 0 } // 过滤无效资源

        // 配置表情适配器
        val adapter = SimpleAdapter(
            this, emojiList, R.layout.layout_emoji_item,
            arrayOf("res"), intArrayOf(R.id.emojiIv)
        )

        emojiGridView.adapter = adapter
        bqClick = View.OnClickListener { }
        // 表情点击事件
        emojiGridView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            val currentEmoji = emojiList[position]
            // The inserted code has the form "[:expression_happy]".
            val emojiCode = currentEmoji["code"] as String
            insertEmojiAtCursor(emojiCode)
        }
    }


}
