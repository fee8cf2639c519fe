/*
 * Builds a basketball data screen that shows popular leagues and hot teams in one swipe-to-refresh
 * list. initNet sends two requests at once on the IO dispatcher. Each result is tagged with an
 * itemType and a collected flag and gets a label row at its front, and the two are joined for
 * LeagueAdapter. The adapter picks a layout from itemType and routes collect taps to
 * CollectManager, using category 4 for leagues and 6 for teams. The fragment listens for
 * "ACTION_COLLECT_CHANGED" local broadcasts and updates the flag and icon of the matching row in
 * place.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.app.alescore.BasketballLeagueInfoActivity
import com.app.alescore.BasketballTeamInfoActivity
import com.app.alescore.MainActivity
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.LayoutRefreshRecyclerBinding
import com.app.alescore.util.CollectManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.AppUtils
import unnamed.ApiUrls
import unnamed.HttpClient
import unnamed.SpHelper
import com.chad.library.adapter.base.util.MultiTypeDelegate

/**
 * Loads data on swipe and whenever onUserVisible runs, and keeps collect icons in step through a
 * local broadcast receiver.
 */
class FragmentDataBasketball : DataBindingFragment<LayoutRefreshRecyclerBinding>() {

    companion object {
        fun newInstance(): FragmentDataBasketball {
            return FragmentDataBasketball()
        }
    }

    /**
     * Assigned in onViewCreated; doCollect and initNet both read it, so they must not run before
     * the view is created.
     */
    private lateinit var adapter: LeagueAdapter

    override fun getLayoutResId(): Int {
        return R.layout.layout_refresh_recycler
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewCreated so the receiver stops getting collect
        // changes once the fragment is destroyed.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Reloads both lists each time this callback runs, so the collected flags are read again
        // from CollectManager.
        refreshNet()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dataBinding.refreshLayout.setColorSchemeColors(resources.getColor(R.color.colorAccent))
        // The spinner is stopped inside initNet, after both requests have finished.
        dataBinding.refreshLayout.setOnRefreshListener {
            initNet()
        }

        dataBinding.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        adapter = LeagueAdapter(activity)
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        // The empty layout is set here but switched off until initNet first completes, so it does
        // not show before any data has arrived.
        adapter.setEmptyView(R.layout.layout_empty)
        adapter.isUseEmpty(false)

        // The action string must match the one the sender uses exactly, or doCollect never runs.
        val intentFilter = IntentFilter("ACTION_COLLECT_CHANGED")
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, intentFilter)
    }

    /**
     * Created with the fragment and shared by registerReceiver and unregisterReceiver, so both
     * calls get the same instance.
     */
    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_COLLECT_CHANGED" -> {
                    doCollect(intent)
                }
            }
        }
    }

    /**
     * Handles only category 4 (leagues) and category 6 (teams); other types are ignored. For each
     * id in the "ids" array it finds the first row whose itemType and string id both match, then
     * stores the new collected value on it. For example, type 6 with ids ["12"] and collected 1
     * marks the TYPE_BK_TEAM row with id "12" as collected. If that row is on screen, its icon is
     * swapped at once. Rows off screen only get the data change and pick up the new icon the next
     * time convert binds them.
     */
    private fun doCollect(intent: Intent) {
        val type = intent.getIntExtra("type", -1)
        if (type == 4 || type == 6) {
            val collected = intent.getIntExtra("collected", -1)
            // When no array is parsed, the null check skips the whole update.
            val JSONArray = JSON.parseArray(intent.getStringExtra("ids"))
            if (JSONArray != null) {
                for (i in 0 until JSONArray.size) {
                    val id = JSONArray.getString(i)
                    val viewType = when (type) {
                        4 -> {
                            LeagueAdapter.TYPE_NBA_LEAGUE
                        }
                        6 -> {
                            LeagueAdapter.TYPE_BK_TEAM
                        }
                        else -> {
                            -1
                        }
                    }
                    // First list entry of the matching item type with this id
                    var item: JSONObject? = null
                    if (adapter.data.size > 0) {
                        for (entry in adapter.data) {
                            // Ids are compared as strings, so a numeric id from the server matches
                            // the same number sent in the broadcast.
                            if (entry.getIntValue("itemType") == viewType && entry.getString("id") == id) {
                                item = entry
                                break
                            }
                        }
                    }
                    if (item != null) {
                        item!!["collected"] = collected
                        // convert tags both the icon and the itemMain view with the row object. A
                        // visible row can therefore be found by its data.
                        val view = dataBinding.recyclerView.findViewWithTag<View>(item)
                        if (view != null) {
                            // If the tagged view found is the icon itself, findViewById returns
                            // it, because a view matches its own id.
                            val collectIv = view.findViewById<ImageView>(R.id.collectIv)
                            if (collectIv != null) {
                                if (collected == 1) {
                                    collectIv.setImageResource(R.mipmap.ic_collect_full)
                                } else {
                                    collectIv.setImageResource(R.mipmap.ic_collect)
                                }
                                // A failure in the scale animation is swallowed, so the icon
                                // change made above stays in place.
                                try {
                                    AppUtils.startScaleLoop(collectIv).start()
                                } catch (ignored: Exception) {
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Both requests run at the same time. Each returns its list with a label row at index 0, or
     * null when the body, "data" or the inner array is missing or any exception occurs. After both
     * awaits the joined list is label, leagues, label, teams. If both requests fail, the list is
     * empty and the empty view shows.
     */
    private fun initNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val getLeagueNet = async(Dispatchers.IO) {
                val params = MainActivity.createCommonParams(activity, "getBkLeagueList")
                params["level"] = 4
                params["pageNo"] = 1
                params["pageSize"] = 30
                try {
                    val s = HttpClient.create().url(ApiUrls.API_URL).content(params.toJSONString()).build().execute().body!!.string()
                    val json = JSON.parseObject(s)
                    if (json != null) {
                        val data = json.getJSONObject("data")
                        if (data != null) {
                            val list = data.getJSONArray("leagueList")
                            if (list != null) {
                                for (i in 0 until list.size) {
                                    val item = list.getJSONObject(i)
                                    var collected = 0
                                    // Category 4 here matches the one used by doCollect and
                                    // onCollectClick for leagues, so flags set here and updates
                                    // received later agree.
                                    if (CollectManager.instance.containsCollectId(4, item.getLongValue("id")))
                                        collected = 1
                                    item["collected"] = collected
                                    item["itemType"] = LeagueAdapter.TYPE_NBA_LEAGUE
                                }
                                val tab = JSONObject()
                                tab["itemType"] = LeagueAdapter.TYPE_LABEL
                                tab["name"] = getStringSafe(R.string.popular_leagues).uppercase()
                                // Inserted after the tagging loop, so the label row keeps its
                                // TYPE_LABEL and gets no collected flag.
                                list.add(0, tab)
                                return@async list
                            }
                        }
                    }
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                }
                return@async null
            }
            val getTeamNet = async(Dispatchers.IO) {
                val params = MainActivity.createCommonParams(activity, "getBkHotTeamList")
                try {
                    val s = HttpClient.create().url(ApiUrls.API_URL).content(params.toJSONString()).build().execute().body!!.string()
                    val json = JSON.parseObject(s)
                    if (json != null) {
                        val data = json.getJSONObject("data")
                        if (data != null) {
                            val list = data.getJSONArray("teamList")
                            if (list != null) {
                                for (i in 0 until list.size) {
                                    val item = list.getJSONObject(i)
                                    var collected = 0
                                    // Category 6 matches the team category in doCollect and
                                    // onCollectTeamClick.
                                    if (CollectManager.instance.containsCollectId(6, item.getLongValue("id")))
                                        collected = 1
                                    item["collected"] = collected
                                    item["itemType"] = LeagueAdapter.TYPE_BK_TEAM
                                }
                                val tab = JSONObject()
                                tab["itemType"] = LeagueAdapter.TYPE_LABEL
                                tab["name"] = getStringSafe(R.string.popular_team).uppercase()
                                list.add(0, tab)
                                return@async list
                            }
                        }
                    }
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                }
                return@async null
            }
            val dataLeague = getLeagueNet.await()
            val dataTeam = getTeamNet.await()
            // The empty view is switched on only after the first result, whatever its outcome.
            adapter.isUseEmpty(true)
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            val arr = JSONArray()
            if (dataLeague != null) arr.addAll(dataLeague)
            if (dataTeam != null) arr.addAll(dataTeam)
            // Replaces the whole list, so rows that were there before but are missing from the new
            // result are dropped.
            adapter.setNewData(arr.toJavaList(JSONObject::class.java))
        }
    }

    private fun refreshNet() {
        initNet()
    }

    /**
     * Leagues and teams share one row layout and differ only in their bind method and click
     * handlers. The bind and collect methods are open, so a subclass can change them.
     */
    open class LeagueAdapter(var activity: BaseActivity) : BaseQuickAdapter<JSONObject, BaseViewHolder>(null) {
        init {
            multiTypeDelegate = ItemTypeResolver()
            multiTypeDelegate.registerItemType(TYPE_NBA_LEAGUE, R.layout.item_country_league)
                    .registerItemType(TYPE_LABEL, R.layout.item_mian_data_bk_label)
                    .registerItemType(TYPE_BK_TEAM, R.layout.item_country_league)
        }

        companion object {
            const val TYPE_NBA_LEAGUE = 0
            const val TYPE_LABEL = 1
            const val TYPE_BK_TEAM = 2
        }

        class ItemTypeResolver : MultiTypeDelegate<JSONObject>() {
            override fun getItemType(item: JSONObject): Int {
                // getIntValue gives 0 for a missing key, so an untagged entry is shown as
                // TYPE_NBA_LEAGUE.
                return item.getIntValue("itemType")
            }
        }

        @SuppressLint("StringFormatMatches")
        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            // An unknown view type binds nothing and leaves the row as inflated.
            when (helper.itemViewType) {
                TYPE_NBA_LEAGUE ->
                    convertLeague(helper, item)
                TYPE_LABEL ->
                    helper.setText(R.id.textView, item.getString("name"))
                TYPE_BK_TEAM ->
                    convertTeam(helper, item)
            }
        }

        open fun convertLeague(helper: BaseViewHolder, item: JSONObject) {
            val logoIv = helper.getView<ImageView>(R.id.matchLogo)
            Glide.with(activity).load(item.getString("logo"))
                    .transform(CircleCrop())
                    .error(R.mipmap.bk_league_default)
                    .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                    .into(logoIv)
            // A false value hides the divider, using GONE rather than INVISIBLE.
            helper.setGone(R.id.line, false)
            val collectIv = helper.getView<ImageView>(R.id.collectIv)
            if (item.getIntValue("collected") == 1) {
                collectIv.setImageResource(R.mipmap.ic_collect_full)
            } else {
                collectIv.setImageResource(R.mipmap.ic_collect)
            }
            // The row object is stored as the tag. The shared click listeners read their data from
            // it, and doCollect uses it to find the row.
            collectIv.tag = item
            collectIv.setOnClickListener(collectClick)
            helper.setText(R.id.matchName, item.getString("name"))
            // A missing matchCount gives null, and the text view shows nothing for it.
            helper.setText(R.id.matchCount, item.getString("matchCount"))
            helper.getView<View>(R.id.itemMain).tag = item
            helper.getView<View>(R.id.itemMain).setOnClickListener(itemClick)
        }

        open fun convertTeam(helper: BaseViewHolder, item: JSONObject) {
            val logoIv = helper.getView<ImageView>(R.id.matchLogo)
            Glide.with(activity).load(item.getString("teamLogo"))
                    .transform(CircleCrop())
                    .error(R.mipmap.bk_team_default)
                    .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                    .into(logoIv)
            helper.setGone(R.id.line, false)
            val collectIv = helper.getView<ImageView>(R.id.collectIv)
            if (item.getIntValue("collected") == 1) {
                collectIv.setImageResource(R.mipmap.ic_collect_full)
            } else {
                collectIv.setImageResource(R.mipmap.ic_collect)
            }
            collectIv.tag = item
            collectIv.setOnClickListener(collectTeamClick)
            helper.setText(R.id.matchName, getTeamName(item))
            val matchIngCount = item.getIntValue("matchIngCount")
            val matchCount = item.getIntValue("matchCount")
            // For example, matchIngCount 2 and matchCount 10 show "2/10" with only "2" colored.
            // Counts of 0 and 10 show "10". When both are 0 the text is set to empty, which clears
            // any text left in a reused row.
            if (matchIngCount > 0) {
                val str = SpannableString("$matchIngCount/$matchCount")
                str.setSpan(ForegroundColorSpan(-0x1ffa00), 0, "$matchIngCount".length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                helper.setText(R.id.matchCount, str)
            } else if (matchCount > 0) {
                helper.setText(R.id.matchCount, "$matchCount")
            } else {
                helper.setText(R.id.matchCount, "")
            }
            helper.getView<View>(R.id.itemMain).tag = item
            helper.getView<View>(R.id.itemMain).setOnClickListener(itemTeamClick)
        }

        /**
         * A preference value of 1 selects the short name; any other value selects the full name.
         * The row and the team screen both call this, so they show the same name.
         */
        private fun getTeamName(item: JSONObject): String? {
            return if (SpHelper.getBKTeamNameType(MyApp.appContext) == 1) {
                item.getString("nameShort")
            } else {
                item.getString("name")
            }
        }

        /**
         * Each of these four listeners is created once per adapter and shared by every row; the
         * row's data comes from the clicked view's tag.
         */
        val itemClick = View.OnClickListener { v ->
            onItemClick(v)
        }

        val itemTeamClick = View.OnClickListener { v ->
            onItemTeamClick(v)
        }

        val collectClick = View.OnClickListener { v ->
            onCollectClick(v)
        }

        val collectTeamClick = View.OnClickListener { v ->
            onCollectTeamClick(v)
        }

        fun onItemClick(v: View) {
            val item = v.tag as JSONObject
            // Passes the league id, logo and name from the tagged row to the league screen.
            BasketballLeagueInfoActivity
                    .startActivity(activity, item.getLongValue("id"),
                            item.getString("logo"), item.getString("name"), 1)
        }

        fun onItemTeamClick(v: View) {
            val item = v.tag as JSONObject
            BasketballTeamInfoActivity
                    .startActivity(activity, item.getLongValue("id"),
                            item.getString("teamLogo"), getTeamName(item), null, null, 0)
        }

        /**
         * Toggles the league collect state from the stored flag. A value of 1 cancels it; anything
         * else, including a missing flag, collects it. This method leaves the item's flag as it
         * is. In this file the flag changes only in doCollect, when a matching broadcast arrives.
         */
        open fun onCollectClick(v: View) {
            val item = v.tag as JSONObject
            val collected = item.getIntValue("collected")
            val collectId = item.getLongValue("id")
            if (collected == 1) {
                CollectManager.instance.cancelCollect(activity, 4, JSONArray(listOf(collectId)))
            } else {
                CollectManager.instance.collect(activity, 4, JSONArray(listOf(collectId)))
            }
        }

        /**
         * Same toggle as onCollectClick, but for teams, using category 6.
         */
        open fun onCollectTeamClick(v: View) {
            val item = v.tag as JSONObject
            val collected = item.getIntValue("collected")
            val collectId = item.getLongValue("id")
            if (collected == 1) {
                CollectManager.instance.cancelCollect(activity, 6, JSONArray(listOf(collectId)))
            } else {
                CollectManager.instance.collect(activity, 6, JSONArray(listOf(collectId)))
            }
        }
    }
}
