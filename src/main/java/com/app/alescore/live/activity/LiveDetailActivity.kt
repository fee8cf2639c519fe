/*
 * Runs one live-stream room screen: it plays the room's stream, overlays a chat list fed by a
 * group IM session, and manages follow, mute, plan cards and picture-in-picture. onCreate binds
 * views, builds the player and chat adapter, then loadData fetches the room; a live room goes to a
 * pending state and starts playback, and any other status shows the ended screen. Player callbacks
 * report the video size, which picks the portrait or landscape host and reveals the live UI.
 * Separately, a member token logs into IM, registers listeners and updates manager, mute and
 * follow state. The flags isWaitingFirstPlayback, hasLiveEnded and isPortraitVideoMode decide
 * which overlays every UI method shows.
 */
package com.app.alescore.live.activity

import android.animation.ObjectAnimator
import android.app.AppOpsManager
import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Rational
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SimpleAdapter
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.aliyun.im.AliVCIMEngine
import com.aliyun.im.AliVCIMGroupInterface
import com.aliyun.im.AliVCIMInterface
import com.aliyun.im.interaction.ImGroupInfoStatus
import com.aliyun.im.interaction.ImGroupListener
import com.aliyun.im.interaction.ImGroupMemberChangeInfo
import com.aliyun.im.interaction.ImGroupMuteStatus
import com.aliyun.im.interaction.ImMessage
import com.aliyun.im.interaction.ImMessageListener
import com.aliyun.player.AliPlayer
import com.aliyun.player.IPlayer
import com.aliyun.player.source.UrlSource
import com.aliyun.player.videoview.AliDisplayView
import com.app.alescore.BaseActivity
import com.app.alescore.ExploreHomeActivity
import com.app.alescore.ExploreProDetailsActivity
import com.app.alescore.MainActivity
import com.app.alescore.live.adapter.DanmakuAdapter
import com.app.alescore.live.adapter.LiveExpertPlanAdapter
import com.app.alescore.live.bean.AnchorPlan
import com.app.alescore.live.bean.ChatMessage
import com.app.alescore.live.bean.LiveGroupUser
import com.app.alescore.live.bean.LiveMemberToken
import com.app.alescore.live.bean.LiveRoom
import com.app.alescore.live.fragment.LiveRoomUserListDialogFragment
import com.app.alescore.util.Net
import com.app.alescore.util.UI
import com.app.alescore.widget.SafeTextView
import com.bumptech.glide.Glide
import com.dxvs.android.R
import com.effective.android.panel.PanelSwitchHelper
import com.effective.android.panel.view.panel.PanelView
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Locale
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.DialogBuilder
import unnamed.HttpClient
import unnamed.LiveRepository
import unnamed.LiveSession
import unnamed.SpHelper
import unnamed.DebugLog2


/**
 * Only one instance is meant to be live at a time: the companion startActivity finishes the
 * instance held in activeLiveDetailRef before launching the next room. Player and IM callbacks can
 * arrive off the main thread, so every path that touches views goes through runOnUiThread, and the
 * IM listeners also check isActivityUnavailable before acting.
 */
class LiveDetailActivity : BaseActivity() {
    /**
     * Read from the "live_room_id" extra in onCreate, with 0 when the extra is absent. It is used
     * for the room request, the member token, the player trace id, mute requests and the user-list
     * dialog.
     */
    private var roomId: Long = 0L
    lateinit var danmakuRecyclerView: RecyclerView
    lateinit var danmakuAdapter: DanmakuAdapter
    private lateinit var inputContainer: android.widget.LinearLayout
    private lateinit var linearContentContainer: android.widget.LinearLayout
    lateinit var emojiBtn: ImageView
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
    /**
     * Public so keyboard and panel handlers can set it. While it is true,
     * updateFloatingShopVisibility hides both shop views. restoreInputAreaState clears it.
     */
    var isShopHiddenByInput = false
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
    /**
     * Null until initPlayer runs, stays null if LiveSession.createPlayer returns null, and is
     * nulled again in onDestroy after release. Every use goes through a safe call.
     */
    private var aliPlayer: AliPlayer? = null
    /**
     * The display width and height after rotation, or the forced override size. 0 means the size
     * is still unknown, and updatePortraitPlayerRatio then falls back to 9:16. startPlayback
     * resets both to 0.
     */
    private var currentVideoWidth = 0
    private var currentVideoHeight = 0
    /**
     * Set once a size has been applied, either from the player or from the local override. The
     * prepared and rendering-start listeners reveal the live UI only when this is true, so the UI
     * never opens in a layout that has not been sized yet.
     */
    private var hasResolvedPlaybackLayout = false
    /**
     * Mirrors the last showPlayerLoading call. Taps on the refresh overlays are ignored while it
     * is true, and applyPlaybackComponent uses it to redraw the spinner in the host for the new
     * orientation.
     */
    private var isPlayerLoading = false
    /**
     * Remembered so that an orientation change in applyPlaybackComponent can show the refresh
     * buttons again in the host that is now visible.
     */
    private var refreshActionsVisible = false
    /**
     * Set by showLivePendingUI and cleared by showLiveUI or showLiveEndUI. While it is true,
     * picture-in-picture is refused, the floating shop stays hidden and applyPlaybackComponent
     * leaves the overlays alone.
     */
    private var isWaitingFirstPlayback = false
    /**
     * Once true, showLiveUI returns early, so late player callbacks cannot bring the live UI back
     * over the ended screen. Only startPlayback resets it.
     */
    private var hasLiveEnded = false
    private var isAnchorFollowed = false
    /**
     * Set when a follow request starts. It is checked after success, so the follow chat message is
     * sent only for a request that really moved the state from not followed to followed.
     */
    private var pendingFollowAnchorMessage = false
    /**
     * Written from the member-token callback, which may run off the main thread, and read in
     * loadData's UI block. Whichever of the two responses arrives second therefore applies the
     * follow state once the anchor id is known.
     */
    @Volatile
    private var memberUserExtension: String? = null
    private var isMuted = false
    /**
     * The mode reported by the previous onPictureInPictureModeChanged call. It is used to detect
     * the step from picture-in-picture back to a full window.
     */
    private var wasInPictureInPictureMode = false
    private lateinit var inputEt: EditText
    var bqClick: View.OnClickListener? = null
    lateinit var bqPanelView: PanelView
    private var panelSwitchHelper: PanelSwitchHelper? = null
    /**
     * Public flag written by the keyboard handlers. shouldHideInputArea reads it to decide whether
     * an outside tap should close the input.
     */
    var isKeyboardShowing = false
    /**
     * The last values passed to updateViewerCount. showLiveUI reapplies them once the pending
     * state ends.
     */
    private var currentOnlineCount = 0
    private var currentPv = 0
    /**
     * Computed by updateCurrentUserManagerState. When true, the online count is shown and
     * clickable, full nicknames appear in the chat list and tapping a chat item offers a permanent
     * mute.
     */
    private var isCurrentUserManager = false
    /**
     * Guards initIMListeners so that a second token login cannot register the SDK, message and
     * group listeners twice.
     */
    private var imListenersRegistered = false
    private var imSdkListener: LiveImSdkListener? = null
    private var imMessageListener: ImMessageListener? = null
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

    /**
     * Replaced as a whole in loadExpertPlans. currentCarouselIndex always indexes into this list,
     * and it is reset to 0 right after each reload.
     */
    private var expertPlans: MutableList<AnchorPlan> = mutableListOf()
    private var currentCarouselIndex = 0
    private val carouselHandler = Handler(Looper.getMainLooper())
    /**
     * Every 5 seconds it advances the index modulo the plan count and redraws the shop card, for
     * example index 2 of 3 plans wraps to 0. It reposts itself even with a single plan, so onPause
     * and onDestroy remove it to stop the loop.
     */
    private val carouselRunnable = object : Runnable {
        override fun run() {
            if (expertPlans.size > 1) {
                currentCarouselIndex = (currentCarouselIndex + 1) % expertPlans.size
                updateShopCard(expertPlans[currentCarouselIndex])
            }
            carouselHandler.postDelayed(this, 5000)
        }
    }
    /**
     * Posted 5 seconds after each purchase banner is shown. showDanmakuTopBanner removes the
     * pending copy first, so only the latest notice controls the timeout.
     */
    private val danmakuTopBannerHideRunnable = Runnable {
        danmakuTopBannerPlaceholder.isVisible = false
    }

    /**
     * Set by the collapse icon and cleared by the expand view. When true, the card is made
     * INVISIBLE and the small icon is shown instead.
     */
    private var isShopCollapsedByUser = false
    private var isPortraitVideoMode = true
    /**
     * Int.MIN_VALUE means "not captured yet". The first landscape entry into picture-in-picture
     * saves the real margins and heights, and leaving picture-in-picture restores only values that
     * were captured.
     */
    private var defaultPlayerContainerTopMargin = Int.MIN_VALUE
    private var defaultPlayerContainerHeight = Int.MIN_VALUE
    private var defaultLandscapePlayerHeight = Int.MIN_VALUE
    private var defaultLandscapePlayerTopMargin = Int.MIN_VALUE
    /**
     * AUTO uses the size the player reports. The two forced modes make
     * applyLocalPlaybackModeOverrideIfNeeded apply a fixed debug size and make resolvePortraitMode
     * ignore the real dimensions.
     */
    private var localPlaybackModeOverride = LocalPlaybackMode.AUTO
    /**
     * Empty until loadData derives it from the room. While it is empty, joinIMGroup skips,
     * sendDanmaku only adds the message locally, and the join and follow messages are not sent.
     */
    var currentGroupId: String = ""
    /**
     * Null before the first attach, so the first ensureDisplayViewAttached call always runs,
     * whichever mode it asks for.
     */
    private var currentDisplayHostPortraitMode: Boolean? = null
    /**
     * Member record for the anchor, loaded by loadAnchorHomeInfo. The getAnchorHome* helpers read
     * it before falling back to the room or the plan.
     */
    private var anchorHomeInfo: JSONObject? = null

    // Applies a fixed video size when a local playback mode is forced instead of detected.
    private fun applyLocalPlaybackModeOverrideIfNeeded(openAfterDetect: Boolean = false): Boolean {
        val modeOverride = localPlaybackModeOverride
        // AUTO returns false, so callers keep waiting for the size reported by the player.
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

            LocalPlaybackMode.AUTO -> return false
        }

        // Example: FORCE_PORTRAIT stores 720x1280, resolvePortraitMode returns true, and the
        // portrait host gets the ratio "720:1280".
        currentVideoWidth = targetWidth
        currentVideoHeight = targetHeight
        hasResolvedPlaybackLayout = true
        applyPlaybackComponent(
            isPortraitVideoMode = resolvePortraitMode(targetWidth, targetHeight),
            videoWidth = targetWidth,
            videoHeight = targetHeight
        )
        // Only startPlayback passes true. It has already entered the pending state, so a forced
        // size opens the live UI at once instead of waiting for a prepared or rendering event.
        if (openAfterDetect && isWaitingFirstPlayback) {
            showLiveUI()
        }
        return true
    }

    /**
     * Applies one orientation in a fixed order: the portrait ratio, the chat list layout, moving
     * the display view into the right host, toggling the hosts and gradients, then forcing a
     * relayout. The last step keeps the new host from drawing the old frame size.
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
        // INVISIBLE keeps the landscape host's layout space while portrait mode is active, whereas
        // the portrait host is removed from layout entirely when it is hidden.
        landscapePlayerHost.isInvisible = isPortraitVideoMode
        portraitPlayerHost.isVisible = isPortraitVideoMode
        portraitTopGradientView.isVisible = isPortraitVideoMode
        portraitBottomGradientView.isVisible = isPortraitVideoMode
        refreshDisplayHost()
        aliPlayer?.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL)

        // While the first playback is pending, the pending UI owns the overlays, so the loading
        // and refresh state are not redrawn here.
        if (isWaitingFirstPlayback) {
            return
        }

        // showPlayerLoading picks the layout from isPortraitVideoMode, so calling it again moves a
        // running spinner into the host that is now visible.
        if (isPlayerLoading) {
            showPlayerLoading(true)
        } else {
            landscapePlayerLoadingLayout.isVisible = false
            portraitPlayerLoadingLayout.isVisible = false
        }

        if (refreshActionsVisible) {
            showRefreshActions(true)
        }
    }

    /**
     * Unlike the plan-card header, this panel reads the name, introduction and logo straight from
     * liveRoom and does not consult anchorHomeInfo. The description line is always the fixed
     * welcome text.
     */
    private fun bindAboutAnchorPanel() {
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
     * Only events for currentGroupId are used. Member changes push the online count and pv to
     * updateViewerCount on the main thread, and leaving the group resets both counts to 0. It is
     * registered in initIMListeners and removed in onDestroy.
     */
    private val groupListener = object : ImGroupListener {
        override fun onInfoChange(
            groupId: String,
            info: ImGroupInfoStatus,
        ) = Unit

        override fun onExit(groupId: String, groupExitType: Int) {
            if (groupId == currentGroupId) {
                runOnUiThread { updateViewerCount(0, 0) }
            }
        }

        override fun onMemberChange(groupMemberChangeInfo: ImGroupMemberChangeInfo) {
            if (groupMemberChangeInfo.groupId == currentGroupId) {
                runOnUiThread {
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
        /**
         * Fixed sizes used only by the forced portrait and landscape playback modes.
         */
        private const val DEBUG_PORTRAIT_WIDTH = 720
        private const val DEBUG_PORTRAIT_HEIGHT = 1280
        private const val DEBUG_LANDSCAPE_WIDTH = 1280
        private const val DEBUG_LANDSCAPE_HEIGHT = 720
        private const val PIP_LOG_TAG = "LivePip"
        /**
         * The same code as the literal 10006 handled in parseSdkMessage and handleGroupMessage.
         * Other codes used in the class are 10001 for chat, 10002 for mute, 10003 for live end,
         * 10004 for joining and 10005 for following.
         */
        private const val MSG_TYPE_PURCHASE_NOTICE = 10006
        /**
         * Weak, so a finished activity can still be collected. onCreate sets it, and onDestroy
         * clears it only if it still points to that same instance, so a newer room's reference is
         * never wiped.
         */
        private var activeLiveDetailRef: WeakReference<LiveDetailActivity>? = null

        @JvmStatic
        fun startActivity(context: Context?, roomId: Long) {
            // Closes an unfinished earlier instance first, including one running in
            // picture-in-picture, so two rooms never play at once. With a null context the earlier
            // room is still closed, but nothing new is started.
            activeLiveDetailRef?.get()?.takeIf { !it.isFinishing }?.closeForNextLiveRoom()
            val intent = Intent(context, LiveDetailActivity::class.java).apply {
                putExtra("live_room_id", roomId)
            }
            context?.startActivity(intent)
        }

        enum class LocalPlaybackMode {
            AUTO,
            FORCE_PORTRAIT,
            FORCE_LANDSCAPE
        }
    }

    /**
     * Fills the plan panel header. The name, introduction and logo go through the anchorHomeInfo,
     * then liveRoom, then plan fallbacks. The streak tag appears only when lhCount is above 2, and
     * the win tag and rate appear only when both allCount and winCount are positive.
     */
    private fun bindPlanCardHeader(plan: AnchorPlan?){
       if (isActivityUnavailable()) {
           return
       }

       planCardAnchorNameTv.text=getAnchorHomeName(plan)
       planCardAnchorDescTv.text=getAnchorHomeIntroduce(plan)

       Glide.with(this)
           .load(getAnchorHomeLogo(plan))
           .circleCrop().placeholder(R.drawable.default_avatar).into(planCardAnchorLogoIv)
       if((plan?.lhCount ?: 0)>2){

           planCardAnchorLhTag.visibility = View.VISIBLE
           planCardAnchorLhTag.text= String.format( getString(R.string.rank_x_wins), plan?.lhCount ?: 0);

       }else{

           planCardAnchorLhTag.visibility = View.GONE

       }
       if((plan?.allCount ?: 0)>0 &&  (plan?.winCount ?: 0)>0){
           planCardAnchorWinTag.visibility = View.VISIBLE
           planCardAnchorWinTag.text= UI.formatWinCount(this, plan?.winCount ?: 0, plan?.allCount ?: 0)

           planCardAnchorWinView.visibility = View.VISIBLE
           // allCount is known to be positive here. Example: 7 wins of 10 gives 70.0, shown as
           // "70%". 2 of 3 gives 66.67, which %.0f rounds to "67%".
           val winrate= ((plan?.winCount ?: 0).toDouble() /  (plan?.allCount ?: 1)*100)
           planCardAnchorWinRateTv.text=String.format(Locale.getDefault(),"%.0f%%",winrate)
           planCardAnchorWinLabelTv.text=getString(R.string.win_rate)
       }else{

           planCardAnchorWinTag.visibility = View.GONE
           planCardAnchorWinView.visibility = View.GONE
       }

    }

    /**
     * Combines the sender's user extension with the message's data payload. Purchase notices take
     * name and level from the payload first and fall back to the extension, and a payload level
     * counts only when it is above 0. Other types take the name only from the extension, and their
     * content falls back to the raw data string. A timestamp of 0 or below becomes the current
     * time.
     */
    private fun buildDanmakuMessage(message: ImMessage): ChatMessage {
        val senderExtension = parseSenderExtension(message.sender?.userExtension)
        val messagePayload = parseMessagePayload(message.data)

        if (message.type == MSG_TYPE_PURCHASE_NOTICE) {
            DebugLog2.log(
                "LiveIM",
                "parse purchase notice: rawData=${message.data}, senderExtension=${message.sender?.userExtension}, payload=$messagePayload"
            )
            return ChatMessage(
                type = message.type,
                senderId = message.sender?.userId?.toLongOrNull() ?: 0L,
                senderName = messagePayload.getString("nickname")
                    ?: messagePayload.getString("nickName")
                    ?: messagePayload.getString("name")
                    ?: senderExtension.getString("nickname")
                    ?: senderExtension.getString("nickName")
                    ?: "",
                senderAvatar = senderExtension.getString("avatar") ?: "",
                senderLevel = messagePayload.getIntValue("level").takeIf { it > 0 }
                    ?: senderExtension.getIntValue("level"),
                senderVip = senderExtension.getBooleanValue("vip"),
                isFollow = messagePayload.getIntValue("isFollow") == 1 ||
                    messagePayload.getBooleanValue("isFollow"),
                content = messagePayload.getString("msg")
                    ?: messagePayload.getString("content")
                    ?: "",
                timestamp = message.timestamp.takeIf { it > 0 } ?: System.currentTimeMillis()
            )
        }

        return ChatMessage(
            type = message.type,
            senderId = message.sender?.userId?.toLongOrNull() ?: 0L,
            senderName = senderExtension.getString("nickname")
                ?: senderExtension.getString("nickName")
                ?: "",
            senderAvatar = senderExtension.getString("avatar") ?: "",
            senderLevel = senderExtension.getIntValue("level"),
            senderVip = senderExtension.getBooleanValue("vip"),
            isFollow = messagePayload.getIntValue("isFollow") == 1 || messagePayload.getBooleanValue("isFollow"),
            content = messagePayload.getString("msg")
                ?: messagePayload.getString("content")
                ?: message.data
                ?: "",
            timestamp = message.timestamp.takeIf { it > 0 } ?: System.currentTimeMillis()
        )
    }

    private fun buildPictureInPictureParams(): PictureInPictureParams {
        // The ratio follows the layout mode, not the exact video size, so a 1080x1920 stream still
        // gets 9:16.
        val ratio = if (isPortraitVideoMode) 9 to 16 else 16 to 9
        return PictureInPictureParams.Builder()
            .setAspectRatio(Rational(ratio.first, ratio.second))
            .build()
    }

    /**
     * Starts from the token's extension JSON, or from an empty object when it is null or fails to
     * parse. If "avatar" is blank, the current user's "logo" is copied in. The result becomes the
     * IM login extension, whose "avatar" key is the one buildDanmakuMessage reads from senders.
     */
    private fun buildTokenUserExtension(token: LiveMemberToken): String {
        val userExtensionJson = try {
            JSON.parseObject(token.userExtension) ?: JSONObject()
        } catch (_: Exception) {
            JSONObject()
        }

        val currentAvatar = userExtensionJson.getString("avatar")
        if (currentAvatar.isNullOrBlank()) {
            val currentUser = this.currentUser
            val localAvatar = currentUser?.getString("logo")?.takeIf { it.isNotBlank() }
            if (!localAvatar.isNullOrBlank()) {
                userExtensionJson["avatar"] = localAvatar
            }
        }
        return userExtensionJson.toJSONString()
    }

    /**
     * Requires API 26 or higher and the picture-in-picture system feature. The app op must be
     * allowed or default. If the app-op check itself throws, it counts as allowed.
     */
    private fun canUsePictureInPicture(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) return false

        return try {
            val appOps = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val mode = appOps.checkOpNoThrow(
                AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                android.os.Process.myUid(),
                packageName
            )
            mode == AppOpsManager.MODE_ALLOWED || mode == AppOpsManager.MODE_DEFAULT
        } catch (_: Exception) {
            true
        }
    }

    /**
     * Posts the trimmed text under "ct" to the chat-content endpoint. The result reaches the
     * callback through SensitiveWordCheckCallback, and sendDanmaku sends the text handed back
     * there, not the raw input.
     */
    private fun checkSensitiveWords(message: String, callback: (Boolean, String) -> Unit) {
        val requestJson = MainActivity.createCommonForNet(this, "getChatroomUserContentApi").apply {
            put("apiName", "getChatroomUserContentApi")
            put("ct", message)
        }
        HttpClient.instance()
            .url(ApiUrls.CHAT_CONTENT)
            .body(requestJson.toJSONString())
            .build()
            .enqueue(SensitiveWordCheckCallback(callback, message))
    }

    /**
     * Runs on the main thread whatever thread calls it. It stops the player before finishing, and
     * in picture-in-picture it moves the task back first so the small window closes along with the
     * activity.
     */
    private fun closeForNextLiveRoom() {
        runOnUiThread {
            DebugLog2.log("LivePip", "closeForNextLiveRoom: roomId=$roomId")
            stopPlaybackImmediately()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode) {
                moveTaskToBack(false)
            }
            finish()
        }
    }

    /**
     * Builds a type 10001 message from the current user with the current follow flag, and sends it
     * to the group as stored and server-notified. On success it reports the message id for the
     * room and clears the input, without appending to the list here. On failure the input is kept.
     * With no group id, the message is only added locally.
     */
    private fun doSendDanmaku(content: String) {
        val memberId = currentUser?.getLongValue("memberId") ?: 0L
        val nickname = currentUser?.getString("nickName") ?: "\u6211"
        val avatar = currentUser?.getString("logo") ?: ""
        val level = currentUser?.getIntValue("level") ?: 0
        val vipUser = isVipUser(currentUser)
        val followed = isAnchorFollowed
        DebugLog2.log("LiveIM", "sendDanmaku: content=$content, groupId=$currentGroupId, memberId=$memberId")
        val message = ChatMessage.danmaku(memberId, nickname, avatar, level, vipUser, content)
            .copy(isFollow = followed)
        if (currentGroupId.isNotEmpty()) {
            LiveSession.sendGroupMessage(
                currentGroupId,
                message.toJson(),
                10001,
                storeMessage = true,
                notifyServer = true
            ) { success, msgId ->
                DebugLog2.log("LiveIM", "sendGroupMessage result: success=$success, msgId=$msgId")
                if (success) {
                    val room = liveRoom
                    if (room != null && !msgId.isNullOrEmpty()) {
                        LiveRepository.reportDanmaku(this, room.roomId, msgId, content) { }
                    }
                    runOnUiThread {
                        inputEt.setText("")
                        hideKeyboardAndPanel()
                    }
                } else {
                    runOnUiThread { }
                }
            }
        } else {
            DebugLog2.log("LiveIM", "sendDanmaku: groupId is empty, add message locally only")
            danmakuAdapter.addData(message)
            danmakuRecyclerView.scrollToPosition(danmakuAdapter.itemCount - 1)
            inputEt.setText("")
            hideKeyboardAndPanel()
        }
    }

    private fun ensureDisplayViewAttached(isPortrait: Boolean) {
        // A no-op when the requested host is already the current one. startPlayback's second
        // landscape request therefore costs nothing.
        if (currentDisplayHostPortraitMode == isPortrait) return
        // Only landscapeAliDisplayView is rendered into. It is moved between the two hosts, while
        // portraitAliDisplayView stays hidden.
        val targetHost = (if (isPortrait) portraitPlayerHost else landscapePlayerHost) as ViewGroup
        val currentParent = landscapeAliDisplayView.parent as? ViewGroup
        if (currentParent != targetHost) {
            currentParent?.removeView(landscapeAliDisplayView)
            val lp = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            ).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
            // Inserted at index 0 with all four edges tied to the parent so it fills the host. It
            // is then brought to the front of its siblings and rebound to the player, since the
            // surface may have moved.
            targetHost.addView(landscapeAliDisplayView, 0, lp)
        }
        landscapeAliDisplayView.visibility = View.VISIBLE
        targetHost.bringChildToFront(landscapeAliDisplayView)
        aliPlayer?.setDisplayView(landscapeAliDisplayView)
        currentDisplayHostPortraitMode = isPortrait
        refreshDisplayHost()
    }

    /**
     * Sets the params and then enters picture-in-picture, returning the platform's result. It
     * refuses below API 26, when picture-in-picture is not allowed, or while the room is not
     * playing live. Any exception returns false.
     */
    private fun enterLivePictureInPicture(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false
        if (!canUsePictureInPicture() || !isLivePlayableForPip()) return false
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
        
        // When all three sources are null or blank, it returns the same welcome text that the
        // about panel uses.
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
        // When liveRoom is loaded, its logo is returned even if it is null or blank, and the
        // plan's logo is consulted only when there is no room.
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
        // The elvis fallback binds to the plan branch only. With a room, its nickName is returned
        // even if it is null. The default text appears only when there is no room and the plan has
        // no name.
        return if (room != null) room.nickName else plan?.expertName ?: "主播名称"
    }

    /**
     * 处理C2C消息（单聊）
     */
    private fun handleC2cMessage(message: ImMessage) {
        // One-to-one messages are only logged and never shown.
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
        val myId = currentUser?.getLongValue("memberId") ?: 0L
        if (message.senderId == myId) return

        // 弹出永久禁言对话框
        showPermanentMuteDialog(message)
    }

    /**
     * Returns true when the exit was taken over, either by entering picture-in-picture or by
     * showing the enable dialog. The dialog's cancel button calls onExit later, and false tells
     * the caller to exit normally.
     */
    private fun handleExitWithPictureInPictureIfNeeded(onExit: () -> Unit): Boolean {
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
        // Always reached through the message listener's runOnUiThread, so views are touched
        // directly here.
        if (isActivityUnavailable()) return
        DebugLog2.log("LiveIM", "handleGroupMessage: type=${message.type}, data=${message.data}")
        
        // 解析 SDK 消息
        val chatMessage = parseSdkMessage(message)
        if (chatMessage != null) {
            when (chatMessage.type) {
                10002 -> { // 禁言消息
                    // A mute message carries the muted member id as text. Text that is not a
                    // number becomes 0 and skips the filtering step.
                    val mutedUserId = chatMessage.content.toLongOrNull() ?: 0L
                    val myId = currentUser?.getLongValue("memberId") ?: 0L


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
                // The end message is added to the list, then the ended screen is shown and the
                // method returns, skipping the final scroll it has already done.
                10003 -> { // 直播结束
                    danmakuAdapter.addData(chatMessage)
                    danmakuRecyclerView.scrollToPosition(danmakuAdapter.itemCount - 1)
                    runOnUiThread {
                        val anchorName = liveRoom?.nickName ?: ""
                        showLiveEndUI(anchorName, true)
                    }
                    return
                }
                10004 -> {
                    danmakuAdapter.addData(chatMessage)
                    danmakuRecyclerView.scrollToPosition(danmakuAdapter.itemCount - 1)
                }
                // Purchase notices only drive the top banner and are never added to the list.
                10006 -> { // 购买通知：顶部横幅展示
                    DebugLog2.log("LiveIM", "receive purchase notice: data=${chatMessage.content}, senderName=${chatMessage.senderName}, level=${chatMessage.senderLevel}, isFollow=${chatMessage.isFollow}")
                    showDanmakuTopBanner(chatMessage)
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
        // resetState closes the emoji panel, so a single call hides both the keyboard and the
        // panel.
        panelSwitchHelper?.resetState()
    }

    /**
     * 初始化主播关注状态
     */
    private fun initAnchorFollow() {
        // Without an anchor id the state is forced to not followed. Otherwise the current value,
        // which may come from the token, is kept and only redrawn.
        val anchorId = liveRoom?.memberId ?: 0L
        if (anchorId <= 0) {
            isAnchorFollowed = false
        }
        updateAnchorFollowUI()
    }

    

    /**
     * Must run before loadData, which clears the list through danmakuAdapter right away. onCreate
     * keeps that order.
     */
    private fun initDanmaku() {
        danmakuAdapter = DanmakuAdapter()
        danmakuRecyclerView.layoutManager = LinearLayoutManager(this)
        danmakuRecyclerView.adapter = danmakuAdapter

        // 点击弹幕：管理员禁言普通用户
        danmakuAdapter.onDanmakuClickListener = { message ->
            handleDanmakuItemClick(message)
        }
    }

    /**
     * 初始化表情面板
     */
    fun initEmojiPanel(panelView: PanelView) {
        // Does nothing when the panel has no grid. Each name becomes a "[:name]" code paired with
        // a resource from AppUtils.expressionResIds, and names without a resource map to 0 and are
        // dropped.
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
            val resId = AppUtils.expressionResIds[emojiName] ?: 0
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
        emojiGridView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            initEmojiPanelItemClick(emojiList, this, parent, view, position, id)
        }
    }

    /**
     * Looks up the code at pos in the list the grid was built from, and turns it into styled text
     * with AppUtils.parseEmojiText. It replaces the selection, or inserts at the cursor when start
     * equals end. A -1 selection, meaning no cursor, appends at the end instead.
     */
    private fun initEmojiPanelItemClick(
        mList: List<*>,
        activity: LiveDetailActivity,
        parent: AdapterView<*>?,
        view: View?,
        pos: Int,
        id: Long
    ) {
        val item = (mList[pos] as Map<*, *>)["code"]
        val code = item as? String ?: return

        // Convert the emoji code into displayable text
        val span = AppUtils.parseEmojiText(activity, code)
        val start = activity.inputEt.selectionStart
        val end = activity.inputEt.selectionEnd

        if (start >= 0 && end >= 0) {
            // If there is a selection or cursor
            activity.inputEt.text.replace(start, end, span)
        } else {
            // If no cursor position, append to the end
            activity.inputEt.text.append(span)
        }
    }

    /**
     * Registers the SDK, message and group listeners once per activity. The message callbacks hop
     * to the main thread and drop events once the activity is finishing or destroyed. onDestroy
     * removes all three through the stored references.
     */
    private fun initIMListeners() {
        if (imListenersRegistered) return
        imListenersRegistered = true
        val engine: AliVCIMInterface = AliVCIMEngine.instance()
        // Add SDK listener
        val sdkListener = LiveImSdkListener()
        imSdkListener = sdkListener
        engine.addSdkListener(sdkListener)

        // Add message listener
        val messageListener = object : ImMessageListener {
            override fun onRecvC2cMessage(message: ImMessage) {
                runOnUiThread {
                    if (isActivityUnavailable()) return@runOnUiThread
                    handleC2cMessage(message)
                }
            }

            override fun onDeleteGroupMessage(messageId: String, groupId: String) {
                runOnUiThread {
                    if (isActivityUnavailable()) return@runOnUiThread
                    removeMessage(messageId)
                }
            }

            override fun onRecvGroupMessage(message: ImMessage, groupId: String) {
                runOnUiThread {
                    if (isActivityUnavailable()) return@runOnUiThread
                    handleGroupMessage(message, groupId)
                }
            }
        }
        imMessageListener = messageListener
        engine.messageManager?.addMessageListener(messageListener)

        // Add group listener
        engine.groupManager?.addGroupListener(groupListener)
    }

    /**
     * The keyboard, none and panel states are routed to handler objects that receive this
     * activity. Those handlers set isKeyboardShowing and the emoji-panel UI.
     */
    private fun initPanelSwitchHelper() {
        bqPanelView = findViewById(R.id.bqPanelView)
        panelSwitchHelper = PanelSwitchHelper.Builder(this)
            .addPanelChangeListener {
                onKeyboard(KeyboardShowHandler(this@LiveDetailActivity))
                onNone(KeyboardHideHandler(this@LiveDetailActivity))
                onPanel(EmojiPanelShowHandler(this@LiveDetailActivity))
            }
            .contentScrollOutsideEnable(false)
            .logTrack(false)
            .build(false)
    }

    /**
     * Initialize plan card adapter and RecyclerView
     */
    private fun initPlanCardAdapter() {
        // The plan list hides the owner header row. Tapping a plan opens its detail page using the
        // plan's planId and memberId.
        planCardAdapter = LiveExpertPlanAdapter(this)
        planCardAdapter.showUserMain = false
        planCardRecyclerView.layoutManager = LinearLayoutManager(this)
        planCardRecyclerView.adapter = planCardAdapter

        // Set click listener for plan items
        planCardAdapter.onPlanClickListener = { anchorPlan ->
            // Open the plan detail page
            val intent = ExploreProDetailsActivity.createIntent(this, anchorPlan.planId, anchorPlan.memberId)
            startActivity(intent)
        }
    }

    /**
     * Creates the player and binds it to the landscape host. Every listener that touches UI goes
     * through runOnUiThread. Size changes, the prepared event and rendering start all feed
     * updatePlaybackOrientation, so whichever reports a valid size first decides the layout.
     */
    private fun initPlayer() {
        aliPlayer = LiveSession.createPlayer(this)
        // If createPlayer returns null, no display view or listener is set and aliPlayer stays null.
        aliPlayer?.let { player ->
            DebugLog2.log("LivePlayer", "Player created, setting up...")
            // The trace id combines the room id and the creation time, so each player instance
            // gets its own id.
            player.setTraceId("live_${roomId}_${System.currentTimeMillis()}")
            landscapeAliDisplayView.setPreferDisplayView(AliDisplayView.DisplayViewType.TextureView)
            portraitAliDisplayView.setPreferDisplayView(AliDisplayView.DisplayViewType.TextureView)
            // Start in the landscape display host.
            ensureDisplayViewAttached(false)
            player.setDisplayView(landscapeAliDisplayView)
            player.scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FILL

            player.setOnVideoSizeChangedListener { w, h ->
                val rotation = player.videoRotation
                DebugLog2.log("LivePlayer", "Video size changed: ${w}x$h, rotation=$rotation")
                runOnUiThread {
                    updatePlaybackOrientation(w, h, rotation)
                }
            }

            // Resolves the layout from the player's own size, reveals the live UI if it is still
            // pending and a size is known, and clears both overlays. start is called on the
            // listener's thread without waiting for the UI block.
            player.setOnPreparedListener {
                DebugLog2.log("LivePlayer", "Player prepared, starting...")
                runOnUiThread {
                    updatePlaybackOrientation(
                        player.videoWidth, player.videoHeight, player.videoRotation
                    )
                    refreshDisplayHost()
                    if (!hasLiveEnded && isWaitingFirstPlayback && hasResolvedPlaybackLayout) {
                        showLiveUI()
                    }
                    showRefreshActions(false)
                    showPlayerLoading(false)
                }
                player.start()
            }

            // Repeats the reveal check, since the size can resolve only once frames arrive, after
            // the prepared event.
            player.setOnRenderingStartListener {
                DebugLog2.log(
                    "LivePlayer",
                    "Rendering start: ${player.videoWidth}x${player.videoHeight}, rotation=${player.videoRotation}"
                )
                runOnUiThread {
                    updatePlaybackOrientation(
                        player.videoWidth, player.videoHeight, player.videoRotation
                    )
                    refreshDisplayHost()
                    if (!hasLiveEnded && isWaitingFirstPlayback && hasResolvedPlaybackLayout) {
                        showLiveUI()
                    }
                }
            }

            // If the error comes before the first playback, it falls back to the landscape layout
            // and opens the live UI so the refresh button can be reached. The spinner is turned
            // off before the refresh actions are shown, since showing the spinner would hide them.
            player.setOnErrorListener { error ->
                DebugLog2.log("LivePlayer", "Player error: code=${error.code}, msg=${error.msg}")
                runOnUiThread {
                    if (!hasLiveEnded && isWaitingFirstPlayback) {
                        applyPlaybackComponent(false)
                        showLiveUI()
                    }
                    showPlayerLoading(false)
                    showRefreshActions(true)
                }
            }

            player.setOnCompletionListener {
                DebugLog2.log("LivePlayer", "Player completed")
            }

            player.setOnInfoListener { info ->
                DebugLog2.log(
                    "LivePlayer",
                    "Player info: code=${info.code}, extraValue=${info.extraValue}, extraMsg=${info.extraMsg}"
                )
            }

            // Buffering shows and hides the spinner. Progress is only logged.
            player.setOnLoadingStatusListener(object : IPlayer.OnLoadingStatusListener {
                override fun onLoadingBegin() {
                    DebugLog2.log("LivePlayer", "Player loading begin")
                    runOnUiThread { showPlayerLoading(true) }
                }

                override fun onLoadingEnd() {
                    DebugLog2.log("LivePlayer", "Player loading end")
                    runOnUiThread { showPlayerLoading(false) }
                }

                override fun onLoadingProgress(percent: Int, kbps: Float) {
                    DebugLog2.log("LivePlayer", "Player loading progress: $percent, speed: $kbps")
                }

            })

            player.setOnStateChangedListener { state ->
                DebugLog2.log("LivePlayer", "Player state changed: $state")
            }
            DebugLog2.log("LivePlayer", "Player setup complete")
        }
    }

    /**
     * Both spinners turn 360 degrees every 2 seconds, linearly and forever, until
     * stopLoadingAnimator cancels them and resets the rotation.
     */
    private fun initPlayerLoadingAnim() {
        // Landscape animation
        landscapePlayerLoadingAnimator =
            ObjectAnimator.ofFloat(landscapePlayerLoadingIv, "rotation", 0f, 360f).apply {
                duration = 2000
                repeatMode = ObjectAnimator.RESTART
                repeatCount = ObjectAnimator.INFINITE
                interpolator = LinearInterpolator()
            }

        // Portrait animation
        portraitPlayerLoadingAnimator =
            ObjectAnimator.ofFloat(portraitPlayerLoadingIv, "rotation", 0f, 360f).apply {
                duration = 2000
                repeatMode = ObjectAnimator.RESTART
                repeatCount = ObjectAnimator.INFINITE
                interpolator = LinearInterpolator()
            }
    }

    /**
     * Binds every view field. It must run before initPlayer and loadData, which use the display
     * views, the hosts and the overlays.
     */
    private fun initView() {
        playerContainer = findViewById(R.id.playerContainer)
        clTitle = findViewById(R.id.clTitle)
        landscapePlayerHost = findViewById(R.id.landscapePlayerHost)
        portraitPlayerHost = findViewById(R.id.portraitPlayerHost)
        portraitTopGradientView = findViewById(R.id.portraitTopGradientView)
        portraitBottomGradientView = findViewById(R.id.portraitBottomGradientView)
        landscapeAliDisplayView = findViewById(R.id.landscapeAliDisplayView)
        portraitAliDisplayView = findViewById(R.id.portraitAliDisplayView)
        // Only the landscape display view renders video and is moved between hosts, so the
        // portrait one is hidden from the start.
        portraitAliDisplayView.visibility = View.GONE
        landscapePlayerRefreshOverlay = findViewById(R.id.landscapePlayerRefreshOverlay)
        portraitPlayerRefreshOverlay = findViewById(R.id.portraitPlayerRefreshOverlay)
        landscapeRefreshCenterBtn = findViewById(R.id.landscapeRefreshCenterBtn)
        portraitRefreshCenterBtn = findViewById(R.id.portraitRefreshCenterBtn)
        landscapeRefreshTextTv = findViewById(R.id.landscapeRefreshTextTv)
        landscapePlayerLoadingLayout = findViewById(R.id.landscapePlayerLoadingLayout)
        portraitPlayerLoadingLayout = findViewById(R.id.portraitPlayerLoadingLayout)
        landscapePlayerLoadingIv = findViewById(R.id.landscapePlayerLoadingIv)
        portraitPlayerLoadingIv = findViewById(R.id.portraitPlayerLoadingIv)
        backIv = findViewById(R.id.backIv)
        liveTitleTv = findViewById(R.id.liveTitleTv)
        anchorInfoContainer = findViewById(R.id.anchorInfoContainer)
        anchorLogoIv = findViewById(R.id.anchorLogoIv)
        anchorNameTv = findViewById(R.id.anchorNameTv)
        followAnchorTv = findViewById(R.id.followAnchorTv)
        followedAnchorTv = findViewById(R.id.followedAnchorTv)
        viewerContainer = findViewById(R.id.viewerContainer)
        viewerCountTv = findViewById(R.id.viewerCountTv)
        onlineCountTv = findViewById(R.id.onlineCountTv)
        pipActionIv = findViewById(R.id.pipActionIv)
        closePageIv = findViewById(R.id.closePageIv)
        danmakuRecyclerView = findViewById(R.id.danmakuRecyclerView)
        shopIconContainer = findViewById(R.id.shopIconContainer)
        shopCountTv = findViewById(R.id.shopCountTv)
        inputContainer = findViewById(R.id.inputContainer)
        inputEt = findViewById(R.id.inputEt)
        sendBtn = findViewById(R.id.sendBtn)
        emojiBtn = findViewById(R.id.emojiBtn)
        llShop = findViewById(R.id.llShop)
        llCloseShop = findViewById(R.id.llCloseShop)
        ivClose = findViewById(R.id.ivClose)
        avatar = findViewById(R.id.avatar)
        tvLiansai = findViewById(R.id.tvLiansai)
        tvDate = findViewById(R.id.tvDate)
        tvTeamName = findViewById(R.id.tvTeamName)
        panelSwitchWrapper = findViewById(R.id.panelSwitchWrapper)
        panelSwitchLayout = findViewById(R.id.panelSwitchLayout)
        linearContentContainer = findViewById(R.id.linearContentContainer)
        danmakuTopSpacer = findViewById(R.id.danmakuTopSpacer)
        danmakuTopBannerPlaceholder = findViewById(R.id.danmakuTopBannerPlaceholder)
        danmakuTopBannerFollowTagTv = findViewById(R.id.danmakuTopBannerFollowTagTv)
        danmakuTopBannerLevelTv = findViewById(R.id.danmakuTopBannerLevelTv)
        danmakuTopBannerUserNameTv = findViewById(R.id.userName)
        tvContent = findViewById(R.id.tvContent)
        danmakuTopBannerPlaceholder.visibility = View.GONE
        liveEndOverlay = findViewById(R.id.liveEndOverlay)
        anchorLogoIv2 = findViewById(R.id.anchorLogoIv2)
        tvEndAnchorName = findViewById(R.id.tvEndAnchorName)
        tvLiveStatus = findViewById(R.id.tvLiveStatus)
        tvLiveStatusHint = findViewById(R.id.tvLiveStatusHint)
        aboutAnchorPanel = findViewById(R.id.aboutAnchorPanel)
        aboutAnchorCloseIv = findViewById(R.id.aboutAnchorCloseIv)
        aboutAnchorLogoIv = findViewById(R.id.aboutAnchorLogoIv)
        aboutAnchorNameTv = findViewById(R.id.aboutAnchorNameTv)
        aboutAnchorDescTv = findViewById(R.id.aboutAnchorDescTv)
        aboutAnchorDetailDescTv = findViewById(R.id.aboutAnchorDetailDescTv)
        // 赛程详情面板
        planCardPanel = findViewById(R.id.planCardPanel)
        planCardCloseIv = findViewById(R.id.planCardCloseIv)
        planCardAnchorHeader = findViewById(R.id.planCardAnchorHeader)
        planCardAnchorLogoIv = findViewById(R.id.planCardAnchorLogoIv)
        planCardAnchorNameTv = findViewById(R.id.planCardAnchorNameTv)
        planCardAnchorLhTag = findViewById(R.id.planCardAnchorLhTag)
        planCardAnchorWinTag = findViewById(R.id.planCardAnchorWinTag)
        planCardAnchorDescTv = findViewById(R.id.planCardAnchorDescTv)
        planCardAnchorWinView = findViewById(R.id.planCardAnchorWinView)
        planCardAnchorWinRateTv = findViewById(R.id.planCardAnchorWinRateTv)
        planCardAnchorWinLabelTv = findViewById(R.id.planCardAnchorWinLabelTv)
        planCardRecyclerView = findViewById(R.id.planCardRecyclerView)
        planCardEmptyTv = findViewById(R.id.planCardEmptyTv)
        planCardHistoryEntryTv = findViewById(R.id.planCardHistoryEntryTv)

        backIv.setOnClickListener(::handleBackClick)
        anchorInfoContainer.setOnClickListener(::handleAboutClick)
        // Both the follow and followed buttons toggle the follow state.
        followAnchorTv.setOnClickListener(::handleFollowClick)
        followedAnchorTv.setOnClickListener(::handleFollowButtonClick)
        // The viewer area takes no taps. Only the online count opens the user list, and only for
        // managers.
        viewerContainer.setOnClickListener(null)
        viewerContainer.isClickable = false
        onlineCountTv.setOnClickListener(::handleOnlineCountClick)
        pipActionIv.setOnClickListener(::handlePipClick)
        closePageIv.setOnClickListener(::handleCloseClick)
        shopIconContainer.setOnClickListener(::handlePlanCardClick)
        // 点击发送按钮
        sendBtn.setOnClickListener { sendDanmaku() }

        // A tap on an overlay offers the refresh actions; the centre buttons and the landscape
        // text restart playback. The portrait layout has no text view wired here.
        landscapePlayerRefreshOverlay.setOnClickListener(::handleRefreshClick)
        portraitPlayerRefreshOverlay.setOnClickListener(::handleRefreshClickAgain)
        landscapeRefreshCenterBtn.setOnClickListener(::handlePlaybackRefreshClick)
        portraitRefreshCenterBtn.setOnClickListener(::handlePlaybackRefreshClickAgain)
        landscapeRefreshTextTv.setOnClickListener(::handlePlaybackRefreshClickThird)
        // 监听输入框回车发送
        inputEt.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND || (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)) {
                sendDanmaku()
                true
            } else false
        }

        // 初始化悬浮商店入口
        updateFloatingShopVisibility()
        shopCountTv.visibility = View.GONE

        llShop.setOnClickListener(::handlePlanDetailClick)
        // ivClose collapses the shop card and llCloseShop expands it again.
        ivClose.setOnClickListener(::handleShopCollapse)
        llCloseShop.setOnClickListener(::handleShopExpand)

        // 关闭关于主播浮窗
        aboutAnchorCloseIv.setOnClickListener(::handleAboutPanelClose)
        // 赛程详情面板关闭与交互
        planCardCloseIv.setOnClickListener(::handlePlanPanelClose)
        planCardHistoryEntryTv.setOnClickListener(::handleShopHomeClick)
        planCardAnchorHeader.setOnClickListener(::handleAnchorHomeClick)

        // 初始化面板切换
        initPanelSwitchHelper()
        // 初始化战报赛程列表
        initPlanCardAdapter()

        // 初始化直播缓冲 Loading 动画
        initPlayerLoadingAnim()

    }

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
        // The refresh buttons are offered only while the room is live and not buffering, so a tap
        // during loading or after the end does nothing.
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
        val isEnterKey = event != null &&
            event.keyCode == KeyEvent.KEYCODE_ENTER &&
            event.action == KeyEvent.ACTION_DOWN
        if (!isSendAction && !isEnterKey) {
            return false
        }
        sendDanmaku()
        return true
    }

    /**
     * Opens the plan currently shown in the carousel. The index is always within the list because
     * loadExpertPlans resets it to 0 after refilling.
     */
    private fun handlePlanDetailClick(view: View) {
        if (expertPlans.isNotEmpty()) {
            val plan = expertPlans[currentCarouselIndex]
            startActivity(ExploreProDetailsActivity.createIntent(this, plan.planId, plan.memberId))
        }
    }

    private fun handleShopCollapse(view: View) {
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
        liveRoom?.let { ExploreHomeActivity.startActivity(this, it.memberId) }
    }

    /**
     * Prefers the first plan's owner, then the room's member id. With neither, nothing opens.
     */
    private fun handleShopHomeClick(view: View) {
        val memberId = expertPlans.firstOrNull()?.memberId ?: liveRoom?.memberId ?: return
        ExploreHomeActivity.startActivity(this, memberId)
    }

    private fun isActivityUnavailable(): Boolean {
        return isFinishing || isDestroyed
    }

    private fun isLivePlayableForPip(): Boolean {
        val room = liveRoom ?: return false
        // Picture-in-picture needs a live room whose first playback has already started.
        return room.status == 1 && !isWaitingFirstPlayback
    }

    /**
     * Compares raw screen coordinates with the view's on-screen visible rectangle. A view that is
     * not shown never counts as touched.
     */
    private fun isTouchInsideView(event: MotionEvent, view: View): Boolean {
        if (!view.isShown) {
            return false
        }
        val visibleRect = Rect()
        view.getGlobalVisibleRect(visibleRect)
        return visibleRect.contains(event.rawX.toInt(), event.rawY.toInt())
    }

    /**
     * 加入 IM 群组：成功后更新在线人数并拉取最近消息。
     */
    internal fun joinIMGroup() {
        DebugLog2.log("LiveIM", "joinIMGroup: groupId=$currentGroupId")
        if (currentGroupId.isEmpty()) {
            DebugLog2.log("LiveIM", "joinIMGroup: groupId is empty, skip")
            return
        }
        LiveSession.joinGroup(currentGroupId) { success, rsp ->
            DebugLog2.log("LiveIM", "joinGroup result: success=$success, groupId=$currentGroupId")
            if (success) {
                // 实时更新在线人气
                val stats = rsp?.groupInfo?.statistics
                if (stats != null) runOnUiThread { updateViewerCount(stats.onlineCount, stats.pv) }
                loadRecentMessages()
            }
        }
    }

    /**
     * Ignores ids of 0 or below. When the record arrives, any plan or about panel that is already
     * open is redrawn, so their names and logos switch to the record's values.
     */
    private fun loadAnchorHomeInfo(memberId: Long) {
        if (memberId <= 0L) return
        Net.getMemberBaseRecord(this, memberId.toString()) { data ->
            anchorHomeInfo = data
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
        // The room response is handled on the main thread and dropped if the activity is already
        // finishing.
        LiveRepository.getLiveRoom(this, roomId) { room ->
            runOnUiThread {
            if (isActivityUnavailable()) return@runOnUiThread
            liveRoom = room
            DebugLog2.log("LivePlayer", "loadData: roomId=$roomId, liveRoom=${room?.title}, pullUrl=${room?.pullUrl}")

            // 初始化 UI
            if (room != null) {
                liveTitleTv.text = "${room.nickName}直播间"
                // The room's memberId is compared with the current user, and the result decides
                // whether the chat list shows full nicknames.
                updateCurrentUserManagerState(room.memberId)
                danmakuAdapter.showFullNickname = isCurrentUserManager
                anchorNameTv.text = room.nickName
                tvContent.text = room.title
                // Before any group statistics arrive, only the room's stored pv is shown and the
                // online count stays 0.
                updateViewerCount(0, room.mPv)
                
                initAnchorFollow()
                // If the member token came back before the room, its saved extension is applied
                // again now that the anchor id is known.
                memberUserExtension?.let { updateAnchorFollowStateFromUserExtension(it) }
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
                currentGroupId = LiveSession.groupIdOf(room.roomId)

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

            // Runs even when the room is null. loadExpertPlans then returns at once because no
            // member id is known.
            loadExpertPlans()
            }
        }

        // 清空弹幕列表
        danmakuAdapter.setNewData(mutableListOf())

        // 先判断是否已登录，已登录才登录聊天室
        if (getToken() != null) {
            loginChatRoom()
        } else {
            DebugLog2.log("LiveIM", "User not logged in, skip chat room login")
            Toast.makeText(this, "请先登录后再进入聊天室", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Any failure or an empty plan list hides the badge and shop. In every branch, a room that is
     * not live opens the plan panel automatically.
     */
    private fun loadExpertPlans() {
        val memberId = liveRoom?.memberId ?: 0L
        if (memberId <= 0L) return
        LiveRepository.getAnchorPlans(this, memberId) { response ->
            runOnUiThread {
                if (response != null) {
                    val data = response.getJSONObject("data")
                    val planList = data?.getJSONArray("planList")
                    if (planList != null && planList.isNotEmpty()) {
                        // Replaces the list, shows the count badge, draws the first plan and
                        // restarts the carousel. The timer is started only when there is more than
                        // one plan.
                        expertPlans.clear()
                        expertPlans.addAll(LiveRepository.parsePlans(planList))

                        shopCountTv.text = expertPlans.size.toString()
                        shopCountTv.visibility = View.VISIBLE
                        updateFloatingShopVisibility()

                        if (expertPlans.isNotEmpty()) {
                            updateShopCard(expertPlans[0])
                            currentCarouselIndex = 0
                            carouselHandler.removeCallbacks(carouselRunnable)
                            if (expertPlans.size > 1) {
                                carouselHandler.postDelayed(carouselRunnable, 5000)
                            }
                        }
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

    /**
     * Keeps only chat messages of type 10001 from the history and limits them to the last 50. For
     * example, 80 messages keep indices 30 to 79. A local welcome line is appended, and the join
     * message goes out to the group.
     */
    private fun loadRecentMessages() {
        LiveSession.loadRecentMessages(currentGroupId) { messages ->
            runOnUiThread {
                val chatList = ArrayList<ChatMessage>()
                messages?.forEach { imMessage ->
                    val chatMessage = parseSdkMessage(imMessage)
                    if (chatMessage != null && chatMessage.type == 10001) {
                        chatList.add(chatMessage)
                    }
                }

                val limitedList =
                    if (chatList.size > 50) chatList.subList(chatList.size - 50, chatList.size) else chatList
                val adapterList = ArrayList<ChatMessage>()
                adapterList.addAll(limitedList)
                val nickName = currentUser?.getString("nickName") ?: ""
                adapterList.add(ChatMessage.welcome(nickName))
                sendJoinRoomMessage()

                danmakuAdapter.setNewData(adapterList)
                if (danmakuAdapter.itemCount > 0) {
                    danmakuRecyclerView.scrollToPosition(danmakuAdapter.itemCount - 1)
                }
            }
        }
    }

    /**
     * Opens the member dialog on success, and shows a toast on failure.
     */
    private fun loadRoomUserList() {
        val anchorMemberId = liveRoom?.memberId ?: 0L
        LiveSession.loadRoomUserList(currentGroupId, anchorMemberId) { success, userList ->
            runOnUiThread {
                if (!success) {
                    Toast.makeText(this, "获取人员列表失败", Toast.LENGTH_SHORT).show()
                    return@runOnUiThread
                }
                showRoomUserListDialog(ArrayList(userList))
            }
        }
    }

    /**
     * The token callback's thread is not assumed, so every view change is wrapped in
     * runOnUiThread. Manager state is decided by the token's member id. The order is fixed:
     * initialise the SDK, register the listeners, then log in, so no early message is missed.
     */
    private fun loginChatRoom() {
        LiveRepository.getLiveMemberToken(this, roomId) { memberToken ->
            if (memberToken != null) {
                DebugLog2.log(
                    "LiveIM",
                    "getLiveMemberToken success: memberId=${memberToken.memberId}, appId=${memberToken.appId}"
                )

                updateCurrentUserManagerState(liveRoom?.memberId ?: 0L, memberToken.memberId)
                updateAnchorFollowStateFromUserExtension(memberToken.userExtension)
                runOnUiThread {
                    danmakuAdapter.showFullNickname = isCurrentUserManager
                }

                // A banned member is muted at once, before the IM login completes.
                if (memberToken.banned) {
                    updateMuteState(true)
                }

                val imUserId = memberToken.memberId.toString()
                LiveSession.initSdk(applicationContext, memberToken.appId, memberToken.appSign)
                initIMListeners()
                LiveSession.login(
                    imUserId,
                    memberToken.role,
                    memberToken.nonce,
                    memberToken.timestamp.toString(),
                    memberToken.appToken,
                    buildTokenUserExtension(memberToken),
                    ImLoginResultHandler(this)
                )
            } else {
                DebugLog2.log("LiveIM", "getLiveMemberToken failed")
                runOnUiThread {
                }
            }
        }
    }

    /**
     * Unlike back, the close button never offers picture-in-picture. It stops playback and
     * finishes.
     */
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

    /**
     * Runs 300 ms after leaving picture-in-picture. If the window still has no focus and is not
     * finishing, the small window was dismissed rather than expanded, so playback stops and the
     * activity finishes. An expanded window has focus and is left alone.
     */
    private fun postPipExitCheck() {
        DebugLog2.log(
            "LivePip",
            "postPipExitCheck: hasFocus=${hasWindowFocus()}, isFinishing=$isFinishing, isDestroyed=$isDestroyed"
        )
        if (!hasWindowFocus() && !isFinishing) {
            DebugLog2.log("LivePip", "postPipExitCheck: stopPlaybackImmediately + finish")
            stopPlaybackImmediately()
            finish()
        }
    }

    /**
     * When picture-in-picture is not allowed, it offers the settings dialog. Otherwise it tries to
     * enter and ignores a false result, such as while the room is pending.
     */
    private fun onPipActionClick() {
        if (!canUsePictureInPicture()) {
            showOpenPipSettingsDialog()
            return
        }
        enterLivePictureInPicture()
    }

    /**
     * Opens this package's picture-in-picture settings. If no activity handles that screen, it
     * falls back to the app-details screen. Below API 26 it only shows a toast.
     */
    private fun openPictureInPictureSettings() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Toast.makeText(this, "当前系统不支持小窗直播", Toast.LENGTH_SHORT).show()
            return
        }

        val intent = Intent(
            Settings.ACTION_PICTURE_IN_PICTURE_SETTINGS,
            Uri.parse("package:$packageName")
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            startActivity(intent)
        } catch (e: Exception) {
            val fallbackIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            fallbackIntent.data = Uri.parse("package:$packageName")
            startActivity(fallbackIntent)
        }
    }

    /**
     * Null or blank data gives an empty object. When direct parsing throws, the data is tried as a
     * JSON string value whose contents are JSON. If that fails too, the raw text is wrapped as
     * {"msg": text, "isFollow": 0}, so plain text still shows as content.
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
     * Null, blank or unparsable extensions all give an empty object, so callers can read keys
     * without null checks.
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
     * Chat, join, follow and purchase types go through buildDanmakuMessage. A mute message keeps
     * its raw data as content. A live-end message tries a full ChatMessage JSON first and
     * otherwise uses the raw data, or the default text when that is blank. Unknown types try
     * ChatMessage JSON and then the chat builder.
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

    /**
     * Forces a layout and redraw of the active host and the display view, then repeats the display
     * view's pass on the next frame through post, after any pending host change has been laid out.
     */
    private fun refreshDisplayHost() {
        val targetDisplayHost = if (isPortraitVideoMode) portraitPlayerHost else landscapePlayerHost
        targetDisplayHost.requestLayout()
        targetDisplayHost.invalidate()
        landscapeAliDisplayView.bringToFront()
        landscapeAliDisplayView.requestLayout()
        landscapeAliDisplayView.invalidate()
        landscapeAliDisplayView.post {
            landscapeAliDisplayView.requestLayout()
            landscapeAliDisplayView.invalidate()
        }
    }

    /**
     * Restarts only a live room that has a pull URL. It hides the refresh actions, stops the
     * player and calls startPlayback, which resets the layout state.
     */
    private fun refreshLivePlayback() {
        val room = liveRoom ?: return
        if (room.status == 1 && room.pullUrl.isNotEmpty()) {
            showRefreshActions(false)
            aliPlayer?.stop()
            startPlayback(room.pullUrl)
        }
    }

    private fun removeMessage(messageId: String) {
        DebugLog2.log("LiveIM", "removeMessage: $messageId (not supported in new protocol)")
    }

    /**
     * isFollow 1 follows and 2 unfollows, as the callers pass. On failure a toast is shown and the
     * state is kept. On success the state follows the request, and the follow chat message goes
     * out only when it moved from not followed to followed.
     */
    private fun requestAnchorAttention(anchorIds: JSONArray, isFollow: Int) {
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

                if (!previousFollowed && isAnchorFollowed && pendingFollowAnchorMessage) {
                    pendingFollowAnchorMessage = false
                    sendFollowAnchorMessage()
                } else {
                    pendingFollowAnchorMessage = false
                }
            }
        }
    }

    /**
     * Rejects a sender id of 0 or below before calling the server. Only a toast reports the
     * outcome, and the list itself is not changed here.
     */
    private fun requestPermanentMute(message: ChatMessage) {
        val targetMemberId = message.senderId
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

    private fun resolvePortraitMode(videoWidth: Int, videoHeight: Int): Boolean {
        return when (localPlaybackModeOverride) {
            LocalPlaybackMode.FORCE_PORTRAIT -> true
            LocalPlaybackMode.FORCE_LANDSCAPE -> false
            // In AUTO, portrait needs a positive width and a height greater than the width.
            // 1080x1920 is portrait, while 1920x1080, a square and a 0 width all count as
            // landscape.
            LocalPlaybackMode.AUTO -> videoWidth > 0 && videoHeight > videoWidth
        }
    }

    /**
     * Hides the emoji panel as INVISIBLE, resets the icon, clears the shop-hidden flag and sets
     * the input controls from isMuted. Unlike updateMuteState, it leaves the typed text in place.
     */
    private fun restoreInputAreaState() {
        bqPanelView.visibility = View.INVISIBLE
        emojiBtn.setImageResource(R.mipmap.icon_expression)
        isShopHiddenByInput = false

        if (isMuted) {
            inputEt.isEnabled = false
            inputEt.hint = "禁言中..."
            emojiBtn.isEnabled = false
            sendBtn.isEnabled = false
        } else {
            inputEt.isEnabled = true
            inputEt.hint = "发送弹幕..."
            emojiBtn.isEnabled = true
            sendBtn.isEnabled = true
        }
    }

    /**
     * 发送弹幕
     */
    private fun sendDanmaku() {
        if (isMuted) {
            Toast.makeText(this, "你已被禁言", Toast.LENGTH_SHORT).show()
            return
        }
        // The input is converted with emoji spans turned back into text and then trimmed.
        // Whitespace-only input sends nothing.
        val rawContent = AppUtils.editableToText(inputEt.editableText)?.trim() ?: ""
        if (rawContent.isEmpty()) return

        checkSensitiveWords(rawContent) { isOk, text ->
            runOnUiThread {
                if (isOk) {
                    doSendDanmaku(text)
                } else {
                    Toast.makeText(this, getString(R.string.sensitive_words_toast), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Announced as a stored type 10005 message with the follow flag set. It is skipped when no
     * group id is known.
     */
    private fun sendFollowAnchorMessage() {
        if (currentGroupId.isEmpty()) return
        val msg = ChatMessage(
            type = 10005,
            isFollow = true,
            content = "关注了主播"
        )
        LiveSession.sendGroupMessage(currentGroupId, msg.toJson(), 10005, storeMessage = true, notifyServer = true, callback = FollowAnchorMessageCallback)
    }

    /**
     * Needs both a room and a group id. It is sent as type 10004 with the current follow state,
     * and is neither stored nor reported to the server, so it does not show up in later history
     * loads.
     */
    private fun sendJoinRoomMessage() {
        if (liveRoom == null) return
        if (currentGroupId.isEmpty()) return

        val msg = ChatMessage(
            type = 10004,
            isFollow = isAnchorFollowed,
            content = "加入直播间。"
        )
        LiveSession.sendGroupMessage(currentGroupId, msg.toJson(), 10004, storeMessage = false, notifyServer = false, callback = JoinRoomMessageCallback)
    }

    /**
     * Called for each ACTION_DOWN. It returns true only when the keyboard or emoji panel is open
     * and the touch lands outside both the input row and the visible panel.
     */
    private fun shouldHideInputArea(ev: MotionEvent): Boolean {
        // The emoji panel may not be bound yet when the first touch arrives
        val isPanelShowing = ::bqPanelView.isInitialized && bqPanelView.visibility == View.VISIBLE
        if (!isPanelShowing && !isKeyboardShowing) {
            return false
        }

        if (isTouchInsideView(ev, inputContainer)) {
            return false
        }

        if (isPanelShowing && isTouchInsideView(ev, bqPanelView)) {
            return false
        }

        return true
    }

    /**
     * The dialog is shown only for a PiP-playable live that cannot enter PiP right now, and only
     * while SpHelper.isPipExitHintHidden(this) is false.
     */
    private fun shouldShowEnablePipExitDialog(): Boolean {
        return isLivePlayableForPip() && !canUsePictureInPicture() && !SpHelper.isPipExitHintHidden(this)
    }

    private fun showAboutAnchorPanel() {
        if (isActivityUnavailable()) return
        aboutAnchorPanel.visibility = View.VISIBLE
        planCardPanel.visibility = View.GONE
        bindAboutAnchorPanel()
    }

    /**
     * The confirm button requests an unfollow with isFollow 2. Closing the dialog changes nothing.
     */
    private fun showCancelAnchorFollowDialog(followedUids: JSONArray) {
        UI.showOkCancelDialog(
            this,
            "取消关注",
            "是否取消关注主播？取消关注后会反水粉丝头衔，取消请点击确认。",
            "确认",
            "关闭",
            onOk = { _ ->
                requestAnchorAttention(followedUids, 2)
            }
        )
    }

    private fun showDanmakuTopBanner(incomingMessage: ChatMessage) {
        // A sender name gives "name：解锁方案", for example "Amy：解锁方案". Without a name, the content is
        // shown. With neither, the banner is hidden.
        var displayText: String = if (!incomingMessage.senderName.isNullOrBlank()) {
            "${incomingMessage.senderName}：解锁方案"
        } else if (!incomingMessage.content.isNullOrBlank()) {
            incomingMessage.content
        } else {
            ""
        }
        DebugLog2.log("LiveIM", "show purchase banner: displayText=$displayText, senderName=${incomingMessage.senderName}, content=${incomingMessage.content}, level=${incomingMessage.senderLevel}, isFollow=${incomingMessage.isFollow}")

        if (displayText.isBlank()) {
            DebugLog2.log("LiveIM", "hide purchase banner: blank displayText")
            danmakuTopBannerPlaceholder.visibility = View.GONE
            return
        }

        danmakuTopBannerFollowTagTv.visibility = if (incomingMessage.isFollow) View.VISIBLE else View.GONE
        danmakuTopBannerLevelTv.text = "LV${incomingMessage.senderLevel}"
        danmakuTopBannerUserNameTv.text = displayText
        danmakuTopBannerPlaceholder.visibility = View.VISIBLE

        // Removing the pending hide first restarts the 5-second timer, so each new notice stays up
        // for the full time.
        danmakuTopBannerPlaceholder.removeCallbacks(danmakuTopBannerHideRunnable)
        danmakuTopBannerPlaceholder.postDelayed(danmakuTopBannerHideRunnable, 5000L)
    }

    /**
     * The cancel button runs onExit, which exits normally. The ok button opens the
     * picture-in-picture settings and leaves the activity open.
     */
    private fun showExitEnablePipDialog(onExit: () -> Unit) {
        val popup = DialogBuilder.create()
        popup.setContentView(this, R.layout.layout_live_pip_exit_dialog)
            .setAnimationStyle(R.style.DialogPopAnim)
            .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .setDimValue(0.5f)
            .setDimColor(Color.BLACK)
            .setDimView(window.decorView as ViewGroup)
            .build()

        // The checkbox state is passed to SpHelper.setPipExitHintHidden on both buttons, so either choice records it
        // before the popup closes.
        val notShowCheckBox = popup.findViewById<View>(R.id.notShow) as AppCompatCheckBox?
        popup.findViewById<View>(R.id.cancel).setOnClickListener { _ ->
            SpHelper.setPipExitHintHidden(this, notShowCheckBox?.isChecked == true)
            popup.dismiss()
            onExit.invoke()
        }

        popup.findViewById<View>(R.id.ok).setOnClickListener { _ ->
            SpHelper.setPipExitHintHidden(this, notShowCheckBox?.isChecked == true)
            popup.dismiss()
            openPictureInPictureSettings()
        }

        popup.showAtLocation(window.decorView, Gravity.CENTER, 0, 0)
    }

    /**
     * Marks the room as ended, hides all live controls and overlays, and shows the end overlay
     * with the anchor's name. The plan panel then opens with its close button hidden, so it stays
     * on screen.
     */
    private fun showLiveEndUI(anchorName: String, exitToHome: Boolean) {
        hasLiveEnded = true
        // The copied room carries status 0 so later checks read it as ended; a null room stays
        // null.
        liveRoom = liveRoom?.copy(status = 0)
        isWaitingFirstPlayback = false
        liveEndOverlay.visibility = View.VISIBLE
        backIv.visibility = View.VISIBLE
        liveTitleTv.visibility = View.VISIBLE
        tvEndAnchorName.text = anchorName
        tvLiveStatus.text = "直播已结束"
        tvLiveStatusHint.text = "主播整装筹备下一场，期待再度相聚。"
        landscapePlayerHost.visibility = View.INVISIBLE
        portraitPlayerHost.visibility = View.GONE
        portraitTopGradientView.visibility = View.GONE
        portraitBottomGradientView.visibility = View.GONE
        showPlayerLoading(false)
        showRefreshActions(false)
        tvContent.visibility = View.GONE
        anchorInfoContainer.visibility = View.GONE
        viewerContainer.visibility = View.GONE
        onlineCountTv.visibility = View.GONE
        pipActionIv.visibility = View.GONE
        closePageIv.visibility = View.GONE
        panelSwitchWrapper.visibility = View.GONE
        ivClose.visibility = View.GONE
        planCardCloseIv.visibility = View.GONE
        showPlanCardPanel()
    }

    // ===================== 直播等待状态 UI 控制 =====================

    /** 等待首次播放：隐藏全部直播 UI */
    private fun showLivePendingUI() {
        // The flag is set before updateFloatingShopVisibility at the end, which is why the shop is
        // hidden during the pending state.
        isWaitingFirstPlayback = true
        liveEndOverlay.visibility = View.GONE
        backIv.visibility = View.GONE
        liveTitleTv.visibility = View.GONE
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
        // Ignored after the end screen is shown. The waiting flag is cleared before
        // applyPlaybackComponent, which would otherwise return before restoring the loading and
        // refresh state.
        if (hasLiveEnded) return
        isWaitingFirstPlayback = false
        liveEndOverlay.visibility = View.GONE
        backIv.visibility = View.GONE
        liveTitleTv.visibility = View.GONE
        applyPlaybackComponent(isPortraitVideoMode, currentVideoWidth, currentVideoHeight)
        showRefreshActions(false)
        tvContent.visibility = View.VISIBLE
        anchorInfoContainer.visibility = View.VISIBLE
        viewerContainer.visibility = View.VISIBLE
        // Reapplies the counts held back during the pending state, so viewer and online counts
        // show up right away.
        updateViewerCount(currentOnlineCount, currentPv)
        pipActionIv.visibility = View.VISIBLE
        closePageIv.visibility = View.VISIBLE
        panelSwitchWrapper.visibility = View.VISIBLE
        ivClose.visibility = View.VISIBLE
        restoreInputAreaState()
        updateFloatingShopVisibility()
    }

    private fun showOpenPipSettingsDialog() {
        // The "去开启" label goes in the cancel slot, so opening the settings runs from onCancel,
        // while the "取消" ok button only closes the dialog.
        UI.showOkCancelDialog(
            activity = this,
            title = "开启小窗直播",
            content = "开启后可在退出直播间时继续小窗播放",
            textCancel = "去开启",
            textOk = "取消",
            onCancel = { openPictureInPictureSettings() },
        )
    }

    private fun showPermanentMuteDialog(message: ChatMessage) {
        // The confirm label sits in the cancel slot, so requestPermanentMute runs from onCancel,
        // and "关闭" in the ok slot only closes the dialog.
        UI.showOkCancelDialog(
            activity = this,
            title = "永久禁言",
            content = "是否将【${message.senderName}】永久禁言？确认禁言后会清空其所有弹幕。",
            textCancel = "确认",
            textOk = "关闭",
            onCancel = { requestPermanentMute(message) },
        )
    }

    /**
     * The plan panel and the about panel are mutually exclusive. With no plans, the empty view
     * replaces the list, but the header still shows anchor details.
     */
    private fun showPlanCardPanel() {
        if (isActivityUnavailable()) return
        planCardPanel.visibility = View.VISIBLE
        aboutAnchorPanel.visibility = View.GONE
        bindPlanCardHeader(expertPlans.firstOrNull())
        planCardAnchorHeader.visibility = View.VISIBLE
        if (expertPlans.isNotEmpty()) {
            planCardRecyclerView.visibility = View.VISIBLE
            planCardEmptyTv.visibility = View.GONE
            planCardAdapter.setNewData(expertPlans.toMutableList())
        } else {
            planCardRecyclerView.visibility = View.GONE
            planCardEmptyTv.visibility = View.VISIBLE
        }
    }

    /** 播放加载状态 */
    private fun showPlayerLoading(isLoading: Boolean) {
        // Showing the spinner always hides the refresh actions. Only the layout for the current
        // orientation becomes visible, and the matching animator is started or resumed. Hiding
        // cancels both animators and resets their rotation to 0.
        isPlayerLoading = isLoading
        if (isLoading) {
            showRefreshActions(false)
        }
        landscapePlayerLoadingLayout.visibility = if (isLoading && !isPortraitVideoMode) View.VISIBLE else View.GONE
        portraitPlayerLoadingLayout.visibility = if (isLoading && isPortraitVideoMode) View.VISIBLE else View.GONE
        if (isLoading) {
            val portraitAnimator = isPortraitVideoMode
            val targetAnimator = if (portraitAnimator) portraitPlayerLoadingAnimator else landscapePlayerLoadingAnimator
            if (!targetAnimator.isStarted) {
                targetAnimator.start()
            } else if (targetAnimator.isPaused) {
                targetAnimator.resume()
            }
        } else {
            stopLoadingAnimator(landscapePlayerLoadingAnimator, landscapePlayerLoadingIv)
            stopLoadingAnimator(portraitPlayerLoadingAnimator, portraitPlayerLoadingIv)
        }
    }

    private fun showRefreshActions(show: Boolean) {
        refreshActionsVisible = show
        val visibility = if (show) View.VISIBLE else View.GONE
        // Landscape shows a centre button and a text link, while portrait shows only its centre
        // button. Every button outside the current orientation is always hidden.
        landscapeRefreshCenterBtn.visibility = if (show && !isPortraitVideoMode) visibility else View.GONE
        landscapeRefreshTextTv.visibility = if (show && !isPortraitVideoMode) visibility else View.GONE
        portraitRefreshCenterBtn.visibility = if (show && isPortraitVideoMode) visibility else View.GONE
    }

    private fun showRoomUserListDialog(users: ArrayList<LiveGroupUser>) {
        LiveRoomUserListDialogFragment.newInstance(users, roomId).show(supportFragmentManager, "LiveRoomUserListDialog")
    }

    /**
     * 启动播放：设置播放源并准备播放
     */
    private fun startPlayback(url: String) {
        // Clears the last video size and starts in the landscape host until the player reports a
        // size, or the forced mode supplies one. The spinner is on before prepare. With no player,
        // only a log is written and the spinner stays up.
        DebugLog2.log("LivePlayer", "startPlayback: $url")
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
            try {
                it.stop()
            } catch (e: Exception) {
                DebugLog2.log("LivePip", "stopPlaybackImmediately: stop exception")
            }
        }
    }

    /** 切换主播关注：已关注时弹出取消确认，否则直接请求关注 */
    private fun toggleAnchorFollow() {
        // Needs a room with a positive anchor id. A followed anchor gets a confirmation before
        // unfollowing, while following is sent at once.
        val targetMemberId = liveRoom?.memberId ?: 0L
        if (targetMemberId <= 0L) {
            return
        }
        val anchorIds = JSONArray().apply { add(targetMemberId) }
        if (isAnchorFollowed) {
            // 取消关注：弹出确认弹窗
            showCancelAnchorFollowDialog(anchorIds)
        } else {
            // 关注：直接请求
            requestAnchorAttention(anchorIds, 1)
        }
    }

    /**
     * Returns false without side effects when the room is not playing live or picture-in-picture
     * is not allowed.
     */
    private fun tryEnterPictureInPictureForExit(): Boolean {
        if (!isLivePlayableForPip()) {
            return false
        }
        if (!canUsePictureInPicture()) {
            return false
        }
        return enterLivePictureInPicture()
    }

    /**
     * Saves the extension for loadData, then looks for the anchor id in its "uids" array, where
     * numbers and numeric strings both match. For example, uids [123, "456"] with anchor 456
     * counts as followed. A missing room, bad JSON or no match all give not followed. The redraw
     * is posted, since token callbacks may run off the main thread.
     */
    private fun updateAnchorFollowStateFromUserExtension(userExtension: String?) {
        memberUserExtension = userExtension
        val anchorId = liveRoom?.memberId ?: 0L
        if (anchorId <= 0) {
            isAnchorFollowed = false
            runOnUiThread {
                updateAnchorFollowUI()
            }
            return
        }
        val followedByServer = try {
            val extension = JSON.parseObject(userExtension) ?: JSONObject()
            val uids = extension.getJSONArray("uids")
            uids?.any { item ->
                when (item) {
                    is Number -> item.toLong() == anchorId
                    is String -> item.toLongOrNull() == anchorId
                    else -> false
                }
            } ?: false
        } catch (_: Exception) {
            false
        }
        isAnchorFollowed = followedByServer
        runOnUiThread {
            updateAnchorFollowUI()
        }
    }

    private fun updateAnchorFollowUI() {
        followAnchorTv.visibility = if (isAnchorFollowed) View.GONE else View.VISIBLE
        followedAnchorTv.visibility = if (isAnchorFollowed) View.VISIBLE else View.GONE
    }

    private fun updateCurrentUserManagerState(
        housekeeperMemberId: Long,
        currentMemberId: Long? = null
    ) {
        // The token's member id wins when given. Otherwise the stored user's memberId is used,
        // then 0. For example, a room memberId of 88 and a current id of 88 makes this user a
        // manager, while an id of 0 never does.
        val memberId = currentMemberId
            ?: currentUser?.getLongValue("memberId")
            ?: 0L
        isCurrentUserManager = housekeeperMemberId > 0 && housekeeperMemberId == memberId
    }

    /**
     * Called with isPortraitVideoMode. In the true branch, the list has a fixed height of a third
     * of the screen and stacks from the bottom with 24 dp fading edges, and a weighted spacer
     * above it pushes it down; for example, 2400 px of screen gives 800 px. In the false branch,
     * the list takes all the weight and the spacer is gone. Params are written only when they
     * change, so extra layout passes are avoided.
     */
    private fun updateDanmakuLayout(isWaiting: Boolean) {
        val listParams = danmakuRecyclerView.layoutParams as LinearLayout.LayoutParams
        val spacerParams = danmakuTopSpacer.layoutParams as LinearLayout.LayoutParams
        val inputParams = inputContainer.layoutParams as LinearLayout.LayoutParams
        val layoutManager = danmakuRecyclerView.layoutManager as? LinearLayoutManager

        if (isWaiting) {
            danmakuRecyclerView.setVerticalFadingEdgeEnabled(true)
            danmakuRecyclerView.setFadingEdgeLength((24 * resources.displayMetrics.density).toInt())
            if (layoutManager != null && !layoutManager.stackFromEnd) {
                layoutManager.stackFromEnd = true
            }

            val targetWaitingHeight = resources.displayMetrics.heightPixels / 3
            if (listParams.height != targetWaitingHeight || listParams.weight != 0f) {
                listParams.height = targetWaitingHeight
                listParams.weight = 0f
                danmakuRecyclerView.layoutParams = listParams
            }

            if (spacerParams.height != 0 || spacerParams.weight != 1f || danmakuTopSpacer.visibility != View.VISIBLE) {
                spacerParams.height = 0
                spacerParams.weight = 1f
                danmakuTopSpacer.layoutParams = spacerParams
                danmakuTopSpacer.visibility = View.VISIBLE
            }

            val targetBottomMargin = (12 * resources.displayMetrics.density).toInt()
            if (inputParams.bottomMargin != targetBottomMargin) {
                inputParams.bottomMargin = targetBottomMargin
                inputContainer.layoutParams = inputParams
            }
            linearContentContainer.gravity = Gravity.NO_GRAVITY
        } else {
            danmakuRecyclerView.setVerticalFadingEdgeEnabled(false)
            if (layoutManager != null && layoutManager.stackFromEnd) {
                layoutManager.stackFromEnd = false
            }

            if (listParams.height != 0 || listParams.weight != 1f) {
                listParams.height = 0
                listParams.weight = 1f
                danmakuRecyclerView.layoutParams = listParams
            }

            if (spacerParams.height != 0 || spacerParams.weight != 0f || danmakuTopSpacer.visibility != View.GONE) {
                spacerParams.height = 0
                spacerParams.weight = 0f
                danmakuTopSpacer.layoutParams = spacerParams
                danmakuTopSpacer.visibility = View.GONE
            }

            val targetBottomMargin = (12 * resources.displayMetrics.density).toInt()
            if (inputParams.bottomMargin != targetBottomMargin) {
                inputParams.bottomMargin = targetBottomMargin
                inputContainer.layoutParams = inputParams
            }
            linearContentContainer.gravity = Gravity.NO_GRAVITY
        }
    }

    
    /**
     * Public so input handlers can call it after changing isShopHiddenByInput. A collapsed card is
     * made INVISIBLE rather than GONE, keeping its space while the small icon shows.
     */
    internal fun updateFloatingShopVisibility() {
        // 如果没有数据或者还在等待首播，或者键盘弹出，都隐藏
        if (expertPlans.isEmpty() || isWaitingFirstPlayback || isShopHiddenByInput) {
            llShop.visibility = View.GONE
            llCloseShop.visibility = View.GONE
            return
        }

        if (isShopCollapsedByUser) {
            // 用户点击了收缩按钮：隐藏主卡片，显示收起的小图标
            llShop.visibility = View.INVISIBLE
            llCloseShop.visibility = View.VISIBLE
        } else {
            // 正常状态：显示主卡片，隐藏小图标
            llShop.visibility = View.VISIBLE
            llCloseShop.visibility = View.GONE
        }
    }

    
    /**
     * 更新禁言状态
     */
    internal fun updateMuteState(isMuted: Boolean) {
        // The flag is set at once, so sendDanmaku blocks even before the views update. The views
        // change on the main thread, and muting also discards any typed text.
        this.isMuted = isMuted
        runOnUiThread {
            if (isMuted) {
                // 禁言状态：禁用输入框和发送按钮
                inputEt.isEnabled = false
                inputEt.hint = "禁言中..."
                inputEt.setText("")
                emojiBtn.isEnabled = false
                sendBtn.isEnabled = false
            } else {
                // 非禁言状态：启用输入框和发送按钮
                inputEt.isEnabled = true
                inputEt.hint = "发送弹幕..."
                emojiBtn.isEnabled = true
                sendBtn.isEnabled = true
            }
        }
    }

    /**
     * Zero or negative sizes are ignored, so the layout waits for a real size. The rotation is
     * normalised into 0 to 359, and for 90 or 270 the axes are swapped. For example, -90 becomes
     * 270, and a raw 1920x1080 frame is then treated as a 1080x1920 portrait.
     */
    private fun updatePlaybackOrientation(rawWidth: Int, rawHeight: Int, rotationDegrees: Int) {
        if (rawWidth <= 0 || rawHeight <= 0) {
            return
        }

        val normalizedRotation = ((rotationDegrees % 360) + 360) % 360
        val shouldSwapAxis = normalizedRotation == 90 || normalizedRotation == 270
        val displayWidth = if (shouldSwapAxis) rawHeight else rawWidth
        val displayHeight = if (shouldSwapAxis) rawWidth else rawHeight

        currentVideoWidth = displayWidth
        currentVideoHeight = displayHeight
        hasResolvedPlaybackLayout = true

        val shouldUsePortraitMode = resolvePortraitMode(displayWidth, displayHeight)
        DebugLog2.log("LivePlayer", "Resolved orientation: raw=${rawWidth}x${rawHeight}, rotation=$rotationDegrees, display=${displayWidth}x${displayHeight}, portrait=$shouldUsePortraitMode")
        applyPlaybackComponent(shouldUsePortraitMode, displayWidth, displayHeight)
    }

    private fun updatePortraitPlayerRatio(videoWidth: Int, videoHeight: Int) {
        // Uses the exact video proportions, for example "1080:1920", and falls back to "9:16"
        // while the size is unknown. The host's params are reassigned only when the ratio changes.
        val dimensionRatio = if (videoWidth > 0 && videoHeight > 0) {
            "$videoWidth:$videoHeight"
        } else {
            "9:16"
        }

        val hostParams = portraitPlayerHost.layoutParams as ConstraintLayout.LayoutParams
        if (hostParams.dimensionRatio != dimensionRatio) {
            hostParams.dimensionRatio = dimensionRatio
            portraitPlayerHost.layoutParams = hostParams
        }
    }

    /**
     * Shows the first match's league, time and short team names. A plan without matches shows the
     * expert's name and the plan title instead.
     */
    private fun updateShopCard(plan: AnchorPlan) {
        val match = plan.listMatchVo.firstOrNull()
        if (match != null) {
            tvLiansai.text = match.leagueName
            tvDate.text = match.matchTime
            tvTeamName.text = "${match.homeNameShort}-${match.awayNameShort}"
        } else {
            // 没有比赛信息时显示默认
            tvLiansai.text = plan.expertName
            tvDate.text = ""
            tvTeamName.text = plan.title
        }
    }

    /**
     * Entering picture-in-picture hides every control. A landscape stream's container and host are
     * stretched to the full window, and the original margins and heights are saved once first.
     * Leaving restores those values, pins the host back under the title bar, and rebuilds the live
     * or ended UI from the room status. A null status leaves the UI as it is.
     */
    private fun updateUiForPictureInPicture(isInPiP: Boolean) {
        if (isInPiP) {
            // 隐藏顶部返回栏
            clTitle.visibility = View.GONE
            // 竖屏流不改约束
            if (!isPortraitVideoMode) {
                val lp = playerContainer.layoutParams as ConstraintLayout.LayoutParams
                if (defaultPlayerContainerTopMargin == Int.MIN_VALUE) defaultPlayerContainerTopMargin = lp.topMargin
                if (defaultPlayerContainerHeight == Int.MIN_VALUE) defaultPlayerContainerHeight = lp.height
                lp.topMargin = 0
                lp.height = ConstraintLayout.LayoutParams.MATCH_PARENT
                playerContainer.layoutParams = lp

                // 横屏布局：上下贴住 parent，高度由约束决定
                val landLp = landscapePlayerHost.layoutParams as ConstraintLayout.LayoutParams
                if (defaultLandscapePlayerHeight == Int.MIN_VALUE) defaultLandscapePlayerHeight = landLp.height
                if (defaultLandscapePlayerTopMargin == Int.MIN_VALUE) defaultLandscapePlayerTopMargin = landLp.topMargin
                landLp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                landLp.topToBottom = ConstraintLayout.LayoutParams.UNSET
                landLp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                landLp.topMargin = 0
                // A height of 0 is MATCH_CONSTRAINT, so the top and bottom parent constraints size
                // the host.
                landLp.height = 0
                landscapePlayerHost.layoutParams = landLp
            }
            // 隐藏底部/侧边 UI
            anchorInfoContainer.visibility = View.GONE
            viewerContainer.visibility = View.GONE
            onlineCountTv.visibility = View.GONE
            tvContent.visibility = View.GONE
            panelSwitchWrapper.visibility = View.GONE
            aboutAnchorPanel.visibility = View.GONE
            planCardPanel.visibility = View.GONE
            llShop.visibility = View.GONE
            llCloseShop.visibility = View.GONE
            pipActionIv.visibility = View.GONE
            closePageIv.visibility = View.GONE
            // 竖屏渐变蒙层在 PiP 下隐藏
            portraitTopGradientView.visibility = View.GONE
            portraitBottomGradientView.visibility = View.GONE
            // PiP 下铺满并裁切
            aliPlayer?.scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FILL
            // 刷新画面渲染目标
            refreshDisplayHost()
            // 隐藏刷新/重播操作
            showRefreshActions(false)
            // PiP 下关闭键盘/表情面板
            hideKeyboardAndPanel()
        } else {
            // 恢复顶部栏
            clTitle.visibility = View.VISIBLE
            if (!isPortraitVideoMode) {
                // 恢复容器布局
                val lp = playerContainer.layoutParams as ConstraintLayout.LayoutParams
                if (defaultPlayerContainerTopMargin != Int.MIN_VALUE) lp.topMargin = defaultPlayerContainerTopMargin
                if (defaultPlayerContainerHeight != Int.MIN_VALUE) lp.height = defaultPlayerContainerHeight
                playerContainer.layoutParams = lp

                // 恢复横屏布局参数与约束
                val landLp = landscapePlayerHost.layoutParams as ConstraintLayout.LayoutParams
                landLp.topToTop = ConstraintLayout.LayoutParams.UNSET
                landLp.topToBottom = R.id.clTitle
                landLp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                if (defaultLandscapePlayerTopMargin != Int.MIN_VALUE) {
                    landLp.topMargin = defaultLandscapePlayerTopMargin
                }
                if (defaultLandscapePlayerHeight != Int.MIN_VALUE) {
                    landLp.height = defaultLandscapePlayerHeight
                }
                landscapePlayerHost.layoutParams = landLp
            }
            // 保持填充裁切模式
            aliPlayer?.scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FILL
            // 刷新画面渲染目标
            refreshDisplayHost()
            val status = liveRoom?.status
            when (status) {
                1 -> showLiveUI()
                null -> Unit
                else -> showLiveEndUI(liveRoom?.nickName ?: "", true)
            }
        }
    }

    // 观众数：非管理员且人气 <50 时隐藏人气；仅管理员显示在线人数
    private fun updateViewerCount(onlineCount: Int, pv: Int) {
        // Both values are stored so showLiveUI can reapply them. For example, a non-manager with a
        // pv of 30 sees no count, while a pv of 120 shows "120人气".
        currentOnlineCount = onlineCount
        currentPv = pv
        if (!isCurrentUserManager && pv < 50) {
            viewerCountTv.visibility = View.GONE
        } else {
            viewerCountTv.visibility = View.VISIBLE
            viewerCountTv.text = "${pv}人气"
        }
        if (isCurrentUserManager) {
            onlineCountTv.visibility = View.VISIBLE
            onlineCountTv.text = "${onlineCount}人在线"
        } else {
            onlineCountTv.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        DebugLog2.log(
            "LivePip",
            "onResume: isInPip=${Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode}, isFinishing=${isFinishing}"
        )
        // Restarts the player on every resume and restarts the carousel only when there is more
        // than one plan. onPause has already removed any earlier post.
        aliPlayer?.start()
        // 轮播逻辑恢复
        if (expertPlans.size > 1) {
            carouselHandler.postDelayed(carouselRunnable, 5000)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN is checked. The event is always passed on, so a tap that closes the
        // input still reaches its target.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            if (shouldHideInputArea(ev)) {
                hideKeyboardAndPanel()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onBackPressed() {
        // While the emoji panel is open, back is consumed and nothing else happens. Otherwise the
        // exit may become picture-in-picture or the enable dialog, with the default back action as
        // the deferred exit.
        if (panelSwitchHelper?.isPanelShowing() == true) {
            return
        }
        DebugLog2.log(
            "LivePip",
            "onBackPressed: isInPip=${Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode}, isFinishing=${isFinishing}"
        )
        if (handleExitWithPictureInPictureIfNeeded { super.onBackPressed() }) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Teardown order: drop the static reference, stop playback and the carousel, leave the
        // group, remove all IM listeners, clear the session, then release the player. The
        // animators are cancelled only if initView got far enough to create them.
        super.onDestroy()
        if (activeLiveDetailRef?.get() === this) {
            activeLiveDetailRef = null
        }
        DebugLog2.log(
            "LivePip",
            "onDestroy: isFinishing=${isFinishing}, isDestroyed=${isDestroyed}"
        )
        stopPlaybackImmediately()
        carouselHandler.removeCallbacks(carouselRunnable)
        // 离开群聊
        if (currentGroupId.isNotEmpty()) {
            LiveSession.leaveGroup(currentGroupId)
        }
        val groupManager: AliVCIMGroupInterface? = AliVCIMEngine.instance().groupManager
        groupManager?.removeGroupListener(groupListener)
        imSdkListener?.let { AliVCIMEngine.instance().removeSdkListener(it) }
        imSdkListener = null
        imMessageListener?.let { AliVCIMEngine.instance().messageManager?.removeMessageListener(it) }
        imMessageListener = null
        // Session 清理
        LiveSession.clear()
        // 释放播放器
        aliPlayer?.release()
        aliPlayer = null
        if (this::landscapePlayerLoadingAnimator.isInitialized) {
            landscapePlayerLoadingAnimator.cancel()
        }
        if (this::portraitPlayerLoadingAnimator.isInitialized) {
            portraitPlayerLoadingAnimator.cancel()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The static reference is set first so a later startActivity can close this instance.
        // initView must come before initPlayer and loadData, and initDanmaku before loadData,
        // because each uses fields set by the earlier step.
        super.onCreate(savedInstanceState)
        activeLiveDetailRef = WeakReference(this)
        setContentView(R.layout.activity_live_detail)

        // 屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        
        // 状态栏适配
        window.navigationBarColor = Color.TRANSPARENT
        // Layout extends under the status and navigation bars, keeping the stream edge to edge.
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

        roomId = intent.getLongExtra("live_room_id", 0L)

        initView()
        initPlayer()
        LiveSession.setup(applicationContext) // 初始化 Session
        initDanmaku() // 弹幕
        loadData()
    }

    override fun onPause() {
        super.onPause()
        DebugLog2.log(
            "LivePip",
            "onPause: isInPip=${Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode}, isFinishing=${isFinishing}"
        )
        // The carousel always stops. Playback pauses only outside picture-in-picture, so the small
        // window keeps playing.
        carouselHandler.removeCallbacks(carouselRunnable)
        // PiP 中不暂停播放
        if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode)) {
            aliPlayer?.pause()
        }
    }

    override fun onStop() {
        super.onStop()
        DebugLog2.log(
            "LivePip",
            "onStop: isInPip=${Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode}, isFinishing=${isFinishing}, isDestroyed=${isDestroyed}"
        )
        // PiP 中不停止播放
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode) {
            return
        }
        try {
            aliPlayer?.pause()
        } catch (e: Exception) {
            // 暂停失败时忽略
        }
        if (isFinishing || isDestroyed) {
            stopPlaybackImmediately()
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // old holds the previous mode, so the delayed exit check runs only on a real step from
        // picture-in-picture back to a full window.
        val old = wasInPictureInPictureMode
        wasInPictureInPictureMode = isInPictureInPictureMode
        DebugLog2.log(
            "LivePip",
            "onPictureInPictureModeChanged: new=$isInPictureInPictureMode, old=$old, hasFocus=${hasWindowFocus()}, isFinishing=${isFinishing}"
        )
        updateUiForPictureInPicture(isInPictureInPictureMode)
        // 退出 PiP 后延迟处理一次
        if (!isInPictureInPictureMode && old) {
            val activity = this
            // Waits 300 ms so the window focus has settled before postPipExitCheck decides whether
            // the small window was closed or expanded.
            window.decorView.postDelayed({ activity.postPipExitCheck() }, 300)
        }
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        DebugLog2.log(
            "LivePip",
            "onUserLeaveHint: isInPip=${Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode}, isFinishing=${isFinishing}"
        )
        // HOME/最近任务等用户离开时尝试进入 PiP
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !isInPictureInPictureMode) {
            tryEnterPictureInPictureForExit()
        }
    }
}

