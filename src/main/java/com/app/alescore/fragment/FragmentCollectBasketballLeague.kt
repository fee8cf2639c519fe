/*
 * Shows the user's collected basketball leagues together with their matches, and offers a grid of
 * suggested leagues to select when nothing is collected. initAllNet gets an id array from
 * CollectManager. initNet then runs getAllLeagueNet and getAllCollectNet one after the other on
 * the IO dispatcher and turns the result into a flat list of league headers, match rows and "show
 * all" rows for DateMatchAdapter. After the first non-null match list, a 3 s loop polls live
 * scores and odds and redraws only the visible rows. Local broadcasts trigger reloads or icon
 * updates through mainMap, which the IO thread writes and the main thread reads under a lock. An
 * empty result switches to the empty view, where getMoreData fills LeagueAdapter and
 * initCollectButton tracks the selection.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.app.alescore.FirstCollectLeagueActivity
import com.app.alescore.MainActivity
import com.app.alescore.SearchCenterActivity
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.LayoutCollectFootballLeaguePageBinding
import com.app.alescore.util.CollectManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import kotlinx.coroutines.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.HttpCall
import unnamed.HttpClient
import unnamed.animateAlpha
import unnamed.createClickAnimator
import unnamed.dpToPx
import unnamed.formatDateTime
import unnamed.startRefreshing
import unnamed.stopRefreshing
import java.util.Date

class FragmentCollectBasketballLeague : DataBindingFragment<LayoutCollectFootballLeaguePageBinding>() {
    /**
     * Match list adapter, created anew in each onViewCreated, so it always belongs to the current
     * view.
     */
    private lateinit var adapter: DateMatchAdapter
    /**
     * Grid inside the adapter's empty view, looked up in onViewCreated; it only becomes visible
     * once the match list is empty.
     */
    private lateinit var recyclerViewMore: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Created lazily the first time a load comes back empty, and reused by later empty loads.
     */
    private var adapterMore: LeagueAdapter? = null

    private lateinit var refreshLayout: SwipeRefreshLayout
    /**
     * Time of the last load that returned a non-null match list; it starts at 0, so the first
     * onUserVisible check always passes the 60 s test.
     */
    private var lastRefreshTime = 0L

    /**
     * Click handler for suggestion grid cells, which carry their JSONObject as the view tag. It
     * flips the item's collected flag between 1 and 0, restyles the cell to match, and then
     * recounts the selection via initCollectButton. Animation failures are swallowed, so styling
     * still completes.
     */
    private val itemClick = View.OnClickListener {
        val item = it.tag as JSONObject
        val collected = item.getIntValue("collected")
        val collectIv = it.findViewById<ImageView>(R.id.collectIv)
        val itemMain = it.findViewById<View>(R.id.itemMain)
        val view = it.findViewById<TextView>(R.id.leagueName)
        if (collected == 1) {
            item["collected"] = 0
            collectIv.setImageResource(R.mipmap.ic_collect)
            try {
                collectIv.createClickAnimator().start()
            } catch (_: Exception) {
            }
            itemMain.setBackgroundResource(R.drawable.shape_c_1_line_eee_bg_fff_click)
            view.paint.isFakeBoldText = false
            view.invalidate()
        } else {
            item["collected"] = 1
            collectIv.setImageResource(R.mipmap.ic_collect_full)
            try {
                collectIv.createClickAnimator().start()
            } catch (_: Exception) {
            }
            itemMain.setBackgroundResource(R.drawable.shape_c_1_line_ff9800_bg_fff7ed_click)
            view.paint.isFakeBoldText = true
            view.invalidate()
        }
        initCollectButton()
    }

    /**
     * Handle to the pending collect-id lookup, so that a newer initAllNet replaces an older one
     * rather than running in parallel.
     */
    private var job: Job? = null

    /**
     * Cancels any earlier lookup, waits 50 ms and asks CollectManager for the id array with type
     * 2. When the callback gets null, startNet restarts the whole sequence with the spinner shown;
     * a callback that arrives after the fragment is detached is ignored.
     */
    private fun initAllNet() {
        job?.cancel()
        job = lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            delay(50)
            CollectManager.getSyncIfNeedCollectIdArray(activity, 2) { arr ->
                if (!isAdded) {
                    return@getSyncIfNeedCollectIdArray
                }
                if (arr == null) {
                    startNet()
                    return@getSyncIfNeedCollectIdArray
                }
                initNet(arr)
            }
        }
    }

    /**
     * Runs the two blocking requests in order, because getAllCollectNet removes leagues that have
     * matches from the league list it is given. It then swaps the adapter data and picks between
     * the populated footer and the empty suggestion path.
     */
    private fun initNet(listArray: JSONArray) {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val deferredLeagueInfo = async(Dispatchers.IO) {
                getAllLeagueNet(listArray)
            }
            val leagueList = deferredLeagueInfo.await()

            // the match list uses the league details queried above
            val deferredMatchInfo = async(Dispatchers.IO) {
                getAllCollectNet(leagueList, listArray)
            }
            val matchList = deferredMatchInfo.await()

            // The empty view stays disabled until the first load finishes, so it never flashes
            // before data arrives.
            adapter.isUseEmpty(true)
            if (matchList != null) {
                adapter.setNewData(
                    matchList.toJavaList(
                        JSONObject::class.java
                    )
                )


                // The 3 s auto-refresh loop is started only once per view, after the first load
                // that returns a match list. It then reschedules itself.
                if (needStartAutoRefresh) {
                    needStartAutoRefresh = false
                    startAutoRefresh()
                }

                // Only loads that produced a match list count for the 60 s reload throttle in
                // onUserVisible.
                lastRefreshTime = System.currentTimeMillis()

            } else {
                adapter.setNewData(null)
            }
            adapter.removeAllFooterView()

            // With no rows, the top empty header fades in once; it is not animated again while
            // already visible. The suggestion grid is then loaded, and getMoreData stops the
            // spinner.
            if (adapter.data.isEmpty()) {
                if (dataBinding.emptyTop.visibility != View.VISIBLE) {
                    dataBinding.emptyTop.visibility = View.VISIBLE
                    dataBinding.emptyTop.alpha = 0f
                    dataBinding.emptyTop.animateAlpha(1f, 200, null)
                }

                if (adapterMore == null) {
                    // Three-column grid with a 16 dp left inset.
                    adapterMore = LeagueAdapter(activity).apply {
                        val dp16 = activity.dpToPx(16f)
                        recyclerViewMore.setPadding(dp16, 0, 0, 0)
                        recyclerViewMore.layoutManager =
                            GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false)
                        bindToRecyclerView(recyclerViewMore)
                        openLoadAnimation(1)
                    }
                }
                getMoreData()
            } else {
                // With rows, the spinner stops here, and a footer whose button opens
                // SearchCenterActivity is attached after the list.
                refreshLayout.stopRefreshing()
                adapter.let { matchAdapter ->
                    val footerView = LayoutInflater.from(matchAdapter.activity)
                        .inflate(R.layout.layout_empty_collect_football_footer, null)
                    val moreView = footerView.findViewById<View>(R.id.moreView)
                    val moreTv =
                        footerView.findViewById<TextView>(R.id.moreMatch)
                    val moreIv = footerView.findViewById<ImageView>(R.id.moreIv)
                    moreIv.visibility = View.VISIBLE
                    moreIv.setImageResource(R.mipmap.add_icon)
                    (getStringSafe(R.string.add)).uppercase()
                        .let { moreTv.text = it }
                    moreView.setOnClickListener {
                        SearchCenterActivity.startActivity(matchAdapter.activity, 1, true)
                    }

                    val dp16 = matchAdapter.activity.dpToPx(16f)
                    footerView.findViewById<View>(R.id.itemMain)
                        .setPadding(0, dp16, 0, dp16)
                    matchAdapter.setFooterView(footerView)
                }
                dataBinding.emptyTop.visibility = View.GONE
            }
        }
    }

    /**
     * Latest matches keyed by the matchId string, replaced as a whole on each getAllCollectNet
     * run; doCollect looks items up here to update their collected state.
     */
    val mainMap = LinkedHashMap<String, JSONObject>()

    /**
     * Blocking request, so it runs on Dispatchers.IO. It returns null for an empty id array, a
     * missing data or leagueList node, or any exception; otherwise it returns the leagueList array
     * of league detail objects.
     */
    fun getAllLeagueNet(arr: JSONArray): JSONArray? {
        if (arr.size == 0) {
            return null
        }
        val params = MainActivity.createCommonParams(activity, "getBkLeagueList")
        params["level"] = 4
        params["pageNo"] = 1
        // Int.MAX_VALUE as pageSize asks for every league in a single page.
        params["pageSize"] = Int.MAX_VALUE
        params["leagueIdList"] = arr
        try {
            val call = HttpClient.builder().url(ApiUrls.API_URL)
                .content(params.toJSONString()).build()
            call.execute().body!!.string()
                .let { str ->
                    val obj = JSON.parseObject(str)
                    return obj.getJSONObject("data")
                        ?.getJSONArray("leagueList") ?: return null
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Blocking request that builds the flat adapter list. Each match joins a header row for its
     * league, created on first sight and carrying a trailing "show all" row. Only open leagues
     * have their rows spliced into the flat list. Leagues in dataDeferred without any match are
     * appended at the end as empty headers. It returns null only for an empty id array; on a
     * failed request it still returns whatever was built, plus those trailing headers.
     */
    internal fun getAllCollectNet(dataDeferred: JSONArray?, arr: JSONArray): JSONArray? {
        if (arr.size == 0) {
            return null
        }
        val params = MainActivity.createCommonParams(activity, "getBkMatchListByDate")
        params["pageNo"] = 1
        params["pageSize"] = Int.MAX_VALUE
        params["filter"] = 0
        params["dataType"] = 4
        params["date"] = null
        params["countryIdList"] = null
        params["leagueIdList"] = arr
        params["matchIdList"] = null
        // Flat result: header rows (itemType 1), match rows (itemType 0) and "show all" rows
        // (TYPE_LEAGUE_SHOW_ALL), in display order.
        val data = JSONArray()
        try {
            val call = HttpClient.builder().url(ApiUrls.API_URL)
                .content(params.toJSONString()).build()
            call.execute().body!!.string()
                .let { str ->
                    val obj = JSON.parseObject(str)
                    obj.getJSONObject("data")
                        ?.getJSONArray("matchList")
                        ?.toJavaList(JSONObject::class.java)
                        ?.let {
                            // Built separately and swapped into mainMap at the end, so readers
                            // never see a half-filled map.
                            val newMap = LinkedHashMap<String, JSONObject>()
                            for (item in it) {
                                val matchId = item.getLongValue("matchId")
                                newMap[matchId.toString() + ""] = item
                                // The collected flag comes from CollectManager's type 2 set for
                                // this matchId, so match rows start in sync with the stored
                                // selection.
                                item["collected"] = (if (CollectManager.containsCollectId(
                                        2,
                                        matchId
                                    )
                                ) 1 else 0)

                                val status = item.getIntValue("status")

                                val matchTime = item.getLongValue("matchTimeInMillis")
                                val leagueId = item.getLongValue("leagueId")
                                // Linear search over header rows for this league. Example: matches
                                // m1(A), m2(B), m3(A) give [A, m1, showAllA], then [A, m1,
                                // showAllA, B], then [A, m1, m3, showAllA, B].
                                var parent: JSONObject? = null
                                for (ii in data.indices) {
                                    val row = data.getJSONObject(ii)
                                    if (row.getIntValue("itemType") == 1 && row.getLongValue("leagueId") == leagueId) {
                                        parent = row
                                        break
                                    }
                                }
                                // First match of a league: its entry is dropped from dataDeferred
                                // so that the league is not appended again as an empty header at
                                // the end.
                                if (parent == null) {
                                    if (dataDeferred != null) {
                                        //从缓存列表里面去掉
                                        for (index in dataDeferred.indices) {
                                            val item = dataDeferred.getJSONObject(index)
                                            if (leagueId == item.getLongValue("id")) {
                                                dataDeferred.removeAt(index)
                                                break
                                            }
                                        }
                                    }

                                    // New header row, filled from fields of the match; its data
                                    // array holds the league's match rows plus the trailing "show
                                    // all" row.
                                    parent = JSONObject()
                                    parent["itemType"] = 1
                                    parent["leagueId"] = leagueId
                                    parent["leagueName"] = item.getString("leagueName")

                                    parent["countryName"] = item.getString("countryName")
                                    parent["countryLogo"] = item.getString("countryLogo")

                                    parent["areaCode"] = item.getIntValue("areaCode")


                                    parent["status"] = status
                                    parent["logo"] = item.getString("leagueLogo")
                                    val arr = JSONArray()
                                    parent["data"] = arr
                                    parent["matchTimeInMillis"] = matchTime
                                    // Only the first league created starts open (close=false);
                                    // every later one starts collapsed.
                                    parent["close"] = data.isNotEmpty()
                                    arr.add(item)

                                    //联赛列表末尾的“显示全部”条目
                                    val lastItem = JSONObject()
                                    // Trailing row whose tap goes to the league click handler, via
                                    // the TYPE_LEAGUE_SHOW_ALL branch of convert.
                                    lastItem["itemType"] = TYPE_LEAGUE_SHOW_ALL
                                    lastItem["leagueId"] = leagueId
                                    lastItem["leagueLogo"] = item.getString("leagueLogo")
                                    lastItem["leagueName"] = item.getString("leagueName")
                                    arr.add(lastItem)

                                    data.add(parent)
                                } else {
                                    // Inserting before lastIndex keeps the "show all" row last.
                                    val arr = parent.getJSONArray("data")
                                    arr.add(arr.lastIndex, item)
                                }
                                // For an open league, all of its rows are removed from the flat
                                // list and reinserted right after the header, so the flat list
                                // matches the league's data array after each addition.
                                if (!parent.getBooleanValue("close")) {
                                    //把比赛放到联赛条目后面
                                    data.removeAll(parent.getJSONArray("data"))
                                    data.addAll(
                                        data.indexOf(parent) + 1,
                                        parent.getJSONArray("data")
                                    )
                                }
                                // itemType is set after the splice, and both lists hold the same
                                // object, so the flat row sees the change too.
                                item["itemType"] = 0
                                item["updateTime"] = System.currentTimeMillis()
                            }
                            // Locked because this runs on the IO thread while doCollect reads
                            // mainMap on the main thread.
                            synchronized(mainMap) { mainMap.clear(); mainMap.putAll(newMap) }
                        }
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Leagues still left here had no matches; they become empty, open-flagged headers stamped
        // with the current time, and convertLeague later forces them closed.
        if (dataDeferred != null) {
            for (i in 0 until dataDeferred.size) {
                val item = dataDeferred.getJSONObject(i)
                val dd = JSONObject()
                dd["itemType"] = 1
                dd["leagueId"] = item.getLongValue("id")
                dd["leagueName"] = item.getString("name")
                dd["areaCode"] = item.getString("areaCode")
                dd["countryName"] = item.getString("country")
                dd["countryLogo"] = item.getString("countryLogo")
                dd["status"] = 0
                dd["logo"] = item.getString("logo")
                dd["data"] = JSONArray()
                dd["matchTimeInMillis"] = System.currentTimeMillis()
                dd["close"] = false
                data.add(dd)
            }
        }
        return data
    }

    /**
     * Tick counters for the live score and odds polls; each tick increments them before the check.
     */
    private var scoreCheckTimes = 1
    private var oddsCheckTimes = 1

    /**
     * Polling tick. Each request runs only when the list has rows and the fragment is added,
     * resumed, visible, not hidden and active. The counters are raised before the test, so after
     * any reset to 0 they are back at 1 by the next check. Both requests therefore fire on every
     * tick that passes the gate. The tick reschedules itself 3000 ms later.
     */
    private fun startAutoRefresh() {
        scoreCheckTimes++
        oddsCheckTimes++

        if (adapter.data.isNotEmpty() && this.isVisible && this.isResumed && this.userVisibleHint && !this.isHidden && this.isAdded && active) {

            if (scoreCheckTimes >= 1) {
                getMatchListLiveScoreNet()
                scoreCheckTimes = 0
            }
            if (oddsCheckTimes >= 1) {
                getMatchChangeOddsNet()
                oddsCheckTimes = 0
            }
        }
        // A loop left on a destroyed view stops here; the next view's first load starts its own.
        val layout = refreshLayout
        layout.postDelayed({
            if (layout === refreshLayout) startAutoRefresh()
        }, 3000)
    }

    /**
     * Odds poll. The result is awaited on the main scope, and visible rows are redrawn only if the
     * fetch reports true.
     */
    private fun getMatchChangeOddsNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // Holder passed to the fetch, so the completion handler can cancel whatever HttpCall
            // it stores there when the async job is cancelled.
            val call = Ref.ObjectRef<HttpCall?>()
            val deferred1 = async(Dispatchers.IO) {
                fetchMatchChangeOdds(call)
            }
            deferred1.invokeOnCompletion {
                if (it is CancellationException) {
                    if (call.element != null && !call.element!!.isCanceled()) {
                        call.element!!.cancel()
                    }
                }
            }
            if (deferred1.await()) {
                refreshVisibleItemSilent()
            }
        }
    }


    /**
     * Live score poll, built the same way as the odds poll: the call is cancelled with the job,
     * and visible rows are redrawn on success.
     */
    private fun getMatchListLiveScoreNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val call = Ref.ObjectRef<HttpCall?>()
            val deferred1 = async(Dispatchers.IO) {
                fetchMatchListLiveScore(call)
            }
            deferred1.invokeOnCompletion {
                if (it is CancellationException) {
                    if (call.element != null && !call.element!!.isCanceled()) {
                        call.element!!.cancel()
                    }
                }
            }
            if (deferred1.await()) {
                refreshVisibleItemSilent()
            }
        }
    }

    /**
     * Rebinds only the rows that are bound on screen, without notifying the adapter. Positions
     * outside header count..header count+data size−1 are skipped. Example: 0 headers, 5 items,
     * visible 3..6 → only 3 and 4 are refreshed. When nothing is visible, both finds return
     * RecyclerView.NO_POSITION (-1), which fails the lower bound.
     */
    private fun refreshVisibleItemSilent() {
        val start = layoutManager.findFirstVisibleItemPosition()
        val end = layoutManager.findLastVisibleItemPosition()
        for (position in start..end) {
            val headerViewsCount = adapter.headerLayoutCount
            val count = adapter.data.size + adapter.headerLayoutCount
            if (position < count && headerViewsCount <= position) {
                val holder =
                    dataBinding.recyclerView.findViewHolderForAdapterPosition(position) as BaseViewHolder?
                val item = adapter.getItem(position - adapter.headerLayoutCount)
                if (holder != null && item != null) {
                    adapter.silentRefresh(holder, item)
                }
            }
        }
    }

    /**
     * isRefresh only controls the spinner; the load itself is always the full initAllNet sequence.
     */
    private fun startNet(isRefresh: Boolean = true) {
        if (isRefresh) {
            refreshLayout.startRefreshing()
        }

        initAllNet()

    }

    /**
     * Suggestion grid adapter; every cell shares itemClick for toggling.
     */
    inner class LeagueAdapter(activity: BaseActivity) :
        FirstCollectLeagueActivity.MyAdapter(activity, itemClick)


    /**
     * Match list adapter with collapsible league headers and an extra "show all" row type.
     */
    inner class DateMatchAdapter(activity: BaseActivity) :
        FragmentMainBasketballPage.MyAdapter(activity) {
        /**
         * 26 dp side length that convertLeague applies to the country logo.
         */
        private val logoWidth = activity.dpToPx(26f)

        init {
            multiTypeDelegate.registerItemType(TYPE_LEAGUE_SHOW_ALL, R.layout.layout_show_all)

        }

        /**
         * Sizes the country logo before the base binding runs, then overrides text colours and the
         * open-state background.
         */
        override fun convertLeague(helper: BaseViewHolder, item: JSONObject) {
            helper.getView<ImageView>(R.id.countryLogo).let {
                it.layoutParams.apply {
                    width = logoWidth
                    height = logoWidth
                }
            }
            super.convertLeague(helper, item)
            helper.setTextColor(R.id.countryName, 0xff000000.toInt())
            helper.setTextColor(R.id.leagueName, 0xff000000.toInt())
            // A league without matches hides its open control and is forced to close=true, which
            // also makes the background white below.
            if (item.getJSONArray("data").isEmpty()) {
                helper.setText(R.id.size, "")
                helper.setGone(R.id.open, false)
                //默认收起
                item["close"] = true
            } else {
                helper.setGone(R.id.open, true)
            }
            if (item.getBooleanValue("close")) {
                helper.setBackgroundColor(R.id.openView, 0xffffffff.toInt())
            } else {
                helper.setBackgroundColor(R.id.openView, 0xfff1f7ff.toInt())
            }
        }


        /**
         * "Show all" rows store their item on the text view and reuse the base league click
         * listener; every other type binds through the base class.
         */
        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            if (helper.itemViewType == TYPE_LEAGUE_SHOW_ALL) {
                helper.getView<View>(R.id.textView).tag = item
                helper.getView<View>(R.id.textView).setOnClickListener(getLeagueClick())
            } else {
                super.convert(helper, item)
            }
        }

        /**
         * Empty override, so league rows show no label view.
         */
        override fun convertLeagueLabelView(helper: BaseViewHolder, item: JSONObject) {
        }

        /**
         * Loads the header's "logo" field into the countryLogo view, with bk_league_default on
         * error and the app's cross-fade.
         */
        override fun convertLeagueLogo(helper: BaseViewHolder, item: JSONObject) {

            helper.getView<ImageView>(R.id.countryLogo)
                .let { iv ->
                    val logo = item.getString("logo")
                    Glide.with(activity).load(logo).error(R.mipmap.bk_league_default)
                        .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                        .into(iv)
                }
        }

        /**
         * Formats matchTimeInMillis with the localized date pattern followed by " HH:mm".
         */
        override fun convertMatchTime(helper: BaseViewHolder, item: JSONObject) {
            val matchTime = item.getLongValue("matchTimeInMillis")
            helper.setText(
                R.id.matchTime,
                Date(matchTime).formatDateTime(
                    getStringSafe(R.string.date_format_3) + " HH:mm"
                )
            )
        }


        /**
         * Taps on the league and on the open control both go through clickLeague.
         */
        override fun onLeagueClick(view: View) {
            clickLeague(view)
        }

        override fun onOpenClick(v: View) {
            clickLeague(v)
        }

        /**
         * Leagues with a null or empty data array use the base league click. Otherwise the base
         * open handling runs, and openView is repainted from the close flag as it stands
         * afterwards: white when closed, light blue when open.
         */
        fun clickLeague(v: View) {
            val item = v.tag as JSONObject
            val arr = item.getJSONArray("data")

            if (arr == null || arr.isEmpty()) {
                super.onLeagueClick(v)
            } else {
                super.onOpenClick(v)
                // Expects the BaseViewHolder under R.id.tag_001 on the clicked view; the cast
                // throws if it is missing.
                val holder = v.getTag(R.id.tag_001) as BaseViewHolder
                val openView = holder.getView<View>(R.id.openView)

                if (item.getBooleanValue("close")) {
                    openView.setBackgroundColor(0xffffffff.toInt())
                } else {
                    openView.setBackgroundColor(0xfff1f7ff.toInt())
                }
            }
        }
    }

    /**
     * Loads the suggestion grid. The spinner stops whatever the outcome, and a null response or a
     * missing node leaves the grid unchanged.
     */
    private fun getMoreData() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val call = Ref.ObjectRef<HttpCall?>()
            val deferred = async(Dispatchers.IO) {
                fetchMoreData(call)
            }
            deferred.invokeOnCompletion {
                if (it is CancellationException) {
                    if (call.element != null && !call.element!!.isCanceled()) {
                        call.element!!.cancel()
                    }
                }
            }
            val data = deferred.await()
            refreshLayout.stopRefreshing()
            if (data == null) {
                return@launch
            }
            val obj = data.getJSONObject("data") ?: return@launch
            val list = obj.getJSONArray("leagueList") ?: return@launch
            // An empty leagueList also leaves the existing grid and footer as they are.
            if (list.size > 0) {
                adapterMore?.let { adapter ->
                    adapter.setNewData(
                        list.toJavaList(
                            JSONObject::class.java
                        )
                    )
                    // Scrolls back to the top so that new data is not shown from an old offset.
                    recyclerViewMore.scrollToPosition(0)

                    val footerView = LayoutInflater.from(adapter.activity)
                        .inflate(R.layout.layout_empty_collect_football_footer, null)
                    val moreView = footerView.findViewById<View>(R.id.moreView)
                    val moreTv =
                        footerView.findViewById<TextView>(R.id.moreMatch)
                    (getStringSafe(R.string.show_more)).uppercase()
                        .let { moreTv.text = it }
                    moreView.setOnClickListener {
                        SearchCenterActivity.startActivity(adapter.activity, 1, true)
                    }

                    val dp16 = adapter.activity.dpToPx(16f)
                    footerView.findViewById<View>(R.id.itemMain)
                        .setPadding(0, dp16, 0, dp16)
                    adapter.setFooterView(footerView)
                }
                // Recount after the grid data is replaced, because items may already carry
                // collected=1.
                initCollectButton()
            }
        }

    }

    /**
     * Reset to true in onViewCreated, so each new view starts its own polling loop after its first
     * successful load.
     */
    private var needStartAutoRefresh = true

    override fun getLayoutResId(): Int {
        return R.layout.layout_collect_football_league_page
    }

    /**
     * First visibility triggers the initial load without the swipe spinner.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        startNet(false)
    }

    /**
     * Cleared while the fragment is hidden, which pauses the polling requests; the loop itself
     * keeps rescheduling.
     */
    private var active = true

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        active = !hidden
    }


    /**
     * Later visibility reloads only while needCallFirstVisible is false and more than 60000 ms
     * have passed since lastRefreshTime.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        if (!needCallFirstVisible) {
            //超过一分钟才重新加载
            if (System.currentTimeMillis() - lastRefreshTime > 60000) {
                startNet(false)
            }
        }
    }

    /**
     * Builds a fresh adapter and layout manager for each view, wires the empty view and suggestion
     * grid, and registers the broadcast receiver for this view's lifetime.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        refreshLayout = view.findViewById(R.id.refreshLayout)
        needStartAutoRefresh = true
        refreshLayout.setColorSchemeColors(
            resources.getColor(
                com.mobile.auth.R.color.colorAccent
            )
        )
        refreshLayout.setOnRefreshListener {
            startNet(false)
        }

        layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        dataBinding.recyclerView.layoutManager = layoutManager
        // No offscreen views are cached, so every row that comes back into view is rebound from
        // current data.
        dataBinding.recyclerView.setItemViewCacheSize(0)

        dataBinding.emptyTop.visibility = View.GONE

        adapter = DateMatchAdapter(activity)
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        adapter.setEmptyView(R.layout.layout_empty_collect_football)
        recyclerViewMore =
            adapter.emptyView.findViewById(R.id.recyclerViewMore)
        // The empty view stays off until initNet finishes the first load.
        adapter.isUseEmpty(false)

        dataBinding.noDataTv.text = getStringSafe(R.string.no_fav_league_hint)

        (getStringSafe(R.string.suggestions))
            .uppercase().let { dataBinding.tuiJianTv.text = it }
        (getStringSafe(R.string.ok))
            .uppercase().let { dataBinding.collectButtonTv.text = it }

        // The confirm button starts disabled; initCollectButton enables it once at least one
        // suggestion is selected.
        dataBinding.collectButtonTv.isEnabled = false

        LocalBroadcastManager.getInstance(activity)
            .registerReceiver(localReceiver, IntentFilter().also {
                it.addAction("ACTION_COLLECT_CHANGED")
                it.addAction("ACTION_SETTING_CHANGED_BK")
                it.addAction("ACTION_COLLECT_CHANGED_NET_FINISH")
            })
        // The receiver is removed when the view's lifecycle reaches DESTROYED.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event.targetState == Lifecycle.State.DESTROYED) {
                LocalBroadcastManager.getInstance(activity)
                    .unregisterReceiver(localReceiver)
            }
        })
    }

    /**
     * Routes the three registered actions. A type 4 network finish reloads with the spinner, a
     * collect change patches rows in place, and a basketball settings change redraws visible rows.
     */
    private val localReceiver = object : BroadcastReceiver() {
        //广播接收器
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_COLLECT_CHANGED_NET_FINISH" -> {
                    //刷新收藏列表
                    val type = intent.getIntExtra("type", -1)
                    if (4 == type) {
                        startNet()
                    }
                }

                "ACTION_COLLECT_CHANGED" -> {
                    doCollect(intent)
                }

                "ACTION_SETTING_CHANGED_BK" -> {
                    refreshVisibleItemSilent()
                }
            }
        }
    }

    /**
     * Applies an external collect change of type 2 to cached matches. Ids not in mainMap are
     * skipped. For each one found, the visible child tagged with that item gets its star icon and
     * animation updated.
     */
    private fun doCollect(intent: Intent) {
        val type = intent.getIntExtra("type", -1)
        val collected = intent.getIntExtra("collected", -1)
        val ids = JSON.parseArray(intent.getStringExtra("ids"))

        if (type == 2 && ids != null) {
            for (i in 0 until ids.size) {
                val matchId = ids.getString(i)
                // Reads under the same lock that getAllCollectNet holds while swapping the map.
                val item = synchronized(mainMap) { mainMap[matchId] } ?: continue
                item.put("collected", collected)

                val recyclerView = dataBinding.recyclerView
                val childCount = recyclerView.childCount
                // Only attached children are searched; offscreen rows pick up the new flag from
                // the item when they are rebound.
                for (childIndex in 0 until childCount) {
                    val childView = recyclerView.getChildAt(childIndex) ?: continue
                    val itemView = childView.findViewWithTag<View>(item) ?: continue
                    val collectIv =
                        itemView.findViewById<ImageView>(R.id.collectIv) ?: continue
                    if (collected == 1) {
                        collectIv.setImageResource(R.mipmap.ic_collect_full)
                    } else {
                        collectIv.setImageResource(R.mipmap.ic_collect)
                    }
                    try {
                        collectIv.createClickAnimator().start()
                    } catch (_: Exception) {
                    }
                }
            }
        }
    }

    /**
     * Syncs the header counter, the select-all or clear-all icon and the confirm button with the
     * number of grid items whose collected flag is 1. It does nothing before adapterMore exists.
     */
    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    private fun initCollectButton() {
        adapterMore?.run {
            var size = 0
            for (item in data) {
                if (item.getIntValue("collected") == 1) {
                    size++
                }
            }
            // With a selection, the icon clears every item and the confirm button submits the
            // selected ids to CollectManager.collect with type 4, the type the NET_FINISH
            // broadcast reloads on.
            if (size > 0) {
                dataBinding.collectCount.text = size.toString()
                dataBinding.collectCount.visibility = View.VISIBLE
                dataBinding.collectCountIv.setImageResource(R.mipmap.ic_collect_full)
                dataBinding.collectCountIv.setOnClickListener {
                    for (item in adapterMore!!.data) {
                        item["collected"] = 0
                    }
                    adapterMore!!.notifyDataSetChanged()

                    initCollectButton()
                }
                dataBinding.collectButtonTv.isEnabled = true
                dataBinding.collectButtonTv.setOnClickListener {
                    val arr = JSONArray()
                    for (item in data) {
                        if (item.getIntValue("collected") == 1) {
                            arr.add(item.getLongValue("id"))
                        }
                    }
                    CollectManager.collect(activity, 4, arr)
                }
            } else {
                // With no selection, the icon selects every item instead and the confirm button is
                // disabled.
                dataBinding.collectCount.visibility = View.GONE
                dataBinding.collectCountIv.setImageResource(R.mipmap.ic_collect)
                dataBinding.collectCountIv.setOnClickListener {
                    for (item in adapterMore!!.data) {
                        item["collected"] = 1
                    }
                    adapterMore!!.notifyDataSetChanged()

                    initCollectButton()
                }
                dataBinding.collectButtonTv.isEnabled = false
            }
        }
    }

    companion object {
        /**
         * View type for "show all" rows, registered in DateMatchAdapter and set on those rows in
         * getAllCollectNet.
         */
        private const val TYPE_LEAGUE_SHOW_ALL = 10

        @JvmStatic
        fun newInstance(): FragmentCollectBasketballLeague {
            return FragmentCollectBasketballLeague()
        }
    }
}
