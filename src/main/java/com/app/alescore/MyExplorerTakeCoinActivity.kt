/*
 * Shows a paged list of income records for plans, plus two summary totals, narrowed by a
 * content-type filter and a date range. onCreate builds both option lists, wires the popups,
 * pull-to-refresh and load-more, then loads page 1. initNet runs the detail request and, on page 1
 * only, the totals request in parallel on the IO dispatcher, awaits both, and then updates the
 * totals and the adapter. selectedFilter and selectedDate are the state that every request reads,
 * so picking a new option always reloads from page 1. MyAdapter binds each JSON record to a row
 * and opens a detail screen when the row is tapped.
 */
package com.app.alescore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.databinding.ActMyExplorerTakeCoinBinding
import com.app.alescore.fragment.FragmentMainFootballPage
import com.app.alescore.widget.MyLoadMoreView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.DialogBuilder
import unnamed.HttpClient

class MyExplorerTakeCoinActivity: DataBindingActivity<ActMyExplorerTakeCoinBinding>() {

    /**
     * Last page that actually returned rows. Load-more asks for currentPage + 1, and initNet
     * advances this value only when that page brings data, so a failed or empty page is requested
     * again with the same number.
     */
    private var currentPage = 1

    override fun getContentLayoutId(): Int = R.layout.act_my_explorer_take_coin

    open class MyAdapter(val activity: BaseActivity):BaseQuickAdapter<JSONObject, BaseViewHolder>(
        R.layout.item_my_explorer_take_coin_plan){
        /**
         * Shared by every row; it reads the bound record from the view tag set in convert.
         * contentType 1 opens the pro detail screen with memberId and planId, 2 opens the detail
         * screen with planId only, and any other value does nothing.
         */
        open val onPlanClick = View.OnClickListener { v->
            val item = v.tag as JSONObject
            if (item.getIntValue("contentType") == 1) {
                ExploreProDetailsActivity.startActivity(activity,
                    item.getLongValue("memberId"),
                    item.getLongValue("planId"))
            } else if (item.getIntValue("contentType") == 2) {
                ExploreDetailsActivity.startActivity(activity,item.getLongValue("planId"))
            }
        }
        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            // Rows are recycled, so the tag must be reset on each bind, before the shared listener
            // is attached, or a tap would open the previous record.
            helper.getView<View>(R.id.itemMain).tag = item
            helper.getView<View>(R.id.itemMain).setOnClickListener(onPlanClick)

            helper.getView<TextView>(R.id.buyUser).run {
                // Shows the first five characters followed by "***", so "alexander" becomes
                // "alexa***". A shorter name makes substring throw, and null falls to the elvis
                // operator; both give an empty prefix, so the row shows just "***".
                text = try {
                    item.getString("buyUser")?.substring(0,5)?:""
                }catch (e: Exception){
                    ""
                }
                append("***")
            }

            // Two decimals; a negative value already carries its minus sign, while zero and
            // positives get a plus, so 3.456 shows "+3.46", -2 shows "-2.00" and 0 shows "+0.00".
            val income = item.getDoubleValue("income")
            if (income<0) {
                val decimalFormat = "%.2f".format(income)
                helper.setText(R.id.takeCoinTv, decimalFormat)
            } else {
                val decimalFormat = "%.2f".format(income)
                helper.setText(R.id.takeCoinTv, "+$decimalFormat")
            }


            helper.getView<TextView>(R.id.oddsType).run {
                // gameType 1 to 4 choose the label and the background; game types 3 and 4 share
                // the pink background. Other values set nothing here.
                when (item.getIntValue("gameType")) {
                    1 -> {
                        setText(R.string.mid_1x2)
                        setBackgroundResource(R.drawable.selector_details_bg_blue2)
                    }
                    2 -> {
                        setText(R.string.mid_hdp)
                        setBackgroundResource(R.drawable.selector_details_bg_green2)
                    }
                    3 -> {
                        setText(R.string.mid_ou)
                        setBackgroundResource(R.drawable.selector_details_bg_pink2)
                    }
                    4 -> {
                        setText(R.string.corner)
                        setBackgroundResource(R.drawable.selector_details_bg_pink2)
                    }
                }
            }

            // Prefix comes from contentType (1 tips, 2 prediction, otherwise empty, which leaves a
            // leading space), followed by createTime formatted with date_format_2 plus " HH:mm".
            helper.setText(
                R.id.dateTv, when (item.getIntValue("contentType")) {
                    1 -> activity.getString(R.string.tips)
                    2 -> activity.getString(R.string.prediction)
                    else -> ""
                } + " " + AppUtils.formatDateTime(Date(item.getLongValue("createTime")),
                    activity.getString(R.string.date_format_2)+" HH:mm")
            )

            // A missing matchVo or a missing team name shows "-".
            helper.setText(R.id.homeName,item.getJSONObject("matchVo")?.getString("homeName")?: "-")
            helper.setText(R.id.awayName,item.getJSONObject("matchVo")?.getString("awayName")?: "-")

            // Match start time shows as HH:mm alone when compareCalendarDays reports the same day
            // as now (0), otherwise with the date_format_3 date in front. If matchVo is absent,
            // the null receiver throws, and the catch blanks the field.
            try {
                val time = item.getJSONObject("matchVo")
                    .getLongValue("matchTimeInMillis")//比赛的开始时间
                val date = Date(time)
                // 比较当前时间与比赛开始时间是否为同一天
                val calendar1 = Calendar.getInstance()
                calendar1.timeInMillis = time
                val calendar2 = Calendar.getInstance()
                val result = AppUtils.compareCalendarDays(calendar1, calendar2)
                if (result == 0) {
                    helper.setText(R.id.time, AppUtils.formatDateTime(date,"HH:mm"))
                } else {
                    helper.setText(R.id.time, AppUtils.formatDateTime(date,activity.getString(R.string.date_format_3)+" HH:mm"))
                }
            } catch (e: Exception) {
                helper.setText(R.id.time, "")
            }

            // getStatusType groups the match status; groups 2 and 0 show the score in red, group 1
            // shows a grey "VS".
            when (FragmentMainFootballPage.getStatusType(item.getJSONObject("matchVo")?.getIntValue("status"))) {
                2, 0 -> {
                    helper.setTextColor(R.id.vs, 0xFFE00600.toInt())
                    try {
                        // Takes the second entry of the score array, e.g. "2:1", splits it at the
                        // first colon and shows "2-1". A string without a colon makes component2
                        // throw, and the catch switches back to the grey "VS".
                        item.getJSONObject("matchVo")?.getJSONArray("score")?.getString(1)?.run {
                            helper.setText(R.id.vs,this.split(":".toRegex(), limit = 2).component1() +
                                    "-" + this.split(":".toRegex(), limit = 2).component2())
                        }
                    } catch (e: Exception) {
                        helper.setTextColor(R.id.vs, 0xFF999999.toInt())
                        helper.setText(R.id.vs, "VS")
                    }
                }
                1 -> {
                    helper.setTextColor(R.id.vs, 0xFF999999.toInt())
                    helper.setText(R.id.vs, "VS")
                }
            }

            // A positive price shows its whole part next to the coin icon, so 12.8 shows "12";
            // zero or negative hides the icon and shows the free text. setGone's boolean here is
            // the visible flag.
            val price = item.getDoubleValue("price")
            if (price>0) {
                helper.setGone(R.id.coinIv,true)
                helper.setText(R.id.coinTv,price.toInt().toString())
            } else {
                helper.setGone(R.id.coinIv,false)
                helper.setText(R.id.coinTv,activity.getString(R.string.free_tip))
            }

        }
    }

    /**
     * Assigned in onCreate before the first initNet call; any earlier use of this field throws.
     */
    private lateinit var adapter: MyAdapter

    // 点击筛选，查询详情列表
    var selectedFilter: JSONObject? = null

    /**
     * 按照筛选条件查询
     */
    private fun initNet(page:Int) {
        // Errors that escape go to the shared handler. Both requests start before either is
        // awaited, so they run at the same time on IO.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {

            val request = async(Dispatchers.IO) {
                // The "All" filter has a null code, so contentType is sent as null. Dates go both
                // as millis and as formatted strings; with no selectedDate the raw values are null
                // while the strings fall back to time 0.
                val params = MainActivity.createCommonParams(activity,"getAdminExpertShareDetail").apply {
                    put("contentType",selectedFilter?.getInteger("code"))
                    put("startDate",selectedDate?.getLongValue("startDate"))
                    put("startDateFormat",AppUtils.formatDateTime(Date(selectedDate?.getLongValue("startDate") ?: 0L),"yyyy-MM-dd HH:mm:ss.SSS"))
                    put("endDate",selectedDate?.getLongValue("endDate"))
                    put("endDateFormat",AppUtils.formatDateTime(Date(selectedDate?.getLongValue("endDate") ?: 0L),"yyyy-MM-dd HH:mm:ss.SSS"))
                    put("needCount", false)
                    put("pageNo", page)
                    put("pageSize", 20)
                }

                try {
                    // A missing body makes !! throw; that, a network error or a parse error is
                    // caught and yields null, which the code below treats as a failed load.
                    val string = HttpClient.getInstance().url(ApiUrls.commonUrl)
                        .header("retry","3")
                        .json(params.toJSONString())
                        .build().execute().body!!.string()
                    JSON.parseObject(string)?.getJSONObject("data")
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }

            // 获取汇总数据
            val countRequest = async(Dispatchers.IO) {
                // Totals are fetched only on page 1; later pages yield null here, so the totals
                // shown stay unchanged.
                if (page == 1) {
                    val params = MainActivity.createCommonParams(activity,"getAdminExpertSettlementCount")
                    try {
                        val string = HttpClient.getInstance().url(ApiUrls.commonUrl)
                            .header("retry","3")
                            .json(params.toJSONString())
                            .build().execute().body!!.string()
                        JSON.parseObject(string)?.getJSONObject("data")
                    }catch (e: Exception){
                        e.printStackTrace()
                        null
                    }
                } else {
                    null
                }
            }

            // Both results are awaited before any view is touched; the launch runs on the
            // lifecycle scope's main dispatcher, so the updates below happen on the UI thread.
            val data = request.await()
            val count = countRequest.await()

            AppUtils.stopRefresh(dataBinding.refreshLayout)
            // The empty view is turned on only after the first response, so it does not show while
            // the first load is still running.
            adapter.isUseEmpty(true)

            // Missing total fields read as 0 and show "0.00".
            if (count != null) {
                val decimalFormat = "%.2f".format(count.getDoubleValue("unSettlement"))
                dataBinding.wjsTv.text = decimalFormat
                val s = "%.2f".format(count.getDoubleValue("settlement"))
                dataBinding.yjsTv.text = s
            }

            // Page 1 replaces the list, and a null list shows the empty view. A later page appends
            // its rows and completes the load-more, or ends load-more when it returns no rows.
            if (data != null) {
                val java = data.getJSONArray("shareList")?.toJavaList(JSONObject::class.java)
                if (page == 1) {
                    currentPage = page
                    adapter.setNewData(java)
                } else {
                    if (AppUtils.isNotEmptyCollection(java)) {
                        currentPage = page
                        adapter.addData(java!!)
                        adapter.loadMoreComplete()
                    } else {
                        adapter.loadMoreEnd()
                    }
                }
            }else {
                // A failed later page marks load-more as failed so it can be retried with the same
                // page number; a failed page 1 clears the list.
                if (page > 1) {
                    adapter.loadMoreFail()
                }else {
                    adapter.setNewData(null)
                }
            }
        }
    }
    /**
     * Date range that is sent with each request; onCreate sets it to the "last 30 days" entry.
     */
    var selectedDate: JSONObject? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding.run {
            titleLayout.backIv.setOnClickListener {
                onBackPressed()
            }
            titleLayout.titleTv.text = getString(R.string.my_income)

            // Filter options; each code is sent as contentType, and the "All" option's null code
            // sends no type.
            val data = arrayListOf<JSONObject>().apply {
                add(JSONObject().apply {
                    put("name", getString(R.string.all))
                    put("code",null)
                })
                add(JSONObject().apply {
                    put("name", getString(R.string.tips))
                    put("code",1)
                })
                add(JSONObject().apply {
                    put("name", getString(R.string.prediction))
                    put("code",2)
                })
            }
            // Starts on "All", the first option.
            selectedFilter = data[0]
            // Opens the option popup and turns the arrow to 270 degrees. Picking an option stores
            // it, updates the label, reloads page 1 behind the refresh spinner and dismisses the
            // dialog kept in the tag_001 tag; closing turns the arrow back to 90. If the animation
            // throws, the rotation is set directly.
            filterView.setOnClickListener{ v ->
                activity.showBottomOptionsPopup(getString(R.string.selections), data, selectedFilter, { v ->
                    val clickFilter = v.tag as JSONObject
                    selectedFilter = clickFilter
                    filterTv.text = clickFilter.getString("name")
                    AppUtils.startRefreshWithCallback(dataBinding.refreshLayout) {
                        initNet(1)
                    }
                    (v.getTag(R.id.tag_001) as DialogBuilder).dismiss()
                }, {
                    try {
                        AppUtils.animateRotation(downIv, 90F, 200L, null)
                    } catch (e: Exception) {
                        downIv.rotation  = 90F
                    }
                })
                try {
                    AppUtils.animateRotation(downIv, 270F, 200L, null)
                } catch (e: Exception) {
                    downIv.rotation  = 270F
                }
            }


            // Ranges are computed once here, relative to the day the screen was created. Each
            // range runs from 00:00:00.000 on its first day to 23:59:59.999 on its last, both ends
            // included.
            val data2 = arrayListOf<JSONObject>().apply {
                add(JSONObject().apply {
                    put("name", getString(R.string.yesterday))// "昨日"
                    put("startDate",
                        Calendar.getInstance().apply{
                            add(Calendar.DAY_OF_YEAR,-1)
                            set(Calendar.HOUR_OF_DAY, 0)
                            set(Calendar.MINUTE, 0)
                            set(Calendar.SECOND, 0)
                            set(Calendar.MILLISECOND, 0)
                        }.timeInMillis)// 昨日开始时间
                    put("endDate",
                        Calendar.getInstance().apply{
                            add(Calendar.DAY_OF_YEAR,-1)
                            set(Calendar.HOUR_OF_DAY, 23)
                            set(Calendar.MINUTE, 59)
                            set(Calendar.SECOND, 59)
                            set(Calendar.MILLISECOND, 999)
                        }.timeInMillis)// 昨日结束时间
                })
                add(JSONObject().apply {
                    put("name", getString(R.string.last_7))// "最近7天"
                    put("startDate",
                        Calendar.getInstance().apply{
                            // Going back 6 days and counting today gives 7 days; opened on the
                            // 10th, the range is the 4th through the 10th.
                            add(Calendar.DAY_OF_YEAR,-6)
                            set(Calendar.HOUR_OF_DAY, 0)
                            set(Calendar.MINUTE, 0)
                            set(Calendar.SECOND, 0)
                            set(Calendar.MILLISECOND, 0)
                        }.timeInMillis)// 起始时间
                    put("endDate",
                        Calendar.getInstance().apply{
                            set(Calendar.HOUR_OF_DAY, 23)
                            set(Calendar.MINUTE, 59)
                            set(Calendar.SECOND, 59)
                            set(Calendar.MILLISECOND, 999)
                        }.timeInMillis)// 结束时间---今日
                })
                add(JSONObject().apply {
                    put("name", getString(R.string.last_30))// "最近30天"
                    put("startDate",
                        Calendar.getInstance().apply{
                            // Going back 29 days and counting today gives 30 days.
                            add(Calendar.DAY_OF_YEAR,-29)
                            set(Calendar.HOUR_OF_DAY, 0)
                            set(Calendar.MINUTE, 0)
                            set(Calendar.SECOND, 0)
                            set(Calendar.MILLISECOND, 0)
                        }.timeInMillis)// 起始时间
                    put("endDate",
                        Calendar.getInstance().apply{
                            set(Calendar.HOUR_OF_DAY, 23)
                            set(Calendar.MINUTE, 59)
                            set(Calendar.SECOND, 59)
                            set(Calendar.MILLISECOND, 999)
                        }.timeInMillis)// 最近的结束时间
                })
                add(JSONObject().apply {
                    put("name", getString(R.string.this_month))// "本月"
                    put("startDate",
                        Calendar.getInstance().apply{
                            set(Calendar.DAY_OF_MONTH,1)
                            set(Calendar.HOUR_OF_DAY, 0)
                            set(Calendar.MINUTE, 0)
                            set(Calendar.SECOND, 0)
                            set(Calendar.MILLISECOND, 0)
                        }.timeInMillis)// 本月起始时间
                    // Jumping to day 1 before adding a month avoids month-end clamping: from the
                    // 31st of a month, adding a month would land on the next month's last day, and
                    // stepping back would lose a day. From day 1, adding a month and then
                    // subtracting one day lands on the last day of the current month.
                    put("endDate",
                        Calendar.getInstance().apply{
                            set(Calendar.DAY_OF_MONTH,1)
                            add(Calendar.MONTH, 1)
                            add(Calendar.DAY_OF_MONTH, -1)
                            set(Calendar.HOUR_OF_DAY, 23)
                            set(Calendar.MINUTE, 59)
                            set(Calendar.SECOND, 59)
                            set(Calendar.MILLISECOND, 999)
                        }.timeInMillis)// 本月结束时间--- 结束日期往后推1个月，减1天
                })
                add(JSONObject().apply {
                    put("name", getString(R.string.last_month))// "上月"
                    put("startDate",
                        Calendar.getInstance().apply{
                            set(Calendar.DAY_OF_MONTH,1)
                            // Setting day 1 first, then stepping back one month, gives the first
                            // day of the previous month.
                            add(Calendar.MONTH,-1)
                            set(Calendar.HOUR_OF_DAY, 0)
                            set(Calendar.MINUTE, 0)
                            set(Calendar.SECOND, 0)
                            set(Calendar.MILLISECOND, 0)
                        }.timeInMillis)// 上月起始时间
                    put("endDate",
                        Calendar.getInstance().apply{
                            set(Calendar.DAY_OF_MONTH,1)
                            // Day 1 of this month minus one day gives the last day of the previous
                            // month.
                            add(Calendar.DAY_OF_MONTH, -1)
                            set(Calendar.HOUR_OF_DAY, 23)
                            set(Calendar.MINUTE, 59)
                            set(Calendar.SECOND, 59)
                            set(Calendar.MILLISECOND, 999)
                        }.timeInMillis)// 上月结束时间---本月1号减1天
                })
            }
            // The third entry, "last 30 days", is the default range.
            selectedDate = data2[2]
            dateView.setOnClickListener { v ->
                activity.showBottomOptionsPopup(getString(R.string.selections), data2, selectedDate,
                    { v ->
                        val clickFilter = v.tag as JSONObject
                        selectedDate = clickFilter
                        dateTv.text = clickFilter.getString("name")
                        AppUtils.startRefreshWithCallback(dataBinding.refreshLayout) {
                            initNet(1)
                        }
                        (v.getTag(R.id.tag_001) as DialogBuilder).dismiss()
                    }, {
                        try {
                            AppUtils.animateRotation(downIv2, 90F, 200L, null)
                        } catch (e: Exception) {
                            downIv2.rotation  = 90F
                        }
                    })
                try {
                    AppUtils.animateRotation(downIv2, 270F, 200L, null)
                } catch (e: Exception) {
                    downIv2.rotation  = 270F
                }
            }

            refreshLayout.setColorSchemeColors(resources.getColor(R.color.colorAccent))
            // Pull-to-refresh always reloads from page 1, which also refreshes the totals.
            refreshLayout.setOnRefreshListener {
                initNet(1)
            }

            recyclerView.run {
                layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                // The qualified this is needed because inside recyclerView.run a plain adapter
                // would refer to the RecyclerView's own property, not this activity's field.
                this@MyExplorerTakeCoinActivity.adapter = MyAdapter(activity).apply {
                    bindToRecyclerView(dataBinding.recyclerView)
                }
            }
            adapter.setEmptyView(R.layout.layout_empty)
            // The empty view stays off until initNet gets its first response.
            adapter.isUseEmpty(false)
            adapter.setLoadMoreView(MyLoadMoreView())
            // Asks for the page after the last one that loaded.
            adapter.setOnLoadMoreListener({
                initNet(currentPage+1)
            }, dataBinding.recyclerView)

            // Tapping this view opens the history screen.
            yjsView.setOnClickListener{
                MyExplorerTakeHistoryActivity.startActivity(activity)
            }
        }

        // First load runs without the refresh spinner and uses the default filter and date range
        // set above.
        initNet(1)
    }

    /**
     * Launcher that starts this screen with a plain intent and no extras.
     */
    companion object TakeCoinLauncher {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, MyExplorerTakeCoinActivity::class.java))
        }
    }
}
