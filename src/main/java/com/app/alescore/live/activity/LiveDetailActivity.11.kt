package com.app.alescore.live.activity

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.aliyun.im.AliVCIMEngine
import com.aliyun.im.AliVCIMGroupInterface
import com.aliyun.player.AliPlayer
import com.aliyun.player.IPlayer
import com.app.alescore.BaseActivity
import com.app.alescore.live.bean.AnchorPlan
import com.app.alescore.live.bean.LiveRoom
import com.app.alescore.widget.SafeTextView
import com.dxvs.android.R
import java.lang.ref.WeakReference
import unnamed.LiveSession
import unnamed.PanelSwitchHelper
import unnamed.DebugLog2 as PipLogger

class LiveDetailActivity : BaseActivity() {

    companion object {
        /**
         * Holds the most recently created instance; weak so a finished activity can still be
         * collected.
         */
        private var activeLiveDetailRef: WeakReference<LiveDetailActivity>? = null

        @JvmStatic
        fun startActivity(context: Context?, liveRoomId: Long) {
            // Close any live page still open before starting the next one, so only one room plays
            // at a time.
            activeLiveDetailRef?.get()?.let { activeActivity ->
                if (!activeActivity.isFinishing) {
                    activeActivity.closeForNextLiveRoom()
                }
            }
            val intent = Intent(context, LiveDetailActivity::class.java)
            intent.putExtra("live_room_id", liveRoomId)
            context?.startActivity(intent)
        }

        enum class LocalPlaybackMode {
            AUTO,
            FORCE_PORTRAIT,
            FORCE_LANDSCAPE,
        }
    }

    private var roomId: Long = 0L
    /**
     * Empty means no group was joined, and onDestroy then skips leaveGroup.
     */
    var currentGroupId: String = ""

    private var isPortraitVideoMode = false
    private var currentOnlineCount = 0
    private var currentPv = 0
    private var isCurrentUserManager = false
    private var wasInPictureInPictureMode = false

    private var liveRoom: LiveRoom? = null
    private var aliPlayer: AliPlayer? = null
    private var expertPlans: List<AnchorPlan> = ArrayList()
    private val groupListener = GroupListener()

    private lateinit var aboutAnchorPanel: View
    private lateinit var anchorInfoContainer: View
    private lateinit var clTitle: View
    private lateinit var closePageIv: ImageView
    private lateinit var landscapePlayerHost: View
    private lateinit var landscapePlayerLoadingAnimator: ObjectAnimator
    private lateinit var llCloseShop: View
    private lateinit var llShop: View
    private lateinit var onlineCountTv: TextView
    private lateinit var panelSwitchWrapper: View
    private lateinit var pipActionIv: ImageView
    private lateinit var planCardPanel: View
    private lateinit var playerContainer: View
    private lateinit var portraitBottomGradientView: View
    private lateinit var portraitPlayerLoadingAnimator: ObjectAnimator
    private lateinit var portraitTopGradientView: View
    private lateinit var tvContent: TextView
    private lateinit var viewerContainer: View
    private lateinit var viewerCountTv: SafeTextView

    private var panelSwitchHelper: PanelSwitchHelper? = null

    // 记录原始布局参数，退出 PiP 时恢复
    private var defaultPlayerContainerTopMargin: Int = Int.MIN_VALUE
    /**
     * Int.MIN_VALUE means "not captured yet". Values are taken only on the first PiP entry, so a
     * second entry does not save the PiP values (0, MATCH_PARENT) as defaults.
     */
    private var defaultPlayerContainerHeight: Int = Int.MIN_VALUE
    private var defaultLandscapePlayerHeight: Int = Int.MIN_VALUE
    private var defaultLandscapePlayerTopMargin: Int = Int.MIN_VALUE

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
                // A height of 0 is MATCH_CONSTRAINT, so with top and bottom tied to the parent the
                // host fills the window.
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
                // The constraints are put back to below clTitle directly. Margin and height are
                // restored only if PiP ever captured them.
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
            // Status 1 means live. Null means room data has not arrived yet, so the UI is left as
            // is. Any other status shows the ended view.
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
        currentOnlineCount = onlineCount
        currentPv = pv
        // The pv count is hidden for non-managers under 50. For example, pv 49 hides it and pv 50
        // shows "50人气".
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

    // 轮播 Handler
    private val carouselHandler = Handler(Looper.getMainLooper())

    override fun onResume() {
        super.onResume()
        PipLogger.log(
            "LivePip",
            "onResume: isInPip=${Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode}, isFinishing=${isFinishing}"
        )
        aliPlayer?.start()
        // 轮播逻辑恢复
        if (expertPlans.size > 1) {
            // The carousel only rotates with two or more plans, every 5000 ms. onPause removes the
            // callback, so resuming does not stack posts.
            carouselHandler.postDelayed(carouselRunnable, 5000)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only touch-down is checked. The event is always passed on afterwards.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            if (shouldHideInputArea(ev)) {
                hideKeyboardAndPanel()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onBackPressed() {
        // Back is swallowed while the input panel is showing.
        if (panelSwitchHelper?.isPanelShowing() == true) {
            return
        }
        PipLogger.log(
            "LivePip",
            "onBackPressed: isInPip=${Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode}, isFinishing=${isFinishing}"
        )
        // When this returns true the exit is taken over there, with super.onBackPressed as the
        // fallback. Otherwise back proceeds normally.
        if (handleExitWithPictureInPictureIfNeeded { super.onBackPressed() }) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Compare by identity: a newer instance may already have replaced the reference in its
        // onCreate, and it must not be cleared here.
        if (activeLiveDetailRef?.get() === this) {
            activeLiveDetailRef = null
        }
        PipLogger.log(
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
        // Session 清理
        LiveSession.clear()
        // 释放播放器
        aliPlayer?.release()
        // Null the player after release so later aliPlayer?. calls do nothing.
        aliPlayer = null
        // The animators are lateinit. The check avoids UninitializedPropertyAccessException if
        // they were never assigned.
        if (this::landscapePlayerLoadingAnimator.isInitialized) {
            landscapePlayerLoadingAnimator.cancel()
        }
        if (this::portraitPlayerLoadingAnimator.isInitialized) {
            portraitPlayerLoadingAnimator.cancel()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activeLiveDetailRef = WeakReference(this)
        setContentView(R.layout.activity_live_detail)

        // 屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        
        // 状态栏适配
        window.navigationBarColor = Color.TRANSPARENT
        // Lay content out behind the status and navigation bars.
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

        // A missing extra gives room id 0.
        roomId = intent.getLongExtra("live_room_id", 0L)

        initView()
        initPlayer()
        LiveSession.setup(applicationContext) // 初始化 Session
        initDanmaku() // 弹幕
        loadData()
    }

    override fun onPause() {
        super.onPause()
        PipLogger.log(
            "LivePip",
            "onPause: isInPip=${Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode}, isFinishing=${isFinishing}"
        )
        carouselHandler.removeCallbacks(carouselRunnable)
        // PiP 中不暂停播放
        if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode)) {
            aliPlayer?.pause()
        }
    }

    override fun onStop() {
        super.onStop()
        PipLogger.log(
            "LivePip",
            "onStop: isInPip=${Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode}, isFinishing=${isFinishing}, isDestroyed=${isDestroyed}"
        )
        // PiP 中不停止播放
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode) {
            return
        }
        // A failing pause is ignored so the stop below still runs when finishing.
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
        // Keep the previous state to tell a PiP exit from other calls.
        val old = wasInPictureInPictureMode
        wasInPictureInPictureMode = isInPictureInPictureMode
        PipLogger.log(
            "LivePip",
            "onPictureInPictureModeChanged: new=$isInPictureInPictureMode, old=$old, hasFocus=${hasWindowFocus()}, isFinishing=${isFinishing}"
        )
        updateUiForPictureInPicture(isInPictureInPictureMode)
        // 退出 PiP 后延迟处理一次
        if (!isInPictureInPictureMode && old) {
            val activity = this
            window.decorView.postDelayed({ onPictureInPictureModeChangedDelayed(activity) }, 300)
        }
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        PipLogger.log(
            "LivePip",
            "onUserLeaveHint: isInPip=${Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode}, isFinishing=${isFinishing}"
        )
        // HOME/最近任务等用户离开时尝试进入 PiP
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !isInPictureInPictureMode) {
            // HOME or recents triggers this. Back goes through onBackPressed instead.
            tryEnterPictureInPictureForExit()
        }
    }
}
