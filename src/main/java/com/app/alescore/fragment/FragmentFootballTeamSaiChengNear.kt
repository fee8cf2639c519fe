/*
 * Shows a team's match list for the "info" object passed in and keeps each row's collected icon in
 * step with local broadcasts. newInstance stores the team JSON as a string argument, and onCreate
 * parses it back into info. On first visibility, initNet(1) fetches on the IO dispatcher, marks
 * each match collected or not, then fills the adapter and scrolls. The adapter is lateinit and
 * assigned only in onViewCreated, so initNet and doCollect depend on the view having been created
 * first; the receiver registered there is removed in onDestroy.
 */
package com.app.alescore.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.app.alescore.MainActivity
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.LayoutRefreshRecyclerBinding
import com.app.alescore.util.CollectManager
import com.app.alescore.widget.MyLoadMoreView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.AnalysisConfig
import unnamed.ApiUrls
import unnamed.HttpClient
import unnamed.isNotEmptyArray
import unnamed.isNotEmptyCollection
import unnamed.AppUtils.startScaleLoop
import unnamed.AppUtils.stopRefresh

class FragmentFootballTeamSaiChengNear : DataBindingFragment<LayoutRefreshRecyclerBinding>() {
    /**
     * Last page whose data was accepted; it is set to the requested page only when that page is
     * applied.
     */
    private var currentPage: Int = 1
    /**
     * Assigned at the end of the onViewCreated setup; reading it earlier throws.
     */
    private lateinit var adapter: MyAdapter
    /**
     * Kept as a field so refreshVisibleItemSilent can read the visible range; the same instance is
     * set on the RecyclerView.
     */
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Its "id" becomes both the request's teamId and the adapter's teamId; a null info passes null
     * for both.
     */
    var info: JSONObject? = null
    companion object {
        @JvmStatic
        fun newInstance(info: JSONObject): FragmentFootballTeamSaiChengNear {
            // The team object is stored as its JSON string under "info" and parsed back in
            // onCreate.
            val args = Bundle()
            args.putString("info", info.toJSONString())
            val fragment = FragmentFootballTeamSaiChengNear()
            fragment.arguments = args
            return fragment
        }
    }
    override fun getLayoutResId(): Int {
        return R.layout.layout_refresh_recycler
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        info = JSON.parseObject(args.getString("info"))
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // Only page 1 is requested, both here and on pull-to-refresh.
        initNet(1)

    }
    private fun initNet(page: Int) {
        // Runs in lifecycleScope, so it is cancelled with the fragment's lifecycle; uncaught
        // errors go to the shared handler.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val respon = async(Dispatchers.IO) {
                val json = MainActivity.createCommonParams(activity, "getTeamMatchResultListApi")
                json["dataType"] =0
                json["teamId"] = info?.getLongValue("id")
                json["pageNo"] = page
                // Int.MAX_VALUE asks the server for every match in one page.
                json["pageSize"] = Int.MAX_VALUE
                try {
                    val resp = HttpClient.instance.post(ApiUrls.teamMatchResult)
                        .body(json.toJSONString()).execute()
                    // A missing body throws here, and like any request or parse exception it lands
                    // in the catch, which turns the result into null.
                    val body = resp.body!!.string()
                    val res = JSON.parseObject(body)
                    val dataObj = res.getJSONObject("data")
                    if (dataObj != null) {
                        val matchArray = dataObj.getJSONArray("matchList")
                        if (matchArray != null) {
                            val size = matchArray.size
                            // Collected flags are set before the list reaches the adapter, so rows
                            // bind with the right icon: 1 if CollectManager holds the matchId
                            // under type 1, else 0.
                            for (i in 0 until size) {
                                val obj = matchArray.getJSONObject(i)
                                val matchId = obj.getLongValue("matchId")
                                obj["collected"] =
                                    if (CollectManager.containsCollectId(1, matchId)) 1 else 0
                            }
                        }
                    }
                    res
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            val response = respon.await()
            // The refresh spinner stops whether the load succeeded or not.
            stopRefresh(dataBinding.refreshLayout)
            // The empty view stays off until a response arrives, so an empty list does not show
            // before loading finishes.
            adapter.isUseEmpty(true)
            if (response != null) {
                val dataObj = response.getJSONObject("data")
                // Missing data or matchList gives a null list, which empties the adapter.
                val list = dataObj?.getJSONArray("matchList")?.toJavaList(JSONObject::class.java)
                if (page == 1) {
                    currentPage = page
                    adapter.setNewData(list)
                    //当日自动滚动到尽可能靠近当前时间
                    var position = adapter.data.lastIndex
                    // This first pass only decides whether any row maps to local status 0 or 1;
                    // return@continuing skips to the next element, so the whole list is walked.
                    var hasMatch5 = false
                    adapter.data.forEachIndexed continuing@{ index, item ->
                        val matchInfo = item as JSONObject
                        val status = matchInfo.getIntValue("status")
                        val localStatusInt = FragmentMainFootballPage.toLocalStatus(status)
                        if (localStatusInt == 0 || localStatusInt == 1) {
                            hasMatch5 = true
                            return@continuing
                        }
                    }
                    // Picks the scroll target: if a status 0/1 row exists, the first such row;
                    // otherwise the first iteration takes the last index and stops. Example: local
                    // statuses [2, 2, 1, 0] give position 2, and [2, 2, 2] give 2, the last index.
                    for ((index, item) in adapter.data.withIndex()) {
                        val matchInfo = item as JSONObject
                        val status = matchInfo.getIntValue("status")//比赛状态
                        val localStatusInt = FragmentMainFootballPage.toLocalStatus(status)
                        if ((localStatusInt == 1 || localStatusInt == 0) && hasMatch5) {
                            position = index
                            break
                        }
                        if (hasMatch5) {
                            continue
                        }
                        position = adapter.data.lastIndex
                        break
                    }
                    (dataBinding.recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                        position, 0
                    )
                } else {
                    // currentPage advances only when the page brought items; an empty page ends
                    // loading instead.
                    if (list.isNotEmptyCollection()) {
                        currentPage = page
                        adapter.addData(list!!)
                        adapter.loadMoreComplete()
                    } else adapter.loadMoreEnd()
                }
            } else {
                // A failed later page keeps the existing rows and shows the fail footer. A failed
                // first page clears the list so the now-enabled empty view appears.
                if (page > 1) adapter.loadMoreFail()
                else {
                    adapter.setNewData(null)//null data arg will make RecyclerViewAdapter empty view
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.refreshLayout.setColorSchemeColors(resources.getColor(R.color.colorAccent))
        dataBinding.refreshLayout.setOnRefreshListener {
            initNet(1)
        }
        // This local adapter shadows the field during setup; the field is assigned only after
        // binding and listeners are in place.
        val adapter = MyAdapter(activity, info?.getLongValue("id"))
        layoutManager = LinearLayoutManager(adapter.activity, RecyclerView.VERTICAL, false)
        dataBinding.recyclerView.layoutManager = layoutManager
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        adapter.setEmptyView(R.layout.layout_empty)
        // The empty view is attached but disabled until initNet enables it after a response.
        adapter.isUseEmpty(false)

        adapter.setLoadMoreView(MyLoadMoreView())
        // Load-more ends at once, since the single request already returns every match.
        adapter.setOnLoadMoreListener({
            adapter.loadMoreEnd()
        }, dataBinding.recyclerView)
        this@FragmentFootballTeamSaiChengNear.adapter = adapter

        val filter = IntentFilter()
        filter.addAction("ACTION_COLLECT_CHANGED")
        // Pairs with unregisterReceiver in onDestroy.
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, filter)
    }

    /**
     * Initialised at construction, so it exists before onViewCreated registers it even though it
     * is declared later.
     */
    private val localReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("ACTION_COLLECT_CHANGED" == intent.action) {
                doCollect(intent)
            }
        }
    }

    private fun doCollect(intent: Intent) {
        // Only type 1 broadcasts are handled, the same type used for CollectManager lookups. "ids"
        // is a JSON array string of match ids, and "collected" defaults to -1.
        val type = intent.getIntExtra("type", -1)
        if (type == 1) {
            val collected = intent.getIntExtra("collected", -1)
            val jsonArray = JSON.parseArray(intent.getStringExtra("ids"))
            if (jsonArray.isNotEmptyArray()) {
                val length: Int = jsonArray.size
                for (i in 0 until length) {
                    val matchId = jsonArray.getLongValue(i)
                    var obj: JSONObject? = null
                    // Linear search per id, so the cost is ids × rows; ids not in the list are
                    // ignored.
                    if (adapter.data.size > 0) {
                        for (data in adapter.data) {
                            val _obj = data as JSONObject
                            if (_obj.getLongValue("matchId") == matchId) {
                                obj = _obj
                                break
                            }
                        }
                    }
                    if (obj != null) {
                        obj["collected"] = collected
                        // Only attached children are checked; rows off screen show the new flag
                        // from the JSON object when next bound.
                        val count = dataBinding.recyclerView.childCount
                        for (j in 0 until count) {
                            val itemView = dataBinding.recyclerView.getChildAt(j)
                            // findViewWithTag compares tags with equals, so this finds a view in
                            // the row tagged with this item, if the binding code set one.
                            val v = itemView.findViewWithTag<View>(obj)
                            if (v != null) {
                                val collectIv = v.findViewById<ImageView>(R.id.collectIv)
                                if (collectIv != null) {
                                    // Any value but 1, including the -1 default, shows the outline
                                    // icon.
                                    if (collected == 1) {
                                        collectIv.setImageResource(R.mipmap.ic_collect_full)
                                    } else {
                                        collectIv.setImageResource(R.mipmap.ic_collect)
                                    }
                                    // Animation errors are swallowed; the icon change still
                                    // stands.
                                    try {
                                        startScaleLoop(collectIv).start()
                                    } catch (e: java.lang.Exception) {
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
    }

    /**
     * Re-runs convert on existing holders of visible rows, rebinding in place without notifying
     * the adapter.
     */
    private fun refreshVisibleItemSilent() {
        val firstItem = layoutManager.findFirstVisibleItemPosition()
        val lastItem = layoutManager.findLastVisibleItemPosition()
        for (i in firstItem..lastItem) {
            val headerLayoutCount = adapter.headerLayoutCount
            val dataSize: Int = adapter.data.size + headerLayoutCount
            // Adapter positions include headers, so only [headerCount, headerCount + data size)
            // are data rows. For example, 1 header and 10 items accept positions 1 to 10 and read
            // item i − 1.
            val isIn = i in headerLayoutCount until dataSize
            if (isIn) {
                val holderReal = dataBinding.recyclerView.findViewHolderForAdapterPosition(i)
                val holder = holderReal as BaseViewHolder?
                val item: JSONObject? =
                    adapter.getItem(i - adapter.headerLayoutCount)
                if (holder != null && item != null) {
                    adapter.convert(holder, item)
                }
            }
        }
    }

    /**
     * Reuses the league match adapter's binding with the team layout, adding league grouping
     * labels and the let and big-small toggles.
     */
    open class MyAdapter(activity: BaseActivity, teamId: Long? = null) :
        FragmentFBLeagueMatchs.MyAdapter(activity, teamId) {
        override fun getMatchItemLayoutRes(): Int {
            return R.layout.item_fb_team_matchs_near
        }

        override fun convertMatch(helper: BaseViewHolder, item: JSONObject) {
            val currentPos = helper.adapterPosition
            // adapterPosition is used directly as the data index for the previous row.
            val prevObj =
                if (currentPos > 0) data[currentPos - 1] else null

            // setGone(id, true) makes the view visible and false makes it gone. The label starts
            // visible and is hidden below when the row continues the previous row's league.
            helper.setGone(R.id.labelView, true)
            val leagueLogo = helper.getView<ImageView>(R.id.leagueLogo)
            Glide.with(activity).load(item.getString("leagueLogo"))
                .error(R.mipmap.fb_league_default)
                .placeholder(R.mipmap.fb_league_default)
                .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                .into(leagueLogo)
            helper.setText(R.id.leagueName, item.getString("leagueName"))
            // Top spacing is dropped only for the first row.
            helper.setGone(R.id.leagueTopSpace, currentPos != 0)
            // Example: leagueIds [7, 7, 9] show the label on rows 0 and 2 and hide it on row 1.
            if (prevObj == null || prevObj.getLongValue("leagueId") != item.getLongValue("leagueId")) {

            } else {
                helper.setGone(R.id.labelView, false)
            }
            // The shared binding runs before the toggles below, so their visibility is the one
            // that remains.
            super.convertMatch(helper, item)
            val acfg = AnalysisConfig
            // When AnalysisConfig says to hide, both the text and its divider are gone; otherwise
            // both are shown. Big-small follows the same rule.
            if (acfg.isHideLet(activity)) {
                helper.setGone(R.id.letTv, false)
                helper.setGone(R.id.letLine2, false)
            } else {
                helper.setGone(R.id.letTv, true)
                helper.setGone(R.id.letLine2, true)
            }
            if (acfg.isHideBigSmall(activity)) {
                helper.setGone(R.id.bigSmallTv, false)
                helper.setGone(R.id.bigSmallLine2, false)
            } else {
                helper.setGone(R.id.bigSmallTv, true)
                helper.setGone(R.id.bigSmallLine2, true)
            }
        }
    }
}
