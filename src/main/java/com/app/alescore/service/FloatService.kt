/*
 * Keeps floating football and basketball match cards on screen above other apps through
 * WindowManager overlay windows. The cards are backed by a database table of followed matches and
 * refreshed from the network on a timer. The companion writes or deletes a table row and announces
 * the change with a synchronous local broadcast. The service's receiver then adds or removes the
 * card, and all card views live in the shared FloatViewRegistry maps keyed by match id. Each card
 * keeps its match JSON in its view tag, which bindMatchItem and fillBigMatchView read, so a card
 * with a null tag shows a spinner until a fetch fills it. Dragging a card onto the clear button
 * deletes it, a tap opens an expanded card over a dimming mask, and showFloatViews runs once,
 * guarded by initialized, to register the receiver and start the 3-second refresh loop.
 */
package com.app.alescore.service

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Vibrator
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BKMatchInfoActivity
import com.app.alescore.BaseActivity
import com.app.alescore.FBMatchInfoActivity
import com.app.alescore.MainActivity
import com.app.alescore.app.MyApp
import com.app.alescore.bean.FloatMatch
import com.app.alescore.fragment.FragmentMainBasketballPage
import com.app.alescore.fragment.FragmentMainFootballPage
import com.app.alescore.greendao.FloatMatchDao
import com.app.alescore.widget.MyFloatRootView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date
import unnamed.FloatViewRegistry
import unnamed.LocaleWrapper
import unnamed.SpHelper
import unnamed.ToastUtils
import unnamed.animateAlpha
import unnamed.animateBackgroundColor
import unnamed.animateScale
import unnamed.animateTranslationX
import unnamed.canDrawOverlays
import unnamed.formatDateTime
import unnamed.isNotEmptyArray
import unnamed.isNotEmptyString
import unnamed.isRapidClick
import kotlin.math.abs

/**
 * Started service with no binding, since onBind returns null. Its Context is locale-wrapped in
 * attachBaseContext, so strings it loads follow the language saved when the instance was created.
 */
class FloatService : Service() {

    /**
     * Handles ACTION_ON_MATCH_FLOAT_STATUS_CHANGED sent by saveAndShowMatch and
     * broadcastMatchRemoval. It is registered in showFloatViews and unregistered in onDestroy only
     * when initialized is set.
     */
    private val localReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_ON_MATCH_FLOAT_STATUS_CHANGED" -> {
                    val matchId = intent.getLongExtra("matchId", -1L)
                    val sportType = intent.getIntExtra("sportType", -1)
                    val floatStatus = intent.getIntExtra("floatStatus", -1)
                    // Defaults of -1 catch intents missing an extra, and those intents are
                    // ignored. floatStatus 1 adds or reuses a card with no data, so addMatchView
                    // starts a fetch for it; any other status removes the card.
                    if (matchId != -1L && sportType != -1 && floatStatus != -1) {
                        if (floatStatus == 1) {
                            addMatchView(matchId, sportType, null)
                        } else {
                            // Sport 0 looks in the football map and 1 in the basketball map; any
                            // other sport finds nothing, so the removal does nothing.
                            val view = when (sportType) {
                                0 -> {
                                    FloatViewRegistry.fbViewMap[matchId]
                                }
                                1 -> {
                                    FloatViewRegistry.bkViewMap[matchId]
                                }
                                else -> null
                            }
                            // The registry entry is removed before the window, so the map no
                            // longer holds the card even when removeView throws.
                            view?.let {
                                when (sportType) {
                                    0 -> {
                                        FloatViewRegistry.fbViewMap.remove(matchId)
                                    }
                                    1 -> {
                                        FloatViewRegistry.bkViewMap.remove(matchId)
                                    }
                                }
                                try {
                                    windowManager.removeView(it)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Collapses the expanded card when the system sends ACTION_CLOSE_SYSTEM_DIALOGS, which it does
     * when system dialogs should close, such as on a Home press.
     */
    private val keyReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                Intent.ACTION_CLOSE_SYSTEM_DIALOGS -> {
                    hideFloatViews()
                }
            }
        }
    }

    /**
     * Assigned first thing in onCreate. Every add, update and removal of an overlay window goes
     * through it, and getScreenWidth and getScreenHeight read the display size from it.
     */
    lateinit var windowManager: WindowManager

    /**
     * Incremented at the start of each refreshMatches and reset to 0 after the live-score fetches.
     * From its start value of 1 it reaches 2, then 1 on every later call, so the check passes and
     * live scores are fetched on every cycle.
     */
    var refreshCounter = 1

    /**
     * Main-thread handler that carries the self-rescheduling refreshMatches loop; onDestroy clears
     * all of its callbacks to stop the loop.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * One listener is shared by every small card. It is built in onCreate because it uses the
     * windowManager assigned there.
     */
    lateinit var matchTouchListener: View.OnTouchListener

    /**
     * Drag state for the card being touched: the window position and the raw finger position
     * recorded at ACTION_DOWN. All cards share these fields, so only one card can be dragged at a
     * time.
     */
    var windowStartX = 0F
    var windowStartY = 0F
    var touchStartX = 0F
    var touchStartY = 0F
    /**
     * True while the dragged card overlaps the centre of the clear button; ACTION_UP reads it to
     * decide whether to delete the match.
     */
    var isOverTarget = false
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Language code read from preferences in onCreate. onStartCommand compares it with the current
     * setting to restart after a language change, and localized string lookups wrap the context
     * with it.
     */
    lateinit var serviceLang: String

    /**
     * Set only at the end of showFloatViews. It stops a second setup from onCreate or
     * onStartCommand and tells onDestroy whether localReceiver was registered.
     */
    var initialized = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate() {
        super.onCreate()
        ToastUtils.log("onCreate=====================")
        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        serviceLang = SpHelper.getLanguage(applicationContext)
        ToastUtils.log("serviceLang:$serviceLang")
        // Returns true for every event so the card consumes the whole gesture. Taps are therefore
        // detected by hand on ACTION_UP rather than through click listeners.
        matchTouchListener = View.OnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    val lp = v.layoutParams as WindowManager.LayoutParams
                    windowStartX = lp.x.toFloat()
                    windowStartY = lp.y.toFloat()
                    touchStartX = event.rawX
                    touchStartY = event.rawY
                    isOverTarget = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val lp = v.layoutParams as WindowManager.LayoutParams

                    // The new window position is the start position plus the finger movement.
                    // Example: window x 880, finger down at rawX 950 and now at 700, so lp.x = 880
                    // + 700 - 950 = 630.
                    lp.x = (windowStartX + event.rawX - touchStartX).toInt()
                    lp.y = (windowStartY + event.rawY - touchStartY).toInt()

                    windowManager.updateViewLayout(v, lp)

                    isOverTarget = false

                    // 拖动到清除按钮中心区域时放大清除按钮
                    FloatViewRegistry.clearView?.let {
                        it.visibility = View.VISIBLE
                        it.pivotX = it.measuredWidth / 2f
                        it.pivotY = it.height / 2f
                        // Despite their names, these values build the card's screen rectangle:
                        // Rect(left = lp.x, top = lp.y, right = lp.x + width, bottom = lp.y +
                        // height).
                        val targetLeft = lp.y
                        val targetRight = lp.y + v.measuredHeight
                        val targetTop = lp.x
                        val targetBottom = lp.x + v.measuredWidth
                        val rect1 = Rect(targetTop, targetLeft, targetBottom, targetRight)

                        val lp2 = it.layoutParams as WindowManager.LayoutParams
                        // The target area is the middle half of the clear button, inset by a
                        // quarter of its size on each side. Example: a 200×200 button at (440,
                        // 2040) gives Rect(490, 2090, 590, 2190).
                        val lp2Left = lp2.y + it.measuredHeight / 4
                        val lp2Right = lp2Left + it.measuredHeight / 2
                        val lp2Top = lp2.x + it.measuredWidth / 4
                        val lp2Bottom = lp2Top + it.measuredWidth / 2
                        val rect2 = Rect(lp2Top, lp2Left, lp2Bottom, lp2Right)

                        if (Rect.intersects(rect1, rect2)) {
                            isOverTarget = true
                            // The tag records the scale last animated to, so the 50 ms scale
                            // animation starts only when the card crosses into or out of the
                            // target, not on every move event. A null tag on the first move
                            // differs from both values.
                            if (it.tag != 1.2f) {
                                it.animateScale(1.2f, 50L, null)
                                it.tag = 1.2f
                            }
                        } else {
                            isOverTarget = false
                            if (it.tag != 1f) {
                                it.animateScale(1f, 50L, null)
                                it.tag = 1f
                            }
                        }
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Less than 3 px of movement on both axes counts as a tap and opens the
                    // expanded card; the check below handles a drag that ends over the clear
                    // button.
                    if (abs(touchStartX - event.rawX) < 3 && abs(touchStartY - event.rawY) < 3) {
                        showBigFloat(v)
                    }
                    if (isOverTarget) {
                        // Match id and sport type were stored under these tag keys by
                        // addMatchView. broadcastMatchRemoval deletes the database row, and its
                        // synchronous broadcast makes localReceiver remove this card before the
                        // call returns.
                        val matchId = v.getTag(R.id.tag_001) as Long
                        val sportType = v.getTag(R.id.tag_002) as Int
                        broadcastMatchRemoval(this, getMatch(matchId, sportType))
                        isOverTarget = false
                        // Vibrates for 200 ms as feedback. A missing vibrator service yields null
                        // and is skipped, and any exception is only printed.
                        try {
                            val vibrator =
                                getSystemService(VIBRATOR_SERVICE) as? Vibrator
                            vibrator?.vibrate(200L)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Every gesture, whether a tap or a drag, ends with the clear button hidden
                    // and its scale set back to 1.
                    FloatViewRegistry.clearView?.visibility = View.INVISIBLE
                    FloatViewRegistry.clearView?.scaleX = 1f
                    FloatViewRegistry.clearView?.scaleY = 1f
                }
            }
            true
        }
        // From TIRAMISU on, the receiver is registered with an explicit export flag. Any exception
        // from registration is swallowed.
        try {
            val filter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(keyReceiver, filter, RECEIVER_EXPORTED)
            } else {
                registerReceiver(keyReceiver, filter)
            }
        } catch (e: Exception) {
        }
        if (canDrawOverlays(this)) {
            if (!initialized) {
                showFloatViews()
            }
        }
    }

    /**
     * Stops the refresh loop before the windows are removed, so no queued refresh runs against
     * detached views.
     */
    override fun onDestroy() {
        super.onDestroy()
        ToastUtils.log("onDestroy=====================")
        handler.removeCallbacksAndMessages(null)
        unregisterReceiver(keyReceiver)
        if (initialized) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(localReceiver)
        }
        removeAllFloatViews()
    }

    /**
     * If the saved language changed since this instance was created, the service stops itself and
     * starts anew, so the new instance's attachBaseContext picks up the new locale. Otherwise it
     * retries setup, which covers overlay permission granted after onCreate.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        ToastUtils.log("onStartCommand=====================")
        val currentLang = SpHelper.getLanguage(applicationContext)
        ToastUtils.log("currentLang:$currentLang")
        if (serviceLang != currentLang) {
            ToastUtils.log("app语言已变更，重启服务")
            stopSelf()
            FloatService.startService(applicationContext)
        } else {
            if (canDrawOverlays(this)) {
                if (!initialized) {
                    showFloatViews()
                }
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        ToastUtils.log("onTaskRemoved=====================")
    }

    /**
     * Removes every overlay window the registry tracks: the clear button, the mask, the expanded
     * card, its clear button and all cards. It then empties both maps and nulls the references.
     * Each removeView is wrapped because hideFloatViews detaches windows without clearing the
     * registry fields.
     */
    fun removeAllFloatViews() {
        // 移除其他视图
        FloatViewRegistry.clearView?.let {
            try {
                windowManager.removeView(it)
            } catch (e: Exception) {
            }
        }
        FloatViewRegistry.touchMaskView?.let {
            try {
                windowManager.removeView(it)
            } catch (e: Exception) {
            }
        }
        FloatViewRegistry.bigView?.let {
            try {
                windowManager.removeView(it)
            } catch (e: Exception) {
            }
        }
        FloatViewRegistry.bigClearView?.let {
            try {
                windowManager.removeView(it)
            } catch (e: Exception) {
            }
        }
        FloatViewRegistry.fbViewMap.values.forEach {
            try {
                windowManager.removeView(it)
            } catch (e: Exception) {
            }
        }
        FloatViewRegistry.fbViewMap.clear()
        FloatViewRegistry.bkViewMap.values.forEach {
            try {
                windowManager.removeView(it)
            } catch (e: Exception) {
            }
        }
        FloatViewRegistry.bkViewMap.clear()
        FloatViewRegistry.clearView = null
        FloatViewRegistry.touchMaskView = null
        FloatViewRegistry.bigView = null
        FloatViewRegistry.bigClearView = null
    }

    /**
     * Existing windows are removed first, then the database load and refresh loop start, then the
     * receiver is registered, and finally the small clear button is added. The clear button starts
     * hidden.
     */
    fun showFloatViews() {
        removeAllFloatViews()
        // 查找本地数据库并添加视图
        loadMatchesFromDb()
        refreshMatches()
        // 注册广播
        val filter = IntentFilter("ACTION_ON_MATCH_FLOAT_STATUS_CHANGED")
        LocalBroadcastManager.getInstance(this).registerReceiver(localReceiver, filter)
        // 移除其他视图
        FloatViewRegistry.clearView?.let {
            try {
                windowManager.removeView(it)
            } catch (e: Exception) {
            }
        }
        // 添加其他视图
        FloatViewRegistry.clearView = LayoutInflater.from(this).inflate(
            R.layout.layout_float_match_clear,
            null,
        )
        FloatViewRegistry.clearView?.let {
            // measure(0, 0) uses unspecified measure specs, so measuredWidth and measuredHeight
            // are known before the position is computed.
            it.measure(0, 0)
            val lp = LayoutParams().apply {
                type =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) LayoutParams.TYPE_APPLICATION_OVERLAY else LayoutParams.TYPE_SYSTEM_ALERT
                flags =
                    LayoutParams.FLAG_HARDWARE_ACCELERATED or LayoutParams.FLAG_NOT_TOUCH_MODAL or LayoutParams.FLAG_NOT_FOCUSABLE
                format = PixelFormat.RGBA_8888
                gravity = Gravity.START or Gravity.TOP
                width = LayoutParams.WRAP_CONTENT
                height = LayoutParams.WRAP_CONTENT
                // Horizontally centred, with its top 1.5 view heights above the bottom edge.
                // Example: a 1080×2340 screen and a 200×200 view give x = 440, y = 2040.
                x = (getScreenWidth() - it.measuredWidth) / 2
                y = (getScreenHeight() - it.measuredHeight * 1.5).toInt()
            }
            windowManager.addView(it, lp)
            // Added invisible; the drag handler shows it on ACTION_MOVE, and the end of each
            // gesture hides it again.
            it.visibility = View.INVISIBLE
        }

        ToastUtils.log("Float Service init finished!!!")
        initialized = true
    }

    /**
     * From R on, the width is the right edge of the current window bounds; earlier versions use
     * the display width.
     */
    fun getScreenWidth(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowManager.currentWindowMetrics.bounds.right
        } else {
            windowManager.defaultDisplay.width
        }
    }

    fun getScreenHeight(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowManager.currentWindowMetrics.bounds.bottom
        } else {
            windowManager.defaultDisplay.height
        }
    }

    /**
     * Places a card flush with the right edge: for example 1080 − 300 = 780 for a 300-pixel-wide
     * card.
     */
    fun calcXForView(targetView: View): Int {
        return getScreenWidth() - targetView.measuredWidth
    }

    /**
     * Starts at 30% of the screen height and keeps moving below any card overlapping that band
     * until a free slot is found. Example: a 2340-pixel screen gives y = 702; a 150-pixel card at
     * y 650 overlaps, so y becomes 800 and the check repeats.
     */
    fun calcYForView(targetView: View): Int {
        var y = getScreenHeight() * 0.3
        do {
            val findOverlapView =
                findOverlappingView(y, targetView.measuredHeight)
            if (findOverlapView != null) {
                val findOverlapViewLp =
                    findOverlapView.layoutParams as LayoutParams
                y = (findOverlapViewLp.y + findOverlapView.measuredHeight).toDouble()
            } else {
                break
            }
        } while (true)
        return y.toInt()
    }

    /**
     * Fills the expanded card from the JSON of the small card held in bigView.tag. It returns at
     * once when no expanded card exists, so the live-score refreshes can call it every time. The
     * click listener is cleared first so a card without JSON opens nothing.
     */
    fun fillBigMatchView() {
        val bigView = FloatViewRegistry.bigView ?: return
        val matchView = bigView.findViewById<View>(R.id.matchView)
        val cardView = bigView.findViewById<View>(R.id.cardView)
        val timeAnim = bigView.findViewById<TextView>(R.id.timeAnim)
        timeAnim.visibility = View.GONE
        val leagueName = bigView.findViewById<TextView>(R.id.leagueName)
        val homeLogo = bigView.findViewById<ImageView>(R.id.homeLogo)
        val awayLogo = bigView.findViewById<ImageView>(R.id.awayLogo)
        val homeName = bigView.findViewById<TextView>(R.id.homeName)
        val awayName = bigView.findViewById<TextView>(R.id.awayName)
        val homeScore = bigView.findViewById<TextView>(R.id.homeScore)
        val awayScore = bigView.findViewById<TextView>(R.id.awayScore)
        val scoreTextTop = bigView.findViewById<TextView>(R.id.scoreTextTop)
        val heng = bigView.findViewById<TextView>(R.id.heng)
        val bf = bigView.findViewById<TextView>(R.id.bf)

        cardView.setOnClickListener(null)
        val matchItemView = bigView.tag as? View
        val match = matchItemView?.tag as? JSONObject
        match?.let {
            val matchId = it.getLongValue("matchId")
            leagueName.text = it.getString("leagueName")
            homeName.text = it.getString("homeName")
            awayName.text = it.getString("awayName")
            val sportType = it.getIntValue("sportType")
            // Sport 0 uses the football page helpers and 1 the basketball ones; any other value
            // leaves the text and images as they were.
            if (sportType == 0) {
                val status = it.getIntValue("status")
                var mainColor = Color.DKGRAY
                try {
                    // Falls back to dark grey when mainLeagueColor is missing or is not a string
                    // parseColor accepts.
                    mainColor = Color.parseColor(it.getString("mainLeagueColor"))
                } catch (e: Exception) {
                }

                matchView.setBackgroundColor(mainColor)
                // Behind the rapid-click guard, collapses the overlays before opening the match
                // detail screen for the matchId captured at fill time.
                cardView.setOnClickListener {
                    if (isRapidClick()) {
                        return@setOnClickListener
                    }
                    hideFloatViews()
                    FBMatchInfoActivity.startMatchInfo(this, matchId, true)
                }
                if (isNotEmptyString(it.getString("homeLogo"))) {
                    Glide.with(this).load(it.getString("homeLogo"))
                        .error(R.mipmap.fb_team_default)
                        .placeholder(R.mipmap.fb_team_default)
                        .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                        .into(homeLogo)
                } else {
                    homeLogo.setImageResource(R.mipmap.fb_team_default)
                }
                if (isNotEmptyString(it.getString("awayLogo"))) {
                    Glide.with(this).load(it.getString("awayLogo"))
                        .error(R.mipmap.fb_team_default)
                        .placeholder(R.mipmap.fb_team_default)
                        .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                        .into(awayLogo)
                } else {
                    awayLogo.setImageResource(R.mipmap.fb_team_default)
                }
                var homeScoreStr = ""
                var awayScoreStr = ""
                // The football score comes from element 1 of the score array in "home:away" form.
                // Example: element 1 "2:1" shows 2 and 1; a short array or a string without a
                // colon shows 0 and 0.
                val scoreArray = it.getJSONArray("score")
                if (scoreArray != null && scoreArray.size > 1) {
                    try {
                        val score = scoreArray.getString(1)
                        homeScoreStr = score.split(":")[0]
                        awayScoreStr = score.split(":")[1]
                    } catch (e: Exception) {
                        homeScoreStr = "0"
                        awayScoreStr = "0"
                    }
                } else {
                    homeScoreStr = "0"
                    awayScoreStr = "0"
                }
                homeScore.text = homeScoreStr
                awayScore.text = awayScoreStr
                // Colours and separator text are reset before the status branch, so a reused card
                // does not keep the highlight from an earlier status.
                homeScore.setTextColor(0xFFFFFFFF.toInt())
                awayScore.setTextColor(0xFFFFFFFF.toInt())
                heng.setTextColor(0xFFFFFFFF.toInt())
                heng.text = "-"
                bf.text = ""
                scoreTextTop.setTextColor(0x88FFFFFF.toInt())
                val localStatus = FragmentMainFootballPage.toLocalStatus(status)
                try {
                    // The top line defaults to the localized date pattern followed by HH:mm; a
                    // missing or bad time shows --:--, and the status branches below may replace
                    // the line.
                    val matchTimeInMillis = it.getLongValue("matchTimeInMillis")
                    val dateStr =
                        LocaleWrapper.wrap(this, serviceLang).getString(R.string.date_format_2)
                    scoreTextTop.text =
                        formatDateTime(Date(matchTimeInMillis), "$dateStr HH:mm")
                } catch (e: Exception) {
                    scoreTextTop.text = "--:--"
                }
                // localStatus 0 highlights the scores and starts the blinking indicator, showing
                // the penalty string for status 9 and the elapsed time otherwise. Status 1 blanks
                // the scores and shows VS, 2 keeps the scores with a status text, and any other
                // status shows VS with a status text.
                if (localStatus == 0) {
                    homeScore.setTextColor(0xFFFFF500.toInt())
                    awayScore.setTextColor(0xFFFFF500.toInt())
                    heng.setTextColor(0xFFFFF500.toInt())
                    scoreTextTop.setTextColor(0xFFFFF500.toInt())
                    if (status == 9) {
                        scoreTextTop.text =
                            LocaleWrapper.wrap(this, serviceLang).getString(R.string.penalty)
                    } else {
                        scoreTextTop.text = it.getString("elapsedTime")
                    }
                    timeAnim.visibility = View.VISIBLE
                    timeAnim.setTextColor(0xFFFFF500.toInt())
                    // The tag marks that the endless 500 ms alpha pulse, 1 to 0 and back in one
                    // second, is already running. Repeated refreshes therefore do not stack
                    // animators on the same view.
                    if (timeAnim.tag == null) {
                        val animator = ObjectAnimator.ofFloat(timeAnim, "alpha", 1f, 0f)
                        animator.duration = 500L
                        animator.repeatMode = ValueAnimator.REVERSE
                        animator.repeatCount = ValueAnimator.INFINITE
                        animator.start()
                        timeAnim.tag = true
                    }
                } else if (localStatus == 1) {
                    bf.text = FragmentMainFootballPage.getStatusText(this, status)
                    homeScore.text = ""
                    awayScore.text = ""
                    heng.text = "VS"
                } else if (localStatus == 2) {
                    bf.text = FragmentMainFootballPage.getStatusText(this, status)
                } else {
                    homeScore.text = ""
                    awayScore.text = ""
                    heng.text = "VS"
                    bf.text = FragmentMainFootballPage.getStatusText(this, status)
                }
            } else if (sportType == 1) {
                val status = it.getIntValue("status")
                // The basketball fallback background comes from a colour resource instead of dark
                // grey.
                var mainColor = resources.getColor(R.color.color_basketball_header)
                try {
                    mainColor = Color.parseColor(it.getString("mainLeagueColor"))
                } catch (e: Exception) {
                }

                matchView.setBackgroundColor(mainColor)
                cardView.setOnClickListener {
                    if (isRapidClick()) {
                        return@setOnClickListener
                    }
                    hideFloatViews()
                    BKMatchInfoActivity.startMatchInfo(this, matchId, true)
                }
                // 篮球主客队位置对调显示
                awayName.text = it.getString("homeName")
                homeName.text = it.getString("awayName")
                if (isNotEmptyString(it.getString("homeLogo"))) {
                    Glide.with(this).load(it.getString("homeLogo"))
                        .error(R.mipmap.bk_team_default)
                        .placeholder(R.mipmap.bk_team_default)
                        .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                        .into(awayLogo)
                } else {
                    awayLogo.setImageResource(R.mipmap.bk_team_default)
                }
                if (isNotEmptyString(it.getString("awayLogo"))) {
                    Glide.with(this).load(it.getString("awayLogo"))
                        .error(R.mipmap.bk_team_default)
                        .placeholder(R.mipmap.bk_team_default)
                        .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                        .into(homeLogo)
                } else {
                    homeLogo.setImageResource(R.mipmap.bk_team_default)
                }
                var homeScoreStr: String
                var awayScoreStr: String
                // Basketball reads element 4 of the score array here, so the array needs at least
                // five entries; anything shorter shows 0 and 0.
                val scoreArray = it.getJSONArray("score")
                if (scoreArray != null && scoreArray.size > 4) {
                    try {
                        val score = scoreArray.getString(4)
                        awayScoreStr = score.split(":")[1]
                        homeScoreStr = score.split(":")[0]
                    } catch (e: Exception) {
                        homeScoreStr = "0"
                        awayScoreStr = "0"
                    }
                } else {
                    homeScoreStr = "0"
                    awayScoreStr = "0"
                }
                homeScore.text = homeScoreStr
                awayScore.text = awayScoreStr
                homeScore.setTextColor(0xFFFFFFFF.toInt())
                awayScore.setTextColor(0xFFFFFFFF.toInt())
                heng.setTextColor(0xFFFFFFFF.toInt())
                heng.text = "-"
                bf.text = ""
                scoreTextTop.setTextColor(0x88FFFFFF.toInt())
                val localStatus =
                    FragmentMainBasketballPage.toLocalStatus(status)
                try {
                    val matchTimeInMillis = it.getLongValue("matchTimeInMillis")
                    val dateStr =
                        LocaleWrapper.wrap(this, serviceLang).getString(R.string.date_format_2)
                    scoreTextTop.text =
                        formatDateTime(Date(matchTimeInMillis), "$dateStr HH:mm")
                } catch (e: Exception) {
                    scoreTextTop.text = "--:--"
                }
                if (localStatus == 0) {
                    homeScore.setTextColor(0xFFFFF500.toInt())
                    awayScore.setTextColor(0xFFFFF500.toInt())
                    heng.setTextColor(0xFFFFF500.toInt())
                    scoreTextTop.setTextColor(0xFFFFF500.toInt())
                    val statusText = FragmentMainBasketballPage.getStatusText(
                        this,
                        status
                    )
                    // Shows the status text followed by remainTime when remainTime is non-empty,
                    // or the status text alone.
                    scoreTextTop.text = if (isNotEmptyString(it.getString("remainTime"))) {
                        statusText + " " + it.getString("remainTime")
                    } else {
                        statusText
                    }
                    timeAnim.visibility = View.VISIBLE
                    timeAnim.setTextColor(0xFFFFF500.toInt())
                    if (timeAnim.tag == null) {
                        val animator = ObjectAnimator.ofFloat(timeAnim, "alpha", 1f, 0f)
                        animator.duration = 500L
                        animator.repeatMode = ValueAnimator.REVERSE
                        animator.repeatCount = ValueAnimator.INFINITE
                        animator.start()
                        timeAnim.tag = true
                    }
                } else if (localStatus == 1) {
                    bf.text = FragmentMainBasketballPage.getStatusText(
                        this,
                        status
                    )
                    homeScore.text = ""
                    awayScore.text = ""
                    heng.text = "VS"
                } else if (localStatus == 2) {
                    bf.text = FragmentMainBasketballPage.getStatusText(
                        this,
                        status
                    )
                } else {
                    homeScore.text = ""
                    awayScore.text = ""
                    heng.text = "VS"
                    bf.text = FragmentMainBasketballPage.getStatusText(
                        this,
                        status
                    )
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindMatchItem(view: View) {
        val match = view.tag as? JSONObject
        val dateView = view.findViewById<View>(R.id.dateView)
        dateView.visibility = View.INVISIBLE
        val dateTv = view.findViewById<TextView>(R.id.dateTv)
        val timeAnim = view.findViewById<TextView>(R.id.timeAnim)
        timeAnim.visibility = View.GONE
        val homeLogo = view.findViewById<ImageView>(R.id.homeLogo)
        homeLogo.visibility = View.INVISIBLE
        val awayLogo = view.findViewById<ImageView>(R.id.awayLogo)
        awayLogo.visibility = View.INVISIBLE
        val score = view.findViewById<TextView>(R.id.score)
        score.visibility = View.GONE
        val progressBar = view.findViewById<ProgressBar>(R.id.progressBar)
        progressBar.visibility = View.VISIBLE
        match?.let {
            val sportType = it.getIntValue("sportType")
            if (sportType == 0) {
                progressBar.visibility = View.GONE
                homeLogo.visibility = View.VISIBLE
                Glide.with(this).load(it.getString("homeLogo"))
                    .error(R.mipmap.fb_team_default)
                    .placeholder(R.mipmap.fb_team_default)
                    .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                    .into(homeLogo)
                awayLogo.visibility = View.VISIBLE
                Glide.with(this).load(it.getString("awayLogo"))
                    .error(R.mipmap.fb_team_default)
                    .placeholder(R.mipmap.fb_team_default)
                    .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                    .into(awayLogo)
                score.visibility = View.VISIBLE
                val localStatus =
                    FragmentMainFootballPage.toLocalStatus(it.getIntValue("status"))
                if (localStatus == 0) {
                    score.setTextColor(0xFFE00000.toInt())
                    try {
                        val s = it.getJSONArray("score").getString(1)
                        // The limit of 2 splits only at the first colon, so "3:1" becomes "3 - 1".
                        // A string without a colon throws on index 1 and shows "0 - 0", as does a
                        // missing array.
                        score.text = s.split(Regex(":"), 2)[0] + " - " + s.split(Regex(":"), 2)[1]
                    } catch (e: Exception) {
                        score.text = "0 - 0"
                    }
                    dateView.visibility = View.VISIBLE
                    if (it.getIntValue("status") == 9) {
                        dateTv.text = LocaleWrapper.wrap(this, serviceLang)
                            .getString(R.string.penalty)
                    } else {
                        dateTv.text = it.getString("elapsedTime")
                    }
                    timeAnim.visibility = View.VISIBLE
                    if (timeAnim.tag == null) {
                        val animator = ObjectAnimator.ofFloat(timeAnim, "alpha", 1f, 0f)
                        animator.duration = 500L
                        animator.repeatMode = ValueAnimator.REVERSE
                        animator.repeatCount = ValueAnimator.INFINITE
                        animator.start()
                        timeAnim.tag = true
                    }
                } else if (localStatus == 1) {
                    score.setTextColor(0xFF000000.toInt())
                    score.text = "VS"
                    dateView.visibility = View.VISIBLE
                    try {
                        val matchTimeInMillis = it.getLongValue("matchTimeInMillis")
                        dateTv.text = formatDateTime(Date(matchTimeInMillis), "HH:mm")
                    } catch (e: Exception) {
                        dateTv.text = ""
                    }
                } else if (localStatus == 2) {
                    dateView.visibility = View.VISIBLE
                    dateTv.text = FragmentMainFootballPage.getStatusText(
                        this,
                        it.getIntValue("status")
                    )
                    score.setTextColor(0xFF000000.toInt())
                    try {
                        val s = it.getJSONArray("score").getString(1)
                        score.text = s.split(Regex(":"), 2)[0] + " - " + s.split(Regex(":"), 2)[1]
                    } catch (e: Exception) {
                        score.text = "0 - 0"
                    }
                } else {
                    dateView.visibility = View.VISIBLE
                    dateTv.text = FragmentMainFootballPage.getStatusText(
                        this,
                        it.getIntValue("status")
                    )
                    score.setTextColor(0xFF000000.toInt())
                    score.text = "VS"
                }
            } else if (sportType == 1) {
                progressBar.visibility = View.GONE
                homeLogo.visibility = View.VISIBLE
                // For basketball the away logo goes into the homeLogo view and the home logo into
                // awayLogo, the same swap the expanded card makes.
                Glide.with(this).load(it.getString("awayLogo"))
                    .error(R.mipmap.bk_team_default)
                    .placeholder(R.mipmap.bk_team_default)
                    .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                    .into(homeLogo)
                awayLogo.visibility = View.VISIBLE
                Glide.with(this).load(it.getString("homeLogo"))
                    .error(R.mipmap.bk_team_default)
                    .placeholder(R.mipmap.bk_team_default)
                    .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                    .into(awayLogo)
                score.visibility = View.VISIBLE
                val localStatus =
                    FragmentMainBasketballPage.toLocalStatus(
                        it.getIntValue("status")
                    )
                if (localStatus == 0) {
                    score.setTextColor(0xFFE00000.toInt())
                    try {
                        // The small basketball card reads element 5 of the score array, not
                        // element 4 as the expanded card does.
                        val s = it.getJSONArray("score").getString(5)
                        score.text = s.split(Regex(":"), 2)[0] + " - " + s.split(Regex(":"), 2)[1]
                    } catch (e: Exception) {
                        score.text = "0 - 0"
                    }
                    dateView.visibility = View.VISIBLE
                    if (it.getIntValue("status") == 9) {
                        dateTv.text = LocaleWrapper.wrap(this, serviceLang)
                            .getString(R.string.penalty)
                    } else {
                        dateTv.text = it.getString("elapsedTime")
                    }
                    // The final text is the status text plus remainTime when remainTime is
                    // non-empty, otherwise the status text alone.
                    if (isNotEmptyString(it.getString("remainTime"))) {
                        dateTv.text = FragmentMainBasketballPage.getStatusText(
                            this,
                            it.getIntValue("status")
                        ) + " " + it.getString("remainTime")
                    } else {
                        dateTv.text =
                            FragmentMainBasketballPage.getStatusText(
                                this,
                                it.getIntValue("status")
                            )
                    }
                    timeAnim.visibility = View.VISIBLE
                    if (timeAnim.tag == null) {
                        val animator = ObjectAnimator.ofFloat(timeAnim, "alpha", 1f, 0f)
                        animator.duration = 500L
                        animator.repeatMode = ValueAnimator.REVERSE
                        animator.repeatCount = ValueAnimator.INFINITE
                        animator.start()
                        timeAnim.tag = true
                    }
                } else if (localStatus == 1) {
                    score.setTextColor(0xFF000000.toInt())
                    score.text = "VS"
                    dateView.visibility = View.VISIBLE
                    try {
                        val matchTimeInMillis =
                            it.getLongValue("matchTimeInMillis")
                        dateTv.text = formatDateTime(Date(matchTimeInMillis), "HH:mm")
                    } catch (e: Exception) {
                        dateTv.text = ""
                    }
                } else if (localStatus == 2) {
                    dateView.visibility = View.VISIBLE
                    dateTv.text =
                        FragmentMainBasketballPage.getStatusText(
                            this,
                            it.getIntValue("status")
                        )
                    score.setTextColor(0xFF000000.toInt())
                    try {
                        val s = it.getJSONArray("score").getString(5)
                        score.text = s.split(Regex(":"), 2)[0] + " - " + s.split(Regex(":"), 2)[1]
                    } catch (e: Exception) {
                        score.text = "0 - 0"
                    }
                } else {
                    dateView.visibility = View.VISIBLE
                    dateTv.text =
                        FragmentMainBasketballPage.getStatusText(
                            this,
                            it.getIntValue("status")
                        )
                    score.setTextColor(0xFF000000.toInt())
                    score.text = "VS"
                }
            }
        }
        // Measuring after the text and visibility changes keeps measuredWidth and measuredHeight
        // current. addMatchView relies on them for x, y and the slide-in distance.
        view.measure(0, 0)
    }

    /**
     * Fades the tapped small card out while the expanded card fades in from alpha 0. The mask
     * darkens from transparent to translucent black and the expanded clear button fades in, all
     * over 200 ms. The animate helpers are called on nullable receivers.
     */
    fun animateShowViews() {
        (FloatViewRegistry.bigView?.tag as? View).animateAlpha(0F, 200L, null)
        FloatViewRegistry.bigView?.alpha = 0f
        FloatViewRegistry.bigView.animateAlpha(1f, 200L, null)
        FloatViewRegistry.touchMaskView.animateBackgroundColor(
            Color.TRANSPARENT,
            0x44000000,
            200L,
            null
        )
        FloatViewRegistry.bigClearView?.alpha = 0f
        FloatViewRegistry.bigClearView.animateAlpha(1f, 200L, null)
    }

    /**
     * Runs every 3 seconds on the main handler. It triggers both live-score fetches, requests data
     * for every card whose tag is still null, then posts itself again. Each call posts one new
     * callback, so calling it while a loop is running starts a second loop.
     */
    fun refreshMatches() {
        refreshCounter++
        if (refreshCounter >= 1) {
            fetchFbLiveScore()
            fetchBkLiveScore()
            refreshCounter = 0
        }
        val fbMatchIdArr = JSONArray()
        val bkMatchIdArr = JSONArray()
        // 还没有比赛数据的视图需要重新请求
        FloatViewRegistry.fbViewMap.keys.forEach { key ->
            val mView = FloatViewRegistry.fbViewMap[key]
            val tag = mView?.tag
            if (tag == null) {
                fbMatchIdArr.add(key)
            }
        }
        FloatViewRegistry.bkViewMap.keys.forEach { key ->
            val mView = FloatViewRegistry.bkViewMap[key]
            val tag = mView?.tag
            if (tag == null) {
                bkMatchIdArr.add(key)
            }
        }
        // No request is made when every card already has data.
        if (isNotEmptyArray(fbMatchIdArr) || isNotEmptyArray(bkMatchIdArr)) {
            fetchMatchListFromNet(fbMatchIdArr, bkMatchIdArr)
        }
        handler.postDelayed({
            refreshMatches()
        }, 3000L)
    }

    /**
     * Reverses animateShowViews over 200 ms. The mask, the expanded card and its clear button are
     * each removed from the window when their fade ends, and the tapped small card fades back to
     * full alpha. The registry fields keep the detached views.
     */
    fun hideFloatViews() {
        FloatViewRegistry.touchMaskView?.let { maskView ->
            FloatViewRegistry.touchMaskView.animateBackgroundColor(
                0x44000000,
                Color.TRANSPARENT,
                200L,
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        try {
                            windowManager.removeView(maskView)
                        } catch (e: Exception) {
                        }
                    }
                }
            )
        }
        FloatViewRegistry.bigView?.let { bigView ->
            (bigView.tag as View).animateAlpha(1F, 200L, null)
            bigView.animateAlpha(
                0F,
                200L,
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        try {
                            windowManager.removeView(bigView)
                        } catch (e: Exception) {
                        }
                    }
                }
            )
        }
        FloatViewRegistry.bigClearView?.let { bigClearView ->
            bigClearView.animateAlpha(
                0F,
                200L,
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        try {
                            windowManager.removeView(bigClearView)
                        } catch (e: Exception) {
                        }
                    }
                }
            )
        }
    }

    /**
     * Wraps the base context in the saved language, then in a ContextThemeWrapper that copies that
     * locale configuration into any override passed in. An override configuration therefore cannot
     * replace the chosen locale. This runs before onCreate, so it reads the language straight from
     * preferences.
     */
    override fun attachBaseContext(newBase: Context) {
        val context = LocaleWrapper.wrap(newBase, SpHelper.getLanguage(newBase))
        val configuration = context.resources.configuration
        val wrappedContext = object : ContextThemeWrapper(context, 0) {
            override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
                overrideConfiguration?.setTo(configuration)
                super.applyOverrideConfiguration(overrideConfiguration)
            }
        }
        super.attachBaseContext(wrappedContext)
    }

    /**
     * Returns the first card, football before basketball, whose vertical span from lp.y to lp.y +
     * height overlaps the span from y to y + withinHeight. Horizontal position is not considered.
     */
    fun findOverlappingView(y: Double, withinHeight: Int): View? {
        for (view in FloatViewRegistry.fbViewMap.values) {
            val lp = view.layoutParams as LayoutParams
            if ((lp.y + view.measuredHeight > y) && (lp.y - y < withinHeight)) {
                return view
            }
        }
        for (view in FloatViewRegistry.bkViewMap.values) {
            val lp = view.layoutParams as LayoutParams
            if ((lp.y + view.measuredHeight > y) && (lp.y - y < withinHeight)) {
                return view
            }
        }
        return null
    }

    /**
     * Reuses the card for this id and sport if one exists; otherwise it inflates, binds and places
     * a new one. A sport type other than 0 or 1 still gets a window but is stored in neither map.
     */
    fun addMatchView(matchId: Long, sportType: Int, match: JSONObject?) {
        var view = when (sportType) {
            0 -> {
                FloatViewRegistry.fbViewMap[matchId]
            }

            1 -> {
                FloatViewRegistry.bkViewMap[matchId]
            }

            else -> null
        }
        if (view == null) {
            view = LayoutInflater.from(this).inflate(R.layout.layout_float_match, null)
            view.setOnTouchListener(matchTouchListener)
            view.tag = match
            // Binding comes before the layout params because bindMatchItem ends with measure,
            // which calcXForView and calcYForView need.
            bindMatchItem(view)
            val lp = LayoutParams().apply {
                type =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) LayoutParams.TYPE_APPLICATION_OVERLAY else LayoutParams.TYPE_SYSTEM_ALERT
                flags =
                    LayoutParams.FLAG_HARDWARE_ACCELERATED or LayoutParams.FLAG_NOT_TOUCH_MODAL or LayoutParams.FLAG_NOT_FOCUSABLE
                format = PixelFormat.RGBA_8888
                gravity = Gravity.START or Gravity.TOP
                width = LayoutParams.WRAP_CONTENT
                height = LayoutParams.WRAP_CONTENT
                x = calcXForView(view)
                // The new card is not in either map yet, so calcYForView cannot find it
                // overlapping itself.
                y = calcYForView(view)
            }
            windowManager.addView(view, lp)
            when (sportType) {
                0 -> {
                    FloatViewRegistry.fbViewMap[matchId] = view
                }

                1 -> {
                    FloatViewRegistry.bkViewMap[matchId] = view
                }
            }
            // The card starts one card width further right, which puts it past the screen edge
            // since x = screen width − width. It then slides in over 300 ms.
            view.translationX = view.measuredWidth.toFloat()
            view.animateTranslationX(0F, 300L, null)
        } else {
            // For an existing card the tag is replaced even by null, which returns it to the
            // spinner state until the fetch below completes.
            view.tag = match
            bindMatchItem(view)
        }
        // These tags give the drag-to-delete code the id and sport type, which are available here
        // even while the card's JSON tag is still null.
        view.setTag(R.id.tag_001, matchId)
        view.setTag(R.id.tag_002, sportType)

        // Without data, a network fetch starts for this id alone, with an empty array for the
        // other sport.
        if (match == null) {
            val fbMatchIdArr = JSONArray()
            if (sportType == 0) {
                fbMatchIdArr.add(matchId)
            }
            val bkMatchIdArr = JSONArray()
            if (sportType == 1) {
                bkMatchIdArr.add(matchId)
            }
            fetchMatchListFromNet(fbMatchIdArr, bkMatchIdArr)
        }
    }

    /**
     * Opens the expanded view only for a tapped card that already has match JSON. The mask,
     * expanded card and clear button are each removed if present and recreated. The mask is added
     * first, so the windows added after it stack above it.
     */
    fun showBigFloat(mMatchView: View?) {
        if (mMatchView == null || mMatchView.tag == null) {
            return
        }
        if (isRapidClick()) {
            return
        }

        FloatViewRegistry.touchMaskView?.let {
            try {
                windowManager.removeView(it)
            } catch (e: Exception) {
            }
        }
        // The mask is an empty full-screen view, and tapping it collapses everything.
        // FLAG_LAYOUT_IN_SCREEN lets it cover the whole display.
        FloatViewRegistry.touchMaskView = View(this)

        val lp_mask = LayoutParams().apply {
            type =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) LayoutParams.TYPE_APPLICATION_OVERLAY else LayoutParams.TYPE_SYSTEM_ALERT
            flags =
                LayoutParams.FLAG_HARDWARE_ACCELERATED or LayoutParams.FLAG_LAYOUT_IN_SCREEN or LayoutParams.FLAG_NOT_TOUCH_MODAL or LayoutParams.FLAG_NOT_FOCUSABLE
            format = PixelFormat.RGBA_8888
            gravity = Gravity.START or Gravity.TOP
            width = LayoutParams.MATCH_PARENT
            height = LayoutParams.MATCH_PARENT
            x = 0
            y = 0
        }
        FloatViewRegistry.touchMaskView?.setOnClickListener {
            if (isRapidClick()) {
                return@setOnClickListener
            }
            hideFloatViews()
        }
        windowManager.addView(FloatViewRegistry.touchMaskView, lp_mask)

        FloatViewRegistry.bigView?.let {
            try {
                windowManager.removeView(it)
            } catch (e: Exception) {
            }
        }
        FloatViewRegistry.bigView =
            LayoutInflater.from(this).inflate(
                R.layout.layout_float_match_big,
                null
            ) as? MyFloatRootView

        FloatViewRegistry.bigView?.let {
            it.measure(0, 0)
            val lp = LayoutParams().apply {
                type =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) LayoutParams.TYPE_APPLICATION_OVERLAY else LayoutParams.TYPE_SYSTEM_ALERT
                // Unlike the other windows this one lacks FLAG_NOT_FOCUSABLE, so it can take key
                // focus; the callback given to setKeyEvent collapses the overlays.
                // FLAG_WATCH_OUTSIDE_TOUCH delivers outside touches to it as ACTION_OUTSIDE.
                flags =
                    LayoutParams.FLAG_HARDWARE_ACCELERATED or LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or LayoutParams.FLAG_NOT_TOUCH_MODAL
                format = PixelFormat.RGBA_8888
                gravity = Gravity.CENTER
                width = LayoutParams.MATCH_PARENT
                height = LayoutParams.WRAP_CONTENT
                x = (getScreenWidth() - it.measuredWidth) / 2
                // With centre gravity, y is an offset from the centred position, so -100 moves the
                // card 100 px off centre.
                y = -100
            }
            it.findViewById<View>(R.id.itemMain).setOnClickListener {
                if (isRapidClick()) {
                    return@setOnClickListener
                }
                hideFloatViews()
            }
            it.setKeyEvent {
                hideFloatViews()
            }
            windowManager.addView(it, lp)
        }

        FloatViewRegistry.bigClearView?.let {
            try {
                windowManager.removeView(it)
            } catch (e: Exception) {
            }
        }
        FloatViewRegistry.bigClearView = LayoutInflater.from(this).inflate(
            R.layout.layout_float_match_clear,
            null,
        )
        FloatViewRegistry.bigClearView?.let {
            it.measure(0, 0)
            val lp = LayoutParams().apply {
                type =
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) LayoutParams.TYPE_SYSTEM_ALERT else LayoutParams.TYPE_APPLICATION_OVERLAY
                flags =
                    LayoutParams.FLAG_HARDWARE_ACCELERATED or LayoutParams.FLAG_NOT_TOUCH_MODAL or LayoutParams.FLAG_NOT_FOCUSABLE
                format = PixelFormat.RGBA_8888
                gravity = Gravity.START or Gravity.TOP
                width = LayoutParams.WRAP_CONTENT
                height = LayoutParams.WRAP_CONTENT
                x = (getScreenWidth() - it.measuredWidth) / 2
                // Same spot as the small clear button: horizontally centred, with its top 1.5
                // heights above the bottom.
                y = (getScreenHeight() - it.measuredHeight * 1.5).toInt()
            }
            // Tapping the expanded clear button collapses the overlays and deletes the shown
            // match. The id comes from the JSON tag, which the guard at the top required when the
            // view opened.
            it.setOnClickListener {
                if (isRapidClick()) {
                    return@setOnClickListener
                }
                hideFloatViews()
                val match = mMatchView.tag as JSONObject
                val matchId: Long = match.getLongValue("matchId")
                val sportType: Int = match.getIntValue("sportType")
                broadcastMatchRemoval(this, getMatch(matchId, sportType))
            }
            windowManager.addView(it, lp)
        }
        // fillBigMatchView finds the match through this tag, so the tag must be set before the
        // fill call.
        FloatViewRegistry.bigView?.tag = mMatchView
        fillBigMatchView()
        animateShowViews()
    }

    /**
     * Reads every followed match on the IO dispatcher, ordered by sortIndex, and splits the ids by
     * type. It then makes one fetchMatchListFromNet call when any ids exist. Uncaught errors go to
     * the shared handler from MainActivity.
     */
    fun loadMatchesFromDb() {
        GlobalScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val fbMatchIdArr = JSONArray()
            val bkMatchIdArr = JSONArray()
            // The arrays are filled inside the IO block and read only after await, so the
            // coroutines never touch them at the same time.
            val db = async(Dispatchers.IO) {
                for (match in queryMatches(null)) {
                    when (match.type) {
                        0 -> {
                            fbMatchIdArr.add(match.matchId)
                        }
                        1 -> {
                            bkMatchIdArr.add(match.matchId)
                        }
                    }
                }
            }
            db.await()
            ToastUtils.log("悬浮足球比赛数：${fbMatchIdArr.size}")
            ToastUtils.log("悬浮篮球比赛数：${bkMatchIdArr.size}")
            if (fbMatchIdArr.isNotEmpty() || bkMatchIdArr.isNotEmpty()) {
                fetchMatchListFromNet(fbMatchIdArr, bkMatchIdArr)
            }
        }
    }

    /**
     * Delegates to addMatchesFromNet with this service as the context; either sport's array may be
     * null.
     */
    fun updateMatchList(fbMatchArray: JSONArray?, bkMatchArray: JSONArray?) = addMatchesFromNet(fbMatchArray, bkMatchArray, this)

    /**
     * Runs getMatchListFromNet, then rebinds on the main thread every card whose id is in the
     * arrays. Ids that are not Long, or that have no card, are skipped.
     */
    fun fetchMatchListFromNet(fbArray: JSONArray, bkArray: JSONArray) {
        GlobalScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            getMatchListFromNet(fbArray, bkArray)
            withContext(Dispatchers.Main) {
                fbArray.forEach { id ->
                    (id as? Long)?.let { FloatViewRegistry.fbViewMap[it] }?.let { bindMatchItem(it) }
                }
                bkArray.forEach { id ->
                    (id as? Long)?.let { FloatViewRegistry.bkViewMap[it] }?.let { bindMatchItem(it) }
                }
            }
        }
    }

    /**
     * The live-score call runs on the IO dispatcher. The rebind of all basketball cards and the
     * expanded card runs on the main thread because it touches views.
     */
    fun fetchBkLiveScore() {
        GlobalScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val d = async(Dispatchers.IO) {
                fetchBkMatchLiveScores(this@FloatService)
            }
            // The full rebind runs only when the live scores updated at least one basketball
            // card; it also refreshes the expanded view.
            if (d.await()) {
                withContext(Dispatchers.Main) {
                    FloatViewRegistry.bkViewMap.values.forEach { bindMatchItem(it) }
                    fillBigMatchView()
                }
            }
        }
    }

    /**
     * Football counterpart of fetchBkLiveScore: all football cards and the expanded card are
     * rebound only when the fetch returns true.
     */
    fun fetchFbLiveScore() {
        GlobalScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val d = async(Dispatchers.IO) {
                fetchFbMatchLiveScores(this@FloatService)
            }
            if (d.await()) {
                withContext(Dispatchers.Main) {
                    FloatViewRegistry.fbViewMap.values.forEach { bindMatchItem(it) }
                    fillBigMatchView()
                }
            }
        }
    }

    companion object {

        @JvmStatic
        fun startService(context: Context) {
            try {
                val intent = Intent(context, FloatService::class.java)
                context.startService(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic fun findMatch(matchId: Long?, sportType: Int) = getMatch(matchId, sportType)
        @JvmStatic fun addMatch(context: Context, matchId: Long?, sportType: Int) = saveAndShowMatch(context, matchId, sportType)
        @JvmStatic fun removeMatch(context: Context, match: FloatMatch?) = broadcastMatchRemoval(context, match)
        fun showMatchView(service: FloatService, matchId: Long, sportType: Int, match: JSONObject?) = service.addMatchView(matchId, sportType, match)
        fun refreshMatchItem(service: FloatService, view: View) = service.bindMatchItem(view)
        fun bindBigViewStatic(service: FloatService) = service.fillBigMatchView()
        fun getWindowManager(service: FloatService) = service.windowManager

        @JvmStatic
        fun getMatch(matchId: Long?, sportType: Int): FloatMatch? {
            return if (matchId == null) {
                null
            } else {
                MyApp.findFloatMatch(matchId, sportType)
            }
        }

        /**
         * A null type selects every row whose type is not null. Either way, rows come back in
         * ascending sortIndex order.
         */
        fun queryMatches(type: Int?): MutableList<FloatMatch> {
            return MyApp.app.daoSession.floatMatchDao.queryBuilder()
                .where(if (type == null) FloatMatchDao.Properties.Type.isNotNull() else FloatMatchDao.Properties.Type.eq(type))
                .orderAsc(FloatMatchDao.Properties.SortIndex)
                .list()
        }

        @JvmStatic
        fun broadcastMatchRemoval(context: Context, match: FloatMatch?) {
            match?.let {
                MyApp.app.daoSession.floatMatchDao.deleteByKey(it._id)
                val intent = Intent("ACTION_ON_MATCH_FLOAT_STATUS_CHANGED")
                intent.putExtra("matchId", it.matchId)
                intent.putExtra("sportType", it.type)
                intent.putExtra("floatStatus", 0)
                LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent)
            }
        }

        @JvmStatic
        fun saveAndShowMatch(context: Context, matchId: Long?, sportType: Int) {
            matchId?.let {
                val mFloatMatch = FloatMatch()
                mFloatMatch.userId = BaseActivity.getUserId(MyApp.app)
                mFloatMatch.floatTime = System.currentTimeMillis()
                mFloatMatch.matchId = it
                mFloatMatch.type = sportType
                // 新加入的比赛排在同类比赛最后
                val lastFloatMatch = MyApp.app.daoSession.floatMatchDao.queryBuilder()
                    .where(FloatMatchDao.Properties.Type.eq(mFloatMatch.type))
                    .orderDesc(FloatMatchDao.Properties.SortIndex).limit(1).unique()
                // Example: football rows with sortIndex 0, 1 and 4 give the new row 5; with no
                // football rows it gets 0.
                lastFloatMatch?.let {
                    mFloatMatch.sortIndex = it.sortIndex + 1
                } ?: let {
                    mFloatMatch.sortIndex = 0L
                }
                MyApp.app.daoSession.floatMatchDao.insert(mFloatMatch)
                val intent = Intent("ACTION_ON_MATCH_FLOAT_STATUS_CHANGED")
                intent.putExtra("matchId", it)
                intent.putExtra("sportType", sportType)
                intent.putExtra("floatStatus", 1)
                LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent)
            }
            startService(context)
        }

    }

}
