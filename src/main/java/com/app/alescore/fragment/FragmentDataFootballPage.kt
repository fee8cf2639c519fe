/*
 * Shows the countries of one football area as expandable rows, each opening into its leagues, with
 * a collect icon on every league row. The area and the page position come from the arguments built
 * by newInstance. The first visible moment and every pull-to-refresh load the whole country list
 * in one request, and a row for the area itself is put first. Opening a row loads its leagues once
 * through initLeagueNet, caches them in the row's "data" field and inserts them after it, and
 * closing removes them again. Collect changes and refresh requests arrive as local broadcasts,
 * which localReceiver handles while the view exists.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.app.alescore.MainActivity
import com.app.alescore.databinding.LayoutRefreshRecyclerBinding
import com.app.alescore.util.CollectManager
import com.app.alescore.widget.MyLoadMoreView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient
import unnamed.MultiTypeDelegate

class FragmentDataFootballPage : DataBindingFragment<LayoutRefreshRecyclerBinding>() {
    /**
     * Area parsed from the arguments. Its "code" keys both request types, and its name, code and
     * leagueCount fill the prepended area row. While it is null, initNet shows the empty view
     * instead of requesting.
     */
    private var area: JSONObject? = null

    /**
     * Index this page was created with. Only ACTION_ON_FB_DATA_REFRESH broadcasts carrying the
     * same "position" extra reload this page, so sibling pages ignore requests meant for each
     * other.
     */
    private var position: Int = -1

    /**
     * Page number of the last successful country load; it is set only after that page's rows have
     * been applied.
     */
    private var currentPage: Int = 0

    /**
     * Listens on LocalBroadcastManager for the two actions registered in onViewCreated. Both
     * branches use the adapter, so the receiver must not be registered before the adapter is
     * assigned.
     */
    private val localReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_COLLECT_CHANGED" -> {
                    doCollect(intent)
                }
                "ACTION_ON_FB_DATA_REFRESH" -> {
                    if (intent.getIntExtra("position", -1) == position) {
                        onFirstUserVisible()
                    }
                }
            }
        }

    }

    /**
     * Applies a collect broadcast to league rows. Only type 3 is handled; "collected" holds the
     * new state and "ids" a JSON array whose items are compared as strings. For example, collected
     * 1 with ids ["42"] marks every cached league 42 and the first listed row 42 as collected,
     * then swaps that row's visible icon to the full one with a scale animation.
     */
    private fun doCollect(intent: Intent) {
        val type = intent.getIntExtra("type", -1)
        val collect = intent.getIntExtra("collected", -1)
        val array = JSON.parseArray(intent.getStringExtra("ids"))
        if (type == 3) {
            if (array != null) {
                for (i in 0 until array.size) {
                    val s = array.getString(i)
                    // Leagues cached under collapsed rows get the new state too.
                    adapter.data.forEach { row ->
                        row.getJSONArray("data")?.forEach { l ->
                            if (l is JSONObject && l.getString("id") == s) l["collected"] = collect
                        }
                    }
                    // Only the first listed row with this id is updated.
                    val match = adapter.data.firstOrNull {
                        it.getString("id") == s
                    }
                    if (match != null) {
                        match["collected"] = collect
                        // Rows are bound with the item JSONObject as the tag of itemMain and
                        // collectIv, so a search of each visible child by the matched object finds
                        // its views. Rows off screen are skipped and pick up the new state from
                        // their data when they are bound next.
                        val recyclerView = dataBinding.recyclerView
                        for (k in 0 until recyclerView.childCount) {
                            recyclerView.getChildAt(k)?.run {
                                this.findViewWithTag<View>(match)?.run {
                                    val collectIv: ImageView? = this.findViewById(R.id.collectIv)
                                    if (collectIv != null) {
                                        if (collect == 1) {
                                            collectIv.setImageResource(R.mipmap.ic_collect_full)
                                        } else {
                                            collectIv.setImageResource(R.mipmap.ic_collect)
                                        }
                                        // A failed animation is ignored, so the icon change still
                                        // stands.
                                        try {
                                            AppUtils.startScaleLoop(collectIv).start()
                                        } catch (e: Exception) {

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // When the broadcast names no ids, nothing can be matched row by row, so the list is
            // fetched again from page 1.
            if (array == null || array.isEmpty()) {
                onFirstUserVisible()
            }
        }
    }

    /**
     * Fetches every league of one country or area row on IO, then on the main thread records the
     * outcome in the row. It sets "status" 3 with the list in "data", 2 when there are no leagues,
     * or 1 when the request, the parsing or the response code fails. Leagues are inserted under
     * the row only if it is still open when the answer arrives; otherwise they stay cached for the
     * next open. Each league gets "collected" 1 or 0 from CollectManager's type 3 ids before it is
     * shown.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun initLeagueNet(country: JSONObject) {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val result = async(Dispatchers.IO) {
                val params = MainActivity.createCommonParams(activity, "getLeagueList")
                // A missing level reads as 0 and is treated as 1, so a plain country row with
                // level 0 is queried by countryId with level 1.
                var level = country.getIntValue("level")
                if(level == 0){
                    level = 1
                }
                // Area rows (level 2) are queried by area code, country rows by their id
                if (level == 2) {
                    params["areaCode"] = area?.getIntValue("code")
                } else {
                    params["countryId"] = country.getLongValue("id")
                }
                params["level"] = level
                params["pageNo"] = 1
                // One page with the largest possible size, so every league comes back in a single
                // response.
                params["pageSize"] = Int.MAX_VALUE
                try {
                    val httpCall =
                        HttpClient.postString().url(ApiUrls.COMMON_API).content(params.toJSONString()).build().execute()
                    return@async JSON.parseObject(
                        httpCall.body?.string()
                    ).also {
                        // Any exception here, including a response without data or leagueList, is
                        // caught below and leaves the result null.
                        it.getJSONObject("data")
                            .getJSONArray("leagueList")
                            .forEach { l ->
                                (l as JSONObject)["collected"] =
                                    if (CollectManager
                                            .containsCollectId(3, l.getLongValue("id"))
                                    ) 1 else 0
                            }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                null
            }.await()
            // Only code "1" counts as success; anything else falls through to status 1.
            if (result != null && "1" == result.getString("code")) {
                val data = result.getJSONObject("data")
                if (data != null) {
                    val list = data.getJSONArray("leagueList")
                    if (AppUtils.isNotEmptyArray(list)) {
                        country["data"] = list
                        country["status"] = 3
                        if (country.getBooleanValue("open")) {
                            val list2 =
                                country.getJSONArray("data").toJavaList(JSONObject::class.java)
                            // A refresh may have replaced the row while it was loading. A negative
                            // index means it is no longer listed, so nothing is inserted.
                            val index = adapter.data.indexOf(country)
                            if (index >= 0) {
                                adapter.data.addAll(index + 1, list2)
                                adapter.notifyItemRangeInserted(index + 1, list2.size)
                                scrollToPosition(index)
                            }
                        }
                    } else {
                        country["status"] = 2
                        country["data"] = null
                        // Full rebind so the row is drawn with its new status.
                        adapter.notifyDataSetChanged()
                    }
                    return@launch
                }
            }
            // Reached on a network or parse failure, on a code other than "1", or on a response
            // without data.
            country["status"] = 1
            country["data"] = null
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Loads the area's country list and replaces or extends the adapter data. Page 1 marks every
     * country with "isCountry", so the type resolver binds it as a country row, and puts the area
     * row first. A later page appends its rows, or ends load-more when none come back, and a
     * failed later page reports a load-more failure. A failed first page leaves the current rows
     * in place and only stops the refresh indicator.
     */
    private fun initNet(pageNo: Int) {
        if (area == null) {
            // Clearing the data with the empty view enabled shows the empty layout.
            adapter.isUseEmpty(true)
            adapter.setNewData(null)
            return
        }
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val result = async(Dispatchers.IO) {
                val params = MainActivity.createCommonParams(activity, "getCountryList")
                params["areaCode"] = area?.getString("code")
                params["pageNo"] = pageNo
                params["pageSize"] = Int.MAX_VALUE
                try {
                    val httpCall =
                        HttpClient.postString().url(ApiUrls.COMMON_API).content(params.toJSONString()).build().execute()
                    return@async JSON.parseObject(
                        httpCall.body?.string()
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return@async null
            }.await()
            // The refresh indicator is stopped and the empty view allowed on both success and
            // failure.
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            adapter.isUseEmpty(true)
            if (result != null) {
                // The response code is not checked here. A result without countryList yields an
                // empty list, so page 1 then shows only the area row.
                val countryList = ArrayList<JSONObject>()
                result.getJSONObject("data")?.run {
                    this.getJSONArray("countryList")?.run {
                        countryList.addAll(this.toJavaList(JSONObject::class.java))
                    }
                }
                if (pageNo == 1) {
                    countryList.forEach {
                        it["isCountry"] = true
                    }
                    // Prepend a row for the area itself
                    area?.let { areaObj ->
                        countryList.add(0, JSONObject().run {
                            // Level 2 makes initLeagueNet query this row by area code instead of
                            // by country id.
                            this["level"] = 2
                            this["name"] = areaObj.getString("name")
                            this["code"] = areaObj.getIntValue("code")
                            this["leagueCount"] = areaObj.getLongValue("leagueCount")
                            this["isCountry"] = true
                            this["areaData"] = true
                            this
                        })
                    }
                    adapter.setNewData(countryList)
                    currentPage = pageNo
                } else if (AppUtils.isNotEmptyCollection(countryList)) {
                    adapter.addData(countryList)
                    currentPage = pageNo
                    adapter.loadMoreComplete()
                } else {
                    adapter.loadMoreEnd()
                }
            } else if (pageNo > 1) {
                adapter.loadMoreFail()
            }
        }
    }

    /**
     * Created in onViewCreated. The receiver and the network callbacks read it, so they must run
     * after that point.
     */
    lateinit var adapter: MyAdapter

    /**
     * Puts the row at index at the very top of the list with no offset. It does nothing unless the
     * layout manager is a LinearLayoutManager.
     */
    internal fun scrollToPosition(index: Int) {
        dataBinding.recyclerView.layoutManager?.run {
            if (this is LinearLayoutManager) {
                this.scrollToPositionWithOffset(index, 0)
            }
        }
    }

    override fun getLayoutResId() = R.layout.layout_refresh_recycler

    /**
     * Reads the area JSON and page position stored by newInstance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        args.run {
            area = JSON.parseObject(this.getString("area"))
            position = this.getIntValue("position")
        }
    }

    /**
     * Also called from the receiver, to reload page 1 after a matching refresh broadcast or a
     * collect broadcast with no ids.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initNet(1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.refreshLayout.setColorSchemeColors(resources.getColor(R.color.colorAccent))
        dataBinding.refreshLayout.setOnRefreshListener { initNet(1) }
        dataBinding.recyclerView.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        adapter = MyAdapter(activity!!)
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        adapter.setEmptyView(R.layout.layout_empty)
        // The empty view stays off until the first load finishes, so no empty message shows while
        // the first request runs.
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        // Every page is loaded in one request, so any load-more request is ended at once.
        adapter.setOnLoadMoreListener(
            { adapter.loadMoreEnd() },
            dataBinding.recyclerView
        )
        // Adds a 10dp gap above the first row only.
        dataBinding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            val space: Int = AppUtils.dpToPx(activity, 10f)
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.run {
                    if (parent.getChildAdapterPosition(view) == 0) {
                        this.top = space
                    }
                }
            }
        })
        val intentFilter = IntentFilter("ACTION_COLLECT_CHANGED")
        intentFilter.addAction("ACTION_ON_FB_DATA_REFRESH")
        LocalBroadcastManager.getInstance(activity!!)
            .registerReceiver(localReceiver, intentFilter)
        // The receiver is unregistered when the fragment's view lifecycle reaches DESTROYED.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver{_, event ->
            if(event.targetState == Lifecycle.State.DESTROYED){
                LocalBroadcastManager.getInstance(activity!!)
                    .unregisterReceiver(localReceiver)
            }
        })
    }

    /**
     * Adapter for this page: league rows hide the match count and the next arrow, and country rows
     * expand and collapse their leagues.
     */
    inner class MyAdapter(activity: BaseActivity) :
        CountryAndLeagueAdapter(activity) {

        override fun convertItem(helper: BaseViewHolder, item: JSONObject) {
            super.convertItem(helper, item)
            helper.setGone(R.id.matchCount, false)
            helper.setGone(R.id.nextIv, false)
            helper.setBackgroundRes(
                R.id.itemMain,
                R.drawable.selector_click_bg_f5f5f5
            )
        }

        /**
         * Toggles a country row. Closing rotates the arrow to 180° and removes the cached leagues
         * starting at the index of the first one, which relies on them sitting in one block after
         * the row. Opening rotates it to 0° and either reinserts the cached leagues after the row
         * or, when none are cached, sets status 0 and fetches them. In that case initLeagueNet
         * inserts them itself once it returns.
         */
        override fun onCountryClick(v: View) {
            if (AppUtils.isRapidClick()) {
                return
            }
            val country = v.tag as JSONObject
            val leagueList = country.getJSONArray("data")?.toJavaList(JSONObject::class.java)
            if (country.getBooleanValue("open")) {
                country["open"] = false
                val imageView = v.findViewById<ImageView>(R.id.open)
                try {
                    AppUtils.animateRotation(imageView, 180f, 200, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (AppUtils.isNotEmptyCollection(leagueList)) {
                    val index = data.indexOf(leagueList!![0])
                    data.removeAll(leagueList)
                    notifyItemRangeRemoved(index, leagueList.size)
                }
            } else {
                country["open"] = true
                val imageView = v.findViewById<ImageView>(R.id.open)
                try {
                    AppUtils.animateRotation(imageView, 0f, 200, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val index = data.indexOf(country)
                if (AppUtils.isNotEmptyCollection(leagueList)) {
                    data.addAll(index + 1, leagueList!!)
                    notifyItemRangeInserted(index + 1, leagueList.size)
                    scrollToPosition(index)
                } else {
                    country["status"] = 0
                    initLeagueNet(country)
                }
            }
        }
    }

    /**
     * Base adapter for mixed country and league rows held as JSONObject items. The view type comes
     * from the "isCountry" flag, and the click handlers find their row through the view tag set at
     * bind time.
     */
    open class CountryAndLeagueAdapter(var activity: BaseActivity) :
        BaseQuickAdapter<JSONObject, BaseViewHolder>(null) {
        open fun onCountryClick(v: View) {}

        /**
         * Opens the league's info screen with the id, logo and name of the row tagged on the
         * clicked view.
         */
        fun onItemClick(v: View) {
            val item = v.tag as JSONObject
            FragmentDataFootball.openLeagueInfoAndRecord(
                activity,
                item.getLongValue("id"),
                item.getString("logo"),
                item.getString("name")
            )
        }

        /**
         * Collects or uncollects the tagged league under type 3, depending on its current
         * "collected" value. The row and icon are not changed here; only doCollect changes them,
         * when ACTION_COLLECT_CHANGED arrives.
         */
        fun onCollectClick(v: View) {
            val data = v.tag as JSONObject
            val collected = data.getIntValue("collected")
            val id = data.getLongValue("id")
            val longs = JSONArray()
            longs.add(id)
            if (collected == 1) {
                CollectManager.cancelCollect(activity, 3, longs)
            } else {
                CollectManager.collect(activity, 3, longs)
            }
        }

        /**
         * Rows with isCountry true get type 1 (the country layout), and all others type 0 (the
         * league layout).
         */
        class CountryLeagueTypeResolver :
            MultiTypeDelegate<JSONObject>() {
            override fun getItemType(jsonObject: JSONObject): Int {
                return if (jsonObject.getBooleanValue("isCountry")) 1 else 0
            }
        }

        /**
         * Each listener is created once per adapter and shared by all rows; it reads its row from
         * the clicked view's tag.
         */
        val countryClick = View.OnClickListener {
            this@CountryAndLeagueAdapter.onCountryClick(
                it
            )
        }
        val itemClick: View.OnClickListener = View.OnClickListener {
            this@CountryAndLeagueAdapter.onItemClick(
                it
            )
        }
        val collectClick: View.OnClickListener = View.OnClickListener {
            this@CountryAndLeagueAdapter.onCollectClick(
                it
            )
        }

        /**
         * Maps view types to layouts; this has to be in place before any row is bound.
         */
        init {
            multiTypeDelegate = CountryLeagueTypeResolver()
            multiTypeDelegate.registerItemType(1, R.layout.item_country)
                .registerItemType(0, R.layout.item_country_league)
                .registerItemType(2, R.layout.layout_empty_text)
        }

        /**
         * Binds a country or area row. The logo comes from setAreaLogo by code. The arrow sits at
         * 0° when open and 180° when closed, the same angles onCountryClick animates to. The click
         * target is tagged with the item, and with its adapter position under tag_001.
         */
        fun convertCountry(helper: BaseViewHolder, item: JSONObject) {
            val code = item.getIntValue("code")
            val countryLogo: ImageView = helper.getView(R.id.countryLogo)
            setAreaLogo(this@CountryAndLeagueAdapter.activity, countryLogo, code, item.getString("logo"))
            val countryName: TextView = helper.getView(R.id.countryName)
            if (item.getBooleanValue("areaData")) {
                countryName.text = item.getString("name")
            } else {
                countryName.text = item.getString("name")
            }
            helper.setText(R.id.size, "")
            val open = helper.getView<ImageView>(R.id.open)
            open.rotation = if (this.isOpen(item)) 0f else 180f
            val view = helper.getView<View>(R.id.countryView)
            view.tag = item
            view.setTag(R.id.tag_001, helper.absoluteAdapterPosition)
            view.setOnClickListener(countryClick)
        }

        /**
         * Binds a league row. Both itemMain and collectIv carry the item as their tag, which the
         * click handlers and doCollect's view search rely on.
         */
        open fun convertItem(helper: BaseViewHolder, item: JSONObject) {
            val matchLogo = helper.getView<ImageView>(R.id.matchLogo)
            Glide.with(activity)
                .load(item.getString("logo"))
                .error(R.mipmap.fb_league_default)
                .placeholder(R.mipmap.fb_league_default)
                .into(matchLogo)
            val collectIv = helper.getView<ImageView>(R.id.collectIv)
            val collected = item.getIntValue("collected")
            if (collected == 1) {
                collectIv.setImageResource(R.mipmap.ic_collect_full)
            } else {
                collectIv.setImageResource(R.mipmap.ic_collect)
            }
            collectIv.tag = item
            collectIv.setOnClickListener(collectClick)
            helper.setText(R.id.matchName, item.getString("name"))
            helper.setText(R.id.matchCount, item.getString("matchCount"))
            helper.getView<View>(R.id.itemMain).tag = item
            helper.getView<View>(R.id.itemMain).setOnClickListener(itemClick)
        }

        fun isOpen(item: JSONObject): Boolean {
            return item.getBooleanValue("open")
        }

        /**
         * Dispatches on the view type set by CountryLeagueTypeResolver; any other type is left
         * unbound.
         */
        @SuppressLint("StringFormatMatches")
        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            if (helper.itemViewType == 1) {
                convertCountry(helper, item)
            } else if (helper.itemViewType == 0) {
                convertItem(helper, item)
            }
        }
    }

    companion object {
        /**
         * Static entry point for Java callers, the same as setAreaLogo.
         */
        @JvmStatic
        fun applyAreaLogo(activity: BaseActivity, view: ImageView, code: Int?, logo: String?) {
            setAreaLogo(activity, view, code, logo)
        }

        /**
         * Area codes 1 to 6 get bundled region icons. Any other code, including null, loads
         * logoUrl, with a country placeholder shown while loading and on error. For example, code
         * 4 shows the asia icon with no network load, while code 57 loads the URL.
         */
        fun setAreaLogo(activity: BaseActivity, logo: ImageView, code: Int?, logoUrl: String?) {
            when (code) {
                1 -> {
                    logo.setImageResource(R.mipmap.global_icon)
                }
                2 -> {
                    logo.setImageResource(R.mipmap.europe_icon)
                }
                3 -> {
                    logo.setImageResource(R.mipmap.america_icon)
                }
                4 -> {
                    logo.setImageResource(R.mipmap.asia_icon)
                }
                5 -> {
                    logo.setImageResource(R.mipmap.oceania_icon)
                }
                6 -> {
                    logo.setImageResource(R.mipmap.africa_icon)
                }
                else -> {
                    Glide.with(activity)
                        .load(logoUrl)
                        .error(R.mipmap.fb_icon_country)
                        .placeholder(R.mipmap.fb_icon_country)
                        .into(logo)
                }
            }
        }

        /**
         * Stores the area as JSON text along with the page position. With a null area, neither
         * value is stored.
         */
        fun newInstance(area: JSONObject?, position: Int): FragmentDataFootballPage {
            val fragment = FragmentDataFootballPage()
            val args = Bundle()
            area?.run {
                args.putString("area", this.toJSONString())
                args.putInt("position", position)
            }
            fragment.arguments = args
            return fragment
        }
    }

}
