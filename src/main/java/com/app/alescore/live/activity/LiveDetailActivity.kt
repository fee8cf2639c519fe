package com.app.alescore.live.activity

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.aliyun.im.interaction.ImGroupInfoStatus
import com.aliyun.im.interaction.ImGroupListener
import com.aliyun.im.interaction.ImGroupMemberChangeInfo
import com.aliyun.im.interaction.ImGroupMuteStatus
import com.aliyun.player.AliPlayer
import com.aliyun.player.IPlayer
import com.aliyun.player.videoview.AliDisplayView
import com.app.alescore.BaseActivity
import com.app.alescore.live.adapter.DanmakuAdapter
import com.app.alescore.live.adapter.LiveExpertPlanAdapter
import com.app.alescore.live.bean.AnchorPlan
import com.app.alescore.live.bean.LiveRoom
import com.app.alescore.widget.SafeTextView
import com.bumptech.glide.Glide
import com.dxvs.android.R
import com.effective.android.panel.view.panel.PanelView
import java.lang.ref.WeakReference
import java.util.ArrayList
import unnamed.r52

class LiveDetailActivity : BaseActivity() {
    private var roomId: Long = 0L
    private lateinit var danmakuRecyclerView: RecyclerView
    private lateinit var danmakuAdapter: DanmakuAdapter
    private lateinit var inputContainer: android.widget.LinearLayout
    private lateinit var linearContentContainer: android.widget.LinearLayout
    private lateinit var emojiBtn: ImageView
    private lateinit var llShop: View
    private lateinit var llCloseShop: View
    private lateinit var shopIconContainer: FrameLayout
    private lateinit var ivClose: ImageView
    private lateinit var closePageIv: ImageView
    private lateinit var viewerContainer: View
    private lateinit var shopCountTv: SafeTextView
    private lateinit var viewerCountTv: SafeTextView
    private lateinit var onlineCountTv: TextView
    private lateinit var playerContainer: View
    private lateinit var landscapePlayerHost: View
    private lateinit var landscapeAliDisplayView: AliDisplayView
    private lateinit var portraitPlayerHost: ConstraintLayout
    private lateinit var portraitAliDisplayView: AliDisplayView
    private lateinit var portraitTopGradientView: View
    private lateinit var panelSwitchLayout: View
    private lateinit var panelSwitchWrapper: View
    private lateinit var portraitBottomGradientView: View
    private lateinit var tvContent: TextView
    private lateinit var sendBtn: ImageView
    private var isShopHiddenByInput = false
    private lateinit var anchorInfoContainer: View
    private lateinit var landscapePlayerLoadingAnimator: ObjectAnimator
    private lateinit var landscapePlayerLoadingIv: ImageView
    private lateinit var landscapePlayerLoadingLayout: View
    private lateinit var liveEndOverlay: View
    private lateinit var tvEndAnchorName: TextView
    private lateinit var landscapePlayerRefreshOverlay: View
    private lateinit var landscapeRefreshTextTv: TextView
    private lateinit var landscapeRefreshCenterBtn: View
    private lateinit var portraitPlayerLoadingAnimator: ObjectAnimator
    private lateinit var portraitPlayerLoadingIv: ImageView
    private lateinit var portraitPlayerLoadingLayout: View
    private lateinit var portraitPlayerRefreshOverlay: View
    private lateinit var portraitRefreshCenterBtn: View
    private var aliPlayer: AliPlayer? = null
    private var currentVideoWidth = 0
    private var currentVideoHeight = 0
    private var hasResolvedPlaybackLayout = false
    private var isPlayerLoading = false
    private var refreshActionsVisible = false
    private var isWaitingFirstPlayback = false
    private var hasLiveEnded = false
    private var isAnchorFollowed = false
    private var pendingFollowAnchorMessage = false
    private var isMuted = false
    private var wasInPictureInPictureMode = false
    private lateinit var inputEt: EditText
    private lateinit var bqClick: View.OnClickListener
    private lateinit var bqPanelView: PanelView
    private lateinit var panelSwitchHelper: r52
    private var isKeyboardShowing = false
    private var currentOnlineCount = 0
    private var currentPv = 0
    private var isCurrentUserManager = false
    private var imListenersRegistered = false
    private var liveRoom : LiveRoom? = null

    private lateinit var anchorLogoIv: ImageView
    private lateinit var anchorLogoIv2: ImageView
    private lateinit var anchorNameTv: SafeTextView
    private lateinit var avatar: ImageView
    private lateinit var liveTitleTv: SafeTextView

    private lateinit var tvLiansai :TextView
    private lateinit var tvDate :TextView
    private lateinit var tvLiveStatus :TextView
    private lateinit var tvLiveStatusHint :TextView
    private lateinit var tvTeamName :TextView
    private lateinit var backIv: ImageView
    private lateinit var pipActionIv: ImageView

    private lateinit var planCardPanel: View
    private lateinit var planCardCloseIv: ImageView

    private lateinit var planCardAnchorHeader: View
    private lateinit var planCardAnchorLogoIv: ImageView
    private lateinit var planCardAnchorNameTv: SafeTextView
    private lateinit var planCardAnchorWinTag: SafeTextView
    private lateinit var planCardAnchorWinLabelTv: SafeTextView
    private lateinit var planCardAnchorLhTag: SafeTextView
    private lateinit var planCardAnchorDescTv: SafeTextView
    private lateinit var planCardAnchorWinView: View
    private lateinit var planCardAnchorWinRateTv: SafeTextView

    private lateinit var planCardRecyclerView: RecyclerView
    private lateinit var planCardEmptyTv: android.widget.LinearLayout
    private lateinit var planCardHistoryEntryTv: TextView

    private lateinit var planCardAdapter: LiveExpertPlanAdapter
    private lateinit var followAnchorTv: TextView
    private lateinit var followedAnchorTv: TextView

    private lateinit var aboutAnchorPanel: View
    private lateinit var aboutAnchorNameTv: SafeTextView
    private lateinit var aboutAnchorDescTv: SafeTextView
    private lateinit var aboutAnchorDetailDescTv: SafeTextView
    private lateinit var aboutAnchorLogoIv: ImageView
    private lateinit var aboutAnchorCloseIv: ImageView

    private lateinit var danmakuTopSpacer: View
    private lateinit var danmakuTopBannerPlaceholder: View
    private lateinit var danmakuTopBannerUserNameTv: TextView
    private lateinit var danmakuTopBannerLevelTv: TextView
    private lateinit var danmakuTopBannerFollowTagTv: TextView
    private lateinit var clTitle: View

    private var expertPlans: List<AnchorPlan> = ArrayList()
    private var currentCarouselIndex = 0
    /**
     * Bound to the main looper, so the carousel and banner runnables touch views on the UI thread.
     */
    private val carouselHandler = Handler(Looper.getMainLooper())
    private val carouselRunnable = object : Runnable {
        override fun run() {
            // The size check keeps an empty list from reaching the modulo below, and a single plan
            // is never redrawn.
            if (expertPlans.size > 1) {
                // The index wraps around: with 3 plans it goes 0, 1, 2, 0.
                currentCarouselIndex = (currentCarouselIndex + 1) % expertPlans.size
                updateShopCard(expertPlans[currentCarouselIndex])
            }
            // This reposts itself every 5000 ms whether or not it advanced, so it keeps running
            // until its callbacks are removed from carouselHandler.
            carouselHandler.postDelayed(this, 5000)
        }
    }
    private val danmakuTopBannerHideRunnable = Runnable {
        danmakuTopBannerPlaceholder.isVisible = false
    }

    private var isShopCollapsedByUser = false
    private var isPortraitVideoMode = true
    private var defaultPlayerContainerTopMargin = Int.MIN_VALUE
    private var defaultPlayerContainerHeight = Int.MIN_VALUE
    private var defaultLandscapePlayerHeight = Int.MIN_VALUE
    private var defaultLandscapePlayerTopMargin = Int.MIN_VALUE
    private var localPlaybackModeOverride = LocalPlaybackMode.AUTO
    private var currentGroupId: String = ""
    private var currentDisplayHostPortraitMode: Boolean? = null
    private var anchorHomeInfo: JSONObject? = null

    // Applies a fixed video size when a local playback mode is forced instead of detected.
    private fun applyLocalPlaybackModeOverrideIfNeeded(openAfterDetect: Boolean = false): Boolean {
        val modeOverride = localPlaybackModeOverride
        if (modeOverride == LocalPlaybackMode.AUTO) return false

        val targetWidth: Int
        val targetHeight: Int
        when (modeOverride) {
            LocalPlaybackMode.FORCE_PORTRAIT -> {
                targetWidth = LiveDetailActivity.DEBUG_PORTRAIT_WIDTH
                targetHeight = LiveDetailActivity.DEBUG_PORTRAIT_HEIGHT
            }

            LocalPlaybackMode.FORCE_LANDSCAPE -> {
                targetWidth = LiveDetailActivity.DEBUG_LANDSCAPE_WIDTH
                targetHeight = LiveDetailActivity.DEBUG_LANDSCAPE_HEIGHT
            }

            // Already handled by the early return, but the when must cover AUTO so targetWidth and
            // targetHeight are always assigned.
            LocalPlaybackMode.AUTO -> return false
        }

        // The forced size is stored and the layout marked resolved before the components switch,
        // the same state a detected size would leave.
        currentVideoWidth = targetWidth
        currentVideoHeight = targetHeight
        hasResolvedPlaybackLayout = true
        applyPlaybackComponent(
            isPortraitVideoMode = resolvePortraitMode(targetWidth, targetHeight),
            videoWidth = targetWidth,
            videoHeight = targetHeight
        )
        // The live UI is shown here only when the caller asks for it and first playback is still
        // pending.
        if (openAfterDetect && isWaitingFirstPlayback) {
            showLiveUI()
        }
        // True means a forced size was applied; AUTO always yields false.
        return true
    }

    /**
     * Switches between the portrait and landscape player hosts and re-shows whichever overlays
     * were active on the host now in use.
     */
    private fun applyPlaybackComponent(
        isPortraitVideoMode: Boolean,
        videoWidth: Int = 0,
        videoHeight: Int = 0
    ) {
        this.isPortraitVideoMode = isPortraitVideoMode
        updatePortraitPlayerRatio(videoWidth, videoHeight)
        updateDanmakuLayout(isPortraitVideoMode)

        ensureDisplayViewAttached(isPortraitVideoMode)
        // isInvisible keeps the landscape host's layout space, while the portrait host is removed
        // from layout when hidden.
        landscapePlayerHost.isInvisible = isPortraitVideoMode
        portraitPlayerHost.isVisible = isPortraitVideoMode
        portraitTopGradientView.isVisible = isPortraitVideoMode
        portraitBottomGradientView.isVisible = isPortraitVideoMode
        refreshDisplayHost()
        // The scale mode is set again after the host switch; aspect fill crops the video to fill
        // the view. This is a no-op while there is no player.
        aliPlayer?.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL)

        // Until the first frame plays, the loading and refresh overlays are left as they are.
        if (isWaitingFirstPlayback) {
            return
        }

        if (isPlayerLoading) {
            showPlayerLoading(true)
        } else {
            // Both loading layouts are hidden, not just the one on the active host.
            landscapePlayerLoadingLayout.isVisible = false
            portraitPlayerLoadingLayout.isVisible = false
        }

        // This only re-shows the refresh actions; a false flag leaves them untouched.
        if (refreshActionsVisible) {
            showRefreshActions(true)
        }
    }

    private fun bindAboutAnchorPanel() {
        // This returns before Glide.with(this), which refuses to load for a destroyed activity.
        if (isActivityUnavailable()) return
        aboutAnchorNameTv.text = liveRoom?.nickName
        aboutAnchorDescTv.text = "欢迎来到我的直播间"
        aboutAnchorDetailDescTv.text = liveRoom?.introduce
        Glide.with(this)
            .load(liveRoom?.logo)
            .circleCrop()
            .placeholder(R.drawable.default_avatar)
            .into(aboutAnchorLogoIv)
    }

    /**
     * Only member-count and exit events change the UI; info and mute changes are ignored.
     */
    private val groupListener = object : ImGroupListener {
        override fun onInfoChange(
            groupId: String,
            info: ImGroupInfoStatus,
        ) = Unit

        override fun onExit(groupId: String, groupExitType: Int) {
            // Events for other groups are dropped. Leaving the group resets both counts to zero.
            if (groupId == currentGroupId) {
                // View updates are posted with runOnUiThread so they always run on the UI thread.
                runOnUiThread { updateViewerCount(0, 0) }
            }
        }

        override fun onMemberChange(groupMemberChangeInfo: ImGroupMemberChangeInfo) {
            if (groupMemberChangeInfo.groupId == currentGroupId) {
                runOnUiThread {
                    // Both values are narrowed with toInt() before display.
                    updateViewerCount(
                        groupMemberChangeInfo.memberCount.toInt(),
                        groupMemberChangeInfo.pv.toInt()
                    )
                }
            }
        }

        override fun onMuteChange(
            groupId: String,
            status: ImGroupMuteStatus
        ) {
        }
    }

    companion object {
        private const val DEBUG_PORTRAIT_WIDTH = 720
        private const val DEBUG_PORTRAIT_HEIGHT = 1280
        private const val DEBUG_LANDSCAPE_WIDTH = 1280
        private const val DEBUG_LANDSCAPE_HEIGHT = 720
        private const val PIP_LOG_TAG = "LivePip"
        /**
         * Held weakly so this static field does not keep a finished activity alive.
         */
        private var activeLiveDetailRef: WeakReference<LiveDetailActivity>? = null

        @JvmStatic
        fun startActivity(context: Context?, roomId: Long) {
            // The live room already on screen is closed before the next one opens, so a single
            // instance stays active. One that is already finishing is skipped.
            activeLiveDetailRef?.get()?.takeIf { !it.isFinishing }?.closeForNextLiveRoom()
            val intent = Intent(context, LiveDetailActivity::class.java).apply {
                // The room id is passed under the "live_room_id" extra.
                putExtra("live_room_id", roomId)
            }
            // A null context starts nothing, but the close above has already run by then.
            context?.startActivity(intent)
        }

        /**
         * AUTO lays out from the detected video size. The forced modes apply the fixed 720x1280 or
         * 1280x720 sizes instead.
         */
        enum class LocalPlaybackMode {
            AUTO,
            FORCE_PORTRAIT,
            FORCE_LANDSCAPE
        }
    }
}
