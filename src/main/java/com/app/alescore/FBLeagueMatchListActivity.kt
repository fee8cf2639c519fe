/*
 * Shows one football league's matches grouped under date labels, with a pinned date header,
 * periodic live-data polling and stacked goal popups. onCreate sets up the title bar, collect icon
 * and adapter, then initNet loads league info, expert-plan stats and the match list in parallel,
 * fills the adapter and scrolls to a starting row. The first finished load starts
 * startAutoRefresh, which re-posts itself every 3 seconds and polls scores, odds and trend/event
 * data while the activity is active and mainMap is non-empty. tryAddGoal queues scoring matches in
 * goalMatchList, and getMatchListLiveScoreNet drains that queue into animated popups inside
 * goalRootView. Local broadcasts keep the collect icons and visible rows current.
 */
package com.app.alescore

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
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
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.ActFbLeagueMatchListBinding
import com.app.alescore.fragment.FragmentDataFootball
import com.app.alescore.fragment.FragmentMainFootballPage
import com.app.alescore.util.CollectManager
import com.app.alescore.util.UI
import com.app.alescore.widget.MyLoadMoreView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import com.mobile.auth.R as AuthR
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import unnamed.AppUtils
import unnamed.HttpCall
import unnamed.SpHelper

class FBLeagueMatchListActivity : DataBindingActivity<ActFbLeagueMatchListBinding>() {

    companion object {
        /**
         * Builds the launch intent; the keys must match the getters below, which read every value
         * back from the intent. filterType is passed as a nullable Int, and a null value makes
         * getIntExtra fall back to 0.
         */
        fun createIntent(
            context: Context,
            leagueId: Long,
            leagueLogo: String?,
            leagueName: String?,
            currentDate: Long,
            filterType: Int? = 0
        ): Intent {
            return Intent(context, FBLeagueMatchListActivity::class.java).apply {
                putExtra("leagueId", leagueId)
                putExtra("leagueLogo", leagueLogo)
                putExtra("leagueName", leagueName)
                putExtra("currentDate", currentDate)
                putExtra("filterType", filterType)
            }
        }

        /**
         * Puts the same extras as createIntent and starts the activity straight from the given
         * context.
         */
        @JvmStatic
        fun startActivity(
            context: Context,
            leagueId: Long,
            leagueLogo: String?,
            leagueName: String?,
            currentDate: Long,
            filterType: Int? = 0
        ) {
            val intent = Intent(context, FBLeagueMatchListActivity::class.java).apply {
                putExtra("leagueId", leagueId)
                putExtra("leagueLogo", leagueLogo)
                putExtra("leagueName", leagueName)
                putExtra("currentDate", currentDate)
                putExtra("filterType", filterType)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Read once on first use, so later changes to the intent's filterType extra are not seen.
     */
    val filterType by lazy {
        intent.getIntExtra("filterType", 0)
    }

    /**
     * Backed by the intent extra, -1 when absent; initNet writes server values back through the
     * logo and name setters, so later taps on dateView or jiFenView pass the refreshed logo and
     * name.
     */
    var id: Long
        get() = intent.getLongExtra("leagueId", -1L)
        set(value) { intent.putExtra("leagueId", value) }

    private var logo: String?
        get() = intent.getStringExtra("leagueLogo")
        set(value) { intent.putExtra("leagueLogo", value) }

    private var name: String?
        get() = intent.getStringExtra("leagueName")
        set(value) { intent.putExtra("leagueName", value) }

    /**
     * With no extra, each read returns the current time, so two reads can differ.
     */
    val currentDate: Long
        get() = intent.getLongExtra("currentDate", Calendar.getInstance().timeInMillis)

    /**
     * Taken from the RecyclerView in onCreate; used for visible-position lookups and for the
     * initial scroll.
     */
    private lateinit var layoutManager: LinearLayoutManager

    override fun getContentLayoutId(): Int {
        return R.layout.act_fb_league_match_list
    }

    /**
     * Wires the views and the adapter, starts the first load and registers the local receiver.
     * adapter must be assigned before initNet and the scroll listener run, because both use it.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding.titleLayout.backIv.setOnClickListener {
            onBackPressed()
        }
        dataBinding.titleLayout.titleTv.text = name
        dataBinding.titleLayout.rightIv.visibility = View.VISIBLE
        // Starting colour for the title bar; changeMainColor animates from this value to the
        // league's colour.
        currentMainColor = Color.DKGRAY
        dataBinding.titleLayout.titleView.setBackgroundColor(currentMainColor)

        initCollect()

        dataBinding.dateView.setOnClickListener {
            FragmentDataFootball.openLeagueInfoAndRecord(activity, id, logo, name, 2)
        }
        dataBinding.jiFenView.setOnClickListener {
            FragmentDataFootball.openLeagueInfoAndRecord(activity, id, logo, name, 1)
        }

        dataBinding.refreshLayout.setColorSchemeColors(resources.getColor(AuthR.color.colorAccent))
        // Pull-to-refresh reruns the whole load; needStartAutoRefresh stops a second polling loop
        // from starting.
        dataBinding.refreshLayout.setOnRefreshListener {
            initNet()
        }
        layoutManager = dataBinding.recyclerView.layoutManager as LinearLayoutManager
        // With no offscreen view cache, a row that scrolls back into view is rebound through the
        // adapter instead of being reused unchanged.
        dataBinding.recyclerView.setItemViewCacheSize(0)
        adapter = MyAdapter()
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        adapter.setEmptyView(R.layout.layout_empty)
        // The empty view stays hidden until initNet finishes, so a blank list does not flash
        // "empty" while loading.
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        // The list has no paging, so any load-more request ends at once.
        adapter.setOnLoadMoreListener({
            adapter.loadMoreEnd()
        }, dataBinding.recyclerView)
        adapter.topView = dataBinding.topView
        dataBinding.topView.text = getTopDateString(currentDate)
        // Only 4 and 5 are passed through; 0 or any other value maps to 3.
        adapter.filterType =
            when (filterType) {
                4 -> 4
                5 -> 5
                else -> 3
            }


        // On each scroll the pinned date header is re-synced to the first visible row.
        dataBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                adapter.convertTopView(layoutManager.findFirstVisibleItemPosition())
            }
        })

        FragmentDataFootball.recordLeagueHistoryDelayed(activity, id, logo, name)
        initNet()

        val intentFilter = IntentFilter("ACTION_COLLECT_CHANGED")
        intentFilter.addAction("ACTION_FB_TREND_MAP_SETTING_CHANGED")
        // The receiver is unregistered when the lifecycle reaches DESTROYED, which pairs this
        // registration with its removal.
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, intentFilter)
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event.targetState == Lifecycle.State.DESTROYED) {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
            }
        })
    }

    /**
     * Assigned in onCreate before anything uses it.
     */
    lateinit var adapter: MyAdapter
    private var currentMainColor = 0

    /**
     * Extends the main football adapter with a date-label row type and makes topView a sticky
     * header that the next label pushes up.
     */
    inner class MyAdapter : FragmentMainFootballPage.MyAdapter(activity) {

        /**
         * Items whose "itemType" equals this value are date labels; initNet uses the same check to
         * find scroll targets.
         */
        val TYPE_DATE_LABEL = 10

        init {
            multiTypeDelegate.registerItemType(TYPE_DATE_LABEL, R.layout.item_football_match_main_date_label)
        }

        /**
         * Sets the header text only when the first visible row has type 10, 0 or 1000, so other
         * rows keep the last date shown. If the next row is a date label, the header shifts up by
         * its overlap with the first child. Example: child top -30, child height 40, header height
         * 40 gives -30+40-40 = -30, so the header moves up 30 px. A positive result leaves it at
         * 0.
         */
        override fun convertTopView(firstVisiblePosition: Int) {
            val topView = topView ?: return

            // Positions outside the data range, including -1 when nothing is laid out, leave the
            // header unchanged.
            if (firstVisiblePosition < 0 || firstVisiblePosition >= data.size) return
            val item = getItem(firstVisiblePosition) ?: return

            val itemViewType = getItemViewType(firstVisiblePosition)
            if (itemViewType == TYPE_DATE_LABEL
                || itemViewType == 0
                || itemViewType == 1000
            ) {
                topView.translationY = 0f
                AppUtils.setViewText(topView, R.id.topView, getTopDateString(item.getLongValue("matchDate")))
            }

            if (firstVisiblePosition + 1 < data.size) {
                if (getItemViewType(firstVisiblePosition + 1) == TYPE_DATE_LABEL) {
                    recyclerView.getChildAt(0)?.let {
                        val translateY = it.top + it.height - topView.height
                        topView.translationY = if (translateY <= 0) translateY.toFloat() else 0f
                    }
                } else {
                    topView.translationY = 0f
                }
            }
        }

        /**
         * Date-label rows get their text here; the parent binds every other row type.
         */
        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            super.convert(helper, item)
            if (helper.itemViewType == TYPE_DATE_LABEL) {
                helper.setText(R.id.topDate, getTopDateString(item.getLongValue("matchDate")))
            }
        }
    }

    /**
     * The header and the label rows both format dates here, so they always show the same text.
     */
    private fun getTopDateString(date: Long): String {
        return MainActivity.formatFullTime(activity, date)
    }

    /**
     * Collect type 3 is used with the league id, as doCollect checks too. A click only calls
     * CollectManager. The title icon is updated in doCollect when an ACTION_COLLECT_CHANGED
     * broadcast arrives.
     */
    private fun initCollect() {
        if (CollectManager.containsCollectId(3, id)) {
            dataBinding.titleLayout.rightIv.setImageResource(R.mipmap.ic_collect_full)
            dataBinding.titleLayout.rightIv.clearColorFilter()
        } else {
            dataBinding.titleLayout.rightIv.setImageResource(R.mipmap.ic_collect)
            dataBinding.titleLayout.rightIv.setColorFilter(Color.WHITE)
        }

        dataBinding.titleLayout.rightIv.setOnClickListener {
            if (CollectManager.containsCollectId(3, id)) {
                CollectManager.cancelCollect(activity, 3, JSONArray(listOf(id)))
            } else {
                CollectManager.collect(activity, 3, JSONArray(listOf(id)))
            }
        }
    }

    /**
     * Collect changes update the icons; a trend-map setting change rebinds the visible rows.
     */
    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_COLLECT_CHANGED" -> {
                    doCollect(intent)
                }

                "ACTION_FB_TREND_MAP_SETTING_CHANGED" -> {
                    refreshVisibleItemSilent()
                }
            }
        }
    }

    /**
     * The broadcast holds a type, a collected flag (-1 when missing, which counts as not
     * collected) and a JSON id array. Type 1 ids are looked up as mainMap keys, and the matching
     * visible views are found by tagged item. Type 3 ids are compared with this league's id.
     */
    private fun doCollect(intent: Intent) {
        val type = intent.getIntExtra("type", -1)
        val collected = intent.getIntExtra("collected", -1)
        val ids = JSON.parseArray(intent.getStringExtra("ids"))

        if (type == 1) {
            if (ids != null) {
                for (i in 0 until ids.size) {
                    val matchId = ids.getString(i)
                    // Ids not currently in mainMap are skipped; the item is changed in place, so
                    // the row shows the new flag the next time it binds.
                    val item = mainMap[matchId] ?: continue
                    item["collected"] = collected
                    val rv = dataBinding.recyclerView
                    for (itemIndex in 0 until rv.childCount) {
                        val child = rv.getChildAt(itemIndex) ?: continue
                        // Rows are found by the tag holding the item object, so only rows
                        // currently on screen get the icon swap and the pulse.
                        val tagView = child.findViewWithTag<View>(item) ?: continue
                        val collectIV = tagView.findViewById<ImageView>(R.id.collectIv)
                        if (collectIV != null) {
                            if (collected == 1) {
                                collectIV.setImageResource(R.mipmap.ic_collect_full)
                            } else {
                                collectIV.setImageResource(R.mipmap.ic_collect)
                            }
                            try {
                                AppUtils.startScaleLoop(collectIV).start()
                            } catch (e: Exception) {
                            }
                        }
                        refreshVisibleItemSilent()
                    }
                }
            }
        } else if (type == 3) {
            if (ids != null) {
                for (i in 0 until ids.size) {
                    val leagueId = ids.getLongValue(i)
                    // Only this league's id affects the title icon; the loop stops at the first
                    // match.
                    if (id == leagueId) {
                        if (collected == 1) {
                            dataBinding.titleLayout.rightIv.setImageResource(R.mipmap.ic_collect_full)
                            dataBinding.titleLayout.rightIv.clearColorFilter()
                        } else {
                            dataBinding.titleLayout.rightIv.setImageResource(R.mipmap.ic_collect)
                            dataBinding.titleLayout.rightIv.setColorFilter(Color.WHITE)
                        }
                        try {
                            AppUtils.startScaleLoop(dataBinding.titleLayout.rightIv).start()
                        } catch (e: Exception) {
                        }
                        break
                    }
                }
            }
        }
    }

    /**
     * Set true in onResume and false in onStop, so polling keeps running while the activity is
     * paused but still started.
     */
    private var active = false

    override fun onResume() {
        super.onResume()
        active = true
    }

    override fun onStop() {
        super.onStop()
        active = false
    }

    /**
     * Synchronized and in insertion order; initNet clears it at the start of every load, and an
     * empty map makes startAutoRefresh skip all polling.
     */
    val mainMap: MutableMap<String, JSONObject> =
        Collections.synchronizedMap(linkedMapOf<String, JSONObject>())
    private var needStartAutoRefresh = true

    /**
     * Counters are incremented before they are checked. Score and odds start at 1 and reset to 0,
     * so they fetch on every 3-second tick. Events start at 5, so the first tick reaches 6 and
     * fires; getMatchTrendAndEventNet resets the counter to 0, so it then fires on every fifth
     * tick, about every 15 seconds.
     */
    private var scoreCheckTimes = 1
    private var oddsCheckTimes = 1
    private var eventCheckTimes = 5
    /**
     * FIFO queue of matches that have just scored, filled by tryAddGoal and drained by
     * getMatchListLiveScoreNet.
     */
    private val goalMatchList = ArrayList<JSONObject>()
    /**
     * Reschedules itself on every call, whatever the result of the checks, so the loop keeps
     * running; the checks only decide whether network calls are made on a given tick.
     */
    private fun startAutoRefresh() {
        scoreCheckTimes++
        oddsCheckTimes++
        eventCheckTimes++
        if (!mainMap.isEmpty()) {
            if (!isDestroyed && !isFinishing) {
                if (active) {
                    if (scoreCheckTimes >= 1) {
                        getMatchListLiveScoreNet()
                        scoreCheckTimes = 0
                    }
                    if (oddsCheckTimes >= 1) {
                        getMatchChangeOddsNet()
                        oddsCheckTimes = 0
                    }
                    if (eventCheckTimes >= 5) {
                        getMatchTrendAndEventNet()
                    }
                }
            }
        }
        dataBinding.refreshLayout.postDelayed({
            startAutoRefresh()
        }, 3000)
    }

    /**
     * League info and expert-plan stats start together. The plan result is awaited first because
     * its contentList is an input to the match-list request, and league info is awaited only after
     * the list arrives. Any failure goes to the shared scope error handler.
     */
    private fun initNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            mainMap.clear()
            val leagueWq = async(Dispatchers.IO) {
                loadLeagueInfo()
            }
            val planWq = async(Dispatchers.IO) {
                loadExpertPlanMatchStat()
            }
            val planObject = planWq.await()
            var contentList: JSONArray? = null
            if (planObject != null) {
                contentList = planObject.getJSONObject("data")?.getJSONArray("contentList")
            }
            val netWq = async(Dispatchers.IO) {
                loadMatchListData(contentList)
            }
            val netObject = netWq.await()

            // A missing league object keeps the title, logo and colour from the intent.
            val leagueObject = leagueWq.await()
            if (leagueObject != null) {
                logo = leagueObject.getString("icon")
                name = leagueObject.getString("leageuName")
                dataBinding.titleLayout.titleTv.text = name
                try {
                    // A missing or malformed colour string throws here and leaves the title bar at
                    // its current colour.
                    changeMainColor(Color.parseColor(leagueObject.getString("mainLeagueColor")))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            adapter.isUseEmpty(true)
            val contents = ArrayList<JSONObject>()
            if (netObject != null) {
                val jsonArray = netObject.getJSONArray("data")
                if (jsonArray != null) {
                    contents.addAll(jsonArray.toJavaList(JSONObject::class.java))
                }
            }
            // Trend and event data are requested for the fresh list right away, which also resets
            // the event polling counter.
            getMatchTrendAndEventNet(contents)
            delay(300)
            adapter.setNewData(contents)

            var scrollPosition = -1
            // For a live list, the offset equal to the header height keeps the target match below
            // the pinned header. If no match has status type 0, the position stays -1 and any
            // exception from the scroll is swallowed.
            if (netObject != null && netObject.getBooleanValue("live")) {
                // Scroll to the first match that is in progress
                val iterator = contents.iterator()
                var index = 0
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    val status = item.getIntValue("status")
                    if (FragmentMainFootballPage.getStatusType(status) == 0) {
                        scrollPosition = index
                        break
                    }
                    index++
                }
                try {
                    layoutManager.scrollToPositionWithOffset(scrollPosition, dataBinding.topView.height)
                } catch (e: Exception) {

                }
            } else {
                // Scroll to the date label closest to the requested day
                scrollPosition = 0
                // Both dates are cut to midnight, so only whole days are compared. Example:
                // requested day the 12th with labels on the 10th and 13th gives diffs of 2 days
                // and 1 day, so the 13th's label is chosen. On a tie the earlier label wins
                // because the test is strict. With no labels the list stays at 0.
                val currentDay = Calendar.getInstance().apply {
                    timeInMillis = currentDate
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }.timeInMillis
                var minDiff = Long.MAX_VALUE
                contents.forEachIndexed { index, jsonObject ->
                    if (jsonObject.getIntValue("itemType") == adapter.TYPE_DATE_LABEL) {
                        val matchDate = jsonObject.getLongValue("matchDate")
                        val matchDateMillis = Calendar.getInstance().apply {
                            timeInMillis = matchDate
                            set(Calendar.HOUR_OF_DAY, 0)
                            set(Calendar.MINUTE, 0)
                            set(Calendar.SECOND, 0)
                            set(Calendar.MILLISECOND, 0)
                        }.timeInMillis

                        val diff = abs(matchDateMillis - currentDay)
                        if (diff < minDiff) {
                            minDiff = diff
                            scrollPosition = index
                        }
                    }
                }
                try {
                    layoutManager.scrollToPositionWithOffset(scrollPosition, 0)
                } catch (e: Exception) {

                }
            }
            // Syncs the header text to whatever is first visible after the scroll.
            adapter.convertTopView(layoutManager.findFirstVisibleItemPosition())
            // Only the first completed load starts the 3-second loop; later refreshes reuse it.
            if (needStartAutoRefresh) {
                needStartAutoRefresh = false
                dataBinding.refreshLayout.postDelayed({
                    startAutoRefresh()
                }, 3000)
            }
        }
    }

    /**
     * Duration in ms of every stack move, slide and collapse below.
     */
    private val animTime = 500L
    /**
     * Stacks popups from the bottom up in slots 73 dp apart, with the new one at slot 0. One
     * existing popup moves to slot 1. With two, the older goes to slot 2 and the newer to slot 1.
     * With three or more, the last two take slots 2 and 1 and every older one collapses. The new
     * popup slides in from the left and starts its own slide-out after 10 seconds.
     */
    fun showGoalItem(goalRootView: FrameLayout, child: View, item: JSONObject) {
        when (goalRootView.childCount) {
            0 -> {

            }

            1 -> {
                startMoveIndex(goalRootView.getChildAt(0), 1)
            }

            2 -> {
                startMoveIndex(goalRootView.getChildAt(0), 2)
                startMoveIndex(goalRootView.getChildAt(1), 1)
            }

            else -> {
                startMoveIndex(goalRootView.getChildAt(goalRootView.childCount - 2), 2)
                startMoveIndex(goalRootView.getChildAt(goalRootView.childCount - 1), 1)
                for (index in 0 until goalRootView.childCount - 2) {
                    startScaleYOut(goalRootView.getChildAt(index), item)
                }
            }
        }

        goalRootView.addView(child)
        try {
            startLeftIn(child)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Goal flags are cleared as soon as the popup is shown, so the row's goal highlight is
        // only as long-lived as this call allows.
        item["goalHome"] = false
        item["goalAway"] = false

        goalRootView.postDelayed({
            try {
                startLeftOut(child, item)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, 10000)
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun startMoveIndex(child: View, index: Int) {
        val moveHeight = AppUtils.dpToPx(activity, 73f).toFloat()
        val params = child.layoutParams as? ViewGroup.MarginLayoutParams
        val fromBottomMargin = (params?.bottomMargin ?: 0).toFloat()
        val toBottomMargin = index.toFloat() * moveHeight
        if (fromBottomMargin != toBottomMargin) {
            val goalAnim = ValueAnimator.ofInt(0, 1)
            goalAnim.duration = animTime
            goalAnim.addUpdateListener {
                val params = child.layoutParams as FrameLayout.LayoutParams
                params.bottomMargin =
                    (fromBottomMargin + (toBottomMargin - fromBottomMargin) * it.animatedFraction).toInt()
                dataBinding.goalRootView.requestLayout()
            }
            goalAnim.start()
        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun startLeftIn(child: View) {
        val width = dataBinding.goalRootView.width
        val goalAnim = ValueAnimator.ofInt(0, 1)
        goalAnim.duration = animTime
        goalAnim.addUpdateListener {
            child.translationX = -width + width * it.animatedFraction
        }
        goalAnim.start()
    }

    /**
     * A false tag marks a popup that is already leaving. A null or true tag allows an exit, so the
     * 10-second slide-out, a swipe and a stack collapse never run twice on the same view.
     */
    private fun canOut(child: View): Boolean {
        if (child.tag == null) return true
        return child.tag as Boolean
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun startLeftOut(child: View, item: JSONObject) {
        if(!canOut(child)) return
        child.tag = false
        val width = dataBinding.goalRootView.width
        val fromValue = child.translationX
        val toValue = -width.toFloat()
        if (fromValue != toValue) {
            val goalAnim = ValueAnimator.ofInt(0, 1)
            goalAnim.duration = animTime
            goalAnim.addUpdateListener {
                child.translationX = fromValue + (toValue - fromValue) * it.animatedFraction
                child.alpha = 1.0f - it.animatedFraction
            }
            goalAnim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    dataBinding.goalRootView.removeView(child)
                    if (item.getBooleanValue("goalHome")) {
                        item["goalHome"] = false
                    } else if (item.getBooleanValue("goalAway")) {
                        item["goalAway"] = false
                    }
                }
            })
            goalAnim.start()
        } else {
            dataBinding.goalRootView.removeView(child)
            if (item.getBooleanValue("goalHome")) {
                item["goalHome"] = false
            } else if (item.getBooleanValue("goalAway")) {
                item["goalAway"] = false
            }
        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun startScaleYOut(child: View, item: JSONObject) {
        if(!canOut(child)) return
        child.tag = false
        child.pivotY = 0f
        val fromScaleY = child.scaleY
        val toScaleY = 0f
        if (fromScaleY != toScaleY) {
            val goalAnim = ValueAnimator.ofInt(0, 1)
            goalAnim.duration = animTime
            goalAnim.addUpdateListener {
                child.scaleY = fromScaleY + (toScaleY - fromScaleY) * it.animatedFraction
            }
            goalAnim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    try {
                        dataBinding.goalRootView.removeView(child)
                        if (item.getBooleanValue("goalHome")) {
                            item["goalHome"] = false
                        } else if (item.getBooleanValue("goalAway")) {
                            item["goalAway"] = false
                        }
                    } catch (e: Exception) {

                    }
                }
            })
            goalAnim.start()
        } else {
            dataBinding.goalRootView.removeView(child)
            if (item.getBooleanValue("goalHome")) {
                item["goalHome"] = false
            } else if (item.getBooleanValue("goalAway")) {
                item["goalAway"] = false
            }
        }
    }

    // Marks a goal and queues the match when its score rose within the last six seconds
    private fun tryAddGoal(match: JSONObject, status: Int, score: JSONArray?, scoreAdded: Boolean): Boolean {
        // A true scoreAdded means the match is already queued in this pass, so it is never added
        // twice; the return value passes that state back to the caller.
        var goalAdded = scoreAdded
        if (isFinishing) {
            return goalAdded
        }
        // Only matches of status type 0, the in-progress type used by initNet's live scroll, can
        // raise a goal.
        if (FragmentMainFootballPage.getStatusType(status) != 0) {
            return goalAdded
        }
        // The update must be in the past and at most 6000 ms old. Example: now 100000 with update
        // 95000 passes (5000 ms), update 93000 fails (7000 ms), and a future timestamp fails.
        val updateTime = match.getLongValue("updateTime")
        if (!(System.currentTimeMillis() > updateTime
                    && System.currentTimeMillis() - updateTime <= 1000 * 6)
        ) {
            return goalAdded
        }
        try {
            // Scores are read from index 1 as "home:away", e.g. "2:1". With no old score, old
            // equals new and no goal is found. A parse error is swallowed and the incoming flag is
            // returned. If both sides rose, only the home goal is recorded.
            val newScoreString = match.getJSONArray("score").getString(1)
            val newScoreArray = newScoreString.split(":".toRegex(), 2)
            val newHomeScore = newScoreArray[0].toInt()
            val newAwayScore = newScoreArray[1].toInt()
            var oldHomeScore = newHomeScore
            var oldAwayScore = newAwayScore
            if (score != null) {
                val oldScoreString = score.getString(1)
                val oldScoreArray = oldScoreString.split(":".toRegex(), 2)
                oldHomeScore = oldScoreArray[0].toInt()
                oldAwayScore = oldScoreArray[1].toInt()
            }
            if (newHomeScore > oldHomeScore) {
                match["goalHome"] = true
                match["goalAway"] = false
                match["goalHomeTime"] = System.currentTimeMillis()
                if (!goalAdded) {
                    goalMatchList.add(match)
                }
                goalAdded = true
            } else if (newAwayScore > oldAwayScore) {
                match["goalHome"] = false
                match["goalAway"] = true
                match["goalAwayTime"] = System.currentTimeMillis()
                if (!goalAdded) {
                    goalMatchList.add(match)
                }
                goalAdded = true
            }
        } catch (e: Exception) {
        }
        return goalAdded
    }

    /**
     * The HttpCall is stored in ref so that cancelling the coroutine, e.g. when lifecycleScope
     * ends, also cancels the request. On success the goal queue is drained in order, popups are
     * built for fresh goals and the visible rows are refreshed.
     */
    private fun getMatchListLiveScoreNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val ref = Ref.ObjectRef<HttpCall?>()
            val wq = async(Dispatchers.IO) {
                fetchMatchListLiveScore(ref)
            }
            wq.invokeOnCompletion {
                if (wq.isCancelled) {
                    ref.element?.cancel()
                }
            }

            if (wq.await()) {
                var toPlayGoalCount = 0
                while (goalMatchList.size > 0) {
                    val item = goalMatchList.removeAt(0)
                    val goalRootView = dataBinding.goalRootView
                    if (item.getBooleanValue("goalHome")) {
                        // Goals older than 10 seconds are dropped without a popup or sound.
                        if (System.currentTimeMillis() - item.getLongValue("goalHomeTime") > 10000) {
                            continue
                        }
                    } else if (item.getBooleanValue("goalAway")) {
                        if (System.currentTimeMillis() - item.getLongValue("goalAwayTime") > 10000) {
                            continue
                        }
                    }
                    // Counted before the popup check, so the sound still plays when popups are
                    // disabled.
                    toPlayGoalCount++
                    if (!SpHelper.isGoalPopupDisabled(activity)) {
                        val goalItem = LayoutInflater.from(activity)
                            .inflate(R.layout.layout_goal_popup_view_pager, goalRootView, false)
                        val vp = goalItem.findViewById<ViewPager>(R.id.viewPager)
                        val pagerView =
                            LayoutInflater.from(activity).inflate(R.layout.layout_goal_popup, vp, false)
                        pagerView.findViewById<TextView>(R.id.playTime).text =
                            item.getString("elapsedTime")
                        val goalClickView = pagerView.findViewById<View>(R.id.itemMain)
                        goalClickView.setTag(R.id.tag_001, item)
                        goalClickView.setOnClickListener { onGoalItemClick(it) }

                        val animView = pagerView.findViewById<TextView>(R.id.animView)
                        val goalAnim = ObjectAnimator.ofFloat(animView, "alpha", 1.0f, 0.0f)
                        goalAnim.duration = 500
                        goalAnim.repeatMode = ValueAnimator.REVERSE
                        goalAnim.repeatCount = ValueAnimator.INFINITE
                        goalAnim.start()
                        UI.runWhileAttached(goalAnim, animView)

                        val homeGoalIv = pagerView.findViewById<ImageView>(R.id.homeGoalIv)
                        val awayGoalIv = pagerView.findViewById<ImageView>(R.id.awayGoalIv)
                        // Both goal icons start hidden; only the scoring side's icon, score
                        // colour, bold name and logo are highlighted below.
                        homeGoalIv.visibility = View.INVISIBLE
                        awayGoalIv.visibility = View.INVISIBLE

                        val homeScoreTV = pagerView.findViewById<TextView>(R.id.homeScore)
                        val awayScoreTV = pagerView.findViewById<TextView>(R.id.awayScore)
                        homeScoreTV.setTextColor(-0x65000001)
                        awayScoreTV.setTextColor(-0x65000001)
                        try {
                            val newScoreString = item.getJSONArray("score").getString(1)
                            val newScoreArray = newScoreString.split(":".toRegex(), 2)
                            val newHomeScore = newScoreArray[0]
                            val newAwayScore = newScoreArray[1]
                            homeScoreTV.text = newHomeScore
                            awayScoreTV.text = newAwayScore
                        } catch (e: Exception) {

                        }

                        val homeNameTV = pagerView.findViewById<TextView>(R.id.homeName)
                        val awayNameTV = pagerView.findViewById<TextView>(R.id.awayName)
                        homeNameTV.text = item.getString("homeName")
                        awayNameTV.text = item.getString("awayName")
                        homeNameTV.setTextColor(-0x65000001)
                        awayNameTV.setTextColor(-0x65000001)

                        val teamLogoIv = pagerView.findViewById<ImageView>(R.id.goalTeamLogo)
                        // Stays empty when neither flag is set, and Glide then shows the default
                        // team image.
                        var logo = ""
                        if (item.getBooleanValue("goalHome")) {
                            homeGoalIv.visibility = View.VISIBLE
                            homeScoreTV.setTextColor(-0x3400)
                            homeNameTV.setTextColor(-0x1)
                            homeNameTV.paint.isFakeBoldText = true
                            logo = item.getString("homeLogo")
                        } else if (item.getBooleanValue("goalAway")) {
                            awayGoalIv.visibility = View.VISIBLE
                            awayScoreTV.setTextColor(-0x3400)
                            awayNameTV.setTextColor(-0x1)
                            awayNameTV.paint.isFakeBoldText = true
                            logo = item.getString("awayLogo")
                        }
                        Glide.with(pagerView).load(logo).error(R.mipmap.fb_team_default)
                            .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory)).into(teamLogoIv)
                        // Page 0 is blank; swiping to it dismisses the popup
                        vp.adapter = object : PagerAdapter() {
                            // Page 1 holds the popup and page 0 is an empty View.
                            override fun getCount(): Int = 2

                            override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

                            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                                val page = if (position == 1) pagerView else View(activity)
                                container.addView(page)
                                return page
                            }

                            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                                container.removeView(obj as View)
                            }
                        }
                        // Starts on the popup page, so a swipe toward page 0 is the only way to
                        // reach the blank page.
                        vp.currentItem = 1
                        vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                            override fun onPageScrolled(
                                position: Int, positionOffset: Float, positionOffsetPixels: Int
                            ) {
                            }

                            override fun onPageSelected(position: Int) {
                                when (position) {
                                    0 -> {
                                        // Goes through canOut, so a swipe that comes after the
                                        // timed slide-out has started does nothing.
                                        startScaleYOut(goalItem, item)
                                    }

                                    else -> {}
                                }
                            }

                            override fun onPageScrollStateChanged(state: Int) {
                            }
                        })
                        showGoalItem(goalRootView, goalItem, item)
                        // Passes a callback that clears every popup in the container at once.
                        MainActivity.showGoalPopup(activity, goalRootView) {
                            goalRootView.removeAllViews()
                        }
                    }
                }
                // Plays at most one sound per drained batch, however many goals it held; playback
                // errors are ignored.
                if (toPlayGoalCount > 0 && !SpHelper.isGoalSoundDisabled(activity)) {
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
     * The goal item was attached under tag_001 when the popup was built.
     */
    private fun onGoalItemClick(view: View) {
        val item = view.getTag(R.id.tag_001) as JSONObject
        FBMatchInfoActivity.startActivity(
            activity, item.getLongValue("matchId")
        )
    }

    /**
     * Same cancel-on-cancel pattern as the live-score poll; the visible rows are rebound only when
     * the fetch reports success.
     */
    private fun getMatchChangeOddsNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val ref = Ref.ObjectRef<HttpCall?>()
            val wq = async(Dispatchers.IO) {
                fetchMatchChangeOdds(ref)
            }
            wq.invokeOnCompletion {
                if (wq.isCancelled) {
                    ref.element?.cancel()
                }
            }

            if (wq.await()) {

                refreshVisibleItemSilent()
            }
        }
    }

    /**
     * Resets the event counter at every call, whether it comes from polling with no list or from
     * initNet with the full list.
     */
    private fun getMatchTrendAndEventNet(list: List<JSONObject>? = null) {
        eventCheckTimes = 0
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            loadMatchTrendAndEvent(list)
        }
    }

    /**
     * Walks adapter positions from the first to the last visible row, skips header and footer
     * positions, and maps the rest to data indexes by subtracting the header count. With nothing
     * visible both ends are -1, so the loop runs once, finds no content and stops.
     */
    fun refreshVisibleItemSilent() {
        var firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        while (firstVisible <= lastVisible) {
            val headerCount = adapter.headerLayoutCount
            val isContentView =
                firstVisible >= headerCount && firstVisible < adapter.data.size + adapter.headerLayoutCount
            if (isContentView) {
                val viewHolder =
                    dataBinding.recyclerView.findViewHolderForAdapterPosition(firstVisible)
                val contentViewHolder = (viewHolder as? BaseViewHolder)
                val item = adapter.getItem(firstVisible - adapter.headerLayoutCount)
                if (contentViewHolder != null && item != null) {
                    adapter.silentRefresh(contentViewHolder, item)
                }
            }
            if (firstVisible == lastVisible) break
            firstVisible++
        }
    }

    /**
     * Animates over 200 ms from the stored colour, then stores the target so the next change
     * starts from it.
     */
    private fun changeMainColor(toColor: Int) {
        AppUtils.animateBackgroundColor(dataBinding.titleLayout.titleView, currentMainColor, toColor, 200, null)
        currentMainColor = toColor
    }
}
