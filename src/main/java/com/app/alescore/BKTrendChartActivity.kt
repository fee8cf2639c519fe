/*
 * Shows basketball match results for a chosen date range and weekday, with a win/loss summary
 * below the list. setOption sets the range to whole days, stores it in currentStart, currentEnd
 * and currentWeek, updates the header and calls initNet. initNet reads those three fields, posts
 * the query off the main thread, then fills the adapter and the summary. dateClick opens the
 * picker with the same fields, and onActivityResult sends the picked values back through
 * setOption.
 */
package com.app.alescore

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.adapter.BindingAdapter
import com.app.alescore.adapter.BindingHolder
import com.app.alescore.databinding.ActBkTrendChartBinding
import com.app.alescore.databinding.ItemBkTrendChartBinding
import com.app.alescore.util.App
import com.app.alescore.widget.MyLoadMoreView
import com.dxvs.android.R
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient

class BKTrendChartActivity : DataBindingActivity<ActBkTrendChartBinding>() {
    companion object {
        fun createIntent(context: Context) : Intent {
            return Intent(context, BKTrendChartActivity::class.java)
        }

        fun startActivity(context: Context) {
            context.startActivity(createIntent(context))
        }
    }

    override fun getContentLayoutId() = R.layout.act_bk_trend_chart

    private lateinit var adapter: MyAdapter

    var currentWeek = 0

    var currentStart = Calendar.getInstance()

    var currentEnd = Calendar.getInstance()

    @SuppressLint("SetTextI18n")
    private fun notifyDataChanged(contentList: JSONObject?) {
        if (contentList != null) {
            dataBinding.bottomLayout.visibility = View.VISIBLE
            val win = contentList.getIntValue("win")
            val loss = contentList.getIntValue("loss")
            val rWin = contentList.getIntValue("rWin")
            val rLoss = contentList.getIntValue("rLoss")
            val str = "<font color='#fe3844'>$win${activity.getString(R.string.win)}</font> <font color='#009223'>$loss${activity.getString(R.string.lose)}</font>"
            dataBinding.winLose.text = Html.fromHtml(str) // Spanned
            val total = rWin + rLoss
            // Without this guard, dividing by zero would give NaN. Example: rWin 3, rLoss 1 gives
            // 75.0% and 25.0%.
            if (total == 0) {
                dataBinding.winRate.text = "0%"
                dataBinding.loseRate.text = "0%"
            } else {
                dataBinding.winRate.text =
                    (("%.1f".format(rWin.toDouble() / total.toDouble() * 100))) + "%"
                dataBinding.loseRate.text =
                    (("%.1f".format(rLoss.toDouble() / total.toDouble() * 100))) + "%"
            }
            dataBinding.winCount.text = activity.getString(R.string.win_x_matchs).format(rWin)
            dataBinding.loseCount.text = activity.getString(R.string.lose_x_matchs).format(rLoss)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setOption(
        calendarStart: Calendar?,
        calendarEnd: Calendar?,
        weekType: Int
    ) {
        // With no start given, the range begins six days back, so the default covers seven days
        // ending today.
        val start: Calendar = calendarStart ?: Calendar.getInstance().also {
            it.add(Calendar.DAY_OF_YEAR, -6)
        }
        val end: Calendar = calendarEnd ?: Calendar.getInstance()
        // Both ends are cut to midnight so the before() check and the times sent to the server use
        // day boundaries. The end of the range is therefore the start of its last day.
        start.also {
            it[Calendar.HOUR_OF_DAY] = 0
            it[Calendar.MINUTE] = 0
            it[Calendar.SECOND] = 0
            it[Calendar.MILLISECOND] = 0
        }
        end.also {
            it[Calendar.HOUR_OF_DAY] = 0
            it[Calendar.MINUTE] = 0
            it[Calendar.SECOND] = 0
            it[Calendar.MILLISECOND] = 0
        }
        // An invalid range shows a toast and returns early, so the stored fields and the list keep
        // their previous values and no request is sent.
        if (end.before(start)) {
            showToast(activity.getString(R.string.start_end_hint))
            return
        }
        currentStart = start
        currentEnd = end
        currentWeek = weekType
        val startStr = AppUtils.dateToString(start.time, activity.getString(R.string.date_format_2))
        val endStr = AppUtils.dateToString(end.time, activity.getString(R.string.date_format_2))
        dataBinding.dateTv.text = "$startStr - $endStr"
        dataBinding.weekTv.text = TrendChartDateWeekActivity.getWeekName(activity, weekType)
        // The date is shown in blue whenever either end was given explicitly, and in black for the
        // default range. The weekday is coloured the same way, with 0 counting as the default.
        dataBinding.dateTv.setTextColor(
            if (calendarStart == null && calendarEnd == null) {
                Color.BLACK
            } else {
                Color.parseColor("#0082E0")
            }
        )
        dataBinding.weekTv.setTextColor(
            if (weekType == 0) {
                Color.BLACK
            } else {
                Color.parseColor("#0082E0")
            }
        )
        initNet()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding.setActivity(this)
        dataBinding.titleLayout.apply {
            backIv.setOnClickListener {
                onBackPressed()
            }

            titleTv.text = activity.getString(R.string.bk_trend_chart)

            rightTv.visibility = View.VISIBLE
            rightTv.text = activity.getString(R.string.sport_lottery_cn)
            // This switches to the other trend chart and finishes the current screen, so the two
            // do not stack.
            rightTv.setOnClickListener {
                if (AppUtils.isFastClick()) return@setOnClickListener
                TrendChartActivity.startActivity(activity)
                finish()
            }
        }

        adapter = MyAdapter().also {
            it.bindToRecyclerView(dataBinding.recyclerView)
            it.setEmptyView(R.layout.layout_empty)
            // The empty view stays off until the first response arrives, so it does not flash
            // before any data has loaded. initNet turns it on.
            it.isUseEmpty(false)
            it.setLoadMoreView(MyLoadMoreView())
            // All matches arrive in one response, so any load-more request is ended at once.
            it.setOnLoadMoreListener({
                it.loadMoreEnd()
            }, dataBinding.recyclerView)
        }

        dataBinding.bottomLayout.visibility = View.GONE

        setOption(null, null, 0)
    }

    inner class MyAdapter : BindingAdapter(R.layout.item_bk_trend_chart) {
        /**
         * convertItem stores each row's JSON in the view tag, and the match id is read from that
         * tag.
         */
        private val matchClick = View.OnClickListener { view ->
            if (AppUtils.isFastClick()) return@OnClickListener
            val tag = view.tag as JSONObject
            val matchId = tag.getLongValue("matchId")
            BKMatchInfoActivity.start(activity, matchId)
        }

        override fun convertItem(helper: BindingHolder, item: JSONObject) {
            (helper.dataBinding as? ItemBkTrendChartBinding)?.apply {
                numberTv.text = item.getString("matchNumStr")
                dateTv.text = AppUtils.formatDate(
                    item.getLongValue("matchTime"),
                    activity.getString(R.string.date_format_3)
                )
                leagueName.text = item.getString("leagueName")
                // The away team goes on the left and the home team on the right.
                leftTeam.text = App.getAwayNameLocale(item)
                rightTeam.text = App.getHomeNameLocale(item)
                // Both cells are cleared first because holders are reused. A spfResult of "3"
                // fills only the win cell, "0" fills only the lose cell, and any other value
                // leaves both blank.
                winTv.text = ""
                loseTv.text = ""
                when {
                    item.getString("spfResult") == "3" -> {
                        winTv.text = "3"
                    }
                    item.getString("spfResult") == "0" -> {
                        loseTv.text = "0"
                    }
                }
                hdp.set1x2Result(item.getString("rspfResult"), false)
                hdpPk.text = item.getString("goalLine")

                itemMain.tag = item

                itemMain.setOnClickListener(matchClick)
            }
        }
    }

    fun dateClick(view: View) {
        if (AppUtils.isFastClick()) return
        // Request code 1 is the one onActivityResult checks for.
        TrendChartDateWeekActivity.startActivityForResult(
            activity,
            currentStart,
            currentEnd,
            currentWeek,
            1
        )
    }

    fun initNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val result = async(Dispatchers.IO) {
                val json = MainActivity.createCommonParams(activity,"getBkMatchListByLotteryOddsStat")
                json["startTime"] = currentStart.timeInMillis
                json["endTime"] = currentEnd.timeInMillis
                // Week codes 1 to 7 map to weekday labels, Monday through Sunday. Any other code,
                // including 0, sends null, which leaves the weekday unfiltered.
                json["matchWeek"] = when(currentWeek) {
                    1 ->"周一"
                    2 ->"周二"
                    3 ->"周三"
                    4 ->"周四"
                    5 ->"周五"
                    6 ->"周六"
                    7 ->"周日"
                    else -> null
                }
                try {
                    val response = HttpClient.post()
                        .url(ApiUrls.basketballUrl)
                        .content(json.toJSONString())
                        .build()
                        .execute()
                    val bodyString = response.body?.string()
                    val data = JSON.parseObject(bodyString)
                    data?.getJSONObject("data")
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            val end = result.await()
            // This resumes on the main thread after the IO work, so touching views here is
            // allowed.
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            adapter.isUseEmpty(true)
            val contentList = end?.getJSONArray("contentList")
            adapter.setNewData(contentList?.toJavaList(JSONObject::class.java))
            notifyDataChanged(end)
        }
    }

    @Suppress("DuplicatedCode")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            val start = data.getLongExtra("start", -1)
            val end = data.getLongExtra("end", -1)
            val weekCode = data.getIntExtra("weekCode", 0)
            // Missing extras default to -1, which falls back to the default seven-day range but
            // still keeps the returned weekCode.
            if (start > 0 && end > 0) {
                setOption(Calendar.getInstance().also { it.timeInMillis = start },
                    Calendar.getInstance().also { it.timeInMillis = end },
                    weekCode
                )
            } else {
                setOption(null, null, weekCode)
            }
        }
    }
}
