package com.app.alescore.live.activity

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.app.alescore.ExploreHomeActivity
import com.app.alescore.ExploreProDetailsActivity
import com.app.alescore.live.adapter.DanmakuAdapter
import com.app.alescore.live.adapter.LiveExpertPlanAdapter
import com.app.alescore.live.bean.AnchorPlan
import com.app.alescore.live.bean.LiveRoom
import com.app.alescore.util.Net
import com.app.alescore.widget.SafeTextView
import com.bumptech.glide.Glide
import com.dxvs.android.R
import unnamed.il1
import unnamed.nl1
import unnamed.DebugLog2

class LiveDetailActivity : BaseActivity() {

    private lateinit var danmakuAdapter: DanmakuAdapter
    private var roomId: Long = 0L
    private var liveRoom: LiveRoom? = null

    // 头部头像
    private lateinit var avatar: ImageView
    private lateinit var liveTitleTv: SafeTextView
    private lateinit var anchorNameTv: SafeTextView
    private lateinit var tvContent: TextView
    private lateinit var shopCountTv: SafeTextView

    // 关注栏
    private lateinit var anchorLogoIv: ImageView
    private var isPlayerLoading = false
    private var isWaitingFirstPlayback = false
    private var isCurrentUserManager = false

    // 主播首页信息
    private var anchorHomeInfo: JSONObject? = null
    // 关于主播浮层
    private lateinit var aboutAnchorPanel: View
    private lateinit var anchorLogoIv2: ImageView
    private lateinit var planCardPanel: View
    private var isShopCollapsedByUser: Boolean = false
    private lateinit var planCardAdapter: LiveExpertPlanAdapter

    private var expertPlans: MutableList<AnchorPlan> = mutableListOf()
    private val carouselHandler = Handler(Looper.getMainLooper())
    private var currentCarouselIndex: Int = 0

    private fun handleBackClick(view: View) {
        finish()
    }

    private fun handleAboutClick(view: View) {
        showAboutAnchorPanel()
    }

    private fun handleFollowClick(view: View) {
        toggleAnchorFollow()
    }

    private fun handleFollowButtonClick(view: View) {
        toggleAnchorFollow()
    }

    private fun handleOnlineCountClick(view: View) {
        onOnlineCountClick()
    }

    private fun handlePipClick(view: View) {
        onPipActionClick()
    }

    private fun handleCloseClick(view: View) {
        onClosePageClick()
    }

    private fun handlePlanCardClick(view: View) {
        showPlanCardPanel()
    }

    private fun handleDanmakuSend(view: View) {
        sendDanmaku()
    }

    private fun handleRefreshClick(view: View) {
        // Refresh actions are offered only while live and when the player is not already loading.
        if (liveRoom?.status == 1 && !isPlayerLoading) {
            showRefreshActions(true)
        }
    }

    private fun handleRefreshClickAgain(view: View) {
        if (liveRoom?.status == 1 && !isPlayerLoading) {
            showRefreshActions(true)
        }
    }

    private fun handlePlaybackRefreshClick(view: View) {
        refreshLivePlayback()
    }

    private fun handlePlaybackRefreshClickAgain(view: View) {
        refreshLivePlayback()
    }

    private fun handlePlaybackRefreshClickThird(view: View) {
        refreshLivePlayback()
    }

    private fun handleDanmakuEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        val isSendAction = actionId == EditorInfo.IME_ACTION_SEND
        // Only ACTION_DOWN of Enter counts, so one key press sends once and not again on key-up.
        // Returning false leaves other actions to the default handling.
        val isEnterKey = event != null &&
            event.keyCode == KeyEvent.KEYCODE_ENTER &&
            event.action == KeyEvent.ACTION_DOWN
        if (!isSendAction && !isEnterKey) {
            return false
        }
        sendDanmaku()
        return true
    }

    private fun handlePlanDetailClick(view: View) {
        if (expertPlans.isNotEmpty()) {
            // The index follows the plan card the carousel is showing; it is reset to 0 whenever
            // the plan list is reloaded, and the empty check keeps an empty list from being
            // indexed.
            val plan = expertPlans[currentCarouselIndex]
            startActivity(ExploreProDetailsActivity.openDetails(this, plan.planId, plan.memberId))
        }
    }

    private fun handleShopCollapse(view: View) {
        // The user's choice is kept so later visibility updates do not reopen the shop.
        isShopCollapsedByUser = true
        updateFloatingShopVisibility()
    }

    private fun handleShopExpand(view: View) {
        isShopCollapsedByUser = false
        updateFloatingShopVisibility()
    }

    private fun handleAboutPanelClose(view: View) {
        aboutAnchorPanel.visibility = View.GONE
    }

    private fun handlePlanPanelClose(view: View) {
        planCardPanel.visibility = View.GONE
    }

    private fun handleAnchorHomeClick(view: View) {
        liveRoom?.let { ExploreHomeActivity.openHome(this, it.memberId) }
    }

    private fun handleShopHomeClick(view: View) {
        // Prefers the member of the first expert plan and falls back to the room's anchor. With
        // neither available the click does nothing.
        val memberId = expertPlans.firstOrNull()?.memberId ?: liveRoom?.memberId ?: return
        ExploreHomeActivity.openHome(this, memberId)
    }

    private fun isActivityUnavailable(): Boolean {
        return isFinishing || isDestroyed
    }

    private fun isLivePlayableForPip(): Boolean {
        val room = liveRoom ?: return false
        // PiP is allowed only when the room is live and the first playback has started.
        return room.status == 1 && !isWaitingFirstPlayback
    }

    private fun isTouchInsideView(event: MotionEvent, view: View): Boolean {
        if (!view.isShown) {
            return false
        }
        // The global visible rect and rawX/rawY are both in screen coordinates. Only the on-screen
        // part of a clipped view counts.
        val visibleRect = Rect()
        view.getGlobalVisibleRect(visibleRect)
        return visibleRect.contains(event.rawX.toInt(), event.rawY.toInt())
    }

    internal var currentGroupId: String = ""

    /**
     * 加入 IM 群组：成功后更新在线人数并拉取最近消息。
     */
    internal fun joinIMGroup() {
        DebugLog2.log("LiveIM", "joinIMGroup: groupId=$currentGroupId")
        // currentGroupId is set only after the room has loaded, so an earlier join is skipped.
        if (currentGroupId.isEmpty()) {
            DebugLog2.log("LiveIM", "joinIMGroup: groupId is empty, skip")
            return
        }
        nl1.g(currentGroupId) { success, rsp ->
            DebugLog2.log("LiveIM", "joinGroup result: success=$success, groupId=$currentGroupId")
            if (success) {
                // 实时更新在线人气
                val stats = rsp?.groupInfo?.statistics
                // The callback may arrive off the main thread, so the view update is posted to the
                // UI thread.
                if (stats != null) runOnUiThread { updateViewerCount(stats.onlineCount, stats.pv) }
                loadRecentMessages()
            }
        }
    }

    private fun loadAnchorHomeInfo(memberId: Long) {
        // Non-positive ids are never requested.
        if (memberId <= 0L) return
        Net.s(this, memberId.toString()) { data ->
            anchorHomeInfo = data
            // Only panels that are already open are rebound with the new info.
            if (planCardPanel.visibility == View.VISIBLE) {
                bindPlanCardHeader(expertPlans.firstOrNull())
            }
            if (aboutAnchorPanel.visibility == View.VISIBLE) {
                // 如果关于主播面板已经打开，刷新它
                bindAboutAnchorPanel()
            }
        }
    }

    private fun loadData() {
        DebugLog2.log("LivePlayer", "loadData: roomId=$roomId, calling API...")
        il1.d(this, roomId) { room ->
            runOnUiThread {
            liveRoom = room
            DebugLog2.log("LivePlayer", "loadData: roomId=$roomId, liveRoom=${room?.title}, pullUrl=${room?.pullUrl}")

            // 初始化 UI
            if (room != null) {
                liveTitleTv.text = "${room.nickName}直播间"
                // The manager state must be known before the adapter decides whether to show full
                // nicknames.
                updateCurrentUserManagerState(room.memberId)
                danmakuAdapter.setShowFullNickname(isCurrentUserManager)
                anchorNameTv.text = room.nickName
                tvContent.text = room.title
                // The online count starts at 0 until joining the IM group reports the real count.
                updateViewerCount(0, room.mPv)
                
                initAnchorFollow()
                loadAnchorHomeInfo(room.memberId)

                // 加载头像
                Glide.with(this).load(room.logo)
                    .circleCrop()
                    .placeholder(R.drawable.default_avatar)
                    .into(anchorLogoIv)
                Glide.with(this).load(room.logo)
                    .circleCrop()
                    .placeholder(R.drawable.default_avatar)
                    .into(anchorLogoIv2)
                Glide.with(this).load(room.logo)
                    .placeholder(R.drawable.default_avatar)
                    .into(avatar)

                // 群 ID 由房间 ID 得出
                currentGroupId = nl1.c(room.roomId)

                // 播放流
                if (room.status == 1) {
                    showLivePendingUI() // 设为 pending 状态
                    startPlayback(room.pullUrl)
                } else {
                    showLiveEndUI(room.nickName, false)
                }
            } else {
                DebugLog2.log("LivePlayer", "liveRoom is null, skip playback")
            }

            // This runs after liveRoom is assigned because loadExpertPlans reads its memberId. If
            // the room is null, it returns without a request.
            loadExpertPlans()
            }
        }

        // 清空弹幕列表
        danmakuAdapter.setNewData(mutableListOf())

        // 先判断是否已登录，已登录才登录聊天室
        if (getToken() != null) {
            // This part does not wait for the room data.
            loginChatRoom()
        } else {
            DebugLog2.log("LiveIM", "User not logged in, skip chat room login")
            Toast.makeText(this, "请先登录后再进入聊天室", Toast.LENGTH_SHORT).show()
        }
    }

    private fun loadExpertPlans() {
        val memberId = liveRoom?.memberId ?: 0L
        // With no room or a non-positive member id, no plans are requested and the shop views are
        // left unchanged.
        if (memberId <= 0L) return
        il1.c(this, memberId) { response ->
            runOnUiThread {
                if (response != null) {
                    val data = response.getJSONObject("data")
                    val planList = data?.getJSONArray("planList")
                    if (planList != null && planList.isNotEmpty()) {
                        expertPlans.clear()
                        expertPlans.addAll(il1.k(planList))

                        shopCountTv.text = expertPlans.size.toString()
                        shopCountTv.visibility = View.VISIBLE
                        updateFloatingShopVisibility()

                        if (expertPlans.isNotEmpty()) {
                            updateShopCard(expertPlans[0])
                            currentCarouselIndex = 0
                            // Any pending carousel step is removed before a new one is posted, so
                            // reloading plans never leaves two rotations running. Rotation starts
                            // only with two or more plans, and the first step comes after 5000 ms.
                            carouselHandler.removeCallbacks(carouselRunnable)
                            if (expertPlans.size > 1) {
                                carouselHandler.postDelayed(carouselRunnable, 5000)
                            }
                        }
                        // The adapter gets a new list, so later clear/addAll calls on expertPlans
                        // do not change the adapter's data directly.
                        planCardAdapter.setNewData(expertPlans.toMutableList())
                        // 直播中不弹出计划面板
                        if (liveRoom?.status != 1) {
                            showPlanCardPanel()
                        }
                    } else {
                        shopCountTv.visibility = View.GONE
                        updateFloatingShopVisibility()
                        if (liveRoom?.status != 1) {
                            showPlanCardPanel()
                        }
                    }
                } else {
                    shopCountTv.visibility = View.GONE
                    updateFloatingShopVisibility()
                    if (liveRoom?.status != 1) {
                        showPlanCardPanel()
                    }
                }
            }
        }
    }

    companion object {
        private const val KEY_TOPIC = "live_room_id"

        @JvmStatic
        fun startActivity(context: Context?, live_id: Long) {
            // An unfinished previous instance is closed first, so opening a new room replaces the
            // current one.
            activeLiveDetailRef?.get()?.let { currentActivity ->
                if (!currentActivity.isFinishing) {
                    currentActivity.closeForNextLiveRoom()
                }
            }

            val intent = Intent(context, LiveDetailActivity::class.java)
            intent.putExtra(KEY_TOPIC, live_id)
            // With a null context no activity starts, but the previous room has already been
            // closed.
            context?.startActivity(intent)
        }

        enum class LocalPlaybackMode {
            AUTO,
            FORCE_PORTRAIT,
            FORCE_LANDSCAPE
        }
    }
}
