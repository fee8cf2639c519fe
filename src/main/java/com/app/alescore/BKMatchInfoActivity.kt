/*
 * Runs a basketball match screen in a fixed order. onCreate binds the views, hides the header and
 * the player areas, and wires the player buttons and the collect receiver, then initNet loads the
 * match detail. Once the detail arrives it becomes info, and the header, the collect icon and the
 * tabs are all built from it. startAutoRefresh then loops once a second, driving the countdown and
 * the live polling and broadcasting each update. Opening the video or the animation fetches the ad
 * list, which also sets bannerAd for initAdLayout, and ends in realPlay, which reads isWebMode and
 * info.
 */
package com.app.alescore

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.angcyo.tablayout.DslTabLayout
import com.app.alescore.fragment.FragmentMainBasketballPage
import com.app.alescore.util.App
import com.app.alescore.util.CollectManager
import com.app.alescore.util.UI
import com.app.alescore.widget.AdVideoPlayer
import com.app.alescore.widget.MatchAnimPlayer
import com.app.alescore.widget.MatchVideoPlayer
import com.bumptech.glide.Glide
import com.dxvs.android.R
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppUtils
import kotlin.jvm.internal.Ref

/**
 * Basketball match details: a header with both teams, the score and the quarter, an optional
 * video or animation area with its pre-roll ad, and one tab page per code in tabArray
 * (MatchTabPagerAdapter maps the codes). While the match runs the score is polled, and every tab
 * hears of it through ACTION_ON_NEW_BK_MATCH_INFO.
 */
class BKMatchInfoActivity : BaseActivity() {

    companion object {
        /**
         * Tab codes in the order they are shown: 0 live, 1 chat, 2 analysis, 3 odds, 4 stats,
         * 5 standings, 6 plans, 7 ball bar.
         */
        private val TAB_CODES = intArrayOf(0, 1, 2, 3, 4, 5, 6, 7)

        /**
         * page is the tab code to open first; -1 or null leaves the first tab.
         */
        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, matchId: Long, page: Int? = -1): Intent {
            // A null page is stored as -1; initTabs looks the value up in tabArray, and both -1
            // and 0 leave the first tab selected.
            return Intent(context, BKMatchInfoActivity::class.java).apply {
                putExtra("matchId", matchId)
                putExtra("page", page ?: -1)
            }
        }

        /**
         * newTask is set by callers that are not activities, such as the floating score service.
         */
        @JvmStatic
        @JvmOverloads
        fun startActivity(context: Context, matchId: Long, newTask: Boolean = false, page: Int? = -1) {
            val intent = createIntent(context, matchId, page)
            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * start, open, startMatchInfo and Launcher.start are aliases; none of them passes a page,
         * so each opens the first tab.
         */
        @JvmStatic
        fun start(context: Context, matchId: Long) = startActivity(context, matchId)

        @JvmStatic
        fun open(context: Context, matchId: Long) = startActivity(context, matchId)

        @JvmStatic
        @JvmOverloads
        fun startMatchInfo(context: Context, matchId: Long, newTask: Boolean = false) =
            startActivity(context, matchId, newTask)
    }

    /**
     * The name some screens use to open the match.
     */
    object Launcher {
        @JvmStatic
        fun start(context: Context, matchId: Long) = startActivity(context, matchId)
    }

    /**
     * Reads 0 when the extra is missing.
     */
    val matchId: Long get() = intent.getLongExtra("matchId", 0)
    /**
     * Stays null until the detail request returns data. notifyInfoChanged and initCollect return
     * early, and the refresh loop stops, while it is null.
     */
    var info: JSONObject? = null
    /**
     * Stays empty until initTabs runs, so initAdLayout's range check turns every position away
     * before then.
     */
    val tabArray = JSONArray()

    /**
     * True while the animation (a web page) is chosen over the video; the ad module differs.
     */
    var isWebMode = false
    /**
     * The collapse listener changes no alpha unless this is true.
     */
    var canAnimWithScroll = false

    /**
     * Between the scores: "VS" or the countdown to the tip-off before the match, "-" after.
     */
    var heng: TextView? = null
    lateinit var countDownTv: TextView

    private lateinit var appBarLayout: AppBarLayout
    private lateinit var headContent: View
    private lateinit var titleScoreView: TextView
    private lateinit var leagueNameTv: TextView
    private lateinit var scoreTextTop: TextView
    private lateinit var scoreTextBottom: TextView
    private lateinit var awayScoreTv: TextView
    private lateinit var homeScoreTv: TextView
    private lateinit var collectIv: ImageView
    private lateinit var videoView: View
    private lateinit var animView: View
    private lateinit var videoLayout: View
    private lateinit var player: MatchVideoPlayer
    private lateinit var playerAnim: MatchAnimPlayer
    private lateinit var adPlayer: AdVideoPlayer
    private lateinit var guangGaoIv: ImageView
    private lateinit var tabLayout: DslTabLayout
    private lateinit var viewPager: ViewPager
    private lateinit var adLayout: FrameLayout

    /**
     * Rebuilds the collect icon and its click action each time ACTION_COLLECT_CHANGED arrives, so
     * the icon follows the stored state.
     */
    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "ACTION_COLLECT_CHANGED") {
                initCollect()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_bk_match_info)
        heng = findViewById(R.id.heng)
        countDownTv = findViewById(R.id.countDownTv)
        appBarLayout = findViewById(R.id.appBarLayout)
        headContent = findViewById(R.id.headContent)
        titleScoreView = findViewById(R.id.titleScoreView)
        leagueNameTv = findViewById(R.id.leagueName)
        scoreTextTop = findViewById(R.id.scoreTextTop)
        scoreTextBottom = findViewById(R.id.scoreTextBottom)
        awayScoreTv = findViewById(R.id.awayScore)
        homeScoreTv = findViewById(R.id.homeScore)
        collectIv = findViewById(R.id.collectIv)
        videoView = findViewById(R.id.videoView)
        animView = findViewById(R.id.animView)
        videoLayout = findViewById(R.id.videoLayout)
        player = findViewById(R.id.player)
        playerAnim = findViewById(R.id.playerAnim)
        adPlayer = findViewById(R.id.adPlayer)
        guangGaoIv = findViewById(R.id.guangGaoIv)
        tabLayout = findViewById(R.id.xTabLayout)
        viewPager = findViewById(R.id.viewPager)
        adLayout = findViewById(R.id.adLayout)

        findViewById<View>(R.id.backIv).setOnClickListener { onBackPressed() }
        // The header fades in once the details arrive; until then the title shows no score.
        headContent.alpha = 0f
        titleScoreView.alpha = 0f
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { bar, verticalOffset ->
            if (canAnimWithScroll && bar.totalScrollRange > 0) {
                // 0 while expanded, 1 when collapsed: the title swaps the league name for the
                // score.
                val percent = Math.abs(verticalOffset.toFloat() / bar.totalScrollRange)
                headContent.alpha = 1 - percent
                leagueNameTv.alpha = 1 - percent
                titleScoreView.alpha = percent
            }
        })
        // All player areas start hidden; notifyInfoChanged shows the video or animation buttons
        // only when their URL is present.
        videoLayout.visibility = View.GONE
        videoView.visibility = View.GONE
        animView.visibility = View.GONE
        adLayout.visibility = View.GONE
        videoView.setOnClickListener { showPlayer(false) }
        animView.setOnClickListener { showPlayer(true) }
        // All three players are stopped, not just hidden, so no sound carries on after the area
        // closes.
        findViewById<View>(R.id.closeVideoIv).setOnClickListener {
            player.stop()
            playerAnim.stop()
            adPlayer.stop()
            videoLayout.visibility = View.GONE
        }

        // The receiver is paired with the observer below, which unregisters it and stops the
        // players when the lifecycle heads to DESTROYED.
        LocalBroadcastManager.getInstance(this).registerReceiver(localReceiver, IntentFilter("ACTION_COLLECT_CHANGED"))
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event.targetState == Lifecycle.State.DESTROYED) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(localReceiver)
                player.stop()
                playerAnim.stop()
                adPlayer.stop()
            }
        })
        initNet()
    }

    private fun initNet() {
        // Runs in lifecycleScope, so the request is cancelled when the activity is destroyed.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val result = async(Dispatchers.IO) { fetchMatchDetail() }.await()
            // Without details the screen keeps its empty header and builds no tabs.
            val data = result?.getJSONObject("data") ?: return@launch
            // info has to be set first: notifyInfoChanged, initCollect and the refresh loop all
            // read it and do nothing while it is null.
            info = data
            notifyInfoChanged()
            initCollect()
            initTabs(data)
            AppUtils.animateAlpha(headContent, 1f, 200, AnimationEndListener(this@BKMatchInfoActivity))
            startAutoRefresh()
        }
    }

    private fun initTabs(data: JSONObject) {
        // Appends the eight codes in their shown order. The array is filled only here, once per
        // successful load.
        TAB_CODES.forEach { tabArray.add(it) }
        val titles = ArrayList<String>()
        for (i in 0 until tabArray.size) {
            titles.add(getTabName(tabArray.getIntValue(i)))
        }
        viewPager.adapter = MatchTabPagerAdapter(this, data, supportFragmentManager)
        // With a limit equal to the page count, the ViewPager keeps every page it has created
        // alive instead of destroying the ones far from the current page.
        viewPager.offscreenPageLimit = tabArray.size
        viewPager.addOnPageChangeListener(TabPageChangeListener(this))
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // The chat room's input sits at the foot of its page: the header folds away so it shows.
            override fun onPageSelected(position: Int) {
                if (tabArray.getIntValue(position) == 1) appBarLayout.setExpanded(false, false)
            }
        })
        UI.bindTabLayoutAndViewPager(this, tabLayout, viewPager, titles)
        // Example: page 3 gives index 3, so the odds tab opens without animation. Page -1 gives
        // index -1 and page 0 gives index 0; both take the else branch and show the ad for the
        // first tab.
        val index = tabArray.indexOf(intent.getIntExtra("page", -1))
        if (index > 0) {
            viewPager.setCurrentItem(index, false)
        } else {
            initAdLayout(0)
        }
    }

    /**
     * Any code outside 0 to 7 gets an empty title.
     */
    private fun getTabName(code: Int): String {
        return when (code) {
            0 -> getString(R.string.live)
            1 -> getString(R.string.bk_tab_chat)
            2 -> getString(R.string.bk_tab_analysis)
            3 -> getString(R.string.bk_tab_odds)
            4 -> getString(R.string.match_stat)
            5 -> getString(R.string.standing)
            6 -> getString(R.string.bk_tab_plan)
            7 -> getString(R.string.ball_bar)
            else -> ""
        }
    }

    /**
     * The image ad of the match page's module under the tabs; the chat tab (code 1) fills the
     * screen and gets none. Tapping it follows the ad's link.
     */
    fun initAdLayout(position: Int) {
        // The previous ad is always cleared first, so a page that may not show one ends with the
        // area hidden.
        adLayout.removeAllViews()
        adLayout.visibility = View.GONE
        // A position outside the tabs, including any position before initTabs has run, leaves the
        // area hidden.
        if (position !in 0 until tabArray.size || tabArray.getIntValue(position) == 1) {
            return
        }
        // bannerAd stays null until showPlayer has fetched ads, so no ad appears under the tabs
        // before then.
        val ad = bannerAd ?: return
        val iv = ImageView(this)
        iv.adjustViewBounds = true
        Glide.with(this).load(ad.getString("imgUrl")).into(iv)
        val action = OpenAdvertiseLinkAction(this, ad)
        iv.setOnClickListener { action() }
        adLayout.addView(iv, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        adLayout.visibility = View.VISIBLE
    }

    /**
     * The first image ad of the player's module, kept from the last ad request.
     */
    private var bannerAd: JSONObject? = null

    private fun initCollect() {
        val data = info ?: return
        val id = data.getLongValue("matchId")
        // The same kind 2 is used to check, collect and cancel. The click reads the stored state
        // at tap time, not the state from when the icon was drawn.
        collectIv.setImageResource(if (CollectManager.containsCollectId(2, id)) R.mipmap.ic_collect_full else R.mipmap.ic_collect)
        collectIv.setOnClickListener {
            if (CollectManager.containsCollectId(2, id)) {
                CollectManager.cancelCollect(activity, 2, JSONArray(listOf(id)))
            } else {
                CollectManager.collect(activity, 2, JSONArray(listOf(id)))
            }
        }
    }

    /**
     * Fills the header from info. Basketball shows the away team on the left; the full score is
     * entry 5 of score, as "away:home".
     */
    private fun notifyInfoChanged() {
        val data = info ?: return
        leagueNameTv.text = data.getString("leagueName")
        for (logo in arrayOf(R.id.awayLogo to "awayLogo", R.id.homeLogo to "homeLogo")) {
            Glide.with(this).load(data.getString(logo.second)).error(R.mipmap.bk_team_default)
                .placeholder(R.mipmap.bk_team_default).into(findViewById(logo.first))
        }
        findViewById<TextView>(R.id.awayName).text = App.getAwayNameLocale(data)
        findViewById<TextView>(R.id.homeName).text = App.getHomeNameLocale(data)

        // Example: "98:102" gives away 98 and home 102. If the score array or entry 5 is missing,
        // or the entry has no colon, the exception is dropped and both scores stay empty.
        var away = ""
        var home = ""
        try {
            val total = data.getJSONArray("score").getString(5).split(":")
            away = total[0]
            home = total[1]
        } catch (e: Exception) {
        }
        val status = data.getIntValue("status")
        val matchTime = data.getLongValue("matchTimeInMillis")
        val statusText = FragmentMainBasketballPage.getItemStatusText(this, status)
        // The strike-through is cleared on every redraw because only the else branch sets it, and
        // heng's paint would otherwise keep it.
        heng?.paint?.isStrikeThruText = false
        when (FragmentMainBasketballPage.getLocalMatchStatus(status)) {
            FragmentMainBasketballPage.LOCAL_STATUS_NO_START -> {
                scoreTextTop.text = AppUtils.formatDate(matchTime, getString(R.string.date_format_2) + " HH:mm")
                scoreTextBottom.text = statusText
                awayScoreTv.text = ""
                homeScoreTv.text = ""
                heng?.text = "VS"
                titleScoreView.text = "VS"
            }
            FragmentMainBasketballPage.LOCAL_STATUS_LIVE -> {
                val remainTime = data.getString("remainTime")
                scoreTextTop.text = if (AppUtils.isNotEmptyString(remainTime)) "$statusText $remainTime" else statusText
                scoreTextBottom.text = getString(R.string.live)
                awayScoreTv.text = away
                homeScoreTv.text = home
                heng?.text = "-"
                titleScoreView.text = "$away - $home"
            }
            FragmentMainBasketballPage.LOCAL_STATUS_END -> {
                scoreTextTop.text = AppUtils.formatDate(matchTime, getString(R.string.date_format_2) + " HH:mm")
                scoreTextBottom.text = statusText
                awayScoreTv.text = away
                homeScoreTv.text = home
                heng?.text = "-"
                titleScoreView.text = "$away - $home"
            }
            else -> {
                // Postponed, cancelled or interrupted: the planned time is struck through.
                scoreTextTop.text = AppUtils.formatDate(matchTime, getString(R.string.date_format_2))
                scoreTextBottom.text = statusText
                awayScoreTv.text = ""
                homeScoreTv.text = ""
                heng?.paint?.isStrikeThruText = true
                heng?.text = AppUtils.formatDate(matchTime, "HH:mm")
                titleScoreView.text = "VS"
            }
        }

        // Each button shows only when its URL is non-empty, so a match may offer video, animation,
        // both or neither.
        val videoUrl = data.getString("videoUrl")
        val animUrl = data.getString("animUrl")
        videoView.visibility = if (AppUtils.isNotEmptyString(videoUrl)) View.VISIBLE else View.GONE
        animView.visibility = if (AppUtils.isNotEmptyString(animUrl)) View.VISIBLE else View.GONE
    }

    /**
     * Before the tip-off heng counts down each second; from the tip-off until the end the live
     * score is polled every 5 seconds while the screen is in front.
     */
    private fun startAutoRefresh() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // Counts the loop's one-second ticks and sets the pace of the live polling.
            var seconds = 0
            while (true) {
                // The loop ends if info is ever null.
                val data = info ?: break
                val localStatus = FragmentMainBasketballPage.getLocalMatchStatus(data.getInteger("status"))
                // Milliseconds until tip-off; this goes zero or negative once the planned time has
                // passed.
                val left = data.getLongValue("matchTimeInMillis") - System.currentTimeMillis()
                if (localStatus == FragmentMainBasketballPage.LOCAL_STATUS_NO_START && left > 0) {
                    // Example: left 3,725,000 ms gives s 3725, which is 1 h, 2 min and 5 s.
                    val s = left / 1000
                    heng?.post(ClockTextUpdater(this@BKMatchInfoActivity, s / 3600, s / 60 % 60, s % 60))
                } else if (localStatus != FragmentMainBasketballPage.LOCAL_STATUS_LIVE
                    && localStatus != FragmentMainBasketballPage.LOCAL_STATUS_NO_START) {
                    // Any state other than not started or live ends the loop, so an ended or
                    // called-off match stops polling. A not-started match whose time has passed
                    // keeps polling.
                    break
                }
                // Polls on ticks 0, 5, 10 and so on, but only after tip-off and while resumed. The
                // loop keeps ticking in the background without fetching.
                if (seconds % 5 == 0 && left <= 0 && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    if (async(Dispatchers.IO) { fetchMatchLiveStatus() }.await()) {
                        notifyInfoChanged()
                        val intent = Intent("ACTION_ON_NEW_BK_MATCH_INFO")
                        // Sends info as a JSON string, so each tab receiving it parses its own
                        // copy.
                        intent.putExtra("matchInfo", info?.toJSONString())
                        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
                    }
                }
                seconds++
                delay(1000L)
            }
        }
    }

    /**
     * An ad of the match page's module plays first, with a countdown before it can be skipped.
     */
    private fun showPlayer(webMode: Boolean) {
        // Set before the ad request, because realPlay reads it later to pick the stream.
        isWebMode = webMode
        videoLayout.visibility = View.VISIBLE
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val ads = async(Dispatchers.IO) { fetchAdvertisingList() }.await()
            // The first image ad (type 1), or null when there is none or the list failed to load.
            bannerAd = ads?.filterIsInstance<JSONObject>()?.firstOrNull { it.getIntValue("advertisingType") == 1 }
            initAdLayout(viewPager.currentItem)
            // With no ads, or a failed request, playback starts at once.
            if (!AppUtils.isNotEmptyArray(ads)) {
                realPlay()
                return@launch
            }
            // Reached only when the list has entries; its first entry is the pre-roll, whether it
            // is an image or a video.
            val ad = ads!!.getJSONObject(0)
            val action = OpenAdvertiseLinkAction(this@BKMatchInfoActivity, ad)
            // Both stream players stay hidden while the pre-roll shows.
            player.visibility = View.GONE
            playerAnim.visibility = View.GONE
            countDownTv.visibility = View.VISIBLE
            // Type 1 is an image and type 2 a video.
            if (ad.getIntValue("advertisingType") == 2) {
                adPlayer.visibility = View.VISIBLE
                adPlayer.play(ad.getString("videoUrl"))
                adPlayer.setOnClickListener { action() }
            } else {
                guangGaoIv.visibility = View.VISIBLE
                Glide.with(this@BKMatchInfoActivity).load(ad.getString("imgUrl")).centerCrop().into(guangGaoIv)
                guangGaoIv.setOnClickListener { action() }
            }
            // The count of 5 goes to startSkipCountdown in a mutable holder.
            val preface = Ref.IntRef()
            preface.element = 5
            startSkipCountdown(preface)
        }
    }

    /**
     * Ends any ad and plays the chosen stream: the animation page in web mode, else the video.
     */
    fun realPlay() {
        // Clears both kinds of pre-roll and the countdown, so realPlay can follow either ad or
        // none.
        guangGaoIv.visibility = View.GONE
        adPlayer.stop()
        adPlayer.visibility = View.GONE
        countDownTv.visibility = View.GONE
        // The stream not chosen is stopped and hidden, so only one plays.
        if (isWebMode) {
            player.stop()
            player.visibility = View.GONE
            playerAnim.visibility = View.VISIBLE
            playerAnim.play(info?.getString("animUrl"))
        } else {
            playerAnim.stop()
            playerAnim.visibility = View.GONE
            player.visibility = View.VISIBLE
            player.play(info?.getString("videoUrl"))
        }
    }
}
