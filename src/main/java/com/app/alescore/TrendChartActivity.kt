/*
 * Shows a football odds-statistics screen with a date-range and weekday filter, a list of matches,
 * and a bottom summary of results. onCreate sets up the title bar and adapter, then calls
 * setOption with no range. setOption truncates the dates to midnight, stores them in currentStart,
 * currentEnd and currentWeek, refreshes the header and calls initNet. initNet fetches on the IO
 * dispatcher, then on the main thread fills the adapter and calls notifyDataChanged. dateClick
 * opens a picker under request code 1, and onActivityResult passes its answer back into setOption.
 */
package com.app.alescore

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html

import androidx.lifecycle.lifecycleScope

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.adapter.BindingAdapter
import com.app.alescore.adapter.BindingHolder
import com.app.alescore.databinding.ActTrendChartBinding
import com.app.alescore.databinding.ItemTrendChartBinding
import com.app.alescore.widget.MyLoadMoreView
import com.dxvs.android.R

import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import unnamed.AppUtils
import unnamed.ApiUrls
import unnamed.HttpClient
import unnamed.SpHelper

/**
 * 走势图
 */
class TrendChartActivity : DataBindingActivity<ActTrendChartBinding>() {

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, TrendChartActivity::class.java)
        }

        fun startActivity(context: Context) {
            context.startActivity(createIntent(context))
        }
    }

    /**
     * Assigned in onCreate before the first setOption call, because the initNet call that
     * setOption makes writes to this adapter.
     */
    private lateinit var adapter: MyAdapter

    /**
     * These three fields change only in setOption, after the range check passes, so they keep the
     * last accepted filter and are what dateClick hands to the picker.
     */
    var currentStart: Calendar = Calendar.getInstance()
    var currentEnd: Calendar = Calendar.getInstance()
    /**
     * Weekday filter: 0 means all days and 1 to 7 mean Monday to Sunday, matching the mapping in
     * initNet.
     */
    var currentWeek: Int = 0

    @SuppressLint("SetTextI18n")
    private fun notifyDataChanged(data: JSONObject?) {
        // Null data comes from a failed or empty response and leaves the bottom summary as it was,
        // which is hidden until the first successful load.
        if (data != null) {
            dataBinding.bottomLayout.visibility = android.view.View.VISIBLE
            // getIntValue turns a missing key into 0, so absent counts show as zero.
            val win = data.getIntValue("win")
            val draw = data.getIntValue("draw")
            val loss = data.getIntValue("loss")
            val rWin = data.getIntValue("rWin")
            val rDraw = data.getIntValue("rDraw")
            val rLoss = data.getIntValue("rLoss")

            // The three counts are built as coloured font spans joined by spaces and rendered as
            // one HTML string.
            val s1 = "<font color='#fe3844'>$win${activity.getString(R.string.win)}</font>"
            val s2 = "$s1 <font color='#0082e0'>$draw${activity.getString(R.string.draw)}</font>"
            val s3 = "$s2 <font color='#009223'>$loss${activity.getString(R.string.lose)}</font>"

            dataBinding.winLose.text = Html.fromHtml(s3)

            // The percentages use the r-prefixed counts, not the counts shown above. For example,
            // rWin 3, rDraw 1 and rLoss 0 give a sum of 4, so the rates are 75.0%, 25.0% and 0.0%.
            // A sum of zero is handled separately so there is no division by zero.
            val rSum = rWin + rDraw + rLoss
            if (rSum == 0) {
                dataBinding.winRate.text = "0%"
                dataBinding.drawRate.text = "0%"
                dataBinding.loseRate.text = "0%"
            } else {
                // String.format uses the default locale, so the decimal separator follows the
                // device language.
                dataBinding.winRate.text = String.format("%.1f", rWin / rSum.toDouble() * 100) + "%"
                dataBinding.drawRate.text = String.format("%.1f", rDraw / rSum.toDouble() * 100) + "%"
                dataBinding.loseRate.text = String.format("%.1f", rLoss / rSum.toDouble() * 100) + "%"
            }

            val winFormat = activity.getString(R.string.win_x_matchs)
            dataBinding.winCount.text = String.format(winFormat, rWin)

            val drawFormat = activity.getString(R.string.draw_x_matchs)
            dataBinding.drawCount.text = String.format(drawFormat, rDraw)

            val loseFormat = activity.getString(R.string.lose_x_matchs)
            dataBinding.loseCount.text = String.format(loseFormat, rLoss)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setOption(start: Calendar?, end: Calendar?, currentWeek: Int) {
        // 先设置时间，再请求数据
        val realStart = start ?: Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -6) }
        val realEnd = end ?: Calendar.getInstance()

        // Both ends are cut to midnight, so the before() check and the request timestamps compare
        // whole days only.
        realStart.set(Calendar.HOUR_OF_DAY, 0)
        realStart.set(Calendar.MINUTE, 0)
        realStart.set(Calendar.SECOND, 0)
        realStart.set(Calendar.MILLISECOND, 0)

        realEnd.set(Calendar.HOUR_OF_DAY, 0)
        realEnd.set(Calendar.MINUTE, 0)
        realEnd.set(Calendar.SECOND, 0)
        realEnd.set(Calendar.MILLISECOND, 0)

        // A start and end on the same day pass this check. An end day before the start shows a
        // toast and returns, keeping the previous filter and list.
        if (realEnd.before(realStart)) {
            showToast(activity.getString(R.string.start_end_hint))
            return
        }

        // 设置时间
        currentStart = realStart
        currentEnd = realEnd
        this.currentWeek = currentWeek

        // 显示时间
        val displayStart = AppUtils.formatDateTime(realStart.time, activity.getString(R.string.date_format_2))
        val displayEnd = AppUtils.formatDateTime(realEnd.time, activity.getString(R.string.date_format_2))

        dataBinding.dateTv.text = "$displayStart - $displayEnd"

        // 星期(0-全部，1-一，7-日)
        dataBinding.weekTv.text = TrendChartDateWeekActivity.getWeekName(activity, currentWeek)

        // 如果有具体应用的时间刷选，标题变蓝
        if (start == null && end == null) {
            dataBinding.dateTv.setTextColor(android.graphics.Color.BLACK)
        } else {
            dataBinding.dateTv.setTextColor(0xff0082e0.toInt())
        }

        // 如果有星期刷选，标题变蓝
        if (currentWeek == 0) {
            dataBinding.weekTv.setTextColor(android.graphics.Color.BLACK)
        } else {
            dataBinding.weekTv.setTextColor(0xff0082e0.toInt())
        }

        // 请求数据
        initNet()
    }

    fun dateClick(view: android.view.View) {
        // Taps that AppUtils.isRapidClick flags are ignored. Request code 1 is the only code that
        // onActivityResult handles.
        if (AppUtils.isRapidClick()) return
        TrendChartDateWeekActivity.startActivityForResult(activity, currentStart, currentEnd, currentWeek, 1)
    }

    override fun getContentLayoutId() = R.layout.act_trend_chart

    fun initNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // The parameters read currentStart, currentEnd and currentWeek when this block runs,
            // so they reflect the values setOption just stored.
            val dataDef = async(Dispatchers.IO) {
                val params = MainActivity.createCommonParams(activity, "getMatchListByLotteryOddsStat")
                params["startTime"] = currentStart.timeInMillis
                params["endTime"] = currentEnd.timeInMillis

                // Codes 1 to 7 become weekday labels. Any other code, including 0, sets the
                // parameter to null.
                params["matchWeek"] = when (currentWeek) {
                    1 -> "周一"
                    2 -> "周二"
                    3 -> "周三"
                    4 -> "周四"
                    5 -> "周五"
                    6 -> "周六"
                    7 -> "周日"
                    else -> null
                }

                // Any exception, a missing body or a missing "data" field gives null, which the UI
                // shows as an empty list.
                try {
                    HttpClient.newRequest()
                        .url(ApiUrls.DATA_URL)
                        .jsonBody(params.toJSONString())
                        .build()
                        .execute().body?.string()?.let { json ->
                            JSON.parseObject(json)?.getJSONObject("data")
                        }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }

            // The code waits here on the main thread, stops the refresh indicator, and only then
            // touches the views.
            val data = dataDef.await()
            AppUtils.finishRefresh(dataBinding.refreshLayout)

            // The empty view is switched on only after a response arrives, so it does not flash
            // during the first load.
            adapter.isUseEmpty(true)
            // If there is no contentList, null is passed and the list is cleared.
            adapter.setNewData(data?.getJSONArray("contentList")?.toJavaList(JSONObject::class.java))

            notifyDataChanged(data)
        }
    }

    /**
     * Only a RESULT_OK reply with an Intent for request code 1 is applied. Other replies leave the
     * filter unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            1 -> {
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        val startTime = data.getLongExtra("start", -1L)
                        val endTime = data.getLongExtra("end", -1L)
                        val weekCode = data.getIntExtra("weekCode", 0)

                        // Both timestamps must be positive; missing extras default to -1.
                        // Otherwise the default seven-day range is used, but the returned weekday
                        // code is still applied.
                        if (startTime > 0 && endTime > 0) {
                            val calendarStart = Calendar.getInstance()
                            calendarStart.timeInMillis = startTime
                            val calendarEnd = Calendar.getInstance()
                            calendarEnd.timeInMillis = endTime

                            setOption(calendarStart, calendarEnd, weekCode)
                        } else {
                            setOption(null, null, weekCode)
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        dataBinding.activity = this

        // 标题设置
        dataBinding.titleLayout.apply {
            backIv.setOnClickListener { onBackPressed() }
            titleTv.text = activity.getString(R.string.fb_trend_chart)

            rightTv.visibility = android.view.View.VISIBLE
            rightTv.text = activity.getString(R.string.sport_lottery_cn_bk)
            // Opens the basketball trend chart and finishes this screen, so the two screens
            // replace each other instead of stacking.
            rightTv.setOnClickListener { if (AppUtils.isRapidClick()) return@setOnClickListener
                BKTrendChartActivity.startActivity(activity)
                finish()
            }
        }

        adapter = MyAdapter().also { it.bindToRecyclerView(dataBinding.recyclerView) }

        adapter.setEmptyView(R.layout.layout_empty)
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        // Loading more ends at once, because every row comes from the single request in initNet.
        adapter.setOnLoadMoreListener({
            adapter.loadMoreEnd()

        }, dataBinding.recyclerView)

        // Stays hidden until notifyDataChanged receives non-null data.
        dataBinding.bottomLayout.visibility = android.view.View.GONE

        // The first load uses the default range and all weekdays.
        setOption(null, null, 0)
    }

    inner class MyAdapter : BindingAdapter(R.layout.item_trend_chart) {
        /**
         * One listener is shared by every row. It reads the match object that convertItem stores
         * in the view's tag.
         */
        private val matchClick = android.view.View.OnClickListener { v ->
            if (AppUtils.isRapidClick()) return@OnClickListener
            val o = v.tag as JSONObject
            val matchId = o.getLongValue("matchId")
            FBMatchInfoActivity.startActivity(activity, matchId)
        }

        private fun JSONObject.getAwayName(): String {
            // A stored team-name setting of 1 selects the short-name fields. Any other value
            // selects the full names.
            val fbTeamName = if (SpHelper.getFBTeamNameType(this@TrendChartActivity.activity) == 1) "awayNameShort" else "awayName"
            return getString(fbTeamName)
        }

        private fun JSONObject.getHomeName(): String {
            val fbTeamName = if (SpHelper.getFBTeamNameType(this@TrendChartActivity.activity) == 1) "homeNameShort" else "homeName"
            return getString(fbTeamName)
        }

        override fun convertItem(helper: BindingHolder, item: JSONObject) {
            val binding = helper.dataBinding as? ItemTrendChartBinding ?: return

            binding.numberTv.text = item.getString("matchNumStr")
            binding.dateTv.text = AppUtils.formatDate(item.getLongValue("matchTime"),
                    this@TrendChartActivity.activity.getString(R.string.date_format_3))

            binding.leagueName.text = item.getString("leagueName")

            // When isSame is 1 the home team goes on the left. Otherwise the sides are swapped and
            // the away team goes on the left.
            if (item.getIntValue("isSame") == 1) {
                binding.leftTeam.text = item.getHomeName()
                binding.rightTeam.text = item.getAwayName()
            } else {
                binding.leftTeam.text = item.getAwayName()
                binding.rightTeam.text = item.getHomeName()
            }

            // All three cells are cleared first because holders are reused. Without this, a
            // recycled row could keep an old result.
            binding.winTv.text = ""
            binding.drawTv.text = ""
            binding.loseTv.text = ""
            // An spfResult of "3", "1" or "0" fills only the matching column. Any other value
            // leaves all three blank.
            when {
                "3" == item.getString("spfResult") -> binding.winTv.text = "3"
                "1" == item.getString("spfResult") -> binding.drawTv.text = "1"
                "0" == item.getString("spfResult") -> binding.loseTv.text = "0"
            }

            binding.hdp.set1x2Result(item.getString("rspfResult"), false)
            binding.hdpPk.text = item.getString("goalLine")

            // The tag carries the whole row object so matchClick can read its matchId.
            binding.itemMain.tag = item
            binding.itemMain.setOnClickListener(matchClick)
        }
    }
}
