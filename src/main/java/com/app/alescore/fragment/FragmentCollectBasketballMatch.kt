/*
 * A load and a polling loop work over shared state here. startNet, the swipe gesture, the label
 * click and the clear broadcast all go through initAllNet, which fetches the synced collect ids
 * and hands them to initNet. initNet then runs planNet and collectNet in turn on the IO dispatcher
 * and gives the result to the adapter. The first load that succeeds starts startAutoRefresh. Each
 * tick of that loop runs the live-score and odds requests through refreshNet. Those requests patch
 * the match objects in mainMap in place, and the visible rows are then rebound without a full
 * reload.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.app.alescore.MainActivity
import kotlin.jvm.internal.Ref
import unnamed.ApiUrls
import unnamed.HttpCall
import unnamed.HttpClient
import unnamed.ToastUtils
import unnamed.isNotEmptyArray
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.app.alescore.databinding.LayoutCollectFbMatchBinding
import com.app.alescore.util.CollectManager
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppUtils
import java.util.LinkedHashMap

/**
 * The collected basketball matches (collect type 2): matches of today and later grouped by league
 * and day, past ones folded under the end-of-collection label. Scores and odds refresh every three
 * seconds while the page is shown.
 */
class FragmentCollectBasketballMatch : DataBindingFragment<LayoutCollectFbMatchBinding>() {
    /** The end-of-collection label; collectNet fills its "data" with the past matches. */
    val labelEnd = JSONObject()
    /** Every listed match by its id as a string. */
    val mainMap = LinkedHashMap<String, JSONObject>()
    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var adapter: DateMatchAdapter
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Cancelling this stops only the 50 ms wait and the id fetch. An initNet coroutine that has
     * already been launched keeps running.
     */
    private var job: Job? = null
    /**
     * onViewCreated sets this to true for each new view, and the first non-null initNet result
     * clears it, so each view starts only one polling loop.
     */
    private var needStartAutoRefresh = true
    /**
     * onHiddenChanged sets this to false while the fragment is hidden. startAutoRefresh then skips
     * its requests but keeps rescheduling itself.
     */
    private var active = true
    private val smoothScroller by lazy { CollectSmoothScroller(this, activity) }

    /**
     * Registered in onViewCreated and unregistered when the view lifecycle reaches DESTROYED, so
     * it only ever acts on a live view.
     */
    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_COLLECT_CHANGED" -> doCollect(intent)
                "ACTION_SETTING_CHANGED" -> refreshVisibleItemSilent()
                ACTION_BK_MATCH_DO_DELETE -> doClearFinishMatch()
            }
        }
    }

    /**
     * Only collect type 2 changes apply. Each id in the array that is listed in mainMap gets the
     * new "collected" value, and ids that are not listed are skipped. For example, ids "[123]"
     * with collected 1 sets mainMap["123"].collected = 1. A missing "collected" extra writes -1.
     */
    private fun doCollect(intent: Intent) {
        if (intent.getIntExtra("type", -1) != 2) return
        val collected = intent.getIntExtra("collected", -1)
        // A null parse result returns without changing any match.
        val ids = JSON.parseArray(intent.getStringExtra("ids")) ?: return
        for (i in 0 until ids.size) {
            mainMap[ids.getString(i)]?.put("collected", collected)
        }
        refreshVisibleItemSilent()
    }

    /**
     * clearFinishMatchWork catches its own exceptions, so the await returns normally and the
     * loading view is closed before the list reloads.
     */
    private fun doClearFinishMatch() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            activity.showLoading()
            async(Dispatchers.IO) {
                clearFinishMatchWork()
            }.await()
            activity.closeLoading()
            initAllNet()
        }
    }

    private fun initAllNet() {
        // A new load replaces one still waiting.
        job?.cancel()
        job = lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // Calls that come within 50 ms of each other collapse into one fetch. For example, two
            // startNet calls 10 ms apart: the second cancels the first while it is still waiting,
            // and only the second reaches CollectManager.
            delay(50)
            CollectManager.getSyncCollectIdArray(activity, 2, BasketballMatchInitNetCallback(this@FragmentCollectBasketballMatch))
        }
    }

    /**
     * planNet must finish first because the contentList ids from its response are passed to
     * collectNet. If the plan response is null, null ids are passed on.
     */
    fun initNet(ids: JSONArray?) {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val plan = async(Dispatchers.IO) {
                planNet()
            }.await()
            val planIds = plan?.getJSONObject("data")?.getJSONArray("contentList")
            val collectList = async(Dispatchers.IO) {
                collectNet(ids, planIds)
            }.await()
            AppUtils.stopRefresh(refreshLayout)
            // The empty view stays disabled until the first load has finished, so it does not show
            // before there is any data.
            adapter.isUseEmpty(true)
            adapter.setNewData(collectList?.toJavaList(JSONObject::class.java))
            // A null list leaves needStartAutoRefresh set, so the next load that succeeds starts
            // polling.
            if (collectList != null && needStartAutoRefresh) {
                needStartAutoRefresh = false
                startAutoRefresh()
            }
        }
    }

    /**
     * With showRefresh set, the spinner is shown and the load starts from its callback. Otherwise
     * the load starts at once with no spinner.
     */
    fun startNet(showRefresh: Boolean = true) {
        if (showRefresh) {
            AppUtils.startRefreshWithCallback(refreshLayout) {
                initAllNet()
            }
        } else {
            initAllNet()
        }
    }

    /**
     * Requests run only when the list has rows and the fragment is visible, resumed, not hidden,
     * added and active. The 3000 ms reschedule happens either way, so polling picks up again once
     * the page is shown.
     */
    private fun startAutoRefresh() {
        if (adapter.data.isNotEmpty() && isVisible && isResumed && !isHidden && isAdded && active) {
            refreshNet { getMatchListLiveScore(it) }
            refreshNet { getMatchChangeOdds(it) }
        }
        // A loop left on a destroyed view stops here; the next view's first load starts its own.
        val layout = refreshLayout
        layout.postDelayed({
            if (layout === refreshLayout) startAutoRefresh()
        }, 3000)
    }

    /**
     * Runs one refresh request; the call is cancelled when the coroutine is.
     */
    private fun refreshNet(request: (Ref.ObjectRef<HttpCall?>) -> Boolean) {
        // Returns at once. The request runs on the IO dispatcher and returns true when at least
        // one listed match was updated, and only then are the visible rows rebound on the main
        // thread.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val call = Ref.ObjectRef<HttpCall?>()
            val d = async(Dispatchers.IO) {
                request(call)
            }
            // When the lifecycle scope cancels the deferred, the HttpCall stored by the request is
            // cancelled as well. The element is still null if the cancel comes before the call is
            // built.
            d.invokeOnCompletion {
                if (d.isCancelled) {
                    call.element?.cancel()
                }
            }
            if (d.await()) {
                refreshVisibleItemSilent()
            }
        }
    }

    /**
     * Layout positions include header rows, so headerLayoutCount is subtracted to get the data
     * index. For example, with one header and positions 0..5 visible, position 0 is skipped and
     * data rows 0..4 are rebound. When nothing is laid out, the first position is -1 and the loop
     * does not run.
     */
    private fun refreshVisibleItemSilent() {
        var position = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        while (position in 0..last) {
            val index = position - adapter.headerLayoutCount
            if (index >= 0 && index < adapter.data.size) {
                // Positions with no attached holder are skipped, because they will be bound
                // normally when they scroll in.
                val holder = dataBinding.recyclerView.findViewHolderForAdapterPosition(position) as BaseViewHolder?
                if (holder != null) {
                    adapter.silentRefresh(holder, adapter.data[index])
                }
            }
            position++
        }
    }

    override fun getLayoutResId() = R.layout.layout_collect_fb_match

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        active = !hidden
    }

    override fun onUserRefresh(arg: Any?) {
        // Scrolls to the top; the scroller reloads the list when it stops.
        smoothScroller.targetPosition = 0
        layoutManager.startSmoothScroll(smoothScroller)
    }

    /**
     * Reloads the list without a spinner each time the page becomes visible to the user.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        startNet(false)
    }

    /**
     * refreshLayout, layoutManager and adapter are set before the receiver is registered, because
     * its callbacks use all three.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        needStartAutoRefresh = true
        refreshLayout.setColorSchemeColors(resources.getColor(R.color.colorAccent))
        refreshLayout.setOnRefreshListener {
            startNet(false)
        }
        layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        dataBinding.recyclerView.layoutManager = layoutManager
        // The innerClear argument from createInstance decides the setGone value used for the clear
        // icon on the end label.
        adapter = DateMatchAdapter(activity, args.getBooleanValue("innerClear"))
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        adapter.setEmptyView(R.layout.layout_empty_collect_match)
        adapter.isUseEmpty(false)

        // labelEnd is a single object kept across views. Each new view resets it to a folded end
        // label whose item type matches the label layout the adapter registers.
        labelEnd["itemType"] = TYPE_LEAGUE_LABEL
        labelEnd["labelType"] = LABEL_TYPE_END
        labelEnd["open"] = false
        dataBinding.closeAll.visibility = View.GONE

        val filter = IntentFilter("ACTION_COLLECT_CHANGED")
        filter.addAction("ACTION_SETTING_CHANGED")
        filter.addAction(ACTION_BK_MATCH_DO_DELETE)
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, filter)
        // Registration happens once per view, so removing the receiver when that view's lifecycle
        // is destroyed keeps each register paired with exactly one unregister.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event.targetState === Lifecycle.State.DESTROYED) {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
            }
        })
    }

    /**
     * Adds the end-label item type to the basketball match adapter. Every other item type is bound
     * by the parent class.
     */
    inner class DateMatchAdapter(activity: BaseActivity, private val showClearIv: Boolean) : FragmentMainBasketballPage.MyAdapter(activity) {
        init {
            multiTypeDelegate.registerItemType(TYPE_LEAGUE_LABEL, R.layout.item_live_league_label)
        }

        /**
         * Flipping "open" alone does not change the rows. The reload makes collectNet list or drop
         * the past matches.
         */
        private val labelClick = View.OnClickListener {
            // collectNet lists the past matches under the label while it is open.
            labelEnd["open"] = !labelEnd.getBooleanValue("open")
            startNet(false)
        }

        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            if (helper.itemViewType == TYPE_LEAGUE_LABEL) {
                helper.setGone(R.id.clearIv, showClearIv)
                // Sends the clear broadcast synchronously. While this view is alive, its own
                // receiver runs doClearFinishMatch.
                helper.getView<View>(R.id.clearIv).setOnClickListener { sendClearBroadcast(activity) }
                helper.setGone(R.id.topSpace, false)
                helper.setGone(R.id.loadingIv, false)
                // The text and icon follow the same "open" flag that labelClick toggles.
                if (item.getBooleanValue("open")) {
                    helper.setText(R.id.textView, getStringSafe(R.string.hide_last_30_days))
                    helper.setImageResource(R.id.labelIv, R.mipmap.click_fold_icon)
                } else {
                    helper.setText(R.id.textView, getStringSafe(R.string.show_last_30_days))
                    helper.setImageResource(R.id.labelIv, R.mipmap.click_expand_icon)
                }
                helper.getView<View>(R.id.labelView).setOnClickListener(labelClick)
            } else {
                super.convert(helper, item)
            }
        }
    }

    companion object {
        private const val ACTION_BK_MATCH_DO_DELETE = "ACTION_BK_MATCH_DO_DELETE"
        const val TYPE_LEAGUE_LABEL = 10
        const val LABEL_TYPE_END = 1

        @JvmStatic
        fun createInstance(innerClear: Boolean, sportType: Int): FragmentCollectBasketballMatch {
            return FragmentCollectBasketballMatch().also { fragment ->
                fragment.arguments = Bundle().apply {
                    putBoolean("innerClear", innerClear)
                    putInt("sportType", sportType)
                }
            }
        }

        /** Asks the shown collect list to clear the finished matches. */
        @JvmStatic
        fun sendClearBroadcast(context: Context) {
            // sendBroadcastSync delivers to every registered receiver on the calling thread before
            // it returns.
            LocalBroadcastManager.getInstance(context).sendBroadcastSync(Intent(ACTION_BK_MATCH_DO_DELETE))
        }
    }
}

/**
 * Runs on the IO dispatcher through refreshNet. The call is stored in the ref before execute so
 * that a cancel can reach it. For each odds entry whose matchId is listed, the current values move
 * to the *Last fields and the new ones take their place. For example, with bigsmall "a" stored and
 * "b" received, bigsmallLast becomes "a" and bigsmall becomes "b", and the method returns true.
 * Entries for unlisted ids are ignored.
 */
fun FragmentCollectBasketballMatch.getMatchChangeOdds(call: Ref.ObjectRef<HttpCall?>): Boolean {
    val json = MainActivity.createCommonParams(activity, "getBkMatchChangeOdds")
    json["matchIdList"] = null
    return try {
        call.element =
            HttpClient.postString().url(ApiUrls.API_URL)
                .addHeader("logResponse", "false")
                .addHeader("logHeader", "false")
                .addHeader("logRequest", "false")
                .content(json.toJSONString())
                .build().connTimeOut(6000)
                .readTimeOut(6000)
        // A null body fails the !! and goes to the catch, which shows the toast and returns false.
        val xString = call.element!!.execute().body!!.string()
        // A missing "data" or "oddsList" returns false without a toast.
        val data = JSON.parseObject(xString).getJSONObject("data") ?: return false
        val oddsList = data.getJSONArray("oddsList") ?: return false
        if (oddsList.isNotEmptyArray()) {
            var isChanged = false
            repeat(oddsList.size) {
                val currObject = oddsList.getJSONObject(it)
                // The numeric id is turned into a string because mainMap is keyed by strings. A
                // missing matchId reads as 0, which looks up key "0".
                val matchId = currObject.getLongValue("matchId")
                val findObject = mainMap[matchId.toString()]
                if (findObject != null) {
                    isChanged = true
                    findObject["bigsmallLast"] = findObject.getString("bigsmall")
                    findObject["bigsmall"] = currObject.getString("bigsmall")
                    findObject["oddsLetLast"] = findObject.getString("oddsLet")
                    findObject["oddsLet"] = currObject.getString("oddsLet")
                    findObject["oddsEuropeLast"] = findObject.getString("oddsEurope")
                    findObject["oddsEurope"] = currObject.getString("oddsEurope")
                }
            }
            isChanged
        } else {
            false
        }
    } catch (e: Exception) {
        e.printStackTrace()
        ToastUtils.show("数据源改变，放弃本次刷新!!!!!!!!!!!!!!!!!")
        false
    }
}

/**
 * Follows the same request, cancel and return rules as getMatchChangeOdds. The keys of
 * matchIdLiveMap are already string ids, so they are looked up in mainMap directly. Each listed
 * match gets status, statusDesc, score, extraScore and remainTime overwritten, with no copy of the
 * old values kept.
 */
fun FragmentCollectBasketballMatch.getMatchListLiveScore(call: Ref.ObjectRef<HttpCall?>): Boolean {
    val json = MainActivity.createCommonParams(activity, "getBkMatchListLiveScore")
    json["matchIdList"] = null
    return try {
        call.element = HttpClient.postString().url(ApiUrls.API_URL)
            .addHeader("logRequest", "false")
            .addHeader("logHeader", "false")
            .addHeader("logResponse", "false")
            .content(json.toJSONString())
            .build().connTimeOut(6000)
            .readTimeOut(6000)
        val body = call.element!!.execute().body!!.string()
        val data = JSON.parseObject(body).getJSONObject("data") ?: return false
        val matchIdLiveMap = data.getJSONObject("matchIdLiveMap") ?: return false
        val matchIdSet = matchIdLiveMap.keys ?: return false
        var isChanged = false
        matchIdSet.forEach {
            val findObject = mainMap[it]
            if (findObject != null) {
                isChanged = true
                val currObject = matchIdLiveMap.getJSONObject(it)
                findObject["status"] = currObject.getIntValue("status")
                findObject["statusDesc"] = currObject.getString("statusDesc")
                findObject["score"] = currObject.getJSONArray("score")
                findObject["extraScore"] = currObject.getJSONArray("extraScore")
                findObject["remainTime"] = currObject.getString("remainTime")
            }
        }
        isChanged
    } catch (e: Exception) {
        e.printStackTrace()
        ToastUtils.show("数据源改变，放弃本次刷新!!!!!!!!!!!!!!!!!")
        false
    }
}
