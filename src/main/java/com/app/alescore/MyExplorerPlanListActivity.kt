/*
 * Lists an expert's plans page by page, filtered by content type and by a publish-date range
 * chosen from two bottom popups. Any change of filter restarts loading from page 1 through
 * initNet, which reads selectedFilter and selectedDate at request time, while scrolling to the end
 * asks for the page after currentPage. Rows reuse MyExplorerHomeActivity's adapter and are tagged
 * with its plan type so that adapter picks the plan layout.
 */
package com.app.alescore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.databinding.ActMyExplorerPlanListBinding
import com.app.alescore.widget.MyLoadMoreView
import com.dxvs.android.R
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.DialogBuilder
import unnamed.HttpClient

/**
 * 专家的全部方案：按类型（提单/预测）和发布时间筛选，分页加载。
 */
class MyExplorerPlanListActivity : DataBindingActivity<ActMyExplorerPlanListBinding>() {

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, MyExplorerPlanListActivity::class.java))
        }
    }

    /**
     * Last page that loaded; it advances only on a successful page, so a failed load-more asks for
     * the same page again.
     */
    private var currentPage = 1
    private lateinit var adapter: MyExplorerHomeActivity.MyAdapter
    var selectedFilter: JSONObject? = null
    var selectedDate: JSONObject? = null

    override fun getContentLayoutId(): Int = R.layout.act_my_explorer_plan_list

    private fun initNet(page: Int) {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val data = async(Dispatchers.IO) {
                val params = MainActivity.createCommonParams(activity, "getAdminExpertPlanList").apply {
                    // The "All" choices carry no code or dates, so these values are null for them.
                    put("contentType", selectedFilter?.getInteger("code"))//1:提单 2:预测
                    put("startDate", selectedDate?.getLong("startDate"))
                    put("endDate", selectedDate?.getLong("endDate"))
                    put("needCount", false)
                    put("pageNo", page)
                    put("pageSize", 20)
                }
                try {
                    // A null body makes body!! throw; the catch turns it, like any network or
                    // parse error, into null.
                    val string = HttpClient.getInstance().url(ApiUrls.EXPERT_URL)
                        .header("retry", "3")
                        .json(params.toJSONString())
                        .build().execute().body!!.string()
                    JSON.parseObject(string)?.getJSONObject("data")
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }.await()

            AppUtils.stopRefresh(dataBinding.refreshLayout)
            // The empty view stays off until the first answer so it does not show while the list
            // is still loading.
            adapter.isUseEmpty(true)
            if (data != null) {
                val list = data.getJSONArray("planList")?.toJavaList(JSONObject::class.java)
                list?.forEach { it["itemType"] = MyExplorerHomeActivity.TYPE_PLAN }
                // Page 1 replaces the list, even with null or empty, which then shows the empty
                // view; a later page appends, and an empty later page ends load-more.
                if (page == 1) {
                    currentPage = page
                    adapter.setNewData(list)
                } else if (AppUtils.isNotEmptyCollection(list)) {
                    currentPage = page
                    adapter.addData(list!!)
                    adapter.loadMoreComplete()
                } else {
                    adapter.loadMoreEnd()
                }
            } else if (page > 1) {
                // A failed later page lets the user retry load-more; a failed first page clears
                // the list.
                adapter.loadMoreFail()
            } else {
                adapter.setNewData(null)
            }
        }
    }

    /**
     * A day range from [fromDaysAgo] days back to today, whole days.
     */
    private fun dateRange(name: String, fromDaysAgo: Int?): JSONObject {
        // Example: fromDaysAgo 6 runs from 00:00 six days ago to 23:59:59.999 today, seven
        // calendar days; 0 covers only today. With null only the name is set, so no date bounds
        // are sent.
        return JSONObject().apply {
            put("name", name)
            if (fromDaysAgo != null) {
                put("startDate", Calendar.getInstance().apply {
                    add(Calendar.DAY_OF_YEAR, -fromDaysAgo)
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }.timeInMillis)
                put("endDate", Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, 23)
                    set(Calendar.MINUTE, 59)
                    set(Calendar.SECOND, 59)
                    set(Calendar.MILLISECOND, 999)
                }.timeInMillis)
            }
        }
    }

    private fun showOptions(options: List<JSONObject>, selected: JSONObject?, arrow: ImageView, onSelect: (JSONObject) -> Unit) {
        // The chosen option comes from the tapped view's tag and the dialog from its R.id.tag_001
        // tag; after storing the choice the list reloads from page 1.
        activity.showBottomOptionsPopup(getString(R.string.selections), options, selected, { v ->
            onSelect(v.tag as JSONObject)
            AppUtils.startRefreshWithCallback(dataBinding.refreshLayout) { initNet(1) }
            (v.getTag(R.id.tag_001) as DialogBuilder).dismiss()
        }, {
            // The second callback turns the arrow back; it is turned the other way as soon as the
            // popup is shown.
            arrow.rotation = 90F
        })
        arrow.rotation = 270F
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding.run {
            titleLayout.backIv.setOnClickListener { onBackPressed() }
            titleLayout.titleTv.text = getString(R.string.my_plans)

            val filters = arrayListOf(
                JSONObject().apply { put("name", getString(R.string.all)) },
                JSONObject().apply { put("name", getString(R.string.tips)); put("code", 1) },
                JSONObject().apply { put("name", getString(R.string.prediction)); put("code", 2) }
            )
            // The first option has no code, so the first request sends no content type.
            selectedFilter = filters[0]
            filterTv.text = filters[0].getString("name")
            filterView.setOnClickListener {
                showOptions(filters, selectedFilter, downIv) {
                    selectedFilter = it
                    filterTv.text = it.getString("name")
                }
            }

            val dates = arrayListOf(
                dateRange(getString(R.string.all), null),
                dateRange(getString(R.string.today_tip), 0),
                dateRange(getString(R.string.last_7), 6),
                dateRange(getString(R.string.last_30), 29)
            )
            selectedDate = dates[0]
            dateTv.text = dates[0].getString("name")
            dateView.setOnClickListener {
                showOptions(dates, selectedDate, downIv2) {
                    selectedDate = it
                    dateTv.text = it.getString("name")
                }
            }

            refreshLayout.setColorSchemeColors(resources.getColor(R.color.colorAccent))
            refreshLayout.setOnRefreshListener { initNet(1) }
            recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        }
        adapter = MyExplorerHomeActivity.MyAdapter(activity)
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        adapter.setEmptyView(R.layout.layout_empty)
        // Turned on again in initNet once an answer has arrived.
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        adapter.setOnLoadMoreListener({ initNet(currentPage + 1) }, dataBinding.recyclerView)
        initNet(1)
    }
}
