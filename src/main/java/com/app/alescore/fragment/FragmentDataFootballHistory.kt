/*
 * Shows the user's recently viewed football leagues. It reads up to 20 local history rows for the
 * current language with type 0, newest first, and asks the server for the matching league details.
 * Each returned league is stamped with its local view time and a collected flag, then the sorted
 * list goes to a shared country-and-league adapter. Loading runs on pull-to-refresh, or when the
 * page turns visible with an empty list. A local collection-change broadcast either updates
 * matching rows in place or reloads everything when it carries no ids.
 */
package com.app.alescore.fragment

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
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.LayoutRefreshRecyclerBinding
import com.app.alescore.greendao.LeagueHistoryDao
import com.app.alescore.util.CollectManager
import com.app.alescore.widget.MyLoadMoreView
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.HttpClient
import unnamed.SpHelper
import unnamed.dpToPx
import unnamed.isNotEmptyCollection
import unnamed.startRefresh
import unnamed.startScaleLoop
import unnamed.stopRefresh

class FragmentDataFootballHistory : DataBindingFragment<LayoutRefreshRecyclerBinding>() {
    /**
     * Assigned in onViewCreated; any access before that throws, which is why onUserVisible checks
     * for a layout manager first.
     */
    private lateinit var adapter: FragmentDataFootballPage.CountryAndLeagueAdapter

    override fun getLayoutResId(): Int {
        return R.layout.layout_refresh_recycler
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // The layout manager is set in onViewCreated just before the adapter is created, so a null
        // here means the adapter is not initialised yet.
        if (dataBinding.recyclerView.layoutManager == null) return
        // Only an empty list triggers a load, so coming back to the page keeps what is shown;
        // pull-to-refresh is the way to reload.
        if (adapter.data.size == 0)
            initNet()
    }

    private fun initNet() {
        // The database and network work runs on the IO dispatcher inside async, and the result is
        // applied on the launching coroutine after await; exceptions not caught inside reach
        // DEFAULT_SCOPE_ERROR_HANDLER.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // Written inside the IO block and read only after await returns, so the read always
            // sees the final value.
            var failed = false
            val leagueList = async(Dispatchers.IO) {
                val leagueList = MyApp.instance.daoSession.leagueHistoryDao.queryBuilder()
                    .where(
                        LeagueHistoryDao.Properties.Language.eq(SpHelper.getLanguage(activity)),
                        LeagueHistoryDao.Properties.Type.eq(0)
                    )
                    .orderDesc(LeagueHistoryDao.Properties.ViewTime)
                    .limit(20)
                    .list()
                // With no local history no request is sent and the block falls through to null,
                // which clears the list.
                if (isNotEmptyCollection(leagueList)) {
                    val leagueIds = JSONArray()
                    for (item in leagueList) {
                        // JSONArray is a mutable list, so += appends each id.
                        leagueIds += item.leagueId
                    }
                    val requestBody =
                        MainActivity.createCommonParams(activity, "getHotLeagueList")
                    requestBody.put("leagueIdList", leagueIds)
                    try {
                        val call = HttpClient.post().url(ApiUrls.API_URL)
                            .content(requestBody.toJSONString()).build().execute()
                        val res = call.body
                        // If the reply has no "data" object, the chained call throws and the catch
                        // marks the load as failed, whereas a missing "leagueList" only yields
                        // null.
                        val data =
                            JSON.parseObject(res?.string()).getJSONObject("data").getJSONArray("leagueList")
                        if (data != null) {
                            for (i in 0 until data.size) {
                                val item = data.getJSONObject(i)
                                // A league with no matching history row gets no viewTime, so
                                // getLongValue reads 0 and it sorts last.
                                for (history in leagueList) {
                                    if (history.leagueId == item.getLongValue("id")) {
                                        item["viewTime"] = history.viewTime
                                        break
                                    }
                                }
                                // Type 3 is the same collection type that doCollect reacts to, so
                                // broadcasts and this initial flag stay in step.
                                item.put(
                                    "collected",
                                    if (CollectManager.containsCollectId(
                                            3,
                                            item.getLongValue("id")
                                        )
                                    ) 1 else 0
                                )
                            }

                            // Copied into a list of JSONObject so it can be sorted before being
                            // handed to the adapter.
                            val leagueList2 = data.toJavaList(JSONObject::class.java)
                            // Most recently viewed first
                            leagueList2.sortWith { item1, item2 ->
                                item2.getLongValue("viewTime").compareTo(item1.getLongValue("viewTime"))
                            }
                            return@async leagueList2
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        failed = true
                    }
                }
                // Null reaches setNewData below when there is no local history or the reply has no
                // league list; a failed request keeps the shown list.
                null
            }.await()

            // The spinner is stopped in every case, including failure, before the early return.
            dataBinding.refreshLayout.stopRefresh()
            // The empty view stays off until the first load finishes (see onViewCreated), so it
            // does not flash before data arrives.
            adapter.isUseEmpty(true)
            if (failed) return@launch
            adapter.setNewData(leagueList)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.refreshLayout.setColorSchemeColors(resources.getColor(R.color.colorAccent))
        dataBinding.refreshLayout.setOnRefreshListener {
            initNet()
        }

        dataBinding.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        adapter = FragmentDataFootballPage.CountryAndLeagueAdapter(activity)
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        adapter.setEmptyView(R.layout.layout_empty)
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        // The list is one page of at most 20 leagues, so any load-more request is ended at once.
        adapter.setOnLoadMoreListener({
            adapter.loadMoreEnd()
        }, dataBinding.recyclerView)
        dataBinding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // Converted from 10 dp to pixels once, when the decoration is created.
            private val space = dpToPx(activity, 10f)
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val itemPosition = parent.getChildAdapterPosition(view)
                // Only the first row gets top spacing; other rows keep zero offsets.
                if (itemPosition == 0) {
                    outRect.top = space
                }
            }

        })

        val filter = IntentFilter("ACTION_COLLECT_CHANGED")
        // Registered on each view creation and unregistered by the observer below, so each view
        // has exactly one live registration.
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, filter)
        // Unregisters once the view lifecycle heads to DESTROYED, pairing with the registration
        // above so the receiver does not outlive the view.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event.targetState == Lifecycle.State.DESTROYED) {
                    LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
                }
            }

        })
    }


    /**
     * Held as a property so the same instance is passed to both register and unregister.
     */
    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_COLLECT_CHANGED" -> doCollect(intent)
            }
        }

    }

    /**
     * Handles only type 3. For example, ids "[12,34]" with collected 1 sets collected=1 on the
     * rows whose id is "12" or "34" and shows the full star; ids that no row holds are skipped.
     */
    private fun doCollect(intent: Intent) {
        val leagueType = intent.getIntExtra("type", -1)
        val collected = intent.getIntExtra("collected", -1)
        val ids = JSON.parseArray(intent.getStringExtra("ids"))
        if (leagueType == 3) {
            if (ids != null) {
                for (i in 0 until ids.size) {
                    val id = ids.getString(i)
                    var item: JSONObject? = null
                    if (adapter.data.size > 0) {
                        for (temp in adapter.data) {
                            // Every adapter item is a JSONObject because setNewData only ever
                            // receives the list built in initNet.
                            val temp2 = temp as JSONObject
                            // Ids are compared as strings, so numeric ids from the broadcast match
                            // the string form of each row's id.
                            if (temp2.getString("id") == id) {
                                item = temp2
                                break
                            }
                        }
                    }
                    if (item == null) continue
                    item.put("collected", collected)

                    val parent = dataBinding.recyclerView
                    for (j in 0 until parent.childCount) {
                        val itemView = parent.getChildAt(j) ?: continue
                        // Locates the attached view tagged with this item; rows not currently on
                        // screen get only the data change.
                        val targetView = itemView.findViewWithTag<View>(item) ?: continue
                        val collectIv = targetView.findViewById<ImageView>(R.id.collectIv)
                        if (collectIv != null) {
                            if (collected == 1)
                                collectIv.setImageResource(R.mipmap.ic_collect_full)
                            else
                                collectIv.setImageResource(R.mipmap.ic_collect)

                            // Animation errors are swallowed so the remaining ids still get
                            // updated.
                            try {
                                collectIv.startScaleLoop().start()
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
            }
            // A broadcast with no ids cannot be matched to rows, so the spinner is shown and the
            // whole list is fetched again.
            if (ids.isNullOrEmpty()) {
                dataBinding.refreshLayout.startRefresh()
                initNet()
            }
        }
    }

    companion object {
        fun newInstance(): FragmentDataFootballHistory {
            return FragmentDataFootballHistory()
        }
    }
}
