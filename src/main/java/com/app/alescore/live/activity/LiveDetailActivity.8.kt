package com.app.alescore.live.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.fastjson.JSONArray
import com.app.alescore.BaseActivity
import com.app.alescore.live.bean.ChatMessage
import com.app.alescore.live.bean.LiveRoom
import com.app.alescore.util.UI
import com.app.alescore.widget.SafeTextView
import com.dxvs.android.R
import com.effective.android.panel.view.panel.PanelView
import unnamed.aw
import unnamed.nl1
import unnamed.DebugLog2
import unnamed.AppUtils as ve2
import unnamed.SpHelper

class LiveDetailActivity : BaseActivity() {
    private lateinit var aboutAnchorPanel: View
    private lateinit var anchorInfoContainer: View
    private lateinit var backIv: ImageView
    lateinit var bqPanelView: PanelView
    private lateinit var closePageIv: ImageView
    private lateinit var danmakuTopBannerFollowTagTv: TextView
    private lateinit var danmakuTopBannerLevelTv: TextView
    private lateinit var danmakuTopBannerPlaceholder: View
    private lateinit var danmakuTopBannerUserNameTv: TextView
    lateinit var emojiBtn: ImageView
    private var hasLiveEnded = false
    private lateinit var inputContainer: LinearLayout
    private lateinit var inputEt: EditText
    private var isAnchorFollowed = false
    var isKeyboardShowing = false
    private var isMuted = false
    var isShopHiddenByInput = false
    private var isWaitingFirstPlayback = false
    private lateinit var ivClose: ImageView
    private lateinit var landscapePlayerHost: View
    private lateinit var liveEndOverlay: View
    private var liveRoom: LiveRoom? = null
    private lateinit var liveTitleTv: SafeTextView
    private lateinit var onlineCountTv: TextView
    private lateinit var panelSwitchWrapper: View
    private lateinit var pipActionIv: ImageView
    private lateinit var planCardCloseIv: ImageView
    private lateinit var planCardPanel: View
    private lateinit var portraitBottomGradientView: View
    private lateinit var portraitPlayerHost: ConstraintLayout
    private lateinit var portraitTopGradientView: View
    private lateinit var sendBtn: ImageView
    private lateinit var tvContent: TextView
    private lateinit var tvEndAnchorName: TextView
    private lateinit var tvLiveStatus: TextView
    private lateinit var tvLiveStatusHint: TextView
    private lateinit var viewerContainer: View
    /**
     * Kept as a single field so the same instance can be removed before it is re-posted in
     * showDanmakuTopBanner.
     */
    private val danmakuTopBannerHideRunnable = Runnable {
        danmakuTopBannerPlaceholder.visibility = View.GONE
    }
    var currentGroupId: String = ""

    companion object {
        @JvmStatic
        fun startActivity(context: Context?, liveRoomId: Long) {
            // Only one live room page is kept open at a time
            val activity = activeLiveDetailRef?.get()
            if (activity != null && !activity.isFinishing) {
                activity.closeForNextLiveRoom()
            }
            val intent = Intent(context, LiveDetailActivity::class.java)
            intent.putExtra("live_room_id", liveRoomId)
            context?.startActivity(intent)
        }

        enum class LocalPlaybackMode {
            AUTO,
            FORCE_PORTRAIT,
            FORCE_LANDSCAPE
        }
    }

    /**
     * Closes the emoji panel and re-applies the mute state, so the input, emoji and send controls
     * stay disabled together while muted.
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
        // The mute check runs before the input is read, so muted users get a toast even with an
        // empty box.
        if (isMuted) {
            Toast.makeText(this, "你已被禁言", Toast.LENGTH_SHORT).show()
            return
        }
        // Whitespace-only input trims to empty and sends nothing.
        val rawContent = ve2.editableToText(inputEt.editableText)?.trim() ?: ""
        if (rawContent.isEmpty()) return

        // The result is switched back to the main thread before any views or toasts are touched,
        // since the callback thread is not assumed.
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
     * Nothing is sent until a group id is set; the message type 10005 is used both inside the
     * payload and as the send argument.
     */
    private fun sendFollowAnchorMessage() {
        if (currentGroupId.isEmpty()) return
        val msg = ChatMessage(
            msgType = 10005,
            isFollow = true,
            content = "关注了主播"
        )
        nl1.u(currentGroupId, msg.toJson(), 10005, clearName = true, clearImage = true, callback = FollowAnchorMessageCallback)
    }

    /**
     * Needs both a loaded room and a group id; the payload carries the follow state known at the
     * time of joining.
     */
    private fun sendJoinRoomMessage() {
        if (liveRoom == null) return
        if (currentGroupId.isEmpty()) return

        val msg = ChatMessage(
            msgType = 10004,
            isFollow = isAnchorFollowed,
            content = "加入直播间。"
        )
        nl1.u(currentGroupId, msg.toJson(), 10004, clearName = false, clearImage = false, callback = JoinRoomMessageCallback)
    }

    /**
     * Returns true only when the emoji panel or keyboard is open and the touch lands outside both
     * the input row and the open panel.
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

    /**
     * The about-anchor panel and the plan card share the space, so showing one hides the other.
     */
    private fun showAboutAnchorPanel() {
        if (isActivityUnavailable()) return
        aboutAnchorPanel.visibility = View.VISIBLE
        planCardPanel.visibility = View.GONE
        bindAboutAnchorPanel()
    }


    /**
     * The follow request is made only from the positive button; closing the dialog changes
     * nothing.
     */
    private fun showCancelAnchorFollowDialog(followedUids: JSONArray) {
        UI.N1(
            this,
            "取消关注",
            "是否取消关注主播？取消关注后会反水粉丝头衔，取消请点击确认。",
            "确认",
            "关闭",
            positive = { _ ->
                requestAnchorAttention(followedUids, 2)
            }
        )
    }

    private fun showDanmakuTopBanner(incomingMessage: ChatMessage) {
        // Prefers "name：解锁方案" when a sender name is present, falls back to the raw content, and
        // otherwise leaves the text empty so the banner is hidden.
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

        danmakuTopBannerPlaceholder.removeCallbacks(danmakuTopBannerHideRunnable)
        // Removing the pending hide first restarts the 5000 ms timer for each new banner, so an
        // older runnable cannot hide a newer banner early.
        danmakuTopBannerPlaceholder.postDelayed(danmakuTopBannerHideRunnable, 5000L)
    }

    private fun showExitEnablePipDialog(onExit: () -> Unit) {
        val popup = aw.f0()
        popup.R(this, R.layout.layout_live_pip_exit_dialog)
            .P(R.style.DialogPopAnim)
            .Z(ViewGroup.LayoutParams.MATCH_PARENT)
            .W(ViewGroup.LayoutParams.WRAP_CONTENT)
            .V(true)
            .Q(true)
            .T(0.5f)
            .S(Color.BLACK)
            .U(window.decorView as ViewGroup)
            .p()

        // The checkbox state is passed to SpHelper.setPipExitHintHidden on both buttons, so either choice records it
        // before the popup closes.
        val notShowCheckBox = popup.z(R.id.notShow) as AppCompatCheckBox?
        popup.z(R.id.cancel).setOnClickListener { _ ->
            SpHelper.setPipExitHintHidden(this, notShowCheckBox?.isChecked == true)
            popup.y()
            onExit.invoke()
        }

        popup.z(R.id.ok).setOnClickListener { _ ->
            SpHelper.setPipExitHintHidden(this, notShowCheckBox?.isChecked == true)
            popup.y()
            openPictureInPictureSettings()
        }

        popup.d0(window.decorView, Gravity.CENTER, 0, 0)
    }

    /**
     * Marks the room as ended and switches the screen to the end overlay, hiding the player and
     * live controls.
     */
    private fun showLiveEndUI(anchorName: String, exitToHome: Boolean) {
        hasLiveEnded = true
        // The copied room carries liveStatus 0 so later checks read it as ended; a null room stays
        // null.
        liveRoom = liveRoom?.copy(liveStatus = 0)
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

}

/**
 * Send failures are only logged; the message is not retried.
 */
private object FollowAnchorMessageCallback : CallBack {
    override fun onError(errCode: Int, errMsg: String) {
        DebugLog2.log("LiveIM", "follow anchor message failed: errCode=$errCode, errMsg=$errMsg")
    }

    override fun onSuccess() {
        DebugLog2.log("LiveIM", "follow anchor message sent")
    }
}

private object JoinRoomMessageCallback : CallBack {
    override fun onError(errCode: Int, errMsg: String) {
        DebugLog2.log("LiveIM", "join room message failed: errCode=$errCode, errMsg=$errMsg")
    }

    override fun onSuccess() {
        DebugLog2.log("LiveIM", "join room message sent")
    }
}
