/*
 * Builds and posts match-event notifications from push data, and holds the helpers that choose
 * where a tap leads and that report the device's push token to the server. The callback classes in
 * this package pass loaded images into drawMergedImage, then on to showHistoryNotification or
 * showSimpleNotification. showHistoryNotification turns a JSON list of past events into one
 * inbox-style notification per match. It filters each event by the user's per-type switch and
 * phrases it with buildEventMessage. Every tap target comes from createPendingIntent, which maps
 * the "page" field to an activity. Texts, action labels and the service's own resources use the
 * language saved in SpHelper.
 */
package com.app.alescore.service

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BKMatchInfoActivity
import com.app.alescore.BarInfoActivity
import com.app.alescore.CoinCenterActivity
import com.app.alescore.ExclusiveGenActivity
import com.app.alescore.ExpertPackageActivity
import com.app.alescore.ExploreFilterActivity
import com.app.alescore.ExploreHomeActivity
import com.app.alescore.ExploreModelInfoActivity
import com.app.alescore.ExplorePredictionActivity
import com.app.alescore.ExploreProDetailsActivity
import com.app.alescore.FBLeagueMatchListActivity
import com.app.alescore.FBMatchInfoActivity
import com.app.alescore.FootballLeagueInfoActivity
import com.app.alescore.LotteryCalculatorActivity
import com.app.alescore.MainActivity
import com.app.alescore.ModelPackageActivity
import com.app.alescore.MyCouponActivity
import com.app.alescore.MyModelActivity
import com.app.alescore.MyPackageActivity
import com.app.alescore.TrendChartActivity
import com.app.alescore.VipCenterActivity
import com.dxvs.android.R
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient
import unnamed.LocaleWrapper
import unnamed.SpHelper
import unnamed.ToastUtils

/**
 * A started service that cannot be bound; callback objects call its instance methods directly.
 * Those methods take the service's own resources for the notification colour and its own context
 * for the permission check, even when another context is passed in.
 */
class FMService : Service() {

    /**
     * Draws two images onto a new 300×300 bitmap. The first goes into the 200×200 square at the
     * top-left and the second into the 200×200 square at the bottom-right, each scaled to keep its
     * aspect ratio and centred in its square. Since 200 + 200 exceeds 300, the squares overlap in
     * the central 100×100 area. The callback runs synchronously before this method returns.
     */
    fun drawMergedImage(imageBitmap: Bitmap?, image1Bitmap: Bitmap?, onResult: ((Bitmap?) -> Unit)?) {
        if (imageBitmap == null || image1Bitmap == null) {
            // If either input is missing, nothing is drawn and the callback gets null. The
            // MergeThen* callers handle single images themselves before calling here.
            onResult?.invoke(null)
            return
        }
        
        // 创建合并后的图片
        val canvasSize = 300
        // An ARGB_8888 bitmap starts fully transparent, so any area neither image covers stays
        // transparent in the result.
        val resultBitmap = Bitmap.createBitmap(canvasSize, canvasSize, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(resultBitmap)
        val paint = android.graphics.Paint()
        paint.isAntiAlias = true
        
        // 设置每个图片的显示区域和宽高比
        val imageRegionWidth = 200f
        // Only the longer side of each image is fitted to 200; the shorter side follows by the
        // same factor.
        val imageRegionHeight = 200f
        
        // 左上角图片
        val dstRect1 = android.graphics.RectF()
        
        // 计算第一张图片的宽高比
        if (imageBitmap.width > imageBitmap.height) {
            // 宽图：水平铺满
            val scale = imageBitmap.width / imageRegionWidth
            // An Int divided by a Float gives Float division. Example: a 400×200 image gives scale
            // 2, scaledHeight 100 and offsetY 50.
            val scaledHeight = imageBitmap.height / scale
            val offsetY = (imageRegionHeight - scaledHeight) / 2
            
            // That 400×200 image lands in (0,50)-(200,150), filling the width and centred
            // vertically.
            dstRect1.set(
                0f,
                offsetY,
                0f + imageRegionWidth,
                offsetY + scaledHeight
            )
        } else {
            // 高图或正方形：垂直铺满
            val scale = imageBitmap.height / imageRegionHeight
            // Square and tall images take this branch. Example: a 100×300 image gives scale 1.5,
            // scaledWidth about 66.7 and offsetX about 66.7.
            val scaledWidth = imageBitmap.width / scale
            val offsetX = (imageRegionWidth - scaledWidth) / 2
            
            // That 100×300 image covers x from about 66.7 to 133.3 over the full height 0 to 200.
            dstRect1.set(
                offsetX,
                0f,
                offsetX + scaledWidth,
                0f + imageRegionHeight
            )
        }
        // A null source rect draws the whole bitmap, scaled into dstRect1.
        canvas.drawBitmap(imageBitmap, null, dstRect1, paint)
        
        // 右下角图片
        val dstRect2 = android.graphics.RectF()
        
        // 计算第二张图片的宽高比
        if (image1Bitmap.width > image1Bitmap.height) {
            // 宽图：水平铺满
            val scale = image1Bitmap.width / imageRegionWidth
            // Sizing is the same as for the first image; only the placement below differs.
            val scaledHeight = image1Bitmap.height / scale
            val offsetY = (imageRegionHeight - scaledHeight) / 2
            
            // The rect is shifted by canvasSize - 200 = 100 on both axes. A 400×200 image lands in
            // (100,150)-(300,250).
            dstRect2.set(
                canvasSize - imageRegionWidth,
                (canvasSize - imageRegionHeight) + offsetY,
                canvasSize - imageRegionWidth + imageRegionWidth,
                (canvasSize - imageRegionHeight) + offsetY + scaledHeight
            )
        } else {
            // 高图或正方形：垂直铺满
            val scale = image1Bitmap.height / imageRegionHeight
            val scaledWidth = image1Bitmap.width / scale
            val offsetX = (imageRegionWidth - scaledWidth) / 2
            
            // A 100×300 image lands here in about (166.7,100)-(233.3,300).
            dstRect2.set(
                (canvasSize - imageRegionWidth) + offsetX,
                canvasSize - imageRegionHeight,
                (canvasSize - imageRegionWidth) + offsetX + scaledWidth,
                canvasSize - imageRegionHeight + imageRegionHeight
            )
        }
        // This is drawn after the first image, so it covers the first wherever the two squares
        // overlap.
        canvas.drawBitmap(image1Bitmap, null, dstRect2, paint)
        
        // The input bitmaps are left as they are; only the new bitmap is handed on.
        onResult?.invoke(resultBitmap)
    }

    /**
     * Returning null makes binding impossible. The service is used through startService and
     * stopService, and by direct calls on an instance.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Swaps in a context localised to the language saved in SpHelper before the service attaches
     * it, so getString and resources inside the service follow that language. The service has no
     * base context yet at this point, so the language is read through newBase.
     */
    public override fun attachBaseContext(newBase: Context) {
        val context = LocaleWrapper.wrap(newBase, SpHelper.getLanguage(newBase))
        val configuration = context.resources.configuration
        val wrappedContext = WrappedContext(context, configuration)
        // attachBaseContext runs before onCreate, so every later resource read in the service sees
        // this wrapped context.
        super.attachBaseContext(wrappedContext)
    }

    /**
     * Maps an event type code to the string used as both channel id and visible channel name. "4"
     * and "14" share the Goal channel, and "10" and "11" share Starting Lineup. null and any
     * unlisted code fall to "Matchday Messages". The names are English regardless of the saved
     * language. Changing a returned string makes a new channel on API 26+, and the old channel
     * stays in the system settings.
     */
    fun channelNameForEvent(eventType: String?): String {
        return when (eventType) {
            "1" -> {
                "Reminder before Start"
            }
            "2" -> {
                "Half Time"
            }
            "3" -> {
                "Match Finish"
            }
            "4", "14" -> {
                "Goal"
            }
            "5" -> {
                "Red Card"
            }
            "6" -> {
                "Yellow Card"
            }
            "7" -> {
                "Corner"
            }
            "10", "11" -> {
                "Starting Lineup"
            }
            "12" -> {
                "Match Start"
            }
            "13" -> {
                "Second Half Start"
            }

            else -> {
                "Matchday Messages"
            }
        }
    }

    /**
     * Resolves resId through a freshly wrapped context, so the text follows the in-app language
     * choice even when the passed context carries another locale.
     */
    fun getLocalizedString(context: Context, resId: Int): String {
        val localizedContext = LocaleWrapper.wrap(context, SpHelper.getLanguage(context))
        return localizedContext.getString(resId)
    }

    /**
     * Builds one line of event text by filling placeholders such as [time], [score], [team] and
     * [minute] in the localised template for the event's type. A null object and any type not
     * listed below, including "10" and "11", give an empty string.
     */
    fun buildEventMessage(context: Context, jsonObject: JSONObject?): String {
        if (jsonObject == null) return ""
        // The codes match channelNameForEvent and the switch mapping in showHistoryNotification.
        return when (jsonObject.getString("eventType")) {
            "1" -> {
                // matchTime is epoch milliseconds. getLongValue reads a missing field as 0, which
                // gives a Date at the epoch.
                val matchTime = AppUtils.formatDateTime(
                    Date(jsonObject.getLongValue("matchTime")),
                    "HH:mm"
                )
                // replace is a no-op if the template has no such placeholder.
                getLocalizedString(context, R.string.start_push).replace("[time]", matchTime)
            }
            "2" -> {
                val homeScore = jsonObject.getString("homeScore")
                val awayScore = jsonObject.getString("awayScore")
                // Both scores share one bracket pair; homeScore "1" and awayScore "0" give
                // "[1-0]".
                val score = "[$homeScore-$awayScore]"
                getLocalizedString(context, R.string.half_time_push).replace("[score]", score)           
            }
            "3" -> {
                val homeScore = jsonObject.getString("homeScore")
                val awayScore = jsonObject.getString("awayScore")
                val score = "[$homeScore-$awayScore]"
                getLocalizedString(context, R.string.finish_push).replace("[score]", score)
            }
            "4" -> {
                var score: String
                var teamName: String
                // When home equals "1", the home team is named and the home score bracketed; any
                // other value picks the away side. Scores 2 and 1 give "[2]-1" for a home goal and
                // "2-[1]" for an away goal.
                if ("1" == jsonObject.getString("home")) {
                    val homeScore = jsonObject.getString("homeScore")
                    val awayScore = jsonObject.getString("awayScore")
                    score = "[$homeScore]-$awayScore"
                    teamName = jsonObject.getString("homeTeam")
                } else {
                    val homeScore = jsonObject.getString("homeScore")
                    val awayScore = jsonObject.getString("awayScore")
                    score = "$homeScore-[$awayScore]"
                    teamName = jsonObject.getString("awayTeam")
                }
                // The three placeholders are filled in this order, with elapsedTime inserted
                // exactly as it arrived in the push.
                getLocalizedString(context, R.string.goal_push)
                    .replace("[score]", score)
                    .replace("[team]", teamName)
                    .replace("[minute]", jsonObject.getString("elapsedTime"))
            }
            "14" -> {
                val homeScore = jsonObject.getString("homeScore")
                val awayScore = jsonObject.getString("awayScore")
                // For "14" the home score is always the bracketed one, whatever the value of home.
                val score = "[$homeScore]-$awayScore"
                getLocalizedString(context, R.string.push_goal_cancel).replace("[score]",score)
            }
            "5" -> {
                var teamName: String
                // Any value other than "1", including a missing field, selects the away team.
                if ("1" == jsonObject.getString("home")) {
                    teamName = jsonObject.getString("homeTeam")
                } else {
                    teamName = jsonObject.getString("awayTeam")
                }
                getLocalizedString(context, R.string.red_card_push)
                    .replace("[team]", teamName)
                    .replace("[minute]", jsonObject.getString("elapsedTime"))
            }
            "6" -> {
                var teamName: String
                if ("1" == jsonObject.getString("home")) {
                    teamName = jsonObject.getString("homeTeam")
                } else {
                    teamName = jsonObject.getString("awayTeam")
                }
                getLocalizedString(context, R.string.yellow_card_push)
                    .replace("[team]", teamName)
                    .replace("[minute]", jsonObject.getString("elapsedTime"))
            }
            "7" -> {
                // getIntValue reads a missing count as 0, so 3 home and 5 away corners give
                // "[corner]" = 8. The "[score]" part shows corner counts, not goals, with the side
                // named by home bracketed: "3-[5]" for an away corner.
                val cornerQty = jsonObject.getIntValue("homeCorner") + jsonObject.getIntValue("awayCorner")
                val homeScore = jsonObject.getString("homeCorner")
                val awayScore = jsonObject.getString("awayCorner")
                var score = ""
                if ("1" == jsonObject.getString("home")) {
                    score = "[$homeScore]-$awayScore"
                } else {
                    score = "$homeScore-[$awayScore]"
                }
                getLocalizedString(context, R.string.corner_push)
                    .replace("[corner]", cornerQty.toString())
                    .replace("[score]", score)
                    .replace("[minute]", jsonObject.getString("elapsedTime"))
            }
            "12" -> {
                // The two start templates take no placeholders.
                getLocalizedString(context, R.string.push_match_start)
            }
            "13" -> {
                getLocalizedString(context, R.string.push_half_start)
            }
            else -> ""
        }
    }

    /**
     * Posts one inbox notification for a match, summarising up to six events from
     * data["histPushVoList"]. The title is "home - away" and the text is the first kept event. It
     * returns without posting in any of these cases: the list is missing or empty;
     * createPendingIntent gives null; the first entry's type is switched off; or no event survives
     * the filter. matchId must parse as an Int, because it serves as tag, group and request code.
     */
    @SuppressLint("UnspecifiedImmutableFlag", "RestrictedApi")
    fun showHistoryNotification(context: Context, matchId: String, matchScene: Int, data: Map<String, String>,
                                imageBitmap: Bitmap?, mtjPushBundle: Bundle?) {
        ToastUtils.log("FCM:" + data["histPushVoList"])
        val histPushList = JSON.parseArray(data["histPushVoList"])
        if (histPushList == null || histPushList.isEmpty()) {
            return
        }
        // The tap target depends on data["page"], not on the listed events. A null result (a page
        // needing dataIdJson without it, or "ftPredictDetail") means no notification at all.
        val pIntent = createPendingIntent(context, data, matchId.toInt(), mtjPushBundle)
        if (pIntent == null) {
            ToastUtils.log("FCM: pendingIntent is null")
            return
        }
        // The channel comes from the push's own eventType, not from the events in the list.
        val channelId = channelNameForEvent(data["eventType"])
        val eventStringList = mutableListOf<String>()
        // All notifications of one match share this group key.
        val notificationGroup = matchId
        val homeName = data["homeTeam"]
        val awayName = data["awayTeam"]
        // An index loop is used because dropping the whole notification depends on the entry's
        // position being 0.
        for (index in 0 until histPushList.size) {
            val pushVo = histPushList.getJSONObject(index)
            // Entries are mutated in place. buildEventMessage reads homeTeam and awayTeam, so
            // entries without them take the match's team names.
            if (pushVo.getString("homeTeam") == null) pushVo.put("homeTeam", homeName)
            if (pushVo.getString("awayTeam") == null) pushVo.put("awayTeam", awayName)
            // pushType is the SpHelper key of the user's switch for this kind of event. For types
            // "1", "2" and "3", matchScene 1 selects a separate set of keys. Types without a key,
            // such as "10" or "11", are skipped without a line.
            val pushType = when (pushVo.getString("eventType")) {
                "12" -> ApiUrls.PUSH_MATCH_START
                "1" -> if (matchScene == 1) ApiUrls.PUSH_START_TYPE1 else ApiUrls.PUSH_START
                "13" -> ApiUrls.PUSH_SECOND_HALF_START
                "2" -> if (matchScene == 1) ApiUrls.PUSH_HALF_TYPE1 else ApiUrls.PUSH_HALF
                "3" -> if (matchScene == 1) ApiUrls.PUSH_FINISH_TYPE1 else ApiUrls.PUSH_FINISH
                "4", "14" -> ApiUrls.PUSH_GOAL
                "5" -> ApiUrls.PUSH_RED_CARD
                "6" -> ApiUrls.PUSH_YELLOW_CARD
                "7" -> ApiUrls.PUSH_CORNER
                else -> null
            }
            if (pushType != null) {
                // A switch that was never saved counts as on.
                if (SpHelper.getBooleanValueOrDefault(context, pushType, true)) {
                    val eventMessage = buildEventMessage(context, pushVo)
                    eventStringList.add(eventMessage)
                } else {
                    // A switched-off first entry drops the whole notification, while later
                    // switched-off entries are only left out. A goal followed by a disabled corner
                    // shows just the goal, but a disabled corner first shows nothing.
                    if (index == 0) {
                        return
                    }
                }
            }
        }
        // Reached when every entry had no switch key or was switched off after the first position.
        if (eventStringList.isEmpty()) {
            ToastUtils.log("FCM: eventStringList is empty")
            return
        }
        // Keeps the first six lines in list order. Nine kept events become six, with the last
        // three cleared in place through the subList view.
        if (eventStringList.size > 6) {
            eventStringList.subList(6, eventStringList.size).clear()
        }
        ToastUtils.log("FCM消息-channelId:$channelId")
        // A missing team name appears as "null", because a nullable String is concatenated.
        val title = data["homeTeam"] + " - " + data["awayTeam"]
        ToastUtils.log("FCM消息-title:$title")
        // The body is the first kept event. That is the first list entry unless that entry's type
        // had no switch key.
        val body = eventStringList[0]
        ToastUtils.log("FCM消息-body:$body")
        val notificationTag = matchId.toString()

        // 生成静音此场比赛的操作和分享的操作
        val localizedContext = LocaleWrapper.wrap(context, SpHelper.getLanguage(context))
        // Action labels also use the saved language, through a freshly wrapped context.
        val muteAction = localizedContext.getString(R.string.mute_match)
        
        // 按比赛区分操作的PendingIntent
        val actionRequestCode = matchId.toInt()
        // 静音操作
        val disableMatchIntent = Intent(context, FMActionService::class.java).apply {
            // The mute intent carries the match scene, id and page, plus notificationId 1, which
            // is the same id passed to notify below.
            action = "ACTION_DISABLE_MATCH"
            putExtra("type", matchScene)
            putExtra("matchId", matchId)
            putExtra("page", data["page"])
            putExtra("notificationId", 1)
        }
        val disableMatchPendingIntent = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                // FLAG_IMMUTABLE exists only from API 23, hence the version split; apps targeting
                // API 31+ must state mutability.
                PendingIntent.getService(context, actionRequestCode, disableMatchIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            }
            else -> {
                PendingIntent.getService(context, actionRequestCode, disableMatchIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            }
        }
        
        // 分享操作
        val shareAction = localizedContext.getString(R.string.share)
        // The shared text is "home vs away, " followed by the first event line.
        val shareTitle = "${data["homeTeam"]} vs ${data["awayTeam"]}, $body"
        val shareIntent = Intent(context, FMActionService::class.java).apply {
            action = "ACTION_SHARE_MATCH"
            putExtra("title", shareTitle)
            // The link is a fixed string and does not come from the push data.
            putExtra("url", "https://www.scoreapp.example/app/install")
            putExtra("notificationId", 1)
        }
        val sharePendingIntent = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                PendingIntent.getService(context, actionRequestCode, shareIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            }
            else -> {
                PendingIntent.getService(context, actionRequestCode, shareIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            }
        }

        // 调试信息
        ToastUtils.log("FCM消息-分享内容：${shareTitle}[https://www.scoreapp.example/app/install]")
        
        // 创建InboxStyle
        val inboxStyle = NotificationCompat.InboxStyle()
        // Each kept event becomes one inbox line, in list order.
        for (eventString in eventStringList) {
            inboxStyle.addLine(eventString)
        }
        
        // imageBitmap may be null, a single image or a merged one, depending on which callback
        // called this. The colour comes from the service's own resources.
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.mipmap.logo_push)
            .setColor(resources.getColor(R.color.colorMainGreen))
            .setLargeIcon(imageBitmap)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(inboxStyle)
            .setAutoCancel(true)
            .setContentIntent(pIntent)
            .setChannelId(channelId)
            .setGroup(notificationGroup)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .addAction(0, muteAction, disableMatchPendingIntent)
            .addAction(0, shareAction, sharePendingIntent)
        
        // The fixed id 1 combined with the per-match tag gives one history slot per match, so a
        // newer call for the same match replaces the old notification.
        val notification = builder.build()
        val notificationManager = NotificationManagerCompat.from(context)
        // On API 26+ the channel must exist before notify or the notification is not shown.
        // Re-creating an existing channel keeps the user's settings, so IMPORTANCE_HIGH applies
        // only when the channel is first created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, channelId,
                NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(channel)
        }
        // 使用matchId作为通知tag和分组
        val notificationId = 1
        ToastUtils.log("FCM消息-notificationGroup:$notificationGroup")
        ToastUtils.log("FCM消息-notificationTag:$notificationTag")
        ToastUtils.log("FCM消息-notify:$notificationId")
        ToastUtils.log("FCM消息-lang:${SpHelper.getLanguage(context)}")
        try {
            // Checked against the service's own context. Without the grant nothing is posted or
            // logged, and any exception from notify is printed and swallowed.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_GRANTED) {
                notificationManager.notify(notificationTag, notificationId, notification)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Posts a plain notification with data["title"] and data["body"] as they are, under a
     * caller-chosen tag, id, group, tap intent and channel. Callers in this package use ids 0, 2
     * or a player id under the match tag. Together with id 1 from showHistoryNotification, these
     * can sit side by side instead of replacing each other.
     */
    @SuppressLint("UnspecifiedImmutableFlag", "RestrictedApi")
    fun showSimpleNotification(context: Context, data: Map<String, String>, tagId: String?, notifyId: Int, notifyGroup: String,
                               pIntent: PendingIntent, imageBitmap: Bitmap?, channelId: String) {
        ToastUtils.log("FCM消息-channelId:$channelId")
        // Missing title or body keys leave those fields empty.
        val title = data["title"]
        ToastUtils.log("FCM消息-title:$title")
        val body = data["body"]
        ToastUtils.log("FCM消息-body:$body")
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.mipmap.logo_push
            )
            .setColor(resources.getColor(R.color.colorMainGreen))
            .setLargeIcon(imageBitmap)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setContentIntent(pIntent)
            .setChannelId(channelId)
            .setGroup(notifyGroup)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        val notification = builder.build()
        val notificationManager = NotificationManagerCompat.from(context)
        // Same channel setup as for history notifications; importance applies only when the
        // channel is first created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, channelId,
                NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(channel)
        }
        ToastUtils.log("FCM消息-notificationGroup:$notifyGroup")
        ToastUtils.log("FCM消息-notificationTag:$tagId")
        ToastUtils.log("FCM消息-notify:$notifyId")
        ToastUtils.log("FCM消息-lang:${SpHelper.getLanguage(context)}")
        try {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                // With a null tag, as FollowTipNotify passes, only the id identifies the
                // notification.
                notificationManager.notify(tagId, notifyId, notification)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {

        /**
         * Starts this service with an explicit intent and no extras.
         */
        fun startService(context: Context) {
            context.startService(Intent(context, FMService::class.java))
        }

        /**
         * Maps data["page"] to the screen opened on tap and wraps it in an activity PendingIntent
         * with request code matchId. mtjPushBundle entries, when given, are copied into the
         * intent's extras. Pages that read ids from the dataIdJson string return null when it is
         * null or empty, and "ftPredictDetail" always returns null. A null or unlisted page opens
         * MainActivity instead, so null comes only from those early returns.
         */
        @SuppressLint("UnspecifiedImmutableFlag")
        fun createPendingIntent(context: Context, data: Map<String, String>, matchId: Int, mtjPushBundle: Bundle? = null): PendingIntent? {
            var pIntent: PendingIntent? = null
            // With the same request code and an equal intent, FLAG_UPDATE_CURRENT reuses the
            // PendingIntent and replaces its extras. The newest push for a match therefore decides
            // the extras of an older notification's tap.
            when (data["page"]) {
                "subVip" -> { //跳转升级会员页面
                    var intent = VipCenterActivity.createIntent(context)
                    mtjPushBundle?.let { intent.putExtras(it) }
                    pIntent = when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                        else -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                    }
                }
                "myPackage" -> {  //我的礼包
                    var intent = MyPackageActivity.createIntent(context)
                    mtjPushBundle?.let { intent.putExtras(it) }
                    pIntent = when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                        }

                        else -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                    }
                }
                "myCoupon" -> { //我的优惠券
                    var intent = MyCouponActivity.getStartIntent(context)
                    mtjPushBundle?.let { intent.putExtras(it) }
                    pIntent = when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                        else -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                    }
                }
                "exploreModel" -> { //跳转研究所总页面
                    var intent = ModelPackageActivity.createIntent(context)
                    mtjPushBundle?.let { intent.putExtras(it) }
                    pIntent = when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                        else -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                    }
                }
                "myModel" -> {  //我的模型
                    val intent = MyModelActivity.getStartIntent(context)
                    mtjPushBundle?.let { intent.putExtras(it) }
                    pIntent = when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                        else -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                    }
                }
                "modelInfo" -> {    //跳转模型详情
                    // Each dataIdJson page returns null here before parsing. The caller then shows
                    // nothing rather than falling back to MainActivity.
                    if (data["dataIdJson"].isNullOrEmpty()) {
                        return null
                    }
                    // A key missing from dataIdJson reads as 0. Text that is not a JSON object
                    // makes parseObject throw, and the exception goes up to the caller.
                    var intent = ExploreModelInfoActivity.createIntent(context,
                        JSON.parseObject(data["dataIdJson"]).getIntValue("modelType"))
                    mtjPushBundle?.let { intent.putExtras(it) }
                    pIntent = when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                        else -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                    }
                }
                "expertPackage" -> {     //跳转专家/礼包页面
                    var intent = ExpertPackageActivity.createIntent(context)
                    mtjPushBundle?.let { intent.putExtras(it) }
                    pIntent = when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                        else -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                    }
                }
                "buyCoin" -> {   //跳转兑换中心
                    var intent = CoinCenterActivity.createIntent(context)
                    mtjPushBundle?.let { intent.putExtras(it) }
                    pIntent = when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                        else -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                    }
                }
                "expertPage" -> {   //跳转专家页
                    if (data["dataIdJson"].isNullOrEmpty()) {
                        return null
                    }
                    // memberId is read as a long; a missing key gives 0.
                    var intent = ExploreHomeActivity.createIntent(context,
                        JSON.parseObject(data["dataIdJson"]).getLongValue("memberId"))
                    mtjPushBundle?.let { intent.putExtras(it) }
                    pIntent = when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                        else -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                    }
                }
                "ftPlanDetail" -> {  //足球研究所方案详情
                    if (data["dataIdJson"].isNullOrEmpty()) {
                        return null
                    }
                    // parseObject runs twice on the same string, once for planId and once for
                    // memberId.
                    var intent = ExploreProDetailsActivity.createIntent(context,
                        JSON.parseObject(data["dataIdJson"]).getLongValue("planId"),
                        JSON.parseObject(data["dataIdJson"]).getLongValue("memberId"))
                    mtjPushBundle?.let { intent.putExtras(it) }
                    pIntent = when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                        else -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                    }
                }
                "ftIndexLeagueMatch" -> {   //根据赛事id跳转到赛事
                    if (data["dataIdJson"].isNullOrEmpty()) {
                        return null
                    }
                    // Only leagueId comes from the push; the current time is passed as the last
                    // argument.
                    var intent = FBLeagueMatchListActivity.createIntent(context,
                        JSON.parseObject(data["dataIdJson"]).getLongValue("leagueId"),
                        null,
                        null,
                        System.currentTimeMillis())
                    mtjPushBundle?.let { intent.putExtras(it) }
                    pIntent = when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                        else -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                    }
                }
                "ftMatchIng" -> {  //跳转直播中比赛页
                    // The same MainActivity factory is used with arguments 1 and 0 here and with 2
                    // and 0 for "findPlan".
                    var intent = MainActivity.createIntent(context,
                        1,
                        0)
                    mtjPushBundle?.let { intent.putExtras(it) }
                    pIntent = when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                        else -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                    }
                }
                "ftLeagueTable" -> {    //跳转赛事积分榜／排名
                    if (data["dataIdJson"].isNullOrEmpty()) {
                        return null
                    }
                    var intent = FootballLeagueInfoActivity.buildIntent(context,
                        JSON.parseObject(data["dataIdJson"]).getLongValue("leagueId"),
                        null,
                        null,
                        1)
                    mtjPushBundle?.let { intent.putExtras(it) }
                    pIntent = when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                        else -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                    }
                }
                "ftPredictDetail" -> return null
                "barInfo" -> {
                    if (data["dataIdJson"].isNullOrEmpty()) {
                        return null
                    }
                    // planId is read as a String here, unlike the long planId in "ftPlanDetail".
                    var intent = BarInfoActivity.buildIntent(context,
                        JSON.parseObject(data["dataIdJson"]).getString("planId"))
                    mtjPushBundle?.let { intent.putExtras(it) }
                    pIntent = when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                        else -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                    }
                }
                "ftMatchDetail" -> {    //跳转比赛页面
                    if (data["dataIdJson"].isNullOrEmpty()) {
                        return null
                    }
                    // The plain match page passes no third argument. The variants below pass 0, 3,
                    // 1, 2, 8, 7 or 4 to the same factory.
                    var intent = FBMatchInfoActivity.createIntent(context,
                        JSON.parseObject(data["dataIdJson"]).getLongValue("matchId"))
                    mtjPushBundle?.let { intent.putExtras(it) }
                    pIntent = when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                        else -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                    }
                }
                "ftMatchDetailAbout" -> {   //跳转关于tab的案例
                    if (data["dataIdJson"].isNullOrEmpty()) {
                        return null
                    }
                    var intent = FBMatchInfoActivity.createIntent(context,
                        JSON.parseObject(data["dataIdJson"]).getLongValue("matchId"),
                        0)
                    mtjPushBundle?.let { intent.putExtras(it) }
                    pIntent = when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                        else -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                    }
                }
                "ftMatchDetailOdds" -> {    //跳转赔率tab的案例
                    if (data["dataIdJson"].isNullOrEmpty()) {
                        return null
                    }
                    var intent = FBMatchInfoActivity.createIntent(context,
                        JSON.parseObject(data["dataIdJson"]).getLongValue("matchId"),
                        3)
                    mtjPushBundle?.let { intent.putExtras(it) }
                    pIntent = when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                        else -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                    }
                }
                "ftMatchDetailChat" -> {    //跳转独家tab的案例
                    if (data["dataIdJson"].isNullOrEmpty()) {
                        return null
                    }
                    var intent = FBMatchInfoActivity.createIntent(context,
                        JSON.parseObject(data["dataIdJson"]).getLongValue("matchId"),
                        1)
                    mtjPushBundle?.let { intent.putExtras(it) }
                    pIntent = when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                        else -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                    }
                }
                "ftMatchDetailAnalyze" -> {    //跳转分析tab
                    if (data["dataIdJson"].isNullOrEmpty()) {
                        return null
                    }
                    var intent = FBMatchInfoActivity.createIntent(context,
                        JSON.parseObject(data["dataIdJson"]).getLongValue("matchId"),
                        2)
                    mtjPushBundle?.let { intent.putExtras(it) }
                    pIntent = when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                        else -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                    }
                }
                "findPlan" -> {   //跳转推荐方案页
                    var intent = MainActivity.createIntent(context,
                        2,
                        0)
                    mtjPushBundle?.let { intent.putExtras(it) }
                    pIntent = when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                        else -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                    }
                }
                "findFilter" -> {  //跳转方案check-up页
                    var intent = ExploreFilterActivity.createIntent(context)
                    mtjPushBundle?.let { intent.putExtras(it) }
                    pIntent = when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                        else -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                    }
                }
                "fbCalculator" -> {     //跳转足彩计算器
                    var intent = LotteryCalculatorActivity.createIntent(context)
                    mtjPushBundle?.let { intent.putExtras(it) }
                    pIntent = when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                        else -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                    }
                }
                "fbTrendMap" -> {    //跳转分析工具界面
                    var intent = TrendChartActivity.createIntent(context)
                    mtjPushBundle?.let { intent.putExtras(it) }
                    pIntent = when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                        else -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                    }
                }
                "ftMatchDetailIntelligence" -> {    //跳转独家情报界面
                    if (data["dataIdJson"].isNullOrEmpty()) {
                        return null
                    }
                    var intent = FBMatchInfoActivity.createIntent(context,
                        JSON.parseObject(data["dataIdJson"]).getLongValue("matchId"),
                        8)
                    mtjPushBundle?.let { intent.putExtras(it) }
                    pIntent = when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                        else -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                    }
                }
                "ftMatchDetailPlan" -> {    //跳转模型独家界面
                    if (data["dataIdJson"].isNullOrEmpty()) {
                        return null
                    }
                    var intent = FBMatchInfoActivity.createIntent(context,
                        JSON.parseObject(data["dataIdJson"]).getLongValue("matchId"),
                        7)
                    mtjPushBundle?.let { intent.putExtras(it) }
                    pIntent = when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                        else -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                    }
                }
                "ftMatchDetailLineup" -> {    //跳转阵容tab
                    if (data["dataIdJson"].isNullOrEmpty()) {
                        return null
                    }
                    var intent = FBMatchInfoActivity.createIntent(context,
                        JSON.parseObject(data["dataIdJson"]).getLongValue("matchId"),
                        4)
                    mtjPushBundle?.let { intent.putExtras(it) }
                    pIntent = when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                        else -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                    }
                }
                "findPredict" -> {     //跳转超级预测界面
                    var intent = ExplorePredictionActivity.createIntent(context)
                    mtjPushBundle?.let { intent.putExtras(it) }
                    pIntent = when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                        else -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                    }
                }
                "bkMatchDetail" -> {     //跳转篮球比赛界面
                    if (data["dataIdJson"].isNullOrEmpty()) {
                        return null
                    }
                    var intent = BKMatchInfoActivity.createIntent(context,
                        JSON.parseObject(data["dataIdJson"]).getLongValue("matchId"))
                    mtjPushBundle?.let { intent.putExtras(it) }
                    pIntent = when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                        else -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                    }
                }
                "exclusiveIntelligence" -> {     //独家推荐的今日独家推荐
                    var intent = ExclusiveGenActivity.createIntent(context)
                    mtjPushBundle?.let { intent.putExtras(it) }
                    pIntent = when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                        else -> {
                            PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                    }
                }
            }
            // A null or unlisted page leaves pIntent null and lands here. Listed pages always set
            // pIntent or return early.
            if (pIntent == null) {
                val intent = MainActivity.createIntent(context)
                mtjPushBundle?.let { intent.putExtras(it) }
                pIntent = when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                        PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                    }

                    else -> {
                        PendingIntent.getActivity(context, matchId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                    }
                }
            }
            // Non-null on every path that reaches this line.
            return pIntent
        }

        /**
         * Same call as sendTokenToServer.
         */
        fun updatePushToken(context: Context) = sendTokenToServer(context)

        /**
         * Reports the push token saved under "pushToken" to PUSH_BIND without waiting; the caller
         * gets no result or error. The token is read on the calling thread before launch, so a
         * token saved afterwards is not sent.
         */
        fun sendTokenToServer(context: Context) {
            // 发送当前设备的FCM令牌到服务器
            val token = SpHelper.getStringValue(context, "pushToken")
            // The log shows only whether a token exists, never its value.
            ToastUtils.log("FCM令牌:" + if (token.isNullOrEmpty()) "empty" else "***")
            // The request runs in a child coroutine on Dispatchers.IO, so the blocking execute
            // does not hold the launching thread. A failure in the child reaches the root
            // coroutine, where MainActivity's handler receives it.
            GlobalScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
                launch(Dispatchers.IO) {
                    val bindJsonObject = MainActivity.createCommonParams(context, "getConfigPushBind")
                    // A null or empty token is sent as it is.
                    bindJsonObject.put("pushToken", token)
                    bindJsonObject.put("pushStore", 1)
                    val requestBuilder = HttpClient.instance()
                        .url(ApiUrls.PUSH_BIND)
                        .addParam("retry", "2")
                        .body((bindJsonObject.toJSONString()))
                    // execute blocks this IO coroutine until the server answers; the reply is only
                    // logged.
                    val configResponse = requestBuilder.build().execute()
                    ToastUtils.log("FCM令牌上报结果：" + configResponse.body?.string())
                }
            }
        }

        /** Stops and starts the push service, so it runs again for the user now signed in (or none). */
        fun restart(context: Context) {
            // Both calls use the same explicit intent for this service class; the start carries no
            // extras.
            val intent = Intent(context, FMService::class.java)
            context.stopService(intent)
            context.startService(intent)
        }
    }
}
