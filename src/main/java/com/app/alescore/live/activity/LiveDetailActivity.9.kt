package com.app.alescore.live.activity

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONArray
import com.aliyun.player.AliPlayer
import com.aliyun.player.source.UrlSource
import com.app.alescore.BaseActivity
import com.app.alescore.live.adapter.LiveExpertPlanAdapter
import com.app.alescore.live.bean.AnchorPlan
import com.app.alescore.live.bean.ChatMessage
import com.app.alescore.live.bean.LiveGroupUser
import com.app.alescore.live.bean.LiveRoom
import com.app.alescore.live.fragment.LiveRoomUserListDialogFragment
import com.app.alescore.util.UI
import com.app.alescore.widget.SafeTextView
import unnamed.DebugLog2

class LiveDetailActivity : BaseActivity() {

    // --- UI ---
    private lateinit var pipActionIv: ImageView
    private lateinit var closePageIv: ImageView
    private lateinit var liveTitleTv: SafeTextView
    private lateinit var backIv: ImageView
    private lateinit var tvContent: TextView
    private lateinit var anchorInfoContainer: View
    private lateinit var viewerContainer: View
    private lateinit var onlineCountTv: TextView
    private lateinit var panelSwitchWrapper: View
    private lateinit var ivClose: ImageView
    private lateinit var liveEndOverlay: View
    private lateinit var landscapePlayerHost: View
    private lateinit var portraitPlayerHost: ConstraintLayout
    private lateinit var portraitTopGradientView: View
    private lateinit var portraitBottomGradientView: View
    private lateinit var landscapePlayerLoadingLayout: View
    private lateinit var landscapePlayerLoadingIv: ImageView
    private lateinit var portraitPlayerLoadingLayout: View
    private lateinit var portraitPlayerLoadingIv: ImageView
    private lateinit var landscapeRefreshCenterBtn: View
    private lateinit var portraitRefreshCenterBtn: View
    private lateinit var landscapeRefreshTextTv: TextView
    private lateinit var planCardPanel: View
    private lateinit var planCardAnchorHeader: View
    private lateinit var planCardRecyclerView: RecyclerView
    private lateinit var planCardEmptyTv: LinearLayout
    private lateinit var aboutAnchorPanel: View
    private lateinit var landscapePlayerLoadingAnimator: ObjectAnimator
    private lateinit var portraitPlayerLoadingAnimator: ObjectAnimator

    // --- 播放器 ---
    private var aliPlayer: AliPlayer? = null
    private var liveRoom: LiveRoom? = null
    private var roomId: Long = 0L

    // --- 状态 ---
    private var isWaitingFirstPlayback = false
    private var hasLiveEnded = false
    private var isAnchorFollowed = false
    private var isPlayerLoading = false
    private var refreshActionsVisible = false
    private var isPortraitVideoMode = false
    private var currentOnlineCount = 0
    private var currentPv = 0
    private var currentVideoWidth = 0
    private var currentVideoHeight = 0
    private var hasResolvedPlaybackLayout = false

    private lateinit var planCardAdapter: LiveExpertPlanAdapter
    private var expertPlans: MutableList<AnchorPlan> = mutableListOf()

    companion object {

        enum class LocalPlaybackMode {
            AUTO,
            FORCE_PORTRAIT,
            FORCE_LANDSCAPE,
        }

        @JvmStatic
        fun startActivity(context: Context?, roomId: Long) {
            // Only one live room stays open: a tracked instance that is not already finishing is
            // closed before the new room's intent is sent.
            activeLiveDetailRef?.get()?.let { current ->
                if (!current.isFinishing) {
                    current.closeForNextLiveRoom()
                }
            }
            // A null context still closes the previous room above, but then starts nothing.
            Intent(context, LiveDetailActivity::class.java).apply {
                putExtra("live_room_id", roomId)
            }.also { intent ->
                context?.startActivity(intent)
            }
        }
    }

    // ===================== 直播等待状态 UI 控制 =====================

    /** 等待首次播放：隐藏全部直播 UI */
    private fun showLivePendingUI() {
        isWaitingFirstPlayback = true
        liveEndOverlay.visibility = View.GONE
        backIv.visibility = View.GONE
        liveTitleTv.visibility = View.GONE
        // INVISIBLE, unlike the GONE views, keeps the player host's space in the layout.
        landscapePlayerHost.visibility = View.INVISIBLE
        portraitPlayerHost.visibility = View.GONE
        portraitTopGradientView.visibility = View.GONE
        portraitBottomGradientView.visibility = View.GONE
        tvContent.visibility = View.GONE
        anchorInfoContainer.visibility = View.GONE
        viewerContainer.visibility = View.GONE
        onlineCountTv.visibility = View.GONE
        pipActionIv.visibility = View.GONE
        closePageIv.visibility = View.GONE
        panelSwitchWrapper.visibility = View.GONE
        ivClose.visibility = View.GONE
        showPlayerLoading(false)
        showRefreshActions(false)
        updateFloatingShopVisibility()
    }

    /** 结束等待状态，显示直播 UI */
    private fun showLiveUI() {
        // Once the live has ended this is a no-op, so a late playback event cannot hide the end
        // overlay.
        if (hasLiveEnded) return
        isWaitingFirstPlayback = false
        liveEndOverlay.visibility = View.GONE
        backIv.visibility = View.GONE
        liveTitleTv.visibility = View.GONE
        // Reuses the last known video size, which stays 0x0 until one is recorded.
        applyPlaybackComponent(isPortraitVideoMode, currentVideoWidth, currentVideoHeight)
        showRefreshActions(false)
        tvContent.visibility = View.VISIBLE
        anchorInfoContainer.visibility = View.VISIBLE
        viewerContainer.visibility = View.VISIBLE
        updateViewerCount(currentOnlineCount, currentPv)
        pipActionIv.visibility = View.VISIBLE
        closePageIv.visibility = View.VISIBLE
        panelSwitchWrapper.visibility = View.VISIBLE
        ivClose.visibility = View.VISIBLE
        restoreInputAreaState()
        updateFloatingShopVisibility()
    }

    private fun showOpenPipSettingsDialog() {
        // The positive action is on the cancel button and its listener; okText holds the label of
        // the other button.
        UI.N1(
            context = this,
            title = "开启小窗直播",
            content = "开启后可在退出直播间时继续小窗播放",
            cancelText = "去开启",
            okText = "取消",
            cancelClickListener = { openPictureInPictureSettings() },
        )
    }

    private fun showPermanentMuteDialog(message: ChatMessage) {
        // As above, the cancel button confirms the mute.
        UI.N1(
            context = this,
            title = "永久禁言",
            content = "是否将【${message.senderName}】永久禁言？确认禁言后会清空其所有弹幕。",
            cancelText = "确认",
            okText = "关闭",
            cancelClickListener = { requestPermanentMute(message) },
        )
    }

    private fun showPlanCardPanel() {
        if (isActivityUnavailable()) return
        planCardPanel.visibility = View.VISIBLE
        aboutAnchorPanel.visibility = View.GONE
        // With no plans the header is bound with null, and the empty view is shown below.
        bindPlanCardHeader(expertPlans.firstOrNull())
        planCardAnchorHeader.visibility = View.VISIBLE
        if (expertPlans.isNotEmpty()) {
            planCardRecyclerView.visibility = View.VISIBLE
            planCardEmptyTv.visibility = View.GONE
            // The adapter gets a copy, so later changes to expertPlans do not reach it until this
            // runs again.
            planCardAdapter.setNewData(expertPlans.toMutableList())
        } else {
            planCardRecyclerView.visibility = View.GONE
            planCardEmptyTv.visibility = View.VISIBLE
        }
    }

    /** 播放加载状态 */
    private fun showPlayerLoading(isLoading: Boolean) {
        isPlayerLoading = isLoading
        // Loading and refresh controls are never shown together.
        if (isLoading) {
            showRefreshActions(false)
        }
        landscapePlayerLoadingLayout.visibility = if (isLoading && !isPortraitVideoMode) View.VISIBLE else View.GONE
        portraitPlayerLoadingLayout.visibility = if (isLoading && isPortraitVideoMode) View.VISIBLE else View.GONE
        // Only the animator for the current mode is started. One that is already running is left
        // alone, and a paused one is resumed rather than restarted.
        if (isLoading) {
            val portraitAnimator = isPortraitVideoMode
            val targetAnimator = if (portraitAnimator) portraitPlayerLoadingAnimator else landscapePlayerLoadingAnimator
            if (!targetAnimator.isStarted) {
                targetAnimator.start()
            } else if (targetAnimator.isPaused) {
                targetAnimator.resume()
            }
        } else {
            // Both animators are stopped, so turning loading off works even if the mode changed
            // while loading.
            stopLoadingAnimator(landscapePlayerLoadingAnimator, landscapePlayerLoadingIv)
            stopLoadingAnimator(portraitPlayerLoadingAnimator, portraitPlayerLoadingIv)
        }
    }

    private fun showRefreshActions(show: Boolean) {
        refreshActionsVisible = show
        val visibility = if (show) View.VISIBLE else View.GONE
        // Only the controls for the current mode are shown. Landscape also has a text label,
        // portrait has only the button.
        landscapeRefreshCenterBtn.visibility = if (show && !isPortraitVideoMode) visibility else View.GONE
        landscapeRefreshTextTv.visibility = if (show && !isPortraitVideoMode) visibility else View.GONE
        portraitRefreshCenterBtn.visibility = if (show && isPortraitVideoMode) visibility else View.GONE
    }

    private fun showRoomUserListDialog(users: ArrayList<LiveGroupUser>) {
        LiveRoomUserListDialogFragment.a(users, roomId).show(supportFragmentManager, "LiveRoomUserListDialog")
    }

    /**
     * 启动播放：设置播放源并准备播放
     */
    private fun startPlayback(url: String) {
        DebugLog2.log("LivePlayer", "startPlayback: $url")
        // Size and layout state are reset before the layout calls below, so a new stream starts
        // from an unknown video size rather than the previous room's.
        hasLiveEnded = false
        currentVideoWidth = 0
        currentVideoHeight = 0
        hasResolvedPlaybackLayout = false
        ensureDisplayViewAttached(false)
        applyPlaybackComponent(false)
        applyLocalPlaybackModeOverrideIfNeeded(true)
        showRefreshActions(false)

        // 显示加载状态
        showPlayerLoading(true)

        // 设置播放源
        aliPlayer?.let { player ->
            val urlSource = UrlSource()
            urlSource.uri = url
            player.setDataSource(urlSource)

            // 准备播放
            player.prepare()

            DebugLog2.log("LivePlayer", "Player prepare called with url: $url")
        } ?: DebugLog2.log("LivePlayer", "startPlayback: aliPlayer is null!")
    }

    private fun stopLoadingAnimator(animator: ObjectAnimator, imageView: ImageView) {
        if (animator.isStarted) {
            animator.cancel()
        }
        // Rotation is reset so the icon does not stay at the angle where the animation was
        // cancelled.
        imageView.rotation = 0f
    }

    /**
     * 立即暂停并停止播放
     * 异常仅记录日志，不向外抛出
     */
    private fun stopPlaybackImmediately() {
        DebugLog2.log("LivePip", "stopPlaybackImmediately")
        aliPlayer?.let {
            try {
                it.pause()
            } catch (e: Exception) {
                DebugLog2.log("LivePip", "stopPlaybackImmediately: pause exception")
            }
            // Pause and stop have separate try blocks, so stop is still attempted when pause
            // throws.
            try {
                it.stop()
            } catch (e: Exception) {
                DebugLog2.log("LivePip", "stopPlaybackImmediately: stop exception")
            }
        }
    }

    /** 切换主播关注：已关注时弹出取消确认，否则直接请求关注 */
    private fun toggleAnchorFollow() {
        val targetMemberId = liveRoom?.memberId ?: 0L
        // A missing room or a non-positive member id makes this a no-op.
        if (targetMemberId <= 0L) {
            return
        }
        val anchorIds = JSONArray().apply { add(targetMemberId) }
        // Unfollowing needs confirmation. Following is requested at once with action 1.
        if (isAnchorFollowed) {
            // 取消关注：弹出确认弹窗
            showCancelAnchorFollowDialog(anchorIds)
        } else {
            // 关注：直接请求
            requestAnchorAttention(anchorIds, 1)
        }
    }

    private fun tryEnterPictureInPictureForExit(): Boolean {
        // Returns false without trying PiP unless the stream is playable and PiP is usable;
        // otherwise returns what the enter call returns.
        if (!isLivePlayableForPip()) {
            return false
        }
        if (!canUsePictureInPicture()) {
            return false
        }
        return enterLivePictureInPicture()
    }

}
