/*
 * Shows one basketball player's match list in a pull-to-refresh list. newInstance stores only the
 * player id in the arguments, and onCreate parses it back into info. onViewCreated builds the list
 * and registers a local receiver for collect changes. On first visibility and on each
 * pull-to-refresh, selectGroup calls initNet(1). That call fetches all matches off the main
 * thread, flags each as collected or not, and scrolls to the first match in state 0 or 1.
 * doCollect later patches the collected flag and icon of matches already loaded.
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
import com.app.alescore.MainActivity
import com.app.alescore.databinding.LayoutRefreshRecyclerBinding
import com.app.alescore.util.CollectManager
import com.app.alescore.widget.MyLoadMoreView
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient

class FragmentBKPlayerSaiCheng : DataBindingFragment<LayoutRefreshRecyclerBinding>() {

    override fun getLayoutResId(): Int = R.layout.layout_refresh_recycler

    /**
     * Both are set in onViewCreated, and initNet and doCollect use them, so those must not run
     * before the view exists.
     */
    private lateinit var adapter: FragmentBKPlayerSaiCheng.MyAdapter
    private lateinit var layoutManager: LinearLayoutManager

    private var info : JSONObject? = null
    private var selectLeague : JSONObject? = null
    private var selectSaiJi : JSONObject? = null

    /**
     * Changes only when a page loads successfully, so a failed request keeps the previous page
     * number.
     */
    private var currentPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val infoStr = args.getString("info")
        info = JSON.parseObject(infoStr)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration at the end of onViewCreated, so each created view has
        // exactly one registration.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
    }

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
     * Only type 2 broadcasts are handled, which matches the type initNet passes to CollectManager.
     * For each id, a linear search finds the loaded match with that matchId and stores the new
     * collected value on it. Example: ids ["123"] with collected 1 sets collected=1 on match 123
     * and, if its row is on screen, shows ic_collect_full.
     */
    private fun doCollect(intent: Intent) {
        val type = intent.getIntExtra("type", -1)
        val collected = intent.getIntExtra("collected", -1)
        val ids = JSON.parseArray(intent.getStringExtra("ids"))
        if (type == 2 && ids != null) {
            val recyclerView = dataBinding.recyclerView
            for (i in 0 until ids.size) {
                val id = ids.getString(i)
                var findItem : JSONObject? = null
                if (adapter.data.size > 0) {
                    for (obj in adapter.data) {
                        // Ids are read with getString and compared to matchId as strings, so
                        // numeric ids in the broadcast still match.
                        if ((obj as JSONObject).getString("matchId") == id) {
                            findItem = obj
                            break
                        }
                    }
                }
                if (findItem != null) {
                    findItem.put("collected", collected)
                    // Only attached child views are searched, so an off-screen match gets only the
                    // data flag and no icon update.
                    val childrenCount = recyclerView.childCount
                    for (j in 0 until childrenCount) {
                        val child = recyclerView.getChildAt(j)
                        if (child != null) {
                            // Looks for a view whose tag equals the item object itself, which
                            // relies on the rows being tagged with their item.
                            val view = child.findViewWithTag<View>(findItem)
                            if (view != null) {
                                val collectIv = view.findViewById<ImageView>(R.id.collectIv)
                                if (collectIv != null) {
                                    if (collected == 1) {
                                        collectIv.setImageResource(R.mipmap.ic_collect_full)
                                    } else {
                                        collectIv.setImageResource(R.mipmap.ic_collect)
                                    }
                                    // Any failure of the scale animation is swallowed, so the icon
                                    // change stands even without the animation.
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
     * With no info, the refresh stops and the empty view shows without a request. Otherwise, the
     * request and all parsing run on the IO dispatcher inside async. The awaited result is then
     * applied on lifecycleScope's dispatcher, where the views are touched.
     */
    private fun initNet(pageNo: Int) {
        if (info == null) {
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            adapter.isUseEmpty(true)
            adapter.setNewData(null)
            return
        }

        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val body = async(Dispatchers.IO) {

                val commonParams = MainActivity.createCommonParams(activity, "getBkPlayerMatchList")
                commonParams.put("playerId", info?.getLongValue("id"))
                commonParams.put("pageNo", pageNo)
                // Asking for Int.MAX_VALUE records makes page 1 return the whole list, which is
                // why the load-more listener below ends at once.
                commonParams.put("pageSize", Int.MAX_VALUE)

                try {
                    val body = HttpClient.post().url(ApiUrls.API_URL).content(commonParams.toJSONString()).build().execute().body
                    val resultObject = JSON.parseObject(body!!.string())
                    val dataObject = resultObject.getJSONObject("data")
                    if (dataObject != null) {
                        val recordsArray = dataObject.getJSONArray("matchList")
                        if (recordsArray != null) {
                            // This stays -1 until the first match whose state is 0 or 1. Example:
                            // states [2, 2, 1, 0] give index 2.
                            var findScrollIndex = -1
                            //记录首次进行比赛项目需要滚动的位置
                            for (i in 0 until recordsArray.size) {
                                val recordObject = recordsArray.getJSONObject(i)
                                val eventId = recordObject.getLongValue("matchId")
                                val collected = if (CollectManager.containsCollectId(2, eventId)) {
                                    1
                                } else {
                                    0
                                }
                                recordObject.put("collected", collected)
                                if (findScrollIndex == -1) {
                                    //没有设置滚动的位置
                                    val status = recordObject.getIntValue("status")
                                    val state = FragmentMainBasketballPage.getMatchState(status)
                                    if (state == 0 || state == 1) {
                                        findScrollIndex = i
                                    }
                                }
                            }
                            // The index is stored in the result so the code after await can read
                            // it. A value of -1 means no match qualified and no scroll happens.
                            resultObject.getJSONObject("data").put("index", findScrollIndex)
                        }
                    }
                    resultObject
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }.await()

            AppUtils.stopRefresh(dataBinding.refreshLayout)
            // The empty view was switched off in onViewCreated, so it can only appear after the
            // first load finishes, not while data are still on the way.
            adapter.isUseEmpty(true)

            if (body != null) {
                val dataObject = body.getJSONObject("data")
                val recordsArray = dataObject?.getJSONArray("matchList")
                val records = recordsArray?.toJavaList(JSONObject::class.java)
                // Page 1 replaces the whole list. It then puts the chosen match at the top with
                // offset 0.
                if (pageNo == 1) {
                    currentPage = pageNo
                    adapter.setNewData(records)

                    val data = body.getJSONObject("data")
                    if (data != null) {
                        val index = data.getIntValue("index")
                        if (index >= 0) {

                            layoutManager.scrollToPositionWithOffset(data.getIntValue("index"), 0)
                        }
                    }
                } else {
                    // Later pages are appended when they contain records. An empty page ends
                    // load-more instead.
                    if (AppUtils.isNotEmptyCollection(records)) {
                        currentPage = pageNo
                        adapter.addData(records!!)
                        adapter.loadMoreComplete()
                    } else {
                        adapter.loadMoreEnd()
                    }
                }

            } else {
                // A failed later page shows the load-more retry state. A failed first page clears
                // the list, so the empty view appears.
                if (pageNo > 1) {
                    adapter.loadMoreFail()
                } else {
                    adapter.setNewData(null)
                }
            }
        }
    }

    private fun refreshVisibleItemSilent() {
        val firstItem = layoutManager.findFirstVisibleItemPosition()
        val lastItem = layoutManager.findLastVisibleItemPosition()
        for (i in firstItem..lastItem) {
            val headerLayoutCount = adapter.headerLayoutCount
            val size = adapter.data.size + adapter.headerLayoutCount
            if (i < size) {
                if (i >= headerLayoutCount) {
                    val holder = dataBinding.recyclerView.findViewHolderForAdapterPosition(i) as BaseViewHolder?
                    val item = adapter.getItem(i - adapter.headerLayoutCount)
                    if (holder != null && item != null) {
                        adapter.convert(holder, item)
                    }
                }
            }
        }
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()

        // The first load waits until the fragment is first shown to the user, not merely created.
        selectGroup(selectLeague, selectSaiJi)
    }

    private fun selectGroup(selectLeague: JSONObject?, selectSaiJi: JSONObject?) {
        this.selectLeague = selectLeague
        this.selectSaiJi = selectSaiJi

        initNet(1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dataBinding.refreshLayout
                .setColorSchemeColors(resources.getColor(com.mobile.auth.R.color.colorAccent))

        // Pull-to-refresh reloads from page 1 with the same selection, which replaces the list.
        dataBinding.refreshLayout.setOnRefreshListener {

            selectGroup(selectLeague, selectSaiJi)
        }

        adapter = MyAdapter()
        layoutManager = LinearLayoutManager(adapter.activity, RecyclerView.VERTICAL, false)
        dataBinding.recyclerView.setLayoutManager(layoutManager)
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        adapter.setEmptyView(R.layout.layout_empty)
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        // Ends load-more straight away, since page 1 already asks for every record.
        adapter.setOnLoadMoreListener({
            adapter.loadMoreEnd()
        }, dataBinding.recyclerView)

        val filter = IntentFilter()
        filter.addAction("ACTION_COLLECT_CHANGED")
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, filter);
    }

    /**
     * Reuses the team-match row binding. When the item has a non-zero playerTeamId, it greys out
     * the side the player's team is not on. Example: with playerTeamId 10 and homeId 10, awayName
     * is drawn in 0xff666666. With homeId 7, homeName is.
     */
    inner class MyAdapter : FragmentBKTeamMatchs.MyAdapter(activity, null) {
        override fun convertMatch(helper: BaseViewHolder, item: JSONObject) {
            super.convertMatch(helper, item)
            val playerTeamId = item.getLongValue("playerTeamId")
            if (playerTeamId != 0L) {
                if (item.getLongValue("homeId") != playerTeamId) {
                    helper.setTextColor(R.id.homeName, 0xff666666.toInt())
                } else {
                    helper.setTextColor(R.id.awayName, 0xff666666.toInt())
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(info : JSONObject) : FragmentBKPlayerSaiCheng {
            val fragment = FragmentBKPlayerSaiCheng()
            val args = Bundle()
            val infoObject = JSONObject()
            infoObject.put("id", info.getLongValue("id"))
            args.putString("info", infoObject.toJSONString())

            fragment.setArguments(args)
            return fragment
        }
    }
}
