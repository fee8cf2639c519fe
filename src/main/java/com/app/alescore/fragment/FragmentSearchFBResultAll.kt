/*
 * Shows the "all" tab of a football search result as one vertical list. Each row is a JSONObject,
 * and its "itemType" picks the layout. onEvent receives a result JSON over EventBus and rebuilds
 * the whole list: a label row, a slice of entries and a "more" row for each non-empty section.
 * Tapping a country row toggles it open; the first open fetches its leagues through initLeagueNet
 * and LeagueListCallback, which store them in the country's "data" and insert them below it. A
 * local "ACTION_COLLECT_CHANGED" broadcast reaches doCollect, which updates each matching row's
 * "collected" flag and any visible star. onViewCreated assigns the adapter before registering for
 * events, and every other path depends on that.
 */
package com.app.alescore.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.app.alescore.FootballPlayerInfoActivity
import com.app.alescore.FootballTeamInfoActivity
import com.app.alescore.MainActivity
import com.app.alescore.app.MyApp
import com.app.alescore.util.CollectManager
import com.app.alescore.widget.MyLoadMoreView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import okhttp3.Call
import okhttp3.Response
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.ArrayUtils
import unnamed.ChartScale
import unnamed.CollectionUtils
import unnamed.EventBus
import unnamed.HttpClient
import unnamed.JsonCallback
import unnamed.MultiTypeDelegate
import java.util.ArrayList
import java.util.Locale

/**
 * Implements EventBus.EventListener so that results published under "ACTION_ON_DATA_SET_CHANGED"
 * arrive in onEvent. The adapter's row objects are changed in place by click handlers, network
 * callbacks and the collect receiver.
 */
class FragmentSearchFBResultAll : LazyFragment(), EventBus.EventListener {
    companion object {
        @JvmStatic
        fun newInstance(content: String?): FragmentSearchFBResultAll {
            val fragment = FragmentSearchFBResultAll()
            if (content != null) {
                val args = Bundle()
                args.putString("content", content)
                fragment.arguments = args
            }
            return fragment
        }

        /**
         * Boolean key on a country row that records whether its leagues are shown below it. It is
         * also MyAdapter's default openKey, so the arrow drawn in convertCountry and the toggle in
         * countryClick read the same flag.
         */
        const val KEY_OPEN_FLAG = "open_all"

        /**
         * Each value is stored in a row's "itemType" and mapped to a layout in MyAdapter.init.
         * TYPE_LEAGUE, TYPE_TEAM and TYPE_ITEM_LEAGUE share item_country_league, and the four
         * *_MORE types share one "more" layout.
         */
        const val TYPE_LEAGUE = 0
        const val TYPE_TEAM = 1
        const val TYPE_PLAYER = 2
        const val TYPE_COUNTRY = 3
        const val TYPE_ITEM_LABEL = 4//标签
        const val TYPE_ITEM_LEAGUE = 5//国家联赛item

        const val TYPE_LEAGUE_MORE = 6//查看更多联赛item
        const val TYPE_TEAM_MORE = 7//查看更多球队item
        const val TYPE_PLAYER_MORE = 8//查看更多球员item
        const val TYPE_COUNTRY_MORE = 9//查看更多国家item
    }

    /**
     * Resolved on first access, so it is only valid once the view exists.
     */
    private val recyclerView: RecyclerView by lazy { findViewById(R.id.recyclerView) }
    /**
     * Nullable, so a layout without this view still works; onViewCreated disables pull-to-refresh
     * on it.
     */
    private val refreshLayout: SwipeRefreshLayout? by lazy { findViewById(R.id.refreshLayout) }

    /**
     * Assigned in onViewCreated before EventBus registration, so onEvent, doCollect and
     * LeagueListCallback all find it initialised.
     */
    lateinit var adapter: MyAdapter

    /**
     * Search text taken from the arguments in onCreate.
     */
    private var content: String? = null

    /**
     * Multi-type adapter over JSONObject rows that starts with no data. countryClick comes from
     * the host fragment, and openKey names the boolean that decides the arrow direction on country
     * rows.
     */
    open class MyAdapter(
        val activity: BaseActivity,
        val countryClick: View.OnClickListener?,
        private val openKey: String = KEY_OPEN_FLAG
    ) : BaseQuickAdapter<JSONObject, BaseViewHolder>(null) {
        /**
         * Recomputed on every access as 5dp in pixels; country names are indented by one or two of
         * these.
         */
        private val space: Int get() = (AppUtils.dpToPx(activity, 5f))

        /**
         * The delegate defers to getItemType, so layout selection and doCollect's type filter both
         * read the same "itemType" field.
         */
        init {
            setMultiTypeDelegate(object : MultiTypeDelegate<JSONObject>() {
                override fun getItemType(json: JSONObject): Int {
                    return this@MyAdapter.getItemType(json)
                }
            })
            multiTypeDelegate.registerItemType(TYPE_LEAGUE, R.layout.item_country_league)
                .registerItemType(TYPE_TEAM, R.layout.item_country_league)
                .registerItemType(TYPE_PLAYER, R.layout.item_data_player)
                .registerItemType(TYPE_COUNTRY, R.layout.item_country)
                .registerItemType(TYPE_ITEM_LABEL, R.layout.item_search_league_all_title)
                .registerItemType(TYPE_ITEM_LEAGUE, R.layout.item_country_league)
                .registerItemType(TYPE_LEAGUE_MORE, R.layout.item_search_league_all_more)
                .registerItemType(TYPE_TEAM_MORE, R.layout.item_search_league_all_more)
                .registerItemType(TYPE_PLAYER_MORE, R.layout.item_search_league_all_more)
                .registerItemType(TYPE_COUNTRY_MORE, R.layout.item_search_league_all_more)
        }

        /**
         * getIntValue yields 0 for a missing key, so a row without "itemType" binds as
         * TYPE_LEAGUE.
         */
        fun getItemType(json: JSONObject): Int {
            return json.getIntValue("itemType")
        }

        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            when (helper.itemViewType) {
                TYPE_LEAGUE -> convertLeague(helper, item)
                TYPE_TEAM -> convertTeam(helper, item)
                TYPE_PLAYER -> convertPlayer(helper, item)
                TYPE_COUNTRY -> convertCountry(helper, item)
                // Uppercased with Locale.ROOT so the result does not change with the device
                // language. A null name yields null text.
                TYPE_ITEM_LABEL -> {
                    helper.setText(R.id.textView, item.getString("name")?.uppercase(Locale.ROOT))
                }
                // A league nested under a country reuses the league binding. It then hides the
                // match count and the arrow and sets a clickable background, which sets it apart
                // from top-level league rows.
                TYPE_ITEM_LEAGUE -> {
                    convertLeague(helper, item)
                    helper.setGone(R.id.matchCount, false)
                    helper.setGone(R.id.nextIv, false)
                    helper.setBackgroundRes(
                        R.id.itemMain,
                        R.drawable.selector_click_bg_f5f5f5
                    )
                }
                // "More" rows carry no data; they only get the listener that asks the parent
                // search screen to scroll to the matching tab.
                TYPE_LEAGUE_MORE -> {
                    helper.getView<View>(R.id.itemMain).setOnClickListener(leagueMoreClick)
                }
                TYPE_TEAM_MORE -> {
                    helper.getView<View>(R.id.itemMain).setOnClickListener(teamMoreClick)
                }
                TYPE_PLAYER_MORE -> {
                    helper.getView<View>(R.id.itemMain).setOnClickListener(playerMoreClick)
                }
                TYPE_COUNTRY_MORE -> {
                    helper.getView<View>(R.id.itemMain).setOnClickListener(countryMoreClick)
                }
            }
        }

        /**
         * Binds a country row. Rows flagged "areaData" get 14sp uppercase text with a single
         * indent, and the rest get 12sp text with a double indent.
         */
        private fun convertCountry(helper: BaseViewHolder, item: JSONObject) {
            val code = item.getIntValue("code")
            val countryLogoIv: ImageView = helper.getView(R.id.countryLogo)
            FragmentDataFootballPage.setAreaLogo(activity, countryLogoIv, code, item.getString("logo"))
            val countryNameTv: TextView = helper.getView(R.id.countryName)
            if (item.getBooleanValue("areaData")) {
                countryNameTv.textSize = 14f
                countryNameTv.setPadding(space, 0, 0, 0)
                countryNameTv.text = item.getString("name").uppercase(Locale.ROOT)
            } else {
                countryNameTv.textSize = 12f
                countryNameTv.setPadding(space * 2, 0, 0, 0)
                countryNameTv.text = item.getString("name")
            }
            // The size label is always cleared here.
            helper.setText(R.id.size, "")

            val openIv = helper.getView<ImageView>(R.id.open)
            // 0° when open and 180° when closed. These are the same angles countryClick animates
            // to, so a re-bound row matches the last animation.
            openIv.rotation = if (isOpen(item)) 0f else 180f
            // countryClick reads the row back from this tag to toggle it.
            helper.getView<View>(R.id.countryView).apply {
                tag = item
                setTag(R.id.tag_001, helper.adapterPosition)
                setOnClickListener(countryClick)
            }
        }

        /**
         * Loads the logo with a league fallback image and draws the star from "collected" (only 1
         * counts as collected). The row is attached as a tag to both the star and itemMain: the
         * click handlers read it, and doCollect finds the view by it.
         */
        private fun convertLeague(helper: BaseViewHolder, item: JSONObject) {
            val logo: ImageView = helper.getView(R.id.matchLogo)
            Glide.with(activity)
                .load(item.getString("logo"))
                .error(R.mipmap.fb_league_default)
                .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                .into(logo)

            val collect: ImageView = helper.getView(R.id.collectIv)
            if (item.getIntValue("collected") == 1) {
                collect.setImageResource(R.mipmap.ic_collect_full)
            } else {
                collect.setImageResource(R.mipmap.ic_collect)
            }
            collect.tag = item
            collect.setOnClickListener(collectLeagueClick)

            helper.setText(R.id.matchName, item.getString("name"))
            helper.setText(R.id.matchCount, item.getString("matchCount"))

            helper.getView<View>(R.id.itemMain).tag = item
            helper.getView<View>(R.id.itemMain).setOnClickListener(itemLeagueClick)
        }

        /**
         * Same pattern as convertLeague, with a team fallback image and team-specific click
         * handlers.
         */
        private fun convertTeam(helper: BaseViewHolder, item: JSONObject) {
            val logo: ImageView = helper.getView(R.id.matchLogo)
            Glide.with(activity)
                .load(item.getString("logo"))
                .error(R.mipmap.fb_team_default)
                .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                .into(logo)

            val collectIv = helper.getView<ImageView>(R.id.collectIv)
            if (item.getIntValue("collected") == 1) {
                collectIv.setImageResource(R.mipmap.ic_collect_full)
            } else {
                collectIv.setImageResource(R.mipmap.ic_collect)
            }
            collectIv.tag = item
            collectIv.setOnClickListener(collectTeamClick)
            helper.setText(R.id.matchName, item.getString("name"))
            helper.setText(R.id.matchCount, item.getString("matchCount"))

            helper.getView<View>(R.id.itemMain).tag = item
            helper.getView<View>(R.id.itemMain).setOnClickListener(itemTeamClick)
        }

        /**
         * The player's logo falls back to a generic avatar. The team logo loads only when the URL
         * is non-empty; otherwise setImageResource(0) clears it, so a recycled holder does not
         * keep the previous player's team badge.
         */
        private fun convertPlayer(helper: BaseViewHolder, item: JSONObject) {
            val logo: ImageView = helper.getView(R.id.matchLogo)
            val teamLogo: ImageView = helper.getView(R.id.teamLogo)
            Glide.with(activity)
                .load(item.getString("logo"))
                .error(R.mipmap.no_login_user_logo)
                .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                .into(logo)

            if (AppUtils.isNotEmptyString(item.getString("teamLogo"))) {
                Glide.with(activity)
                    .load(item.getString("teamLogo"))
                    .error(R.mipmap.fb_team_default)
                    .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                    .into(teamLogo)
            } else {
                teamLogo.setImageResource(0)
            }

            val collectIv = helper.getView<ImageView>(R.id.collectIv)
            if (item.getIntValue("collected") == 1) {
                collectIv.setImageResource(R.mipmap.ic_collect_full)
            } else {
                collectIv.setImageResource(R.mipmap.ic_collect)
            }
            collectIv.tag = item
            collectIv.setOnClickListener(collectPlayerClick)
            helper.setText(R.id.matchName, item.getString("name"))
            helper.setText(R.id.matchCount, item.getString("matchCount"))

            helper.getView<View>(R.id.itemMain).tag = item
            helper.getView<View>(R.id.itemMain).setOnClickListener(itemPlayerClick)
        }

        /**
         * A missing key reads as false, so rows start closed.
         */
        private fun isOpen(item: JSONObject): Boolean {
            return item.getBooleanValue(openKey)
        }

        /**
         * Chooses collect or cancel from the row's current "collected" value, using category 3 for
         * leagues. It does not change the row's flag itself; the star changes when the receiver
         * passes category 3 to doCollect.
         */
        private val collectLeagueClick = View.OnClickListener {
            val item = it.tag as JSONObject
            val collected = item.getIntValue("collected")
            val id = item.getLongValue("id")
            if (collected == 1) {
                CollectManager
                    .cancelCollect(
                        activity,
                        3,
                        JSONArray(CollectionUtils.listOf<Any>(id))
                    )
            } else {
                CollectManager
                    .collect(
                        activity,
                        3,
                        JSONArray(CollectionUtils.listOf<Any>(id))
                    )
            }
        }

        /**
         * Category 5, which the receiver maps to TYPE_TEAM rows.
         */
        private val collectTeamClick = View.OnClickListener {
            val item = it.tag as JSONObject
            val collected = item.getIntValue("collected")
            val id = item.getLongValue("id")
            if (collected == 1) {
                CollectManager
                    .cancelCollect(
                        activity,
                        5,
                        JSONArray(CollectionUtils.listOf<Any>(id))
                    )
            } else {
                CollectManager
                    .collect(
                        activity,
                        5,
                        JSONArray(CollectionUtils.listOf<Any>(id))
                    )
            }
        }

        /**
         * Category 7, which the receiver maps to TYPE_PLAYER rows.
         */
        private val collectPlayerClick = View.OnClickListener {
            val item = it.tag as JSONObject
            val collected = item.getIntValue("collected")
            val id = item.getLongValue("id")
            if (collected == 1) {
                CollectManager
                    .cancelCollect(
                        activity,
                        7,
                        JSONArray(CollectionUtils.listOf<Any>(id))
                    )
            } else {
                CollectManager
                    .collect(
                        activity,
                        7,
                        JSONArray(CollectionUtils.listOf<Any>(id))
                    )
            }
        }

        /**
         * Opens the league page with the row's id, logo and name.
         */
        private val itemLeagueClick = View.OnClickListener {
            val item = it.tag as JSONObject
            FragmentDataFootball.openLeagueInfoAndRecord(
                activity,
                item.getLongValue("id"),
                item.getString("logo"),
                item.getString("name")
            )
        }

        /**
         * Opens the team page with the team and country fields from the row; the trailing 0 is
         * passed through unchanged.
         */
        private val itemTeamClick = View.OnClickListener {
            val item = it.tag as JSONObject
            FootballTeamInfoActivity.startActivity(
                activity,
                item.getLongValue("id"),
                item.getString("logo"),
                item.getString("name"),
                item.getString("countryLogo"),
                item.getString("countryName"),
                0
            )
        }

        /**
         * Opens the player page with the player and team fields from the row.
         */
        private val itemPlayerClick = View.OnClickListener {
            val item = it.tag as JSONObject
            FootballPlayerInfoActivity.startActivity(
                activity,
                item.getLongValue("id"),
                item.getString("logo"),
                item.getString("name"),
                item.getString("teamLogo"),
                item.getString("teamName"),
                0
            )
        }

        /**
         * The 1, 2 and 3 passed here and below are the targets given to
         * FragmentSearchFBResult.scrollTo for leagues, teams and countries.
         */
        private val leagueMoreClick = View.OnClickListener {
            FragmentSearchFBResult.scrollTo(
                activity,
                1
            )
        }

        private val teamMoreClick = View.OnClickListener {
            FragmentSearchFBResult.scrollTo(
                activity,
                2
            )
        }

        private val playerMoreClick = View.OnClickListener {
        }

        private val countryMoreClick = View.OnClickListener {
            FragmentSearchFBResult.scrollTo(
                activity,
                3
            )
        }
    }

    /**
     * Handles the league list request for one country row. The row's "status" goes from 0 (set by
     * countryClick when the request starts) to 1 (error), 2 (empty) or 3 (loaded).
     */
    private class LeagueListCallback(
        val item: JSONObject,
        val fragment: FragmentSearchFBResultAll
    ) : JsonCallback<JSONObject>() {
        /**
         * Counts as a success only when "code" is "1" and a "data" object is present. Within that,
         * a leagueList that isNotEmptyArray rejects means empty, not error. Every other reply goes
         * to markError.
         */
        override fun onResponse(response: JSONObject?, id: Int) {
            var isOk = false
            if (response != null) {
                val code = response.getString("code")
                if ("1" == code) {
                    val data = response.getJSONObject("data")
                    if (data != null) {
                        val leagueList = data.getJSONArray("leagueList")
                        if (AppUtils.isNotEmptyArray(leagueList)) {
                            isOk = true
                            item.put("data", leagueList)
                            insertLeagues(item)
                        } else {
                            isOk = true
                            markEmpty(item)
                        }
                    }
                }
            }
            if (!isOk) {
                markError(item)
            }
        }

        /**
         * Sets status 1, so the next open of the country sends the request again.
         */
        override fun onError(call: Call, e: Exception, id: Int) {
            e.printStackTrace()
            markError(item)
        }

        /**
         * Runs before onResponse. It tags each league as TYPE_ITEM_LEAGUE and sets "collected"
         * from CollectManager's category-3 ids, so nested rows show the right star and doCollect
         * can match them. A reply without data.leagueList is returned untouched.
         */
        override fun parseNetworkResponse(response: Response, id: Int): JSONObject {
            val jsonObject = JSON.parseObject(response.body!!.string())
            val leagues =
                jsonObject.getJSONObject("data")?.getJSONArray("leagueList") ?: return jsonObject
            val size = leagues.size
            for (i in 0 until size) {
                val league: JSONObject = leagues.getJSONObject(i)
                //标记联赛类型
                league.put("itemType", TYPE_ITEM_LEAGUE)
                //标记收藏状态
                val collected = CollectManager
                    .containsCollectId(3, league.getLongValue("id"))
                league.put("collected", if (collected) 1 else 0)
            }
            return jsonObject
        }

        /**
         * Status 2 is not 0, so reopening the country asks again. notifyDataSetChanged rebinds
         * every row.
         */
        fun markEmpty(item: JSONObject) {
            item.put("status", 2)
            item.put("data", null)
            fragment.adapter.notifyDataSetChanged()
        }

        /**
         * Clears any stored leagues so countryClick takes the load branch again on the next open.
         */
        fun markError(item: JSONObject) {
            item.put("status", 1)
            item.put("data", null)
            fragment.adapter.notifyDataSetChanged()
        }

        /**
         * Rows are inserted only if the country is still open, since the user may have collapsed
         * it while the request ran. Otherwise the leagues stay in "data" and the next expand
         * inserts them directly. Example: a country at index 4 with 3 leagues gets them at 5–7,
         * and the list scrolls so that row 4 is at the top.
         */
        fun insertLeagues(item: JSONObject) {
            item.put("status", 3)
            if (item.getBooleanValue(KEY_OPEN_FLAG)) {
                val leagues =
                    item.getJSONArray("data").toJavaList(JSONObject::class.java)
                // Looked up again because the list may have been replaced by onEvent since the
                // request started; -1 means the row is gone, and nothing is inserted.
                val position: Int = fragment.adapter.data.indexOf(item)
                if (position >= 0) {
                    fragment.adapter.data.addAll(position + 1, leagues)
                    fragment.adapter.notifyItemRangeInserted(position + 1, leagues.size)
                    fragment.scrollToPosition(position)
                }
            }
        }
    }

    /**
     * For every id, scans all rows whose type is in types and whose "id" matches, then sets
     * "collected". The star is redrawn and pulsed only for rows currently attached to the
     * RecyclerView; off-screen rows pick up the flag on their next bind. Example: league id 42
     * under types (TYPE_LEAGUE, TYPE_ITEM_LEAGUE) updates both a top-level row and a row nested
     * under a country.
     */
    private fun doCollect(collect: Int, ids: JSONArray, vararg types: Int) {
        val itemSize = ids.size
        for (i in 0 until itemSize) {
            val id = ids.getLongValue(i)
            if (adapter.data.size > 0) {
                adapter.data.forEach { item ->
                    if (ArrayUtils.contains(types, adapter.getItemType(item))) {
                        if (item.getLongValue("id") == id) {
                            item.put("collected", collect)
                            // Finds a view whose tag is this row (both itemMain and the star carry
                            // it), and returns null when no bound view has it.
                            val holder = recyclerView.findViewWithTag<View>(item)
                            if (holder != null) {
                                val collectIv = holder.findViewById<ImageView>(R.id.collectIv)
                                if (collectIv != null) {
                                    if (collect == 1) {
                                        collectIv.setImageResource(R.mipmap.ic_collect_full)
                                    } else {
                                        collectIv.setImageResource(R.mipmap.ic_collect)
                                    }
                                    // A failure in the animation is ignored so the remaining rows
                                    // still get updated.
                                    try {
                                        AppUtils.startScaleLoop(collectIv).start()
                                    } catch (ex: Exception) {

                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    //收藏改变监听
    private val localReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // The category extra defaults to -1, which matches no branch. The ids come as a JSON array
        // string. The codes 3, 5 and 7 are the same categories the star click handlers send.
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_COLLECT_CHANGED" -> {
                    val changedType = intent.getIntExtra("type", -1)
                    val collected = intent.getIntExtra("collected", 0)
                    val ids = JSON.parseArray(intent.getStringExtra("ids"))
                    when (changedType) {
                        3 -> {
                            doCollect(collected, ids, TYPE_LEAGUE, TYPE_ITEM_LEAGUE)
                        }
                        5 -> {
                            doCollect(collected, ids, TYPE_TEAM)
                        }
                        7 -> {
                            doCollect(collected, ids, TYPE_PLAYER)
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the search text from the arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = this.args
        content = args.getString("content")
    }

    /**
     * Uses the shared refresh-plus-recycler layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.layout_refresh_recycler,
            container,
            false
        )
    }

    /**
     * Balances the EventBus registration in onViewCreated, so a destroyed view stops receiving
     * results and a recreated view does not add a second registration. The broadcast receiver is
     * removed separately through the lifecycle observer.
     */
    override fun onDestroyView() {
        EventBus.unregister("ACTION_ON_DATA_SET_CHANGED", this)
        super.onDestroyView()
    }

    /**
     * Replaces the whole list on each call. Sections appear in the order leagues ("2"), teams
     * ("3"), countries ("1"), and only when non-empty. Each gets a label, entries bounded by
     * ChartScale.coerceAtMost(5, size) and a "more" row. Example: leagues and countries but no
     * teams gives league label, leagues, league more, country label, countries, country more. A
     * null result gives an empty list.
     */
    @MainThread
    override fun onEvent(action: String, result: Any?) {
        val items = ArrayList<JSONObject>()
        val resultJson = result as JSONObject?
        if (resultJson != null) {
            val leagues = resultJson.getJSONArray("2")
            if (leagues != null && leagues.size > 0) {
                val itemTitleLeague = JSONObject()
                itemTitleLeague["itemType"] = TYPE_ITEM_LABEL
                itemTitleLeague["name"] = getStringSafe(R.string.league)
                items.add(itemTitleLeague)

                for (i in 0 until ChartScale.coerceAtMost(5, leagues.size)) {
                    val league = leagues.getJSONObject(i)
                    // Writes "itemType" into the result's own objects rather than into copies.
                    league["itemType"] = TYPE_LEAGUE
                    items.add(league)
                }
                val leagueMore = JSONObject()
                leagueMore["itemType"] = TYPE_LEAGUE_MORE
                items.add(leagueMore)
            }

            val teams = resultJson.getJSONArray("3")
            if (teams != null && teams.size > 0) {
                val itemTitleTeam = JSONObject()
                itemTitleTeam["itemType"] = TYPE_ITEM_LABEL
                itemTitleTeam["name"] = getStringSafe(R.string.team)
                items.add(itemTitleTeam)

                for (i in 0 until ChartScale.coerceAtMost(5, teams.size)) {
                    val league = teams.getJSONObject(i)
                    league["itemType"] = TYPE_TEAM
                    items.add(league)
                }
                val teamMore = JSONObject()
                teamMore["itemType"] = TYPE_TEAM_MORE
                items.add(teamMore)
            }

            val countries = resultJson.getJSONArray("1")
            if (countries != null && countries.size > 0) {
                val itemTitleTeam = JSONObject()
                itemTitleTeam["itemType"] = TYPE_ITEM_LABEL
                itemTitleTeam["name"] = getStringSafe(R.string.country)
                items.add(itemTitleTeam)

                for (i in 0 until ChartScale.coerceAtMost(5, countries.size)) {
                    val league = countries.getJSONObject(i)
                    // Country rows have no open flag or "status" yet, so they start closed, and
                    // the first tap takes the load branch.
                    league["itemType"] = TYPE_COUNTRY
                    items.add(league)
                }
                val teamMore = JSONObject()
                teamMore["itemType"] = TYPE_COUNTRY_MORE
                items.add(teamMore)
            }
        }
        // The empty view was turned off at setup so nothing shows before the first result; from
        // here on an empty result shows it.
        adapter.isUseEmpty(true)
        adapter.setNewData(items)
    }

    /**
     * Builds the list, its adapter and the country toggle, then subscribes to search results and
     * collect broadcasts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshLayout?.isEnabled = false
        recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        // Expands or collapses a country row. Leagues come from the row's "data"; if they are
        // missing, they are loaded once and inserted by LeagueListCallback.
        val countryClick = View.OnClickListener {
            if (AppUtils.isRapidClick()) return@OnClickListener
            val countryItem = it.tag as JSONObject
            // Null until LeagueListCallback stores a list; markEmpty and markError reset it to
            // null.
            val leagues =
                countryItem.getJSONArray("data")?.toJavaList(JSONObject::class.java)
            if (countryItem.getBooleanValue(KEY_OPEN_FLAG)) {
                countryItem.put(KEY_OPEN_FLAG, false)
                try {
                    val open = it.findViewById<ImageView>(R.id.open)
                    AppUtils.animateRotation(open, 180f, 200, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (AppUtils.isNotEmptyCollection(leagues)) {
                    // Range removal depends on the leagues sitting contiguously after the country,
                    // which is how both insert paths add them. Example: country at 4 with leagues
                    // at 5–7 removes 3 rows starting at 5.
                    val position = adapter.data.indexOf(leagues!!.get(0))
                    adapter.data.removeAll(leagues)
                    adapter.notifyItemRangeRemoved(position, leagues.size)
                }
            } else {
                countryItem.put(KEY_OPEN_FLAG, true)
                try {
                    val open = it.findViewById<ImageView>(R.id.open)
                    AppUtils.animateRotation(open, 0f, 200, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Inserted directly after the country row, so collapse can later remove them as
                // one range.
                val position = adapter.data.indexOf(countryItem)
                if (AppUtils.isNotEmptyCollection(leagues)) {
                    //插入联赛数据
                    adapter.data.addAll(position + 1, leagues!!)
                    adapter.notifyItemRangeInserted(position + 1, leagues.size)
                    //滑动到当前位置
                    scrollToPosition(position)
                } else {
                    //加载联赛数据
                    if (countryItem.getInteger("status") != 0) {
                        countryItem.put("status", 0)
                        initLeagueNet(countryItem)
                    }
                }
            }
        }

        // The adapter must exist before EventBus registration below, because onEvent uses it right
        // away.
        adapter = MyAdapter(activity, countryClick)
        adapter.bindToRecyclerView(recyclerView)
        adapter.setEmptyView(R.layout.layout_empty)
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        // The list is never paged: every load-more request reports the end at once.
        adapter.setOnLoadMoreListener(
            { adapter.loadMoreEnd() },
            recyclerView
        )

        // Registered here and unregistered in onDestroyView.
        EventBus.register("ACTION_ON_DATA_SET_CHANGED", this)
        val intentFilter = IntentFilter("ACTION_COLLECT_CHANGED")
        LocalBroadcastManager.getInstance(activity).registerReceiver(
            localReceiver,
            intentFilter
        )
        // The collect receiver is removed when the fragment's lifecycle heads to DESTROYED, which
        // is later than the view teardown in onDestroyView.
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(
                source: LifecycleOwner,
                event: Lifecycle.Event
            ) {
                if (event.targetState === Lifecycle.State.DESTROYED) {
                    LocalBroadcastManager.getInstance(activity).unregisterReceiver(
                        localReceiver
                    )
                }
            }
        })
    }

    /**
     * An offset of 0 places the row at the top of the viewport. It does nothing if the layout
     * manager is not a LinearLayoutManager.
     */
    private fun scrollToPosition(position: Int) {
        val layoutManager = recyclerView.layoutManager
        (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
    }

    /**
     * Requests every league of the country in one page (page 1, size Int.MAX_VALUE). A missing or
     * zero "level" becomes 1; for example, a row without "level" reads 0 and is sent as 1. The
     * callback holds the row and this fragment so it can update both.
     */
    private fun initLeagueNet(item: JSONObject) {
        val params = MainActivity.createCommonParams(
            activity,
            "getLeagueList"
        )
        var level = item.getIntValue("level")
        if (level == 0) level = 1
        params["countryId"] = item.getLongValue("id")
        params["level"] = level
        params["pageNo"] = 1
        params["pageSize"] = Int.MAX_VALUE
        HttpClient
            .postString()
            .url(ApiUrls.leagueApiUrl)
            .content(params.toJSONString())
            .build()
            .execute(LeagueListCallback(item, this))
    }
}
