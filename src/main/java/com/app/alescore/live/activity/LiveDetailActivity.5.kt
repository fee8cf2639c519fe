package com.app.alescore.live.activity

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.player.videoview.AliDisplayView
import com.app.alescore.BaseActivity
import com.app.alescore.widget.SafeTextView
import com.dxvs.android.R

/**
 * Live room screen with a landscape player and a portrait player. Every view field is lateinit, so
 * reading one before initView has bound it throws UninitializedPropertyAccessException.
 */
class LiveDetailActivity : BaseActivity() {

    private lateinit var playerContainer: View
    private lateinit var backIv: ImageView
    private lateinit var liveTitleTv: SafeTextView
    private lateinit var clTitle: View
    private lateinit var anchorInfoContainer: View
    private lateinit var anchorLogoIv: ImageView
    private lateinit var anchorNameTv: SafeTextView
    private lateinit var followAnchorTv: TextView
    private lateinit var followedAnchorTv: TextView
    private lateinit var viewerContainer: View
    private lateinit var viewerCountTv: SafeTextView
    private lateinit var onlineCountTv: TextView
    private lateinit var pipActionIv: ImageView
    private lateinit var closePageIv: ImageView
    private lateinit var shopIconContainer: FrameLayout
    private lateinit var shopCountTv: SafeTextView
    private lateinit var inputContainer: LinearLayout
    private lateinit var inputEt: EditText
    private lateinit var sendBtn: ImageView
    lateinit var emojiBtn: ImageView
    private lateinit var llShop: View
    private lateinit var llCloseShop: View
    private lateinit var ivClose: ImageView
    private lateinit var avatar: ImageView
    private lateinit var tvLiansai: TextView
    private lateinit var tvDate: TextView
    private lateinit var tvTeamName: TextView
    private lateinit var panelSwitchWrapper: View
    private lateinit var panelSwitchLayout: View
    private lateinit var linearContentContainer: LinearLayout
    lateinit var danmakuRecyclerView: RecyclerView
    private lateinit var landscapeAliDisplayView: AliDisplayView
    private lateinit var portraitAliDisplayView: AliDisplayView
    private lateinit var danmakuTopSpacer: View
    private lateinit var danmakuTopBannerPlaceholder: View
    private lateinit var danmakuTopBannerFollowTagTv: TextView
    private lateinit var danmakuTopBannerLevelTv: TextView
    private lateinit var danmakuTopBannerUserNameTv: TextView
    private lateinit var tvContent: TextView
    private lateinit var liveEndOverlay: View
    private lateinit var anchorLogoIv2: ImageView
    private lateinit var tvEndAnchorName: TextView
    private lateinit var tvLiveStatus: TextView
    private lateinit var tvLiveStatusHint: TextView
    private lateinit var aboutAnchorPanel: View
    private lateinit var aboutAnchorCloseIv: ImageView
    private lateinit var aboutAnchorLogoIv: ImageView
    private lateinit var aboutAnchorNameTv: SafeTextView
    private lateinit var aboutAnchorDescTv: SafeTextView
    private lateinit var aboutAnchorDetailDescTv: SafeTextView
    // 赛程详情面板
    private lateinit var planCardPanel: View
    private lateinit var planCardCloseIv: ImageView
    private lateinit var planCardAnchorHeader: View
    private lateinit var planCardAnchorLogoIv: ImageView
    private lateinit var planCardAnchorNameTv: SafeTextView
    private lateinit var planCardAnchorLhTag: SafeTextView
    private lateinit var planCardAnchorWinTag: SafeTextView
    private lateinit var planCardAnchorDescTv: SafeTextView
    private lateinit var planCardAnchorWinView: View
    private lateinit var planCardAnchorWinRateTv: SafeTextView
    private lateinit var planCardAnchorWinLabelTv: SafeTextView
    private lateinit var planCardRecyclerView: RecyclerView
    private lateinit var planCardEmptyTv: LinearLayout
    private lateinit var planCardHistoryEntryTv: TextView
    // 播放器相关 View
    private lateinit var landscapePlayerHost: View
    private lateinit var portraitTopGradientView: View
    private lateinit var portraitBottomGradientView: View
    private lateinit var portraitPlayerHost: ConstraintLayout
    private lateinit var landscapePlayerLoadingLayout: View
    private lateinit var portraitPlayerLoadingLayout: View
    private lateinit var landscapePlayerLoadingIv: ImageView
    private lateinit var portraitPlayerLoadingIv: ImageView
    private lateinit var landscapePlayerRefreshOverlay: View
    private lateinit var portraitPlayerRefreshOverlay: View
    private lateinit var landscapeRefreshCenterBtn: View
    private lateinit var portraitRefreshCenterBtn: View
    private lateinit var landscapeRefreshTextTv: TextView


    /**
     * Binds every view, then wires the listeners. The helper calls at the end run last, so they
     * can use any field bound above.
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
        // The portrait display view starts hidden, so only the landscape display view is visible
        // at start.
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
        // This field is bound to the layout id userName, not an id that matches the field name.
        // Renaming that id in the layout breaks this lookup.
        danmakuTopBannerUserNameTv = findViewById(R.id.userName)
        tvContent = findViewById(R.id.tvContent)
        // The top banner placeholder starts hidden.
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

        backIv.setOnClickListener {
            // Back leaves landscape mode through displayLandscapeMode(false) rather than closing
            // the page; closePageIv is the control that calls finish().
            ClickUtils.intervalClick(it) {
                displayLandscapeMode(false)
            }
        }
        anchorInfoContainer.setOnClickListener {
            // Taps do nothing while currentAnchor is null.
            currentAnchor?.let { anchor -> showAboutAnchorPanel(anchor) }
        }
        followAnchorTv.setOnClickListener {
            // Both the follow and followed buttons call the same followAnchor handler.
            currentAnchor?.let { followAnchor(it) }
        }
        followedAnchorTv.setOnClickListener {
            currentAnchor?.let { followAnchor(it) }
        }
        // View.setOnClickListener marks a view clickable even when given null. The next line must
        // come after it to leave the container non-clickable.
        viewerContainer.setOnClickListener(null)
        viewerContainer.isClickable = false
        onlineCountTv.setOnClickListener {
            // The online list opens only when webSocketType is 1; other values ignore the tap. The
            // extra names "matchId" and "key" have to match what LiveDetailListActivity reads.
            if (webSocketType == 1) {
                startActivity(Intent(this, LiveDetailListActivity::class.java).apply {
                    putExtra("matchId", matchId)
                    putExtra("key", onlinePeopleKey)
                })
            }
        }
        pipActionIv.setOnClickListener { enterPiPMode() }
        closePageIv.setOnClickListener { finish() }
        shopIconContainer.setOnClickListener {
            // A null or blank shop URL does nothing.
            currentShopUrl?.let { url ->
                if (url.isNotBlank()) {
                    mToastUtil?.init("即将打开:$url")
                    AlesDeepLinkHandler.goToMyWebViewActivity(this, url)
                }
            }
        }
        // 点击发送按钮
        sendBtn.setOnClickListener { sendDanmaku() }

        // The overlays, the centre buttons and the landscape text all retry playback the same way.
        // The portrait layout has no text view wired here.
        landscapePlayerRefreshOverlay.setOnClickListener { retryPlayback() }
        portraitPlayerRefreshOverlay.setOnClickListener { retryPlayback() }
        landscapeRefreshCenterBtn.setOnClickListener { retryPlayback() }
        portraitRefreshCenterBtn.setOnClickListener { retryPlayback() }
        landscapeRefreshTextTv.setOnClickListener { retryPlayback() }
        // 监听输入框回车发送
        inputEt.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND || (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)) {
                sendDanmaku()
                true
            } else false
        }

        // 初始化悬浮商店入口
        updateFloatingShopVisibility()
        // Set after updateFloatingShopVisibility, so the count badge starts hidden whatever that
        // call does.
        shopCountTv.visibility = View.GONE

        llShop.setOnClickListener {
            mToastUtil?.init("即将打开:测试")
            AlesDeepLinkHandler.goToMyWebViewActivity(this, "https://www.baidu.com")
        }
        // ivClose hides the shop bar and llCloseShop shows it again. The two only toggle
        // visibility.
        ivClose.setOnClickListener { llShop.visibility = View.GONE }
        llCloseShop.setOnClickListener { llShop.visibility = View.VISIBLE }

        // 关闭关于主播浮窗
        aboutAnchorCloseIv.setOnClickListener { hideAboutAnchorPanel() }
        // 赛程详情面板关闭与交互
        planCardCloseIv.setOnClickListener { hidePlanCardPanel() }
        planCardHistoryEntryTv.setOnClickListener { openHeadToHeadHistoryPage() }
        planCardAnchorHeader.setOnClickListener { openAnchorRankPage() }

        // 初始化面板切换
        initPanelSwitchHelper()
        // 初始化战报赛程列表
        initPlanCardAdapter()

        // 初始化直播缓冲 Loading 动画
        initPlayerLoadingAnim()

    }
}
