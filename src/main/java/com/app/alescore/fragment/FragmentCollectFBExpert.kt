/*
 * Shows the experts returned by the member-attention request as a horizontal header strip, with
 * their plans as the main list below it. A load can start on first visibility, on resume after two
 * minutes, on pull-to-refresh, or on a local broadcast. Each load runs startNet, then initTopNet,
 * then CollectManager's sync callback, then initNet. initNet fetches the expert list and the plan
 * list concurrently on the IO dispatcher. It then applies both results on the main thread: the
 * expert result sets the header and the empty text, and the plan result fills the list.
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
import com.dxvs.android.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient
import com.chad.library.adapter.base.util.MultiTypeDelegate

class FragmentCollectFBExpert : DataBindingFragment<LayoutRefreshRecyclerBinding>() {

    /**
     * The "free", "gameType" and "planPayType" fields of this object are copied into the plan
     * request; when it is null, all three parameters are sent as null.
     */
    var selectedOdds : JSONObject? = null
    /**
     * Set by each startNet; onResume compares against it to decide whether more than two minutes
     * have passed.
     */
    private var lastRefreshMillis: Long = 0

    companion object {
        @JvmStatic
        fun newInstance(): FragmentCollectFBExpert {
            return FragmentCollectFBExpert()
        }
        /**
         * Values stored in each entry's "itemType" field to pick the header tile layout; plan
         * entries get 0 instead.
         */
        const val TYPE_EXPERT = 10
        const val TYPE_ADD = 11
    }

    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var adapter: FragmentExploreProgram.MyAdapter
    private lateinit var adapterTop: ExpertTopAdapter
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var topRecyclerView : RecyclerView
    private lateinit var headerView : View

    /**
     * Header strip adapter holding expert tiles followed by at most one trailing add tile.
     */
    inner class ExpertTopAdapter : BaseQuickAdapter<JSONObject, BaseViewHolder>(null) {
        init {
            // item type is read from the "itemType" field of each entry
            multiTypeDelegate = object : MultiTypeDelegate<JSONObject>() {
                override fun getItemType(t: JSONObject): Int {
                    return t.getIntValue("itemType")
                }
            }
            multiTypeDelegate.registerItemType(TYPE_EXPERT, R.layout.item_league_history)
                .registerItemType(TYPE_ADD, R.layout.item_league_history_add)
        }

        /**
         * Binds by view type; an entry whose itemType matches neither constant has no layout
         * registered here.
         */
        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            when(val itemViewType = helper.itemViewType){
                TYPE_EXPERT->{
                    val logo = helper.getView<ImageView>(R.id.logo)
                    logo.setPadding(0,0,0,0)
                    Glide.with(activity)
                        .load(item.getString("logo"))
                        .error(App.getLoginAvatarRes())
                        .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                        .circleCrop()
                        .into(logo)
                    val count = helper.getView<TextView>(R.id.count)
                    // The badge is hidden through alpha, so it keeps its layout space; with
                    // newPlanCount 0 it is invisible but its text is still set to "0".
                    if (item.getIntValue("newPlanCount") > 0) {
                        count.alpha = 1f
                    } else {
                        count.alpha = 0f
                    }
                    helper.setText(R.id.count,item.getString("newPlanCount"))
                    // The item is stored in the tag so the single shared itemClick listener can
                    // read memberId from whichever tile was tapped.
                    logo.tag = item
                    logo.setOnClickListener(itemClick)
                }
                TYPE_ADD->{
                    val logo = helper.getView<ImageView>(R.id.logo)
                    logo.setOnClickListener(addClick)
                }
            }
        }

        /**
         * One listener serves every expert tile; AppUtils.isRapidClick drops repeated taps before
         * the expert home screen opens.
         */
        private val itemClick = View.OnClickListener {
            if (AppUtils.isRapidClick()) {
                return@OnClickListener
            }
            val v = it.tag as JSONObject
            val memberId = v.getLongValue("memberId")
            ExploreHomeActivity.start(activity, memberId)
        }
        /**
         * The add tile opens the same ranking screen as the empty view's showTv button.
         */
        private val addClick = View.OnClickListener {
            if (AppUtils.isRapidClick()) {
                return@OnClickListener
            }
            ExplorerRankingActivity.startActivity(activity, 1, 0)
        }
    }

    /**
     * Makes a blocking network call, so it is only invoked inside an IO async block. It returns
     * expertInfoList with each entry tagged TYPE_EXPERT. It returns null on any exception, a code
     * other than 1, a missing data object, or a missing list; an empty list comes back empty.
     */
    private fun getAllExpertNet(array: JSONArray?) : JSONArray? {
        val params = MainActivity.createCommonParams(activity, "getMemberAttentionExpertList")
        params["sportType"] = 1
        try {
            // If the response has no body, body!! throws; the catch block turns that into a null
            // return.
            val responseBody = HttpClient.getInstance().request(ApiUrls.MEMBER_ATTENTION)
                .json(params.toJSONString())
                .build()
                .response()
                .body!!
            val rootObject = JSON.parseObject(responseBody.string())
            if (rootObject.getIntValue("code") == 1) {
                val data = rootObject.getJSONObject("data")
                if (data != null) {
                    var dataArray = data.getJSONArray("expertInfoList")

                    if (dataArray != null) {
                        val size = dataArray.size
                        for (i in 0 until size) {
                            dataArray.getJSONObject(i).put("itemType",TYPE_EXPERT)
                        }

                    }
                    return dataArray
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Both async blocks start before either is awaited, so the two requests run in parallel. Views
     * are only touched after both finish, back on lifecycleScope's main dispatcher.
     */
    private fun initNet(array: JSONArray?) {
            lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
                val defIo = async(Dispatchers.IO) {
                    val dataArray = getAllExpertNet(array)
                    // The add tile is appended only when at least one expert came back, so an
                    // empty result leaves the header list empty and it is then removed.
                    if (dataArray != null && dataArray.isNotEmpty()) {
                        val addObject = JSONObject()
                        addObject.put("itemType",TYPE_ADD)
                        dataArray.add(addObject)
                    }
                    dataArray
                }
                // Plans are requested as page 1 with up to 500 entries. Unlike the expert request,
                // no "code" check is made, so any reply with a data object is used.
                val defPlanIo = async(Dispatchers.IO) {
                    val params = MainActivity.createCommonParams(activity, "getMemberAttentionExpertPlanList")
                    params["sportType"] = 1
                    params["contentType"] = 1
                    params["pageNo"] = 1
                    params["pageSize"] = 500
                    params["planSort"] = 0
                    params["free"] = selectedOdds?.getBoolean("free")
                    params["gameType"] = selectedOdds?.getInteger("gameType")
                    params["planPayType"] = selectedOdds?.getInteger("planPayType")
                    try {
                        val responseBody = HttpClient.getInstance().request(ApiUrls.MEMBER_ATTENTION)
                            .json(params.toJSONString())
                            .build()
                            .response()
                            .body!!
                        val rootObject = JSON.parseObject(responseBody.string())
                        val data = rootObject.getJSONObject("data")
                        if (data != null) {
                            val dataArray = data.getJSONArray("planList")
                            if (dataArray != null) {
                                val size = dataArray.size
                                for (i in 0 until size) {
                                    // Plans use itemType 0, separating them from the header tile
                                    // types 10 and 11.
                                    dataArray.getJSONObject(i).put("itemType",0)
                                }
                            }
                            dataArray
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
                // Awaiting in this order does not serialise the requests, since both were already
                // running.
                val experts = defIo.await()
                val dataArray = defPlanIo.await()

                AppUtils.stopRefresh(refreshLayout)

                // The empty view stays disabled until the first result arrives, so no empty
                // message shows while the first load is pending.
                adapter.isUseEmpty(true)
                // A failed plan request passes null here, which leaves the list with no entries.
                adapter.setNewData(dataArray?.toJavaList(JSONObject::class.java))

                val tv = adapter.emptyView.findViewById<TextView>(R.id.textView)
                // Three cases follow. A null result (request failed) keeps the previous header and
                // text. An empty list removes the header and shows the no-expert text. Otherwise
                // the header is shown, refilled and scrolled to its start, and the empty text
                // switches to the no-plan message.
                if (experts == null) {
                    // The expert list could not be loaded: header and text stay as they were.
                } else if (experts.isEmpty()) {
                    adapter.removeAllHeaderView()
                    tv?.text = activity.getString(R.string.no_collect_expert)
                } else {
                    adapter.setHeaderView(headerView)
                    adapterTop.setNewData(experts.toJavaList(JSONObject::class.java))
                    topRecyclerView.scrollToPosition(0)
                    tv?.text = activity.getString(R.string.no_collect_expert_plan)
                }
            }
    }

    /**
     * Cancelling the previous job while it is in its 50 ms delay collapses rapid triggers into one
     * load. A job that has already reached CollectManager is not stopped, because initNet launches
     * its own coroutine.
     */
    private fun initTopNet() {
        job?.cancel()
        job = lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            delay(50)
            // The array from the callback is passed through to initNet unchanged.
            CollectManager.getSyncCollectIdArray(activity, 0) {array->
                initNet(array)
            }
        }
    }

    private var job : Job?= null
    /**
     * The default true shows the refresh spinner, which only the broadcast path uses.
     * Pull-to-refresh already shows its own spinner, and the visibility paths load silently.
     */
    private fun startNet(isRefresh: Boolean = true) {
        lastRefreshMillis = System.currentTimeMillis()
        if (isRefresh) {
            AppUtils.startRefreshWithCallback(refreshLayout, null)
        }
        initTopNet()
    }

    override fun getLayoutResId(): Int {
        return R.layout.layout_refresh_recycler
    }

    /**
     * The first time the fragment becomes visible, it loads without a spinner.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        startNet(false)
    }

    override fun onResume() {
        super.onResume()
        // Reloads only when the fragment is user-visible, the first-visible load has already
        // happened, and more than 2 * 60 * 1000 = 120000 ms have passed since the last start.
        if (userVisibleHint && !needCallFirstVisible && System.currentTimeMillis() - lastRefreshMillis > 2 * 60 * 1000) {
            startNet(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        refreshLayout.setColorSchemeColors(resources.getColor(com.mobile.auth.R.color.colorAccent))
        refreshLayout.setOnRefreshListener { startNet(false) }
        layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL,false)

        dataBinding.recyclerView.layoutManager = layoutManager

        // Inflated once and kept, so initNet can repeatedly attach or remove the same header and
        // its strip.
        headerView = LayoutInflater.from(activity).inflate(R.layout.layout_top_recycler_header, null)
        topRecyclerView = headerView.findViewById(R.id.topRecyclerView)
        adapterTop = ExpertTopAdapter()
        adapterTop.bindToRecyclerView(topRecyclerView)

        adapter = FragmentExploreProgram.MyAdapter(activity,null)
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        adapter.setEmptyView(R.layout.layout_collect_expert_empty)
        val emptyTextView = adapter.emptyView.findViewById<TextView>(R.id.textView)
        // The initial text assumes no followed experts until initNet decides otherwise.
        emptyTextView.text = activity.getString(R.string.no_collect_expert)

        adapter.emptyView
            .findViewById<TextView>(R.id.showTv).setOnClickListener {
            if (AppUtils.isRapidClick()) {
                return@setOnClickListener
            }
            ExplorerRankingActivity.startActivity(activity, 1, 0)
        }

        // Disabled until initNet enables it, paired with the check at the start of the result
        // handling.
        adapter.isUseEmpty(false)

        // Lets the header and the empty view show together, so users with experts but no plans see
        // the strip above the no-plan message.
        adapter.setHeaderAndEmpty(true)
        adapter.setLoadMoreView(MyLoadMoreView())
        // Load-more ends at once, because all plans arrive in a single page of up to 500.
        adapter.setOnLoadMoreListener({
            adapter.loadMoreEnd()
        }, dataBinding.recyclerView)

        val intentFilter = IntentFilter()
        intentFilter.addAction("ACTION_COLLECT_CHANGED_NET_FINISH")
        // Registration happens per view creation and is undone by the observer below, so a
        // recreated view does not keep a second receiver.
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver,intentFilter)
        // The receiver is unregistered when the view lifecycle moves toward DESTROYED.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { source, event ->
            if (event.targetState == Lifecycle.State.DESTROYED) {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
            }
        })
    }

    /**
     * Only a "type" extra of 0 triggers a reload, with the spinner shown; other values, or a
     * missing extra (read as -1), are ignored.
     */
    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_COLLECT_CHANGED_NET_FINISH" -> {
                    when (intent.getIntExtra("type", -1)) {
                        0 -> {
                            startNet()
                        }
                    }
                }
            }
        }
    }
}
