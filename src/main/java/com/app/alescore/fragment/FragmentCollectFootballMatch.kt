/*
 * Shows the user's collected football matches in a RecyclerView, keeps their live data current,
 * and stacks goal pop-ups over the list. onViewCreated builds the adapter and the synthetic
 * end-label row and registers the broadcast receiver. onUserVisible and pull-to-refresh go through
 * startNet, initAllNet and then initNet, which loads the list on IO and starts the 3-second
 * startAutoRefresh loop once per view. Network results are written into row objects found in
 * mainMap by match id string, and refreshVisibleItemSilent re-binds the visible rows to show them.
 * tryAddGoal queues scoring matches into goalMatchList, and the live-score poll drains that queue
 * into pop-ups inside goalRootView.
 */
package com.app.alescore.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.app.alescore.EditMatchRemarkActivity
import com.app.alescore.FBMatchInfoActivity
import com.app.alescore.LoginActivity
import com.app.alescore.MainActivity
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.LayoutCollectFbMatchBinding
import com.app.alescore.util.CollectManager
import com.app.alescore.util.UI
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppUtils as DisplayUtil
import unnamed.HttpCall as NetCall
import unnamed.PrefKeys
import unnamed.SpHelper as PrefsUtil
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap
import kotlin.jvm.internal.Ref
import unnamed.ApiUrls
import unnamed.HttpClient
import kotlinx.coroutines.coroutineScope

class FragmentCollectFootballMatch : DataBindingFragment<LayoutCollectFbMatchBinding>() {
    /**
     * Synthetic row created in onViewCreated, with no match data of its own. Its "open" flag
     * decides whether closeAll is visible. When the row is expanded, its "data" array holds the
     * rows to insert below it.
     */
    lateinit var labelEnd: JSONObject  //收藏结束的那条数据
    /**
     * Insertion-ordered lookup from match id string to row object, used by doCollect, doSaveRemark
     * and the remark, trend and event loaders. Writes go into the objects in place. They reach the
     * screen only when those same objects are adapter rows and refreshVisibleItemSilent binds them
     * again.
     */
    val mainMap = LinkedHashMap<String,JSONObject>()
    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var adapter: DateMatchAdapter
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * The coroutine started by initAllNet. It is cancelled before each new one, but that covers
     * only the delay and the id fetch, because initNet launches its own coroutine.
     */
    private var job: Job? = null
    /**
     * Reset to true in every onViewCreated and cleared by the first successful initNet for that
     * view, so each view starts exactly one polling loop.
     */
    private var needStartAutoRefresh = true
    /**
     * Wall-clock milliseconds of the last successful list load in initNet.
     */
    private var lastRefreshTime = 0L
    /**
     * Created on first use in onUserRefresh and reused for every scroll-to-top.
     */
    private val smoothScroller by lazy {
        FragmentCollectFootballMatchSmoothScroller(this, activity)
    }

    /**
     * Registered in onViewCreated for five actions and unregistered when the view lifecycle is
     * destroyed. Collect changes update icons, setting changes re-bind the visible rows, and the
     * delete action clears finished matches and reloads.
     */
    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_COLLECT_CHANGED" -> {
                    doCollect(intent)
                }
                "ACTION_SETTING_CHANGED", "ACTION_FB_REMARK_SETTING_CHANGED", "ACTION_FB_TREND_MAP_SETTING_CHANGED" ->
                    refreshVisibleItemSilent()
                ACTION_FB_MATCH_DO_DELETE -> {
                    doClearFinishMatch()
                }
            }
        }
    }
    var isFirstScroll = true
    /**
     * startAutoRefresh increments these three counters on every tick, and each fetch method resets
     * its own counter to 0. Scores and odds use a threshold of 1, so they fetch on every tick.
     */
    private var scoreCheckTimes = 1 //分数检测
    private var oddsCheckTimes = 1 //赔率检测
    /**
     * Starts at 5, so the first visible tick fetches. initNet's own trend call resets it to 0, so
     * later fetches happen every fifth tick: with 3-second ticks, the counter goes 0, 1, 2, 3, 4,
     * 5 and fetches roughly every 15 seconds.
     */
    private var eventCheckTimes = 5 //趋势图检测
    /**
     * Cleared while the fragment is hidden. startAutoRefresh then keeps ticking and counting but
     * sends no requests.
     */
    private var active = true//是否处于活动状态
    /**
     * FIFO queue filled by tryAddGoal and emptied from the front in getMatchListLiveScoreNet.
     */
    private val goalMatchList = ArrayList<JSONObject>()
    /**
     * Duration in milliseconds of every pop-up slide, move and collapse animation.
     */
    private val animTime = 500L

    /**
     * The view tag acts as an exit flag. null means no exit animation has started yet, and
     * startLeftOut and startScaleYOut set it to false. The flag ensures a pop-up is removed by
     * only one exit path, even when both the 10-second timer and stack overflow reach it.
     */
    private fun canOut(view: View): Boolean {
        if (view.tag == null) {
            return true
        }
        return view.tag as Boolean
    }

    /**
     * Runs on the ACTION_FB_MATCH_DO_DELETE broadcast sent by doClear. It awaits
     * clearFinishMatchWork on IO, hides the loading dialog 200 ms later and reloads the list. An
     * exception skips the reload and is passed to the scope's error handler.
     */
    private fun doClearFinishMatch() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            activity.showLoading()
            async(Dispatchers.IO) {
                clearFinishMatchWork()
            }.await()
            activity.window.decorView.postDelayed({
                activity.closeLoading()
            }, 200)
            initAllNet()
        }
    }

    /**
     * Only intents whose "type" is 1 are handled. "ids" is a JSON array string. Each id found in
     * mainMap gets its "collected" value, then the visible rows are searched for a view tagged
     * with that object, and its collect icon is swapped and scaled. Ids that are missing from
     * mainMap are ignored.
     */
    private fun doCollect(intent: Intent) {
        val type = intent.getIntExtra("type", -1)
        if (type == 1) {
            val collected = intent.getIntExtra("collected", -1)
            val ids = JSON.parseArray(intent.getStringExtra("ids"))
            if (ids != null) {
                for (index in 0 until ids.size) {
                    val item = mainMap[ids.getString(index)]
                    item?.let {
                        item["collected"] = collected
                        val recyclerView = dataBinding.recyclerView
                        for (i in 0 until recyclerView.childCount) {
                            val view = recyclerView.getChildAt(i) ?: continue
                            // findViewWithTag compares tags with equals, so the lookup matches a
                            // view whose tag is this row object.
                            val v = view.findViewWithTag<View>(item)
                            val tagView = v?.findViewById<ImageView>(R.id.collectIv)
                            tagView?.let { iv ->
                                if (collected == 1) {
                                    iv.setImageResource(R.mipmap.ic_collect_full)
                                } else {
                                    iv.setImageResource(R.mipmap.ic_collect)
                                }
                                //让image发生变化的时候有个动画
                                try {
                                    DisplayUtil.createScaleAnimator(iv).start()
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Called from onActivityResult. The loading dialog is closed whether or not the save
     * succeeded. Only a true result stores the remark on the mainMap row and re-binds the visible
     * rows.
     */
    private fun doSaveRemark(matchId: Long, sportType: Int, remark: String?) {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val result = async(Dispatchers.IO) {
                saveRemark(matchId, remark, sportType)
            }.await()
            activity.closeLoading()
            if (result) {
                val item = mainMap[matchId.toString()]
                item?.let {
                    it["remark"] = remark
                    refreshVisibleItemSilent()
                }
            }
        }
    }

    /**
     * Comes from the arguments written by newInstance. It is false when the key is absent.
     */
    private fun getInnerClear() = args.getBooleanValue("innerClear")

    /**
     * Resetting the counter first makes the next poll wait a full threshold from this call. The
     * Ref holder is shared between fetchChangeOdds and the completion listener, so the listener
     * can reach the HTTP call that fetchChangeOdds stores there.
     */
    private fun getMatchChangeOddsNet() {
        oddsCheckTimes = 0
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val call = Ref.ObjectRef<NetCall?>()
            val d = async(Dispatchers.IO) {
                fetchChangeOdds(call)
            }
            d.invokeOnCompletion(FragmentCollectFootballMatchOddsCancelListener(d, call))
            if (d.await()) {
                refreshVisibleItemSilent()
            }
        }
    }

    /**
     * Resets the score counter, then awaits fetchLiveScore. Only when the fetch returns true does
     * the code drain goalMatchList. For each queued match, it drops goals older than 10 seconds,
     * counts the rest, builds a pop-up unless pop-ups are disabled, and plays one sound for the
     * whole batch.
     */
    private fun getMatchListLiveScoreNet() {
        scoreCheckTimes = 0
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val call = Ref.ObjectRef<NetCall?>()
            val d = async(Dispatchers.IO) {
                fetchLiveScore(call)
            }
            d.invokeOnCompletion(FragmentCollectFootballMatchLiveScoreCancelListener(d, call))
            if (d.await()) {
                var hasGoal = 0
                while (goalMatchList.size > 0) {
                    val biSai = goalMatchList.removeAt(0)
                    val goalRootView = dataBinding.goalRootView
                    // Age check: a goal recorded 12 000 ms ago fails the 10 000 ms limit and is
                    // skipped, so it is not counted and gets no pop-up and no sound. An entry with
                    // neither flag set skips this check entirely and gets a pop-up with no team
                    // highlighted.
                    if (biSai.getBooleanValue("goalHome")) {
                        val goalTime = biSai.getLongValue("goalHomeTime")
                        if (System.currentTimeMillis() - goalTime > 10000) {
                            continue
                        }
                    } else if (biSai.getBooleanValue("goalAway")) {
                        val goalTime = biSai.getLongValue("goalAwayTime")
                        if (System.currentTimeMillis() - goalTime > 10000) {
                            continue
                        }
                    }
                    // The count goes up before the pop-up setting is checked, so a sound can still
                    // play when pop-ups are disabled.
                    hasGoal++
                    if (PrefsUtil.isGoalPopupDisabled(activity)) {
                        continue
                    }
                    // Inflated against goalRootView only to get its layout params. showGoalItem
                    // attaches the view afterwards.
                    val itemRoot =  LayoutInflater.from(activity).inflate(R.layout.layout_goal_popup_view_pager, goalRootView, false)
                    val viewPager = itemRoot.findViewById<ViewPager>(R.id.viewPager)
                    val goalPopup =
                        LayoutInflater.from(activity).inflate(R.layout.layout_goal_popup, viewPager, false)
                    goalPopup.findViewById<TextView>(R.id.playTime).text = biSai.getString("elapsedTime")
                    val itemMain = goalPopup.findViewById<View>(R.id.itemMain)
                    itemMain.setTag(R.id.tag_001, biSai)
                    itemMain.setOnClickListener { v ->
                        val obj = v.getTag(R.id.tag_001) as JSONObject
                        FBMatchInfoActivity.openMatchInfo(activity, obj.getLongValue("matchId"))
                    }
                    val animView = goalPopup.findViewById<TextView>(R.id.animView)
                    // Blinking text: alpha goes from 1 to 0 and back every 500 ms without end. The
                    // animator and the view are handed to UI.runWhileAttached.
                    val alpha = ObjectAnimator.ofFloat(animView, "alpha", 1.0f, 0.0f)
                    alpha.duration = 500
                    alpha.repeatMode = ValueAnimator.REVERSE
                    alpha.repeatCount = ValueAnimator.INFINITE
                    alpha.start()
                    UI.runWhileAttached(alpha, animView)
                    val homeGoalIv = goalPopup.findViewById<ImageView>(R.id.homeGoalIv)
                    val awayGoalIv = goalPopup.findViewById<ImageView>(R.id.awayGoalIv)
                    homeGoalIv.visibility = View.INVISIBLE
                    awayGoalIv.visibility = View.INVISIBLE
                    val homeScore = goalPopup.findViewById<TextView>(R.id.homeScore)
                    val awayScore = goalPopup.findViewById<TextView>(R.id.awayScore)
                    //默认低亮色
                    homeScore.setTextColor(0x9AFFFFFF.toInt())
                    awayScore.setTextColor(0x9AFFFFFF.toInt())
                    try {
                        // The score array's entry 1 holds "home:away". For example, "2:1" splits
                        // into "2" and "1". A missing or badly formed value leaves the dimmed text
                        // as inflated.
                        val scoreStr = biSai.getJSONArray("score").getString(1)
                        val score = scoreStr.split(":", limit = 2)
                        val home = score[0]
                        val away = score[1]
                        homeScore.text = home
                        awayScore.text = away
                    } catch (e: Exception) {
                    }
                    val homeNameTv = goalPopup.findViewById<TextView>(R.id.homeName)
                    val awayNameTv = goalPopup.findViewById<TextView>(R.id.awayName)
                    homeNameTv.text = biSai.getString("homeName")
                    awayNameTv.text = biSai.getString("awayName")
                    //默认低亮色
                    homeNameTv.setTextColor(0x9AFFFFFF.toInt())
                    awayNameTv.setTextColor(0x9AFFFFFF.toInt())
                    val goalTeamLogo = goalPopup.findViewById<ImageView>(R.id.goalTeamLogo)
                    var url = ""
                    if (biSai.getBooleanValue("goalHome")) {
                        //主队有进球
                        homeGoalIv.visibility = View.VISIBLE
                        homeScore.setTextColor(0xFFFFCC00.toInt())
                        homeNameTv.setTextColor(Color.WHITE)
                        homeNameTv.paint.isFakeBoldText = true
                        url = biSai.getString("homeLogo")
                    } else if (biSai.getBooleanValue("goalAway")) {
                        //客队有进球
                        awayGoalIv.visibility = View.VISIBLE
                        awayScore.setTextColor(0xFFFFCC00.toInt())
                        awayNameTv.setTextColor(Color.WHITE)
                        awayNameTv.paint.isFakeBoldText = true
                        url = biSai.getString("awayLogo")
                    }
                    Glide.with(goalPopup).load(url)
                        .error(R.mipmap.fb_team_default)
                         .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                        .into(goalTeamLogo)
                    // Three-page pager: only the middle page is the pop-up, and the two sides are
                    // blank views. Starting on page 1 lets the user swipe either way onto an empty
                    // page.
                    viewPager.adapter = object : PagerAdapter() {
                        override fun isViewFromObject(view: View, o: Any): Boolean {
                            return view == o
                        }

                        override fun getCount(): Int {
                            return 3
                        }

                        override fun instantiateItem(container: ViewGroup, position: Int): Any {
                            // Each side page is a fresh empty View, and destroyItem simply
                            // detaches it.
                            val page = if (position == 1) goalPopup else View(activity)
                            container.addView(page)
                            return page
                        }

                        override fun destroyItem(container: ViewGroup, position: Int, o: Any) {
                            container.removeView(o as View)
                        }
                    }
                    viewPager.currentItem = 1
                    viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                        override fun onPageSelected(position: Int) {
                            refreshVisibleItemSilent()
                        }
                    })
                    // A second page listener, given the pop-up root and the match object.
                    viewPager.addOnPageChangeListener(FragmentCollectFootballMatchGoalPageListener(this@FragmentCollectFootballMatch, itemRoot, biSai))
                    showGoalItem(goalRootView, itemRoot, biSai)
                    MainActivity.bindGoalRootView(activity, goalRootView) {
                        refreshVisibleItemSilent()
                    }
                }
                // At most one sound per drain, and only when at least one goal passed the age
                // check. Failures from the sound call are swallowed.
                if (hasGoal > 0 && !PrefsUtil.isGoalSoundDisabled(activity)) {
                    try {
                        MainActivity.playGoalSound(activity, null)
                    } catch (e: Exception) {
                    }
                }
                refreshVisibleItemSilent()
            }
        }
    }

    /**
     * Skipped for users who are not logged in. The remark request runs in its own lifecycleScope
     * coroutine.
     */
    private fun getMatchRemarkNet(ids: JSONArray?) {
        if (activity.user == null) return
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {

            loadMatchRemarks(ids)
        }
    }

    /**
     * Resets the event counter. A null list makes loadTrendAndEvents scan the adapter's current
     * rows instead.
     */
    private fun getMatchTrendAndEventNet(adapterData: List<JSONObject>? = null) {
        eventCheckTimes = 0
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {

            loadTrendAndEvents(adapterData)
        }
    }

    /**
     * Waits 50 ms and then asks CollectManager for the collected ids of type 1. The callback hands
     * those ids to initNet.
     */
    private fun initAllNet() {
        job?.cancel()
        job = lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            delay(50)
            CollectManager.getSyncCollectIdArray(activity, 1) { ids ->
                initNet(ids)
            }
        }
    }

    /**
     * Posted, so it runs after pending layout work. It first hides closeAll and shows it again
     * only while labelEnd is open.
     */
    private fun initCloseAll() {
        val thisRef = this
        dataBinding.closeAll.post(Runnable {
            thisRef.dataBinding.closeAll.visibility = View.GONE
            if (thisRef.labelEnd.getBooleanValue("open")) {
                thisRef.dataBinding.closeAll.visibility = View.VISIBLE
            }
        })
    }

    /**
     * Sends a filter count of 0 only when FragmentLiveMatch.pageIndex is 0.
     */
    private fun initFilterIv() {
        if (FragmentLiveMatch.pageIndex == 0) {
            FragmentLiveMatch.sendFilterCount(activity, 0)
        }
    }

    /**
     * planNet and collectNet run one after the other on IO. The plan's data.contentList ids feed
     * collectNet. The refresh spinner stops before the rows are set. Turning the empty view on
     * only at this point keeps it from appearing before the first result.
     */
    private fun initNet(ids: JSONArray?) {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val plan = async(Dispatchers.IO) {
                planNet()
            }.await()
            val planIds = plan?.getJSONObject("data")?.getJSONArray("contentList")
            val collectList = async(Dispatchers.IO) {
                collectNet(ids, planIds)
            }.await()
            DisplayUtil.finishRefresh(refreshLayout)
            adapter.isUseEmpty(true)
            if (collectList != null) {
                // Remark and trend loads start before setNewData and write into mainMap entries.
                // Their own refreshes re-bind whatever rows are visible when they finish.
                val adapterData = collectList.toJavaList(JSONObject::class.java)
                getMatchRemarkNet(ids)
                getMatchTrendAndEventNet(adapterData)
                //等下布局
                delay(300)
                adapter.setNewData(adapterData)
                if (isFirstScroll) {
                    isFirstScroll = false
                }
                // needStartAutoRefresh is cleared on the first load of each view, so later reloads
                // do not start a second refresh loop.
                if (needStartAutoRefresh) {
                    needStartAutoRefresh = false
                    startAutoRefresh()
                }
                lastRefreshTime = System.currentTimeMillis()
            } else {
                // A null result clears the list, which shows the empty view enabled above.
                adapter.setNewData(null)
            }
            // A non-empty list gets a footer whose add button opens MainActivity and switches it
            // to page 0, 0. The footer is inflated again on every load.
            if (adapter.data.isNotEmpty()) {
                val fragment = this@FragmentCollectFootballMatch;
                val view = LayoutInflater.from(adapter.activity).inflate(R.layout.layout_empty_collect_football_footer, null)
                val moreView = view.findViewById<View>(R.id.moreView)
                val moreTv = view.findViewById<TextView>(R.id.moreMatch)
                val iv = view.findViewById<ImageView>(R.id.moreIv)
                //显示添加按钮
                iv.visibility = View.VISIBLE
                iv.setImageResource(R.mipmap.add_icon)
                moreTv.text = fragment.getStringSafe(R.string.add).uppercase()
                moreView.setOnClickListener {
                    MainActivity.startActivity(adapter.activity)
                    MainActivity.showPage(adapter.activity, 0, 0)
                }
                val padding = DisplayUtil.dip2px(adapter.activity, 16f)
                view.findViewById<View>(R.id.itemMain).setPadding(0, padding, 0, padding)
                adapter.setFooterView(view)
                //判断是否需要显示底部蒙层
                if (!getInnerClear() && userVisibleHint && isVisible && isAdded && !isHidden && isResumed) {
                    val isFirstCheckClear = PrefsUtil.getBoolean(activity, "isFirstCheckCollect", true)
                    if (isFirstCheckClear) {
                        adapter.data.forEach { ob ->
                            if (ob == labelEnd) {
                                PrefsUtil.putBoolean(activity, "isFirstCheckCollect", false)
                                FragmentCollectFB.sendClearHintBroadcast(activity)
                                return@launch
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Walks every visible adapter position and re-binds only positions in [headerCount,
     * headerCount + size). For example, with 1 header, 5 rows and positions 0 to 6 visible,
     * positions 1 to 5 are refreshed. With nothing visible, both ends are -1: the loop makes one
     * pass, fails the range check and stops.
     */
    private fun refreshVisibleItemSilent() {
        var firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        while (firstVisibleItemPosition <= lastVisibleItemPosition) {
            val headCount = adapter.headerLayoutCount
            val size = adapter.data.size
            val endPosition = headCount + size
            if (firstVisibleItemPosition >= headCount && firstVisibleItemPosition < endPosition) {
                // Holders that are not bound right now come back null and are skipped.
                val holder = dataBinding.recyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition) as BaseViewHolder?
                val item: JSONObject? = adapter.getItem(firstVisibleItemPosition - headCount)
                if (holder != null && item != null) {
                    adapter.silentRefresh(holder, item)
                }
            }
            if (firstVisibleItemPosition == lastVisibleItemPosition) {
                break
            }
            firstVisibleItemPosition++
        }
    }

    @SuppressLint("SetTextI18n")
    private fun selectDate(date: Calendar) {
        // Scrolls so that the first row whose labelType is LABEL_TYPE_END sits at the top. Nothing
        // happens when no such row exists.
        val position = adapter.data.indexOfFirst {
            it as JSONObject
            it.getIntValue("labelType") == LABEL_TYPE_END
        }
        if (position != -1) {
            layoutManager.scrollToPositionWithOffset(position, 0)
        }
    }

    /**
     * 必须以 goalRootView 为爹. itemRoot 可以是任意 view
     *
     * @param itemRoot
     * @param biSai
     */
    internal fun showGoalItem(goalRootView: FrameLayout, itemRoot: View, biSai: JSONObject) {
        //最大显示三条
        val childCount = goalRootView.childCount
        // New pop-ups enter at slot 0, and older ones are pushed up one slot each. Example: with
        // A, B and C present, B moves to slot 2, C to slot 1, A collapses away, and the new one
        // takes slot 0. Views still running their exit animation count as children until they are
        // removed.
        when (childCount) {
            0 -> {
            }
            1 -> {
                val indexOfChild = goalRootView.getChildAt(0)
                startMoveIndex(indexOfChild, 1)
            }
            2 -> {
                val indexOfChild = goalRootView.getChildAt(0)
                startMoveIndex(indexOfChild, 2)
                val indexOfChild1 = goalRootView.getChildAt(1)
                startMoveIndex(indexOfChild1, 1)
            }
            else -> {
                val indexOfChild = goalRootView.getChildAt(goalRootView.childCount - 2)
                startMoveIndex(indexOfChild, 2)
                val indexOfChild1 = goalRootView.getChildAt(goalRootView.childCount - 1)
                startMoveIndex(indexOfChild1, 1)
                for (i in 0 until goalRootView.childCount - 2) {
                    startScaleYOut(goalRootView.getChildAt(i), biSai)
                }
            }
        }
        // The pop-up is attached before startLeftIn so it has a parent when the slide begins. A
        // failed slide is logged and the pop-up stays.
        goalRootView.addView(itemRoot)
        //向左边滑进去
        try {
            startLeftIn(itemRoot)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The goal flags are cleared as soon as the pop-up is shown. A later tryAddGoal on the
        // same object sets them again.
        biSai["goalHome"] = false
        biSai["goalAway"] = false
        // After 10 seconds the pop-up slides out, unless an overflow collapse already set its exit
        // flag.
        goalRootView.postDelayed({
            try {
                startLeftOut(itemRoot, biSai)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, 10000)
    }

    /**
     * Ticks every 3 seconds. Counters grow even while the fragment is off-screen, so the first
     * visible tick fetches whatever has come due. All fetch conditions require the list to have
     * rows and the fragment to be fully visible, resumed and not hidden.
     */
    private fun startAutoRefresh() {
        scoreCheckTimes++
        oddsCheckTimes++
        eventCheckTimes++

        if (adapter.data.isNotEmpty() && isVisible && isResumed && userVisibleHint && !isHidden && isAdded && active) {
            if (scoreCheckTimes >= 1) {
                getMatchListLiveScoreNet()
            }
            if (oddsCheckTimes >= 1) {
                getMatchChangeOddsNet()
            }
            if (eventCheckTimes >= 5) {
                getMatchTrendAndEventNet()
            }
        }
        // A loop left on a destroyed view stops here; the next view's first load starts its own.
        val layout = refreshLayout
        layout.postDelayed({
            if (layout === refreshLayout) startAutoRefresh()
        }, 3000)
    }

    /**
     * 必须以 goalView 的父控件为爹
     *
     * @param goalView
     */
    @SuppressLint("ObjectAnimatorBinding")
    private fun startLeftIn(goalView: View) {
        // The 0-to-1 animator only supplies animatedFraction. For example, with a root width of
        // 1080, translationX goes from -1080 to 0 and reaches -540 halfway.
        val goalRootViewWidth = dataBinding.goalRootView.width;
        ValueAnimator.ofInt(0, 1).apply {
            duration = animTime
            addUpdateListener {
                goalView.translationX = -goalRootViewWidth + goalRootViewWidth * animatedFraction
            }
        }.start()
    }
    /**
     * 向左滑走
     *
     * @param goalView
     * @param biSai
     */
    @SuppressLint("ObjectAnimatorBinding")
    private fun startLeftOut(goalView: View, biSai: JSONObject) {
        // Slides from the current translationX to minus the root width while fading out, then
        // removes the view and clears whichever goal flag is still set. A view already at the end
        // position is removed at once.
        if (!canOut(goalView)) {
            return
        }
        goalView.tag = false
        val start = goalView.translationX
        val end = -dataBinding.goalRootView.width.toFloat()
        if (start != end) {
            ValueAnimator.ofInt(0, 1).apply {
                duration = animTime
                addUpdateListener {
                    goalView.translationX = start + (end - start) * animatedFraction
                    goalView.alpha = 1 - animatedFraction
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        dataBinding.goalRootView.removeView(goalView)
                        if (biSai.getBooleanValue("goalHome")) {
                            biSai["goalHome"] = false
                        } else if (biSai.getBooleanValue("goalAway")) {
                            biSai["goalAway"] = false
                        }
                    }
                })
            }.start()
        } else {
            dataBinding.goalRootView.removeView(goalView)
            if (biSai.getBooleanValue("goalHome")) {
                biSai["goalHome"] = false
            } else if (biSai.getBooleanValue("goalAway")) {
                biSai["goalAway"] = false
            }
        }
    }

    /**
     * 向上移动到index
     *
     * @param goalView
     * @param index
     */
    @SuppressLint("ObjectAnimatorBinding")
    private fun startMoveIndex(goalView: View, index: Int) {
        // Each slot is 73 dp, so index 2 targets a bottom margin of 146 dp. The start value is the
        // current bottom margin, or 0 when the params have no margins. Layout is requested on
        // every frame so the margin change shows.
        val three = DisplayUtil.dip2px(activity, 73f)
        val layoutParams = goalView.layoutParams
        val start = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin?.toFloat() ?: 0f
        val end = three.toFloat() * index
        if (start != end) {
            ValueAnimator.ofInt(0, 1).apply {
                duration = animTime
                addUpdateListener {
                    val layoutParams1 = goalView.layoutParams as FrameLayout.LayoutParams
                    layoutParams1.bottomMargin = (start + (end - start) * animatedFraction).toInt()
                    dataBinding.goalRootView.requestLayout()
                }
            }.start()
        }
    }

    /**
     * Pull-to-refresh calls this with false because the spinner is already showing. With true, the
     * spinner is started first and the reload runs from its callback.
     */
    internal fun startNet(showRefresh: Boolean = true) {
        if (showRefresh) {
            DisplayUtil.startRefreshWithCallback(refreshLayout) {
                initAllNet()
            }
        } else {
            initAllNet()
        }
    }

    /**
     * 纵向收起后移除
     *
     * @param goalView
     * @param biSai
     */
    @SuppressLint("ObjectAnimatorBinding")
    private fun startScaleYOut(goalView: View, biSai: JSONObject) {
        // pivotY 0 collapses the pop-up toward its top edge before it is removed. The exit flag
        // stops a second exit from running on the same view.
        if (!canOut(goalView)) {
            return
        }
        goalView.tag = false
        goalView.pivotY = 0f
        val start = goalView.scaleY
        val end = 0f
        if (start != end) {
            ValueAnimator.ofInt(0, 1).apply {
                duration = animTime
                addUpdateListener {
                    goalView.scaleY = start + (end - start) * animatedFraction
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        dataBinding.goalRootView.removeView(goalView)
                        if (biSai.getBooleanValue("goalHome")) {
                            biSai["goalHome"] = false
                        } else if (biSai.getBooleanValue("goalAway")) {
                            biSai["goalAway"] = false
                        }
                    }
                })
            }.start()
        } else {
            dataBinding.goalRootView.removeView(goalView)
            if (biSai.getBooleanValue("goalHome")) {
                biSai["goalHome"] = false
            } else if (biSai.getBooleanValue("goalAway")) {
                biSai["goalAway"] = false
            }
        }
    }

    /**
     * 比分比上次多时标记进球，并在需要时加入进球弹窗列表
     */
    internal fun tryAddGoal(biSai: JSONObject, status: Int, oldScore: JSONArray?, hasAdded: Boolean): Boolean {
        // Applies only when the list has rows, the status type is 0, and updateTime lies within
        // the last 6 seconds.
        var added = hasAdded
        if (adapter.data.size > 0 && FragmentMainFootballPage.getStatusType(status) == 0) {
            val updateTime = biSai.getLongValue("updateTime")
            if (System.currentTimeMillis() > updateTime && System.currentTimeMillis() - updateTime <= 6000) {
                try {
                    val s = biSai.getJSONArray("score").getString(1)
                    // Scores come from the "home:away" string at entry 1. When oldScore is null,
                    // the old values equal the new ones, so no goal is reported.
                    val homeScore = s.split(":".toRegex(), 2)[0].toInt()
                    val awayScore = s.split(":".toRegex(), 2)[1].toInt()
                    var oldHomeScore = homeScore
                    var oldAwayScore = awayScore
                    if (oldScore != null) {
                        val oldScoreStr = oldScore.getString(1)
                        oldHomeScore = oldScoreStr.split(":".toRegex(), 2)[0].toInt()
                        oldAwayScore = oldScoreStr.split(":".toRegex(), 2)[1].toInt()
                    }
                    // A home increase takes priority over an away increase. Example: old "1:0",
                    // new "1:1", updated 2 seconds ago, means goalAway is set and the match is
                    // queued. When hasAdded is already true, the flags and time are still updated
                    // but the match is not queued again.
                    if (homeScore > oldHomeScore) {
                        biSai["goalHome"] = true
                        biSai["goalAway"] = false
                        biSai["goalHomeTime"] = System.currentTimeMillis()
                        if (added) {
                            return added
                        }
                        goalMatchList.add(biSai)
                    } else {
                        if (awayScore <= oldAwayScore) {
                            return added
                        }
                        biSai["goalHome"] = false
                        biSai["goalAway"] = true
                        biSai["goalAwayTime"] = System.currentTimeMillis()
                        if (added) {
                            return added
                        }
                        goalMatchList.add(biSai)
                    }
                    // Reached only after queuing. Parse failures are swallowed and return hasAdded
                    // unchanged.
                    added = true
                } catch (e: Exception) {
                }
            }
        }
        return added
    }

    override fun getLayoutResId() = R.layout.layout_collect_fb_match

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful remark edit is handled. A missing matchId defaults to -1 and is
        // ignored.
        if (requestCode == REQUEST_CODE_EDIT_REMARK && resultCode == Activity.RESULT_OK) {
            data?.let {
                val matchId = it.getLongExtra("matchId", -1)
                val sportType = it.getIntExtra("sportType", 0)
                val remark = it.getStringExtra("remark")
                if (matchId != -1L) {
                    doSaveRemark(matchId, sportType, remark)
                }
            }
        }
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Feeds the active check in startAutoRefresh.
        active = !hidden
    }
    override fun onUserRefresh(arg: Any?) {
        val itemId = args.getIntValue("itemId")
        // Reacts only when arg is an Int equal to this fragment's itemId argument.
        if (arg is Int && itemId == arg) {
            var index = 10
            if (adapter.data.size <= 10) {
                index = 0
            }
            // Far scrolls first jump to row 10, or to row 0 when there are at most 10 rows, and
            // then smooth-scroll to 0 on the next frame. Example: at row 40 of 50, the list jumps
            // to 10 and glides to 0.
            if (index < layoutManager.findFirstCompletelyVisibleItemPosition()) {
                layoutManager.scrollToPositionWithOffset(index, 0)
            }
            activity.window.decorView.post {
                smoothScroller.targetPosition = 0
                layoutManager.startSmoothScroll(smoothScroller)
            }
        }
    }

    override fun onUserVisible() {
        super.onUserVisible();
        // Reloads on every visit without the spinner. An itemId of -1 skips the filter update.
        startNet(false)
        if (args.getIntValue("itemId") != -1) {
            initFilterIv();
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        // Re-armed for each new view so the new view starts its own polling loop.
        needStartAutoRefresh = true
        refreshLayout.setColorSchemeColors(resources.getColor(com.mobile.auth.R.color.colorAccent))
        refreshLayout.setOnRefreshListener {
            startNet(false)
        }
        layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        dataBinding.recyclerView.apply {
            layoutManager = this@FragmentCollectFootballMatch.layoutManager
            // With a view cache of 0, rows scrolled back into view are bound again instead of
            // being reused from the cache as they were.
            setItemViewCacheSize(0)
        }
        adapter = DateMatchAdapter(activity, getInnerClear())
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        adapter.setEmptyView(R.layout.layout_empty_collect_match)
        // The empty view's button opens MainActivity and switches it to page 1, 0, 2.
        adapter.emptyView.findViewById<View>(com.mobile.auth.R.id.showCustom)?.setOnClickListener {
            MainActivity.startActivity(activity)
            MainActivity.showPage2(activity, 1, 0, 2)
        }
        // Kept off until initNet finishes its first load.
        adapter.isUseEmpty(false)
        adapter.topView = null
        adapter.bottomView = null


        //这个是收藏的结束
        labelEnd = JSONObject()
        labelEnd["itemType"] = TYPE_LEAGUE_LABEL
        labelEnd["labelType"] = LABEL_TYPE_END
        labelEnd["open"] = false
        dataBinding.closeAll.visibility = View.GONE
        // Collapses the end label and scrolls back to the top.
        dataBinding.closeAll.setOnClickListener {
            adapter.closeAll()
        }
        val filter = IntentFilter("ACTION_COLLECT_CHANGED")
        filter.addAction("ACTION_SETTING_CHANGED")
        filter.addAction("ACTION_FB_REMARK_SETTING_CHANGED")
        filter.addAction("ACTION_FB_TREND_MAP_SETTING_CHANGED")
        filter.addAction(ACTION_FB_MATCH_DO_DELETE)
        // LocalBroadcastManager delivers only in-process broadcasts, such as the sync one sent by
        // doClear.
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, filter)
        // The receiver registered above is unregistered when the view lifecycle reaches DESTROYED.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { source: LifecycleOwner, event: Lifecycle.Event ->
            if (event.targetState === Lifecycle.State.DESTROYED) {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
            }
        })
    }


    /**
     * Extends the shared football adapter with the end-label view type. The label can be expanded
     * and collapsed, carries an optional clear button, and its match rows get date headers.
     * showClearIv decides whether the clear button is visible.
     */
    inner class DateMatchAdapter(activity: BaseActivity, private val showClearIv: Boolean = false) : FragmentMainFootballPage.MyAdapter(activity) {
        private val labelClick: View.OnClickListener
        private val clearClick: View.OnClickListener

        init {
            multiTypeDelegate.registerItemType(TYPE_LEAGUE_LABEL, R.layout.item_live_league_label)
            labelClick = View.OnClickListener { v -> onLabelClick(v) }
            // Fast repeat clicks are ignored. doClear broadcasts to this fragment's receiver,
            // which clears finished matches and reloads.
            clearClick = View.OnClickListener {
                if (DisplayUtil.isFastClick()) {
                    return@OnClickListener
                }
                doClear(activity)
            }
        }
        override fun onOpenClick(v: View) {
            onLeagueClick(v)
        }
        /**
         * Toggles the label. Opening inserts the label's "data" rows right after it, then restores
         * the first fully visible row to its previous top offset so the visible content does not
         * jump. Both branches end by re-binding the visible rows and updating closeAll.
         */
        private fun onLabelClick(v: View) {
            val labelItem = v.tag as JSONObject
            if (labelItem.getBooleanValue("open")) {
                closeLabel(labelItem)
            } else {
                labelItem["open"] = true
                val list = labelItem.getJSONArray("data")
                if (DisplayUtil.isNotEmptyArray(list)) {
                    //折叠后的开始前的第一条可见的view。需要点击固定在这个上面
                    var startIndex = layoutManager.findFirstCompletelyVisibleItemPosition()
                    if (startIndex == 0 && data.size > 1) {
                        //收藏的结束是第一条，现在願意固定第二条
                        startIndex++
                    }
                    val itemStart = data[startIndex]
                    val startView = layoutManager.findViewByPosition(startIndex)
                    val fromY = startView?.top?:0
                    val position = data.indexOf(labelItem)
                    val itemCount = list.size
                    val convertList = list.toJavaList(JSONObject::class.java)
                    data.addAll(position + 1, convertList)
                    notifyItemRangeInserted(position + 1, itemCount)
                    //保持原来的小组不变动
                    val recyclerIndex = data.indexOf(itemStart)
                    layoutManager.scrollToPositionWithOffset(recyclerIndex, fromY)
                }
            }
            refreshVisibleItemSilent()
            initCloseAll()
        }

        /**
         * Rows are chosen by sharing this label's labelType, not by membership in its data array.
         * The removal is reported as one range starting right after the label.
         */
        private fun closeLabel(item: JSONObject) {
            item["open"] = false
            val removeList = ArrayList<Any>()
            data.forEach {
                it as JSONObject
                val canRemove = it != item && it.getIntValue("labelType") == item.getIntValue("labelType")
                if (canRemove) {
                    removeList.add(it)
                }
            }
            if (DisplayUtil.isNotEmptyList(removeList)) {
                val labelIndex = data.indexOf(item)
                data.removeAll(removeList)
                notifyItemRangeRemoved(labelIndex + 1, removeList.size)
            }
        }

        /**
         * Collapses the end label if it is open. The refresh, the button update and the scroll to
         * top wait until the list has processed the removal.
         */
        fun closeAll() {
            if (labelEnd.getBooleanValue("open")) {
                closeLabel(labelEnd)
            }
            recyclerView?.post {
                refreshVisibleItemSilent()
                initCloseAll()
                //这里再滚动到顶部，大部分情况已经是
                layoutManager.scrollToPositionWithOffset(0, 0)
            }
        }

        /**
         * End-label rows show the clear button only when showClearIv is true and always hide the
         * top space. When the label is open and loading, the arrow is swapped for a loading icon.
         * Label rows with another labelType get nothing set here.
         */
        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            when (helper.itemViewType) {
                TYPE_LEAGUE_LABEL -> {
                    if (item.getIntValue("labelType") == LABEL_TYPE_END) {
                        helper.setGone(R.id.clearIv, showClearIv)
                        helper.getView<View>(R.id.clearIv).setOnClickListener(clearClick)
                        helper.setGone(R.id.topSpace, false)
                        helper.setGone(R.id.labelIv, true)
                        if (item.getBooleanValue("open")) {
                            helper.setText(R.id.textView, this@FragmentCollectFootballMatch.getStringSafe(R.string.hide_last_30_days))
                            helper.setImageResource(R.id.labelIv, R.mipmap.click_fold_icon)
                            if (item.getBooleanValue("loading")) {
                                helper.setGone(R.id.labelIv, false)
                                helper.setGone(R.id.loadingIv, true)
                            } else {
                                helper.setGone(R.id.loadingIv, false)
                            }
                        } else {
                            helper.setGone(R.id.loadingIv, false)
                            helper.setText(R.id.textView, this@FragmentCollectFootballMatch.getStringSafe(R.string.show_last_30_days))
                            helper.setImageResource(R.id.labelIv, R.mipmap.click_expand_icon)
                        }
                        // onLabelClick reads the row object back from this tag.
                        helper.getView<View>(R.id.labelView).tag = item
                        helper.getView<View>(R.id.labelView).setOnClickListener(labelClick)
                    }
                }
                else -> super.convert(helper, item)

            }
        }

        /**
         * Header text is a relative time built from matchTimeInMillis. The header is shown only
         * when this row falls on a different day from the row before it. The first position
         * compares against time 0, so its header always shows.
         */
        override fun convertLeagueLabelView(helper: BaseViewHolder, item: JSONObject) {
            val date = Calendar.getInstance()
            date.timeInMillis = item.getLongValue("matchTimeInMillis")

            val prevDate = Calendar.getInstance()
            prevDate.timeInMillis = 0L
            if (helper.absoluteAdapterPosition > 0) {
                prevDate.timeInMillis =
                    data[helper.absoluteAdapterPosition - 1].getLongValue("matchTimeInMillis")
            }

            helper.setText(R.id.statusName, MainActivity.formatRelativeTime(activity, date.timeInMillis))
            helper.setTextColor(R.id.statusName, 0xFF7F8C8D.toInt())
            helper.setGone(R.id.topSpace, false)
            val notSameDay = DisplayUtil.compareDay(date, prevDate) != 0
            helper.setGone(R.id.labelView, notSameDay)
            helper.setBackgroundColor(R.id.labelBody, Color.TRANSPARENT)
        }

        fun getShowClearIv(): Boolean {
            return showClearIv
        }

        override fun convertLeague(helper: BaseViewHolder, item: JSONObject) {
            super.convertLeague(helper, item)
            // The open arrow is always drawn turned 90 degrees in this list.
            helper.getView<ImageView>(R.id.open).rotation = 90f
        }

        /**
         * Users who are not logged in are sent to login. Otherwise the edit screen opens with
         * sportType 0, and its result comes back through onActivityResult to doSaveRemark.
         */
        override fun onRemarkClick(view: View) {
            super.onRemarkClick(view)
            if (activity.user == null) {
                LoginActivity.startActivity(activity);
                return
            }
            val item = view.tag as JSONObject
            EditMatchRemarkActivity.startActivityForResult(
                this@FragmentCollectFootballMatch, item.getLongValue("matchId"), 0,
                item.getString("homeName"),
                item.getString("awayName"),
                item.getString("remark"),
                REQUEST_CODE_EDIT_REMARK)
        }

        /**
         * The remark column follows a global preference that defaults to true.
         */
        override fun showRemark(helper: BaseViewHolder, item: JSONObject) = PrefsUtil.getBoolean(activity, PrefKeys.SHOW_REMARK, true)
    }

    companion object {
        private const val ACTION_FB_MATCH_DO_DELETE = "ACTION_FB_MATCH_DO_DELETE"

        @JvmStatic
        fun newInstance(innerClear: Boolean, itemId: Int): FragmentCollectFootballMatch {
            return FragmentCollectFootballMatch().also { fragment ->
                val args = Bundle()
                args.putBoolean("innerClear", innerClear)
                args.putInt("itemId", itemId)
                fragment.arguments = args
            }
        }

        @JvmStatic
        fun doClear(activity: BaseActivity) {
            // sendBroadcastSync delivers to the registered receivers before returning.
            LocalBroadcastManager.getInstance(activity).sendBroadcastSync(Intent().apply {
                action = ACTION_FB_MATCH_DO_DELETE
            })
        }

        const val TYPE_LEAGUE_LABEL = 10
        const val LABEL_TYPE_END = 1
        private const val REQUEST_CODE_EDIT_REMARK = 1
    }

    /**
     * A null or empty id list makes no request. The visible rows are re-bound after remarkNet
     * finishes on IO.
     */
    private suspend fun loadMatchRemarks(matchIdList: JSONArray?) {
        if (matchIdList == null || matchIdList.isEmpty()) {
            return
        }
        coroutineScope {
            async(Dispatchers.IO) {
                remarkNet(matchIdList)
            }.await()
        }
        refreshVisibleItemSilent()
    }

    /**
     * Sends the common params, with attentionType 1 and the id list, to CRAWLER_MG. It copies each
     * data.attMatchMap entry onto the matching mainMap row as "remark". Exceptions are swallowed,
     * and the method returns true even when the request failed.
     */
    private suspend fun remarkNet(listLive: JSONArray): Boolean {
        val jsonParams =
            MainActivity.createCommonParams(activity, "memberAttentionMatchQueryDesc")
        jsonParams["attentionType"] = 1
        jsonParams["matchIdList"] = listLive
        try {
            HttpClient.instance().url(ApiUrls.CRAWLER_MG)
                .content(jsonParams.toJSONString()).build().execute().body!!.let {
                    val dataJson = JSON.parseObject(it.string()).getJSONObject("data")
                    val attMatchMap = dataJson.getJSONObject("attMatchMap")

                    attMatchMap.keys.forEach { matchId ->
                        mainMap[matchId]?.let { mainMap ->
                            mainMap["remark"] = attMatchMap.getString(matchId)
                        }
                    }
                }
        } catch (_: Exception) {
        }
        return true
    }

    /**
     * Collects the match ids of rows with itemType 0 whose status group is 0. The chart and event
     * requests run in parallel, and coroutineScope waits for both before the visible rows are
     * re-bound.
     */
    private suspend fun loadTrendAndEvents(data: List<JSONObject>? = null) {
        // 设置比赛趋势
        val listLive = JSONArray()
        val listToUse = data ?: this.adapter.data
        listToUse.forEach {
            if (it.getIntValue("itemType") == 0 && FragmentMainFootballPage.getMatchStatusGroup(it.getIntValue("status")) == 0) {
                listLive.add(it.getLongValue("matchId"))
            }
        }

        if (listLive.isEmpty()) {
            return
        }
        coroutineScope {
            async(Dispatchers.IO) {
                chartNet(listLive)
            }
            async(Dispatchers.IO) {
                eventNet(listLive)
            }
        }
        refreshVisibleItemSilent()
    }

    /**
     * Copies each data.trendMap entry into a trendData object on the matching mainMap row.
     * Example: perLong 45 and eachCount 2 give minColumns 90 and middle 45.
     */
    private suspend fun chartNet(listLive: JSONArray): Boolean {
        val jsonParams =
            MainActivity.createCommonParams(activity, "getMatchTeamTrendByMatchIds")
        jsonParams["matchIdList"] = listLive
        try {
            HttpClient.instance().url(ApiUrls.CRAWLER_MG)
                .content(jsonParams.toJSONString()).build().execute().body!!.let {

                    val dataJson = JSON.parseObject(it.string()).getJSONObject("data")
                    val trendMap = dataJson.getJSONObject("trendMap")
                    trendMap.keys.forEach { matchId ->
                        mainMap[matchId]?.let { mainMap ->
                            val trendData = JSONObject()
                            val valuesArray = JSONArray()
                            try {
                                val trendJson = trendMap.getJSONObject(matchId)
                                val perLong = trendJson.getIntValue("perLong")
                                val eachCount = trendJson.getIntValue("eachCount")
                                trendData["minColumns"] = perLong * eachCount
                                trendData["middle"] = perLong * trendJson.getLongValue("eachCount") / 2
                                val teamTrendArray = trendJson.getJSONArray("teamTrend")
                                // An empty segment that is not the last is padded with perLong
                                // zeros. A segment shorter than perLong ends the loop. For
                                // example, segments of 45 and 20 values yield 65 values and stop
                                // there. A parse failure keeps the values gathered so far.
                                for (teamIndex in 0 until teamTrendArray.size) {
                                    val singleTeamArray =
                                        JSON.parseArray(teamTrendArray.getString(teamIndex))
                                    val teamSize = singleTeamArray?.size ?: 0
                                    if (teamSize == 0 && teamIndex < teamTrendArray.size - 1) {
                                        for (i in 0 until perLong) {
                                            valuesArray.add(0)
                                        }
                                    } else {
                                        for (i in 0 until teamSize) {
                                            valuesArray.add(singleTeamArray!!.getDoubleValue(i))
                                        }
                                        if (teamSize < perLong) {
                                            break
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            trendData["data"] = valuesArray
                            mainMap["trendData"] = trendData
                        }
                    }
                }
        } catch (_: Exception) {

        }
        return true
    }

    /**
     * Stores each data.eventMap array on the matching mainMap row as "eventList". Exceptions are
     * logged, and the method returns true either way.
     */
    private suspend fun eventNet(listLive: JSONArray): Boolean {
        val jsonParams = MainActivity.createCommonParams(
            activity, "getMatchLiveTextMainEventApi"
        )
        jsonParams["matchIdList"] = listLive
        try {
            HttpClient.instance().url(ApiUrls.CRAWLER_MG)
                .content(jsonParams.toJSONString()).build().execute().body!!.let {

                    val dataJson = JSON.parseObject(it.string()).getJSONObject("data")
                    val eventMap = dataJson.getJSONObject("eventMap")
                    eventMap.keys.forEach { matchId ->
                        mainMap[matchId]?.let { mainMap ->
                            mainMap["eventList"] = eventMap.getJSONArray(matchId)
                        }
                    }
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    /**
     * A function object that passes the given id array to initNet.
     */
    inner class InitAllNetCallback : (JSONArray) -> Unit {
        override fun invoke(listLive: JSONArray) {
            initNet(listLive)
        }
    }
}
