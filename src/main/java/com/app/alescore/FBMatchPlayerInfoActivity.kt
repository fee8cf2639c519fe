/*
 * Shows a bottom-sheet style screen with one football player's profile and match stats over a
 * dimmed, transparent window, and lets the user favourite the player or share a rendered image of
 * the card. On creation, initNet runs three parallel requests (player details, per-match stats,
 * match details) and routes the results into notifyInfoDataChanged, notifyStandingDataChanged and
 * notifyDataChanged, then fades the content in. The match JSON is kept in matchInfo, which a
 * 3-second polling chain (startAutoRefresh and getMatchListLiveScoreNet) patches in place and
 * redraws while the match is neither finished nor in the other state. Sharing draws the hidden
 * match header, player card and data view into one bitmap, then ShareImageTask writes it to a
 * JPEG, fetches share text and a link, and hands both to the system share flow. Favourite state is
 * kept in sync through a local broadcast receiver registered in onCreate and unregistered when the
 * lifecycle reaches DESTROYED.
 */
package com.app.alescore

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.ActFbMatchPlayerInfoBinding
import com.app.alescore.fragment.FragmentFootballZhenRong
import com.app.alescore.fragment.FragmentMainFootballPage
import com.app.alescore.util.App
import com.app.alescore.util.CollectManager
import com.app.alescore.util.UI
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dxvs.android.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.Call
import okhttp3.Response
import okhttp3.ResponseBody

import java.io.File
import java.io.FileOutputStream

import unnamed.AnalysisConfig
import unnamed.AppUtils
import unnamed.HttpClient
import unnamed.JsonCallback
import unnamed.ApiUrls

class FBMatchPlayerInfoActivity : DataBindingActivity<ActFbMatchPlayerInfoBinding>() {
    /**
     * Guards the live-score polling chain so only one chain is ever started, even though
     * pull-to-refresh can call initNet again many times.
     */
    private var autoRefreshStarted: Boolean = false

    companion object {
        @JvmStatic
        fun startActivity(activity: Activity, matchId: Long?, playerId: Long?) {
            // Both ids go in as nullable longs and are read back by the lazy properties below with
            // 0 as the fallback, so a missing or null id becomes 0.
            val intent = Intent(activity, FBMatchPlayerInfoActivity::class.java)
            intent.putExtra("matchId", matchId)
            intent.putExtra("playerId", playerId)
            activity.startActivity(intent)
            // Turns off the system transition so the activity's own slide-in and background fade
            // are the only animation, matching the same call in finish.
            activity.overridePendingTransition(0, 0)
        }
    }

    override fun getContentLayoutId() = R.layout.act_fb_match_player_info
    private val matchId by lazy {
        intent.getLongExtra("matchId", 0)
    }
    private val playerId by lazy {
        intent.getLongExtra("playerId", 0)
    }
    /**
     * True between onStart and onStop; startAutoRefresh checks it to skip network polling while
     * the screen is not visible and retries later instead.
     */
    private var isActivityStarted = false
    /**
     * Latest match detail object; set by notifyInfoDataChanged and mutated in place by
     * getMatchListLiveScoreNet, so both the header and the polling chain read the same instance.
     */
    var matchInfo: JSONObject? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fully transparent window background lets the previous screen show through behind the
        // dimmed mainBackground.
        window.setBackgroundDrawable(ColorDrawable(0x00000000))
        // INVISIBLE rather than GONE keeps the match header laid out with a real height, which the
        // share handler needs when drawing it into the bitmap.
        dataBinding.headContentHide.setVisibility(View.INVISIBLE)
        initCollect(playerId)
        // Player card and data view start fully transparent and are faded in by firstShow after
        // the first load completes.
        dataBinding.playerInfoView.setAlpha(0f)
        dataBinding.contentLayout.setAlpha(0f)

        dataBinding.refreshLayout.setColorSchemeColors(resources.getColor(R.color.colorAccent))
        dataBinding.refreshLayout.setOnRefreshListener {
            initNet()
        }
        if (AnalysisConfig.isShareHidden(activity)) {
            dataBinding.shareView.setVisibility(View.GONE)
        }
        // Returning true consumes every touch event on the close view, and each one calls
        // onBackPressed; the rapid-click check at the top of onBackPressed keeps repeated events
        // from starting several exit animations.
        dataBinding.closeView.setOnTouchListener { v, event ->
            onBackPressed()
            true
        }
        dataBinding.mainBackground.setOnClickListener {
            onBackPressed()
        }
        dataBinding.mainBackground.setBackgroundColor(0x00000000)
        val animation = AnimationUtils.loadAnimation(activity, R.anim.in_from_bottom)
        // fillAfter keeps the sheet at its final slid-in position after the animation ends instead
        // of snapping back.
        animation.fillAfter = true
        dataBinding.mainView.startAnimation(animation)
        // Dims the backdrop from transparent to semi-transparent black over 300 ms while the sheet
        // slides up; onBackPressed runs the reverse.
        AppUtils.animateBackgroundColor(dataBinding.mainBackground, 0x00000000, 0x88000000.toInt(), 300L, null)
        // Starts the first load with the refresh spinner showing; the callback runs the same
        // initNet used by pull-to-refresh.
        AppUtils.startRefreshWithCallback(dataBinding.refreshLayout) {
            initNet()
        }
        val intentFilter = IntentFilter("ACTION_COLLECT_CHANGED")
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, intentFilter)

        // Ties the receiver's unregistration to the lifecycle, so there is no need for an
        // onDestroy override.
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event.targetState === Lifecycle.State.DESTROYED) {
                    LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
                }
            }
        })
    }

    /**
     * Reacts to favourite changes made anywhere in the app: if the broadcast's ids include this
     * player, the icon is switched to the broadcast's collected value and pulsed.
     */
    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, maimIntent: Intent) {
            when (maimIntent.action) {
                "ACTION_COLLECT_CHANGED" -> {
                    val type = maimIntent.getIntExtra("type", -1)
                    // 7 is the collect type of a football player
                    if (type == 7) {
                        // Only 1 means collected; any other value, including the -1 fallback,
                        // shows the empty icon.
                        val collected = maimIntent.getIntExtra("collected", -1)
                        val jsonArray = JSON.parseArray(maimIntent.getStringExtra("ids"))
                        if (jsonArray != null) {
                            for (i in 0 until jsonArray.size) {
                                val id = jsonArray.getLongValue(i)
                                if (id == playerId) {
                                    if (collected == 1) {
                                        dataBinding.collectIv.setImageResource(R.mipmap.ic_collect_full)
                                    } else {
                                        dataBinding.collectIv.setImageResource(R.mipmap.ic_collect)
                                    }
                                    // Failures of the pulse animation are swallowed because the
                                    // icon has already been updated.
                                    try {
                                        AppUtils.startScaleLoop(dataBinding.collectIv)
                                            .start()
                                    } catch (ex: java.lang.Exception) {
                                    }
                                    // The player can match at most once that matters, so the scan
                                    // stops at the first hit.
                                    break
                                }
                            }
                        }
                        // A broadcast without a usable id list can't be matched, so the icon is
                        // re-read from CollectManager instead.
                        if (jsonArray == null || jsonArray.isEmpty()) {
                            initCollect(playerId)
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the favourite icon from CollectManager's current state for collect type 7 and installs
     * a toggle click handler. The handler only calls collect or cancelCollect; the icon changes
     * only here or in localReceiver, not in the click itself.
     */
    private fun initCollect(playerId: Long) {
        if (CollectManager.containsCollectId(7, playerId)) {
            dataBinding.collectIv.setImageResource(R.mipmap.ic_collect_full)
        } else {
            dataBinding.collectIv.setImageResource(R.mipmap.ic_collect)
        }
        dataBinding.collectIv.setOnClickListener {
            if (CollectManager.containsCollectId(7, playerId)) {
                CollectManager.cancelCollect(
                    activity, 7, JSONArray(listOf<Any>(playerId))
                )
            } else {
                CollectManager.collect(
                    activity,
                    7,
                    JSONArray(listOf<Any>(playerId))
                )
            }
        }
    }

    /**
     * Loads player details, per-match player stats and match details concurrently on the IO
     * dispatcher, then updates the UI on the main thread. Each request returns null on any
     * exception or missing data field, so one failure blanks only its own section. The three
     * results are awaited before any rendering happens, and the spinner is stopped first.
     */
    private fun initNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val net1 = async(Dispatchers.IO) {
                val requestJson = MainActivity.createCommonParams(activity, "getPlayerDeatilMessage")
                requestJson.put("playerId", playerId)
                // queryLeagueAndSeason is sent as false so only the player's basic details come
                // back for this view.
                requestJson.put("queryLeagueAndSeason", false)
                try {
                    val response = HttpClient.getInstance()
                        .post(ApiUrls.baseUrl)
                        .json(requestJson.toJSONString())
                        .build()
                        .execute()
                    val body = response.body
                    return@async JSON.parseObject(body?.string())?.getJSONObject("data")
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    return@async null
                }
            }
            val net2 = async(Dispatchers.IO) {
                val requestJson = MainActivity.createCommonParams(activity, "getPlayerStangding")
                requestJson.put("playerId", playerId)
                requestJson.put("matchId", matchId)
                try {
                    val response = HttpClient.getInstance()
                        .post(ApiUrls.baseUrl)
                        .json(requestJson.toJSONString())
                        .build()
                        .execute()
                    val body = response.body
                    return@async JSON.parseObject(body?.string())?.getJSONObject("data")
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    return@async null
                }
            }
            val net3 = async(Dispatchers.IO) {
                val requestJson = MainActivity.createCommonParams(activity, "getMatchDetailsById")
                requestJson.put("matchId", matchId)
                try {
                    val response = HttpClient.getInstance()
                        .post(ApiUrls.baseUrl)
                        .json(requestJson.toJSONString())
                        .build()
                        .execute()
                    val body = response.body
                    return@async JSON.parseObject(body?.string())?.getJSONObject("data")
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    return@async null
                }
            }
            // Awaiting in sequence still lets all three requests run in parallel, since each async
            // started immediately.
            val playerData = net1.await()
            val standingData = net2.await()
            val matchData = net3.await()
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            // notifyInfoDataChanged runs first because it stores matchInfo, which startAutoRefresh
            // later reads.
            notifyInfoDataChanged(matchData)
            notifyStandingDataChanged(standingData)
            notifyDataChanged(matchData, playerData)
            firstShow()
            // Polling starts only once and only after match details loaded; a failed first load
            // leaves polling off until a later pull-to-refresh succeeds.
            if (!autoRefreshStarted && matchData != null) {
                autoRefreshStarted = true
                activity.window.decorView.postDelayed({
                    startAutoRefresh()
                }, 3000L)
            }
        }
    }

    @SuppressLint("StaticFieldLeak", "SetTextI18n")
    private fun notifyDataChanged(matchData: JSONObject?, playerData: JSONObject?) {
        if (playerData != null) {
            Glide.with(this)
                .load(playerData.getString("logo"))
                .error(R.mipmap.no_login_user_logo)
                .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                .circleCrop()
                .into(dataBinding.playerLogo)
            Glide.with(this)
                .load(playerData.getString("teamLogo"))
                .error(R.mipmap.fb_team_default)
                .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                .circleCrop()
                .into(dataBinding.teamLogo)
            dataBinding.playerName.setText(playerData.getString("name"))
            dataBinding.teamName.setText(playerData.getString("teamName"))
            // Empty or missing positions show "-" instead of going through getPositionString.
            if (AppUtils.isNotEmptyString(playerData.getString("position"))) {
                dataBinding.positionTv.setText(
                    FragmentFootballZhenRong.getPositionString(
                        activity,
                        playerData.getString("position")
                    )
                )
            } else {
                dataBinding.positionTv.setText("-")
            }
            Glide.with(this)
                .load(playerData.getString("countryLogo"))
                .error(R.mipmap.fb_icon_country)
                .fitCenter()
                .into(dataBinding.countryLogo)
            dataBinding.countryName.setText(playerData.getString("country"))
            dataBinding.playerAge.setText(
                playerData.getString("age") + getString(R.string.year)
            )
            // getLongValue yields 0 for a missing birthDate, so the date formatted is the epoch
            // value rather than blank.
            dataBinding.birthday.setText(
                AppUtils.formatDate(
                    playerData.getLongValue("birthDate"),
                    getString(R.string.date_format_2)
                )
            )
            dataBinding.closeTv.setOnClickListener {
                onBackPressed()
            }
            dataBinding.playerInfo.setOnClickListener {
                FootballPlayerInfoActivity.startActivity(
                    activity,
                    playerId,
                    playerData.getString("logo"),
                    playerData.getString("name"),
                    playerData.getString("teamLogo"),
                    playerData.getString("teamName")
                )
            }
            dataBinding.shareView.setOnClickListener {
                // Sharing needs the match details for both the header image and the share text, so
                // it is a no-op when they failed to load.
                if (matchData == null) {
                    return@setOnClickListener
                }
                val headContentHide = findViewById<View>(R.id.headContentHide)
                val headContent = findViewById<View>(R.id.playerInfoView)
                val contentView = findViewById<View>(R.id.dataView)
                val collectIv = findViewById<View>(R.id.collectIv)
                val shadowIv = findViewById<View>(R.id.shadowIv)
                val paint = Paint()
                paint.isAntiAlias = true
                paint.color = 0xFFFFFFFF.toInt()
                // Render the match header, player card and data view into one image, hiding the collect icon
                val widgetBitmap = Bitmap.createBitmap(
                    headContent.width,
                    headContentHide.height + headContent.height + contentView.height,
                    Bitmap.Config.RGB_565
                )
                val contentCanvas = Canvas(widgetBitmap)
                headContentHide.draw(contentCanvas)
                contentCanvas.translate(0f, headContentHide.height.toFloat())
                // Turning drawing off only around headContent.draw keeps the icon out of the image
                // while the on-screen view is left as it was.
                collectIv.setWillNotDraw(true)
                headContent.draw(contentCanvas)
                collectIv.setWillNotDraw(false)
                contentCanvas.translate(0f, headContent.height.toFloat())

                // Drawn after the second translate, so the rectangle starts at the top of the data
                // area and whatever runs past the bitmap's bottom is clipped.
                contentCanvas.drawRect(
                    0f,
                    0f,
                    contentCanvas.width.toFloat(),
                    contentCanvas.height.toFloat(),
                    paint
                )
                contentView.draw(contentCanvas)
                shadowIv.draw(contentCanvas)
                // Tile the watermark diagonally over the data area
                val watermarkWidth = contentCanvas.width * 0.3f
                // Height is the width scaled by 102/235; with a 1080 px canvas the tile is 324 px
                // wide and about 140.6 px tall.
                val watermarkHeight = watermarkWidth * 102 / 235
                val watermarkBitmap = BitmapFactory.decodeResource(resources, R.mipmap.app_watermark)
                var currentY = 0f
                var currentX = 0f
                // Coordinates are relative to the translated canvas, so tiling covers the data
                // area. Each step moves right by 1.2 tile widths and down by 1.2 tile heights,
                // wrapping left once past the edge: at 1080 px wide x goes 388.8, 777.6, then
                // 1166.4 wraps to 1166.4 - 1404 = -237.6, so the wrapped tile starts partly off
                // the left edge.
                while (currentY < contentView.height) {
                    currentX += watermarkWidth * 1.2f
                    if (currentX >= contentCanvas.width) {
                        currentX -= (contentCanvas.width + watermarkWidth)
                    }
                    // The loop test runs before this increment, so the last tile may be placed at
                    // or below contentView.height.
                    currentY += watermarkHeight * 1.2f
                    val drawRect = RectF()
                    drawRect.left = currentX
                    drawRect.top = currentY
                    drawRect.right = currentX + watermarkWidth
                    drawRect.bottom = currentY + watermarkHeight
                    contentCanvas.drawBitmap(watermarkBitmap, null, drawRect, paint)
                }
                // The watermark is recycled right after tiling; the composed bitmap is handed to
                // ShareImageTask, which recycles it after compressing.
                watermarkBitmap.recycle()
                ShareImageTask(this, widgetBitmap, matchData, playerData).execute()
            }
        }
    }

    /**
     * Renders the hidden match header used in the share image and stores matchData in matchInfo
     * for live polling. The layout depends on the local status from toLocalStatus: not started
     * shows the kickoff date and time, finished and live show the full-time score plus extra
     * scores, and the other state shows a struck-through time. Null matchData only clears the
     * stored info; the views keep their previous content.
     */
    private fun notifyInfoDataChanged(matchData: JSONObject?) {
        matchInfo = matchData
        AppUtils.setActivityInvisibility(this, R.id.headContentHide, false)
        if (matchData != null) {
            AppUtils.setActivityBackgroundColor(this, R.id.headContentHide, 0xFF444444.toInt())
            AppUtils.setActivityText(this, R.id.leagueNameHide, matchData.getString("leagueName"))
            val homeLogoHide: ImageView = findViewById(R.id.homeLogoHide)
            Glide.with(this)
                .load(matchData.getString("homeLogo"))
                .error(R.mipmap.fb_team_default)
                .into(homeLogoHide)
            val awayLogoHide: ImageView = findViewById(R.id.awayLogoHide)
            Glide.with(this)
                .load(matchData.getString("awayLogo"))
                .error(R.mipmap.fb_team_default)
                .into(awayLogoHide)
            AppUtils.setActivityText(this, R.id.homeNameHide, App.getHomeName(matchData))
            AppUtils.setActivityText(this, R.id.awayNameHide, App.getAwayName(matchData))
            val hengHide: TextView = findViewById(R.id.hengHide)
            // The score array is read by position: index 1 is the full score, and indices 0, 2 and
            // 3 feed the extra-score text below.
            val scoreArray = matchData.getJSONArray("score")
            var home = "0"
            var away = "0"
            // Home and away stay "0" when the array has fewer than two entries or the entry can't
            // be split on ":", so a live or finished match always shows a number.
            if (scoreArray != null && scoreArray.size > 1) {
                try {
                    val score = scoreArray.getString(1)
                    // For "2:1", home becomes "2" and away "1"; a string without ":" throws on
                    // index 1, which the catch turns back into the defaults.
                    home = score.split(":")[0]
                    away = score.split(":")[1]
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            // Builds the bracketed extra-score line from the entries at index 0, 2 and 3, each
            // labelled with its own string resource and followed by the comma string. Each block
            // has its own try, so a missing or malformed entry skips only that part. With index 0
            // = "1:0" and the others empty, the result is "(" + ht label + colon + "1-0" + ")",
            // once the trailing separator is stripped below.
            val stringBuilder = if (AppUtils.isNotEmptyArray(scoreArray)) {
                val bfBuilder = StringBuilder()
                try {
                    val score = scoreArray?.getString(0) ?: ""
                    if (AppUtils.isNotEmptyString(score)) {
                        val htHome = score.split(":")[0]
                        val htAway = score.split(":")[1]
                        bfBuilder.append(getString(R.string.ht_score))
                            .append(getString(R.string.colon))
                            .append(htHome)
                            .append("-")
                            .append(htAway)
                            .append(getString(R.string.comma))
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

                try {
                    val score = scoreArray?.getString(2) ?: ""
                    if (AppUtils.isNotEmptyString(score)) {
                        val htHome = score.split(":")[0]
                        val htAway = score.split(":")[1]
                        bfBuilder.append(getString(R.string.ot_score))
                            .append(getString(R.string.colon))
                            .append(htHome)
                            .append("-")
                            .append(htAway)
                            .append(getString(R.string.comma))
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

                try {
                    val score = scoreArray?.getString(3) ?: ""
                    if (AppUtils.isNotEmptyString(score)) {
                        val htHome = score.split(":")[0]
                        val htAway = score.split(":")[1]
                        bfBuilder.append(getString(R.string.pen_score))
                            .append(getString(R.string.colon))
                            .append(htHome)
                            .append("-")
                            .append(htAway)
                            .append(getString(R.string.comma))
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

                if (bfBuilder.isNotEmpty()) {
                    // Removes only the last character, which is the trailing separator when the
                    // comma string is one character long; then the whole line is wrapped in
                    // parentheses.
                    bfBuilder.deleteCharAt(bfBuilder.length - 1)
                    bfBuilder.insert(0, "(")
                    bfBuilder.append(")")
                }
                bfBuilder.toString()
            } else {
                ""
            }
            // Local status: 0 live, 1 not started, 2 finished, 3 other
            when (FragmentMainFootballPage.toLocalStatus(matchData.getIntValue("status"))) {
                1 -> {
                    AppUtils.setActivityText(this, R.id.scoreTextBottomHide, getString(R.string.will))
                    AppUtils.setActivityVisibility(this, R.id.timeAnimHide, false)
                    AppUtils.setActivityTextColor(this, R.id.scoreTextTopHide, 0x80FFFFFF.toInt())
                    val date = AppUtils.formatDate(
                        matchData.getLongValue("matchTimeInMillis"),
                        getString(R.string.date_format_2)
                    )
                    AppUtils.setActivityText(this, R.id.scoreTextTopHide, date)
                    AppUtils.setActivityText(this, R.id.homeScoreHide, "")
                    AppUtils.setActivityText(this, R.id.awayScoreHide, "")
                    AppUtils.setActivityTextColor(this, R.id.hengHide, 0xFFFFFFFF.toInt())
                    hengHide.paint.isStrikeThruText = false
                    AppUtils.setActivityText(
                        this, R.id.hengHide, AppUtils.formatDate(
                            matchData.getLongValue("matchTimeInMillis"),
                            "HH:mm"
                        )
                    )
                    AppUtils.setActivityText(this, R.id.bfHide, "")
                }
                2 -> {
                    AppUtils.setActivityText(this, R.id.scoreTextBottomHide, getString(R.string.finish_status))
                    AppUtils.setActivityVisibility(this, R.id.timeAnimHide, false)
                    AppUtils.setActivityTextColor(this, R.id.scoreTextTopHide, 0x80FFFFFF.toInt())
                    val date = AppUtils.formatDate(
                        matchData.getLongValue("matchTimeInMillis"),
                        getString(R.string.date_format_2) + " HH:mm"
                    )
                    AppUtils.setActivityText(this, R.id.scoreTextTopHide, date)
                    AppUtils.setActivityTextColor(this, R.id.homeScoreHide, 0xFFFFFFFF.toInt())
                    AppUtils.setActivityText(this, R.id.homeScoreHide, home)
                    AppUtils.setActivityTextColor(this, R.id.awayScoreHide, 0xFFFFFFFF.toInt())
                    AppUtils.setActivityText(this, R.id.awayScoreHide, away)
                    AppUtils.setActivityTextColor(this, R.id.hengHide, 0xFFFFFFFF.toInt())
                    hengHide.paint.isStrikeThruText = false
                    AppUtils.setActivityText(this, R.id.hengHide, "-")
                    AppUtils.setActivityText(this, R.id.bfHide, stringBuilder)
                }
                0 -> {
                    AppUtils.setActivityText(this, R.id.scoreTextBottomHide, getString(R.string.live))
                    AppUtils.setActivityVisibility(this, R.id.timeAnimHide, true)
                    AppUtils.setActivityTextColor(this, R.id.scoreTextTopHide, 0xFFFFF500.toInt())
                    // Status 9 is a live status that shows the penalty label instead of
                    // elapsedTime.
                    if (matchData.getIntValue("status") == 9) {
                        AppUtils.setActivityText(this, R.id.scoreTextTopHide, " " + getString(R.string.penalty))
                    } else {
                        AppUtils.setActivityText(
                            this,
                            R.id.scoreTextTopHide,
                            " " + matchData.getString("elapsedTime")
                        )
                    }
                    AppUtils.setActivityTextColor(this, R.id.homeScoreHide, 0xFFFFF500.toInt())
                    AppUtils.setActivityText(this, R.id.homeScoreHide, home)
                    AppUtils.setActivityTextColor(this, R.id.awayScoreHide, 0xFFFFF500.toInt())
                    AppUtils.setActivityText(this, R.id.awayScoreHide, away)
                    AppUtils.setActivityTextColor(this, R.id.hengHide, 0xFFFFF500.toInt())
                    hengHide.paint.isStrikeThruText = false
                    AppUtils.setActivityText(this, R.id.hengHide, "-")
                    AppUtils.setActivityText(this, R.id.bfHide, stringBuilder)
                }
                3 -> {
                    AppUtils.setActivityText(
                        this,
                        R.id.scoreTextBottomHide,
                        FragmentMainFootballPage.getStatusText(activity, matchData.getIntValue("status"))
                    )
                    AppUtils.setActivityVisibility(this, R.id.timeAnimHide, false)
                    AppUtils.setActivityTextColor(this, R.id.scoreTextTopHide, 0x80FFFFFF.toInt())
                    AppUtils.setActivityText(
                        this, R.id.scoreTextTopHide, AppUtils.formatDate(
                            matchData.getLongValue("matchTimeInMillis"),
                            getString(R.string.date_format_2)
                        )
                    )
                    AppUtils.setActivityText(this, R.id.homeScoreHide, "")
                    AppUtils.setActivityText(this, R.id.awayScoreHide, "")
                    AppUtils.setActivityTextColor(this, R.id.hengHide, 0xFFFFFFFF.toInt())
                    // Strike-through is turned on only in this branch and explicitly off in every
                    // other branch, because the paint flag persists between redraws.
                    hengHide.paint.isStrikeThruText = true
                    AppUtils.setActivityText(
                        this, R.id.hengHide, AppUtils.formatDate(
                            matchData.getLongValue("matchTimeInMillis"),
                            "HH:mm"
                        )
                    )
                    AppUtils.setActivityText(this, R.id.bfHide, "")
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun notifyStandingDataChanged(standingData: JSONObject?) {
        dataBinding.playerPoint.visibility = View.INVISIBLE
        if (standingData != null) {
            if (AppUtils.isNotEmptyString(standingData.getString("playerPoint"))) {
                dataBinding.playerPoint.visibility = View.VISIBLE
            }
            dataBinding.playerPointTv.setText(standingData.getString("playerPoint"))
            UI.setRatingBackground(
                dataBinding.playerPoint,
                standingData.getDoubleValue("playerPoint")
            )
            dataBinding.shouFaTv.text =
                if (standingData.getIntValue("playedLineup") == 1) getString(R.string.yes) else getString(
                    R.string.no
                )
            if (AppUtils.isNotEmptyString(standingData.getString("playedMinute"))) {
                dataBinding.joinTimeTv.text =
                    String.format(getString(R.string.minute_x), standingData.getString("playedMinute"))
            } else {
                dataBinding.joinTimeTv.text = ""
            }

            dataBinding.jinQiuDianQiu.text =
                "${standingData.getString("goalsfor") ?: "0"} (${(standingData.getString("penaltyKick") ?: "0")})"
            dataBinding.sheMen.text = standingData.getString("shoot")
            dataBinding.sheZheng.text = standingData.getString("shootOn")
            dataBinding.zhuGong.text = standingData.getString("assist")
            dataBinding.chengGongChuanQiu.text = standingData.getString("accuratePass")
            dataBinding.guanJianChuanQiu.text = standingData.getString("keyPass")
            dataBinding.qiangDuan.text = standingData.getString("tackles")
            dataBinding.lanJie.text = standingData.getString("interception")
            dataBinding.fengDu.text = standingData.getString("shotsBlocked")
            dataBinding.jieWei.text = standingData.getString("clearances")
            dataBinding.chengGongGuoRen.text = standingData.getString("dribbleSucc")
            dataBinding.chengGong1v1.text = standingData.getString("duelsWon")
            dataBinding.shiWu.text = standingData.getString("turnOver")
            dataBinding.fanGui.text = standingData.getString("foul")
            dataBinding.huangPai.text = standingData.getString("ycard")
            dataBinding.hongPai.text = standingData.getString("rcard")
        }
    }

    /**
     * One step of the polling chain. It stops for good when matchInfo is null or the local status
     * is 2 or 3, because those matches won't change. While the screen is stopped it just
     * reschedules itself every 3 s without a network call; otherwise it fetches, and
     * getMatchListLiveScoreNet schedules the next step after finishing, so each chain has at most
     * one request in flight.
     */
    private fun startAutoRefresh() {
        val matchDetail = matchInfo ?: return
        when (FragmentMainFootballPage.toLocalStatus(matchDetail.getIntValue("status"))) {
            2 -> {
                return
            }
            3 -> {
                return
            }
        }
        if (isActivityStarted) {
            getMatchListLiveScoreNet()
        } else {
            activity.window.decorView.postDelayed({ startAutoRefresh() }, 3000L)
        }
    }

    /**
     * Asks for live data for this one match and copies elapsedTime, corner, status, score and card
     * into matchInfo before redrawing the header. Any failure, including a missing body or data
     * map, is caught and treated as unchanged. The next step is scheduled 3 s later whether or not
     * the fetch succeeded.
     */
    private fun getMatchListLiveScoreNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val deferred = async(Dispatchers.IO) {
                val requestJson = MainActivity.createCommonParams(activity, "getMatchListLiveScore")
                val matchIdArray = JSONArray()
                matchIdArray.add(matchId)
                requestJson.put("matchIdList", matchIdArray)
                try {
                    val responseBody = HttpClient.getInstance()
                        .post(ApiUrls.baseUrl)
                        .addHeader("logHeader", "false")
                        .addHeader("logRequest", "false")
                        .addHeader("logResponse", "false")
                        .json(requestJson.toJSONString())
                        .build()
                        .execute()
                        .body!!
                    val data = JSON.parseObject(responseBody.string())
                        .getJSONObject("data")
                        .getJSONObject("matchIdLiveMap")

                    var changed = false
                    // The local copy takes the field's value at this moment, so a concurrent
                    // initNet replacing matchInfo doesn't change which object gets patched here.
                    val matchInfo = matchInfo
                    if (matchInfo != null) {
                        // The map is keyed by match id as a string; if this match is absent
                        // nothing is patched and the result is false.
                        val lastKey: String = data.keys.firstOrNull { it == matchInfo.getString("matchId") }
                            ?: return@async changed
                        val jsonObject = data.getJSONObject(lastKey)
                        // Updates the shared matchInfo object in place on the main thread.
                        // notifyInfoDataChanged then redraws from the same object.
                        withContext(Dispatchers.Main) {
                            matchInfo["elapsedTime"] = jsonObject.getString("elapsedTime")
                            matchInfo["corner"] = jsonObject.getString("corner")
                            matchInfo["status"] = jsonObject.getIntValue("status")
                            matchInfo["score"] = jsonObject.getJSONArray("score")
                            matchInfo["card"] = jsonObject.getJSONArray("card")
                        }
                        changed = true
                    }
                    changed
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    false
                }
            }
            // Only a successful patch triggers a redraw; the redraw runs notifyInfoDataChanged on
            // the already-mutated object and swallows any exception so the chain keeps going.
            if (deferred.await()) {
                try {
                    notifyInfoDataChanged(matchInfo)
                } catch (exx: Exception) {
                    exx.printStackTrace()
                }
            }
            activity.window.decorView.postDelayed({
                startAutoRefresh()
            }, 3000L)
        }
    }

    private fun firstShow() {
        // Fading in happens only while contentLayout is still not fully opaque, so later refreshes
        // don't replay the animation.
        if (dataBinding.contentLayout.alpha < 1f) {
            AppUtils.animateAlpha(dataBinding.playerInfoView, 1f, 300L, null)
            AppUtils.animateAlpha(dataBinding.contentLayout, 1f, 300L, null)
        }
    }

    override fun onStart() {
        super.onStart()
        isActivityStarted = true
    }

    override fun onStop() {
        super.onStop()
        isActivityStarted = false
    }

    override fun onBackPressed() {
        // Repeated back presses within 500 ms are ignored so one exit animation isn't restarted by
        // another.
        if (AppUtils.isRapidClickWithin(500L)) {
            return
        }
        try {
            val exitAnimation = AnimationUtils.loadAnimation(activity, R.anim.out_to_bottom)
            exitAnimation.fillAfter = true
            exitAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    // The real back action runs only when the slide-out ends, so the activity
                    // finishes after the sheet has left the screen.
                    super@FBMatchPlayerInfoActivity.onBackPressed()
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
            dataBinding.mainView.startAnimation(exitAnimation)
            AppUtils.animateBackgroundColor(dataBinding.mainBackground, 0x88000000.toInt(), 0x00000000, 300L, null)
        } catch (ex: Exception) {
            ex.printStackTrace()
            super.onBackPressed()
        }
    }

    override fun finish() {
        super.finish()
        // Turns off the system exit transition, since onBackPressed has already animated the sheet
        // away.
        overridePendingTransition(0, 0)
    }

    /**
     * Writes the composed share bitmap to a JPEG in the app's external pictures directory off the
     * main thread. If the file exists afterwards, onPostExecute requests share text and a link
     * from the server, and ShareResultCallback opens the share flow with both.
     */
    class ShareImageTask(
        private val activity: FBMatchPlayerInfoActivity,
        private val bitmap: Bitmap,
        private val matchDetail: JSONObject,
        private val playerInfo: JSONObject
    ) : AsyncTask<Void, Void, File>() {

        override fun doInBackground(vararg params: Void?): File {
            // The file name is the current time in milliseconds plus ".jpg", so each share writes
            // a new file.
            val file = File(
                activity.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                System.currentTimeMillis().toString() + ".jpg"
            )

            var fos: FileOutputStream? = null
            try {
                fos = FileOutputStream(file)
                // Quality 90; if compress reports failure the partial file is deleted so
                // onPostExecute skips the share.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)) file.delete()
                bitmap.recycle()
            } catch (e2: Exception) {
                e2.printStackTrace()
                file.delete()
            } finally {
                try {
                    fos?.close()
                } catch (e3: Exception) {
                    e3.printStackTrace()
                }
            }
            // A failed write deletes the file, and onPostExecute only continues if the file
            // exists.
            return file
        }

        override fun onPostExecute(file: File) {
            if (file.exists()) {
                // shareObjType 1 with a null shareObjId asks the server for generic share content;
                // this request doesn't depend on the player or match.
                val requestJson = MainActivity.createCommonParams(activity.activity, "getMemberShareContent")
                requestJson.put("shareObjType", 1)
                requestJson.put("shareObjId", null)
                HttpClient.getInstance()
                    .post(ApiUrls.baseUrl)
                    .json(requestJson.toJSONString())
                    .build()
                    .enqueue(
                        ShareResultCallback(
                            activity,
                            matchDetail,
                            playerInfo,
                            file
                        )
                    )
            }
        }

        /**
         * Builds the share message once the server returns share content: it fills the [appName],
         * [home], [away], [time] and [name] placeholders in the share_player_text template from
         * the match and player JSON, appends a divider line and the returned url, and shares the
         * saved JPEG with that text. Errors are only logged, and a response without data shares
         * nothing.
         */
        class ShareResultCallback(
            private val activity: FBMatchPlayerInfoActivity,
            private val matchDetail: JSONObject,
            private val playerInfo: JSONObject,
            private val file: File
        ) : JsonCallback<JSONObject>() {
            override fun onError(call: Call, e: Exception, id: Int) {
                e.printStackTrace()
            }

            override fun onResponse(response: JSONObject?, id: Int) {
                val jsonObject = response?.getJSONObject("data") ?: return
                var shareContent = activity.getString(R.string.share_player_text)
                shareContent = shareContent.replace("[appName]", activity.getString(R.string.app_name))
                // Missing team names are replaced with empty strings so the placeholders don't
                // stay in the text.
                shareContent = shareContent.replace("[home]", matchDetail.getString("homeName") ?: "")
                shareContent = shareContent.replace("[away]", matchDetail.getString("awayName") ?: "")
                val matchDate = activity.getString(R.string.date_format_2) + " HH:mm"
                // The kickoff is formatted with the same date pattern plus " HH:mm" that the
                // finished header uses.
                var matchTime = AppUtils.formatDate(matchDetail.getLongValue("matchTimeInMillis"), matchDate)
                shareContent = shareContent.replace("[time]", matchTime)
                shareContent = shareContent.replace("[name]", playerInfo.getString("name"))
                val shareText = shareContent + "\n--------------------\n" + jsonObject.getString("url")
                if (AppUtils.isNotEmptyString(shareContent)) {
                    val context = activity.activity
                    AppUtils.shareFile(context, file, "image/jpeg", context.getString(R.string.app_name), shareText)
                }
            }

            /**
             * The body is parsed straight into a JSONObject; onResponse then reads its data field.
             */
            override fun parseNetworkResponse(response: Response, id: Int): JSONObject? {
                val body: ResponseBody = response.body!!
                return JSON.parseObject(body.string())
            }
        }
    }
}
