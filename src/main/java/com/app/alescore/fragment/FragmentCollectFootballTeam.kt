/*
 * Shows the user's followed football teams. One request returns each team with its upcoming
 * matches and recent results, and these are flattened into a single typed list with a horizontal
 * team strip as its header. Loading runs from startNet to initTopNet, which syncs stored collect
 * ids, and then to initNet, which fetches on the IO dispatcher and rebuilds both lists. With no
 * teams, the empty view shows a paged grid of suggested teams from getMoreData, and the confirm
 * button sends the ticked ids to CollectManager as type 5. A local broadcast receiver updates
 * match stars in place or reloads the page.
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
import com.app.alescore.FootballTeamInfoActivity
import com.app.alescore.MainActivity
import com.app.alescore.SearchFBTeamActivity
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.LayoutCollectFootballLeaguePageBinding
import com.app.alescore.util.CollectManager
import com.app.alescore.widget.MatchResultView
import com.app.alescore.widget.MyLoadMoreView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AnalysisConfig
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.GlideRoundTransform
import unnamed.HttpClient
import unnamed.SpHelper
import com.chad.library.adapter.base.util.MultiTypeDelegate

/**
 * The lateinit views and adapters are all assigned in onViewCreated, and the loading methods and
 * listeners read them, so they depend on that having run first.
 */
class FragmentCollectFootballTeam : DataBindingFragment<LayoutCollectFootballLeaguePageBinding>() {

    /**
     * Epoch milliseconds when the latest load started; onUserVisible reloads only when more than
     * 60 seconds have passed since this value.
     */
    private var lastRefreshMillis = 0L
    private lateinit var adapter: MainAdapter
    /**
     * Adapter for the suggested-team grid inside the empty view. It stays null until the first
     * load returns no followed teams, and initCollectButton does nothing while it is null.
     */
    private var adapterMore: MoreAdapter? = null
    /**
     * Looked up inside the main adapter's empty view rather than the fragment layout, so this grid
     * is on screen only while the team list is empty.
     */
    private lateinit var recyclerViewMore: RecyclerView
    private lateinit var adapterTop: TeamTopAdapter
    /**
     * Inflated once and set again as the main list header on every load that returns teams; it
     * hosts topRecyclerView.
     */
    private lateinit var headerView: View
    private lateinit var topRecyclerView: RecyclerView
    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Receives the two actions registered in onViewCreated. Plain collect changes go to doCollect,
     * while a finish broadcast carrying type 5 (the type this page sends for teams) reloads the
     * whole page with the refresh spinner shown.
     */
    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_COLLECT_CHANGED" -> {
                    doCollect(intent)
                }
                "ACTION_COLLECT_CHANGED_NET_FINISH" -> {
                    // A missing extra falls back to -1, which matches no case, so the broadcast is
                    // ignored.
                    val type = intent.getIntExtra("type", -1)
                    if (5 == type) {
                        startNet()
                    }
                }
            }
        }
    }


    /**
     * Click handler for suggestion grid cells. It casts the view's tag to the row's JSONObject, so
     * the adapter given this listener must tag each clicked view with its item. It flips the
     * collected flag between 1 and 0, restyles only this cell directly without notifying the
     * adapter, and then recounts the selection through initCollectButton.
     */
    private val itemClick = View.OnClickListener {
        val item: JSONObject = it.tag as JSONObject
        val collected = item.getIntValue("collected")
        val collectIv = it.findViewById<ImageView>(R.id.collectIv)
        val itemMain = it.findViewById<View>(R.id.itemMain)
        val leagueName = it.findViewById<TextView>(R.id.leagueName)
        if (collected == 1) {
            item["collected"] = 0
            collectIv.setImageResource(R.mipmap.ic_collect)
            // Errors from the scale animation are swallowed so that a failed animation never
            // blocks the state change that follows.
            try {
                AppUtils.startScaleLoop(collectIv).start()
            } catch (_: Exception) {
            }
            itemMain.setBackgroundResource(R.drawable.shape_c_1_line_eee_bg_fff_click)
            // Bold is applied straight to the paint, which needs the invalidate below to redraw
            // the text.
            leagueName.paint.isFakeBoldText = false
            leagueName.invalidate()
        } else {
            item["collected"] = 1
            collectIv.setImageResource(R.mipmap.ic_collect_full)
            try {
                AppUtils.startScaleLoop(collectIv).start()
            } catch (_: Exception) {
            }
            itemMain.setBackgroundResource(R.drawable.shape_c_1_line_ff9800_bg_fff7ed_click)
            leagueName.paint.isFakeBoldText = true
            leagueName.invalidate()
        }
        initCollectButton()
    }

    /**
     * Handles type 1 collect changes, whose ids are compared with match ids. Every match row
     * (itemType 0) whose matchId is listed takes the broadcast collected value, and any on-screen
     * row bound to that same JSONObject gets its star swapped and pulsed. Rows off screen get only
     * the data change and show it when rebound. Nothing changes when parseArray yields null.
     */
    private fun doCollect(intent: Intent) {
        val type: Int = intent.getIntExtra("type", -1)
        if (type == 1) {
            // Defaults to -1 when absent. That value is stored as is and shows the empty star,
            // because it is not 1.
            val collected: Int = intent.getIntExtra("collected", -1)
            val ids: JSONArray? = JSON.parseArray(intent.getStringExtra("ids"))
            if (null != ids) {
                for (ii in 0 until ids.size) {
                    val id = ids.getString(ii)
                    for (item in adapter.data) {
                        if (item.getIntValue("itemType") == 0) {
                            if (item.getString("matchId") == id) {
                                item["collected"] = collected
                                val recyclerView = dataBinding.recyclerView
                                val count = recyclerView.childCount
                                for (i in 0 until count) {
                                    val holder = recyclerView.getChildAt(i)
                                    if (null != holder) {
                                        // findViewWithTag searches this child and its descendants
                                        // for a view whose tag equals the item, which locates the
                                        // row bound to this JSONObject without using adapter
                                        // positions.
                                        val itemView = holder.findViewWithTag<View>(item)
                                        if (null != itemView) {
                                            val imageView: ImageView? =
                                                itemView.findViewById(R.id.collectIv)
                                            if (null != imageView) {
                                                if (collected == 1) {
                                                    imageView.setImageResource(R.mipmap.ic_collect_full)
                                                } else {
                                                    imageView.setImageResource(R.mipmap.ic_collect)
                                                }
                                                try {
                                                    AppUtils.startScaleLoop(imageView).start()
                                                } catch (_: Exception) {
                                                }
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }
                }


            }
        }
    }


    /**
     * Renders the flattened team list. Match rows use the parent class's binding plus the tweak in
     * convertMatch, and the four extra row types registered in init are bound in convert by
     * switching on the holder's view type.
     */
    inner class MainAdapter : FragmentFBLeagueMatchs.MyAdapter(activity, null) {
        /**
         * Opens the team detail screen for the JSONObject stored as the clicked view's tag.
         */
        private val teamClick = View.OnClickListener {
            val item: JSONObject = it.tag as JSONObject
            FootballTeamInfoActivity.startActivity(
                activity,
                item.getLongValue("id"),
                item.getString("logo"),
                getTeamName(item),
                null,
                null,
                0
            )
        }

        init {
            multiTypeDelegate.registerItemType(TYPE_TEAM, R.layout.item_collect_fb_team_type_team)
                .registerItemType(TYPE_MATCH_LABEL, R.layout.layout_collect_team_match_title)
                .registerItemType(TYPE_LAST_MATCH_RESULT, R.layout.item_collect_team_5_result)
                .registerItemType(TYPE_EMPTY, R.layout.layout_empty)
        }

        /**
         * Returns the short name when the saved team-name setting is 1 and the full name
         * otherwise. MoreAdapter and TeamTopAdapter read the same setting with the two fields the
         * other way round.
         */
        private fun getTeamName(item: JSONObject): String {
            return if (SpHelper.getFBTeamNameType(MyApp.appContext) == 1) {
                item.getString("nameShort")
            } else {
                item.getString("name")
            }
        }

        override fun convertMatch(helper: BaseViewHolder, item: JSONObject) {
            super.convertMatch(helper, item)
            // mainTeamId is the followed team's id, copied onto each match in initNet. The other
            // side's name is greyed: if home is not the followed team the home name turns grey,
            // otherwise the away name does.
            if (item.getLongValue("homeId") != item.getLongValue("mainTeamId")) {
                helper.setTextColor(R.id.homeName, 0xFF666666.toInt())
            } else {
                helper.setTextColor(R.id.awayName, 0xFF666666.toInt())
            }
        }

        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            when (helper.itemViewType) {
                TYPE_MATCH -> {
                    convertMatch(helper, item)
                }
                TYPE_TEAM -> {
                    // setGone takes a visible flag, so the spacer shows only for team rows past
                    // adapter position 1. The first team row, which sits directly under the
                    // header, gets no top gap.
                    helper.setGone(R.id.topSpace, helper.absoluteAdapterPosition > 1)

                    val teamLogo = helper.getView<ImageView>(R.id.teamLogo)
                    // Glide is bound to this fragment, so requests follow its lifecycle. A missing
                    // or failing logo falls back to the default team image.
                    Glide.with(this@FragmentCollectFootballTeam)
                        .load(item.getString("logo"))
                        .transform(GlideRoundTransform())
                        .error(R.mipmap.fb_team_default)
                        .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                        .into(teamLogo)
                    helper.setText(R.id.teamName, getTeamName(item))

                    // The row's JSONObject rides on the view tag so that teamClick can read the
                    // team id, logo and name.
                    helper.getView<View>(R.id.itemMain).tag = item
                    helper.getView<View>(R.id.itemMain).setOnClickListener(teamClick)
                }
                TYPE_LAST_MATCH_RESULT -> {
                    // Each of the five slots is visible only when AppUtils.isNotEmptyString
                    // accepts its value. Keys that initNet never wrote read as null here, so short
                    // recent lists leave the trailing slots hidden.
                    if (AppUtils.isNotEmptyString(item.getString("result01"))) {
                        helper.setGone(R.id.result01, true)
                        helper.getView<MatchResultView>(R.id.result01)
                            .set1x2Result(item.getString("result01"))
                    } else {
                        helper.setGone(R.id.result01, false)
                    }
                    if (AppUtils.isNotEmptyString(item.getString("result02"))) {
                        helper.setGone(R.id.result02, true)
                        helper.getView<MatchResultView>(R.id.result02)
                            .set1x2Result(item.getString("result02"))
                    } else {
                        helper.setGone(R.id.result02, false)
                    }
                    if (AppUtils.isNotEmptyString(item.getString("result03"))) {
                        helper.setGone(R.id.result03, true)
                        helper.getView<MatchResultView>(R.id.result03)
                            .set1x2Result(item.getString("result03"))
                    } else {
                        helper.setGone(R.id.result03, false)
                    }
                    if (AppUtils.isNotEmptyString(item.getString("result04"))) {
                        helper.setGone(R.id.result04, true)
                        helper.getView<MatchResultView>(R.id.result04)
                            .set1x2Result(item.getString("result04"))
                    } else {
                        helper.setGone(R.id.result04, false)
                    }
                    if (AppUtils.isNotEmptyString(item.getString("result05"))) {
                        helper.setGone(R.id.result05, true)
                        helper.getView<MatchResultView>(R.id.result05)
                            .set1x2Result(item.getString("result05"))
                    } else {
                        helper.setGone(R.id.result05, false)
                    }
                }
                // League label rows show the league name. The let and bigSmall column headers and
                // their divider lines follow the AnalysisConfig hide switches read for this
                // activity.
                TYPE_MATCH_LABEL -> {
                    helper.setText(R.id.leagueName, item.getString("leagueName"))

                    val analysisConfig = AnalysisConfig
                    if (analysisConfig.isLetHidden(activity)) {
                        helper.setGone(R.id.letTv, false)
                        helper.setGone(R.id.letLine, false)
                    } else {
                        helper.setGone(R.id.letTv, true)
                        helper.setGone(R.id.letLine, true)
                    }
                    if (analysisConfig.isBigSmallHidden(activity)) {
                        helper.setGone(R.id.bigSmallTv, false)
                        helper.setGone(R.id.bigSmallLine, false)
                    } else {
                        helper.setGone(R.id.bigSmallTv, true)
                        helper.setGone(R.id.bigSmallLine, true)
                    }
                }
            }

        }
    }

    /**
     * Binds the suggested-team grid by reusing the FirstCollectLeagueActivity adapter with
     * itemClick as the cell listener, overriding only how the name and logo are shown. Selection
     * state lives in each row's collected field.
     */
    inner class MoreAdapter(activity: BaseActivity) :
        FirstCollectLeagueActivity.MyAdapter(activity, itemClick) {
        /**
         * Returns the full name when the setting is 1 and the short name otherwise, the reverse of
         * MainAdapter.
         */
        private fun getTeamName(item: JSONObject): String {
            return if (SpHelper.getFBTeamNameType(MyApp.appContext) == 1) {
                item.getString("name")
            } else {
                item.getString("nameShort")
            }
        }

        override fun convertItemName(helper: BaseViewHolder, item: JSONObject) {
            helper.setText(R.id.leagueName, getTeamName(item))
        }

        override fun convertItemLogo(helper: BaseViewHolder, item: JSONObject) {
            val teamLogo = helper.getView<ImageView>(R.id.countryLogo)
            // Unlike the team rows and the header strip, this logo is loaded without a rounding
            // transform.
            Glide.with(activity)
                .load(item.getString("logo"))
                .error(R.mipmap.fb_team_default)
                .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                .into(teamLogo)
        }
    }

    /**
     * Counts the ticked cells in the suggestion grid and switches the bottom bar between two
     * states. With one or more ticked, the count is shown, the star icon clears every loaded cell
     * and confirm sends the ticked ids. With none, the icon ticks every loaded cell and confirm is
     * disabled. Example: 3 of 30 loaded cells ticked shows 3, and tapping the icon sets all 30 to
     * 0 and recounts to the empty state. Only rows already in the adapter are touched, not the
     * unloaded rest of moreArray.
     */
    @SuppressLint("SetTextI18n")
    private fun initCollectButton() {
        val adapter = adapterMore
        if (null != adapter) {
            var collectCount = 0
            for (item in adapter.data) {
                if (item.getIntValue("collected") == 1) {
                    collectCount++
                }
            }
            if (collectCount > 0) {
                dataBinding.collectCount.text = collectCount.toString()
                dataBinding.collectCount.visibility = View.VISIBLE
                dataBinding.collectCountIv.setImageResource(R.mipmap.ic_collect_full)
                // Each call replaces this listener, so the icon's action always matches the latest
                // count.
                dataBinding.collectCountIv.setOnClickListener {
                    // Not null here, because this listener is set only inside the adapterMore null
                    // check above.
                    val sAdapter = adapterMore!!

                    for (item1 in sAdapter.data) {
                        item1["collected"] = 0
                    }
                    // Rebinds every cell, so each one is restyled from its changed flag.
                    sAdapter.notifyDataSetChanged()
                    initCollectButton()
                }

                dataBinding.collectButtonTv.isEnabled = true
                dataBinding.collectButtonTv.setOnClickListener {
                    val ids = JSONArray()
                    for (item1 in adapter.data) {
                        if (item1.getIntValue("collected") == 1) {
                            ids.add(item1.getLongValue("id"))
                        }
                    }
                    // Passes type 5, the same type the receiver watches for on
                    // ACTION_COLLECT_CHANGED_NET_FINISH to reload this page.
                    CollectManager.collect(adapter.activity, 5, ids)
                }
            } else {
                dataBinding.collectCount.visibility = View.GONE
                dataBinding.collectCountIv.setImageResource(R.mipmap.ic_collect)
                dataBinding.collectCountIv.setOnClickListener {
                    val sAdapter = adapterMore!!

                    for (item1 in sAdapter.data) {
                        item1["collected"] = 1
                    }
                    sAdapter.notifyDataSetChanged()
                    initCollectButton()
                }

                dataBinding.collectButtonTv.isEnabled = false
            }
        }
    }

    /**
     * The pending sync coroutine from initTopNet, kept so that a newer load can cancel it.
     */
    private var job: Job? = null
    /**
     * Cancels any earlier sync, waits 50 ms, then runs the two CollectManager sync steps in order.
     * The type 1 step runs first; that is the kind initNet checks with containsCollectId for match
     * flags. The type 5 step's callback then hands the followed team ids to initNet. Cancelling
     * reaches only this stage, because initNet launches its own coroutine once it is called.
     */
    private fun initTopNet() {
        job?.cancel()
        job = lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            delay(50)
            CollectManager.getSyncIfNeedCollectIdArray(activity, 1) {
                CollectManager.getSyncCollectIdArray(activity, 5) {
                    initNet(it)
                }
            }
        }
    }

    /**
     * Blocking request for the followed teams, so it must run off the main thread, as initNet
     * does. An empty id array returns null with no request. Otherwise it posts
     * memberAttentionTeamList with the ids, sport type 1 and the user's sort setting, and returns
     * data.teamList. Any failure, including a missing body or unparsable JSON, is printed and
     * yields null, which initNet treats as no teams.
     */
    fun getAllTeamNet(teamIdArray: JSONArray): JSONArray? {
        if (teamIdArray.size == 0) {
            return null
        }
        val data = MainActivity.createCommonParams(activity, "memberAttentionTeamList")
        data["teamIdList"] = teamIdArray

        data["sportType"] = 1
        data["isSort"] = SpHelper.isFBTeamSortByUser(activity)

        try {
            // execute runs the call synchronously on the calling thread.
            val dataResponse = HttpClient.get().post(ApiUrls.HOST)
                .setJson(data.toJSONString()).build().execute()
            val response = dataResponse.body!!.string()

            val json = JSON.parseObject(response)
            val jsonData = json.getJSONObject("data")
            if (null != jsonData) {
                val leagList = jsonData.getJSONArray("teamList")
                if (null != leagList) {
                    return leagList
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Fetches the teams on the IO dispatcher, then on the main thread flattens them into rows for
     * the main list and fills the header strip. Each team gets a TYPE_TEAM row, a TYPE_MATCH_LABEL
     * row whenever the league id changes between its consecutive matches, its matches as
     * TYPE_MATCH, a TYPE_EMPTY row if it has no matches, and finally a TYPE_LAST_MATCH_RESULT row.
     * Example: matches in leagues 7, 7 and 9 give TEAM, LABEL 7, MATCH, MATCH, LABEL 9, MATCH,
     * RESULT.
     */
    fun initNet(teamIdArray: JSONArray) {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // await resumes on the main thread once the blocking call finishes, so the adapter
            // work below runs on the main thread.
            val leagList = async(Dispatchers.IO) { getAllTeamNet(teamIdArray) }.await()
            // From the first result on, an empty list shows the empty view with the suggestion
            // grid. It stays off until now so that nothing flashes before data arrives.
            adapter.isUseEmpty(true)
            if (null != leagList) {
                val array = leagList.toJavaList(JSONObject::class.java)
                val newData = ArrayList<JSONObject>()
                var currentLeagueId: JSONObject? = null

                if (null != array) {
                    for (item in array) {
                        item["itemType"] = TYPE_TEAM
                        newData.add(item)

                        val matchList = item.getJSONArray("matchList")

                        var count = 0
                        if (null != matchList) {
                            for (ii in 0 until matchList.size) {
                                count++
                                val item1 = matchList.getJSONObject(ii)
                                // A label is added only when this match's league differs from the
                                // previous match of the same team.
                                if (null == currentLeagueId || currentLeagueId.getLongValue("leagueId") != item1.getLongValue(
                                        "leagueId"
                                    )
                                ) {
                                    currentLeagueId = JSONObject()
                                    currentLeagueId["leagueId"] = item1.getLongValue("leagueId")
                                    currentLeagueId["leagueName"] = item1.getString("leagueName")
                                    currentLeagueId["leagueLogo"] = item1.getString("leagueLogo")
                                    currentLeagueId["itemType"] =
                                        TYPE_MATCH_LABEL
                                    newData.add(currentLeagueId)
                                }
                                item1["itemType"] =
                                    TYPE_MATCH
                                // Match flags come from CollectManager's stored type 1 ids, not
                                // from the server response.
                                item1["collected"] =
                                    if (CollectManager.containsCollectId(
                                            1,
                                            item1.getLongValue("matchId")
                                        )
                                    ) 1 else 0
                                // Copies the team id onto each match so that convertMatch can tell
                                // which side is the followed team.
                                item1.put("mainTeamId", item["id"])
                                newData.add(item1)
                            }
                        }
                        // count equals the match list size, so 0 means the matchList was missing
                        // or empty.
                        if (count == 0) {
                            val emptyItem = JSONObject()
                            emptyItem["itemType"] = TYPE_EMPTY
                            newData.add(emptyItem)
                        }

                        val lastMatchResultItem = JSONObject()
                        lastMatchResultItem["itemType"] =
                            TYPE_LAST_MATCH_RESULT
                        // Copies up to five recent results. An index past the end throws, and the
                        // catch keeps those already stored: a list of 3 fills result01 to result03
                        // and leaves 04 and 05 unset.
                        val recentList = item.getJSONArray("recentList")
                        if (null != recentList) {
                            try {
                                lastMatchResultItem["result01"] = recentList.getIntValue(0)
                                lastMatchResultItem["result02"] = recentList.getIntValue(1)
                                lastMatchResultItem["result03"] = recentList.getIntValue(2)
                                lastMatchResultItem["result04"] = recentList.getIntValue(3)
                                lastMatchResultItem["result05"] = recentList.getIntValue(4)
                            } catch (_: Exception) {
                            }
                        }
                        newData.add(lastMatchResultItem)


                        // Reset so each team's first match always gets its own label, even when it
                        // shares a league with the previous team's last match.
                        currentLeagueId = null
                    }

                    // The add cell goes only into the header strip's list, after every team.
                    val addItem = JSONObject()
                    addItem["itemType"] = TYPE_ADD
                    array.add(addItem)
                }
                adapter.setNewData(newData)
                adapterTop.setNewData(array)
                topRecyclerView.scrollToPosition(0)
            } else {
                // A failed fetch clears the list, which brings up the empty view.
                adapter.setNewData(null)
            }
            // Footers are removed before either branch so that repeated loads never stack them.
            adapter.removeAllFooterView()
            if (adapter.data.isEmpty()) {

                // The header strip is detached while the list is empty so that it does not sit
                // above the empty view.
                adapter.removeAllHeaderView()
                // The fade-in runs only when the panel was hidden, so repeated empty refreshes do
                // not replay it.
                if (dataBinding.emptyTop.visibility != View.VISIBLE) {
                    dataBinding.emptyTop.visibility = View.VISIBLE
                    dataBinding.emptyTop.alpha = 0f
                    AppUtils.animateAlpha(dataBinding.emptyTop, 1f, 200, null)
                }
                // The grid adapter is built once and reused; later empty loads only refetch its
                // data into it.
                if (null == adapterMore) {
                    val moreAdapter = MoreAdapter(activity)
                    val padding = AppUtils.dpToPx(moreAdapter.activity, 16f)
                    recyclerViewMore.setPadding(
                        padding,
                        0,
                        0,
                        0
                    )
                    // Three vertical columns, with the 16 dp start padding set above.
                    val layoutManager = GridLayoutManager(moreAdapter.activity, 3, GridLayoutManager.VERTICAL, false)
                    recyclerViewMore.layoutManager = layoutManager
                    moreAdapter.bindToRecyclerView(recyclerViewMore)
                    moreAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
                    adapterMore = moreAdapter
                }
                // The refresh spinner is stopped in getMoreData once suggestions arrive, not here.
                getMoreData()
            } else {
                // With teams present, the suggestion list is dropped, and the main list gets a
                // footer that opens team search plus the header strip.
                AppUtils.stopRefresh(refreshLayout)
                moreArray = null
                val footerView = LayoutInflater.from(adapter.activity).inflate(R.layout.layout_empty_collect_football_footer, null)
                val moreView = footerView.findViewById<View>(R.id.moreView)
                val moreMatch = footerView.findViewById<TextView>(R.id.moreMatch)
                val moreIv = footerView.findViewById<ImageView>(R.id.moreIv)
                moreIv.visibility = View.VISIBLE
                moreIv.setImageResource(R.mipmap.add_icon)

                moreMatch.text = getStringSafe(R.string.add).uppercase()
                moreView.setOnClickListener {
                    SearchFBTeamActivity.startActivity(adapter.activity)
                }
                val padding = AppUtils.dpToPx(adapter.activity, 16f)
                footerView.findViewById<View>(R.id.itemMain).setPadding(0, padding, 0, padding)
                adapter.setFooterView(footerView)

                // Added back after any earlier empty load removed it.
                adapter.setHeaderView(headerView)

                dataBinding.emptyTop.visibility = View.GONE

            }
        }

    }

    /**
     * The full suggestion list, at most 90 entries, that the show-more footer pages through. It is
     * set to null whenever teams are shown.
     */
    private var moreArray: List<JSONObject>? = null
    /**
     * Requests getTeamRanking with recommendations on the IO dispatcher, trims the result to 90
     * teams and shows the first 30 in the grid with a show-more footer. The first six entries get
     * collected set to 0, and the others keep whatever collected value the response held. A null
     * or empty result leaves the grid and moreArray untouched, apart from stopping the refresh
     * spinner.
     */
    private fun getMoreData() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val recommendData = async(Dispatchers.IO) {
                val data = MainActivity.createCommonParams(activity, "getTeamRanking")
                data["needRecommend"] = true

                try {
                    val dataResponse = HttpClient.get().post(ApiUrls.HOST)
                        .setJson(data.toJSONString()).build().execute()
                    val response = dataResponse.body!!.string()
                    val recommendJson = JSON.parseObject(response)
                    if (null != recommendJson) {
                        val recommendData = recommendJson.getJSONObject("data")
                        if (null != recommendData) {
                            val topTeamArray = recommendData.getJSONArray("topTeamList")
                            if (null != topTeamArray) {
                                for (ii in 0 until minOf(6, topTeamArray.size)) {
                                    val item1 = topTeamArray.getJSONObject(ii)
                                    item1["collected"] = 0
                                }
                                val newArray = JSONArray()
                                // Example: 120 teams from the server keep the first 90, and 50
                                // keep all 50.
                                val size = minOf(90, topTeamArray.size)
                                newArray.addAll(topTeamArray.subList(0, size))
                                return@async newArray
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                null
            }.await()
            AppUtils.stopRefresh(refreshLayout)
            if (null != recommendData && recommendData.size > 0) {
                val array = recommendData.toJavaList(JSONObject::class.java)
                moreArray = array
                val sAdapter = adapterMore
                if (null != sAdapter) {
                    // The first page is 30 cells, or fewer when the list is shorter.
                    val maxTopSize = minOf(30, array.size)
                    val localData = ArrayList<JSONObject>()
                    localData.addAll(array?.subList(0, maxTopSize) ?: ArrayList())
                    sAdapter.setNewData(localData)
                    sAdapter.setEnableLoadMore(false)
                    recyclerViewMore.scrollToPosition(0)
                    val footerView = LayoutInflater.from(sAdapter.activity)
                        .inflate(R.layout.layout_empty_collect_football_footer, null)
                    val moreView = footerView.findViewById<View>(R.id.moreView)
                    val moreMatch = footerView.findViewById<TextView>(R.id.moreMatch)
                    val moreIv = footerView.findViewById<ImageView>(R.id.moreIv)
                    moreMatch.text = getStringSafe(R.string.show_more).uppercase()
                    moreIv.visibility = View.VISIBLE

                    // Each tap appends up to 30 more rows from moreArray. With 90 entries the grid
                    // goes 30, 60, 90; with 45 it goes 30 then 45, since newTopSize = min(30, 15)
                    // = 15. The new rows are then recounted by initCollectButton.
                    moreView.setOnClickListener {
                        // If a later load with teams has set moreArray to null, dataSize is 0 and
                        // the tap does nothing.
                        val dataSize = moreArray?.size ?: 0
                        if (sAdapter.data.size < dataSize) {
                            val newTopSize =
                                minOf(30, moreArray!!.size - sAdapter.data.size)
                            sAdapter.addData(
                                moreArray!!.subList(
                                    sAdapter.data.size,
                                    sAdapter.data.size + newTopSize
                                )
                            )
                            initCollectButton()
                            if (sAdapter.data.size >= dataSize) {
                                // Once everything is shown, the footer gives way to the adapter's
                                // load-more view. Its listener ends loading at once, leaving the
                                // end state at the bottom.
                                sAdapter.removeAllFooterView()
                                sAdapter.setLoadMoreView(MyLoadMoreView())
                                sAdapter.setOnLoadMoreListener({ sAdapter.loadMoreEnd() }, recyclerViewMore)
                            }
                        }
                    }
                    val padding = AppUtils.dpToPx(sAdapter.activity, 16f)
                    footerView.findViewById<View>(R.id.itemMain).setPadding(0, padding, 0, padding)
                    sAdapter.setFooterView(footerView)

                }
                // Recounts so the bottom bar matches the collected flags that the new rows arrived
                // with.
                initCollectButton()
            }

        }

    }

    /**
     * Row type ids written into each row's itemType field and used as view types. doCollect checks
     * the literal 0, which equals TYPE_MATCH, and TYPE_ADD appears only in the header strip.
     */
    companion object {
        const val TYPE_MATCH = 0
        const val TYPE_TEAM = 1
        const val TYPE_MATCH_LABEL = 2
        const val TYPE_LAST_MATCH_RESULT = 3
        const val TYPE_EMPTY = 4
        const val TYPE_ADD = 10

        @JvmStatic
        fun newInstance() = FragmentCollectFootballTeam()
    }

    // Rebinds the visible rows in place without notifying the adapter
    private fun refreshVisibleItemSilent() {
        val firstPosition = layoutManager.findFirstVisibleItemPosition()
        val lastPosition = layoutManager.findLastVisibleItemPosition()
        for (position in firstPosition..lastPosition) {
            // Adapter positions include the header, so only positions from headerLayoutCount up to
            // the data size plus that offset map to items. With one header and five items,
            // positions 1 to 5 map to items 0 to 4, and the header and footer are skipped.
            if (position in adapter.headerLayoutCount until adapter.data.size + adapter.headerLayoutCount) {
                val holder = dataBinding.recyclerView
                    .findViewHolderForAdapterPosition(position) as BaseViewHolder?
                val item = adapter.getItem(position - adapter.headerLayoutCount)
                if (null != holder && null != item) {
                    // Calling convert directly rebinds the row without notifying the adapter, so
                    // no change animation runs and no other row is rebound.
                    adapter.convert(holder, item)
                }
            }
        }
    }

    /**
     * Every load goes through here, so the 60 second check in onUserVisible measures from the
     * latest start. Only the receiver's reload shows the spinner; every other caller passes false.
     */
    private fun startNet(isShowRefreshLayout: Boolean = true) {
        lastRefreshMillis = System.currentTimeMillis()
        if (isShowRefreshLayout) {
            AppUtils.startRefresh(refreshLayout)
        }
        initTopNet()
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        startNet(false)
    }

    override fun onUserVisible() {
        super.onUserVisible()

        // needCallFirstVisible comes from the base class. The reload applies only while it is
        // false, and only when more than 60000 ms have passed since the last load started.
        if (!needCallFirstVisible) {
            val diffMillis = System.currentTimeMillis() - lastRefreshMillis
            if (diffMillis > 60000) {
                startNet(false)
            }
        }
    }

    override fun getLayoutResId() = R.layout.layout_collect_football_league_page

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        refreshLayout.setColorSchemeColors(resources.getColor(com.mobile.auth.R.color.colorAccent))
        refreshLayout.setOnRefreshListener {
            startNet(false)
        }
        layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        dataBinding.recyclerView.layoutManager = layoutManager
        // With no view cache, rows that scroll back into view are rebound from their JSON item, so
        // flags changed in place, as doCollect does for rows off screen, show up when they return.
        dataBinding.recyclerView.setItemViewCacheSize(0)
        headerView =
            LayoutInflater.from(activity).inflate(R.layout.layout_top_recycler_header, null)
        topRecyclerView = headerView.findViewById(R.id.topRecyclerView)
        adapterTop = TeamTopAdapter()
        adapterTop.bindToRecyclerView(topRecyclerView)

        dataBinding.emptyTop.visibility = View.GONE

        adapter = MainAdapter()
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        // The empty layout contains the suggestion grid, so recyclerViewMore can be looked up
        // right after it is set.
        adapter.setEmptyView(R.layout.layout_empty_collect_football)
        recyclerViewMore = adapter.emptyView.findViewById(R.id.recyclerViewMore)

        // Kept off until initNet has a result, so the suggestions panel does not appear during the
        // first load.
        adapter.isUseEmpty(false)


        dataBinding.noDataTv.text = getStringSafe(R.string.no_fav_team_hint)
        dataBinding.tuiJianTv.text = getStringSafe(R.string.suggestions).uppercase()
        dataBinding.collectButtonTv.text = getStringSafe(R.string.ok).uppercase()
        // Stays disabled until initCollectButton counts at least one selection.
        dataBinding.collectButtonTv.isEnabled = false

        val intentFilter = IntentFilter("ACTION_COLLECT_CHANGED")
        intentFilter.addAction("ACTION_COLLECT_CHANGED_NET_FINISH")
        LocalBroadcastManager.getInstance(activity)
            .registerReceiver(localReceiver, intentFilter)
        // Pairs with the registration above, so the receiver stops firing into a destroyed
        // view.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event.targetState == Lifecycle.State.DESTROYED) {
                LocalBroadcastManager.getInstance(activity)
                    .unregisterReceiver(localReceiver)
            }
        })
    }

    /**
     * Horizontal strip in the list header that shows each followed team's logo and match count and
     * ends with an add cell. View types are read from each row's itemType, which is TYPE_TEAM or
     * TYPE_ADD as set in initNet.
     */
    inner class TeamTopAdapter :
        BaseQuickAdapter<JSONObject, BaseViewHolder>(null) {

        /**
         * Opens the team detail screen for the team whose JSONObject is on the tapped logo's tag.
         */
        private val teamClick = View.OnClickListener {
            val item = it.tag as JSONObject
            FootballTeamInfoActivity.startActivity(
                this@FragmentCollectFootballTeam.activity,
                item.getLongValue("id"),
                item.getString("logo"),
                getTeamName(item),
                null,
                null,
                0
            )
        }
        private val addClick = View.OnClickListener {
            SearchFBTeamActivity.startActivity(this@FragmentCollectFootballTeam.activity)
        }


        init {
            setMultiTypeDelegate(object : MultiTypeDelegate<JSONObject>() {
                override fun getItemType(t: JSONObject): Int {
                    return t.getIntValue("itemType")
                }
            })
            multiTypeDelegate.registerItemType(TYPE_TEAM, R.layout.item_league_history)
                .registerItemType(TYPE_ADD, R.layout.item_league_history_add)

        }

        /**
         * Returns the full name when the setting is 1 and the short name otherwise, the same as
         * MoreAdapter.
         */
        private fun getTeamName(item: JSONObject): String {
            return if (SpHelper.getFBTeamNameType(MyApp.appContext) == 1) {
                item.getString("name")
            } else {
                item.getString("nameShort")
            }
        }

        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            when (helper.itemViewType) {
                TYPE_TEAM -> {
                    val logo = helper.getView<ImageView>(R.id.logo)
                    Glide.with(this@FragmentCollectFootballTeam.activity)
                        .load(item.getString("logo"))
                        .transform(GlideRoundTransform())
                        .error(R.mipmap.fb_team_default)
                        .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                        .into(logo)
                    val count = helper.getView<TextView>(R.id.count)
                    // A zero count is made transparent rather than gone, so every cell keeps the
                    // same layout.
                    if (item.getIntValue("matchCount") > 0) {
                        count.alpha = 1f
                    } else {
                        count.alpha = 0f
                    }
                    helper.setText(R.id.count, item.getString("matchCount"))

                    logo.tag = item
                    logo.setOnClickListener(teamClick)
                }
                TYPE_ADD -> {
                    helper.getView<ImageView>(R.id.logo).setOnClickListener(addClick)
                }
            }

        }

    }
}
