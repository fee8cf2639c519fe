/*
 * Shows one league's stage tabs in a horizontal list and the matches of the selected tab in a
 * vertical list below them. onCreate reads saiJi from the arguments, and onViewCreated sets up
 * both lists, pull-to-refresh and a local broadcast receiver. When the fragment first becomes
 * visible, initNet builds the tabs from saiJi and picks one. selectStage then fetches that tab's
 * matches off the main thread through getMainNet, fills the match list and scrolls it with
 * selectDataTime. Broadcasts either replace saiJi and rebuild everything, at once or on the next
 * visibility through needRefresh, or update the collected flags and icons in place.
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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import com.app.alescore.databinding.FbLeagueMatchsBinding
import com.app.alescore.util.CollectManager
import com.app.alescore.widget.MyLoadMoreView
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import okhttp3.Response
import unnamed.AnalysisConfig
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient
import unnamed.ToastUtils
import kotlin.math.abs

class FragmentFBLeagueMatchsKt : DataBindingFragment<FbLeagueMatchsBinding>() {

    /**
     * Parsed lazily from the "info" argument. newInstance fills that argument with an object that
     * holds only "id", which is matched against broadcast ids and sent as leagueId.
     */
    private val info by lazy { JSON.parseObject(args.getString("info")) }
    /**
     * Tab adapter whose items are the stage objects built by initNet, each holding name,
     * groupList, seasonId, isFirst and possibly currRound.
     */
    private lateinit var adapter: FragmentBKLianSaiJiFen.TabAdapter
    private lateinit var adapterSC: FragmentFBLeagueMatchsKt.SaiChengAdapter
    /**
     * Starts from the "selectSaiJi" argument and is replaced by ACTION_ON_SAI_JI_SELECTED
     * broadcasts. Its stageList, currStageId, currRound, id and name are read when building tabs
     * and requests.
     */
    private var saiJi: JSONObject? = null
    /**
     * Compared by reference in the tab click listener, so it must be the same object instance that
     * the tab adapter holds.
     */
    private var selectedStage: JSONObject? = null
    private var needRefresh = false
    /**
     * Holds the running load so that selectStage can cancel it before starting another, which
     * stops a slow earlier response from overwriting a newer one.
     */
    private var loadJob: Job? = null

    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_ON_SAI_JI_SELECTED" -> {
                    // A missing id gives -1. Only broadcasts whose id equals this fragment's info
                    // id are applied.
                    val id = intent.getLongExtra("id", -1)
                    val saiJi = JSON.parseObject(intent.getStringExtra("saiJi"))
                    if (info != null && id == info!!.getLongValue("id")) {
                        this@FragmentFBLeagueMatchsKt.saiJi = saiJi
                        if (userVisibleHint) {
                            ToastUtils.show("onReceive")
                            // Reruns initNet so the tabs are rebuilt from the new saiJi and a tab
                            // is selected and loaded again.
                            onFirstUserVisible()
                        } else {
                            needRefresh = true
                        }
                    }
                }

                "ACTION_COLLECT_CHANGED"->{
                    doCollect(intent)
                }
            }

        }
    }

    /**
     * Handles type 1 only. For each match id in the "ids" array, it sets the "collected" field on
     * the matching row data. It then searches the attached rows for a view tagged with that row
     * object and swaps its collect icon. Rows that are not attached only get the data field
     * changed.
     */
    private fun doCollect(intent: Intent){

        val type = intent.getIntExtra("type",-1)
        if (type == 1){
            // A missing extra gives -1. Any value other than 1 shows the outline icon.
            val collected = intent.getIntExtra("collected",-1).toLong()
            val ids:JSONArray? =  JSON.parseArray(intent.getStringExtra("ids"))
            if (AppUtils.isNotEmptyArray(ids)){
                for (i in 0 until ids!!.size){
                    val id = ids!!.getLongValue(i)
                    // Only the first row with this matchId is updated; any later row with the same
                    // id keeps its old flag.
                    val jsonObject:JSONObject? = adapterSC.data.firstOrNull { it.getLongValue("matchId") == id }
                    if (jsonObject != null){
                        jsonObject.put("collected",collected)

                        //找到对应的view
                        val childCount =  dataBinding.recyclerViewSaiCheng.childCount
                        for( j in 0 until childCount){
                            val child = dataBinding.recyclerViewSaiCheng.getChildAt(j)
                            val subView = child.findViewWithTag<View>(jsonObject)
                            if (subView != null) {
                                val  collectIv = subView.findViewById<ImageView>(R.id.collectIv)
                                if (collectIv != null){
                                    if (collected == 1L){
                                        collectIv.setImageResource( R.mipmap.ic_collect_full )
                                    }else{
                                        collectIv.setImageResource( R.mipmap.ic_collect )
                                    }

                                    // A failure to start the scale animation is dropped, and the
                                    // icon already set stays.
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
    }

    /**
     * Blocking request, called on the IO dispatcher from selectStage. It returns null when info or
     * saiJi is missing, after posting a refresh stop to the view's thread. It also returns null
     * when the request or parsing throws. Otherwise it returns the match array after tagging each
     * item with a collected flag.
     */
    private fun getMainNet(): JSONArray? {
        if (info == null || saiJi == null) {
            dataBinding.refreshLayout.let { it.post { AppUtils.stopRefresh(it) } }
            return null
        }
        val params = MainActivity.createCommonParams(activity, "getLeagueSeasonMatchList")
        params["leagueId"] = info!!.getString("id")
        params["seasonName"] = saiJi!!.getString("name")
        params["pageNo"] = 1
        // Page 1 with Int.MAX_VALUE as the size asks for every match in one response. This is why
        // the load-more listener simply ends.
        params["pageSize"] = Int.MAX_VALUE
        // Sends the ids of every entry grouped under the selected tab. This is null when no tab is
        // selected, for example when saiJi has no stageList.
        params["stageIdList"] = selectedStage?.getJSONArray("groupList")
            ?.map { (it as JSONObject).getLongValue("id") }
        try {
            val resp: Response = HttpClient.newRequest()
                .url(ApiUrls.API_URL)
                .jsonBody(params.toJSONString())
                .build().execute()
            val obj = JSON.parseObject(resp.body!!.string())
            // The empty layout is enabled only once a response has been parsed, so the list shows
            // no empty view before the first load.
            adapterSC.isUseEmpty(true)

            var jsonObject = obj.getJSONObject("data")
            if (jsonObject != null) {
                var jsonArray = jsonObject.getJSONArray("matchList")
                if (jsonArray != null) {
                    for (i in 0 until jsonArray.size) {
                        var dataItem = jsonArray.getJSONObject(i)
                        // Uses collect type 1, the same type that doCollect accepts, so both paths
                        // agree on which flag a match carries.
                        var collected = if (CollectManager.containsCollectId(
                                1,
                                dataItem.getLongValue("matchId")
                            )
                        ) 1 else 0
                        dataItem.put("collected", collected)
                    }
                }

            }

           // Returns the same array objects that were just given a collected flag.
           return obj.getJSONObject("data")?.getJSONArray("matchList")
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }


    }

    /**
     * Shows or hides the let and big-small header columns according to the AnalysisConfig switches
     * for this activity.
     */
    private fun initLabel(root: View) {
        if (AnalysisConfig.isHideLet(activity)) {
            root.findViewById<View>(R.id.letTv).visibility = View.GONE
            root.findViewById<View>(R.id.letLine).visibility = View.GONE
        } else {
            root.findViewById<View>(R.id.letTv).visibility = View.VISIBLE
            root.findViewById<View>(R.id.letLine).visibility = View.VISIBLE
        }
        if (AnalysisConfig.isHideBigSmall(activity)) {
            root.findViewById<View>(R.id.bigSmallTv).visibility = View.GONE
            root.findViewById<View>(R.id.bigSmallLine).visibility = View.GONE
        } else {
            root.findViewById<View>(R.id.bigSmallTv).visibility = View.VISIBLE
            root.findViewById<View>(R.id.bigSmallLine).visibility = View.VISIBLE
        }
    }

    /**
     * Groups stageList entries by name, keeping first-appearance order, and makes one tab per
     * name. Example: entries A(id 1), A(id 2), B(id 3) with currStageId "3" give tab A with
     * groupList [1,2], not flagged, and tab B with groupList [3], flagged isFirst and carrying
     * currRound. Tab B is then scrolled to and selected.
     */
    private fun initNet() {
        val list = JSONArray()
        if (saiJi != null) {
            val stageA = saiJi!!.getJSONArray("stageList")
            val stageMap: Map<String, List<Any>>? = stageA?.groupBy { (it as JSONObject).getString("name") }
            if (!stageMap.isNullOrEmpty()) {
                for (stageList in stageMap.values) {
                    // The ids are compared as strings, so currStageId must match an entry's id in
                    // string form.
                    val stageId = saiJi!!.getString("currStageId")
                    val sj =
                        stageList.firstOrNull { stageId == (it as JSONObject).getString("id") }
                    // Each groupBy group has at least one entry, so index 0 always exists and
                    // gives the tab its name.
                    val first = stageList[0] as JSONObject
                    val obj = JSONObject()
                    obj.put("name", first.getString("name"))
                    obj.put("groupList", stageList)
                    obj.put("seasonId", saiJi!!.getLongValue("id"))
                    obj["isFirst"] = sj != null
                    if (sj != null) {
                        obj["currRound"] = saiJi!!.getString("currRound")
                    }
                    list.add(obj)
                }
            }
        }

        adapter.setNewData(list.toJavaList(JSONObject::class.java))
        if (adapter.data.isNotEmpty()) {
            // When no tab is flagged, the last tab is selected.
            var position = adapter.data.lastIndex
            for (i in 0..adapter.data.lastIndex) {
                val obj = adapter.data[i]
                if (obj.getBooleanValue("isFirst")) {
                    position = i
                    break
                }
            }
            val mg = dataBinding.recyclerView.layoutManager as? LinearLayoutManager
            mg?.scrollToPositionWithOffset(position, 0)
            selectStage(adapter.data[position])
        } else {
            // With no tabs, a load still runs with no stage filter, or stops the refresh at once
            // if info or saiJi is missing.
            selectStage(null)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun selectStage(stage: JSONObject?) {
        selectedStage = stage
        adapter.setSelected(stage)
        adapter.notifyDataSetChanged()
        loadJob?.cancel()
        loadJob = lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val data = async(Dispatchers.IO) { getMainNet() }.await()
            adapterSC.setNewData(data?.toJavaList(JSONObject::class.java))
            selectDataTime()
            AppUtils.stopRefresh(dataBinding.refreshLayout)
        }
    }

    // Scrolls to the match closest to now; if any match has local status 0 or 1, only those are considered
    private fun selectDataTime() {
        // Example: now = 1000, and matches at 400 (finished), 1300 (local status 1) and 1100
        // (finished). A live match exists, so only index 1 qualifies, even though 1100 is closer.
        // With no 0 or 1 status, index 2 wins. Ties keep the earlier index because the comparison
        // is strict, and an empty list scrolls to 0.
        val nowDate = System.currentTimeMillis()
        var selectIndex = 0
        var difDate = Long.MAX_VALUE
        var hasLiving = false
        for (i in 0 until adapterSC.data.size) {
            var status = adapterSC.data[i].getIntValue("status")
            val sta = FragmentMainFootballPage.toLocalStatus(status)
            if (sta == 0 ||
                sta == 1
            ) {
                hasLiving = true
                break
            }
        }

        for (i in 0 until adapterSC.data.size) {
            var status = adapterSC.data[i].getIntValue("status")
            val sta = FragmentMainFootballPage.toLocalStatus(status)
            var dif =
                abs(nowDate - adapterSC.data[i].getLongValue("matchDate"))
            val condition =
                if (hasLiving) (sta == 1 || sta == 0) && dif < difDate else dif < difDate
            if (condition) {
                difDate = dif
                selectIndex = i
            }
        }
        val mg = dataBinding.recyclerViewSaiCheng.layoutManager as? LinearLayoutManager
        mg?.scrollToPositionWithOffset(selectIndex, 0)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fb_league_matchs
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here, before any view exists, so the first initNet has a value even when no
        // broadcast arrives.
        saiJi = JSON.parseObject(args.getString("selectSaiJi"))
    }

    /**
     * Serves as the single rebuild entry point: on first visibility, from the receiver while
     * visible, and from onUserVisible when a reload is pending. Exceptions from initNet are caught
     * here.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        try {
            initNet()
        } catch (e: Exception) {

        }
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // A pending reload set while hidden runs here, even when no tabs exist yet.
        if (needRefresh) {
            needRefresh = false
            onFirstUserVisible()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dataBinding.refreshLayout.setColorSchemeColors(resources.getColor(com.mobile.auth.R.color.colorAccent))
        // Starts spinning so the indicator shows until the first load calls stopRefresh.
        dataBinding.refreshLayout.isRefreshing = true
        // Reloads only the current tab's matches; the tabs are not rebuilt.
        dataBinding.refreshLayout.setOnRefreshListener { this.selectStage(selectedStage) }

        dataBinding.recyclerView.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        // The tab's tag is its stage object. Tapping the already selected tab matches by reference
        // and triggers no reload.
        adapter = FragmentBKLianSaiJiFen.TabAdapter(activity, View.OnClickListener { view ->
            if (view.tag as JSONObject !== this@FragmentFBLeagueMatchsKt.selectedStage)
                this@FragmentFBLeagueMatchsKt.selectStage(view.tag as JSONObject)
        })
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        val space = AppUtils.dpToPx(activity, 10f).toInt()
        dataBinding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Only the first tab gets left padding, while every tab gets right, top and bottom
                // padding, so the gap between tabs is 10dp rather than 20.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = space
                }
                outRect.top = space
                outRect.right = space
                outRect.bottom = space
            }
        })

        initLabel(dataBinding.root)

        dataBinding.recyclerViewSaiCheng.layoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.VERTICAL, false
        )
        adapterSC = SaiChengAdapter()
        adapterSC.bindToRecyclerView(dataBinding.recyclerViewSaiCheng)
        adapterSC.setEmptyView(R.layout.layout_empty)
        // Kept off until getMainNet has parsed a response.
        adapterSC.isUseEmpty(false)
        adapterSC.setLoadMoreView(MyLoadMoreView())
        // Everything arrives in one page, so any load-more request ends at once.
        adapterSC.setOnLoadMoreListener({
            adapterSC.loadMoreEnd()
        }, dataBinding.recyclerViewSaiCheng)

        val localBroadcastManager = LocalBroadcastManager.getInstance(activity)
        val filter = IntentFilter("ACTION_ON_SAI_JI_SELECTED")
        filter.addAction("ACTION_COLLECT_CHANGED")
        // Registered per view, which pairs with the view-lifecycle unregistration below.
        localBroadcastManager.registerReceiver(localReceiver, filter)
        // The receiver registered above is unregistered when this fragment's view is destroyed.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
                }
            }
        })

    }

    inner class SaiChengAdapter :
        FragmentFBLeagueMatchs.MyAdapter(activity, null) {
        /**
         * Shows a group/round header only on the first row of each run sharing the same groupName
         * and round. Example: rows (A,1), (A,1), (A,2) show headers on rows 0 and 2 only. In this
         * holder, setGone(id, true) makes the view visible and false hides it.
         */
        override fun convertMatch(helper: BaseViewHolder, item: JSONObject) {
            // The previous row is read from data by adapter position. Position 0 has no previous
            // row, so its header is always considered.
            val lastPosition = helper.adapterPosition
            val lastObj = if (lastPosition > 0)
                data[lastPosition - 1] else null

            helper.setGone(R.id.textGroup, true)
            helper.setGone(R.id.topLine, true)
            val sbGroup = StringBuilder()
            // With both values present, the header reads as the group text, a comma, then the
            // round text, each built from its format string.
            if (AppUtils.isNotEmptyString(item.getString("groupName")) && AppUtils.isNotEmptyString(item.getString("round"))) {
                sbGroup.append(
                    String.format(
                        getStringSafe(R.string.x_group),
                        item.getString("groupName")
                    )
                )
                    .append(getStringSafe(R.string.comma))
                sbGroup.append(
                    String.format(
                        getStringSafe(R.string.x_round),
                        item.getString("round")
                    )
                )
                helper.setText(R.id.textGroup, sbGroup.toString())
            } else if (AppUtils.isNotEmptyString(item.getString("groupName"))) {
                sbGroup.append(
                    String.format(
                        getStringSafe(R.string.x_group),
                        item.getString("groupName")
                    )
                )
                helper.setText(R.id.textGroup, sbGroup.toString())
            } else if (AppUtils.isNotEmptyString(item.getString("round"))) {
                sbGroup.append(
                    String.format(
                        getStringSafe(R.string.x_round),
                        item.getString("round")
                    )
                )
                helper.setText(R.id.textGroup, sbGroup.toString())
            } else {
                helper.setGone(R.id.textGroup, false)
                helper.setGone(R.id.topLine, false)
            }

            // Equal strings, including both being null, hide the header because it repeats the
            // previous row's.
            if (lastObj != null &&
                lastObj.getString("groupName") == item.getString("groupName") &&
                lastObj.getString("round") == item.getString("round")
            ) {
                helper.setGone(R.id.textGroup, false)
                helper.setGone(R.id.topLine, false)
            }
            // The base adapter fills in the rest of the match row after the header is decided.
            super.convertMatch(helper, item)


        }

        /**
         * Swaps in this screen's row layout, which must contain the views used above, such as
         * textGroup, topLine and collectIv.
         */
        override fun getMatchItemLayoutRes(): Int {
            return R.layout.item_sai_cheng
        }

    }

    companion object {
        @JvmStatic
        fun newInstance(info: JSONObject?, saiJi: JSONObject?): FragmentFBLeagueMatchsKt {
            val fragment = FragmentFBLeagueMatchsKt()
            val bundle = Bundle()
            val obj = JSONObject()
            obj.put("id", info?.getLongValue("id"))
            bundle.putString("info", obj.toJSONString())
            bundle.putString("selectSaiJi", saiJi?.toJSONString())
            fragment.arguments = bundle
            return fragment
        }
    }
}
