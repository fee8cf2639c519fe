package com.app.alescore.live.activity

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.im.AliVCIMEngine
import com.aliyun.im.AliVCIMInterface
import com.aliyun.im.interaction.ImMessage
import com.aliyun.im.interaction.ImMessageListener
import com.aliyun.player.AliPlayer
import com.aliyun.player.IPlayer
import com.aliyun.player.videoview.AliDisplayView
import com.app.alescore.BaseActivity
import com.app.alescore.ExploreProDetailsActivity
import com.app.alescore.live.adapter.LiveExpertPlanAdapter
import com.dxvs.android.R
import com.effective.android.panel.view.panel.PanelView
import unnamed.nl1
import unnamed.DebugLog2
import unnamed.r52
import unnamed.AppUtils as ve2

class LiveDetailActivity : BaseActivity() {

    private val groupListener = LiveGroupListener()

    private var aliPlayer: AliPlayer? = null
    private var panelSwitchHelper: r52? = null

    /**
     * Writable only inside this class.
     */
    var roomId: Long = 0L
        private set

    private var hasLiveEnded = false
    private var isWaitingFirstPlayback = false
    private var hasResolvedPlaybackLayout = false
    private var imListenersRegistered = false
    /**
     * Assigned in initPanelSwitchHelper; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bqPanelView: PanelView
        private set

    private lateinit var inputEt: EditText
    private lateinit var portraitPlayerLoadingIv: ImageView
    private lateinit var landscapePlayerLoadingIv: ImageView
    private lateinit var portraitPlayerLoadingAnimator: ObjectAnimator
    private lateinit var landscapePlayerLoadingAnimator: ObjectAnimator

    // Expert plan card properties
    private lateinit var planCardAdapter: LiveExpertPlanAdapter
    private lateinit var planCardRecyclerView: RecyclerView

    private lateinit var portraitAliDisplayView: AliDisplayView
    private lateinit var landscapeAliDisplayView: AliDisplayView

    private fun initEmojiPanelItemClick(
        mList: List<*>,
        activity: LiveDetailActivity,
        parent: AdapterView<*>?,
        view: View?,
        pos: Int,
        id: Long
    ) {
        // Each entry at pos must be a Map; a missing or non-String "code" makes the click do
        // nothing.
        val item = (mList[pos] as Map<*, *>)["code"]
        val code = item as? String ?: return

        // Convert the emoji code into displayable text
        val span = ve2.parseEmojiText(activity, code)
        val start = activity.inputEt.selectionStart
        val end = activity.inputEt.selectionEnd

        // EditText reports -1 for both ends when there is no selection; then the emoji is appended
        // instead of replacing a range.
        if (start >= 0 && end >= 0) {
            // If there is a selection or cursor
            activity.inputEt.text.replace(start, end, span)
        } else {
            // If no cursor position, append to the end
            activity.inputEt.text.append(span)
        }
    }

    private fun initIMListeners() {
        // Registration happens at most once, so calling this again never stacks a second SDK,
        // message or group listener that would handle each message twice.
        if (imListenersRegistered) return
        imListenersRegistered = true
        val engine: AliVCIMInterface = AliVCIMEngine.instance()
        // Add SDK listener
        engine.addSdkListener(LiveSdkListener())

        // Add message listener
        engine.messageManager?.addMessageListener(object : ImMessageListener {
            override fun onRecvC2cMessage(message: ImMessage) {
                runOnUiThread {
                    // IM callbacks arrive off the UI thread and can land after the screen is gone,
                    // so each one is posted to the UI thread and dropped when
                    // isActivityUnavailable() reports true.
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
        })

        // Add group listener
        engine.groupManager?.addGroupListener(groupListener)
    }

    private fun initPanelSwitchHelper() {
        bqPanelView = findViewById(R.id.bqPanelView)
        panelSwitchHelper = r52.a_2(this)
            .a {
                b(PanelChangeListener1(this@LiveDetailActivity))
                f(PanelChangeListener2(this@LiveDetailActivity))
                g(PanelChangeListener3(this@LiveDetailActivity))
            }
            .c(false)
            .q(false)
            .b(false)
    }

    /**
     * Initialize plan card adapter and RecyclerView
     */
    private fun initPlanCardAdapter() {
        // planCardRecyclerView is lateinit and must already be assigned before this runs.
        planCardAdapter = LiveExpertPlanAdapter(this)
        planCardAdapter.showUserMain = false
        planCardRecyclerView.layoutManager = LinearLayoutManager(this)
        planCardRecyclerView.adapter = planCardAdapter

        // Set click listener for plan items
        planCardAdapter.setOnPlanClickListener { anchorPlan ->
            // Open the plan detail page
            val intent = ExploreProDetailsActivity.a(this, anchorPlan.planId, anchorPlan.memberId)
            startActivity(intent)
        }
    }

    private fun initPlayer() {
        aliPlayer = nl1.a.b(this)
        // If nl1.a.b returns null, no display view or listener is set and aliPlayer stays null.
        aliPlayer?.let { player ->
            DebugLog2.log("LivePlayer", "Player created, setting up...")
            // Room id plus the current millis marks each player session apart, e.g. room 42 gives
            // "live_42_" followed by the millis.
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

            player.setOnPreparedListener {
                DebugLog2.log("LivePlayer", "Player prepared, starting...")
                runOnUiThread {
                    updatePlaybackOrientation(
                        player.videoWidth, player.videoHeight, player.videoRotation
                    )
                    refreshDisplayHost()
                    // The live UI appears only while first playback is awaited, the live has not
                    // ended and the playback layout is resolved. The rendering-start listener runs
                    // the same check, so whichever callback first finds all three true shows it.
                    if (!hasLiveEnded && isWaitingFirstPlayback && hasResolvedPlaybackLayout) {
                        showLiveUI()
                    }
                    showRefreshActions(refreshActionsVisible = false)
                    showPlayerLoading(isPlayerLoading = false)
                }
                // start() sits outside runOnUiThread, so playback begins on the listener's thread
                // without waiting for the posted UI updates to run.
                player.start()
            }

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

            player.setOnErrorListener { error ->
                DebugLog2.log("LivePlayer", "Player error: code=${error.code}, msg=${error.msg}")
                runOnUiThread {
                    // An error during the first wait still switches to the live UI, with the
                    // playback component turned off, so the page is not left waiting; the refresh
                    // actions are then offered.
                    if (!hasLiveEnded && isWaitingFirstPlayback) {
                        applyPlaybackComponent(false)
                        showLiveUI()
                    }
                    showPlayerLoading(isPlayerLoading = false)
                    showRefreshActions(refreshActionsVisible = true)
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

            player.setOnLoadingStatusListener(object : IPlayer.OnLoadingStatusListener {
                override fun onLoadingBegin() {
                    DebugLog2.log("LivePlayer", "Player loading begin")
                    runOnUiThread { showPlayerLoading(isPlayerLoading = true) }
                }

                override fun onLoadingEnd() {
                    DebugLog2.log("LivePlayer", "Player loading end")
                    runOnUiThread { showPlayerLoading(isPlayerLoading = false) }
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

    private fun initPlayerLoadingAnim() {
        // Landscape animation
        landscapePlayerLoadingAnimator =
            ObjectAnimator.ofFloat(landscapePlayerLoadingIv, "rotation", 0f, 360f).apply {
                // One full turn every 2000 ms with a linear interpolator gives a steady 180
                // degrees per second, restarting forever.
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

}
