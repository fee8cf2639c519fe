/*
 * Shows one member's bar plans as a vertical list, and loads them from the bar API whenever
 * onFirstUserVisible runs or the user pulls to refresh. initNet runs the request on the IO
 * dispatcher and flattens the response into a single list. That list holds the bar rows plus at
 * most one history header, placed before the first bar that is not live. Results return to the
 * main thread, where they replace the adapter data. Each bar row hosts a nested match list, and
 * openClick collapses or expands it by flipping the bar's "open" flag and redrawing the whole
 * list.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BarInfoActivity
import com.app.alescore.BaseActivity
import com.app.alescore.MainActivity
import com.app.alescore.adapter.BindingAdapter
import com.app.alescore.adapter.BindingHolder
import com.app.alescore.databinding.ItemBarmanHomeBarBinding
import com.app.alescore.databinding.ItemPlanHistoryBinding
import com.app.alescore.widget.MyLoadMoreView
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.DefaultMultiTypeDelegate
import unnamed.HttpClient

class FragmentBarmanHomeBarList : LazyFragment() {
    companion object {
        /**
         * A null memberId is stored as -1L, so the argument is always present and memberId below
         * reads -1 in that case.
         */
        fun newInstance(memberId: Long?): FragmentBarmanHomeBarList {
            return FragmentBarmanHomeBarList().apply {
                arguments = Bundle().apply {
                    putLong("memberId", memberId ?: -1L)
                }
            }
        }
    }

    private val refreshLayout: SwipeRefreshLayout by lazy {
        this.findViewById(R.id.refreshLayout)
    }
    private val recyclerView: RecyclerView by lazy {
        this.findViewById(R.id.recyclerView)
    }
    private lateinit var adapter: MyAdapter

    internal val memberId by lazy { args.getLongValue("memberId") }
    /**
     * Every call fetches the first page again and replaces the whole list, so refresh and first
     * load share this path.
     */
    private fun initNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val net = async(Dispatchers.IO) {
                val params = MainActivity.createCommonParams(activity, "getBallBarPlanList")
                params.put("memberId", memberId)
                params.put("pageNo", 1)
                // Only this one page of up to 100 plans is ever requested, because the load-more
                // listener below ends paging at once.
                params.put("pageSize", 100)
                try {
                    val body =
                        HttpClient.post().url(ApiUrls.BAR_API_URL).content(params.toJSONString()).build().execute().body!!
                    val result = JSON.parseObject(body.string())
                    result?.getJSONObject("data")
                        ?.getJSONArray("barPlanList")
                        ?.toJavaList(JSONObject::class.java)?.let {
                            // a collects the flattened rows, and b records that the history header
                            // has been added, so at most one header is inserted.
                            val a = JSONArray()
                            var b = false
                            it.forEach { j ->
                                j.put(
                                    "itemType",
                                    MyAdapter.TYPE_BAR
                                )
                                // Each bar starts with no new-message badge and with its match
                                // list expanded.
                                j.put("barNewMsg", 0)
                                j.put("open", true)
                                val l = j.getJSONArray("listMatch")
                                if (l != null) {
                                    for (i in l.indices) {
                                        val k = l.getJSONObject(i)
                                        // Nested matches get itemType 3; they are bound by the
                                        // sub-list adapter in convertItem, not by MyAdapter's two
                                        // types.
                                        k.put("itemType", 3)
                                    }
                                }
                                // Example: barStatus values [1,1,2,1] give
                                // [bar,bar,history,bar,bar]. If the first bar is not live, the
                                // header comes first. If every bar is live, no header is added.
                                if (!b && j.getIntValue("barStatus") != 1) {//直播中数据不显示历史bar标签
                                    b = true
                                    val historyBarJson = JSONObject()
                                    historyBarJson.put(
                                        "itemType",
                                        MyAdapter.TYPE_HISTORY
                                    )
                                    a.add(historyBarJson)
                                }
                                a.add(j)
                            }
                            // The flattened rows are stored under data.list. If barPlanList is
                            // missing, result is still returned, and setNewData then receives
                            // null.
                            result.getJSONObject("data").put("list", a)
                        }
                    // Any exception, including a null body, becomes null, which keeps the current
                    // list on screen.
                    result
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            val obj = net.await()
            // Refreshing is stopped before the null check, so the spinner also ends when the
            // request fails.
            AppUtils.stopRefresh(refreshLayout)
            if (obj == null) return@launch
            // The empty view is only switched on after a successful response, so no empty page
            // shows before the first load.
            adapter.isUseEmpty(true)
            adapter.setNewData(
                obj?.getJSONObject("data")
                    ?.getJSONArray("list")
                    ?.toJavaList(JSONObject::class.java)
            )
        }
    }

    //region 生命周期
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_user_explorer_plan_list, container, false)
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initNet()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        refreshLayout.setColorSchemeColors(resources.getColor(com.mobile.auth.R.color.colorAccent))
        refreshLayout.setOnRefreshListener {
            initNet()
        }

        val linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = linearLayoutManager
        adapter = MyAdapter(activity)

        adapter.bindToRecyclerView(recyclerView)
        // The 10dp gap is converted to pixels once and reused for every row offset.
        val space = AppUtils.dpToPx(activity, 10F)
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View,
                parent: RecyclerView, state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                // Only bar rows get bottom spacing, so the history header sits directly against
                // the row after it.
                if (adapter.getItemViewType(position) == MyAdapter.TYPE_BAR) {
                    outRect.bottom = space
                }
            }
        })
        //设置空页面
        adapter.setEmptyView(R.layout.layout_empty)
        adapter.isUseEmpty(false)

        //上拉加载更多
        adapter.setLoadMoreView(MyLoadMoreView())
        // Load more ends immediately on each trigger, so the footer reports that no more data
        // exists.
        adapter.setOnLoadMoreListener({ adapter.loadMoreEnd() }, recyclerView)
    }

    //endregion
    open class MyAdapter(val activity: BaseActivity) : BindingAdapter() {
        /**
         * These values must match the itemType set in initNet; rows with any other type are not
         * bound in convertItem.
         */
        companion object {
            const val TYPE_BAR = 0

            const val TYPE_HISTORY = 1
        }

        /**
         * Each type maps to its own item layout, and the delegate chooses one from the item's
         * itemType.
         */
        init {
            val delegate = DefaultMultiTypeDelegate<JSONObject>()
            delegate.registerItemType(
                TYPE_BAR,
                R.layout.item_barman_home_bar
            )
            delegate.registerItemType(
                TYPE_HISTORY,
                R.layout.item_plan_history
            )
            setMultiTypeDelegate(delegate)
        }

        override fun convertItem(helper: BindingHolder, item: JSONObject) {
            when (helper.itemViewType) {
                TYPE_BAR -> {
                    (helper.dataBinding as? ItemBarmanHomeBarBinding)?.let {
                        // A recycled row keeps its sub-adapter, which is re-pointed at the new
                        // item instead of being created again.
                        it.subRecyclerView.visibility = View.VISIBLE
                        ((it.subRecyclerView.adapter as? FragmentBallBar.BarMatchAdapter)?.apply {
                            // Updating tag on reuse makes openClick toggle the bar now shown in
                            // this row, not the one bound earlier.
                            this.tag = item
                            this.openClick = this@MyAdapter.openClick
                        } ?: FragmentBallBar.BarMatchAdapter(
                            item,
                            openClick
                        ).apply {
                            bindToRecyclerView(it.subRecyclerView)
                        }).also { adapter ->
                            val listMatch = item.getJSONArray("listMatch")?.let {
                                it.toJavaList(JSONObject::class.java)
                            } ?: emptyList()
                            // Example: a bar with 3 matches that is closed shows 1 match, count
                            // "3" and the arrow at 90°. When open, it shows all 3, a blank count
                            // and the arrow at 270°. One match or none shows all of them and hides
                            // both controls.
                            if (listMatch.size > 1) {
                                if (item.getBooleanValue("open")) {//已打开
                                    adapter.setNewData(listMatch)
                                    it.nextIv.rotation = 90F + 180F
                                    it.count.text = ""
                                } else {
                                    // subList(0, 1) is safe here because this branch needs more
                                    // than one match.
                                    adapter.setNewData(listMatch.subList(0, 1))
                                    it.nextIv.rotation = 90F
                                    it.count.text = listMatch.size.toString()
                                }
                                it.nextIv.visibility = View.VISIBLE
                                it.count.visibility = View.VISIBLE
                            } else {
                                adapter.setNewData(listMatch)
                                it.nextIv.visibility = View.INVISIBLE
                                it.count.visibility = View.INVISIBLE
                            }
                        }
                        it.barTitle.text = item.getString("barTitle")
                        it.barContent.text = item.getString("barSummary")
                        it.barTime.text = MainActivity.formatRelativeTime(
                            activity,
                            item.getLongValue("publishTime")
                        )
                        // barStatus 1 marks a live bar, the same value initNet uses to keep live
                        // bars above the history header.
                        if (item.getIntValue("barStatus") == 1) {//直播中
                            it.barLiveIv.visibility = View.VISIBLE
                            it.barLive.visibility = View.VISIBLE
                        } else {
                            it.barLiveIv.visibility = View.INVISIBLE
                            it.barLive.visibility = View.INVISIBLE
                        }
                        // initNet always sets barNewMsg to 0, so after a load this badge is gone.
                        if (item.getIntValue("barNewMsg") > 0) {
                            it.barNewMsg.visibility = View.VISIBLE
                        } else {
                            it.barNewMsg.visibility = View.GONE
                        }
                        // The click handler reads the bar back from this tag to open its detail
                        // page.
                        it.itemMain.tag = item
                        it.itemMain.setOnClickListener(itemClick)
                    }
                }
                TYPE_HISTORY -> {
                    (helper.dataBinding as? ItemPlanHistoryBinding)?.let {
                        it.textView.text = activity.getString(R.string.history_bar)
                    }
                }
            }
        }

        private val itemClick = View.OnClickListener {
            // Repeated taps within the rapid-click window are dropped, so the detail screen is not
            // started twice.
            if (AppUtils.isRapidClick()) {
                return@OnClickListener
            }
            val json = it.tag as JSONObject
            BarInfoActivity.startActivity(activity, json.getString("id"))
        }

        /**
         * The clicked view's tag must be the bar JSONObject. A missing "open" reads as false and
         * becomes true. A full notifyDataSetChanged rebinds every row, so convertItem redraws this
         * bar collapsed or expanded.
         */
        @SuppressLint("NotifyDataSetChanged")
        private val openClick = View.OnClickListener {
            if (AppUtils.isRapidClick()) {
                return@OnClickListener
            }
            val tag = it.tag as JSONObject
            tag.put("open", !tag.getBooleanValue("open"))
            notifyDataSetChanged()
        }
    }
}
