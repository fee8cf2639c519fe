/*
 * Runs the app's main screen: a five-tab bottom bar whose pages are fragments, plus a companion of
 * shared helpers that other screens call. Most companion network helpers start from
 * createCommonForNet's field set. They then either post through the blocking put inside an IO
 * coroutine or enqueue an HttpClient call with a callback. The activity shows one page at a time
 * through setFragment, uses the page index string as the fragment tag, and tracks the visible page
 * in currentIndex. Other screens steer it with LocalBroadcastManager actions handled by
 * localReceiver, which is registered in onCreate and removed in onDestroy. Startup continues
 * through onActivityResult request codes 1 to 3 for the version, first-open and advertising
 * screens.
 */
package com.app.alescore

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.MainThread
import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.ActMainBinding
import com.app.alescore.fragment.BaseFragment
import com.app.alescore.fragment.FragmentColor
import com.app.alescore.fragment.FragmentExplore
import com.app.alescore.fragment.FragmentLiveMatch
import com.app.alescore.fragment.FragmentMainMatch
import com.app.alescore.fragment.FragmentMainMy
import com.app.alescore.fragment.FragmentMainNews
import com.app.alescore.fragment.LazyFragment
import com.app.alescore.fragment.StartPageFragment
import com.app.alescore.service.FMService
import com.app.alescore.service.FloatService
import com.app.alescore.util.AdManagerUtils
import com.app.alescore.util.App
import com.app.alescore.util.CollectManager
import com.app.alescore.util.Net
import com.bumptech.glide.Glide
import com.dxvs.android.R
import com.gyf.immersionbar.ImmersionBar
import com.igexin.sdk.PushManager
import com.igexin.sdk.Tag
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.analytics.MobclickAgent

import java.security.MessageDigest
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashSet
import java.util.Locale
import java.util.TimeZone

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.Base64Encoder
import unnamed.BetManager
import unnamed.DeviceUtils
import unnamed.EventBus
import unnamed.HttpCall
import unnamed.HttpCallback
import unnamed.HttpClient
import unnamed.JsonCallback
import unnamed.HttpError
import unnamed.JsonObject
import unnamed.SpHelper
import unnamed.ToastUtils

/**
 * Also listens on EventBus for MyApp.tokenErrorAction, so a rejected token anywhere in the app can
 * force a logout from here.
 */
class MainActivity : DataBindingActivity<ActMainBinding>(), EventBus.EventListener {

    /**
     * Static helpers shared across the app: time and odds formatting, the common request fields,
     * fire-and-forget network calls, in-app link routing, and the broadcasts that drive this
     * activity. Helpers taking a BaseActivity launch in its lifecycleScope, so their callbacks
     * only run while that activity's scope is active. Helpers using GlobalScope run on
     * Dispatchers.Default and are not tied to any screen.
     */
    companion object {
        const val ACTION_CHANGE_L = "ACTION_CHANGE_L"
        const val ACTION_CHANGE_SERVER_ADDRESS = "ACTION_CHANGE_SERVER_ADDRESS"
        const val ACTION_ON_TASK_FINISH = "ACTION_ON_TASK_FINISH"
        const val ACTION_SHOW_BOTTOM_REFRESH = "ACTION_SHOW_BOTTOM_REFRESH"
        const val ACTION_SHOW_PAGE = "ACTION_SHOW_PAGE"
        const val CHAT_VIP_POPUP_SHOW_TIME = 3000L
        const val GOAL_POPUP_SHOW_TIME = 10000L
        /**
         * Read and incremented by one in each onCreate, so it counts how many times this activity
         * has been created, not how many times the process started.
         */
        private const val KEY_APP_LAUNCH_COUNT = "appLaunchCount"
        /**
         * Stored as a long from 0 to 4 and read in onCreate when the launch intent names no page;
         * any other stored value, including the missing default of -1, opens PAGE_EXPLORE.
         */
        const val KEY_MAIN_DEFAULT_PAGE = "MAIN_DEFAULT_PAGE"

        /**
         * Each page index also serves as the fragment tag (index.toString()) and selects a pair of
         * tab icon entries in mainTabResult (2 * index unselected, 2 * index + 1 selected).
         */
        const val PAGE_HOME = 0
        const val PAGE_LIVE = 1
        const val PAGE_EXPLORE = 2
        const val PAGE_NEWS = 3
        const val PAGE_USER = 4

        private val LANG_CODE_ARRAY = arrayOf("", "")

        /**
         * Installed on every coroutine launched in this file. An exception thrown inside an async
         * block is rethrown at await and reaches this handler through the launch, so a failed
         * request only prints a stack trace and does not crash the app.
         */
        @JvmField
        val DEFAULT_SCOPE_ERROR_HANDLER = CoroutineExceptionHandler { _, e ->
            e.printStackTrace()
        }

        @JvmField
        var onLoginSuccess: (() -> Unit)? = null

        fun getLangCodeArray() = LANG_CODE_ARRAY

        fun resolveLangName(lang: String): String {
            var name = lang
            if (name == "") {
                name = MyApp.app.getString(R.string.static_zh)
            } else if (name == "") {
                name = MyApp.app.getString(R.string.static_zht)
            }
            return name
        }

        /**
         * Measures the age as now minus timestamp and picks the largest unit. Example: 90 minutes
         * ago gives 5,400,000 ms, which is at least one hour, so hours = 5,400,000 / 3,600,000 = 1
         * and the single-hour string is used. Exactly 7 days (604,800,000 ms) is not above the
         * week limit, so it still reads as 7 days ago. A future timestamp gives a negative age and
         * falls through to just_now.
         */
        @JvmStatic
        fun getFormatPublishTime(context: Context, timestamp: Long): String {
            val now = System.currentTimeMillis()
            val time = now - timestamp

            return when {
                // Older than seven days shows an absolute date in the date_format_2 pattern
                // instead of a relative phrase.
                time > 604800000 -> {
                    val date = Date(timestamp)
                    AppUtils.formatDateTime(
                        date,
                        context.resources.getString(R.string.date_format_2)
                    )
                }

                time >= 86400000 -> {
                    // Integer division truncates, so 2.9 days (250,560,000 ms) becomes days = 2
                    // and the plural day string formatted with 2.
                    val days = time / 86400000
                    if (days == 1L) {
                        context.resources.getString(R.string.a_day_ago)
                    } else {
                        context.resources.getString(R.string.x_day_ago).format(days)
                    }
                }

                time >= 3600000 -> {
                    val hours = time / 3600000
                    if (hours == 1L) {
                        context.resources.getString(R.string.a_hour_ago)
                    } else {
                        context.resources.getString(R.string.x_hour_ago).format(hours)
                    }
                }

                time >= 60000 -> {
                    val minutes = time / 60000
                    if (minutes == 1L) {
                        context.resources.getString(R.string.a_min_ago)
                    } else {
                        context.resources.getString(R.string.x_min_ago).format(minutes)
                    }
                }

                else -> {
                    context.resources.getString(R.string.just_now)
                }
            }
        }

        /**
         * Uses Calendar.getInstance, so the weekday follows the device's default time zone, not
         * the zone the timestamp was produced in.
         */
        fun getWeekdayName(context: Context, timestamp: Long): String {
            val calendar = Calendar.getInstance().apply { timeInMillis = timestamp }
            return when (calendar.get(Calendar.DAY_OF_WEEK)) {
                Calendar.SUNDAY -> context.getString(R.string.sunday)
                Calendar.MONDAY -> context.getString(R.string.monday)
                Calendar.TUESDAY -> context.getString(R.string.tuesday)
                Calendar.WEDNESDAY -> context.getString(R.string.wednesday)
                Calendar.THURSDAY -> context.getString(R.string.thursday)
                Calendar.FRIDAY -> context.getString(R.string.friday)
                Calendar.SATURDAY -> context.getString(R.string.saturday)
                else -> ""
            }
        }

        /**
         * Expects the zero-based Calendar.MONTH value (0 is January, 11 is December); anything
         * outside 0..11 returns an empty string.
         */
        fun getMonthName(context: Context, month: Int): String {
            return when (month) {
                0 -> context.getString(R.string.jannuary)
                1 -> context.getString(R.string.febbruary)
                2 -> context.getString(R.string.march)
                3 -> context.getString(R.string.april)
                4 -> context.getString(R.string.may)
                5 -> context.getString(R.string.june)
                6 -> context.getString(R.string.july)
                7 -> context.getString(R.string.august)
                8 -> context.getString(R.string.september)
                9 -> context.getString(R.string.october)
                10 -> context.getString(R.string.november)
                11 -> context.getString(R.string.december)
                else -> ""
            }
        }

        /**
         * Builds the weekday, month name and day-of-month from the timestamp, fills them into the
         * full_date_format resource, and then may prefix a today, yesterday or tomorrow label
         * relative to the current time.
         */
        @JvmStatic
        fun getFullTimeString(context: Context, timestamp: Long): String {
            val now = Calendar.getInstance()
            val cal = Calendar.getInstance().apply { timeInMillis = timestamp }

            val week = getWeekdayName(context, timestamp)
            val month = getMonthName(context, cal.get(Calendar.MONTH))
            val day = cal.get(Calendar.DAY_OF_MONTH).toString()

            val format = context.getString(R.string.full_date_format)
            var timeText = format.replace("", week).replace("", month).replace("", day)

            // The today label is added only when AppUtils.compareDay returns 0 for the two
            // calendars; otherwise the yesterday and tomorrow checks run in that order, and dates
            // further away keep the plain text.
            when (AppUtils.compareDay(cal, now)) {
                0 -> {
                    timeText = "${context.getString(R.string.today_calendar)}, $timeText"
                }

                else -> {
                    if (AppUtils.isYesterday(cal, now)) {
                        timeText = "${context.getString(R.string.yesterday)}, $timeText"
                    } else if (AppUtils.isTomorrow(cal, now)) {
                        timeText = "${context.getString(R.string.tomorrow)}, $timeText"
                    }
                }
            }

            return timeText
        }

        /**
         * Converts raw odds into the style chosen by SpHelper.getOddsType. Handicap values and
         * most odds are passed through; only non-handicap odds are reshaped, except in style 4,
         * which also converts handicap values.
         */
        @JvmStatic
        fun getShowOdds(
            context: Context,
            odds: Double,
            isHandicap: Boolean,
            isGoalLine: Boolean
        ): Double {
            // Goal-line figures that are not handicap lines are never converted, whatever the
            // style.
            if (!isHandicap && isGoalLine) return odds
            return when (SpHelper.getOddsType(context)) {
                // Style 0: non-handicap odds above 1 become -1 / odds, so 1.25 becomes -0.8; odds
                // of 1 or below are kept as they are.
                0 -> {
                    if (isHandicap) {
                        odds
                    } else if (odds > 1) {
                        -1 / odds
                    } else {
                        odds
                    }
                }

                // Style 2 is the mirror case: non-handicap odds below 1 become -1 / odds, so 0.8
                // becomes -1.25. Zero is caught first, because -1 / 0.0 would give -Infinity.
                2 -> {
                    if (isHandicap) {
                        odds
                    } else if (odds == 0.0) {
                        odds
                    } else if (odds < 1) {
                        -1 / odds
                    } else {
                        odds
                    }
                }

                // Style 3 adds one to non-handicap odds, so 0.9 becomes 1.9; handicap values are
                // unchanged.
                3 -> {
                    if (isHandicap) {
                        odds
                    } else {
                        odds + 1
                    }
                }

                // Style 4 scales to hundreds. For handicap, odds 1.8 gives value 0.8, which is
                // below 1, so -1 / 0.8 * 100 = -125. Odds 2.5 gives 1.5 * 100 = 150. Non-handicap
                // odds 0.5 give -2 * 100 = -200. A zero value or zero odds is returned as 0 to
                // avoid dividing by zero.
                4 -> {
                    if (isHandicap) {
                        val value = odds - 1
                        if (value == 0.0) {
                            value
                        } else {
                            (if (value < 1) -1 / value else value) * 100
                        }
                    } else if (odds == 0.0) {
                        odds
                    } else {
                        (if (odds < 1) -1 / odds else odds) * 100
                    }
                }

                else -> {
                    odds
                }
            }
        }

        /**
         * Formats getShowOdds' result for display, passing playType == 1 as the handicap flag.
         * DecimalFormatSymbols(Locale.US) keeps '.' as the decimal separator on every device
         * language.
         */
        @JvmStatic
        fun getShowOddsString(
            context: Context,
            odds: Double,
            playType: Int,
            isGoalLine: Boolean = false
        ): String {
            val sym = DecimalFormatSymbols(Locale.US)
            // When playType is not 1 and isGoalLine is set, getShowOdds returns the odds
            // unchanged. They are printed with up to two decimals, and playType 0 adds a '+' to
            // positive values: 2.5 gives "+2.5" and 2.0 gives "+2".
            if (playType != 1 && isGoalLine) {
                val decimalFormat = DecimalFormat("0.##", sym)
                val value = getShowOdds(context, odds, playType == 1, isGoalLine = isGoalLine)
                return if (playType == 0 && value > 0) {
                    "+${decimalFormat.format(value)}"
                } else {
                    decimalFormat.format(value)
                }
            } else {
                // Style 4 values are whole hundreds such as -125.0, so the "#" pattern prints
                // "-125". Every other style uses two fixed decimals, so -0.8 prints "-0.80".
                return if (SpHelper.getOddsType(context) == 4) {
                    DecimalFormat("#", sym).format(
                        getShowOdds(
                            context,
                            odds,
                            playType == 1,
                            isGoalLine = isGoalLine
                        )
                    )
                } else {
                    DecimalFormat("0.00", sym).format(
                        getShowOdds(
                            context,
                            odds,
                            playType == 1,
                            isGoalLine = isGoalLine
                        )
                    )
                }
            }
        }

        /**
         * Divides by one million and keeps two decimals: 12,500,000 with currency "€" gives
         * "12.50M€". A null currency leaves just "12.50M".
         */
        @JvmStatic
        fun getShenJiaText(context: Context, shenJia: Double, currency: String?): String {
            val sym = DecimalFormatSymbols(Locale.US)
            val shenJiaM = DecimalFormat("0.00", sym).format(shenJia / 1000000)
            return "${shenJiaM}M${currency ?: ""}"
        }

        /**
         * Picks a sound from the saved goal-sound setting, or from playFlag when one is given.
         * Types 1 to 3 choose their own raw resource and any other value falls back to the last
         * one. Returns at once when AppUtils.isFastClick(200) reports true, which keeps goal
         * events that arrive close together from stacking sounds.
         */
        @JvmStatic
        @Throws(Exception::class)
        fun playerGoalSound(context: Context?, playFlag: Int?) {
            if (AppUtils.isFastClick(200)) {
                return
            }
            // A non-null playFlag overrides the saved setting, so a settings preview can play a
            // specific sound without storing it.
            var soundType = SpHelper.getGoalSoundType(context)
            if (playFlag != null) {
                soundType = playFlag
            }
            val mp = when (soundType) {
                1 -> MediaPlayer.create(context, R.raw.huanhu)
                2 -> MediaPlayer.create(context, R.raw.shengji)
                3 -> MediaPlayer.create(context, R.raw.faxian)
                else -> MediaPlayer.create(context, R.raw.duigou)
            }
            mp.isLooping = false
            // The player releases itself in its completion listener, so nothing keeps a reference
            // to it after this method returns.
            mp.setOnPreparedListener { mp.start() }
            mp.setOnCompletionListener { mp.release() }
        }

        /**
         * Builds an explicit MainActivity intent whose page extras are read by onCreate on a fresh
         * start, or by onNewIntent when the activity is already on top.
         */
        fun createPageIntent(
            context: Context,
            page: Int? = null,
            nextPage: Int? = null,
            thirdPage: Int? = null
        ): Intent {
            return Intent(context, MainActivity::class.java).apply {
                putExtra("page", page)
                putExtra("nextPage", nextPage)
                putExtra("thirdPage", thirdPage)
            }
        }

        /**
         * Switches the visible tab of a running MainActivity by broadcasting ACTION_SHOW_PAGE;
         * localReceiver forwards the three values to setFragment. All three extras are always
         * written, so the receiver's fallback of 0 is never used, and -1 for nextPage or thirdPage
         * reaches the fragment factories as is.
         */
        @JvmStatic
        fun showPage(
            activity: BaseActivity,
            page: Int = -1,
            nextPage: Int = -1,
            thirdPage: Int = -1
        ) {
            val intent = Intent(ACTION_SHOW_PAGE)
            intent.putExtra("page", page)
            intent.putExtra("nextPage", nextPage)
            intent.putExtra("thirdPage", thirdPage)
            // sendBroadcastSync runs the matching receiver before this call returns, so the tab
            // has already changed when showPage returns. If no MainActivity has its receiver
            // registered, the broadcast has no effect.
            LocalBroadcastManager.getInstance(activity).sendBroadcastSync(intent)
        }

        /**
         * Returns a fresh object per call, so each request carries its own timestamp and the
         * verifyStr derived from it. Callers add their own keys on top before sending it as the
         * request body.
         */
        @JvmStatic
        fun createCommonForNet(context: Context, apiName: String?): JsonObject {
            val timestamp = System.currentTimeMillis()
            return JsonObject().apply {
                put("platform", 52)
                put("timestamp", timestamp)
                // The digest covers apiName, the platform number 52 and the same timestamp sent
                // alongside it. For apiName "getMemberInfo" and timestamp 1000, the hashed text is
                // "getMemberInfo521000"; a null apiName is concatenated as the text "null".
                put("verifyStr", AppUtils.md5(apiName + "52" + timestamp))
                put("uniqueNo", DeviceUtils.getUniqueId(context))
                put("channel", 520101)
                put("channelName", "default")
                put("", "3.6.7")
                // The token comes from BaseActivity.getTokenFor, so logged-out requests carry
                // whatever that returns for no user.
                put("token", BaseActivity.getTokenFor(context))
                put("lang", SpHelper.getLanguage(context))
                put("", SpHelper.getString(context, ApiUrls.AREA_CODE))
                // Sends the short display name of the device's default time zone, without daylight
                // saving.
                put("timeZone", TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT))
                put("apiName", apiName)
                put("versionFlag", 0)
            }
        }

        /**
         * Enqueues getMemberInfo with the common fields plus the app signature hash.
         * UserInfoCallback only invokes function on success; on failure it just logs, so function
         * is never called in that case.
         */
        @JvmStatic
        fun getUserInfoFromNet(context: Context, function: (() -> Unit)? = null) {
            val common = createCommonForNet(context, "getMemberInfo")
            // Writes the same channel value createCommonForNet already set, so the field is
            // unchanged.
            common.put("channel", 520101)
            common.put("", "default")
            // getSignatureHash returns an empty string if the package info cannot be read, and
            // that empty value is sent as is.
            common.put("hashKey", getSignatureHash(context))
            HttpClient.newRequest().url(ApiUrls.BASE_API).body(common.toJSONString())
                .build().enqueue(UserInfoCallback(context, function))
        }

        /**
         * Runs put on the IO dispatcher and discards its reply. function runs after await whether
         * the request succeeded or put returned null, so callers cannot tell the two apart.
         */
        @JvmStatic
        fun getUserSettingFromNet(activity: BaseActivity, function: (() -> Unit)? = null) {
            activity.lifecycleScope.launch(DEFAULT_SCOPE_ERROR_HANDLER) {
                val d = async(Dispatchers.IO) {
                    put(
                        activity,
                        ApiUrls.BASE_API,
                        createCommonForNet(activity, "getUserSetting"),
                        "getUserSetting",
                        null
                    )
                }
                d.await()
                function?.invoke()
            }
        }

        /**
         * Routes a link payload to a screen by its "link" name; names not listed do nothing.
         * AppUtils.beforeInnerStart runs first, even when jo is null or has no link.
         */
        @JvmStatic
        fun doInnerStart(activity: BaseActivity, jo: JSONObject?) {
            AppUtils.beforeInnerStart()
            if (jo == null) {
                return
            }
            val link = jo.getString("link") ?: return
            // Entries that open a specific item first require a non-empty linkId and otherwise do
            // nothing. The last integer passed to FBMatchInfoActivity or BKMatchInfoActivity
            // selects the page shown there: "ft-match-saikuang" passes 0, "ft-match-peilu" 3,
            // "ftMatchDetailPlan" 7 and "ftMatchDetailIntelligence" 8.
            when (link) {
                "expertPackage" -> ExpertPackageActivity.startActivity(activity)
                "modelInfo" -> if (AppUtils.isNotEmpty(jo.getString("linkId"))) {
                    ExploreModelInfoActivity.startActivity(activity, jo.getIntValue("linkId"))
                }
                "exploreModel" -> App.openExploreModel(activity)
                "ft-match-peilu" -> if (AppUtils.isNotEmpty(jo.getString("linkId"))) {
                    FBMatchInfoActivity.startActivity(activity, jo.getLongValue("linkId"), false, 3)
                }
                "bk-match-zhenrong" -> if (AppUtils.isNotEmpty(jo.getString("linkId"))) {
                    BKMatchInfoActivity.startActivity(activity, jo.getLongValue("linkId"), false, 4)
                }
                "" -> {
                    startActivity(activity)
                    showPage(activity, 1, 0)
                }
                "bk-league-match" -> if (AppUtils.isNotEmpty(jo.getString("linkId"))) {
                    BKLeagueMatchListActivity.startActivity(
                        activity, jo.getLongValue("linkId"), null, null, System.currentTimeMillis()
                    )
                }
                "bk-match-peilu" -> if (AppUtils.isNotEmpty(jo.getString("linkId"))) {
                    BKMatchInfoActivity.startActivity(activity, jo.getLongValue("linkId"), false, 3)
                }
                "gm-jinbi" -> CoinCenterActivity.startActivity(activity)
                "myCoupon" -> {
                    // myCoupon, myModel and myPackage need a logged-in user; without one the login
                    // screen opens and the target screen is not queued behind it.
                    if (activity.currentUser == null) {
                        LoginActivity.startActivity(activity)
                        return
                    }
                    MyCouponActivity.startActivity(activity)
                }
                "fx-shaixuan" -> ExploreFilterActivity.startActivity(activity)
                "ftMatchDetailPlan" -> if (AppUtils.isNotEmpty(jo.getString("linkId"))) {
                    FBMatchInfoActivity.startActivity(activity, jo.getLongValue("linkId"), false, 7)
                }
                "" -> if (AppUtils.isNotEmpty(jo.getString("linkId"))) {
                    ExploreHomeActivity.startActivity(activity, jo.getLongValue("linkId"))
                }
                "ft-match-zhenrong" -> if (AppUtils.isNotEmpty(jo.getString("linkId"))) {
                    FBMatchInfoActivity.startActivity(activity, jo.getLongValue("linkId"), false, 4)
                }
                "ftMatchDetailIntelligence" -> if (AppUtils.isNotEmpty(jo.getString("linkId"))) {
                    FBMatchInfoActivity.startActivity(activity, jo.getLongValue("linkId"), false, 8)
                }
                "fx-fangan" -> {
                    // Starts MainActivity and then switches it to PAGE_EXPLORE with nextPage 0
                    // through the synchronous page broadcast.
                    startActivity(activity)
                    showPage(activity, 2, 0)
                }
                "systemNotice" -> if (AppUtils.isNotEmpty(jo.getString("linkId"))) {
                    val linkId = jo.getLongValue("linkId")
                    MyExplorerMessageInfoActivity.startActivity(activity, linkId)
                }
                "fx-yuce" -> ExplorePredictionActivity.startActivity(activity)
                "barInfo" -> if (AppUtils.isNotEmpty(jo.getString("linkId"))) {
                    BarInfoActivity.startActivity(activity, jo.getString("linkId"))
                }
                "ft-league-match" -> if (AppUtils.isNotEmpty(jo.getString("linkId"))) {
                    FBLeagueMatchListActivity.startActivity(
                        activity, jo.getLongValue("linkId"), null, null, System.currentTimeMillis()
                    )
                }
                "zj-yuce-xiangqing" -> if (AppUtils.isNotEmpty(jo.getString("linkId"))) {
                    ExploreDetailsActivity.startActivity(activity, jo.getLongValue("linkId"))
                }
                "ft-match-liaotianshi" -> if (AppUtils.isNotEmpty(jo.getString("linkId"))) {
                    FBMatchInfoActivity.startActivity(activity, jo.getLongValue("linkId"), false, 1)
                }
                "ft-match-fexi" -> if (AppUtils.isNotEmpty(jo.getString("linkId"))) {
                    FBMatchInfoActivity.startActivity(activity, jo.getLongValue("linkId"), false, 2)
                }
                "bk-match-fexi" -> if (AppUtils.isNotEmpty(jo.getString("linkId"))) {
                    BKMatchInfoActivity.startActivity(activity, jo.getLongValue("linkId"), false, 2)
                }
                "gm-vip-dingyue" -> VipCenterActivity.startActivity(activity)
                "bk-match-liaotianshi" -> if (AppUtils.isNotEmpty(jo.getString("linkId"))) {
                    BKMatchInfoActivity.startActivity(activity, jo.getLongValue("linkId"), false, 1)
                }
                "ft-jifenbang" -> if (AppUtils.isNotEmpty(jo.getString("linkId"))) {
                    val linkId = jo.getLongValue("linkId")
                    FootballLeagueInfoActivity.startActivity(activity, linkId, null, null, 0)
                }
                "fbCalculator" -> LotteryCalculatorActivity.startActivity(activity)
                "zj-fangan-xiangqing" -> if (AppUtils.isNotEmpty(jo.getString("linkId"))) {
                    // linkId holds two numbers separated by a comma: "123,456" opens member 123
                    // with plan 456. A missing second part or a non-numeric value throws inside
                    // the try, and nothing opens.
                    try {
                        val memberId = jo.getString("linkId").split(",")[0]
                        val planId = jo.getString("linkId").split(",")[1]
                        ExploreProDetailsActivity.startActivity(activity, memberId.toLong(), planId.toLong())
                    } catch (e: Exception) {
                    }
                }
                "bk-match-saikuang" -> if (AppUtils.isNotEmpty(jo.getString("linkId"))) {
                    BKMatchInfoActivity.startActivity(activity, jo.getLongValue("linkId"), false, 0)
                }
                "winPlan" -> WinPlanActivity.startActivity(activity)
                "newsInfo" -> if (AppUtils.isNotEmpty(jo.getString("linkId"))) {
                    NewsInfoActivity.startActivity(activity, jo.getString("linkId"))
                }
                "myModel" -> {
                    if (activity.currentUser == null) {
                        LoginActivity.startActivity(activity)
                        return
                    }
                    MyModelActivity.startActivity(activity)
                }
                "myPackage" -> {
                    if (activity.currentUser == null) {
                        LoginActivity.startActivity(activity)
                        return
                    }
                    MyPackageActivity.startActivity(activity)
                }
                "fbTrendMap" -> TrendChartActivity.startActivity(activity)
                "ft-match-saikuang" -> if (AppUtils.isNotEmpty(jo.getString("linkId"))) {
                    FBMatchInfoActivity.startActivity(activity, jo.getLongValue("linkId"), false, 0)
                }
                "exclusiveIntelligence" -> ExclusiveGenActivity.startActivity(activity)
            }
        }

        /**
         * Shows the goal settings tip only once: the flag reads as true until the first call
         * stores false.
         */
        fun showGoalPopup(
            context: Context,
            goalRootView: FrameLayout,
            onViewCreated: (View) -> Unit
        ) {
            val KEY = "isFirstShowGoal"
            val hasShow = SpHelper.getBoolean(
                context,
                KEY,
                true
            )
            if (hasShow) {
                SpHelper.putBoolean(
                    context, KEY, false
                )
                // Inflated with attachToRoot false, so the view is not added to goalRootView here;
                // onViewCreated decides where it goes. Tapping its itemMain opens
                // MatchSettingActivity with argument 0.
                val goalTipsView = LayoutInflater.from(context).inflate(
                    R.layout.layout_goal_popup_setting,
                    goalRootView,
                    false
                )
                val itemMain = goalTipsView.findViewById<View>(R.id.itemMain)!!
                itemMain.setOnClickListener {
                    MatchSettingActivity.startActivity(context, 0)
                }
                onViewCreated.invoke(
                    goalTipsView
                )
            }
        }

        fun createNotificationChannel(context: Context) {
        }

        /**
         * Routes a banner by linkType: 1 goes through doInnerStart's link names, 2 opens the link
         * in WebViewActivity, and 3 hands it to any app that accepts a VIEW intent. Other values,
         * or an empty link for types 2 and 3, do nothing.
         */
        @JvmStatic
        fun onAdvertiseClick(activity: BaseActivity, bannerData: JSONObject?) {
            if (bannerData == null) {
                return
            }
            if (bannerData.getIntValue("linkType") == 1) {
                doInnerStart(activity, bannerData)
            } else if (bannerData.getIntValue("linkType") == 2) {
                ToastUtils.log(bannerData.getString("link"))
                if (AppUtils.isNotEmpty(bannerData.getString("link"))) {
                    WebViewActivity.start(activity, bannerData.getString("link"), "", true)
                }
            } else if (bannerData.getIntValue("linkType") == 3 && AppUtils.isNotEmpty(bannerData.getString("link"))) {
                val intent = Intent("android.intent.action.VIEW")
                intent.data = Uri.parse(bannerData.getString("link"))
                // Starting the VIEW intent throws when no installed app can handle the URI; the
                // exception is printed and the banner tap is dropped.
                try {
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Tries the app notification settings screen first, filling both the platform extras and
         * the older app_package and app_uid extras.
         */
        fun openNotificationSettings(activity: BaseActivity) {
            val intent = Intent()
            try {
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
                intent.putExtra("android.provider.extra.CHANNEL_ID", activity.applicationInfo.uid)
                intent.putExtra("app_package", activity.packageName)
                intent.putExtra("app_uid", activity.applicationInfo.uid)
                activity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                // If that screen cannot start, the same intent is reused with the app details
                // action, so the earlier extras travel along with the new package extra.
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                intent.putExtra("package", activity.packageName)
                activity.startActivity(intent)
            }
        }

        /**
         * Reports a user event in GlobalScope, so the report goes on after the calling screen
         * closes. Errors only reach DEFAULT_SCOPE_ERROR_HANDLER, and put itself turns request
         * failures into null.
         */
        @JvmStatic
        fun putUserEvent(
            context: Context,
            clickType: Int,
            linkType: Int? = null,
            more: JSONArray? = null,
            linkId: Int? = null
        ) {
            GlobalScope.launch(DEFAULT_SCOPE_ERROR_HANDLER) {
                val params = createCommonForNet(context, "putUserEvent")
                params["clickType"] = clickType
                params["linkType"] = linkType
                params["more"] = more
                params["linkId"] = linkId
                put(context, ApiUrls.BASE_API, params, "putUserEvent", null)
            }
        }

        /**
         * Reads data.publishRule from getConfigGlobal. function receives null on a network error
         * or when data or the field is missing.
         */
        @JvmStatic
        fun doPublishRuleNet(activity: BaseActivity, function: (Long?) -> Unit) {
            val params = createCommonForNet(activity, "getConfigGlobal")
            HttpClient.newRequest().url(ApiUrls.BASE_API).body(params.toJSONString())
                .build().enqueue(object : HttpCallback<JSONObject>() {
                    override fun onError(e: HttpError) {
                        function.invoke(null)
                    }

                    override fun onLoadSucceed(value: JSONObject) {
                        function.invoke(value.getJSONObject("data")?.getLong("publishRule"))
                    }
                })
        }

        /**
         * Like getUserSettingFromNet: the getConfigGlobal reply from put is dropped, and function
         * runs once the IO work ends, whether it succeeded or not.
         */
        @JvmStatic
        fun showConfigNet(activity: BaseActivity, function: (() -> Unit)? = null) {
            activity.lifecycleScope.launch(DEFAULT_SCOPE_ERROR_HANDLER) {
                val d = async(Dispatchers.IO) {
                    put(
                        activity,
                        ApiUrls.BASE_API,
                        createCommonForNet(activity, "getConfigGlobal"),
                        "getConfigGlobal",
                        null
                    )
                }
                d.await()
                function?.invoke()
            }
        }

        /**
         * Hands the reply's msg and data to function, or two nulls on error. With a null function
         * the request is still sent and the reply is dropped.
         */
        @JvmStatic
        fun doYinSiNet(activity: BaseActivity, function: ((String?, JSONObject?) -> Unit)? = null) {
            val params = createCommonForNet(activity, "getConfigGlobal")
            HttpClient.newRequest().url(ApiUrls.BASE_API).body(params.toJSONString())
                .build().enqueue(object : HttpCallback<JSONObject>() {
                    override fun onError(e: HttpError) {
                        function?.invoke(null, null)
                    }

                    override fun onLoadSucceed(value: JSONObject) {
                        function?.invoke(value.getString("msg"), value.getJSONObject("data"))
                    }
                })
        }

        /**
         * Sends getAdvertise through put on the IO dispatcher and ignores the result.
         */
        @JvmStatic
        fun showAdNet(activity: BaseActivity) {
            activity.lifecycleScope.launch(DEFAULT_SCOPE_ERROR_HANDLER) {
                val d = async(Dispatchers.IO) {
                    put(
                        activity,
                        ApiUrls.BASE_API,
                        createCommonForNet(activity, "getAdvertise"),
                        "getAdvertise",
                        null
                    )
                }
                d.await()
            }
        }

        /**
         * Delivered synchronously to localReceiver, which acts only when page equals the tab
         * currently shown: true swaps that tab to the refresh icon and text, false restores its
         * normal look.
         */
        fun showBottomRefresh(context: Context, page: Int, showRefresh: Boolean) {
            val localManager = LocalBroadcastManager.getInstance(context)
            val intent = Intent(ACTION_SHOW_BOTTOM_REFRESH)
            intent.putExtra("page", page)
            intent.putExtra("showRefresh", showRefresh)
            localManager.sendBroadcastSync(intent)
        }

        /**
         * Silently does nothing for a logged-out user or any taskType other than 7 or 14. The
         * other task types used in this class (1 and 6) therefore return here without a request.
         */
        fun doTask(
            activity: BaseActivity,
            taskType: Int,
            linkId: Int? = null,
            result: (JSONObject?) -> Unit
        ) {
            if (activity.currentUser == null) {
                return
            }
            if (taskType != 7 && taskType != 14) {
                return
            }
            // Runs in GlobalScope on Dispatchers.Default, so result is invoked on a background
            // thread and must not touch views directly.
            GlobalScope.launch(DEFAULT_SCOPE_ERROR_HANDLER) {
                val params = createCommonForNet(activity, "doTask")
                params["taskType"] = taskType
                params["linkId"] = linkId
                val value = put(activity, ApiUrls.BASE_API, params, "doTask", null)
                // A null reply means put failed; then no task broadcast is sent, but result is
                // still called with null.
                if (value != null) {
                    onTaskFinish(taskType, value)
                }
                result.invoke(value)
            }
        }

        /**
         * The reply is sent as a JSON string extra and parsed again in localReceiver's
         * ACTION_ON_TASK_FINISH branch. Because the broadcast is synchronous, that branch runs on
         * the caller's thread, which is a background thread when called from doTask.
         */
        fun onTaskFinish(taskType: Int, response: JSONObject) {
            try {
                val localManager = LocalBroadcastManager.getInstance(MyApp.app)
                val intent = Intent(ACTION_ON_TASK_FINISH)
                intent.putExtra("taskType", taskType)
                intent.putExtra("response", response.toJSONString())
                localManager.sendBroadcastSync(intent)
            } catch (e: Exception) {
            }
        }

        /**
         * Sends one boolean setting under the caller's key in saveUserSetting, on the IO
         * dispatcher, and ignores the reply.
         */
        @JvmStatic
        fun saveUserSettingAndNet(
            activity: BaseActivity,
            key: String,
            value: Boolean
        ) {
            activity.lifecycleScope.launch(DEFAULT_SCOPE_ERROR_HANDLER) {
                val d = async(Dispatchers.IO) {
                    val params = createCommonForNet(activity, "saveUserSetting")
                    params[key] = value
                    put(activity, ApiUrls.BASE_API, params, "saveUserSetting", null)
                }
                d.await()
            }
        }

        /**
         * Shows the loading indicator until the reply arrives; both outcomes close it. function
         * gets false on a network error, and otherwise whether the reply's code equals 1.
         */
        fun memberLogin(
            activity: BaseActivity,
            login: String?,
            loginType: Int?,
            opToken: String?,
            smsCode: String?,
            imgCode: String?,
            function: ((Boolean) -> Unit)? = null
        ) {
            activity.showLoading()
            val params = createCommonForNet(activity, "dxMemberLogin")
            params.put("loginObj", login)
            params.put("thirdType", loginType)
            params.put("opToken", opToken)
            params.put("smsCode", smsCode)
            params.put("imgCode", imgCode)
            HttpClient.newRequest().url(ApiUrls.BASE_API).body(params.toJSONString())
                .build().enqueue(object : HttpCallback<JSONObject>() {
                    override fun onError(e: HttpError) {
                        activity.closeLoading()
                        function?.invoke(false)
                    }

                    override fun onLoadSucceed(value: JSONObject) {
                        activity.closeLoading()
                        // The reply is passed to LoginCallback before function runs, so anything
                        // that callback stores is already in place when the caller hears the
                        // result.
                        LoginCallback(activity, null).onResponse(value, 0)
                        function?.invoke(value.getIntValue("code") == 1)
                    }
                })
        }

        /**
         * Returns the Base64 SHA digest of the first signing certificate whose digest text is not
         * blank, or an empty string when the package info cannot be read or no signature gives
         * one.
         */
        @SuppressLint("PackageManagerGetSignatures", "NewApi")
        fun getSignatureHash(ctx: Context): String {
            try {
                @Suppress("DEPRECATION")
                val signatures =
                    ctx.packageManager.getPackageInfo(ctx.packageName, PackageManager.GET_SIGNATURES).signatures!!
                for (signature in signatures) {
                    // MessageDigest "SHA" is the standard Java alias for SHA-1. A new instance is
                    // created for each signature, so no digest state carries over between loop
                    // passes.
                    val digest = MessageDigest.getInstance("SHA")
                    digest.update(signature.toByteArray())
                    val signHash = Base64Encoder.encodeBytes(digest.digest()).trim()
                    if (signHash.trim().isNotEmpty()) return signHash
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }

        /**
         * Logged-out users get null at once without a request. Otherwise function receives the
         * reply's data object, or null if put failed or data is absent.
         */
        @JvmStatic
        fun refreshVipNet(activity: BaseActivity, function: ((JSONObject?) -> Unit)? = null) {
            if (activity.currentUser == null) {
                function?.invoke(null)
                return
            }
            activity.lifecycleScope.launch(DEFAULT_SCOPE_ERROR_HANDLER) {
                val d = async(Dispatchers.IO) {
                    put(
                        activity,
                        ApiUrls.BASE_API,
                        createCommonForNet(activity, "refreshVip"),
                        "refreshVip",
                        null
                    )
                }
                val value = d.await()
                function?.invoke(value?.getJSONObject("data"))
            }
        }

        /**
         * Sends the same getConfigGlobal request as doYinSiNet and returns msg and data the same
         * way.
         */
        @JvmStatic
        fun doFuWuNet(activity: BaseActivity, function: ((String?, JSONObject?) -> Unit)? = null) {
            val params = createCommonForNet(activity, "getConfigGlobal")
            HttpClient.newRequest().url(ApiUrls.BASE_API).body(params.toJSONString())
                .build().enqueue(object : HttpCallback<JSONObject>() {
                    override fun onError(e: HttpError) {
                        function?.invoke(null, null)
                    }

                    override fun onLoadSucceed(value: JSONObject) {
                        function?.invoke(value.getString("msg"), value.getJSONObject("data"))
                    }
                })
        }

        @JvmStatic
        fun emailLogin(context: Context) {
            H5Activity.startActivity(
                context,
                "",
                context.getString(R.string.login_by_email),
                0,
                null
            )
        }

        /**
         * Wrapped in runOnUiThread because it can be reached from onTaskFinish on doTask's
         * background thread. The toast shows the response's level number in a custom view, 120 dp
         * above the bottom.
         */
        fun showUpgradeToast(activity: BaseActivity, response: JSONObject) {
            activity.runOnUiThread {
                val view = LayoutInflater.from(activity).inflate(R.layout.layout_upgrade_toast, null)
                AppUtils.setText(view, R.id.levelTv, "" + response.getIntValue("level"))
                val toast = Toast(activity)
                toast.duration = Toast.LENGTH_LONG
                toast.view = view
                toast.setGravity(Gravity.BOTTOM, 0, AppUtils.dp2px(activity, 120f))
                toast.show()
            }
        }

        /**
         * Uses the asynchronous sendBroadcast, so the receiver runs later on the main thread. The
         * handler then posts changeL to the decor view, which restarts MainActivity.
         */
        fun sendChangeLanguage(context: Context, lang: String) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(
                Intent(ACTION_CHANGE_L).apply {
                    putExtra("lang", lang)
                }
            )
        }

        /**
         * The address may be null; changeServerAddress then does nothing, so the activity is not
         * restarted.
         */
        fun sendChangeServerAddress(
            context: Context,
            address: String?
        ) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(
                Intent(ACTION_CHANGE_SERVER_ADDRESS).apply {
                    putExtra("address", address)
                }
            )
        }

        /**
         * Starts MainActivity with the optional extras copied in; extras that a running instance
         * receives are handled in onNewIntent.
         */
        @JvmStatic
        fun startActivity(context: Context, args: Bundle? = null) {
            val intent = Intent(context, MainActivity::class.java)
            if (args != null) {
                intent.putExtras(args)
            }
            context.startActivity(intent)
        }

        fun areNotificationsEnabled(context: Context): Boolean {
            return NotificationManagerCompat.from(context).areNotificationsEnabled()
        }

        /** Posts [params] to [url] on this thread and returns the parsed reply, or null if the call fails. */
        @JvmStatic
        fun put(
            context: Context,
            url: String,
            params: JSONObject,
            apiName: String?,
            headers: Map<String, String>?
        ): JSONObject? {
            // Any exception from building, executing or parsing ends in the catch, so callers see
            // only null. This call blocks; callers in this file run it inside
            // async(Dispatchers.IO) or a GlobalScope coroutine.
            return try {
                val request = HttpClient.newRequest().url(url)
                headers?.forEach { (name, value) -> request.header(name, value) }
                JSON.parseObject(request.content(params.toJSONString()).build().execute().body?.string())
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /** Loads the server address setting before the first request. */
        @JvmStatic
        fun checkContext(context: Context) = ApiUrls.refresh()

        // Other names the callers use for the members above.
        @JvmStatic
        fun createCommonParams(context: Context, apiName: String?) = createCommonForNet(context, apiName)
        /**
         * Every alias in this group returns createCommonForNet's result unchanged, so each call
         * builds a new object with a new timestamp and verifyStr.
         */
        @JvmStatic
        fun createRequestParams(ctx: Context, apiName: String?) = createCommonForNet(ctx, apiName)
        @JvmStatic
        fun buildRequestJson(context: Context, apiName: String?) = createCommonForNet(context, apiName)
        @JvmStatic
        fun buildParams(context: Context, apiName: String?) = createCommonForNet(context, apiName)
        @JvmStatic
        fun createRequest(context: Context, apiName: String?) = createCommonForNet(context, apiName)
        @JvmStatic
        fun buildRequest(context: Context, apiName: String?) = createCommonForNet(context, apiName)
        @JvmStatic
        fun getBaseParams(context: Context, apiName: String?) = createCommonForNet(context, apiName)
        @JvmStatic
        fun getBaseParam(context: Context, apiName: String?) = createCommonForNet(context, apiName)
        @JvmStatic
        fun buildRequestParams(context: Context, apiName: String?) = createCommonForNet(context, apiName)
        @JvmStatic
        fun buildApiParams(context: Context, apiName: String?) = createCommonForNet(context, apiName)
        @JvmStatic
        fun getRequestJson(context: Context, apiName: String?) = createCommonForNet(context, apiName)
        @JvmStatic
        fun createRequestJson(context: Context, apiName: String?) = createCommonForNet(context, apiName)
        @JvmStatic
        fun createApiRequest(context: Context, apiName: String?) = createCommonForNet(context, apiName)
        @JvmStatic
        fun getDeviceJson(context: Context, apiName: String?) = createCommonForNet(context, apiName)
        /** Sends one setting to the server and keeps what it answers (SaveUserSettingAndNet.kt). */
        fun saveUserSetting(activity: BaseActivity, key: String, value: Boolean) {
            // The fully qualified name calls the package-level saveUserSettingAndNet, not the
            // companion member of the same name, inside the activity's lifecycleScope.
            activity.lifecycleScope.launch(DEFAULT_SCOPE_ERROR_HANDLER) { com.app.alescore.saveUserSettingAndNet(activity, key, value) }
        }
        fun handleAdvertiseLink(activity: BaseActivity, bannerData: JSONObject?) = onAdvertiseClick(activity, bannerData)
        fun openAdvertising(activity: BaseActivity, bannerData: JSONObject?) = onAdvertiseClick(activity, bannerData)
        fun sendBottomRefresh(context: Context, page: Int, showRefresh: Boolean) = showBottomRefresh(context, page, showRefresh)
        /**
         * formatFullTime and formatMatchDate both map to getFullTimeString and produce identical
         * text.
         */
        fun formatRelativeTime(context: Context, timestamp: Long) = getFormatPublishTime(context, timestamp)
        fun formatFullTime(context: Context, timestamp: Long) = getFullTimeString(context, timestamp)
        fun formatMatchDate(context: Context, timestamp: Long) = getFullTimeString(context, timestamp)
        fun formatVolume(context: Context, shenJia: Double, currency: String?) = getShenJiaText(context, shenJia, currency)
        fun formatShowOdds(context: Context, odds: Double, playType: Int, isGoalLine: Boolean = false) =
            getShowOddsString(context, odds, playType, isGoalLine)
        fun playGoalSound(context: Context?, playFlag: Int?) = playerGoalSound(context, playFlag)
        /**
         * sendTaskFinish, dispatch and postEvent all send the same ACTION_ON_TASK_FINISH broadcast
         * with the given task type and reply.
         */
        fun sendTaskFinish(taskType: Int, response: JSONObject) = onTaskFinish(taskType, response)
        fun dispatch(taskType: Int, response: JSONObject) = onTaskFinish(taskType, response)
        fun postEvent(taskType: Int, response: JSONObject) = onTaskFinish(taskType, response)
        fun reportUserAction(activity: BaseActivity, taskType: Int, linkId: Int? = null, result: (JSONObject?) -> Unit) =
            doTask(activity, taskType, linkId, result)
        /**
         * These two go through openConfigPage with PrivacyPolicyCallback, which receives the
         * getConfigGlobal reply.
         */
        fun openPrivacyPolicy(activity: BaseActivity) = openConfigPage(activity, PrivacyPolicyCallback(null, activity))
        fun openPrivacy(activity: BaseActivity) = openConfigPage(activity, PrivacyPolicyCallback(null, activity))
        /**
         * These forward to doYinSiNet with no callback, so the config request is sent and its
         * reply is dropped.
         */
        fun openAgreement(activity: BaseActivity) = doYinSiNet(activity, null)
        fun openSecondaryPage(activity: BaseActivity) = doYinSiNet(activity, null)
        fun showExpertPage(activity: BaseActivity) = doYinSiNet(activity, null)
        /**
         * openServiceAgreement and openServiceTerms pass the getConfigGlobal reply to
         * LicenseUrlCallback through openConfigPage.
         */
        fun openServiceAgreement(activity: BaseActivity) = openConfigPage(activity, LicenseUrlCallback(null, activity))
        fun openUserAgreement(activity: BaseActivity) = doFuWuNet(activity, null)
        fun openServiceTerms(activity: BaseActivity) = openConfigPage(activity, LicenseUrlCallback(null, activity))
        /** Fetches the global config; the callback opens the page it names (privacy policy, service agreement). */
        private fun openConfigPage(activity: BaseActivity, callback: JsonCallback<JSONObject>) =
            HttpClient.postString().url(ApiUrls.API_URL).content(createCommonForNet(activity, "getConfigGlobal").toJSONString()).build().execute(callback)
        /**
         * Like openUserAgreement, these call doFuWuNet with no callback, so only the request goes
         * out.
         */
        fun openRecharge(activity: BaseActivity) = doFuWuNet(activity, null)
        fun openMainPage(activity: BaseActivity) = doFuWuNet(activity, null)
        fun showMemberPage(activity: BaseActivity) = doFuWuNet(activity, null)
        /**
         * Narrows doYinSiNet: function is called only when data is present, so on error or missing
         * data nothing is called at all.
         */
        fun fetchConfigGlobal(activity: BaseActivity, function: ((String?, JSONObject) -> Unit)? = null) =
            doYinSiNet(activity) { msg, data -> if (data != null) function?.invoke(msg, data) }
        /** Fetches the user's settings into the preferences, then calls [function] (UserSettingFromNet.kt). */
        fun fetchUserSetting(activity: BaseActivity, function: (() -> Unit)? = null) {
            // Calls the package-level getUserSettingFromNet through its fully qualified name, not
            // the companion member defined above.
            activity.lifecycleScope.launch(DEFAULT_SCOPE_ERROR_HANDLER) { com.app.alescore.getUserSettingFromNet(activity, function) }
        }
        fun fetchPublishRule(activity: BaseActivity, function: (Long?) -> Unit) = doPublishRuleNet(activity, function)
        fun setupActivity(activity: BaseActivity) = showAdNet(activity)
        fun refreshVip(activity: BaseActivity, function: ((JSONObject?) -> Unit)? = null) = refreshVipNet(activity, function)
        /**
         * refreshVipNet without a callback, so the refreshed VIP data is fetched but not passed to
         * anyone.
         */
        fun refreshUserStatus(activity: BaseActivity) = refreshVipNet(activity)
        fun refreshUserInfo(context: Context, function: (() -> Unit)? = null) = getUserInfoFromNet(context, function)
        fun fetchMemberInfo(context: Context, function: (() -> Unit)? = null) = getUserInfoFromNet(context, function)
        fun isNotificationEnabled(context: Context) = areNotificationsEnabled(context)
        fun createIntent(context: Context, page: Int? = null, nextPage: Int? = null, thirdPage: Int? = null) =
            createPageIntent(context, page, nextPage, thirdPage)
        /**
         * These three take no thirdPage, so showPage sends -1 for it.
         */
        fun switchTab(activity: BaseActivity, page: Int = -1, nextPage: Int = -1) = showPage(activity, page, nextPage)
        fun selectTab(activity: BaseActivity, page: Int = -1, nextPage: Int = -1) = showPage(activity, page, nextPage)
        fun openMainTab(activity: BaseActivity, page: Int = -1, nextPage: Int = -1) = showPage(activity, page, nextPage)
        fun showPage2(activity: BaseActivity, page: Int = -1, nextPage: Int = -1, thirdPage: Int = -1) =
            showPage(activity, page, nextPage, thirdPage)
        /**
         * All five start MainActivity with no extras, so a fresh instance opens its default page.
         */
        fun showMainPage(context: Context) = startActivity(context)
        fun openPackageTab(context: Context) = startActivity(context)
        fun startMainPage(context: Context) = startActivity(context)
        fun startMain(context: Context) = startActivity(context)
        fun goToMain(context: Context) = startActivity(context)
        fun loginByPhone(
            activity: BaseActivity, login: String?, loginType: Int?, opToken: String?, smsCode: String?, imgCode: String?,
            function: ((Boolean) -> Unit)? = null
        ) = memberLogin(activity, login, loginType, opToken, smsCode, imgCode, function)
        fun sendUserEvent(context: Context, clickType: Int, linkType: Int? = null, more: JSONArray? = null, linkId: Int? = null) =
            putUserEvent(context, clickType, linkType, more, linkId)
        /**
         * Despite its name, this only reports a user event through putUserEvent; it sends no
         * collect broadcast.
         */
        fun notifyCollectChanged(context: Context, clickType: Int, linkType: Int? = null, more: JSONArray? = null, linkId: Int? = null) =
            putUserEvent(context, clickType, linkType, more, linkId)
        fun bindGoalRootView(context: Context, goalRootView: FrameLayout, onViewCreated: (View) -> Unit) =
            showGoalPopup(context, goalRootView, onViewCreated)
    }

    /**
     * The page currently shown, or -1 before the first setFragment. That -1 lets the first call
     * skip the fast-click guard.
     */
    private var currentIndex: Int = -1

    /**
     * Set in onResume and cleared in onPause; the delayed expert bubble in onResume checks it so
     * the bubble is not shown on a paused screen.
     */
    private var isResumed = false

    /**
     * Holds the last version payload whose version string differed from 3.6.7; it is cleared when
     * a matching payload arrives.
     */
    private var versionData: JSONObject? = null
    /**
     * The server's tab icon list, read in pairs per page (see doTabIcon); null until
     * getMainTabIconNet completes, and tab icons fall back to local resources meanwhile.
     */
    private var mainTabResult: JSONArray? = null
    /**
     * The expert to promote in the bubble. The Net.getExpertRecommend callback in onCreate is the
     * only place this class sets it; hideExpertRecommend clears it.
     */
    private var recommendExpert: JSONObject? = null

    /**
     * Time of the first back press; a second press within 2000 ms of it exits.
     */
    private var lastBackTime = 0L
    /**
     * Makes sure the new-version screen opens at most once for this activity instance.
     */
    private var showNewVersionFirst = false
    /**
     * The background colour currently drawn on activityBg, kept so the night-mode animation starts
     * from the colour on screen.
     */
    private var activityBgColor = 0

    override fun getContentLayoutId(): Int {
        return R.layout.act_main
    }

    /**
     * Request codes: 1 is the new-version screen, which can ask the app to exit; 2 is the
     * first-open screen; 3 is the home advertising screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && data != null) {
            val finish = data.getBooleanExtra("exit", false)
            if (finish) {
                finish()
            }
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // If the first-open flag is still set after that screen returns OK, the activity
            // closes; otherwise the advertising step follows.
            val ss = SpHelper.isFirstOpen(activity)
            if (ss) {
                finish()
            } else {
                checkAdvertising()
            }
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            // Both outcomes of the advertising step end at AboutActivity: directly in
            // initAdvertisingNet when no images come back, or here after the advertising screen
            // returns OK.
            AboutActivity.startActivity(activity)
        }
    }

    /**
     * The first press, or one more than 2000 ms after the last, only shows the exit hint and
     * restarts the window. Example: presses at 0 ms and 1500 ms exit; presses at 0 ms and 2500 ms
     * show the hint twice.
     */
    override fun onBackPressed() {
        if (lastBackTime == 0L || System.currentTimeMillis() - lastBackTime > 2000) {
            showToast(activity.getString(R.string.again_to_exit))
            lastBackTime = System.currentTimeMillis()
        } else {
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ToastUtils.log("onConfigurationChanged:night Mode is ${(newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES}")
    }

    /**
     * Startup order matters: the push tags and the WeChat registration are set first, then the
     * views, the local receiver and the EventBus listener. The initial page is shown after those,
     * and the network loads come last.
     */
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createNotificationChannel(activity)

        // LinkedHashSet removes duplicate tag names and keeps insertion order, and the array below
        // is filled in that order.
        val languages = LinkedHashSet<String>()

        val domainLang = SpHelper.getString(activity, ApiUrls.AREA_CODE)
        if (domainLang != null) {
            val locale = Locale.forLanguageTag(domainLang)
            val language = if (locale.language == "") {
                if (AppUtils.isNotEmpty(locale.script)) {
                    if (locale.script.equals("hant", true)) "" else ""
                } else {
                    val country = locale.country.uppercase(Locale.ROOT)
                    if (arrayOf("", "").contains(country)) "" else ""
                }
            } else {
                locale.language
            }
            languages.add(language + "")
        }

        // The saved language becomes a push tag only when it equals one of getLangCodeArray's
        // entries.
        val lang = SpHelper.getLanguage(activity)
        var langTag: String? = null
        getLangCodeArray().forEach {
            if (lang == it) {
                langTag = it
            }
        }
        langTag?.run {
            languages.add(this)
        }

        // "release" is added after the language tags, so every device has at least this one push
        // tag.
        languages.add("release")

        val array = arrayOfNulls<Tag>(languages.size)
        for (index in array.indices) {
            val tag = Tag()
            tag.name = languages.elementAt(index)
            ToastUtils.log("" + tag.name)
            array[index] = tag
        }
        // Replaces the device's push tags with the whole array in one call, passing the current
        // time in milliseconds as text for the last argument.
        PushManager.getInstance().setTag(activity, array, System.currentTimeMillis().toString())

        val iwxapi = WXAPIFactory.createWXAPI(this, "", true)
        iwxapi.registerApp("")
        // API 33 introduced the export flag argument; the receiver is registered as exported so
        // the app refresh broadcast from outside the app can reach it. It registers the app with
        // WXAPI again each time that broadcast arrives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) {
                        iwxapi.registerApp("")
                    }
                },
                IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"),
                Context.RECEIVER_EXPORTED
            )
        } else {
            registerReceiver(
                object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) {
                        iwxapi.registerApp("")
                    }
                },
                IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
            )
        }

        showAdNet(activity)
        // Starts from a transparent background and records 0 in activityBgColor, so the first
        // night-mode animation fades in from transparent.
        dataBinding.activityBg.setBackgroundColor(0)
        activityBgColor = 0
        initViews()

        // These actions come from other screens and from the companion helpers; localReceiver
        // handles them all and is unregistered in onDestroy.
        val localFilter = IntentFilter("ACTION_GET_VERSION_DATA")
        localFilter.addAction("ACTION_COLLECT_CHANGED")
        localFilter.addAction("ACTION_ON_USER_LOGIN")
        localFilter.addAction("ACTION_ON_USER_LOGOUT")
        localFilter.addAction(ACTION_SHOW_PAGE)
        localFilter.addAction(ACTION_ON_TASK_FINISH)
        localFilter.addAction(ACTION_CHANGE_L)
        localFilter.addAction(ACTION_CHANGE_SERVER_ADDRESS)
        localFilter.addAction(ACTION_SHOW_BOTTOM_REFRESH)
        localFilter.addAction("ACTION_COLLECT_CHANGED_NET_FINISH")
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, localFilter)
        EventBus.register(MyApp.tokenErrorAction, this)

        // Sets the shared message ApiUrls keeps for failed requests to this screen's localized
        // text.
        ApiUrls.errorMsg = getString(R.string.request_fail)
        // Schedules one-shot install events at 30 s and at 1 to 5 minutes. Each key is checked and
        // then cleared in preferences, so each event is sent only once per install. The runnables
        // stay queued after the activity finishes, which is why sendInstallEvent checks
        // isDestroyed and isFinishing.
        window.decorView.postDelayed({
            sendInstallEvent("isFirstInstall", "firstInstall")
        }, 30000)
        window.decorView.postDelayed({
            sendInstallEvent("event_new_install_1m", "dxvs_NewInstall_1m")
        }, 60000)
        window.decorView.postDelayed({
            sendInstallEvent("event_new_install_2m", "dxvs_NewInstall_2m")
        }, 120000)
        window.decorView.postDelayed({
            sendInstallEvent("event_new_install_3m", "dxvs_NewInstall_3m")
        }, 180000)
        window.decorView.postDelayed({
            sendInstallEvent("event_new_install_4m", "dxvs_NewInstall_4m")
        }, 240000)
        window.decorView.postDelayed({
            sendInstallEvent("event_new_install_5m", "dxvs_NewInstall_5m")
        }, 300000)
        putUserEvent(activity, 1)

        // An explicit page extra wins; with none, the page saved under KEY_MAIN_DEFAULT_PAGE is
        // used. Example: a stored 3 opens PAGE_NEWS, and no stored value opens PAGE_EXPLORE.
        val index = intent.getIntExtra("page", -1)
        if (index == -1) {
            setFragment(
                when (SpHelper.getLong(activity, KEY_MAIN_DEFAULT_PAGE, -1)) {
                    0L -> PAGE_HOME
                    1L -> PAGE_LIVE
                    2L -> PAGE_EXPLORE
                    3L -> PAGE_NEWS
                    4L -> PAGE_USER
                    else -> PAGE_EXPLORE
                }
            )
        } else {
            setFragment(index, intent.getIntExtra("nextPage", -1), intent.getIntExtra("thirdPage", -1))
        }
        // Only with a saved token: reports task 1 (which doTask returns on without a request) and
        // checks the bar for new plans or messages.
        if (AppUtils.isNotEmpty(token)) {
            doTask(activity, 1) { }
            checkUserBarLive()
        }
        val appLaunchCount = SpHelper.readLong(activity, KEY_APP_LAUNCH_COUNT)
        SpHelper.putLong(activity, KEY_APP_LAUNCH_COUNT, appLaunchCount + 1)
        // Push payload extras are handled through lazyRun rather than right away; initIntent with
        // newOpen true also starts the first-open or advertising flow.
        lazyRun {
            initIntent(intent, true)
        }
        startAppUserVisibleNet()
        // Clears any bubble before the recommendation request goes out; the callback stores the
        // result, and onResume shows it after a 500 ms delay.
        hideExpertRecommend()
        Net.getExpertRecommend(activity) {
            recommendExpert = it
        }
        getMainTabIconNet()
        // Refreshes the paid status through AdManagerUtils in this activity's scope, so it is
        // cancelled with the activity.
        lifecycleScope.launch(DEFAULT_SCOPE_ERROR_HANDLER) {
            AdManagerUtils.getInstance(
                activity
            ).refreshPaidStatus(activity)
        }
    }

    private fun sendInstallEvent(key: String, eventName: String) {
        if (isDestroyed) return
        if (isFinishing) return

        // The key reads true until first used; it is cleared before the event is sent, so a repeat
        // call with the same key sends nothing.
        if (SpHelper.getBoolean(activity, key, true)) {
            SpHelper.putBoolean(activity, key, false)
            MobclickAgent.onEvent(activity, eventName)
            ToastUtils.log("" + eventName)
        }
    }

    private fun checkAdvertising() {
        initAdvertisingNet()
    }

    /**
     * The first-open screen is started for result 2, and onActivityResult continues the flow from
     * there; returning users go straight to the advertising step.
     */
    private fun checkFirst() {
        if (SpHelper.isFirstOpen(activity)) {
            FirstOpenActivity.startActivity(this, 2)
        } else {
            checkAdvertising()
        }
    }

    /**
     * Removes the local receiver and the EventBus listener registered in onCreate. Other screens'
     * broadcasts then no longer reach this instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
        EventBus.unregister(MyApp.tokenErrorAction, this)
    }

    @MainThread
    override fun onEvent(action: String, o: Any?) {
        // Only acts when a user is logged in and AppUtils.isFastClick(1000) is false. It then
        // clears the login, restarts MainActivity and opens the login screen on top of it.
        if ((action == MyApp.tokenErrorAction)
            && (currentUser != null)
        ) {
            // 多次回调处理
            if (!AppUtils.isFastClick(1000)) {
                showToast(getString(R.string.token_err_toast))
                LoginActivity.logout(activity)
                Companion.startActivity(activity)
                LoginActivity.startActivity(activity)
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        if (intent == null) {
            return
        }

        // newOpen false means a push payload is still forwarded, but the first-open or advertising
        // flow does not run again.
        this.initIntent(intent, false)

        // The page extras are applied through the same synchronous broadcast as showPage, so they
        // go through setFragment's guards.
        val page = intent.getIntExtra("page", -1)
        if (page != -1) {
            showPage(
                activity,
                page,
                intent.getIntExtra("nextPage", -1),
                intent.getIntExtra("thirdPage", -1)
            )
        }
    }

    /**
     * Logs every extra, then looks for a push payload whose "page" extra is a String. An Int page
     * from createPageIntent reads as null through Bundle.getString, so it is not treated as a push
     * here.
     */
    private fun initIntent(intent: Intent, newOpen: Boolean) {
        ToastUtils.log("==============newOpen:$newOpen")
        ToastUtils.log("==============extras:")
        val bundle = intent.extras
        if (bundle != null) {
            for (key in bundle.keySet()) {
                ToastUtils.log("extras:${key} - ${bundle.get(key)}")
            }
            val pageValue = bundle.getString("page")
            if (pageValue != null) {
                val map = HashMap<String, String?>()
                map["page"] = pageValue
                map["eventType"] = bundle.getString("eventType")
                map["dataIdJson"] = bundle.getString("dataIdJson")

                // The payload's page, eventType and dataIdJson go to
                // FMService.createPendingIntent. When it returns a PendingIntent, that is sent and
                // this method returns before the first-open check.
                @Suppress("UNCHECKED_CAST")
                val pi = FMService.createPendingIntent(activity, map as Map<String, String>, 0)
                if (pi != null) {
                    pi.send()
                    return
                }
            }
        }
        if (newOpen) {
            checkFirst()
        }
    }

    /**
     * Waits 200 ms, then fades activityBg and the bottom card from their current colours to the
     * new theme's colours over 200 ms. After that, all fragments are rebuilt so they pick up the
     * new resources.
     */
    override fun onNightModeChanged(mode: Int) {
        super.onNightModeChanged(mode)
        dataBinding.mainMatch.postDelayed({
            val startColor1 = activityBgColor
            val endColor1 = activity.resources.getColor(R.color.windowDefaultBgColor)
            val startColor2 = dataBinding.bottomCard.cardBackgroundColor.defaultColor
            val endColor2 = activity.resources.getColor(R.color.cardBackgroundColor)
            // Only animatedFraction, which runs from 0 to 1, is used to blend the colours; the
            // ofInt range 1 to 0 itself is not read.
            ValueAnimator.ofInt(1, 0)
                .apply {
                    duration = 200
                    addUpdateListener {
                        val color1 =
                            ColorUtils.blendARGB(startColor1, endColor1, it.animatedFraction)
                        dataBinding.activityBg.setBackgroundColor(color1)
                        activityBgColor = color1

                        val color2 =
                            ColorUtils.blendARGB(startColor2, endColor2, it.animatedFraction)
                        dataBinding.bottomCard.setCardBackgroundColor(color2)
                    }
                    start()
                }

            // resetAllFragment is called right after start(), while the colour animation is still
            // running.
            resetAllFragment()
        }, 200)
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    /**
     * Each resume reloads the red dot, the live-match icon, user settings and, when logged in, the
     * user info. It also restarts FMService and, if float permission is granted, FloatService
     * after 2 s.
     */
    override fun onResume() {
        super.onResume()
        isResumed = true
        lifecycleScope.launch(DEFAULT_SCOPE_ERROR_HANDLER) {
            delay(500)
            var hasUrl = false
            // Entry 4 of mainTabResult is the unselected explore tab icon. The expert bubble shows
            // only when that entry has no image URL, and only if the screen is still resumed after
            // 500 ms.
            val tabs = mainTabResult
            if (tabs != null && tabs.size > 4) {
                val urlS = tabs.getJSONObject(4).getString("imgUrl") ?: ""
                if (urlS.isNotEmpty()) {
                    hasUrl = true
                }
            }
            if (isResumed && !hasUrl) {
                recommendExpert?.let {
                    val exploreBubble = dataBinding.exploreBubble
                    exploreBubble.visibility = View.VISIBLE
                    dataBinding.exploreBubbleTv.text = it.getString("title")
                    exploreBubble.setOnClickListener { _ ->
                        if (AppUtils.isDoubleClick()) {
                            return@setOnClickListener
                        }
                        ExploreProDetailsActivity.startActivity(
                            activity,
                            it.getLongValue("memberId"),
                            it.getLongValue("planId")
                        )
                        // A tap opens the plan and then clears recommendExpert, so the bubble does
                        // not come back on later resumes.
                        hideExpertRecommend()
                    }
                    val mainExploreLogo = dataBinding.mainExploreLogo
                    mainExploreLogo.visibility = View.VISIBLE
                    Glide.with(this@MainActivity)
                        .load(it.getString("logo"))
                        .error(App.getDefaultLogo())
                        .placeholder(App.getDefaultLogo())
                        .circleCrop()
                        .dontAnimate()
                        .into(mainExploreLogo)
                }
            }
        }
        BetManager.refresh()
        // The message check runs first; the notice check runs only when no unread message lit the
        // dot. Either one can set the dot visible.
        if (activity.currentUser != null) {
            Net.checkUnreadMessage(activity) {
                dataBinding.userRedPoint.visibility = View.INVISIBLE
                if (it != null && it.getBooleanValue("data")) {
                    dataBinding.userRedPoint.visibility = View.VISIBLE
                }
                if (dataBinding.userRedPoint.visibility == View.INVISIBLE) {
                    Net.checkUnreadNotice(activity) { notice ->
                        if (notice?.getBooleanValue("data") == true) {
                            dataBinding.userRedPoint.visibility = View.VISIBLE
                        }
                    }
                }
            }
        } else {
            // Logged out: hides the dot, resets MyApp's init stage to 0 and clears the push badge
            // count.
            dataBinding.userRedPoint.visibility = View.INVISIBLE
            MyApp.setInitStage(0)
            PushManager.getInstance().setBadgeNum(activity, 0)
        }

        Net.syncUserConfig(activity) { }

        try {
            CollectManager.syncIfStale(this)
        } catch (e: Exception) {
        }
        try {
            getUserSettingFromNet(activity)
        } catch (e: Exception) {
        }
        try {
            FMService.startService(activity)
        } catch (e: Exception) {
        }

        checkMatchCount()

        if (currentUser != null) {
            try {
                getUserInfoFromNet(activity)
            } catch (e: Exception) {
            }
        }

        closeLoading()

        if (AppUtils.hasFloatPermission(activity)) {
            window.decorView.postDelayed({
                FloatService.startService(activity)
            }, 2000)
        }
        // Redraws the tab icons 100 ms after resume, using whatever mainTabResult holds by then.
        window.decorView.postDelayed({
            notifyMainTabResultChanged()
        }, 100)
    }

    /**
     * Loads the server tab icon array into mainTabResult and redraws the tabs. A failed request
     * stores null, which puts back the local icons.
     */
    private fun getMainTabIconNet() {
        lifecycleScope.launch(DEFAULT_SCOPE_ERROR_HANDLER) {
            val d = async(Dispatchers.IO) {
                put(
                    activity,
                    ApiUrls.BASE_API,
                    createCommonForNet(activity, "getMainTabIcon"),
                    "getMainTabIcon",
                    null
                )?.getJSONArray("data")
            }
            val value = d.await()
            mainTabResult = value
            notifyMainTabResultChanged()
        }
    }

    /**
     * Clearing recommendExpert as well means the bubble stays hidden on later resumes until a new
     * recommendation is stored.
     */
    private fun hideExpertRecommend() {
        dataBinding.exploreBubble.visibility = View.GONE
        dataBinding.mainExploreLogo.visibility = View.GONE
        recommendExpert = null
    }

    override fun onStop() {
        super.onStop()
        hideExpertRecommend()
    }

    /**
     * Every 20 s, while the app is in the foreground, reports task 14 and a user event with
     * clickType 4 and linkId 20. It then schedules itself again in a new lifecycleScope coroutine,
     * so the loop ends only when the activity is destroyed.
     */
    private fun startAppUserVisibleNet() {
        lifecycleScope.launch(DEFAULT_SCOPE_ERROR_HANDLER) {
            delay(1000 * 20)
            if (MyApp.app.isInForeground()) {
                doTask(activity, 14) { }
                putUserEvent(activity, 4, null, null, 20)
            }
            startAppUserVisibleNet()
        }
    }

    /**
     * Loads entry index's imgUrl from mainTabResult with resId as placeholder and error image. A
     * null list, too short a list or an empty URL shows resId directly.
     */
    private fun initTabIcon(index: Int, imageView: ImageView, resId: Int) {
        val imgUrl = mainTabResult?.run {
            if (this.size > index) {
                this.getJSONObject(index).getString("imgUrl") ?: ""
            } else {
                ""
            }
        } ?: ""
        if (imgUrl.isEmpty()) {
            imageView.setImageResource(resId)
        } else {
            Glide.with(activity)
                .load(imgUrl)
                .error(resId)
                .placeholder(resId)
                .into(imageView)
        }
    }

    /**
     * Picks the icon pair by whether the page is current. Example: PAGE_NEWS (3) uses entry 7 when
     * selected and entry 6 otherwise, so the server list needs at least 8 entries for a custom
     * selected news icon.
     */
    private fun doTabIcon(index: Int) {
        when (index) {
            PAGE_HOME -> {
                if (currentIndex == index) {
                    initTabIcon(1, dataBinding.matchIcon, R.mipmap.tab_match_live_on)
                } else {
                    initTabIcon(0, dataBinding.matchIcon, R.mipmap.tab_match_live)
                }
                return
            }

            PAGE_LIVE -> {
                if (currentIndex == index) {
                    initTabIcon(3, dataBinding.liveIcon, R.mipmap.tab_bars_live_on)
                } else {
                    initTabIcon(2, dataBinding.liveIcon, R.mipmap.tab_bars_live)
                }
                return
            }

            PAGE_EXPLORE -> {
                if (currentIndex == index) {
                    initTabIcon(5, dataBinding.exploreIcon, R.mipmap.tab_discovery_on)
                } else {
                    initTabIcon(4, dataBinding.exploreIcon, R.mipmap.tab_discovery)
                }
                return
            }

            PAGE_NEWS -> {
                if (currentIndex == index) {
                    initTabIcon(7, dataBinding.mainNewsIcon, R.mipmap.tab_news_on)
                } else {
                    initTabIcon(6, dataBinding.mainNewsIcon, R.mipmap.tab_news)
                }
                return
            }

            PAGE_USER -> {
                if (currentIndex == index) {
                    initTabIcon(9, dataBinding.mainUserIcon, R.mipmap.tab_my_on)
                } else {
                    initTabIcon(8, dataBinding.mainUserIcon, R.mipmap.tab_my)
                }
                return
            }
        }
    }

    private fun notifyMainTabResultChanged() {
        doTabIcon(PAGE_HOME)
        doTabIcon(PAGE_LIVE)
        doTabIcon(PAGE_EXPLORE)
        doTabIcon(PAGE_NEWS)
        doTabIcon(PAGE_USER)
    }

    /**
     * Removes every fragment, including those of hidden tabs, and adds a new one only for
     * currentIndex. The other tabs are rebuilt by setFragment when next opened, because their tags
     * are gone.
     */
    private fun resetAllFragment() {
        val tft = supportFragmentManager.beginTransaction()
        val currentFragment =
            supportFragmentManager.findFragmentById(R.id.frameLayout) as? StartPageFragment<*>
        // nextPage and thirdPage carry over only when the fragment in frameLayout is a
        // StartPageFragment; otherwise -1 is passed.
        val nextPage = currentFragment?.nextPage ?: -1
        val thirdPage = currentFragment?.thirdPage ?: -1
        supportFragmentManager.fragments.forEach {
            tft.remove(it)
        }
        tft.add(R.id.frameLayout, getFragment(currentIndex, nextPage, thirdPage), currentIndex.toString())
        tft.commitAllowingStateLoss()

        checkMatchCount()

        closeLoading()

        val tmpAc = this
        window.decorView.postDelayed({
            tmpAc.notifyMainTabResultChanged()
        }, 100)
    }

    /**
     * Handles the local broadcasts listed in onCreate. Most arrive through sendBroadcastSync and
     * so run on the sender's thread; those that restart the activity post their work to the decor
     * view.
     */
    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                ACTION_SHOW_PAGE -> {
                    val page = intent.getIntExtra("page", 0)
                    val nextPage = intent.getIntExtra("nextPage", 0)
                    val thirdPage = intent.getIntExtra("thirdPage", 0)
                    setFragment(page, nextPage, thirdPage)
                }

                "ACTION_ON_USER_LOGOUT" -> {
                    // Clears the app's user before rebuilding the fragments, so the new fragments
                    // see the logged-out state.
                    MyApp.app.user = null
                    resetAllFragment()
                    Net.syncUserConfig(activity) { }
                }

                ACTION_CHANGE_SERVER_ADDRESS -> {
                    // Posting defers the restart until the receiver call has returned, so finish
                    // is not called while the broadcast is still being delivered.
                    window?.run {
                        decorView?.run {
                            post {
                                changeServerAddress(
                                    intent.getStringExtra("address")
                                )
                            }
                        }
                    }
                }

                "ACTION_COLLECT_CHANGED_NET_FINISH" -> {
                    // Per the log text, type 5 is the football team follow call and type 6 the
                    // basketball one. Each syncs the followed matches with a one-element array, 1
                    // or 2 respectively.
                    val type = intent.getIntExtra("type", -1)
                    when (type) {
                        5 -> {
                            ToastUtils.log("关注/取消关注足球球队接口已调用，开始同步关注比赛数据")
                            CollectManager.syncFromServer(
                                activity,
                                JSONArray(listOf<Any>(1))
                            )
                        }
                        6 -> {
                            ToastUtils.log("关注/取消关注篮球球队接口已调用，开始同步关注比赛数据")
                            CollectManager.syncFromServer(
                                activity,
                                JSONArray(listOf<Any>(2))
                            )
                        }
                    }
                }

                "ACTION_ON_USER_LOGIN" -> {
                    // Rebuilds the fragments for the logged-in user, then sets the red dot only
                    // when unread messages exist; it never hides it here.
                    resetAllFragment()
                    doTask(activity, 1) { }
                    Net.checkUnreadMessage(activity) {
                        if (it?.getBooleanValue("data") == true) {
                            dataBinding.userRedPoint.visibility = View.VISIBLE
                        }
                    }
                    Net.syncUserConfig(activity) { }
                }

                "ACTION_COLLECT_CHANGED" -> {
                    val type = intent.getIntExtra("type", -1)
                    val collected = intent.getIntExtra("collected", -1)
                    // Only a new follow (collected == 1) of type 1 or 2 calls doTask with 6, which
                    // returns without a request.
                    if ((collected == 1) && (type == 1 || type == 2)) {
                        doTask(activity, 6) { }
                    }
                }

                // Acts only on a reply with code 1 and data.taskCode 1. A VIP upgrade shows the
                // level toast. Otherwise task type 0 opens the first-sign H5 page once per
                // install, and any other task is only logged.
                ACTION_ON_TASK_FINISH -> {
                    val taskType = intent.getIntExtra("taskType", -1)
                    val response = JSON.parseObject(intent.getStringExtra("response"))
                    if (response != null && response.getIntValue("code") == 1) {
                        val data = response.getJSONObject("data")
                        if (data != null && data.getIntValue("taskCode") == 1) {
                            val vipUpgrade = data.getBooleanValue("vipUpgrade")
                            if (vipUpgrade) {
                                showUpgradeToast(activity, data)
                            } else if (taskType == 0) {
                                val name = "isFirstSign"
                                if (SpHelper.getBoolean(
                                        activity,
                                        name,
                                        true
                                    )
                                ) {
                                    SpHelper.putBoolean(
                                        activity,
                                        name,
                                        false
                                    )
                                    H5Activity.startActivity(
                                        activity,
                                        "",
                                        "",
                                        3,
                                        null,
                                        data.toJSONString()
                                    )
                                }
                            } else {
                                ToastUtils.log("" + taskType + "==========================")
                            }
                        }
                    }
                }

                ACTION_SHOW_BOTTOM_REFRESH -> {
                    val page = intent.getIntExtra("page", -1)
                    val showRefresh = intent.getBooleanExtra("showRefresh", false)
                    // Ignored unless it targets the visible tab. true swaps that tab to the
                    // refresh icon and text; false calls setSelectByIndex to restore the label and
                    // redraw the icons.
                    if (currentIndex == page) {
                        if (showRefresh) {
                            when (currentIndex) {
                                PAGE_HOME -> {
                                    dataBinding.matchIcon.setImageResource(R.mipmap.tab_refresh_on)
                                    dataBinding.matchText.text = getString(R.string.refresh)

                                    // The refresh tip bubble shows once per install. It fades in
                                    // over 200 ms, fades out after 5 s, and
                                    // HideRefreshBubbleListener sets it GONE when the fade ends.
                                    val KEY = "isFirstShowRefreshPopup"
                                    val hasShow = SpHelper.getBoolean(
                                        activity,
                                        KEY,
                                        true
                                    )
                                    if (hasShow) {
                                        SpHelper.putBoolean(
                                            activity, KEY, false
                                        )
                                        // Example: a 1080 px wide screen at density 3 gives 108
                                        // px, or 36 dp, so the arrow offset is 36 - 22 = 14.
                                        val arrowOffset = AppUtils.px2dp(
                                            activity,
                                            AppUtils.getScreenWidth(activity) / 10f
                                        )
                                        dataBinding.refreshBubble.setArrowOffset(arrowOffset - 22)
                                        dataBinding.refreshBubble.visibility = View.VISIBLE

                                        dataBinding.refreshBubble.alpha = 0f
                                        AppUtils.animateAlpha(
                                            dataBinding.refreshBubble,
                                            1f,
                                            200,
                                            null
                                        )

                                        val tmpAc = this@MainActivity
                                        dataBinding.refreshBubble.postDelayed({
                                            AppUtils.animateAlpha(
                                                tmpAc.dataBinding.refreshBubble,
                                                0f,
                                                200,
                                                HideRefreshBubbleListener(tmpAc)
                                            )
                                        }, 5000)
                                    }
                                }

                                PAGE_LIVE -> {
                                    dataBinding.liveIcon.setImageResource(R.mipmap.tab_refresh_on)
                                    dataBinding.liveText.text = getString(R.string.refresh)
                                }

                                PAGE_EXPLORE -> {
                                    dataBinding.exploreIcon.setImageResource(R.mipmap.tab_refresh_on)
                                    dataBinding.exploreText.text = getString(R.string.refresh)
                                }

                                PAGE_NEWS -> {
                                    dataBinding.mainNewsIcon.setImageResource(R.mipmap.tab_refresh_on)
                                    dataBinding.mainNewsText.text = getString(R.string.refresh)
                                }

                                PAGE_USER -> {
                                    dataBinding.mainUserIcon.setImageResource(R.mipmap.tab_refresh_on)
                                    dataBinding.mainUserText.text = getString(R.string.refresh)
                                }
                            }
                        } else {
                            setSelectByIndex(currentIndex)
                        }
                    }
                }

                ACTION_CHANGE_L -> {
                    window?.run { decorView?.run { post { changeL(intent.getStringExtra("lang")) } } }
                }

                "ACTION_GET_VERSION_DATA" -> {
                    // Stores the payload and opens the new-version screen when its version string
                    // differs from 3.6.7; a matching version clears versionData.
                    val data = JSON.parseObject(intent.getStringExtra("data"))
                    data?.run {
                        if ("3.6.7" != getString("")) {
                            versionData = this
                            showNewVersionPopup(this)
                        } else {
                            versionData = null
                        }
                    }
                }
            }
        }
    }

    /**
     * Saves the language and recreates the screen by finishing and starting a new MainActivity; a
     * null language leaves everything as it is.
     */
    private fun changeL(lang: String?) {
        lang?.run {
            SpHelper.setLanguage(activity, this)
            finish()
            Companion.startActivity(activity)
        }
    }

    /**
     * Stores the new server address under "serverAddress" and restarts MainActivity the same way
     * changeL does.
     */
    private fun changeServerAddress(address: String?) {
        address?.run {
            SpHelper.putString(
                activity,
                "serverAddress", this
            )
            finish()
            Companion.startActivity(activity)
        }
    }

    /**
     * Shows the live bar bubble when there are new plans or new personal messages. It never hides
     * the bubble; initViews and switching to PAGE_USER hide it.
     */
    private fun checkUserBarLive() {
        Net.checkBarNew(activity) {
            val value = it
            value?.run {
                if (getIntValue("barPlanNew") > 0) {
                    dataBinding.liveBarBubble.visibility = View.VISIBLE
                } else if (getIntValue("barPersonNewMsg") > 0) {
                    dataBinding.liveBarBubble.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Request code 1 lets onActivityResult close the app when the new-version screen returns an
     * exit flag.
     */
    private fun showNewVersionPopup(data: JSONObject) {
        if (!showNewVersionFirst) {
            showNewVersionFirst = true
            NewVersionActivity.startActivityForResult(this, data, 1)
        }
    }

    @SuppressLint("")
    private fun initViews() {
        dataBinding.userRedPoint.visibility = View.INVISIBLE
        dataBinding.mainMatch.setOnClickListener {
            // The tab text reads "refresh" only while it is the visible tab. The rotate animation
            // then plays, and setFragment(PAGE_HOME) takes its repeat branch, which calls
            // onUserRefresh on the visible fragment.
            if (dataBinding.matchText.text.toString() == getString(R.string.refresh)) {
                try {
                    AppUtils.rotateView(
                        dataBinding.matchIcon,
                        360f,
                        300,
                        MatchIconResetListener(this)
                    )
                } catch (e: Exception) {
                }
                // MatchIconResetListener sets the icon width back to R.dimen.c36 when the rotation
                // ends.
                setFragment(PAGE_HOME)

            } else {
                try {
                    AppUtils.scaleAnimator(dataBinding.matchIcon).start()
                } catch (e: Exception) {
                }
                setFragment(PAGE_HOME)
            }
        }
        dataBinding.mainLive.setOnClickListener {
            if (dataBinding.liveText.text.toString() == getString(R.string.refresh)) {
                try {
                    AppUtils.rotateView(
                        dataBinding.liveIcon,
                        360f,
                        300,
                        LiveIconResetListener(this)
                    )
                } catch (e: Exception) {
                }
                setFragment(PAGE_LIVE)
            } else {
                try {
                    AppUtils.scaleAnimator(dataBinding.liveIcon).start()
                } catch (e: Exception) {
                }
                setFragment(PAGE_LIVE)
            }
        }
        // Explore, news and user have no refresh branch: a tap only scales the icon, and tapping
        // the current tab still reaches onUserRefresh through setFragment.
        dataBinding.mainExplore.setOnClickListener {
            try {
                AppUtils.scaleAnimator(dataBinding.exploreIcon).start()
            } catch (e: Exception) {
            }
            setFragment(PAGE_EXPLORE)
        }
        dataBinding.mainNews.setOnClickListener {
            try {
                AppUtils.scaleAnimator(dataBinding.mainNewsIcon).start()
            } catch (e: Exception) {
            }
            setFragment(PAGE_NEWS)
        }
        dataBinding.mainUser.setOnClickListener {
            try {
                AppUtils.scaleAnimator(dataBinding.mainUserIcon).start()
            } catch (e: Exception) {
            }
            setFragment(PAGE_USER)
        }
        hideLiveIv()
        dataBinding.liveBarBubble.visibility = View.INVISIBLE
    }

    private fun showLiveIv() {
        dataBinding.liveIv.visibility = View.VISIBLE
    }

    private fun hideLiveIv() {
        dataBinding.liveIv.visibility = View.INVISIBLE
    }

    /**
     * Called on resume, on every tab change and after resetAllFragment. A reply with fbLiveSize or
     * bkLiveSize above zero shows the live indicator, zero hides it, and a null reply leaves it as
     * it was.
     */
    private fun checkMatchCount() {
        lifecycleScope.launch(DEFAULT_SCOPE_ERROR_HANDLER) {
            val call = Ref.ObjectRef<HttpCall?>()
            val d = async(Dispatchers.IO) {
                fetchMatchLiveCount(this@MainActivity, call)
            }
            // cancel the pending request when the deferred is cancelled
            d.invokeOnCompletion(CheckMatchCountCancel(d, call))
            val value = d.await()
            value?.run {
                val fbLiveSize = getJSONObject("data")?.getIntValue("fbLiveSize") ?: 0
                val bkLiveSize = getJSONObject("data")?.getIntValue("bkLiveSize") ?: 0
                if ((fbLiveSize > 0) || (bkLiveSize > 0)) {
                    showLiveIv()
                } else {
                    hideLiveIv()
                }
            }
        }
    }

    /**
     * The only path that changes the visible tab; clicks, page broadcasts, onCreate and refresh
     * taps all lead here.
     */
    private fun setFragment(index: Int, nextPage: Int = -1, thirdPage: Int = -1) {

        // Out-of-range pages fall back to PAGE_HOME: 7 or -1 both open the match tab.
        val position = if (index >= 0 && index <= PAGE_USER) index else PAGE_HOME

        // After the first page is shown, a call within AppUtils.isFastClick(300) is dropped
        // entirely, broadcasts included.
        if (currentIndex != -1) {
            if (AppUtils.isFastClick(300)) {
                return
            }
        }

        // Choosing the visible tab again does not rebuild it; the fragment tagged with that index
        // gets onUserRefresh, and nextPage and thirdPage are ignored.
        if (currentIndex == position) {
            // 点击重复
            (supportFragmentManager.findFragmentByTag(position.toString()) as? BaseFragment)?.onUserRefresh(
                position
            )
            return
        }

        currentIndex = position

        // The expert bubble is only kept on the explore tab, and leaving for any other tab clears
        // it for good.
        if (position != PAGE_EXPLORE) {
            hideExpertRecommend()
        }
        if (position == PAGE_USER) {
            dataBinding.liveBarBubble.visibility = View.INVISIBLE
        }

        // All five labels are first reset to grey with their normal text; this also undoes any
        // "refresh" label before the new tab is highlighted.
        setNoSelect(dataBinding.matchText, getString(R.string.match))
        setNoSelect(dataBinding.liveText, getString(R.string.live))
        setNoSelect(dataBinding.exploreText, getString(R.string.explore))
        setNoSelect(dataBinding.mainNewsText, getString(R.string.news))
        setNoSelect(dataBinding.mainUserText, getString(R.string.mine))

        setSelectByIndex(position)

        // Hides every fragment and then shows or adds the one tagged with the page index. Tabs
        // opened earlier keep their state and do not receive the new nextPage or thirdPage; only a
        // first visit passes them to getFragment.
        val ft = supportFragmentManager.beginTransaction()
        supportFragmentManager.fragments.forEach {
            ft.hide(it)
        }
        val existFragment = supportFragmentManager.findFragmentByTag(position.toString())
        if (existFragment == null) {
            ft.add(
                R.id.frameLayout,
                getFragment(position, nextPage, thirdPage),
                position.toString()
            )
        } else {
            ft.show(existFragment)
            // A reused LazyFragment is told it is visible again, because showing it alone does not
            // call it.
            if (existFragment is LazyFragment) existFragment.notifyShouldVisible()
        }
        ft.commitAllowingStateLoss()

        // Dark status bar text only on PAGE_USER; all tabs get a transparent status bar and a
        // white navigation bar.
        if (currentIndex == PAGE_USER) {
            ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .transparentStatusBar()
                .navigationBarColorInt(Color.WHITE)
                .fitsSystemWindows(false)
                .init()
        } else {
            ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .transparentStatusBar()
                .navigationBarColorInt(Color.WHITE)
                .fitsSystemWindows(false)
                .init()
        }

        checkMatchCount()

        closeLoading()
        // The screen stays on only while the live tab is shown and is released as soon as another
        // tab is selected.
        if (currentIndex == PAGE_LIVE) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

    }

    /**
     * Only match, live and explore accept nextPage and thirdPage; news and user use getInstance.
     * Any index outside 0..4 gets a FragmentColor.
     */
    private fun getFragment(position: Int, nextPage: Int = -1, thirdPage: Int = -1): Fragment {
        return when (position) {
            PAGE_HOME -> FragmentMainMatch.createInstance(
                nextPage, thirdPage
            )

            PAGE_LIVE -> FragmentLiveMatch.newInstance(
                nextPage, thirdPage
            )

            PAGE_EXPLORE -> FragmentExplore.newInstance(
                nextPage, thirdPage
            )

            PAGE_NEWS -> FragmentMainNews.getInstance()
            PAGE_USER -> FragmentMainMy.getInstance()
            else -> FragmentColor.newInstance()
        }
    }

    /**
     * Unselected labels use a fixed grey (0xff7f8c8d), not a theme colour, so they do not follow
     * night mode.
     */
    private fun setNoSelect(tv: TextView, text: String) {
        tv.text = text
        tv.setTextColor(0xff7f8c8d.toInt())
    }

    private fun setSelect(tv: TextView, text: String) {
        tv.text = text
        tv.setTextColor(resources.getColor(R.color.colorMainGreen))
    }

    /**
     * Highlights the label in colorMainGreen and redraws all five icons, since doTabIcon chooses
     * the selected variant from currentIndex.
     */
    private fun setSelectByIndex(position: Int) {
        when (position) {
            PAGE_HOME -> setSelect(dataBinding.matchText, getString(R.string.match))
            PAGE_LIVE -> setSelect(dataBinding.liveText, getString(R.string.live))
            PAGE_EXPLORE -> setSelect(dataBinding.exploreText, getString(R.string.explore))
            PAGE_NEWS -> setSelect(dataBinding.mainNewsText, getString(R.string.news))
            PAGE_USER -> setSelect(dataBinding.mainUserText, getString(R.string.mine))
        }
        notifyMainTabResultChanged()
    }

    /**
     * Requests the member images. If none come back, it goes straight to AboutActivity; otherwise
     * the advertising screen opens for result 3.
     */
    private fun initAdvertisingNet() {
        lifecycleScope.launch(DEFAULT_SCOPE_ERROR_HANDLER) {
            val d = async(Dispatchers.IO) {
                put(
                    activity,
                    ApiUrls.BASE_API,
                    createCommonForNet(activity, "getMemberImage"),
                    "getMemberImage",
                    null
                )?.getJSONArray("data")
            }
            val value = d.await()
            if (value == null) {
                AboutActivity.startActivity(activity)
            } else {
                HomePageAdvertiseActivity.startActivity(
                    this@MainActivity,
                    value.toJSONString(),
                    3
                )
            }
        }
    }

    /**
     * Success only runs function and leaves the reply unread; an error is only logged, so function
     * does not run.
     */
    class UserInfoCallback(
        val context: Context,
        val function: (() -> Unit)? = null
    ) : HttpCallback<JSONObject>() {
        override fun onError(e: HttpError) {
            ToastUtils.log(e.toString())
        }

        override fun onLoadSucceed(value: JSONObject) {
            function?.invoke()
        }
    }

    /**
     * Ends the refresh rotation by setting the match icon's width back to the c36 dimension; the
     * height is left unchanged.
     */
    class MatchIconResetListener(private val activity: MainActivity): AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            val cSize = activity.resources.getDimension(R.dimen.c36)
            val params = activity.dataBinding.matchIcon.layoutParams
            params.width = cSize.toInt()
            activity.dataBinding.matchIcon.layoutParams = params
        }
    }

    /**
     * Same reset as MatchIconResetListener, applied to the live tab icon.
     */
    class LiveIconResetListener(private val activity: MainActivity): AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            val cSize = activity.resources.getDimension(R.dimen.c36)
            val params = activity.dataBinding.liveIcon.layoutParams
            params.width = cSize.toInt()
            activity.dataBinding.liveIcon.layoutParams = params
        }
    }

    /**
     * Sets the refresh bubble GONE once its fade-out ends, so the invisible bubble no longer takes
     * layout space.
     */
    class HideRefreshBubbleListener(private val activity: MainActivity): AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            activity.dataBinding.refreshBubble.visibility = View.GONE
        }
    }
}
