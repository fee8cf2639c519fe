/*
 * Shows the user's followed experts as a horizontal header strip above a vertical list of their
 * plans, both for sportType 2. A load starts on first visibility, on swipe, on resume after two
 * idle minutes, or on a local broadcast about collect changes. startNet stamps the time and calls
 * initTopNet, which cancels any pending job, waits 50 ms, then fetches the collected id array
 * through CollectManager and passes it to initNet. initNet runs two IO requests side by side and
 * applies their results to the adapters on the main thread. ExpertTopAdapter picks each row's
 * layout from an "itemType" field that the network code writes into the JSON objects.
 */
package com.app.alescore.fragment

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
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.ExploreHomeActivity
import com.app.alescore.ExplorerRankingActivity
import com.app.alescore.MainActivity
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.LayoutRefreshRecyclerBinding
import com.app.alescore.util.App
import com.app.alescore.util.CollectManager
import com.app.alescore.widget.MyLoadMoreView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import unnamed.MultiTypeDelegate
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient

class FragmentCollectBKExpert : DataBindingFragment<LayoutRefreshRecyclerBinding>() {
    companion object {
        @JvmStatic
        fun newInstance(): FragmentCollectBKExpert {
            return FragmentCollectBKExpert()
        }

        /**
         * Item types for the header strip, read back from "itemType" by ExpertTopAdapter's
         * delegate; plan rows use 0, so neither value collides with them.
         */
        const val TYPE_EXPERT = 10
        const val TYPE_ADD = 11
    }

    override fun getLayoutResId(): Int = R.layout.layout_refresh_recycler

    private lateinit var adapterTop: ExpertTopAdapter

    /**
     * Set by every startNet call; onResume compares against it to skip reloads that come too soon.
     */
    private var lastRefreshMillis: Long = 0

    /**
     * The first load runs without forcing the spinner (status false).
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        startNet(false)
    }

    override fun onResume() {
        super.onResume()
        if (userVisibleHint){
            // Reloads only while visible with needCallFirstVisible false, and only if more than
            // 120000 ms have passed since the last startNet; resuming 90 s after a load does
            // nothing, resuming after 3 minutes reloads.
            if (!needCallFirstVisible) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastRefreshMillis > 1000 * 60 * 2) {
                    startNet(false)
                }
            }
        }
    }


    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var layoutManager: LinearLayoutManager

    private lateinit var headerView: View
    private lateinit var topRecyclerView: RecyclerView

    private lateinit var adapter: FragmentExploreProgram.MyAdapter

    /**
     * Optional filter whose free, gameType and planPayType values are copied into the plan
     * request; while it is null those three parameters are sent as null.
     */
    var selectedOdds: JSONObject? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        refreshLayout = view.findViewById(R.id.refreshLayout)
        refreshLayout.setColorSchemeColors(resources.getColor(com.mobile.auth.R.color.colorAccent))
        refreshLayout.setOnRefreshListener { startNet(false) }

        layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

        dataBinding.recyclerView.apply {
            layoutManager = this@FragmentCollectBKExpert.layoutManager
        }

        // Inflated once without a parent and reused on every refresh; initNet attaches or removes
        // it depending on how many experts come back.
        headerView =
            LayoutInflater.from(activity).inflate(R.layout.layout_top_recycler_header, null)

        topRecyclerView = headerView.findViewById(R.id.topRecyclerView)
        adapterTop = ExpertTopAdapter()
        adapterTop.bindToRecyclerView(topRecyclerView)

        adapter = FragmentExploreProgram.MyAdapter(activity, null)
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        adapter.setEmptyView(R.layout.layout_collect_expert_empty)
        val emptyView = adapter.emptyView
        emptyView.findViewById<TextView>(R.id.textView).text =
            activity.getString(R.string.no_collect_expert)
        emptyView.findViewById<TextView>(R.id.showTv).setOnClickListener {
            if (AppUtils.isRapidClick()) {
                return@setOnClickListener
            }
            ExplorerRankingActivity.startActivity(
                activity, 2, 0
            )
        }
        // Keeps the prepared empty view hidden until the first response arrives, so no "nothing
        // collected" message flashes during the initial load; initNet turns it on.
        // setHeaderAndEmpty lets the header strip show together with the empty view.
        adapter.isUseEmpty(false)
        adapter.setHeaderAndEmpty(true)

        adapter.setLoadMoreView(MyLoadMoreView())
        // All plans arrive in a single page of up to 500, so any load-more request ends at once.
        adapter.setOnLoadMoreListener({
            adapter.loadMoreEnd()
        }, dataBinding.recyclerView)

        val filter = IntentFilter()
        filter.addAction("ACTION_COLLECT_CHANGED_NET_FINISH")
        LocalBroadcastManager.getInstance(activity)
            .registerReceiver(localReceiver, filter)
        // Pairs with the registration above so the receiver is dropped when the fragment's view is
        // destroyed.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event.targetState === Lifecycle.State.DESTROYED) {
                    LocalBroadcastManager.getInstance(activity)
                        .unregisterReceiver(localReceiver)
                }
            }
        })
    }



    /**
     * status true forces the refresh spinner on; the swipe and first-visible paths pass false, and
     * the broadcast passes true. The default is true.
     */
    private fun startNet(status: Boolean = true) {
        lastRefreshMillis = System.currentTimeMillis()

        if (status) {
            AppUtils.startRefreshWithCallback(refreshLayout, null)
        }

        initTopNet()
    }
    /**
     * Only type 0 (collected experts) triggers a reload; a missing extra reads as -1 and is
     * ignored.
     */
    private val localReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_COLLECT_CHANGED_NET_FINISH" -> {
                    val type = intent.getIntExtra("type", -1)
                    when (type) {
                        // collected experts
                        0 -> {
                            startNet(true)
                        }
                    }
                }
            }
        }
    }


    private fun initNet(
        expertArray: JSONArray
    ) {
        // Both requests are started with async before either is awaited, so they run concurrently
        // on IO; the awaits and all view updates that follow run on the main thread.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val expertTopIdList = expertArray

            val asyncExpertTop = async(Dispatchers.IO) {
                val expertTop = getAllExpertNet(expertTopIdList)
                // The add tile is appended only to a non-empty list, so an empty result stays
                // empty and a failed one stays null; the three-way branch below depends on that.
                if (!expertTop.isNullOrEmpty()) {
                    val jsonObject = JSONObject()
                    jsonObject["itemType"] = TYPE_ADD
                    expertTop.add(jsonObject)
                }

                expertTop
            }

            val asyncList = async(Dispatchers.IO) {
                val jsonObject = MainActivity.createCommonParams(activity, "getMemberAttentionExpertPlanList")
                jsonObject["sportType"] = 2
                jsonObject["contentType"] = 1
                jsonObject["pageNo"] = 1
                jsonObject["pageSize"] = 500
                jsonObject["planSort"] = 0
                jsonObject["free"] = selectedOdds?.getBoolean("free")
                jsonObject["gameType"] = selectedOdds?.getInteger("gameType")
                jsonObject["planPayType"] = selectedOdds?.getInteger("planPayType")

                var array: JSONArray? = null
                try {
                    val call = HttpClient.postString().url(ApiUrls.API_URL).content(jsonObject.toJSONString()).build().execute()
                    val body = call.body
                    val json = body!!.string()

                    val results = JSON.parseObject(json)

                    val list = JSONArray()
                    results.getJSONObject("data")?.getJSONArray("planList")?.let {
                        for (i in 0 until it.size) {
                            it.getJSONObject(i).let {
                                // Each plan is tagged with itemType 0 in place, so the planList
                                // objects returned below carry the tag.
                                it["itemType"] = 0
                                list.add(it)
                            }
                        }
                        array = it
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                array
            }
            val expertTopList = asyncExpertTop.await()
            val expertList = asyncList.await()

            // The spinner stops before the data is applied, whichever way the requests ended.
            AppUtils.stopRefresh(refreshLayout)

            adapter.isUseEmpty(true)

            adapter.setNewData(expertList?.toJavaList(JSONObject::class.java))

            // null means the expert request failed; empty means no followed experts, so the header
            // is removed and the "no collected expert" text is shown; otherwise the strip is
            // filled and the empty text switches to the "no plans" message.
            if (expertTopList == null) {
                // The expert list could not be loaded: header and text stay as they were.
            } else if (expertTopList.isEmpty()) {
                adapter.removeAllHeaderView()

                adapter.emptyView.findViewById<TextView>(R.id.textView)?.text =
                    activity.getString(R.string.no_collect_expert)
            } else {
                adapter.setHeaderView(headerView)
                adapterTop.setNewData(expertTopList.toJavaList(JSONObject::class.java))
                // Resets the strip to its first tile after new data replaces the old.
                topRecyclerView.scrollToPosition(0)

                adapter.emptyView.findViewById<TextView>(R.id.textView)?.text =
                    activity.getString(R.string.no_collect_expert_plan)
            }
        }
    }

    /**
     * Holds the latest initTopNet coroutine; a call that arrives during the 50 ms delay cancels
     * the earlier one before it fetches ids.
     */
    private var job: kotlinx.coroutines.Job? = null
    private fun initTopNet() {
        job?.cancel()
        job = lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            delay(50)
            // Asks for collected ids of type 0 and forwards the array to initNet from the
            // callback.
            CollectManager.getSyncCollectIdArray(activity, 0) {
                initNet(it)
            }
        }
    }

    /**
     * Makes a blocking HTTP call, so it must run off the main thread; it is called inside
     * Dispatchers.IO. It returns expertInfoList with every entry tagged TYPE_EXPERT only when code
     * is 1 and data and the list exist, possibly as an empty array; otherwise, or on any
     * exception, it returns null.
     */
    private fun getAllExpertNet(expertIdList: JSONArray?): JSONArray? {
        val jsonObject = MainActivity.createCommonParams(activity, "getMemberAttentionExpertList")
        jsonObject["sportType"] = 2
        try {
            val call = HttpClient.postString().url(ApiUrls.API_URL).content(jsonObject.toJSONString()).build().execute()
            val body = call.body
            val json = body!!.string()

            val results = JSON.parseObject(json)

            if (results.getIntValue("code") == 1) {
                val data = results.getJSONObject("data")
                if (data != null) {
                    val expertInfoList = data.getJSONArray("expertInfoList")
                    if (expertInfoList != null) {
                        for (i in 0 until expertInfoList.size) {
                            val jsonObject = expertInfoList.getJSONObject(i)
                            jsonObject["itemType"] = TYPE_EXPERT
                        }

                        return expertInfoList
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Inner class so it can use the fragment's activity for image loading and navigation.
     */
    inner class ExpertTopAdapter :
        BaseQuickAdapter<JSONObject, BaseViewHolder>(null) {
        init {
            // The row type comes from "itemType"; an object without that field reads as 0, which
            // matches no registered type and falls to the empty else branch in convert.
            multiTypeDelegate = object : MultiTypeDelegate<JSONObject>() {
                override fun getItemType(t: JSONObject): Int {
                    return t.getIntValue("itemType")
                }
            }
            multiTypeDelegate.registerItemType(
                TYPE_EXPERT, R.layout.item_league_history
            ).registerItemType(
                TYPE_ADD, R.layout.item_league_history_add
            )
        }

        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            when (helper.itemViewType) {
                TYPE_EXPERT ->
                    with(item) {
                        val logoView: ImageView = helper.getView(R.id.logo)
                        logoView.setPadding(0, 0, 0, 0)
                        Glide.with(activity).load(getString("logo"))
                            .error(App.getLoginAvatarRes())
                            .transition(
                                DrawableTransitionOptions.with(
                                    MyApp.crossFadeFactory
                                )
                            ).circleCrop().into(logoView)

                        val count: TextView = helper.getView(R.id.count)
                        val newPlanCount = getIntValue("newPlanCount")
                        // The badge is hidden with alpha rather than visibility, so its space
                        // stays reserved: newPlanCount 0 gives an invisible badge, 3 shows "3".
                        if (newPlanCount > 0) {
                            count.alpha = 1.0f
                        } else {
                            count.alpha = 0.0f
                        }
                        helper.setText(R.id.count, getString("newPlanCount"))

                        // Storing the item in the tag lets the single shared itemClick listener
                        // find the memberId of the tapped row.
                        logoView.tag = this
                        logoView.setOnClickListener(itemClick)
                    }

                TYPE_ADD -> {
                    val logoView: ImageView = helper.getView(R.id.logo)
                    logoView.setOnClickListener(addClick)
                }

                else -> {}
            }
        }

        /**
         * One listener for all expert tiles; isRapidClick drops repeated taps before opening the
         * expert's page.
         */
        private val itemClick = View.OnClickListener {
            if (AppUtils.isRapidClick()) {
                return@OnClickListener
            }

            val jsonObject = it.tag as JSONObject
            ExploreHomeActivity.startActivity(activity, jsonObject.getLongValue("memberId"))
        }

        /**
         * The add tile opens the ranking screen with the same arguments (2, 0) as the empty view's
         * button.
         */
        private val addClick = View.OnClickListener {
            if (AppUtils.isRapidClick()) {
                return@OnClickListener
            }

            ExplorerRankingActivity.startActivity(activity, 2, 0)
        }
    }
}
