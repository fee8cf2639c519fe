package com.app.alescore.live.activity

import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.app.alescore.live.bean.AnchorPlan
import com.app.alescore.live.bean.LiveRoom
import unnamed.DebugLog2

class LiveDetailActivity : BaseActivity() {
    
    internal lateinit var danmakuRecyclerView: RecyclerView

    private lateinit var danmakuTopSpacer: View

    // 关键信息
    private var currentVideoWidth = 0
    private var currentVideoHeight = 0
    private var hasResolvedPlaybackLayout = false

    private lateinit var tvTeamName: TextView
    private lateinit var tvDate: TextView
    private lateinit var tvLiansai: TextView
    
    private lateinit var llShop: View
    private lateinit var llCloseShop: View
    private lateinit var inputContainer: LinearLayout
    internal lateinit var emojiBtn: ImageView
    private lateinit var inputEt: EditText
    private lateinit var sendBtn: ImageView
    private lateinit var linearContentContainer: LinearLayout
    private lateinit var portraitPlayerHost: ConstraintLayout
    private lateinit var followAnchorTv: TextView
    private lateinit var followedAnchorTv: TextView

    // 状态控制
    internal var isShopHiddenByInput = false
    private var isShopCollapsedByUser = false // 用户是否手动折叠了购物车
    private var isWaitingFirstPlayback = false // 是否正在等待首播
    private var isAnchorFollowed = false
    private var isCurrentUserManager = false
    private var isMuted = false
    
    private var expertPlans: List<AnchorPlan> = ArrayList()
    private var liveRoom: LiveRoom? = null

    private fun updateAnchorFollowStateFromUserExtension(userExtension: String?) {
        val anchorId = liveRoom?.memberId ?: 0L
        // Without a positive anchor id, the extension is not read and the button falls back to the
        // unfollowed state.
        if (anchorId <= 0) {
            isAnchorFollowed = false
            updateAnchorFollowUI()
            return
        }
        // A missing "uids" array, an unparsable extension or any exception all count as not
        // followed. Ids may come as numbers or numeric strings; other item types never match.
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
        val memberId = currentMemberId
            ?: user?.getLongValue("memberId")
            ?: 0L
        // The housekeeper id must be positive, so the default memberId of 0 never grants manager
        // state.
        isCurrentUserManager = housekeeperMemberId > 0 && housekeeperMemberId == memberId
    }

    private fun updateDanmakuLayout(isWaiting: Boolean) {
        val listParams = danmakuRecyclerView.layoutParams as LinearLayout.LayoutParams
        val spacerParams = danmakuTopSpacer.layoutParams as LinearLayout.LayoutParams
        val inputParams = inputContainer.layoutParams as LinearLayout.LayoutParams
        val layoutManager = danmakuRecyclerView.layoutManager as? LinearLayoutManager

        // While waiting, the list is pinned to a third of the screen height and a weighted spacer
        // pushes it down. stackFromEnd keeps the newest messages at the bottom edge.
        if (isWaiting) {
            danmakuRecyclerView.setVerticalFadingEdgeEnabled(true)
            // 24dp of fade, for example 72px at density 3.
            danmakuRecyclerView.setFadingEdgeLength((24 * resources.displayMetrics.density).toInt())
            if (layoutManager != null && !layoutManager.stackFromEnd) {
                layoutManager.stackFromEnd = true
            }

            val targetWaitingHeight = resources.displayMetrics.heightPixels / 3
            // Layout params are reassigned only when a value differs, which avoids a needless
            // relayout on repeated calls.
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

            // Outside waiting, the list takes all the weighted space and the spacer is removed
            // from layout.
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
        // The flag is stored at once, while the views are changed on the UI thread.
        this.isMuted = isMuted
        runOnUiThread {
            if (isMuted) {
                // 禁言状态：禁用输入框和发送按钮
                inputEt.isEnabled = false
                inputEt.hint = "禁言中..."
                // Muting discards any text already typed, and unmuting does not restore it.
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

    private fun updatePlaybackOrientation(rawWidth: Int, rawHeight: Int, rotationDegrees: Int) {
        // Zero or negative sizes leave the stored size and hasResolvedPlaybackLayout untouched.
        if (rawWidth <= 0 || rawHeight <= 0) {
            return
        }

        // Wraps any rotation into 0..359, including negative values: -90 gives ((-90 % 360) + 360)
        // % 360 = 270.
        val normalizedRotation = ((rotationDegrees % 360) + 360) % 360
        // A quarter turn swaps the axes, so a raw 1920x1080 frame at 90 degrees is laid out as
        // 1080x1920.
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
        // The host uses the video's own ratio, such as "1080:1920", and falls back to 9:16 while
        // the size is unknown.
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

    private fun updateShopCard(plan: AnchorPlan) {
        // Only the first match of the plan is shown. Without one, the card shows the expert name
        // and the plan title instead.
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
}
