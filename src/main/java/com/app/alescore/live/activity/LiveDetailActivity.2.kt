package com.app.alescore.live.activity

import android.app.AppOpsManager
import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Rational
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.aliyun.im.interaction.ImMessage
import com.app.alescore.BaseActivity
import com.app.alescore.MainActivity
import com.app.alescore.live.adapter.DanmakuAdapter
import com.app.alescore.live.bean.AnchorPlan
import com.app.alescore.live.bean.ChatMessage
import com.app.alescore.live.bean.LiveMemberToken
import com.app.alescore.live.bean.LiveRoom
import com.app.alescore.util.LogUtil
import com.app.alescore.util.UI
import com.app.alescore.widget.SafeTextView
import com.bumptech.glide.Glide
import com.dxvs.android.R
import java.util.Locale

class LiveDetailActivity : BaseActivity() {

    companion object {
        private const val MSG_TYPE_PURCHASE_NOTICE = 10006

        @JvmStatic
        fun startActivity(context: Context?, roomId: Long) {
            // Only one live room page is kept; an open one is closed before the next starts.
            val activity = activeLiveDetailRef?.get()
            if (activity != null && !activity.isFinishing) {
                activity.closeForNextLiveRoom()
            }
            val intent = Intent(context, LiveDetailActivity::class.java)
            intent.putExtra("live_room_id", roomId)
            // With a null context nothing is started, but an open room page has still been closed
            // above.
            context?.startActivity(intent)
        }

        enum class LocalPlaybackMode { AUTO, FORCE_PORTRAIT, FORCE_LANDSCAPE }
    }

    private var roomId: Long = 0L
    var currentGroupId: String = ""
    lateinit var danmakuAdapter: DanmakuAdapter
    private var liveRoom: LiveRoom? = null

    lateinit var danmakuRecyclerView: RecyclerView
    private lateinit var danmakuTopBannerPlaceholder: View
    private var isAnchorFollowed = false
    private var isPortraitVideoMode = false

    private  lateinit var planCardAnchorLogoIv: ImageView;
    private  lateinit var planCardAnchorNameTv: SafeTextView
    private  lateinit var planCardAnchorDescTv: SafeTextView
    private  lateinit var planCardAnchorLhTag: SafeTextView
    private  lateinit var planCardAnchorWinTag: SafeTextView
    private  lateinit var planCardAnchorWinView: View
    private  lateinit var planCardAnchorWinRateTv: SafeTextView
    private  lateinit var planCardAnchorWinLabelTv: SafeTextView
    private lateinit var inputEt: EditText

    /**
     * The placeholder may not be bound yet when this runs, hence the check.
     */
    private val danmakuTopBannerHideRunnable = Runnable {
        if (::danmakuTopBannerPlaceholder.isInitialized) {
            danmakuTopBannerPlaceholder.visibility = View.GONE
        }
    }

    private fun bindPlanCardHeader(plan: AnchorPlan?){
       // Returning early keeps Glide and the views from being touched once the page is going away,
       // since Glide.with throws for a destroyed activity.
       if (isActivityUnavailable()) {
           return
       }

       planCardAnchorNameTv.text=getAnchorHomeName(plan)
       planCardAnchorDescTv.text=getAnchorHomeIntroduce(plan)

       Glide.with(this)
           .load(getAnchorHomeLogo(plan))
           .circleCrop().placeholder(R.drawable.default_avatar).into(planCardAnchorLogoIv)
       // The streak tag appears only from 3 wins up; 0 to 2, or a null plan, hides it.
       if((plan?.lhCount ?: 0)>2){

           planCardAnchorLhTag.visibility = View.VISIBLE
           planCardAnchorLhTag.text= String.format( getString(R.string.rank_x_wins), plan?.lhCount ?: 0);

       }else{

           planCardAnchorLhTag.visibility = View.GONE

       }
       // Both counts must be positive, so a plan with games but no wins shows no rate at all
       // rather than 0%.
       if((plan?.allCount ?: 0)>0 &&  (plan?.winCount ?: 0)>0){
           planCardAnchorWinTag.visibility = View.VISIBLE
           planCardAnchorWinTag.text= UI.winRateText(this, plan?.winCount ?: 0, plan?.allCount ?: 0)

           planCardAnchorWinView.visibility = View.VISIBLE
           // allCount is known to be above zero here, so the ?: 1 only satisfies nullability; 3
           // wins of 4 gives 75.0, shown as "75%".
           val winrate= ((plan?.winCount ?: 0).toDouble() /  (plan?.allCount ?: 1)*100)
           planCardAnchorWinRateTv.text=String.format(Locale.getDefault(),"%.0f%%",winrate)
           planCardAnchorWinLabelTv.text=getString(R.string.win_rate)
       }else{

           planCardAnchorWinTag.visibility = View.GONE
           planCardAnchorWinView.visibility = View.GONE
       }

    }

    private fun buildDanmakuMessage(message: ImMessage): ChatMessage {
        val senderExtension = parseSenderExtension(message.sender?.userExtension)
        val messagePayload = parseMessagePayload(message.data)

        // Purchase notices take the nickname and a positive level from the payload first, then
        // fall back to the sender extension.
        if (message.type == MSG_TYPE_PURCHASE_NOTICE) {
            LogUtil.log(
                "LiveIM",
                "parse purchase notice: rawData=${message.data}, senderExtension=${message.sender?.userExtension}, payload=$messagePayload"
            )
            return ChatMessage(
                type = message.type,
                userId = message.sender?.userId?.toLongOrNull() ?: 0L,
                nickname = messagePayload.getString("nickname")
                    ?: messagePayload.getString("nickName")
                    ?: messagePayload.getString("name")
                    ?: senderExtension.getString("nickname")
                    ?: senderExtension.getString("nickName")
                    ?: "",
                avatar = senderExtension.getString("avatar") ?: "",
                level = messagePayload.getIntValue("level").takeIf { it > 0 }
                    ?: senderExtension.getIntValue("level"),
                isVip = senderExtension.getBooleanValue("vip"),
                isFollowed = messagePayload.getIntValue("isFollow") == 1 ||
                    messagePayload.getBooleanValue("isFollow"),
                content = messagePayload.getString("msg")
                    ?: messagePayload.getString("content")
                    ?: "",
                timestamp = message.timestamp.takeIf { it > 0 } ?: System.currentTimeMillis()
            )
        }

        // Ordinary messages fall back to the raw data as content when the payload has neither msg
        // nor content.
        return ChatMessage(
            type = message.type,
            userId = message.sender?.userId?.toLongOrNull() ?: 0L,
            nickname = senderExtension.getString("nickname")
                ?: senderExtension.getString("nickName")
                ?: "",
            avatar = senderExtension.getString("avatar") ?: "",
            level = senderExtension.getIntValue("level"),
            isVip = senderExtension.getBooleanValue("vip"),
            isFollowed = messagePayload.getIntValue("isFollow") == 1 || messagePayload.getBooleanValue("isFollow"),
            content = messagePayload.getString("msg")
                ?: messagePayload.getString("content")
                ?: message.data
                ?: "",
            timestamp = message.timestamp.takeIf { it > 0 } ?: System.currentTimeMillis()
        )
    }

    private fun buildPictureInPictureParams(): PictureInPictureParams {
        // Portrait streams ask for a 9:16 window, everything else for 16:9.
        val ratio = if (isPortraitVideoMode) 9 to 16 else 16 to 9
        return PictureInPictureParams.Builder()
            .setAspectRatio(Rational(ratio.first, ratio.second))
            .build()
    }

    private fun buildTokenUserExtension(token: LiveMemberToken): String {
        val userExtensionJson = try {
            // Blank or unparsable extension JSON becomes an empty object, so the avatar can still
            // be added.
            JSON.parseObject(token.userExtension) ?: JSONObject()
        } catch (_: Exception) {
            JSONObject()
        }

        val currentAvatar = userExtensionJson.getString("avatar")
        // An avatar already in the token is kept; the local user logo only fills a missing or
        // blank one.
        if (currentAvatar.isNullOrBlank()) {
            val currentUser = getUser()
            val localAvatar = currentUser?.getString("logo")?.takeIf { it.isNotBlank() }
            if (!localAvatar.isNullOrBlank()) {
                userExtensionJson["avatar"] = localAvatar
            }
        }
        return userExtensionJson.toJSONString()
    }

    private fun canUsePictureInPicture(): Boolean {
        // PictureInPictureParams and isInPictureInPictureMode need API 26.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) return false

        return try {
            val appOps = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val mode = appOps.checkOpNoThrow(
                AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                android.os.Process.myUid(),
                packageName
            )
            // MODE_DEFAULT is treated as allowed as well as MODE_ALLOWED.
            mode == AppOpsManager.MODE_ALLOWED || mode == AppOpsManager.MODE_DEFAULT
        } catch (_: Exception) {
            // If the check itself fails, PiP is assumed to be usable.
            true
        }
    }

    private fun checkSensitiveWords(message: String, callback: (Boolean, String) -> Unit) {
        val requestJson = MainActivity.createApiRequest(this, "getChatroomUserContentApi").apply {
            put("apiName", "getChatroomUserContentApi")
            put("ct", message)
        }
        HttpClient.instance()
            .url(ApiUrls.CHAT_CONTENT)
            .body(requestJson.toJSONString())
            .build()
            .enqueue(SensitiveWordCallback(callback, message))
    }

    /**
     * Posted to the UI thread because it is called from the companion, on behalf of the next
     * room's start.
     */
    private fun closeForNextLiveRoom() {
        runOnUiThread {
            LogUtil.log("LivePip", "closeForNextLiveRoom: roomId=$roomId")
            // Playback stops before finish so the old stream does not keep playing while the page
            // closes.
            stopPlaybackImmediately()
            // In picture-in-picture mode the task is also moved to the back before finishing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode) {
                moveTaskToBack(false)
            }
            finish()
        }
    }

    private fun doSendDanmaku(content: String) {
        val memberId = getUser()?.getLongValue("memberId") ?: 0L
        val nickname = getUser()?.getString("nickName") ?: "\u6211"
        val avatar = getUser()?.getString("logo") ?: ""
        val level = getUser()?.getIntValue("level") ?: 0
        val vipUser = isVipUser(getUser())
        val followed = isAnchorFollowed
        LogUtil.log("LiveIM", "sendDanmaku: content=$content, groupId=$currentGroupId, memberId=$memberId")
        val message = ChatMessage.danmaku(memberId, nickname, avatar, level, vipUser, content)
            .copy(isFollowed = followed)
        // Without a group id the message is never sent; it only appears in this device's list.
        if (currentGroupId.isNotEmpty()) {
            ImManager.sendGroupMessage(
                currentGroupId,
                message.toJson(),
                10001,
                storeMessage = true,
                notifyServer = true
            ) { success, msgId ->
                LogUtil.log("LiveIM", "sendGroupMessage result: success=$success, msgId=$msgId")
                // The input is cleared only on success, so failed text stays in the box.
                if (success) {
                    val room = liveRoom
                    // The report needs both a room and a message id; either missing skips it
                    // silently.
                    if (room != null && !msgId.isNullOrEmpty()) {
                        LiveApi.reportDanmaku(this, room.roomId, msgId, content) { }
                    }
                    // UI work from the send callback is posted back with runOnUiThread.
                    runOnUiThread {
                        inputEt.setText("")
                        hideKeyboardAndPanel()
                    }
                } else {
                    runOnUiThread { }
                }
            }
        } else {
            LogUtil.log("LiveIM", "sendDanmaku: groupId is empty, add message locally only")
            danmakuAdapter.addData(message)
            // Scrolls to the last item so the new local message is visible.
            danmakuRecyclerView.scrollToPosition(danmakuAdapter.itemCount - 1)
            inputEt.setText("")
            hideKeyboardAndPanel()
        }
    }

}
