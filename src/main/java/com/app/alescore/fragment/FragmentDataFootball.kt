/*
 * Shows a football data screen with three parts: a strip of recently viewed leagues, read from a
 * local greenDAO table and updated with server data; three rows of top country, team and player
 * logos; and a tab bar with one pager page per league area. The companion records visits:
 * openLeagueInfo starts the league screen, then a delayed save writes the history row, trims the
 * table and broadcasts ACTION_ON_LEAGUE_HISTORY_CHANGED, which reloads the strip. onUserVisible
 * starts all three loads. Each load runs on Dispatchers.IO and binds its result on the main
 * thread. simpleMode turns off the history and FIFA parts but keeps the tabs.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.app.alescore.BaseActivity
import com.app.alescore.FifaCountryActivity
import com.app.alescore.FifaPlayerActivity
import com.app.alescore.FifaTeamActivity
import com.app.alescore.FootballLeagueInfoActivity
import com.app.alescore.FootballPlayerInfoActivity
import com.app.alescore.FootballTeamInfoActivity
import com.app.alescore.LeagueHistoryActivity
import com.app.alescore.MainActivity
import com.app.alescore.app.MyApp
import com.app.alescore.bean.LeagueHistory
import com.app.alescore.databinding.FragmentMainDataFootballBinding
import com.app.alescore.greendao.LeagueHistoryDao
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import unnamed.MultiTypeDelegate
import com.dxvs.android.R
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpCall
import unnamed.HttpClient
import unnamed.SpHelper

@Suppress("SpellCheckingInspection")
class FragmentDataFootball : DataBindingFragment<FragmentMainDataFootballBinding>() {

    companion object {

        @JvmStatic
        fun newInstance(simpleMode: Boolean = false): FragmentDataFootball {
            val fragment = FragmentDataFootball()

            fragment.arguments = Bundle().apply {
                putBoolean("simpleMode", simpleMode)
            }

            return fragment
        }

        /**
         * These negative codes mark the two tabs that initAreaNet builds locally.
         * notifyDataSetChanged maps them to the Today and Hot pages.
         */
        const val AREA_CODE_TODAY = -1
        const val AREA_CODE_TOP = -2

        const val ACTION_ON_LEAGUE_HISTORY_CHANGED =
            "ACTION_ON_LEAGUE_HISTORY_CHANGED"
        const val ACTION_ON_FB_DATA_REFRESH = "ACTION_ON_FB_DATA_REFRESH"

        //最近查看联赛最大历史
        const val MAX_LEAGUE_HISTORY_SIZE = 20

        @JvmStatic
        fun openLeagueInfo(
            activity: BaseActivity,
            leagueId: Long,
            leagueLogo: String?,
            leagueName: String?,
            initTabType: Int = -1
        ) {
            // A tap within 500 ms of the previous one is dropped, so neither the screen nor the
            // history entry is opened twice.
            if (AppUtils.isRapidClickWithin(500L)) return

            FootballLeagueInfoActivity.startActivity(
                activity, leagueId,
                leagueLogo, leagueName, initTabType
            )

            // The visit is recorded after the league screen is started. The write itself happens
            // later, through the delayed post.
            recordLeagueHistory(
                activity,
                leagueId,
                leagueLogo,
                leagueName
            )
        }

        @JvmStatic
        fun openLeagueInfoAndRecord(activity: BaseActivity, leagueId: Long, leagueLogo: String?, leagueName: String?, initTabType: Int = -1) =
            openLeagueInfo(activity, leagueId, leagueLogo, leagueName, initTabType)

        @JvmStatic
        fun recordLeagueHistoryDelayed(activity: BaseActivity, leagueId: Long, leagueLogo: String?, leagueName: String?) =
            recordLeagueHistory(activity, leagueId, leagueLogo, leagueName)

        @JvmStatic
        fun recordLeagueHistory(
            activity: BaseActivity,
            leagueId: Long,
            leagueLogo: String?,
            leagueName: String?,
        ) {
            // postDelayed on the decor view runs the save on the main thread after 300 ms, so the
            // database write and the broadcast happen on the UI thread. Note that the name and
            // logo change places in the argument order here, because saveLeagueHistory takes the
            // name first.
            activity.window.decorView.postDelayed({
                saveLeagueHistory(
                    activity,
                    leagueId,
                    leagueName,
                    leagueLogo
                )
            }, 300)
        }

        /**
         * Updates or creates one football (type 0) history row for the current language and
         * league, then stamps it with the current time so it sorts first.
         */
        private fun saveLeagueHistory(
            activity: BaseActivity,
            leagueId: Long,
            leagueName: String?,
            leagueLogo: String?
        ) {
            val leagueHistoryDao = MyApp.instance.daoSession.leagueHistoryDao
            // Takes the newest existing row for this language, league and type. Reusing it lets
            // insertOrReplace overwrite that entry, so a revisited league does not get a second
            // entry. With no match, a new row is built with only its key fields set.
            val leagueHistory = leagueHistoryDao.queryBuilder().where(
                LeagueHistoryDao.Properties.Language.eq(SpHelper.getLanguage(activity)),
                LeagueHistoryDao.Properties.LeagueId.eq(leagueId),
                LeagueHistoryDao.Properties.Type.eq(0)
            ).orderDesc(LeagueHistoryDao.Properties.ViewTime).limit(1).unique()
                ?: LeagueHistory().also {
                    it.leagueId = leagueId
                    it.type = 0
                    it.language = SpHelper.getLanguage(activity)
                }

            leagueHistory.leagueName = leagueName
            leagueHistory.leagueLogo = leagueLogo
            // viewTime is the sort key. The strip orders by it descending, and trimming removes
            // the smallest value.
            leagueHistory.viewTime = System.currentTimeMillis()

            saveHistoryAndNotify(activity, leagueHistory)
        }

        private fun saveHistoryAndNotify(context: Context?, history: LeagueHistory) {
            val leagueHistoryDao = MyApp.instance.daoSession.leagueHistoryDao
            // Writes the row first, so the count that follows already includes it.
            leagueHistoryDao.insertOrReplace(history)

            // The count covers every type for this language, not just type 0.
            val size = leagueHistoryDao.queryBuilder().where(
                LeagueHistoryDao.Properties.Language.eq(history.language)
            ).count()

            //检测缓存是否超出最大值，超出需要删除最后面显示的
            if (size > MAX_LEAGUE_HISTORY_SIZE) {
                // Only the single oldest row is deleted. For example, if the count reaches 21
                // after an insert, the row with the smallest viewTime is removed and 20 are left.
                // If the count was already more than one over the limit, a single call does not
                // bring it back to 20.
                val queryBuilder = leagueHistoryDao.queryBuilder().where(
                    LeagueHistoryDao.Properties.Language.eq(history.language)
                ).orderAsc(LeagueHistoryDao.Properties.ViewTime).limit(1)
                queryBuilder.unique()?.let {
                    leagueHistoryDao.delete(it)
                }
            }

            // Any registered localReceiver gets this broadcast and reloads the strip.
            LocalBroadcastManager.getInstance(context!!)
                .sendBroadcast(Intent(ACTION_ON_LEAGUE_HISTORY_CHANGED))
        }
    }

    /**
     * Read in onCreate from the "simpleMode" argument. When true, the history and FIFA loads are
     * skipped and their click actions are switched off.
     */
    private var simpleMode = false
    /**
     * Set in onViewCreated. initHistoryNet fills it with the loaded list.
     */
    private var historyAdapter: LeagueHistoryAdapter? = null

    override fun getLayoutResId() = R.layout.fragment_main_data_football

    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Registered in onViewCreated and unregistered in onDestroyView.
            if (intent.action == ACTION_ON_LEAGUE_HISTORY_CHANGED)
                initHistoryNet()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before onViewCreated, because the view setup and every load check this flag.
        simpleMode = args.getBooleanValue("simpleMode")
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Pairs with the registration in onViewCreated, so a receiver from an old view does not
        // reload a view that has been destroyed.
        LocalBroadcastManager.getInstance(activity)
            .unregisterReceiver(localReceiver)
    }

    override fun onUserVisible() {
        super.onUserVisible()

        //历史纪录
        initHistoryNet()

        //世界杯相关数据
        initFifaNet()

        // Runs on every call. refreshNet itself skips the reload once the tabs are already built.
        refreshNet()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dataBinding.zjckView.setOnClickListener {
            if (!simpleMode) {
                LeagueHistoryActivity.startActivity(activity)
            }
        }

        // Handles clicks only for type 0 (football) rows. Other types do nothing here. The row
        // comes from the tag that convert sets on the logo.
        val adapter = LeagueHistoryAdapter(activity, { v ->
            val history = v.tag as LeagueHistory

            when (history.type) {
                0 -> {
                    openLeagueInfo(
                        activity, history.leagueId,
                        history.leagueLogo, history.leagueName
                    )
                }
            }
        })
        adapter.bindToRecyclerView(dataBinding.zjckRecyclerView)
        // Adds 5 dp before the first item and 10 dp after the last. A list with one item gets
        // both.
        dataBinding.zjckRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            val space = AppUtils.dpToPx(activity, 5f)

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                if (position == 0) {
                    outRect.left = space
                }
                // adapter.data.size is read at layout time, so the right gap follows whatever list
                // was last set by setNewData.
                if (position == adapter.data.size - 1) {
                    outRect.right = space * 2
                }
            }
        })
        historyAdapter = adapter

        // Registered here, not in onCreate, so its lifetime matches the view that initHistoryNet
        // updates.
        LocalBroadcastManager.getInstance(activity)
            .registerReceiver(localReceiver, IntentFilter(ACTION_ON_LEAGUE_HISTORY_CHANGED))

        dataBinding.historyView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The history block stays hidden until initHistoryNet loads at least one row.
        AppUtils.setFragmentVisibility(this, R.id.historyView, false)

        //世界杯相关数据
        dataBinding.fifaArea.visibility = View.VISIBLE
        dataBinding.fifaCountryCard.setOnClickListener {
            FifaCountryActivity.startActivity(activity)
        }
        dataBinding.fifaTeamCard.setOnClickListener {
            FifaTeamActivity.startActivity(activity)
        }
        dataBinding.fifaPlayerCard.setOnClickListener {
            FifaPlayerActivity.startActivity(activity)
        }

        // In simple mode the FIFA area, made visible above, is hidden again, and initFifaNet does
        // not load it.
        if (simpleMode) {
            dataBinding.zjckView.isClickable = false
            dataBinding.fifaArea.visibility = View.GONE
        }
    }

    /**
     * Loads up to MAX_LEAGUE_HISTORY_SIZE football rows for the current language, newest first,
     * and adds server details to them.
     */
    private fun initHistoryNet() {
        if (simpleMode) return

        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val data = async(Dispatchers.IO) {
                val historyList = MyApp.instance.daoSession.leagueHistoryDao.queryBuilder().where(
                    LeagueHistoryDao.Properties.Language.eq(SpHelper.getLanguage(activity)),
                    LeagueHistoryDao.Properties.Type.eq(0)
                ).orderDesc(LeagueHistoryDao.Properties.ViewTime)
                    .limit(MAX_LEAGUE_HISTORY_SIZE)
                    .list()

                // The server is called only when there are local rows. An empty list goes straight
                // to the adapter and hides the block.
                if (AppUtils.isNotEmptyCollection(historyList)) {
                    val leagueIds = JSONArray()
                    historyList.forEach {
                        leagueIds.add(it.leagueId)
                    }

                    // Sends every stored league id in one "getHotLeagueList" request, as a JSON
                    // array.
                    val params = MainActivity.createCommonParams(activity, "getHotLeagueList")
                    params["leagueIdList"] = leagueIds
                    try {
                        val response = HttpClient.postString().url(ApiUrls.API_URL)
                            .content(params.toJSONString()).build()
                            .execute().body
                        val jsonObj = JSON.parseObject(response?.string())
                        val jsonList = jsonObj.getJSONObject("data").getJSONArray("leagueList")
                        if (jsonList != null) {
                            // For each returned league, the matching history row by id gets the
                            // server's logo, name and match count. These changes are made only to
                            // the list in memory; nothing is written to the database here. Server
                            // leagues with no matching row are ignored.
                            for (i in 0 until jsonList.size) {
                                val json = jsonList.getJSONObject(i)
                                for (history in historyList) {
                                    if (history.leagueId == json.getLongValue("id")) {
                                        history.leagueLogo = json.getString("logo")
                                        history.leagueName = json.getString("name")
                                        history.leagueId = json.getLongValue("id")
                                        history.count = json.getIntValue("matchCount")
                                        history.type = 0
                                        break
                                    }
                                }
                            }
                        }
                    } catch (ignored: Exception) {
                    }
                }

                historyList
            }.await()

            // This runs on the main thread after await, so the adapter and views are touched only
            // there.
            historyAdapter!!.setNewData(data)
            // Scrolls back to the start, where the newest entry now sits.
            dataBinding.zjckRecyclerView.scrollToPosition(0)
            dataBinding.historyView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            AppUtils.setFragmentVisibility(
                this@FragmentDataFootball,
                R.id.historyView,
                AppUtils.isNotEmptyCollection(data)
            )
        }
    }

    /**
     * Fetches "getTeamTopRanking" and fills up to three logos each for countries, teams and
     * players.
     */
    private fun initFifaNet() {
        if (simpleMode) return

        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val data = async(Dispatchers.IO) {
                val params = MainActivity.createCommonParams(activity, "getTeamTopRanking")
                try {
                    val response = HttpClient.postString().url(ApiUrls.API_URL)
                        .content(params.toJSONString()).build()
                        .execute().body
                    // A failed request or parse gives null, and then nothing is bound.
                    JSON.parseObject(response?.string())
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }.await()?.getJSONObject("data")

            data?.let {
                it.getJSONArray("topCountryList")?.let { countries ->
                    if (countries.size > 0)
                        bindFifaCountry(countries.getJSONObject(0), dataBinding.countryLogo1)
                    if (countries.size > 1)
                        bindFifaCountry(countries.getJSONObject(1), dataBinding.countryLogo2)
                    if (countries.size > 2)
                        bindFifaCountry(countries.getJSONObject(2), dataBinding.countryLogo3)
                }

                it.getJSONArray("topTeamList")?.let { teams ->
                    if (teams.size > 0)
                        bindFifaTeam(teams.getJSONObject(0), dataBinding.teamLogo1)
                    if (teams.size > 1)
                        bindFifaTeam(teams.getJSONObject(1), dataBinding.teamLogo2)
                    if (teams.size > 2)
                        bindFifaTeam(teams.getJSONObject(2), dataBinding.teamLogo3)
                }

                it.getJSONArray("topPlayerList")?.let { players ->
                    if (players.size > 0)
                        bindFifaPlayer(players.getJSONObject(0), dataBinding.playerLogo1)
                    if (players.size > 1)
                        bindFifaPlayer(players.getJSONObject(1), dataBinding.playerLogo2)
                    if (players.size > 2)
                        bindFifaPlayer(players.getJSONObject(2), dataBinding.playerLogo3)
                }
            }
        }
    }

    /**
     * Binds a top country logo. Its click opens the team info screen for that entry's id.
     */
    private fun bindFifaCountry(data: JSONObject, view: ImageView) {
        // The click listener reads the JSON from the tag, not from the closure, so it always uses
        // the data bound last.
        view.tag = data
        view.setOnClickListener {
            val json = it.tag as JSONObject

            FootballTeamInfoActivity.startActivity(
                activity, json.getLongValue("id"),
                null, json.getString("name"), json.getString("logo"),
                json.getString("name"), 0
            )
        }

        // Loads with a circular crop. If loading fails, a placeholder is shown.
        Glide.with(this)
            .load(data.getString("logo"))
            .error(R.mipmap.fb_icon_country)
            .circleCrop()
            .into(view)
    }

    /**
     * Binds a top player logo. Its click opens the player info screen with that entry's id, logo
     * and name.
     */
    private fun bindFifaPlayer(data: JSONObject, view: ImageView) {
        view.tag = data
        view.setOnClickListener {
            val json = it.tag as JSONObject

            FootballPlayerInfoActivity.startActivity(
                activity, json.getLongValue("id"),
                json.getString("logo"), json.getString("name"),
                null, null, 0
            )
        }

        Glide.with(this)
            .load(data.getString("logo"))
            .error(R.mipmap.no_login_user_logo)
            .circleCrop()
            .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
            .into(view)
    }

    /**
     * Binds a top team logo in the same way, opening the team info screen.
     */
    private fun bindFifaTeam(data: JSONObject, view: ImageView) {
        view.tag = data
        view.setOnClickListener {
            val json = it.tag as JSONObject

            FootballTeamInfoActivity.startActivity(
                activity, json.getLongValue("id"),
                json.getString("logo"), json.getString("name"),
                null, null, 0
            )
        }

        Glide.with(this)
            .load(data.getString("logo"))
            .error(R.mipmap.fb_team_default)
            .circleCrop()
            .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
            .into(view)
    }

    private fun refreshNet() {
        // After a successful load the pager holds the two local tabs plus the server areas, so
        // more than 2 means it is already built. A null adapter, or one with only the two local
        // tabs after a failed load, triggers another fetch.
        val adapter = dataBinding.viewPager.adapter
        if (adapter != null && adapter.count > 2) {
            return
        }

        initAreaNet()
    }

    private fun initAreaNet() {
        // Shared between the IO block and the completion handler, so the handler can cancel the
        // request that is in flight.
        var call: HttpCall? = null

        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val deferred: Deferred<JSONObject?> = async(Dispatchers.IO) {
                val params = MainActivity.createCommonParams(activity, "getLeagueAreaList")
                call = HttpClient.postString().url(ApiUrls.API_URL)
                    .content(params.toJSONString()).build()
                try {
                    val response = call!!.execute().body
                    JSON.parseObject(response!!.string())
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            // Cancel the pending request when the coroutine is cancelled
            deferred.invokeOnCompletion {
                if (deferred.isCancelled) {
                    call?.cancel()
                }
            }

            val json = deferred.await()

            // Any failure gives an empty list. The two local tabs are still added, so the pager
            // always has at least two pages.
            val areaList = json?.getJSONObject("data")?.getJSONArray("areaList")
                ?.toJavaList(JSONObject::class.java) ?: ArrayList(2)

            // Inserting at 0 and then at 1 puts Today first and Top second. For example, server
            // areas [A, B] become [Today, Top, A, B], which has a count of 4.
            areaList.add(
                0, JSONObject().apply {
                    this["code"] = AREA_CODE_TODAY
                    this["name"] = getStringSafe(R.string.today_leagues)
                }
            )
            areaList.add(
                1, JSONObject().apply {
                    this["code"] = AREA_CODE_TOP
                    this["name"] = getStringSafe(R.string.top)
                }
            )

            notifyDataSetChanged(areaList)
        }
    }

    private fun notifyDataSetChanged(areaList: List<JSONObject>) {
        // Setting the limit to the page count keeps every area page alive when the user switches
        // tabs.
        dataBinding.viewPager.offscreenPageLimit = areaList.size
        // A new adapter replaces the old one on each rebuild, and each page is picked by its area
        // code.
        dataBinding.viewPager.adapter =
            object : FragmentPagerAdapter(childFragmentManager) {
                override fun getCount() = areaList.size
                override fun getItem(position: Int): Fragment {
                    val data = areaList[position]
                    // A missing code reads as 0 with getIntValue, which falls through to the
                    // generic area page.
                    val code = data.getIntValue("code")

                    return when (code) {
                        AREA_CODE_TOP -> {//热门
                            FragmentDataFootballHot.newInstance(position)
                        }
                        AREA_CODE_TODAY -> {//今日
                            FragmentDataFootballToday.newInstance(position)
                        }
                        1 -> {//全部
                            FragmentDataFootballAll.newInstance(position)
                        }
                        else -> {
                            // Any other area gets a generic page built from its JSON object and
                            // its position.
                            FragmentDataFootballPage.newInstance(data, position)
                        }
                    }
                }
            }
        // Tab views are rebuilt from the same list, so tab i lines up with pager page i.
        initTabLayout(areaList)

        dataBinding.xTabLayout.setupViewPager(object : ViewPager1Delegate(
            dataBinding.viewPager, dataBinding.xTabLayout
        ) {
            override fun onSetCurrentItem(
                oldIndex: Int,
                newIndex: Int,
                fromUser: Boolean,
                force: Boolean
            ) {
                // Tab selection jumps straight to the page without the smooth-scroll animation.
                viewPager.setCurrentItem(newIndex, false)
            }
        })
    }

    /**
     * Inflates one tab view per area, in list order, after clearing the old tabs.
     */
    private fun initTabLayout(areaList: List<JSONObject>) {
        dataBinding.xTabLayout.removeAllViews()

        areaList.forEachIndexed { index, json ->
            val view = LayoutInflater.from(activity).inflate(
                R.layout.item_tab_layout,
                dataBinding.xTabLayout, false
            )

            view.findViewById<TextView>(R.id.textView).apply {
                this.text = json.getString("name")
                // Widens the outer edges by 20 percent: the start padding of the first tab and the
                // end padding of the last. For example, a start padding of 20 px becomes 24 px.
                // Vertical padding is set to 0. With a single tab only the first branch runs.
                if (index == 0) {
                    this.setPadding((this.paddingStart * 1.2).toInt(), 0, this.paddingEnd, 0)
                } else if (index == areaList.lastIndex) {
                    this.setPadding(this.paddingStart, 0, (this.paddingEnd * 1.2).toInt(), 0)
                }
            }

            dataBinding.xTabLayout.addView(view)
        }
    }

    /**
     * Shows history rows in a strip, with the layout chosen by each row's type field. Item clicks
     * go to itemClick, and the add item's click goes to addClick.
     */
    open class LeagueHistoryAdapter(
        private val activity: BaseActivity,
        private val itemClick: View.OnClickListener,
        private val addClick: View.OnClickListener? = null
    ) : BaseQuickAdapter<LeagueHistory, BaseViewHolder>(null) {

        companion object {
            /**
             * The view type of the "add" entry. It uses its own layout and has only addClick.
             */
            const val TYPE_ADD = 10
        }

        init {
            setMultiTypeDelegate(object : MultiTypeDelegate<LeagueHistory>() {
                // The row's type is used as the view type, so only 0, 1 and TYPE_ADD have
                // registered layouts.
                override fun getItemType(entity: LeagueHistory): Int = entity.type
            })

            // Types 0 and 1 share one layout and differ only in the fallback logo picked in
            // convert.
            multiTypeDelegate.registerItemType(0, R.layout.item_league_history)
                .registerItemType(1, R.layout.item_league_history)
                .registerItemType(TYPE_ADD, R.layout.item_league_history_add)
        }

        public override fun convert(helper: BaseViewHolder, item: LeagueHistory) {
            when (helper.itemViewType) {
                0, 1 -> {
                    val logo = helper.getView<ImageView>(R.id.logo)

                    // Type 1 falls back to a basketball placeholder image; type 0 falls back to a
                    // football one.
                    if (helper.itemViewType == 1) {
                        Glide.with(activity)
                            .load(item.leagueLogo)
                            .error(R.mipmap.bk_league_default)
                            .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                            .into(logo)
                    } else {
                        Glide.with(activity)
                            .load(item.leagueLogo)
                            .error(R.mipmap.fb_league_default)
                            .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                            .into(logo)
                    }

                    val count = helper.getView<TextView>(R.id.count)
                    // A zero count is hidden with alpha 0, not GONE, so every item keeps the same
                    // layout size.
                    if (item.count > 0) {
                        count.alpha = 1f
                    } else {
                        count.alpha = 0f
                    }
                    helper.setText(R.id.count, item.count.toString())

                    // The click listener reads the row back from this tag, as the fragment's
                    // itemClick does.
                    logo.tag = item
                    logo.setOnClickListener(itemClick)
                }
                TYPE_ADD -> {
                    // addClick may be null. In that case the add logo's click listener is cleared.
                    helper.getView<ImageView>(R.id.logo).setOnClickListener(addClick)
                }
            }
        }
    }
}
