/*
 * Shows one football match: details are fetched once, then drive a collapsing header, follow
 * icons, a tabbed pager and an optional video or animation area. initNet stores the details in
 * info before anything reads them. Then it renders the header, builds the tabs and starts a
 * one-second loop that counts down to kick-off and, from kick-off, polls the live score and
 * rebroadcasts it. Tabs feed the bottom section bar through private local broadcasts, which
 * localReceiver files per tab code in two sparse arrays that refreshBottomView reads for the
 * current pager position. The player area runs at most one ad before realPlay starts the chosen
 * stream.
 */
package com.app.alescore

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.databinding.ActFbMatchInfoBinding
import com.app.alescore.fragment.FragmentMainFootballPage
import com.app.alescore.util.App
import com.app.alescore.util.CollectManager
import com.app.alescore.widget.MatchResultView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppUtils

/**
 * Football match details: a collapsing header with teams, score and status, an optional video or
 * animation area, and one tab page per code in tabArray (FBMatchInfoPagerAdapter maps the codes).
 * While the match runs the score is polled, and every tab hears of it through
 * ACTION_ON_NEW_MATCH_INFO.
 */
class FBMatchInfoActivity : DataBindingActivity<ActFbMatchInfoBinding>() {

    companion object {
        /**
         * Tab codes in the order they are shown: 0 events, 1 chat, 2 analysis, 3 odds, 4 lineup,
         * 5 stats, 6 standings, 7 plans, 8 intelligence, 9 ball bar.
         */
        private val TAB_CODES = intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9)

        /**
         * Both actions are private, so only setBottomDataByPage and setBottomVisibilityByPage
         * build these intents, and only localReceiver consumes them.
         */
        private const val ACTION_BOTTOM_DATA = "ACTION_FB_MATCH_INFO_BOTTOM_DATA"
        private const val ACTION_BOTTOM_VISIBILITY = "ACTION_FB_MATCH_INFO_BOTTOM_VISIBILITY"

        /**
         * page is the tab code to open first; -1 leaves the first tab.
         */
        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, matchId: Long, page: Int = -1): Intent {
            // The two extras are read back by the matchId getter and by initTabs, which passes
            // "page" to showPage as a tab code, not a pager position.
            return Intent(context, FBMatchInfoActivity::class.java).apply {
                putExtra("matchId", matchId)
                putExtra("page", page)
            }
        }

        /**
         * newTask is set by callers that are not activities, such as the floating score service.
         */
        @JvmStatic
        @JvmOverloads
        fun startActivity(context: Context, matchId: Long, newTask: Boolean = false, page: Int = -1) {
            // Android needs FLAG_ACTIVITY_NEW_TASK when startActivity is called on a Context that
            // is not an Activity.
            val intent = createIntent(context, matchId, page)
            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * start, open, openMatchInfo and startMatchInfo all forward to startActivity, so each
         * opens the first tab; only startMatchInfo can add the new-task flag.
         */
        @JvmStatic
        fun start(context: Context, matchId: Long) = startActivity(context, matchId)

        @JvmStatic
        fun open(context: Context, matchId: Long) = startActivity(context, matchId)

        @JvmStatic
        fun openMatchInfo(context: Context, matchId: Long) = startActivity(context, matchId)

        @JvmStatic
        @JvmOverloads
        fun startMatchInfo(context: Context, matchId: Long, newTask: Boolean = false) =
            startActivity(context, matchId, newTask)

        /**
         * Switches an open match screen to the tab with code page; nextPage is handed to that tab
         * when it is created.
         */
        @JvmStatic
        fun startPage(activity: BaseActivity, page: Int, nextPage: Int) {
            (activity as? FBMatchInfoActivity)?.showPage(page, nextPage)
        }

        /**
         * A tab hands its section list to the bottom bar; hashCode picks the match screen it
         * belongs to.
         */
        @JvmStatic
        fun setBottomDataByPage(activity: BaseActivity, hashCode: Int, page: Int, data: JSONArray) {
            // The section list travels as JSON text and localReceiver parses it back with
            // JSON.parseArray, so each screen holds its own copy.
            val intent = Intent(ACTION_BOTTOM_DATA)
            intent.putExtra("hashCode", hashCode)
            intent.putExtra("page", page)
            intent.putExtra("data", data.toJSONString())
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
        }

        @JvmStatic
        fun setBottomVisibilityByPage(activity: BaseActivity, hashCode: Int, page: Int, visibility: Int) {
            // visibility is a View constant; refreshBottomView shows the bar only for
            // View.VISIBLE.
            val intent = Intent(ACTION_BOTTOM_VISIBILITY)
            intent.putExtra("hashCode", hashCode)
            intent.putExtra("page", page)
            intent.putExtra("visibility", visibility)
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
        }
    }

    /**
     * Read from the intent on every access; a missing extra gives 0.
     */
    val matchId: Long get() = intent.getLongExtra("matchId", 0)

    /**
     * Sub-page for the tab opened by startPage, read by the analysis tab when it is created.
     */
    var nextPage = -1
    /**
     * Null until initNet succeeds; notifyInfoChanged, initCollect and startAutoRefresh all return
     * or stop while it is null.
     */
    var info: JSONObject? = null
    /**
     * Holds tab codes; a pager position is an index into it. It stays empty until initTabs, which
     * refreshBottomView checks before indexing.
     */
    val tabArray = JSONArray()

    /**
     * True while the animation (a web page) is chosen over the video; the ad module differs.
     */
    var isWebMode = false
    /**
     * Gates the header fade in the offset listener; while false, scrolling leaves every alpha
     * unchanged.
     */
    var canAnimWithScroll = false
    /**
     * Resolved through App on each read, so they follow the latest info.
     */
    val infoHomeName: String? get() = App.getHomeName(info)
    val infoAwayName: String? get() = App.getAwayName(info)

    /**
     * Keyed by tab code, not pager position, so the data stays attached to its tab wherever it
     * sits in the pager.
     */
    private val bottomDataMap = SparseArray<JSONArray>()
    /**
     * A tab that never reported counts as View.GONE, through the default in refreshBottomView.
     */
    private val bottomVisibilityMap = SparseIntArray()
    private val bottomAdapter = BottomAdapter()

    /**
     * Registered in onCreate and unregistered when the lifecycle heads to DESTROYED, so it never
     * outlives the screen.
     */
    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_COLLECT_CHANGED" -> initCollect()
                // Intents whose hashCode extra differs from hashCode() are dropped; a missing
                // extra reads as 0.
                ACTION_BOTTOM_DATA -> if (intent.getIntExtra("hashCode", 0) == hashCode()) {
                    // A missing page extra files the data under -1, which no tab code in TAB_CODES
                    // matches, so it is never shown.
                    bottomDataMap.put(intent.getIntExtra("page", -1), JSON.parseArray(intent.getStringExtra("data")))
                    refreshBottomView()
                }
                ACTION_BOTTOM_VISIBILITY -> if (intent.getIntExtra("hashCode", 0) == hashCode()) {
                    bottomVisibilityMap.put(intent.getIntExtra("page", -1), intent.getIntExtra("visibility", View.GONE))
                    refreshBottomView()
                }
            }
        }
    }

    override fun getContentLayoutId(): Int = R.layout.act_fb_match_info

    /**
     * Only views and listeners are set up here; tabs and header content wait for the details
     * fetched by initNet.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding.backIv.setOnClickListener { onBackPressed() }
        dataBinding.shareIv.visibility = View.GONE
        // The header fades in once the details arrive; until then the title shows no score.
        dataBinding.headContent.alpha = 0f
        dataBinding.titleScoreView.alpha = 0f
        // Worked case: totalScrollRange 400 and verticalOffset -100 give percent 0.25, so
        // headContent and leagueNameView go to 0.75 alpha and titleScoreView to 0.25.
        dataBinding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (canAnimWithScroll) {
                // 0 while expanded, 1 when collapsed: the title swaps the league name for the score.
                val percent = Math.abs(verticalOffset.toFloat() / appBarLayout.totalScrollRange)
                dataBinding.headContent.alpha = 1 - percent
                dataBinding.leagueNameView.alpha = 1 - percent
                dataBinding.titleScoreView.alpha = percent
            }
        })
        // Both stay hidden until notifyInfoChanged finds a video or animation URL; each button
        // sets the mode that realPlay later reads.
        dataBinding.videoLayout.visibility = View.GONE
        dataBinding.resView.visibility = View.GONE
        dataBinding.videoView.setOnClickListener { showPlayer(false) }
        dataBinding.animView.setOnClickListener { showPlayer(true) }

        // Hidden until some tab reports both data and View.VISIBLE for itself.
        dataBinding.bottomTabView.visibility = View.GONE
        dataBinding.bottomRecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        bottomAdapter.bindToRecyclerView(dataBinding.bottomRecycler)
        // Tapping toggles the section list. Fading in sets VISIBLE first so the animation shows,
        // and fading out hands the hiding step to HideBottomRecyclerListener.
        dataBinding.bottomMenuIv.setOnClickListener {
            if (dataBinding.bottomRecycler.visibility == View.VISIBLE) {
                AppUtils.animateAlpha(dataBinding.bottomRecycler, 0f, 200, HideBottomRecyclerListener(this))
            } else {
                dataBinding.bottomRecycler.visibility = View.VISIBLE
                AppUtils.animateAlpha(dataBinding.bottomRecycler, 1f, 200, null)
            }
        }

        // One receiver serves the follow-state change and both bottom-bar actions.
        val filter = IntentFilter("ACTION_COLLECT_CHANGED")
        filter.addAction(ACTION_BOTTOM_DATA)
        filter.addAction(ACTION_BOTTOM_VISIBILITY)
        LocalBroadcastManager.getInstance(this).registerReceiver(localReceiver, filter)
        // ON_DESTROY is the event whose targetState is DESTROYED; here the receiver is released
        // and all three players are stopped.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event.targetState == Lifecycle.State.DESTROYED) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(localReceiver)
                dataBinding.player.stop()
                dataBinding.playerAnim.stop()
                dataBinding.adPlayer.stop()
            }
        })
        initNet()
    }

    private fun initNet() {
        // lifecycleScope cancels the request if the screen is destroyed first, and failures go to
        // the shared error handler instead of crashing.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // The network call runs on the IO dispatcher; the rest of the block resumes on the
            // main thread, where the views may be touched.
            val result = async(Dispatchers.IO) { fetchMatchDetails() }.await()
            // Without details the screen stays on its empty header and builds no tabs.
            val data = result?.getJSONObject("data") ?: return@launch
            // Order matters: info must be set before notifyInfoChanged and initCollect, which do
            // nothing while it is null, and before startAutoRefresh, whose loop ends at once on
            // null.
            info = data
            notifyInfoChanged()
            initCollect()
            initTabs(data)
            AppUtils.animateAlpha(dataBinding.headContent, 1f, 200, EnableScrollAnimListener(this@FBMatchInfoActivity))
            startAutoRefresh()
        }
    }

    /**
     * Fills tabArray from TAB_CODES, adds one inflated title view per code, then links the strip
     * to the pager and opens the requested tab.
     */
    private fun initTabs(data: JSONObject) {
        TAB_CODES.forEach { tabArray.add(it) }
        dataBinding.xTabLayout.removeAllViews()
        for (i in 0 until tabArray.size) {
            val tab = LayoutInflater.from(this).inflate(R.layout.item_tab_layout, dataBinding.xTabLayout, false)
            AppUtils.setViewText(tab, R.id.textView, getTabName(tabArray.getIntValue(i)))
            dataBinding.xTabLayout.addView(tab)
        }
        // The pager adapter gets the same details object that was just stored in info.
        dataBinding.viewPager.adapter = FBMatchInfoPagerAdapter(this, data, supportFragmentManager)
        // With the limit equal to the tab count, every page is created and kept alive, not just
        // the neighbours of the current one.
        dataBinding.viewPager.offscreenPageLimit = tabArray.size
        dataBinding.xTabLayout.setupViewPager(MatchTabDelegate(dataBinding.viewPager, dataBinding.xTabLayout))
        // The bottom bar depends on the current tab code, so it is recomputed on every page
        // change.
        dataBinding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                refreshBottomView()
                // The chat room's input sits at the foot of its page: the header folds away so it shows.
                if (tabArray.getIntValue(position) == 1) dataBinding.appBarLayout.setExpanded(false, false)
            }
        })
        // Worked case: page -1 is not in tabArray, so showPage leaves the pager on position 0, the
        // events tab.
        showPage(intent.getIntExtra("page", -1), nextPage)
    }

    /**
     * Codes outside 0..9 get an empty title.
     */
    private fun getTabName(code: Int): String {
        return when (code) {
            0 -> getString(R.string.live)
            1 -> getString(R.string.fb_tab_chat)
            2 -> getString(R.string.fb_tab_analysis)
            3 -> getString(R.string.fb_tab_odds)
            4 -> getString(R.string.lineup)
            5 -> getString(R.string.match_stat)
            6 -> getString(R.string.standing)
            7 -> getString(R.string.fb_tab_plan)
            8 -> getString(R.string.intelligence)
            9 -> getString(R.string.ball_bar)
            else -> ""
        }
    }

    /**
     * nextPage is stored even when page is unknown. Worked case: page 3 is found at index 3
     * because each code equals its position, and the pager jumps there without animation.
     */
    private fun showPage(page: Int, nextPage: Int) {
        this.nextPage = nextPage
        val index = tabArray.indexOf(page)
        if (index >= 0) {
            dataBinding.viewPager.setCurrentItem(index, false)
        }
    }

    /**
     * The bar shows the sections of the current tab, and only while that tab reports them visible.
     */
    private fun refreshBottomView() {
        // Before initTabs there is no position to map, and getIntValue on an empty array would
        // fail.
        if (tabArray.isEmpty()) return
        // Turns the pager position into a tab code, the key both sparse arrays use.
        val page = tabArray.getIntValue(dataBinding.viewPager.currentItem)
        val data = bottomDataMap.get(page)
        // Both conditions are needed: data with the default GONE visibility, or VISIBLE with no
        // data, hides the bar.
        if (data != null && bottomVisibilityMap.get(page, View.GONE) == View.VISIBLE) {
            dataBinding.bottomTabView.visibility = View.VISIBLE
            bottomAdapter.setNewData(data.toJavaList(JSONObject::class.java))
        } else {
            dataBinding.bottomTabView.visibility = View.GONE
        }
    }

    /**
     * Each item needs a name and may carry selected; a selected item is drawn blue, the rest dark
     * grey.
     */
    private inner class BottomAdapter : BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_fb_match_info_bottom_tab) {
        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            helper.setText(R.id.textView, item.getString("name"))
            helper.setTextColor(R.id.textView, if (item.getBooleanValue("selected")) 0xFF0082E0.toInt() else 0xFF333333.toInt())
            // The tapped item goes out whole as JSON text, so the receiving tab gets every field
            // the tab itself supplied.
            helper.itemView.setOnClickListener {
                // The tab whose hashCode matches scrolls to scrollY.
                val intent = Intent("ACTION_ON_BOTTOM_TAB_CLICK")
                intent.putExtra("data", item.toJSONString())
                LocalBroadcastManager.getInstance(this@FBMatchInfoActivity).sendBroadcast(intent)
            }
        }
    }

    /**
     * ACTION_COLLECT_CHANGED can arrive before the details, so a null info just returns;
     * afterwards it refreshes the match icon and both team icons.
     */
    private fun initCollect() {
        val data = info ?: return
        setCollect(dataBinding.collectIv, 1, data.getLongValue("matchId"))
        setCollect(dataBinding.homeTeamCollectIv, 5, data.getLongValue("homeId"))
        setCollect(dataBinding.awayTeamCollectIv, 5, data.getLongValue("awayId"))
    }

    /**
     * Type 1 follows the match and type 5 a team. The icon changes when ACTION_COLLECT_CHANGED
     * arrives.
     */
    private fun setCollect(imageView: ImageView, type: Int, id: Long) {
        // The icon shows the state at this moment; a click only asks CollectManager to change it,
        // and the icon is redrawn when ACTION_COLLECT_CHANGED calls initCollect again.
        imageView.setImageResource(if (CollectManager.containsCollectId(type, id)) R.mipmap.ic_collect_full else R.mipmap.ic_collect)
        imageView.setOnClickListener {
            // The state is checked again at click time, so repeated taps alternate between follow
            // and unfollow.
            if (CollectManager.containsCollectId(type, id)) {
                CollectManager.cancelCollect(activity, type, JSONArray(listOf(id)))
            } else {
                CollectManager.collect(activity, type, JSONArray(listOf(id)))
            }
        }
    }

    /**
     * Runs after the first fetch and after each successful live refresh, so every branch below
     * must set each view it owns.
     */
    private fun notifyInfoChanged() {
        val data = info ?: return
        dataBinding.leagueName.text = data.getString("leagueName")
        // Each team logo loads into both the expanded header and the collapsed title, with the
        // default crest while loading and on error.
        for (logo in arrayOf(dataBinding.homeLogo to "homeLogo", dataBinding.homeLogoTitle to "homeLogo",
                dataBinding.awayLogo to "awayLogo", dataBinding.awayLogoTitle to "awayLogo")) {
            Glide.with(this).load(data.getString(logo.second)).error(R.mipmap.fb_team_default)
                .placeholder(R.mipmap.fb_team_default).into(logo.first)
        }
        dataBinding.homeName.text = infoHomeName
        dataBinding.awayName.text = infoAwayName
        dataBinding.homeRankHead.text = data.getString("homeRank")
        dataBinding.awayRankHead.text = data.getString("awayRank")
        // Five result slots per team; setNearResult hides the unused ones.
        setNearResult(dataBinding.homeNearResult, arrayOf(dataBinding.homeR1, dataBinding.homeR2, dataBinding.homeR3, dataBinding.homeR4, dataBinding.homeR5), data.getJSONArray("homeWinLoseRecord"))
        setNearResult(dataBinding.awayNearResult, arrayOf(dataBinding.awayR1, dataBinding.awayR2, dataBinding.awayR3, dataBinding.awayR4, dataBinding.awayR5), data.getJSONArray("awayWinLoseRecord"))

        // Index 1 of score holds the full-time score as "home:away".
        val scoreArray = data.getJSONArray("score")
        // Both sides stay "0" when score is missing or malformed, because the exception is
        // swallowed. Worked case: "2:1" gives home "2" and away "1".
        var home = "0"
        var away = "0"
        try {
            home = scoreArray.getString(1).split(":")[0]
            away = scoreArray.getString(1).split(":")[1]
        } catch (e: Exception) {
        }
        val status = data.getIntValue("status")
        val matchTime = data.getLongValue("matchTimeInMillis")
        // Reset on each call because only some branches turn these on, and a live refresh can move
        // the match into another branch.
        dataBinding.heng.paint.isStrikeThruText = false
        dataBinding.timeAnim.visibility = View.GONE
        // getLocalMatchStatus groups the raw status code into not started, live, ended or any
        // other state.
        when (FragmentMainFootballPage.getLocalMatchStatus(status)) {
            // Before kick-off there is no score, only the date, with the kick-off time in heng.
            FragmentMainFootballPage.LOCAL_STATUS_NO_START -> {
                dataBinding.scoreTextBottom.text = getString(R.string.will)
                dataBinding.scoreTextTop.text = AppUtils.formatDate(matchTime, getString(R.string.date_format_2) + " HH:mm")
                dataBinding.homeScore.text = ""
                dataBinding.awayScore.text = ""
                dataBinding.heng.text = AppUtils.formatDate(matchTime, "HH:mm")
                dataBinding.bf.text = ""
                dataBinding.scoreTitle.text = "VS"
            }
            FragmentMainFootballPage.LOCAL_STATUS_LIVE -> {
                dataBinding.scoreTextBottom.text = getString(R.string.live)
                dataBinding.timeAnim.visibility = View.VISIBLE
                // Status 9 is the penalty shoot-out, shown in place of the elapsed time.
                dataBinding.scoreTextTop.text = if (status == 9) getString(R.string.penalty) else data.getString("elapsedTime")
                dataBinding.homeScore.text = home
                dataBinding.awayScore.text = away
                dataBinding.heng.text = "-"
                dataBinding.bf.text = getBfText(scoreArray)
                dataBinding.scoreTitle.text = "$home - $away"
            }
            FragmentMainFootballPage.LOCAL_STATUS_END -> {
                dataBinding.scoreTextBottom.text = getString(R.string.finish_status)
                dataBinding.scoreTextTop.text = AppUtils.formatDate(matchTime, getString(R.string.date_format_2) + " HH:mm")
                dataBinding.homeScore.text = home
                dataBinding.awayScore.text = away
                dataBinding.heng.text = "-"
                dataBinding.bf.text = getBfText(scoreArray)
                dataBinding.scoreTitle.text = "$home - $away"
            }
            else -> {
                // Postponed, cancelled or abandoned: the planned time is struck through.
                dataBinding.scoreTextBottom.text = FragmentMainFootballPage.getItemStatusText(this, status)
                dataBinding.scoreTextTop.text = AppUtils.formatDate(matchTime, getString(R.string.date_format_2))
                dataBinding.homeScore.text = ""
                dataBinding.awayScore.text = ""
                dataBinding.heng.paint.isStrikeThruText = true
                dataBinding.heng.text = AppUtils.formatDate(matchTime, "HH:mm")
                dataBinding.bf.text = ""
                dataBinding.scoreTitle.text = "VS"
            }
        }
        // The collapsed title copies whatever texts and live marker the branch above chose.
        dataBinding.matchStatusTitleTop.text = dataBinding.scoreTextTop.text
        dataBinding.matchStatusTitle.text = dataBinding.scoreTextBottom.text
        dataBinding.timeAnimTitle.visibility = dataBinding.timeAnim.visibility

        // Each button appears only for a non-empty URL, and the area holding them is hidden when
        // neither exists.
        val videoUrl = data.getString("videoUrl")
        val animUrl = data.getString("animUrl")
        dataBinding.videoView.visibility = if (AppUtils.isNotEmptyString(videoUrl)) View.VISIBLE else View.GONE
        dataBinding.animView.visibility = if (AppUtils.isNotEmptyString(animUrl)) View.VISIBLE else View.GONE
        dataBinding.resView.visibility =
            if (AppUtils.isNotEmptyString(videoUrl) || AppUtils.isNotEmptyString(animUrl)) View.VISIBLE else View.GONE
    }

    /**
     * Half-time (index 0), extra-time (2) and penalty (3) scores, e.g. "(HT:1-0,PEN:4-3)"; empty
     * or malformed parts are left out.
     */
    private fun getBfText(scoreArray: JSONArray?): String {
        // names is indexed by score position; slot 1 is 0 because the loop skips the full-time
        // score.
        val str = StringBuilder()
        val names = intArrayOf(R.string.ht_score, 0, R.string.ot_score, R.string.pen_score)
        // A null scoreArray or a part without ":" throws inside the try, and that part is left
        // out.
        for (i in intArrayOf(0, 2, 3)) {
            try {
                val score = scoreArray!!.getString(i)
                if (AppUtils.isNotEmptyString(score)) {
                    val part = score.split(":")[0] + "-" + score.split(":")[1]
                    str.append(getString(names[i])).append(getString(R.string.colon))
                        .append(part)
                        .append(getString(R.string.comma))
                }
            } catch (e: Exception) {
            }
        }
        // After the loop the last character appended after the final part is dropped, and the rest
        // is wrapped in brackets; with no parts the result stays empty.
        if (str.isNotEmpty()) {
            str.deleteCharAt(str.length - 1)
            str.insert(0, "(")
            str.append(")")
        }
        return str.toString()
    }

    /**
     * Results are the codes "3" win, "1" draw, "0" loss, newest first; without any the row hides.
     */
    private fun setNearResult(layout: View, views: Array<MatchResultView>, results: JSONArray?) {
        // The row shows when results holds anything. Slots beyond results.size are hidden, and
        // results past the fifth are ignored.
        layout.visibility = if (AppUtils.isNotEmptyArray(results)) View.VISIBLE else View.GONE
        for (i in views.indices) {
            val result = if (results != null && i < results.size) results.getString(i) else null
            views[i].visibility = if (result != null) View.VISIBLE else View.GONE
            views[i].set1x2Result(result)
        }
    }

    /**
     * Before kick-off heng counts down each second; from kick-off until the end the live score is
     * polled every 5 seconds while the screen is in front.
     */
    private fun startAutoRefresh() {
        // One coroutine on lifecycleScope, ticking about once a second until the screen is
        // destroyed or a break below.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            var seconds = 0
            while (true) {
                // A null info ends the loop; the details are set before this is started, so this
                // only guards later changes.
                val data = info ?: break
                val localStatus = FragmentMainFootballPage.getLocalMatchStatus(data.getInteger("status"))
                // Milliseconds until kick-off; zero or negative once the planned time has passed.
                val left = data.getLongValue("matchTimeInMillis") - System.currentTimeMillis()
                if (localStatus == FragmentMainFootballPage.LOCAL_STATUS_NO_START && left > 0) {
                    // Worked case: left 3,725,000 ms gives s 3725, handed on as 1 hour, 2 minutes
                    // and 5 seconds.
                    val s = left / 1000
                    dataBinding.heng.post(TimeTextRunnable(this@FBMatchInfoActivity, s / 3600, s / 60 % 60, s % 60))
                } else if (localStatus != FragmentMainFootballPage.LOCAL_STATUS_LIVE
                    && localStatus != FragmentMainFootballPage.LOCAL_STATUS_NO_START) {
                    // Ended, postponed and other states stop both the countdown and the polling
                    // for good.
                    break
                }
                // seconds % 5 makes every fifth tick poll. left <= 0 starts polling at the planned
                // time even if status still says not started, and ticks spent paused are simply
                // skipped.
                if (seconds % 5 == 0 && left <= 0 && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    // A true result re-renders the header and broadcasts info as JSON text to
                    // every listener of ACTION_ON_NEW_MATCH_INFO.
                    if (async(Dispatchers.IO) { fetchMatchLiveScore() }.await()) {
                        notifyInfoChanged()
                        val intent = Intent("ACTION_ON_NEW_MATCH_INFO")
                        intent.putExtra("matchInfo", info?.toJSONString())
                        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
                    }
                }
                // The tick is one second plus the time the tick's own work took, so polls come
                // roughly, not exactly, five seconds apart.
                seconds++
                delay(1000L)
            }
        }
    }

    /**
     * An ad from the match page's module plays first, with a countdown before it can be skipped.
     */
    private fun showPlayer(webMode: Boolean) {
        // The mode is stored first so that realPlay, reached directly or after the ad, plays the
        // stream that was tapped.
        isWebMode = webMode
        dataBinding.videoLayout.visibility = View.VISIBLE
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val ads = async(Dispatchers.IO) { fetchAdvertisingList() }.await()
            // An empty or missing ad list skips straight to the stream.
            if (!AppUtils.isNotEmptyArray(ads)) {
                realPlay()
                return@launch
            }
            // Only the first ad is used. Both players are hidden during it, so the ad is the only
            // thing playing.
            val ad = ads!!.getJSONObject(0)
            dataBinding.player.stop()
            dataBinding.player.visibility = View.GONE
            dataBinding.playerAnim.visibility = View.GONE
            dataBinding.countDownTv.visibility = View.VISIBLE
            // Type 1 is an image and type 2 a video.
            if (ad.getIntValue("advertisingType") == 2) {
                dataBinding.adPlayer.visibility = View.VISIBLE
                dataBinding.adPlayer.play(ad.getString("videoUrl"))
                dataBinding.adPlayer.setOnClickListener { AdvertiseLinkAction(this@FBMatchInfoActivity, ad).invoke() }
            } else {
                dataBinding.guangGaoIv.visibility = View.VISIBLE
                Glide.with(this@FBMatchInfoActivity).load(ad.getString("imgUrl")).centerCrop().into(dataBinding.guangGaoIv)
                dataBinding.guangGaoIv.setOnClickListener { AdvertiseLinkAction(this@FBMatchInfoActivity, ad).invoke() }
            }
            // Hands over to runAdCountdown with 5; countDownTv was made visible just above for it.
            runAdCountdown(5)
        }
    }

    /**
     * Ends any ad and plays the chosen stream: the animation page in web mode, else the video.
     */
    fun realPlay() {
        // Every ad view is cleared first, so this works whether or not an ad ran.
        dataBinding.guangGaoIv.visibility = View.GONE
        dataBinding.adPlayer.stop()
        dataBinding.adPlayer.visibility = View.GONE
        dataBinding.countDownTv.visibility = View.GONE
        // The other player is stopped and hidden before the chosen one starts, so only one stream
        // plays at a time; a null info passes a null URL.
        if (isWebMode) {
            dataBinding.player.stop()
            dataBinding.player.visibility = View.GONE
            dataBinding.playerAnim.visibility = View.VISIBLE
            dataBinding.playerAnim.play(info?.getString("animUrl"))
        } else {
            dataBinding.playerAnim.stop()
            dataBinding.playerAnim.visibility = View.GONE
            dataBinding.player.visibility = View.VISIBLE
            dataBinding.player.play(info?.getString("videoUrl"))
        }
    }
}
