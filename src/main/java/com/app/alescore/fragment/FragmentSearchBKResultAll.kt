/*
 * Builds one mixed list of basketball search results and lets country rows expand into their
 * leagues. onEvent flattens the league, team and country arrays of an event into label rows, up to
 * five entries each, and a more row; MyAdapter binds each row by its "itemType". Tapping a country
 * toggles KEY_OPEN_FLAG. An open with no cached leagues calls initLeagueNet, and
 * LeagueListCallback stores the leagues in the row's "data", sets its "status" and inserts them
 * after the row if it is still open. Collect taps go to CollectManager, and ACTION_COLLECT_CHANGED
 * broadcasts come back through doCollect to update rows.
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.app.alescore.BasketballLeagueInfoActivity
import com.app.alescore.BasketballPlayerInfoActivity
import com.app.alescore.BasketballTeamInfoActivity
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
import java.util.Locale
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.EventBus
import unnamed.HttpClient
import unnamed.JsonCallback
import unnamed.MultiTypeDelegate

/**
 * Listens on EventBus for ACTION_ON_DATA_SET_CHANGED_BK from onViewCreated until onDestroyView. It
 * also holds a local receiver for collect changes, which is removed when the lifecycle heads to
 * DESTROYED.
 */
class FragmentSearchBKResultAll : LazyFragment(), EventBus.EventListener {

    /**
     * The item types are stored under "itemType" in each row's JSONObject. MyAdapter registers one
     * layout per value, so the value picks both the layout and the convert branch. TYPE_LEAGUE and
     * TYPE_ITEM_LEAGUE share a layout but are bound differently.
     */
    companion object {
        const val KEY_OPEN_FLAG = "open_all"
        const val TYPE_LEAGUE = 0
        const val TYPE_TEAM = 1
        const val TYPE_PLAYER = 2
        const val TYPE_COUNTRY = 3
        const val TYPE_ITEM_LABEL = 4
        const val TYPE_ITEM_LEAGUE = 5
        const val TYPE_LEAGUE_MORE = 6
        const val TYPE_TEAM_MORE = 7
        const val TYPE_PLAYER_MORE = 8
        const val TYPE_COUNTRY_MORE = 9

        /**
         * Puts the search text under "content" only when it is non-null, so a null argument leaves
         * the fragment with no arguments Bundle at all.
         */
        @JvmStatic
        fun newInstance(content: String?): FragmentSearchBKResultAll {
            val fragment = FragmentSearchBKResultAll()
            if (content != null) {
                val bundle = Bundle()
                bundle.putString("content", content)
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    private var content: String?=null
    /**
     * Maps the broadcast's collect type onto the item types it affects. League changes (4) touch
     * both top-level leagues and leagues expanded under a country, while team (6) and player (8)
     * changes touch one type each. The "ids" extra is parsed as a JSON array of ids, and
     * "collected" reads as 0 when missing.
     */
    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            when (intent.action) {
                "ACTION_COLLECT_CHANGED" -> {

                    val type = intent.getIntExtra("type", -1)
                    val collected = intent.getIntExtra("collected", 0)
                    val ids = JSON.parseArray(intent.getStringExtra("ids"))

                    // Collect types: 4 league, 6 team, 8 player
                    when (type) {
                        4 ->
                            doCollect(collected, ids, TYPE_LEAGUE, TYPE_ITEM_LEAGUE)
                        6 ->
                            doCollect(collected, ids, TYPE_TEAM)
                        8 ->
                            doCollect(collected, ids, TYPE_PLAYER)
                    }

                }

            }


        }
    }


    /**
     * Resolved on first use, so it must not be read before the view exists; onViewCreated is its
     * first caller.
     */
    private val recyclerView by lazy {
        findViewById<RecyclerView>(R.id.recyclerView)
    }

    private val refreshLayout by lazy {
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
    }

    /**
     * Assigned in onViewCreated. doCollect, onEvent and LeagueListCallback all read it, so none of
     * them may run before that assignment.
     */
    lateinit var adapter: MyAdapter


    // Updates the collect state and icon of listed items whose ids changed
    private fun doCollect(
        collected: Int,
        ids: JSONArray,
        vararg types: Int
    ) {

        // For every id the whole data list is scanned, so the cost is ids times rows, and an id
        // matching several rows of the allowed types updates all of them. Example: ids [10, 20]
        // with TYPE_LEAGUE and TYPE_ITEM_LEAGUE sets "collected" on top-level league 10 and on the
        // same league listed under an opened country.
        for (i in 0 until ids.size) {

            val id = ids.getLongValue(i)

            // An empty list has nothing to update, so the method ends before any lookups.
            if (adapter.data.size <= 0) return

            for (item in adapter.data) {

                if (!types.contains(
                        adapter.getItemType(item)
                    )
                ) continue

                if (item.getLongValue("id") == id) {

                    // The model is updated before the view, so rows that are off screen show the
                    // new state the next time convert binds them.
                    item["collected"] = collected

                    // Rows are found through the item that convert set as the view tag. A row that
                    // is not currently attached has no such view and is skipped; its icon follows
                    // from the updated field on the next bind.
                    val itemV =
                        recyclerView.findViewWithTag<View>(item)
                            ?: continue

                    val collectIv =
                        itemV.findViewById<ImageView>(R.id.collectIv)
                            ?: continue

                    if (collected == 1) {
                        collectIv.setImageResource(R.mipmap.ic_collect_full)
                    } else {
                        collectIv.setImageResource(R.mipmap.ic_collect)
                    }

                    // The pulse animation only decorates the change, so a failure to start it is
                    // ignored and the new state stands.
                    try {
                        AppUtils.startScaleLoop(collectIv).start()
                    } catch (e: Exception) {
                    }

                }

            }

        }

    }


    /**
     * Loads the leagues of one country row; item is that row's JSONObject. initLeagueNet sets its
     * "status" to 0 before sending, and this callback ends it at 1 after an error, 2 when the list
     * is empty, or 3 after leagues arrive.
     */
    class LeagueListCallback(
        val item: JSONObject,
        val fragment: FragmentSearchBKResultAll
    ) :
        JsonCallback<JSONObject>() {


        override fun onError(call: Call, e: java.lang.Exception, requestId: Int) {
            e.printStackTrace()
            showError(item)
        }

        /**
         * Clearing "data" means the next open of the country finds no children, and because status
         * is no longer 0, itemClick asks the server again.
         */
        fun showEmpty(item: JSONObject) {
            item["status"] = 2
            item["data"] = null
            fragment.adapter.notifyDataSetChanged()
        }

        /**
         * An error clears "data" just as the empty case does, so a later open retries the request.
         */
        fun showError(item: JSONObject) {
            item["status"] = 1
            item["data"] = null
            fragment.adapter.notifyDataSetChanged()
        }

        /**
         * The leagues stay cached in "data" even if the row was collapsed while the request ran.
         * In that case nothing is inserted, and the next open in itemClick shows the cached list
         * without a new request.
         */
        fun insertLeagues(item: JSONObject) {

            item["status"] = 3

            val openAll = item.getBooleanValue(KEY_OPEN_FLAG)
            if (openAll) {
                val data = item.getJSONArray("data")
                val children = data.toJavaList(JSONObject::class.java)


                val adapter = fragment.adapter
                // The row's current position is looked up because rows above it may have moved
                // since the request started. A row no longer in the list gets no children
                // inserted.
                val position = adapter.data.indexOf(item)
                if (position >= 0) {
                    adapter.data.addAll(position + 1, children)
                    adapter.notifyItemRangeInserted(position + 1, children.size)
                    // Scrolling with offset 0 brings the country row to the top, so its newly
                    // inserted leagues appear below it.
                    fragment.scrollToPosition(position)
                }

            }


        }

        /**
         * Only a "code" of "1" counts as success. A missing "data" object is treated as an error,
         * while a present but empty "leagueList" is the empty case.
         */
        override fun onResponse(response: JSONObject?, id: Int) {
            if (response == null || "1" != response.getString("code")) {
                showError(item)
                return
            }
            val data = response.getJSONObject("data")
            if (null != data) {
                val leagueList = data.getJSONArray("leagueList")
                if (AppUtils.isNotEmptyArray(leagueList)) {
                    item["data"] = leagueList
                    insertLeagues(item)
                } else {
                    showEmpty(item)
                }
            } else {
                showError(item)
            }
        }

        /**
         * Prepares each league before onResponse sees it. Each one is marked TYPE_ITEM_LEAGUE so
         * the adapter binds it as a nested league, and its "collected" flag is read from
         * CollectManager under collect type 4, the same type the league collect click and the
         * receiver use. A response without "data" or "leagueList" is returned unchanged.
         */
        override fun parseNetworkResponse(
            response: Response,
            id: Int
        ): JSONObject {
            val body = response.body
            val result =
                body!!.string()
            val responseJson = JSON.parseObject(result)
            val leagueList =
                responseJson.getJSONObject("data")?.getJSONArray("leagueList") ?: JSONArray()
            val size = leagueList.size
            for (i in 0 until size) {
                val matchJson = leagueList.getJSONObject(i)
                matchJson["itemType"] = TYPE_ITEM_LEAGUE
                val leagueId = matchJson.getLongValue("id")
                val collect =
                    CollectManager.containsCollectId(4, leagueId)
                matchJson["collected"] = if (collect) 1 else 0
            }
            return responseJson
        }
    }

    /**
     * Binds every row by the "itemType" of its JSONObject. countryClick comes from the fragment,
     * because expanding a country changes the fragment's list and may start a request. openKey
     * names the flag that decides the arrow rotation of country rows.
     */
    open class MyAdapter(
        val activity: BaseActivity,
        val countryClick: View.OnClickListener?,
        private val openKey: String = KEY_OPEN_FLAG
    ) : BaseQuickAdapter<JSONObject, BaseViewHolder>(null) {


        init {

            // The delegate forwards to getItemType, so the type lookup lives in one overridable
            // place.
            multiTypeDelegate = object : MultiTypeDelegate<JSONObject>() {
                override fun getItemType(t: JSONObject): Int {
                    return this@MyAdapter.getItemType(t)
                }
            }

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
         * Each collect listener reads the row from the view tag and toggles it through
         * CollectManager with its own collect type (4 league, 6 team, 8 player). None of them
         * changes the row here: "collected" and the icon change in doCollect when an
         * ACTION_COLLECT_CHANGED broadcast arrives.
         */
        private val collectLeagueClick = View.OnClickListener {
            val item = it.tag as JSONObject
            val collected = item.getIntValue("collected")
            val id = item.getLongValue("id")
            if (collected == 1) {
                CollectManager.cancelCollect(
                    activity, 4, JSONArray(
                        listOf(
                            id
                        )
                    )
                )
            } else {
                CollectManager.collect(
                    activity, 4, JSONArray(
                        listOf(
                            id
                        )
                    )
                )
            }
        }

        private val collectTeamClick = View.OnClickListener {
            val item = it.tag as JSONObject
            val collected = item.getIntValue("collected")
            val id = item.getLongValue("id")
            if (collected == 1) {
                CollectManager.cancelCollect(
                    activity, 6, JSONArray(
                        listOf(
                            id
                        )
                    )
                )
            } else {
                CollectManager.collect(
                    activity, 6, JSONArray(
                        listOf(
                            id
                        )
                    )
                )
            }
        }

        private val collectPlayerClick = View.OnClickListener {
            val item = it.tag as JSONObject
            val collected = item.getIntValue("collected")
            val id = item.getLongValue("id")
            if (collected == 1) {
                CollectManager.cancelCollect(
                    activity, 8, JSONArray(
                        listOf(
                            id
                        )
                    )
                )
            } else {
                CollectManager.collect(
                    activity, 8, JSONArray(
                        listOf(
                            id
                        )
                    )
                )
            }
        }

        /**
         * Opens the league page from the tagged row's id, logo and name with 1 as the last
         * argument. The team and player pages below pass 0 instead.
         */
        private val itemLeagueClick = View.OnClickListener {
            val item = it.tag as JSONObject
            BasketballLeagueInfoActivity.startActivity(
                activity,
                item.getLongValue("id"),
                item.getString("logo"),
                item.getString("name"),
                1
            )
        }

        private val itemTeamClick =
            View.OnClickListener {
                val item = it.tag as JSONObject
                BasketballTeamInfoActivity.startActivity(
                    activity,
                    item.getLongValue("id"),
                    item.getString("logo"),
                    item.getString("name"),
                    item.getString("countryLogo"),
                    item.getString("countryName"),
                    0
                )
            }

        private val itemPlayerClick =
            View.OnClickListener {
                val item = it.tag as JSONObject
                BasketballPlayerInfoActivity.startActivity(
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
         * Computed on every read. Area rows use this padding once and other country rows use it
         * twice.
         */
        private val space: Int get() = AppUtils.dpToPx(activity, 5.0f)


        /**
         * Area rows (areaData true) show the name uppercased at 14sp with one space of left
         * padding. Other countries show the name as given at 12sp with two spaces. The size label
         * is always cleared. The arrow sits at 0 degrees when open and 180 when closed, the same
         * angles itemClick animates to, so a rebind matches a finished animation.
         */
        private fun convertCountry(helper: BaseViewHolder, item: JSONObject) {

            val code = item.getIntValue("code")
            val logo = helper.getView<ImageView>(R.id.countryLogo)
            FragmentDataFootballPage.setAreaLogo(
                activity,
                logo,
                code,
                item.getString("logo")
            )


            val countryNameTv = helper.getView<TextView>(R.id.countryName)
            val areaData = item.getBooleanValue("areaData")
            if (areaData) {
                countryNameTv.textSize = 14.0f
                countryNameTv.setPadding(space, 0, 0, 0)
                countryNameTv.text =
                    item.getString("name").uppercase(Locale.ROOT)
            } else {
                countryNameTv.textSize = 12.0f
                countryNameTv.setPadding(space * 2, 0, 0, 0)
                countryNameTv.text = (item.getString("name"))
            }

            helper.setText(R.id.size, "")

            val openIv = helper.getView<ImageView>(R.id.open)
            openIv.rotation = (if (isOpen(item)) 0.0f else 180.0f)

            val countryView = helper.getView<View>(R.id.countryView)
            // The fragment's click handler reads the row from this tag, and the adapter position
            // is also stored under tag_001.
            countryView.tag = item
            countryView.setTag(R.id.tag_001, helper.adapterPosition)
            countryView.setOnClickListener(countryClick)
        }

        /**
         * Used by both TYPE_LEAGUE and TYPE_ITEM_LEAGUE rows. The icon always reflects the row's
         * "collected" field, which parseNetworkResponse and doCollect keep current. The row is set
         * as the tag on both collectIv and itemMain, and doCollect's findViewWithTag relies on
         * that.
         */
        private fun convertLeague(helper: BaseViewHolder, item: JSONObject) {
            val matchLogoIv = helper.getView<ImageView>(R.id.matchLogo)
            Glide.with(activity).load(item.getString("logo"))
                .error(R.mipmap.bk_league_default)
                .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                .into(matchLogoIv)

            val collectIv = helper.getView<ImageView>(R.id.collectIv)

            val collected = item.getIntValue("collected")
            if (collected == 1) {
                collectIv.setImageResource(R.mipmap.ic_collect_full)
            } else {
                collectIv.setImageResource(R.mipmap.ic_collect)
            }
            collectIv.tag = item
            collectIv.setOnClickListener(collectLeagueClick)

            helper.setText(R.id.matchName, item.getString("name"))
            helper.setText(R.id.matchCount, item.getString("matchCount"))
            helper.getView<View>(R.id.itemMain).tag = item
            helper.getView<View>(R.id.itemMain).setOnClickListener(itemLeagueClick)
        }

        private fun convertTeam(helper: BaseViewHolder, item: JSONObject) {
            val matchLogoIv = helper.getView<ImageView>(R.id.matchLogo)
            Glide.with(activity).load(item.getString("logo")).error(R.mipmap.bk_team_default)
                .transition(
                    DrawableTransitionOptions.with(MyApp.crossFadeFactory)
                )
                .into(matchLogoIv)
            val collectIv = helper.getView<ImageView>(R.id.collectIv)
            val collected =
                item.getIntValue("collected")
            if (collected == 1) {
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

        private fun convertPlayer(helper: BaseViewHolder, item: JSONObject) {
            val matchLogoIv = helper.getView<ImageView>(R.id.matchLogo)
            val teamLogoIv = helper.getView<ImageView>(R.id.teamLogo)

            Glide.with(activity).load(item.getString("logo")).error(R.mipmap.no_login_user_logo)
                .transition(
                    DrawableTransitionOptions.with(MyApp.crossFadeFactory)
                )
                .into(matchLogoIv)
            // A player without a team logo gets resource 0, which clears any logo left in a
            // recycled row instead of showing a stale one.
            if (AppUtils.isNotEmptyString(item.getString("teamLogo"))) {
                Glide.with(activity).load(item.getString("teamLogo"))
                    .error(R.mipmap.bk_team_default)
                    .transition(
                        DrawableTransitionOptions.with(MyApp.crossFadeFactory)
                    )
                    .into(teamLogoIv)
            } else {
                teamLogoIv.setImageResource(0)
            }

            val collectIv = helper.getView<ImageView>(R.id.collectIv)
            val collected =
                item.getIntValue("collected")
            if (collected == 1) {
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

        private val playerMoreClick =
            View.OnClickListener {
            }

        private val teamMoreClick = View.OnClickListener {
            FragmentSearchBKResult.scrollTo(activity, 2)
        }

        private val leagueMoreClick = View.OnClickListener {
            FragmentSearchBKResult.scrollTo(activity, 1)
        }

        private val countryMoreClick = View.OnClickListener {
            FragmentSearchBKResult.scrollTo(activity, 3)
        }

        /**
         * Reads the flag named by openKey. A missing flag reads as false, so a new country row
         * starts closed.
         */
        private fun isOpen(item: JSONObject): Boolean = item.getBooleanValue(openKey)

        /**
         * A row without "itemType" reads as 0, which is TYPE_LEAGUE.
         */
        fun getItemType(item: JSONObject): Int = item.getIntValue("itemType")

        public override fun convert(helper: BaseViewHolder, item: JSONObject) {
            when (helper.itemViewType) {
                TYPE_LEAGUE -> convertLeague(helper, item)
                TYPE_TEAM -> convertTeam(helper, item)
                TYPE_PLAYER -> convertPlayer(helper, item)
                TYPE_COUNTRY -> convertCountry(helper, item)
                TYPE_ITEM_LABEL -> {
                    helper.setText(R.id.textView, item.getString("name")?.uppercase(Locale.ROOT))
                }
                // Reuses the league binding, then hides matchCount and nextIv and swaps the
                // itemMain background. Because this is its own view type, those changes never
                // carry over to TYPE_LEAGUE holders.
                TYPE_ITEM_LEAGUE -> {
                    convertLeague(helper, item)
                    helper.setGone(R.id.matchCount, false)
                    helper.setGone(R.id.nextIv, false)
                    helper.setBackgroundRes(R.id.itemMain, R.drawable.selector_click_bg_f5f5f5)
                }
                // More rows only attach a listener. Leagues, teams and countries call
                // FragmentSearchBKResult.scrollTo with 1, 2 and 3.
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
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        content = args.getString("content")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_refresh_recycler, container, false)
    }


    /**
     * Rebuilds the whole list from the event value. Sections are added in the order leagues ("2"),
     * teams ("3"), countries ("1"), each only when its array is non-empty, as a label row, at most
     * five entries and a more row. Example: 8 leagues, no teams and 2 countries give 7 + 0 + 4 =
     * 11 rows. The incoming objects get "itemType" set in place, and a null value yields an empty
     * list.
     */
    @MainThread
    override fun onEvent(action: String, value: Any?) {

        val dataArray = ArrayList<JSONObject>()

        val data = value as JSONObject?
        if (null != data) {

            val leagueData = data.getJSONArray("2")
            if (null != leagueData && leagueData.size > 0) {
                val labelJson = JSONObject()
                labelJson["itemType"] = TYPE_ITEM_LABEL
                labelJson["name"] = getStringSafe(R.string.league)
                dataArray.add(labelJson)
                val max = 5.coerceAtMost(leagueData.size)
                for (i in 0 until max) {
                    val item = leagueData.getJSONObject(i)
                    item["itemType"] = TYPE_LEAGUE
                    dataArray.add(item)
                }

                val moreJson = JSONObject()
                moreJson["itemType"] =
                    TYPE_LEAGUE_MORE
                dataArray.add(moreJson)
            }

            val teamData = data.getJSONArray("3")
            if (null != teamData && teamData.size > 0) {
                val labelJson = JSONObject()
                labelJson["itemType"] = TYPE_ITEM_LABEL
                labelJson["name"] = getStringSafe(R.string.team)
                dataArray.add(labelJson)

                val max = 5.coerceAtMost(teamData.size)
                for (i in 0 until max) {
                    val item = teamData.getJSONObject(i)
                    item["itemType"] = TYPE_TEAM
                    dataArray.add(item)
                }

                val moreJson = JSONObject()
                moreJson["itemType"] =
                    TYPE_TEAM_MORE
                dataArray.add(moreJson)
            }


            val countryData = data.getJSONArray("1")
            if (null != countryData && countryData.size > 0) {
                val labelJson = JSONObject()
                labelJson["itemType"] = TYPE_ITEM_LABEL
                labelJson["name"] =
                    getStringSafe(R.string.country)
                dataArray.add(labelJson)

                val max = 5.coerceAtMost(countryData.size)
                for (i in 0 until max) {
                    val item = countryData.getJSONObject(i)
                    item["itemType"] =
                        TYPE_COUNTRY
                    dataArray.add(item)
                }

                val moreJson = JSONObject()
                moreJson["itemType"] =
                    TYPE_COUNTRY_MORE
                dataArray.add(moreJson)
            }


        }

        // The empty view was held back in onViewCreated. It is allowed from the first delivered
        // result on, so an empty result shows it.
        adapter.isUseEmpty(true)
        adapter.setNewData(dataArray)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull to refresh is turned off, because the list only changes through onEvent and country
        // expansion.
        refreshLayout?.isEnabled = false

        recyclerView.layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

        // Expands or collapses the leagues of a country
        val itemClick =
            View.OnClickListener {
                // Handles taps on country rows and ignores rapid repeats. Collapsing removes the
                // children that follow the row. Opening inserts cached children; when there are
                // none and the status is not 0, it sets status 0 and calls initLeagueNet. A status
                // of 0 blocks a second request while one is pending. A missing status reads as
                // null, which is not 0, so the first open always sends a request.
                if (AppUtils.isRapidClick()) return@OnClickListener

                val item = it.tag as JSONObject
                val children = item.getJSONArray("data")
                    ?.toJavaList(JSONObject::class.java)
                val openAll = item.getBooleanValue(KEY_OPEN_FLAG)
                if (openAll) {
                    item[KEY_OPEN_FLAG] = false
                    val openIv = it.findViewById<ImageView>(R.id.open)
                    try {
                        AppUtils.animateRotation(openIv, 180.0f, 200, null)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (AppUtils.isNotEmptyCollection(children)) {
                        // Removal relies on the children still sitting in one run after the
                        // country row, as they were inserted, so the removed range starts at the
                        // first child's position.
                        val position = adapter.data.indexOf(children!![0])
                        adapter.data.removeAll(children)
                        adapter.notifyItemRangeRemoved(position, children.size)
                    }

                } else {
                    item[KEY_OPEN_FLAG] = true
                    val openIv = it.findViewById<ImageView>(R.id.open)
                    try {
                        AppUtils.animateRotation(openIv, 0.0f, 200, null)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val position = adapter.data.indexOf(item)
                    if (AppUtils.isNotEmptyCollection(children)) {
                        adapter.data.addAll(position + 1, children!!)
                        adapter.notifyItemRangeInserted(position + 1, children.size)
                        scrollToPosition(position)
                    } else if (item.getInteger("status") != 0) {
                        item["status"] = 0
                        initLeagueNet(item)
                    }
                }
            }

        adapter = MyAdapter(activity, itemClick)
        adapter.bindToRecyclerView(recyclerView)
        adapter.setEmptyView(R.layout.layout_empty)
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        // The load-more callback ends loading at once, because the whole result arrives through
        // onEvent and there is no further page.
        adapter.setOnLoadMoreListener(
            {
                adapter.loadMoreEnd()
            },
            recyclerView
        )

        // Registered only after adapter is assigned, since onEvent and the receiver both use it.
        EventBus.register("ACTION_ON_DATA_SET_CHANGED_BK", this)

        val intentFilter = IntentFilter("ACTION_COLLECT_CHANGED")
        LocalBroadcastManager.getInstance(activity)
            .registerReceiver(localReceiver, intentFilter)

        // The receiver is removed when the lifecycle moves toward DESTROYED, while the EventBus
        // listener is removed earlier, together with the view.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event.targetState == Lifecycle.State.DESTROYED) {
                LocalBroadcastManager.getInstance(activity)
                    .unregisterReceiver(localReceiver)
            }
        })

    }

    override fun onDestroyView() {
        EventBus.unregister("ACTION_ON_DATA_SET_CHANGED_BK", this)
        super.onDestroyView()
    }

    /**
     * Offset 0 places the row at the top edge. With any other layout manager the call does
     * nothing.
     */
    private fun scrollToPosition(position: Int) {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            layoutManager.scrollToPositionWithOffset(position, 0)
        }

    }

    /**
     * Requests all leagues of the country row in one page: a level of 0 or a missing level becomes
     * 1, pageNo is 1 and pageSize is Int.MAX_VALUE. Example: a row with id 42 and no level sends
     * countryId 42 and level 1. LeagueListCallback then handles the result against the same row
     * object.
     */
    private fun initLeagueNet(item: JSONObject) {

        val levelN = item.getIntValue("level")
        val level =
            if (levelN == 0) 1 else levelN
        val requestBody =
            MainActivity.createCommonParams(activity, "getBkLeagueList")
                .apply {
                    put("countryId", item.getLongValue("id"))
                    put("level", level)
                    put("pageNo", 1)
                    put("pageSize", Int.MAX_VALUE)
                }
        HttpClient.getInstance()
            .url(ApiUrls.bkLeagueList)
            .body(requestBody.toJSONString())
            .build().enqueue(LeagueListCallback(item, this))
    }


}
