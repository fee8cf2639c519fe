/*
 * Shows the standings for one football match. Once the fragment is first visible, it asks the
 * server which season stages relate to the match, turns them into a row of tabs, and loads the
 * table for the selected tab. A load runs getInfoNet, then selectLeague, then getLeagueNet, then
 * selectStage, which picks one of three loaders: a knockout bracket, the cup groups that contain
 * either team, or a plain league table filtered by total, home or away. The selected tab and the
 * fetched league header are shared fields that later steps read, so the order matters: selectStage
 * needs selectedLeague, and the header needs leagueInfo. Each loader ends by stopping the refresh
 * spinner and fading in the content, which starts fully transparent.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.FootballLeagueInfoActivity
import com.app.alescore.MainActivity
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.FFbMatchJiFenBinding
import com.app.alescore.widget.MyLoadMoreView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R

import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import okhttp3.Call
import okhttp3.Response

import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient
import unnamed.JsonCallback

/**
 * Holds two adapters: subAdapter for the stage tabs and adapter (MyAdapter) for the standings
 * list, which also draws knockout rows.
 */
class FragmentFootballMatchJiFen : DataBindingFragment<FFbMatchJiFenBinding>() {

    /**
     * League id from the arguments; getLeagueNet uses it only when no tab is selected.
     */
    var leagueId: Long? = null
    /**
     * Zero means no match is known, and initNet then only stops the spinner without loading
     * anything.
     */
    var matchId: Long = 0L
    /**
     * The tab object currently selected. Its leagueId, seasonId, stageIds, matchUps, isGroup,
     * stageName and seasonName fields feed the requests and labels below. It is kept across
     * refreshes so getInfoNet can reselect the same league.
     */
    var selectedLeague: JSONObject? = null
    /**
     * The data object from getLeagueInfo. While it is null the header is not filled, the jiFen
     * click does nothing and no team row is highlighted.
     */
    private var leagueInfo: JSONObject? = null
    private lateinit var subAdapter: FragmentBKLianSaiJiFen.TabAdapter
    private lateinit var adapter: MyAdapter

    /**
     * Team ids and names of the match. The ids decide which rows are highlighted and which groups
     * are kept; the names label the home and away tabs.
     */
    private var homeId: Long? = null
    private var awayId: Long? = null
    private var homeName: String? = null
    private var awayName: String? = null


    override fun getLayoutResId(): Int = R.layout.f_fb_match_ji_fen

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The keys read here match those written by newInstance.
        val arg = args
        leagueId = arg.getLong("id")
        matchId = arg.getLongValue("matchId")
        homeId = arg.getLong("homeId")
        awayId = arg.getLong("awayId")
        homeName = arg.getString("homeName")
        awayName = arg.getString("awayName")
    }

    /**
     * The first load waits until the user first sees the fragment, not until it is created.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initNet()
    }

    /**
     * Entry point shared by the first load and pull to refresh.
     */
    private fun initNet() {
        // Without a match id there is nothing to ask for, so the spinner started by a pull to
        // refresh is stopped here.
        if (matchId == 0L) {
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            return
        }
        getInfoNet()
    }

    /**
     * Loads the knockout rounds of the selected season and lays them out as a two-sided bracket in
     * the main adapter. Each round's matches are split by locationId: 1 goes to the left half,
     * anything else to the right. Items get view type 100 plus a column index on the left and 110
     * plus a column index on the right, matching the types MyAdapter registers.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun getKnockoutNet() {

        // The request runs on the IO dispatcher and the result is handled back in the launching
        // scope. A failed request or parse yields null.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val result = async(Dispatchers.IO) {
                val params = MainActivity.createCommonParams(activity, "getMatchGoupTeamUps")
                params.put("leagueId", selectedLeague?.getLongValue("leagueId"))
                params.put("seasonId", selectedLeague?.getLongValue("seasonId"))
                try {
                    return@async JSON.parseObject(
                        HttpClient.instance().url(ApiUrls.mainUrl)
                            .body(params.toJSONString()).build().execute().body!!.string()
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                null
            }.await()


            // Old rows are removed before the result is checked, so on failure the list ends up
            // empty and shows the empty view.
            adapter.data.clear()


            if (result != null) {

                result.getJSONObject("data")?.apply {

                    getJSONArray("list")?.apply {


                        adapter.apply {
                            // at most the last four knockout rounds are shown
                            val pi = min(size, 4)

                            // Taking the last pi entries keeps the latest rounds. With six rounds,
                            // only indices 2 to 5 remain.
                            JSONArray(subList(size - pi, size)).apply {


                                // Walking from the last round down lets left items be inserted at
                                // the front and right items appended. The finished list therefore
                                // reads left rounds from earliest to latest, then the last round,
                                // then the right rounds from latest back to earliest.
                                for (i in this.lastIndex downTo 0) {
                                    val jsonArrayLeft = JSONArray()
                                    val jsonArrayRight = JSONArray()

                                    // Aligns the last round with column 3 however many rounds
                                    // there are. With four rounds (lastIndex 3), i runs 3, 2, 1, 0
                                    // and gives columns 3, 2, 1, 0. With two rounds (lastIndex 1),
                                    // i=1 gives 3 and i=0 gives 2.
                                    val dataType = 3 - this.lastIndex + i
                                    val itemLeft = JSONObject().also { item ->

                                        item.put("itemType", dataType + 100)

                                        item.put("list", jsonArrayLeft)
                                    }
                                    val itemRight = JSONObject().also { item ->

                                        item.put("itemType", dataType + 10 + 100)

                                        item.put("list", jsonArrayRight)
                                    }

                                    if (this.size > i) {
                                        this.getJSONObject(i).getJSONArray("listMatch")
                                            ?.apply {
                                                for (index in 0 until size) {
                                                    val jsonObject = getJSONObject(index)

                                                    if (jsonObject.getIntValue("locationId") == 1)
                                                        jsonArrayLeft.add(jsonObject)
                                                    else
                                                        jsonArrayRight.add(jsonObject)

                                                }

                                            }
                                    }

                                    // The last round gets only a right item (type 113), so left
                                    // type 103 is never produced. With four rounds the final type
                                    // order is 100, 101, 102, 113, 112, 111, 110.
                                    if (i < this.lastIndex) {
                                        data.add(0, itemLeft)
                                    }
                                    data.add(itemRight)


                                }

                            }

                        }

                    }

                }

            }
            // The empty view is switched on only now, so it never appears before the first answer.
            adapter.apply {
                isUseEmpty(true)

                notifyDataSetChanged()

                // A 10 dp spacer header goes above the bracket. selectStage removes every header
                // before each load, so the spacer is added once per knockout load.
                if (headerLayoutCount == 0) {
                    val view = View(this@FragmentFootballMatchJiFen.activity)
                    view.layoutParams = LinearLayout.LayoutParams(
                        -1,
                        AppUtils.dpToPx(this@FragmentFootballMatchJiFen.activity, 10f)
                    )
                    setHeaderView(view)
                }

            }

            AppUtils.stopRefresh(dataBinding.refreshLayout)
            showFirst()
        }

    }


    /**
     * Fetches the league header info for the selected tab, stores it, refreshes the header views
     * and then calls selectStage. Every tab change passes through here before its table loads.
     */
    private fun getLeagueNet() {

        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val result = async(Dispatchers.IO) {
                val params = MainActivity.createCommonParams(activity, "getLeagueInfo")
                // Falls back to the argument league id only when no tab is selected.
                params.put("leagueId", selectedLeague?.getLongValue("leagueId") ?: leagueId)
                try {
                    return@async JSON.parseObject(
                        HttpClient.instance().url(ApiUrls.mainUrl)
                            .body(params.toJSONString()).build().execute().body?.string()
                    )?.getJSONObject("data")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                null
            }.await()

            // A failed call stores null. notifyLeagueInfoDataChanged then leaves the header views
            // as they were, and selectStage still runs.
            leagueInfo = result


            notifyLeagueInfoDataChanged()

            selectStage()

        }

    }

    /**
     * Loads a plain league table. leagueSessionType comes from the tag set by the three filter
     * buttons ("0" total, "1" home, "2" away). Only the first entry of stageIds is sent as
     * stageId.
     */
    private fun getNet() {
        val params = MainActivity.createCommonParams(activity, "queryLeagueFootballTeamScore")
        params.put("leagueId", selectedLeague?.getLongValue("leagueId"))
        params.put("leagueSeasonId", selectedLeague?.getLongValue("seasonId"))
        params.put("leagueSessionType", ApiUrls.toInt(dataBinding.zongBang.tag))
        params.put("stageId", selectedLeague?.getJSONArray("stageIds")?.getLong(0))
        HttpClient.instance().url(ApiUrls.mainUrl).body(params.toJSONString())
            .build()
            .enqueue(object : JsonCallback<JSONObject>() {
                // Runs after success or error, so the spinner stops and the content fades in
                // either way.
                override fun onAfter(id: Int) {
                    super.onAfter(id)
                    AppUtils.stopRefresh(dataBinding.refreshLayout)
                    showFirst()
                }

                // On failure the list is emptied and the empty view is shown.
                override fun onError(call: Call, e: Exception, id: Int) {
                    e.printStackTrace()
                    adapter.apply {
                        isUseEmpty(true)
                        setNewData(null)
                    }
                }

                override fun onSuccess(response: JSONObject?, id: Int) {

                    val list = response?.getJSONObject("data")
                        ?.getJSONArray("footballTeamScoreVoList")
                        ?.toJavaList(JSONObject::class.java)

                    // The header is refreshed here too, so its round text follows the current tab.
                    notifyLeagueInfoDataChanged()

                    adapter.apply {
                        isUseEmpty(true)
                        setNewData(list)
                    }

                }

                // Parses the raw body into a JSONObject; a missing body gives null.
                override fun parseNetworkResponse(response: Response, id: Int): JSONObject? {

                    if (response.body != null) {
                        return JSON.parseObject(response.body?.string())
                    }

                    return null
                }
            })
    }

    /**
     * Loads cup group tables for all stage ids of the selected tab and keeps only the groups where
     * the home or away team plays. The filtering happens in parseNetworkResponse, before onSuccess
     * reads data.list.
     */
    private fun getGroupNet() {
        val params = MainActivity.createCommonParams(activity, "queryTeamSeasonsScoreListForCup")
        params.put("leagueId", selectedLeague?.getLongValue("leagueId"))
        params.put("leagueSeasonId", selectedLeague?.getLongValue("seasonId"))
        params.put("stageIdList", selectedLeague?.getJSONArray("stageIds"))
        HttpClient.instance().url(ApiUrls.mainUrl).body(params.toJSONString())
            .build()
            .enqueue(object : JsonCallback<JSONObject>() {
                override fun onAfter(id: Int) {
                    super.onAfter(id)
                    AppUtils.stopRefresh(dataBinding.refreshLayout)
                    showFirst()
                }

                override fun onError(call: Call, e: Exception, id: Int) {
                    e.printStackTrace()
                    adapter.apply {
                        isUseEmpty(true)
                        setNewData(null)
                    }
                }

                override fun onSuccess(response: JSONObject?, id: Int) {
                    val list = response?.getJSONObject("data")
                        ?.getJSONArray("list")?.toJavaList(JSONObject::class.java)

                    notifyLeagueInfoDataChanged()

                    adapter.isUseEmpty(true)

                    adapter.setNewData(list)
                }

                override fun parseNetworkResponse(response: Response, id: Int): JSONObject? {

                    if (response.body != null) {
                        val json = JSON.parseObject(response.body?.string())
                        val data = json.getJSONObject("data")
                        if (data != null) {

                            // teams of every group that contains the home or the away team
                            val leagueInfoTeams = JSONArray()

                            // Each mapList entry is one group with a teams array. For groups [1,2]
                            // and [3,4], homeId 3 and awayId 9 give list [3,4]. With awayId 1 they
                            // give [1,2,3,4], in mapList order.
                            val mapList = data.getJSONArray("mapList")
                            mapList?.apply {
                                for (index in 0 until size) {
                                    this.getJSONObject(index)?.apply {
                                        val teams = this.getJSONArray("teams")
                                        teams?.apply {
                                            for (i in 0 until size) {
                                                val team = getJSONObject(i)

                                                val teamId = team.getLongValue("id")

                                                if (teamId == homeId || teamId == awayId) {

                                                    leagueInfoTeams.addAll(teams)

                                                    // Stopping at the first matching team means a group
                                                    // that holds both teams is added only once.
                                                    break
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // put replaces any list the server sent under data. If neither team is
                            // in any group, the list is empty and the empty view shows.
                            data.put("list", leagueInfoTeams)
                        }


                        return json
                    }

                    return null
                }
            })
    }


    /**
     * Asks which season stages belong to the match and to each team, builds the tab list from them
     * and selects one. The match stage becomes the "this league" tab; the home and away stages
     * become tabs named after the teams.
     */
    @SuppressLint("SetTextI18n")
    private fun getInfoNet() {


        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val result = async(Dispatchers.IO) {

                val params = MainActivity.createCommonParams(activity, "getMatchTeamSeasonStage")
                params.put("matchId", matchId)

                try {
                    val resp = HttpClient.instance().url(ApiUrls.mainUrl)
                        .body(params.toJSONString()).build().execute().body?.string()

                    // A missing body or data object gives null, and the null branch at the end of
                    // the block only stops the spinner.
                    return@async JSON.parseObject(resp)?.getJSONObject("data")

                } catch (e: Exception) {
                    e.printStackTrace()
                }

                null
            }.await()


            result?.let {
                val data = ArrayList<JSONObject>()

                // Shadows the leagueId field. It holds the league of the match stage so that team
                // stages of the same league can be skipped.
                var leagueId = 0L
                var hasKnockout = false
                // A knockout match stage (matchUps 1) is always added. Any other match stage needs
                // score true and a non-empty leagueId.
                it.getJSONObject("matchSeasonStage")?.let { jsonObjectSeasonStage ->


                    if (jsonObjectSeasonStage.getIntValue("matchUps") == 1) {
                        hasKnockout = true
                        leagueId = jsonObjectSeasonStage.getLongValue("leagueId")

                        jsonObjectSeasonStage.put("name", getString(R.string.this_league))
                        data.add(jsonObjectSeasonStage)
                    } else {
                        if (jsonObjectSeasonStage.getBooleanValue("score")) {


                            if (AppUtils.isNotEmptyString(jsonObjectSeasonStage.getString("leagueId"))) {
                                leagueId = jsonObjectSeasonStage.getLongValue("leagueId")
                                jsonObjectSeasonStage.put("name", getString(R.string.this_league))
                                data.add(jsonObjectSeasonStage)
                            }
                        }
                    }


                }
                it.getJSONObject("homeSeasonStage")?.let { jsonObjectSeasonStageHome ->

                    if (jsonObjectSeasonStageHome.getIntValue("matchUps") == 1) {

                        jsonObjectSeasonStageHome.put("name", homeName)

                        data.add(jsonObjectSeasonStageHome)

                    } else {
                        // Once the match stage is a knockout, a team stage is added without the
                        // score and league checks.
                        if (hasKnockout) {
                            jsonObjectSeasonStageHome.put("name", homeName)

                            data.add(jsonObjectSeasonStageHome)
                        } else {

                            if (jsonObjectSeasonStageHome.getBooleanValue("score")) {

                                if (AppUtils.isNotEmptyString(jsonObjectSeasonStageHome.getString("leagueId"))) {
                                    // A team stage of the same league as the match stage is
                                    // skipped as a duplicate. For example, match league 10, home
                                    // league 10 and away league 20 give only the "this league" tab
                                    // and the away team's tab. If leagueId stayed 0 because no
                                    // match stage was added, the team stage is kept.
                                    if (leagueId == 0L || leagueId != jsonObjectSeasonStageHome.getLongValue(
                                            "leagueId"
                                        )
                                    ) {
                                        jsonObjectSeasonStageHome.put("name", homeName)

                                        data.add(jsonObjectSeasonStageHome)
                                    }

                                }
                            }
                        }
                    }

                }


                // Same rules as the home stage, but named with the away team.
                it.getJSONObject("awaySeasonStage")?.let { jsonObjectSeasonStageAway ->

                    if (jsonObjectSeasonStageAway.getIntValue("matchUps") == 1) {
                        jsonObjectSeasonStageAway.put("name", awayName)

                        data.add(jsonObjectSeasonStageAway)
                    } else {
                        if (hasKnockout) {
                            jsonObjectSeasonStageAway.put("name", awayName)

                            data.add(jsonObjectSeasonStageAway)
                        } else {

                            if (jsonObjectSeasonStageAway.getBooleanValue("score")) {

                                if (AppUtils.isNotEmptyString(jsonObjectSeasonStageAway.getString("leagueId"))) {


                                    if (leagueId == 0L || leagueId != jsonObjectSeasonStageAway.getLongValue(
                                            "leagueId"
                                        )
                                    ) {

                                        jsonObjectSeasonStageAway.put("name", awayName)

                                        data.add(jsonObjectSeasonStageAway)
                                    }
                                }
                            }
                        }
                    }



                }


                // Reselects the tab whose leagueId equals the one selected before a refresh,
                // otherwise the first tab. selectLeague starts the chain that stops the spinner
                // later.
                if (data.size > 0) {
                    selectLeague(data.find {
                        selectedLeague != null && it.getLongValue("leagueId") == selectedLeague!!.getLongValue(
                            "leagueId"
                        )
                    } ?: data[0])
                } else {
                    // With no tabs nothing else runs, so the spinner is stopped here and showFirst
                    // is not called.
                    AppUtils.stopRefresh(dataBinding.refreshLayout)
                }

                // The tab list is set after selectLeague, so the new list is drawn with the new
                // selection already marked.
                subAdapter.setNewData(data)
            } ?: AppUtils.stopRefresh(dataBinding.refreshLayout)


        }


    }


    /**
     * Wires the refresh control, the tab row, the standings list and the three filter buttons. It
     * then sets the starting state: total filter selected with tag "0", home and away buttons
     * invisible, and content transparent until showFirst.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.apply {

            refreshLayout.setColorSchemeColors(resources.getColor(com.mobile.auth.R.color.colorAccent))
            // Pull to refresh repeats the whole chain from getInfoNet.
            refreshLayout.setOnRefreshListener {
                initNet()
            }


            // A tab click reads the tab's JSONObject from the view tag and starts the spinner
            // before selecting it.
            subAdapter = FragmentBKLianSaiJiFen.TabAdapter(activity) {
                val item = it.tag as? JSONObject
                AppUtils.startRefreshWithCallback(refreshLayout) {
                    selectLeague(item)
                }
            }.also { adapter ->
                adapter.bindToRecyclerView(subRecyclerView)

                val space = AppUtils.dpToPx(activity, 10f)

                subRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {

                        // Every tab gets 10 dp of space at the top, right and bottom. The first
                        // tab also gets 10 dp on the left unless innerMode is set.
                        if (parent.getChildAdapterPosition(view) == 0 && !args.getBooleanValue("innerMode")) {
                            outRect.left = space
                        }

                        outRect.top = space
                        outRect.right = space
                        outRect.bottom = space

                    }
                })
            }

            adapter = MyAdapter().also { adapter ->
                adapter.bindToRecyclerView(recyclerView)
                adapter.setEmptyView(R.layout.layout_empty)
                // The empty view stays off until a loader answers, so it does not show during the
                // first load.
                adapter.isUseEmpty(false)

                adapter.setLoadMoreView(MyLoadMoreView())
                // Load more ends at once, because every list arrives in a single response.
                adapter.setOnLoadMoreListener({ adapter.loadMoreEnd() }, recyclerView)
            }


            // Opens the league info screen for leagueInfo; does nothing until getLeagueInfo has
            // returned data.
            jiFen.setOnClickListener {
                leagueInfo?.apply {
                    FootballLeagueInfoActivity.startActivity(
                        activity,
                        this.getLongValue("id"),
                        getString("icon"),
                        getString("leageuName"),
                        1
                    )
                }
            }



            // The three filter buttons share one style pattern: the pressed one turns white on the
            // selected background and the others get the unselected look. Only zongBang's tag
            // holds the choice.
            zongBang.setOnClickListener {

                dataBinding.zongBang.setTextColor(Color.WHITE)
                dataBinding.zongBang.setBackgroundResource(R.drawable.selector_data_shai_xuan_on)
                dataBinding.zhuChang.setTextColor(-0x807373)
                dataBinding.zhuChang.setBackgroundResource(R.drawable.selector_data_shai_xuan)
                dataBinding.keChang.setTextColor(-0x807373)
                dataBinding.keChang.setBackgroundResource(R.drawable.selector_data_shai_xuan)

                // getNet reads this tag as leagueSessionType; selectStage then reloads the same
                // tab with the new filter.
                dataBinding.zongBang.tag = "0"

                AppUtils.startRefreshWithCallback(refreshLayout) {
                    selectStage()
                }
            }

            // Home filter, stored as tag "1".
            zhuChang.setOnClickListener {

                dataBinding.zongBang.setTextColor(-0x807373)
                dataBinding.zongBang.setBackgroundResource(R.drawable.selector_data_shai_xuan)
                dataBinding.zhuChang.setTextColor(Color.WHITE)
                dataBinding.zhuChang.setBackgroundResource(R.drawable.selector_data_shai_xuan_on)
                dataBinding.keChang.setTextColor(-0x807373)
                dataBinding.keChang.setBackgroundResource(R.drawable.selector_data_shai_xuan)

                dataBinding.zongBang.tag = "1"

                AppUtils.startRefreshWithCallback(refreshLayout) {
                    selectStage()
                }
            }

            // Away filter, stored as tag "2".
            keChang.setOnClickListener {

                dataBinding.zongBang.setTextColor(-0x807373)
                dataBinding.zongBang.setBackgroundResource(R.drawable.selector_data_shai_xuan)
                dataBinding.zhuChang.setTextColor(-0x807373)
                dataBinding.zhuChang.setBackgroundResource(R.drawable.selector_data_shai_xuan)
                dataBinding.keChang.setTextColor(Color.WHITE)
                dataBinding.keChang.setBackgroundResource(R.drawable.selector_data_shai_xuan_on)

                dataBinding.zongBang.tag = "2"

                AppUtils.startRefreshWithCallback(refreshLayout) {
                    selectStage()
                }
            }


            dataBinding.zongBang.setTextColor(Color.WHITE)
            dataBinding.zongBang.setBackgroundResource(R.drawable.selector_data_shai_xuan_on)
            dataBinding.zhuChang.setTextColor(-0x807373)
            dataBinding.zhuChang.setBackgroundResource(R.drawable.selector_data_shai_xuan)
            dataBinding.keChang.setTextColor(-0x807373)
            dataBinding.keChang.setBackgroundResource(R.drawable.selector_data_shai_xuan)

            dataBinding.zongBang.tag = "0"

            dataBinding.zongBang.text = getStringSafe(R.string.all)

            // These become visible again only when selectStage picks a plain league table.
            dataBinding.zhuChang.isInvisible = true
            dataBinding.keChang.isInvisible = true

            // showFirst fades this to 1 after the first load.
            dataBinding.contentLayout.alpha = 0f
        }

    }


    /**
     * Marks a tab as selected and starts getLeagueNet, which goes on to selectStage.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun selectLeague(item: JSONObject?) {
        selectedLeague = item

        subAdapter.setSelected(selectedLeague)

        if (subAdapter.data.isNotEmpty()) {

            subAdapter.notifyDataSetChanged()

        }

        getLeagueNet()

    }

    /**
     * Chooses the loader for the selected tab and sets the filter row labels. matchUps 1 means
     * knockout; otherwise isGroup 1 means cup groups; otherwise a plain table with the home and
     * away filters.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun selectStage() {
        // Drops the knockout spacer so that table views start without it.
        adapter.removeAllHeaderView()
        // With no tab, the list is only redrawn with the empty view on.
        if (selectedLeague == null) {
            dataBinding.apply {
                leagueTitleLabel.isGone = true
            }

            adapter.apply {

                isUseEmpty(true)

                notifyDataSetChanged()
            }
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            showFirst()
            return
        }

        if (selectedLeague!!.getIntValue("matchUps") == 1) {
            dataBinding.apply {
                zongBang.text = getStringSafe(R.string.knockout)
                zhuChang.isInvisible = true
                keChang.isInvisible = true
                leagueTitleLabel.isGone = true
            }


            getKnockoutNet()
        } else {
            if (selectedLeague!!.getIntValue("isGroup") == 1) {
                dataBinding.apply {
                    zongBang.text = selectedLeague!!.getString("stageName")
                    zhuChang.isInvisible = true
                    keChang.isInvisible = true
                    leagueTitleLabel.isGone = true
                }

                getGroupNet()
            } else {
                dataBinding.apply {
                    zongBang.text = getStringSafe(R.string.all_standing)
                    // Setting isGone to false makes the views VISIBLE, which also clears the
                    // invisible state set elsewhere.
                    zhuChang.isGone = false
                    keChang.isGone = false
                    leagueTitleLabel.isGone = false
                }
                getNet()
            }
        }
    }


    /**
     * Fades the content in over 200 ms only while it is not fully opaque, so later loads do not
     * animate again.
     */
    private fun showFirst() {
        if (dataBinding.contentLayout.alpha != 1f)
            AppUtils.animateAlpha(dataBinding.contentLayout, 1f, 200L, null)

    }


    /**
     * Fills the header from leagueInfo: the logo (with a default image on error), the league name,
     * and the tab's season name followed by the knockout label or the stage name when there is
     * one. Nothing changes while leagueInfo is null.
     */
    private fun notifyLeagueInfoDataChanged() {

        leagueInfo?.let { leagueInfo ->
            dataBinding.apply {
                Glide.with(this@FragmentFootballMatchJiFen).load(leagueInfo.getString("icon"))
                    .error(R.mipmap.fb_league_default)
                    .transition(
                        DrawableTransitionOptions.with(
                            MyApp.crossFadeFactory
                        )
                    )
                    .into(leagueLogo)
                leagueName.text = leagueInfo.getString("leageuName")
                currentRound.text = selectedLeague?.getString("seasonName")

                if (selectedLeague?.getIntValue("matchUps") == 1) {
                    currentRound.append(" ${getStringSafe(R.string.knockout)}")
                } else
                    if (AppUtils.isNotEmptyString(selectedLeague?.getString("stageName")))
                        currentRound.append(" ${selectedLeague?.getString("stageName")}")

            }

        }

    }


    /**
     * Standings adapter that also draws the knockout bracket by borrowing the layouts and binding
     * code of a KnockoutAdapter.
     */
    inner class MyAdapter : FragmentFBLeagueIntegralScore.ScoreAdapter(activity, true) {

        /**
         * Only its layout ids and its convert method are used here.
         */
        private val knockoutAdapter = FragmentLeagueKnockout.KnockoutAdapter(activity, 0)

        /**
         * These view types match those set in getKnockoutNet: 100 to 102 for left columns 0 to 2,
         * and 110 to 113 for right columns 0 to 3.
         */
        private val knockoutItemType0 = 100
        private val knockoutItemType1 = 101
        private val knockoutItemType2 = 102

        private val knockoutItemType10 = 110
        private val knockoutItemType11 = 111
        private val knockoutItemType12 = 112
        private val knockoutItemType13 = 113

        init {
            // reuse the knockout layouts, shifted by 100
            multiTypeDelegate.registerItemType(knockoutItemType0, knockoutAdapter.multiTypeDelegate.getLayoutId(0))
                .registerItemType(knockoutItemType1, knockoutAdapter.multiTypeDelegate.getLayoutId(1))
                .registerItemType(knockoutItemType2, knockoutAdapter.multiTypeDelegate.getLayoutId(2))
                .registerItemType(knockoutItemType10, knockoutAdapter.multiTypeDelegate.getLayoutId(10))
                .registerItemType(knockoutItemType11, knockoutAdapter.multiTypeDelegate.getLayoutId(11))
                .registerItemType(knockoutItemType12, knockoutAdapter.multiTypeDelegate.getLayoutId(12))
                .registerItemType(knockoutItemType13, knockoutAdapter.multiTypeDelegate.getLayoutId(13))
        }


        /**
         * Highlights the home and away team rows once leagueInfo has loaded.
         */
        override fun convertScore(
            viewHolder: BaseViewHolder,
            item: JSONObject
        ) {
            super.convertScore(viewHolder, item)



            // The colour is reset to black first because a recycled holder keeps the highlight
            // colour of an earlier row.
            viewHolder.setTextColor(R.id.name, Color.BLACK)


            if (leagueInfo != null) {
                val teamId = item.getLongValue("id")
                if (teamId == homeId || teamId == awayId) {
                    viewHolder.setTextColor(R.id.name, -0x01c7bc)
                }
            }

        }


        override fun convertTitle(viewHolder: BaseViewHolder, item: JSONObject) {

            // Plain league tables (isGroup 0) hide the title, top space and title line. Groups,
            // and the case with no tab, keep the parent's title.
            if (selectedLeague == null || selectedLeague!!.getIntValue("isGroup") != 0) {
                super.convertTitle(viewHolder, item)
            } else {
                viewHolder.setGone(R.id.itemTitleView, false)
                viewHolder.setGone(R.id.topSpace, false)
                viewHolder.setGone(R.id.itemTitleLine, false)
            }
        }

        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            if (
                helper.itemViewType == knockoutItemType0 ||
                helper.itemViewType == knockoutItemType1 ||
                helper.itemViewType == knockoutItemType2 ||
                helper.itemViewType == knockoutItemType10 ||
                helper.itemViewType == knockoutItemType11 ||
                helper.itemViewType == knockoutItemType12 ||
                helper.itemViewType == knockoutItemType13

            ) {
                // Removing the 100 offset turns 112 back into type 12 for the knockout binding.
                knockoutAdapter.convert(helper.itemViewType - 100, helper, item)
            } else {
                super.convert(helper, item)
            }

        }

    }


    companion object {

        /**
         * Builds the fragment with the argument keys that onCreate reads back.
         */
        @JvmStatic
        fun newInstance(
            matchId: Long,
            leagueId: Long,
            homeTeamId: Long,
            awayTeamId: Long,
            homeName: String?,
            awayName: String?
        ): FragmentFootballMatchJiFen {
            return FragmentFootballMatchJiFen().apply {
                arguments = Bundle().apply {
                    putLong("id", leagueId)
                    putLong("matchId", matchId)
                    putLong("homeId", homeTeamId)
                    putLong("awayId", awayTeamId)
                    putString("homeName", homeName)
                    putString("awayName", awayName)
                }
            }
        }
    }
}
