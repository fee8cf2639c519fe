/*
 * Shows one match's odds as a list with one row per provider, and a row of tabs chooses which odds
 * type the list shows. onViewCreated builds the tabs, the list adapter and a local broadcast
 * receiver. The first time the user sees the fragment, selectCompany picks a tab, sets the column
 * headers and calls initNet, which replaces the whole list. Later match-info broadcasts for the
 * same matchId go through tryRefresh. After enough of them, initNetForOdds merges fresh odds into
 * the existing rows and saves the previous values as *Last keys. refreshVisibleItemSilent then
 * rebinds the rows on screen, so MyAdapter can draw up or down arrows by comparing each current
 * value with its last one.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.InnerOddsInfoActivity
import com.app.alescore.MainActivity
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.FragmentMatchOddsContentBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.ArrayUtils
import unnamed.DebugLog2
import unnamed.HttpClient
import unnamed.SpHelper
import com.chad.library.adapter.base.util.MultiTypeDelegate

/**
 * Reads the arguments "data", "ballType" and "innerMode", which newInstance puts into the bundle.
 */
class FragmentMatchOdds : DataBindingFragment<FragmentMatchOddsContentBinding>() {
    /**
     * Parsed in onCreate; its matchId goes into every request and decides which broadcasts the
     * receiver accepts.
     */
    var info: JSONObject? = null
    /**
     * The tab object now chosen; its "oddsType" drives the request, the column headers, the row
     * layout and where a row click leads.
     */
    var selectedCompany: JSONObject? = null

    private lateinit var layoutManager: LinearLayoutManager
    lateinit var adapter: MyAdapter
    private lateinit var subAdapter: FragmentBKLianSaiJiFen.TabAdapter

    /**
     * Counts broadcasts since the last request started; both request methods reset it to 0, and
     * tryRefresh reloads once it reaches 5.
     */
    private var eventCount: Long = 0

    /**
     * Refreshes only when the extra parses and its matchId equals the current one; a missing or
     * unparsable extra, or a null info, is logged and skipped.
     */
    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val newInfo = JSON.parseObject(intent.getStringExtra("matchInfo"))
            if (info != null && newInfo != null && info!!.getLongValue("matchId") == newInfo.getLongValue("matchId")) {
                tryRefresh(newInfo)
            } else {
                DebugLog2.log("matchId不一致，跳过！！！")
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_match_odds_content
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If "data" is absent or does not parse, info stays null and initNet finishes at once
        // without a request.
        info = JSON.parseObject(args.getString("data"))
    }

    override fun onDestroy() {
        super.onDestroy()
        // A failure to unregister is only printed, so destruction still completes.
        try {
            LocalBroadcastManager.getInstance(activity)
                .unregisterReceiver(localReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // selectedCompany is still null here unless something set it earlier, so selectCompany
        // falls back to the first tab and starts the first load.
        selectCompany(selectedCompany)
    }

    /**
     * newInstance stores -1 when no ballType is given; 0 chooses the non-"Bk" API, the first label
     * variants and an extra fourth tab, and any other value takes the other branches.
     */
    val ballType: Int by lazy {
        args.getIntValue("ballType")
    }

    private var notShowPopup = true

    @Suppress("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // key is declared further down, but property initializers run when the object is built, so
        // it is already set by the time onViewCreated runs.
        needShowPopup = !SpHelper.getBooleanValueOrDefault(activity, key, false)

        // A tab click passes its view tag; if the tag is not a JSONObject, selectCompany gets null
        // and falls back to the first tab.
        subAdapter = FragmentBKLianSaiJiFen.TabAdapter(activity) { v ->
            val item = v.tag as? JSONObject
            selectCompany(item)
        }
        subAdapter.bindToRecyclerView(dataBinding.subRecyclerView)

        val space = AppUtils.dpToPx(activity, 10F)
        dataBinding.subRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, child: View, parent: RecyclerView, state: RecyclerView.State) {
                // Every tab gets 10dp on its top, right and bottom; only the first tab gets a left
                // margin, and only outside inner mode, so tabs are not spaced twice.
                if (parent.getChildAdapterPosition(child) == 0 && args.getBooleanValue("innerMode") == false) {
                    outRect.left = space
                }
                outRect.top = space
                outRect.right = space
                outRect.bottom = space
            }
        })

        // The list stays invisible until the first load ends; selectCompany then fades it to full
        // opacity over 200 ms.
        dataBinding.dataView.alpha = 0F

        layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        dataBinding.recyclerView.layoutManager = layoutManager
        adapter = MyAdapter()
        adapter.bindToRecyclerView(dataBinding.recyclerView)

        adapter.setEmptyView(R.layout.layout_empty)
        // The empty view stays off until a response arrives, so the empty placeholder does not
        // show before any data could have loaded; initNet turns it on.
        adapter.isUseEmpty(false)
        val footerView = LayoutInflater.from(activity)
            .inflate(R.layout.layout_match_odds_footer, null)
        adapter.setFooterView(footerView)

        // Inner mode shows the company label and gives the footer a white background; otherwise
        // the label is gone and the footer is transparent.
        if (args.getBooleanValue("innerMode")) {
            dataBinding.companyLabel.visibility = View.VISIBLE
            footerView.setBackgroundColor(Color.WHITE)
        } else {
            dataBinding.companyLabel.visibility = View.GONE
            footerView.setBackgroundColor(Color.TRANSPARENT)
        }

        // Builds the tabs, each a name plus an oddsType. Types 1, 2 and 3 always exist, and type 4
        // exists only for ballType 0. Order matters because selectCompany falls back to index 0,
        // which is type 1.
        val companies = mutableListOf<JSONObject>()
        var company: JSONObject?
        company = JSONObject()
        company.put("name", getStringSafe(if (ballType == 0) R.string.mid_1x2 else R.string.mid_1x2_bk))
        company.put("oddsType", 1)
        companies.add(company)

        company = JSONObject()
        company.put("name", getStringSafe(if (ballType == 0) R.string.asian_handicap else R.string.asian_handicap_bk))
        company.put("oddsType", 2)
        companies.add(company)

        company = JSONObject()
        company.put("name", getStringSafe(if (ballType == 0) R.string.total_goal else R.string.total))
        company.put("oddsType", 3)
        companies.add(company)

        if (ballType == 0) {
            company = JSONObject()
            company.put("name", getStringSafe(R.string.corner))
            company.put("oddsType", 4)
            companies.add(company)
        }

        subAdapter.setNewData(companies)

        // Unregistering first means a recreated view does not leave the same receiver registered
        // twice.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
        // Only ballType 0 or 1 registers a receiver; any other value gets no live updates, so
        // tryRefresh never runs.
        if (ballType == 0) {
            LocalBroadcastManager.getInstance(activity).registerReceiver(
                localReceiver,
                IntentFilter("ACTION_ON_NEW_MATCH_INFO")
            )
        } else if (ballType == 1) {
            LocalBroadcastManager.getInstance(activity).registerReceiver(
                localReceiver,
                IntentFilter("ACTION_ON_NEW_BK_MATCH_INFO")
            )
        }
    }

    private val key = "hasShowFirstOddsHint"

    /**
     * Loads the full provider list on the IO dispatcher and replaces the adapter data on the main
     * thread. If a request fails, or the body is missing or does not parse, the list is null, so
     * the rows are cleared and the empty view shows. onFinish runs after either path, including
     * the early return when info is null.
     */
    fun initNet(onFinish: (() -> Unit)? = null) {
        if (info == null) {
            onFinish?.invoke()
            return
        }
        // A full reload also restarts the broadcast count, so a partial refresh waits for five
        // more events.
        eventCount = 0
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val list = async(Dispatchers.IO) {
                val api = if (ballType == 0) {
                    "getLangTypeOddsProvider"
                } else {
                    "getBkLangTypeOddsProvider"
                }
                val obj = MainActivity.createCommonParams(activity, api)
                obj["matchId"] = info?.getLongValue("matchId")
                // With no tab chosen yet, the request asks for type 1, the same default the
                // adapter uses.
                obj["oddsType"] = selectedCompany?.getIntValue("oddsType") ?: 1
                try {
                    val response = HttpClient.getInstance()
                        .url(ApiUrls.MATCH_ODDS)
                        .json(obj.toJSONString())
                        .build()
                        .execute()
                    val responseObj = JSON.parseObject(response.body?.string())
                    responseObj?.getJSONObject("data")?.getJSONArray("listOdds")
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }.await()
            // Turning on the empty view only now means an empty result shows the placeholder only
            // after a real response.
            adapter.isUseEmpty(true)
            adapter.setNewData(list?.toJavaList(JSONObject::class.java))
            onFinish?.invoke()
        }
    }

    /**
     * Partial refresh: it keeps the current list and updates the matching rows in place. It does
     * nothing until both a match and a tab exist.
     */
    private fun initNetForOdds() {
        if (info == null || selectedCompany == null) {
            return
        }
        eventCount = 0
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val needNotify = async(Dispatchers.IO) {
                val api = if (ballType == 0) {
                    "getLangTypeOddsProvider"
                } else {
                    "getBkLangTypeOddsProvider"
                }
                val obj = MainActivity.createCommonParams(activity, api)
                obj["matchId"] = info?.getLongValue("matchId")
                obj["oddsType"] = selectedCompany?.getIntValue("oddsType")
                var flag = false
                try {
                    val response = HttpClient.getInstance()
                        .url(ApiUrls.MATCH_ODDS)
                        .json(obj.toJSONString())
                        .build()
                        .execute()
                    val responseObj = JSON.parseObject(response.body?.string())
                    // The merge runs on the main thread because it changes the same row objects
                    // that convert reads while binding.
                    withContext(Dispatchers.Main) {
                    responseObj?.getJSONObject("data")?.getJSONArray("listOdds")?.let { jsonArray ->
                        for (i in 0 until jsonArray.size) {
                            val newItem = jsonArray.getJSONObject(i)
                            // Rows are matched by providerId, and only the first match is used;
                            // providers that are not already listed are ignored, and listed rows
                            // missing from the response keep their old values.
                            adapter.data.firstOrNull {
                                it.getLongValue("providerId") == newItem.getLongValue("providerId")
                            }?.let { item ->
                                item.put("winOddsLast", item.getString("winOdds"))
                                item.put("drawOddsLast", item.getString("drawOdds"))
                                item.put("loseOddsLast", item.getString("loseOdds"))
                                item.put("bigSmallHandicapLast", item.getString("bigSmallHandicap"))
                                item.put("bigOddsLast", item.getString("bigOdds"))
                                item.put("smallOddsLast", item.getString("smallOdds"))
                                item.put("cornerHandicapLast", item.getString("cornerHandicap"))
                                item.put("cornerBigOddsLast", item.getString("cornerBigOdds"))
                                item.put("cornerSmallOddsLast", item.getString("cornerSmallOdds"))
                                item.put("asiaHandicapLast", item.getString("asiaHandicap"))
                                item.put("homeWinOddsLast", item.getString("homeWinOdds"))
                                item.put("awayWinOddsLast", item.getString("awayWinOdds"))
                                // putAll overwrites only the keys present in newItem; any key the
                                // response leaves out keeps its previous value.
                                item.putAll(newItem)
                                flag = true
                            }
                        }
                    }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // True when at least one row was merged; otherwise there is nothing to redraw.
                flag
            }.await()
            if (needNotify) {
                // Rebinds only the rows on screen instead of notifying the adapter; rows off
                // screen pick up the merged values the next time they bind.
                refreshVisibleItemSilent()
            }
        }
    }

    private var needShowPopup = false

    /**
     * Calls convert directly on the holders that are attached now, so no change animation plays
     * and the views are not recreated. Adapter positions include header rows, so the range check
     * skips header and footer positions, and the data index is i minus headerLayoutCount. When
     * nothing is visible, both positions are -1, the loop runs once with -1 and the check rejects
     * it.
     */
    private fun refreshVisibleItemSilent() {
        val firstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()   //获取可见的第一条数据
        val lastVisibleItemPosition: Int =
            layoutManager.findLastVisibleItemPosition()     //获取可见的最后一条数据
        for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
            //通过遍历的方式，获取到该条目
            if (adapter.headerLayoutCount <= i && i < adapter.headerLayoutCount + adapter.data.size) {
                val viewHolder = dataBinding.recyclerView.findViewHolderForAdapterPosition(i)
                val holder = viewHolder as BaseViewHolder?
                val item = adapter.getItem(i - adapter.headerLayoutCount)
                if (holder != null && item != null) {
                    adapter.convert(
                        holder,
                        item
                    )
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    private fun selectCompany(selectedCompany: JSONObject?) {
        this.selectedCompany = selectedCompany
        if (this.selectedCompany == null) {
            this.selectedCompany = subAdapter.data[0] as JSONObject
        }
        this.selectedCompany?.let { company ->
            subAdapter.setSelected(company)
            subAdapter.notifyDataSetChanged()
            if (ballType == 0) {
                if (ArrayUtils.contains(arrayOf(3, 4), company.getIntValue("oddsType"))) {
                    dataBinding.win.text = activity.getString(R.string.o_odds)
                } else {
                    dataBinding.win.text = activity.getString(R.string.home_team)
                }
                dataBinding.draw.visibility = View.VISIBLE
                if (company.getIntValue("oddsType") == 1) {
                    dataBinding.draw.text = activity.getString(R.string.draw)
                } else {
                    dataBinding.draw.text = activity.getString(R.string.asian_handicap_odds)
                }
                if (ArrayUtils.contains(arrayOf(3, 4), company.getIntValue("oddsType"))) {
                    dataBinding.lose.text = activity.getString(R.string.u_odds)
                } else {
                    dataBinding.lose.text = activity.getString(R.string.away_team)
                }
            } else {
                if (ArrayUtils.contains(arrayOf(3, 4), company.getIntValue("oddsType"))) {
                    dataBinding.win.text = activity.getString(R.string.o_odds)
                } else {
                    dataBinding.win.text = activity.getString(R.string.home_team)
                }
                if (company.getIntValue("oddsType") == 1) {
                    dataBinding.draw.visibility = View.GONE
                } else {
                    dataBinding.draw.visibility = View.VISIBLE
                    dataBinding.draw.text = activity.getString(R.string.asian_handicap_odds)
                }
                if (ArrayUtils.contains(arrayOf(3, 4), company.getIntValue("oddsType"))) {
                    dataBinding.lose.text = activity.getString(R.string.u_odds)
                } else {
                    dataBinding.lose.text = activity.getString(R.string.away_team)
                }
            }
            initNet {
                if (dataBinding.dataView.alpha != 1F) {
                    AppUtils.animateAlpha(dataBinding.dataView, 1F, 200L, null)
                }
            }
        }
    }

    /**
     * Every event increments the count, even one that then returns early, so events received while
     * hidden still add up. A reload happens only when rows exist, newInfo is not null, and the
     * fragment is added, resumed, shown and visible to the user. For example, events 1 to 4 do
     * nothing; at the 5th, initNetForOdds resets the count to 0. If the 5th arrives while hidden,
     * the count stays at 5 or more, and the next event that passes the checks reloads at once.
     */
    private fun tryRefresh(newInfo: JSONObject?) {
        eventCount++
        if (adapter.data.isEmpty()) {
            return
        }
        if (newInfo == null) {
            return
        }
        if (isRemoving) {
            return
        }
        if (isDetached) {
            return
        }
        if (isHidden) {
            return
        }
        if (!isVisible) {
            return
        }
        if (!isAdded) {
            return
        }
        if (!isResumed) {
            return
        }
        if (userVisibleHint == false) {
            return
        }
        if (eventCount >= 5L) {
            initNetForOdds()
        }
    }

    companion object {
        private const val TYPE_ITEM = 0
        /**
         * A null ballType is stored as -1, which registers no receiver and takes every branch
         * meant for a non-zero ballType.
         */
        fun newInstance(info: JSONObject?, ballType: Int?, innerMode: Boolean = false): FragmentMatchOdds {
            val fragment = FragmentMatchOdds()
            val args = Bundle()
            args.putString("data", info?.toJSONString())
            args.putInt("ballType", ballType ?: -1)
            args.putBoolean("innerMode", innerMode)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Binds one provider row. Current odds show with arrows from their *Last values, and initial
     * odds come from the first* keys.
     */
    inner class MyAdapter : BaseQuickAdapter<JSONObject, BaseViewHolder>(null) {

        /**
         * Opens the URL stored in the logo's tag with ACTION_VIEW; if no activity can handle it,
         * the exception is only printed.
         */
        private val companyClick = View.OnClickListener { v ->
            (v.getTag(R.id.tag_001) as? String)?.let {
                val intent = Intent(Intent.ACTION_VIEW)
                val content_url = Uri.parse(it)
                intent.data = content_url
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Only type 0 has a layout, and a row without "itemType" gets 0 from getIntValue, so it
         * uses item_match_odds.
         */
        init {
            multiTypeDelegate = ItemTypeResolver()
            multiTypeDelegate
                .registerItemType(TYPE_ITEM, R.layout.item_match_odds)
        }

        // Resolves each row's view type from its "itemType" field
        inner class ItemTypeResolver : MultiTypeDelegate<JSONObject>() {
            override fun getItemType(t: JSONObject): Int {
                return t.getIntValue("itemType")
            }
        }

        @SuppressLint("SetTextI18n")
        private fun initOdds(
            value: Double?,
            tv: TextView?,
            type: Int,
            handicap: Boolean,
            iv: ImageView?,
            lastValue: Double?,
        ) {
            if (value == null) {
                tv?.text = "-"
                iv?.visibility = View.INVISIBLE
            } else {
                tv?.text = MainActivity.formatShowOdds(activity, value, type, handicap)
                iv?.visibility = View.INVISIBLE
                lastValue?.let { lastOdd ->
                    if (value > lastOdd) {
                        iv?.visibility = View.VISIBLE
                        if (SpHelper.getFBZhiShuUpDown(activity) == 0) {
                            iv?.setImageResource(R.mipmap.odds_up)
                            iv?.rotation = 0F
                        } else {
                            iv?.setImageResource(R.mipmap.odds_down)
                            iv?.rotation = 180F
                        }
                    } else if (value < lastOdd) {
                        iv?.visibility = View.VISIBLE
                        if (SpHelper.getFBZhiShuUpDown(activity) == 0) {
                            iv?.setImageResource(R.mipmap.odds_down)
                            iv?.rotation = 0F
                        } else {
                            iv?.setImageResource(R.mipmap.odds_up)
                            iv?.rotation = 180F
                        }
                    }
                }
            }
        }

        /**
         * Shows the logo, or the provider name when there is no image, then fills the current and
         * initial columns for the chosen type. For types 1 and 2 with a non-zero ballType, the
         * outer columns are swapped: for example, type 1 puts loseOdds in the first column and
         * winOdds in the third.
         */
        public override fun convert(helper: BaseViewHolder, item: JSONObject) {
            item.getString("imgUrl").let {
                val companyLogo=helper.getView<ImageView>(R.id.companyLogo)
                if (it == null || it.isEmpty()) {
                    helper.setVisible(R.id.companyName, true)
                    helper.setText(R.id.companyName, item.getString("name"))
                    helper.setVisible(R.id.companyLogo, false)
                } else {
                    helper.setVisible(R.id.companyName, false)
                    helper.setVisible(R.id.companyLogo, true)
                    Glide.with(this@FragmentMatchOdds)
                        .load(it)
                        .placeholder(R.drawable.shape_c_4_eeeeee)
                        .error(R.drawable.shape_c_4_eeeeee)
                        .centerCrop()
                        .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                        .into(companyLogo)
                    (item.getString("linkUrl")?:"").let { url ->
                        if (url.isEmpty()) {
                            companyLogo.isClickable = false
                        } else {
                            companyLogo.setTag(R.id.tag_001, url)
                            companyLogo.setOnClickListener(companyClick)
                        }
                    }
                }
            }
            // The ji* views show current odds with arrows, and the chu* views show initial odds;
            // their first* keys have no *Last partner, so they get no arrow.
            val winOdds = helper.getView<TextView>(R.id.jiWinOdds)
            val winIv = helper.getView<ImageView>(R.id.jiWinIv)
            val drawOdds = helper.getView<TextView>(R.id.jiDrawOdds)
            val drawIv = helper.getView<ImageView>(R.id.jiDrawIv)
            val loseOdds = helper.getView<TextView>(R.id.jiLoseOdds)
            val loseIv = helper.getView<ImageView>(R.id.jiLoseIv)

            val preWinOdds = helper.getView<TextView>(R.id.chuWinOdds)
            val preDrawOdds = helper.getView<TextView>(R.id.chuDrawOdds)
            val preLoseOdds = helper.getView<TextView>(R.id.chuLoseOdds)

            // Uses type 1 if no tab is selected, the same default the requests use.
            when (selectedCompany?.getIntValue("oddsType") ?: 1) {
                1 -> {
                    if (ballType == 0) {
                        initOdds(item.getDouble("winOdds"), winOdds, 1, false, winIv, item.getDouble("winOddsLast"))
                        // In this adapter's helper, true makes the middle cell visible and false
                        // hides it, which matches the headers set in selectCompany.
                        helper.setGone(R.id.jiDraw, true)
                        // Type 1 gives the middle cell a light background with black text, and the
                        // other types set a different background with grey text. Both are set on
                        // every bind because row views are reused between types.
                        helper.setBackgroundRes(R.id.jiDraw, R.drawable.shape_c_2_f8f8f8)
                        helper.setTextColor(R.id.jiDrawOdds, Color.BLACK)
                        initOdds(item.getDouble("drawOdds"), drawOdds, 1, false, drawIv, item.getDouble("drawOddsLast"))
                        initOdds(item.getDouble("loseOdds"), loseOdds, 1, false, loseIv, item.getDouble("loseOddsLast"))
                        initOdds(item.getDouble("firstWinOdds"), preWinOdds, 1, false, null, null)
                        helper.setGone(R.id.chuDrawOdds, true)
                        initOdds(item.getDouble("firstDrawOdds"), preDrawOdds, 1, false, null, null)
                        initOdds(item.getDouble("firstLoseOdds"), preLoseOdds, 1, false, null, null)
                    } else {
                        initOdds(item.getDouble("loseOdds"), winOdds, 1, false, winIv, item.getDouble("loseOddsLast"))
                        helper.setGone(R.id.jiDraw, false)
                        initOdds(item.getDouble("winOdds"), loseOdds, 1, false, loseIv, item.getDouble("winOddsLast"))
                        initOdds(item.getDouble("firstLoseOdds"), preWinOdds, 1, false, null, null)
                        helper.setGone(R.id.chuDrawOdds, false)
                        initOdds(item.getDouble("firstWinOdds"), preLoseOdds, 1, false, null, null)
                    }
                }
                2 -> {
                    if (ballType == 0) {
                        initOdds(item.getDouble("homeWinOdds"), winOdds, 0, false, winIv, item.getDouble("homeWinOddsLast"))
                        helper.setGone(R.id.jiDraw, true)
                        helper.setBackgroundRes(R.id.jiDraw, R.drawable.shape_c_2_f1f6f9)
                        helper.setTextColor(R.id.jiDrawOdds, 0xFF7F8C8D.toInt())
                        // The middle column holds the handicap, so handicap is true here; the two
                        // outer columns are odds.
                        initOdds(item.getDouble("asiaHandicap"), drawOdds, 0, true, drawIv, item.getDouble("asiaHandicapLast"))
                        initOdds(item.getDouble("awayWinOdds"), loseOdds, 0, false, loseIv, item.getDouble("awayWinOddsLast"))
                        initOdds(item.getDouble("firstHomeWinOdds"), preWinOdds, 0, false, null, null)
                        helper.setGone(R.id.chuDrawOdds, true)
                        initOdds(item.getDouble("firstAsiaHandicap"), preDrawOdds, 0, true, null, null)
                        initOdds(item.getDouble("firstAwayWinOdds"), preLoseOdds, 0, false, null, null)
                    } else {
                        initOdds(item.getDouble("awayWinOdds"), winOdds, 0, false, winIv, item.getDouble("awayWinOddsLast"))
                        helper.setGone(R.id.jiDraw, true)
                        helper.setBackgroundRes(R.id.jiDraw, R.drawable.shape_c_2_f1f6f9)
                        helper.setTextColor(R.id.jiDrawOdds, 0xFF7F8C8D.toInt())
                        initOdds(item.getDouble("asiaHandicap"), drawOdds, 0, true, drawIv, item.getDouble("asiaHandicapLast"))
                        initOdds(item.getDouble("homeWinOdds"), loseOdds, 0, false, loseIv, item.getDouble("homeWinOddsLast"))
                        initOdds(item.getDouble("firstAwayWinOdds"), preWinOdds, 0, false, null, null)
                        helper.setGone(R.id.chuDrawOdds, true)
                        initOdds(item.getDouble("firstAsiaHandicap"), preDrawOdds, 0, true, null, null)
                        initOdds(item.getDouble("firstHomeWinOdds"), preLoseOdds, 0, false, null, null)
                    }
                }
                3 -> {
                    initOdds(item.getDouble("bigOdds"), winOdds, 2, false, winIv, item.getDouble("bigOddsLast"))
                    helper.setGone(R.id.jiDraw, true)
                    helper.setBackgroundRes(R.id.jiDraw, R.drawable.shape_c_2_f1f6f9)
                    helper.setTextColor(R.id.jiDrawOdds, 0xFF7F8C8D.toInt())
                    initOdds(item.getDouble("bigSmallHandicap"), drawOdds, 2, true, drawIv, item.getDouble("bigSmallHandicapLast"))
                    initOdds(item.getDouble("smallOdds"), loseOdds, 2, false, loseIv, item.getDouble("smallOddsLast"))
                    initOdds(item.getDouble("firstBigOdds"), preWinOdds, 2, false, null, null)
                    helper.setGone(R.id.chuDrawOdds, true)
                    initOdds(item.getDouble("firstBigSmallHandicap"), preDrawOdds, 2, true, null, null)
                    initOdds(item.getDouble("firstSmallOdds"), preLoseOdds, 2, false, null, null)
                }
                4 -> {
                    initOdds(item.getDouble("cornerBigOdds"), winOdds, 3, false, winIv, item.getDouble("cornerBigOddsLast"))
                    helper.setGone(R.id.jiDraw, true)
                    helper.setBackgroundRes(R.id.jiDraw, R.drawable.shape_c_2_f1f6f9)
                    helper.setTextColor(R.id.jiDrawOdds, 0xFF7F8C8D.toInt())
                    initOdds(item.getDouble("cornerHandicap"), drawOdds, 3, true, drawIv, item.getDouble("cornerHandicapLast"))
                    initOdds(item.getDouble("cornerSmallOdds"), loseOdds, 3, false, loseIv, item.getDouble("cornerSmallOddsLast"))
                    initOdds(item.getDouble("firstCornerBigOdds"), preWinOdds, 3, false, null, null)
                    helper.setGone(R.id.chuDrawOdds, true)
                    initOdds(item.getDouble("firstCornerHandicap"), preDrawOdds, 3, true, null, null)
                    initOdds(item.getDouble("firstCornerSmallOdds"), preLoseOdds, 3, false, null, null)
                }
            }
            // The row stores its data object in its tag, so itemClick can read providerId and
            // name.
            helper.getView<View>(R.id.cardView).tag = item
            helper.getView<View>(R.id.cardView).setOnClickListener(itemClick)
        }

        /**
         * Maps the selected type to the code passed to InnerOddsInfoActivity (1 to 3, 2 to 1, 3 to
         * 2, 4 to 4), along with matchId, ballType, providerId and name. Any other type does
         * nothing.
         */
        private val itemClick = View.OnClickListener { v ->
            val item = v.tag as JSONObject
            when (selectedCompany?.getIntValue("oddsType") ?: 1) {
                1 -> {
                    InnerOddsInfoActivity.startActivity(activity, info?.getLongValue("matchId"), ballType, 3, item.getLongValue("providerId"), item.getString("name"))
                }
                2 -> {
                    InnerOddsInfoActivity.startActivity(activity, info?.getLongValue("matchId"), ballType, 1, item.getLongValue("providerId"), item.getString("name"))
                }
                3 -> {
                    InnerOddsInfoActivity.startActivity(activity, info?.getLongValue("matchId"), ballType, 2, item.getLongValue("providerId"), item.getString("name"))
                }
                4 -> {
                    InnerOddsInfoActivity.startActivity(activity, info?.getLongValue("matchId"), ballType, 4, item.getLongValue("providerId"), item.getString("name"))
                }
            }
        }
    }
}
