/*
 * Shows the signed-in expert's own profile screen as one scrolling list built from three server
 * requests: profile info, the latest system messages and the expert's plan list. initNet runs the
 * three requests in parallel off the main thread, waits for all of them, then flattens the results
 * into JSONObject rows tagged with an "itemType" value. MyAdapter maps each tag to a layout and
 * binds it through convertInfo, convertMessage or convertPlan. Row clicks open other screens using
 * the row stored in the view's tag. The whole list is rebuilt on every onResume and on every
 * pull-to-refresh, and load-more ends at once, so nothing is paged.
 */
package com.app.alescore

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.app.MyApp
import com.app.alescore.fragment.FragmentMainFootballPage
import com.app.alescore.util.App
import com.app.alescore.widget.MyLoadMoreView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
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
import unnamed.HttpClient
import unnamed.MultiTypeDelegate

/**
 * 专家个人中心
 */
class MyExplorerHomeActivity : LoadingActivity() {
    companion object {

        /**
         * Row kinds stored under "itemType" and read back by ItemTypeResolver; every value used
         * here must also be registered in MyAdapter's init block, and the two show-all kinds share
         * one layout but get different click listeners.
         */
        const val TYPE_EXPLORER_INFO = 1
        const val TYPE_SPACE = 2
        const val TYPE_LIST_LABEL = 3
        const val TYPE_SYSTEM_MESSAGE = 4
        const val TYPE_EMPTY = 5
        const val TYPE_SHOW_ALL_MESSAGE = 6
        const val TYPE_PLAN = 7
        const val TYPE_SHOW_ALL_PLAN = 8

        /**
         * 启动本页
         * @param context Context
         * @see MyExplorerHomeActivity
         */
        fun startActivity(context: Context) {
            // Plain intent with no extras; the screen loads everything it shows from the server
            // itself.
            val intent = Intent(context, MyExplorerHomeActivity::class.java)
            context.startActivity(intent)
        }

    }

    private val backIv by lazy { findViewById<ImageView>(R.id.backIv) }
    private val titleTv by lazy { findViewById<TextView>(R.id.titleTv) }
    private val refreshLayout by lazy { findViewById<SwipeRefreshLayout>(R.id.refreshLayout) }
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView) }
    private val planEdit by lazy { findViewById<View>(R.id.planEdit) }

    /**
     * Created in onCreate; initNet uses it, which is fine because onResume, the first caller,
     * always runs after onCreate.
     */
    private lateinit var adapter: MyAdapter
    /**
     * Both flags are filled from the profile response in initNet and handed to PlanEditActivity
     * when planEdit is tapped; they stay false while the profile has not loaded or its request
     * failed.
     */
    private var canEditFangAn = false
    private var canEditYuCe = false

    private fun initNet() {
        // lifecycleScope ties the work to this activity, so it is cancelled on destroy; the
        // coroutine itself runs on the main thread, which is why it may touch views after the
        // awaits.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // Each request runs in its own async on the IO dispatcher and catches its own
            // exceptions, returning null, so one failed request does not cancel the other two.
            val infoNet = async(Dispatchers.IO) {
                val requestBody = MainActivity.createCommonParams(activity, "getAdminExpertInfo")
                try {
                    val request = HttpClient.getInstance()
                        .post(ApiUrls.EXPERT_URL)
                        .addHeader("retry", "3")
                        .setJsonBody(requestBody.toJSONString())
                        .build()
                    val response = request.execute()
                    // A missing body throws at the !!, which lands in the catch below and yields
                    // null like any other failure.
                    val result = JSON.parseObject(response.body!!.string())
                    result?.getJSONObject("data")
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }

            val messageNet = async(Dispatchers.IO) {
                val request = MainActivity.createCommonParams(activity, "getExpertSystemMsg")
                // Only the first three messages are asked for; the complete list is reached
                // through the show-all row added after them.
                request["pageNo"] = 1//页码
                request["pageSize"] = 3//每页条数
                try {
                    val req = HttpClient.getInstance()
                        .post(ApiUrls.EXPERT_URL)
                        .addHeader("retry", "3")
                        .setJsonBody(request.toJSONString())
                        .build()
                    val response = req.execute()
                    val result = JSON.parseObject(response.body!!.string())
                    val data = result?.getJSONObject("data")
                    val cmsList = data?.getJSONArray("cmsList")
                    // Each entry is tagged as a message row here on the IO thread, so the list can
                    // later be merged without further mapping.
                    cmsList?.let {
                        for (i in 0 until it.size) {
                            val item = it.getJSONObject(i)
                            item["itemType"] = TYPE_SYSTEM_MESSAGE
                        }
                    }
                    cmsList
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }

            val toDayPlanNet = async(Dispatchers.IO) {
                val request = MainActivity.createCommonParams(activity, "getAdminExpertPlanList")
                request["contentType"] = null//1:提单 2:预测
                request["startDate"] = null
                request["endDate"] = null
                request["needCount"] = false
                request["free"] = null
                request["pageNo"] = 1
                // One page of up to 1000 plans with no total count; because load-more is ended
                // immediately in onCreate, plans beyond this page are never fetched on this
                // screen.
                request["pageSize"] = 1000
                try {
                    val req = HttpClient.getInstance()
                        .post(ApiUrls.EXPERT_URL)
                        .addHeader("retry", "3")
                        .setJsonBody(request.toJSONString())
                        .build()
                    val response = req.execute()
                    val result = JSON.parseObject(response.body!!.string())
                    val data = result?.getJSONObject("data")
                    val planList = data?.getJSONArray("planList")
                    planList?.let {
                        for (i in 0 until it.size) {
                            val item = it.getJSONObject(i)
                            item["itemType"] = TYPE_PLAN
                        }
                    }
                    planList
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }

            // All three requests are already running, so awaiting them one after another waits
            // only as long as the slowest one.
            val expertResult = infoNet.await()
            val systemMessageResult = messageNet.await()
            val todayPlanResult = toDayPlanNet.await()

            // The refresh spinner stops whatever the results were, including when all three
            // requests failed.
            AppUtils.stopRefresh(refreshLayout)

            // Reset before reading the profile so a failed refresh hides the edit button instead
            // of keeping permissions from an earlier load.
            canEditFangAn = false
            canEditYuCe = false
            planEdit?.visibility = View.INVISIBLE
            if (null != expertResult) {
                // getBooleanValue gives false for a missing key, so an incomplete profile also
                // keeps the button hidden.
                canEditFangAn = expertResult.getBooleanValue("canPublishPlan")
                canEditYuCe = expertResult.getBooleanValue("canPublishPredict")
                if (canEditFangAn || canEditYuCe) {
                    planEdit?.visibility = View.VISIBLE
                }
            }

            // Row order: info, spacer, label, messages or one empty row, show-all, label, plans or
            // one empty row, show-all. Example: 2 messages and no plans give info, space, label,
            // msg, msg, show-all-message, label, empty, which is 8 rows.
            val list = ArrayList<JSONObject>()
            list.add(JSONObject().apply {
                this["itemType"] = TYPE_EXPLORER_INFO
                // The info row is added even when the profile failed; it then carries only its
                // type, and convertInfo falls back to zeros and blank text.
                if (null != expertResult) {
                    putAll(expertResult)
                }
            })
            list.add(JSONObject().apply {
                this["itemType"] = TYPE_SPACE
            })
            list.add(JSONObject().apply {
                this["itemType"] = TYPE_LIST_LABEL
                this["name"] = getString(R.string.announces)
            })
            // isNullOrEmpty treats a failed request and an empty array alike; the show-all row
            // appears only when at least one entry came back.
            if (systemMessageResult.isNullOrEmpty()) {
                list.add(JSONObject().apply {
                    this["itemType"] = TYPE_EMPTY
                })
            } else {
                list.addAll(systemMessageResult.toJavaList(JSONObject::class.java))
                val item = JSONObject().apply {
                    this["itemType"] = TYPE_SHOW_ALL_MESSAGE
                }
                list.add(item)
            }
            list.add(JSONObject().apply {
                this["itemType"] = TYPE_LIST_LABEL
                this["name"] = getString(R.string.today_tip)
            })
            if (todayPlanResult.isNullOrEmpty()) {
                list.add(JSONObject().apply {
                    this["itemType"] = TYPE_EMPTY
                })
            } else {
                list.addAll(todayPlanResult.toJavaList(JSONObject::class.java))
                val item = JSONObject().apply {
                    this["itemType"] = TYPE_SHOW_ALL_PLAN
                }
                list.add(item)
            }
            // The empty view stays off in onCreate so it does not show before the first load; it
            // is switched on only here, after data arrives.
            adapter.isUseEmpty(true)
            // Replaces the whole data set on each call, so repeated refreshes never append
            // duplicates.
            adapter.setNewData(list)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_my_explorer_home)
        // titleTv, backIv and the other views are looked up lazily, so they resolve only after
        // setContentView above has run.
        backIv?.setOnClickListener { onBackPressed() }
        titleTv?.text = getString(R.string.tipster_profile)
        refreshLayout?.setColorSchemeColors(resources.getColor(com.mobile.auth.R.color.colorAccent))
        refreshLayout?.setOnRefreshListener {
            initNet()
        }
        recyclerView?.overScrollMode = View.OVER_SCROLL_NEVER
        recyclerView?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        adapter = MyAdapter(activity)
        // Attaches the adapter to the RecyclerView; the empty view and load-more settings below
        // rely on this binding.
        adapter.bindToRecyclerView(recyclerView)
        adapter.setEmptyView(R.layout.layout_empty)
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        // Every load already returns the full list, so any load-more request is answered at once
        // with the end state.
        adapter.setOnLoadMoreListener({
            adapter.loadMoreEnd()
        }, recyclerView)
        planEdit?.setOnClickListener {
            PlanEditActivity.startActivity(activity, canEditFangAn, canEditYuCe)
        }
        // Hidden until initNet finds that the profile allows publishing plans or predictions.
        planEdit?.visibility = View.INVISIBLE
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the screen comes back to the front, so changes made in the detail,
        // list or edit screens show up on return; this also performs the first load after
        // onCreate.
        initNet()
    }

    /**
     * Members are open so a subclass can swap click behaviour or binding; the adapter starts with
     * no data, and rows come only from setNewData.
     */
    open class MyAdapter(val activity: BaseActivity) : BaseQuickAdapter<JSONObject, BaseViewHolder>(null) {


        init {
            // The delegate has to be set before registerItemType is called on multiTypeDelegate.
            setMultiTypeDelegate(ItemTypeResolver())
            multiTypeDelegate
                .registerItemType(TYPE_EXPLORER_INFO, R.layout.item_my_explorer_home_info)
                .registerItemType(TYPE_SPACE, R.layout.item_view_space)
                .registerItemType(TYPE_LIST_LABEL, R.layout.item_my_explorer_home_list_label)
                .registerItemType(TYPE_SYSTEM_MESSAGE, R.layout.item_my_explorer_home_system_message)
                .registerItemType(TYPE_EMPTY, R.layout.layout_empty)
                .registerItemType(TYPE_SHOW_ALL_MESSAGE, R.layout.layout_show_all)
                .registerItemType(TYPE_PLAN, R.layout.item_my_explorer_home_plan)
                .registerItemType(TYPE_SHOW_ALL_PLAN, R.layout.layout_show_all)
        }

        /**
         * Also used for the message show-all row.
         */
        open val onMessageAllClick = View.OnClickListener {
            MyExplorerMessageListActivity.startActivity(activity)
        }

        /**
         * Shared by the show-all-plan row and the plan-count area in the info row.
         */
        open val onPlanAllClick = View.OnClickListener {
            MyExplorerPlanListActivity.startActivity(activity)
        }

        open val onTakeCoinClick = View.OnClickListener {
            MyExplorerTakeCoinActivity.startActivity(activity)
        }

        /**
         * Reads the row that convertPlan put in the view tag. A contentType of 1 opens
         * ExploreProDetailsActivity with memberId and planId, 2 opens ExploreDetailsActivity with
         * planId only, and any other value does nothing.
         */
        open val onPlanClick = View.OnClickListener { v ->
            val item = v.tag as JSONObject
            if (item.getIntValue("contentType") == 1) {
                //提单
                ExploreProDetailsActivity.startActivity(
                    activity,
                    item.getLongValue("memberId"),
                    item.getLongValue("planId")
                )
            } else if (item.getIntValue("contentType") == 2) {
                //预测
                ExploreDetailsActivity.startActivity(activity, item.getLongValue("planId"))
            }
        }

        /**
         * The row comes from the tag set in convertMessage; a missing "id" is read as 0.
         */
        open val onMessageClick = View.OnClickListener { v ->
            val item = v.tag as JSONObject
            MyExplorerMessageInfoActivity.startActivity(activity, item.getLongValue("id"))
        }

        class ItemTypeResolver : MultiTypeDelegate<JSONObject>() {
            override fun getItemType(item: JSONObject): Int {
                // getIntValue gives 0 when "itemType" is missing, and 0 is not one of the
                // registered kinds.
                return item.getIntValue("itemType")
            }
        }

        @SuppressLint("SetTextI18n")
        open fun convertInfo(helper: BaseViewHolder, item: JSONObject) {
            val logoIv = helper.getView<ImageView>(R.id.explorerLogo)
            val url = item.getString("logo")
            // The login avatar is used both while loading and on failure, so a null or broken logo
            // URL still shows a round image.
            Glide.with(activity).load(url)
                .error(App.instance.getLoginAvatarRes())
                .placeholder(App.instance.getLoginAvatarRes())
                .circleCrop()
                .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                .into(logoIv)
            helper.setText(R.id.explorerName, item.getString("nickName"))
            val winCount = item.getIntValue("winCount")
            val allCount = item.getIntValue("allCount")
            // With no predictions the win line is hidden rather than showing 0/0; winCount 7 and
            // allCount 10 show the prediction_win text followed by " 7/10". setGone with true
            // means visible.
            if (allCount > 0) {
                helper.setText(R.id.winCount, activity.getString(R.string.prediction_win) + " " + winCount + "/" + allCount)
                helper.setGone(R.id.winCount, true)
            } else {
                helper.setGone(R.id.winCount, false)
            }
            // Fan count falls back to "0" when missing; planCount has no fallback and shows blank
            // text.
            helper.setText(R.id.fansCount, item.getString("fansCount") ?: "0")
            helper.setText(cn.jy.ad.sdk.R.id.desc, item.getString("introduce"))
            helper.setText(R.id.planCount, item.getString("planCount"))
            // Always prefixed with "+", so todayPlanCount 3 reads as the today_calendar text
            // followed by " +3".
            helper.setText(R.id.planCountToday, activity.getString(R.string.today_calendar) + " " + "+" + item.getIntValue("todayPlanCount"))
            // Two decimals in the default locale, so 12.5 shows as 12.50, or 12,50 where the
            // locale uses a comma.
            helper.setText(R.id.yjsTv, String.format("%.2f", item.getDoubleValue("yestdayIncome")))
            helper.setText(
                R.id.takeCoinToday,
                activity.getString(R.string.today_calendar) + " " + "+" + String.format("%.2f", item.getDoubleValue("todayIncome"))
            )
            helper.getView<View>(R.id.planCountView).setOnClickListener(onPlanAllClick)
            helper.getView<View>(R.id.yjsView).setOnClickListener(onTakeCoinClick)
        }

        open fun convertMessage(helper: BaseViewHolder, item: JSONObject) {
            helper.setText(R.id.messageTv, item.getString("title"))
            helper.setText(
                R.id.dateTv,
                AppUtils.formatDateTime(
                    Date(item.getLongValue("publishTime")),
                    activity.getString(R.string.date_format_2)
                )
            )
            // Set on every bind because views are recycled; onMessageClick reads the row back from
            // this tag.
            helper.getView<View>(R.id.itemMain).tag = item
            helper.getView<View>(R.id.itemMain).setOnClickListener(onMessageClick)
        }

        open fun convertPlan(helper: BaseViewHolder, item: JSONObject) {
            helper.getView<View>(R.id.itemMain).tag = item
            helper.getView<View>(R.id.itemMain).setOnClickListener(onPlanClick)
            // The title is shown first and hidden again only when it is null or empty.
            helper.setGone(R.id.titleUser, true)
            if (item.getString("title")
                    .isNullOrEmpty()
            ) {
                helper.setGone(R.id.titleUser, false)
            }
            helper.setText(R.id.titleUser, item.getString("title"))
            val oddsTypeTv = helper.getView<TextView>(R.id.oddsType)
            val gameType = item.getIntValue("gameType")
            // gameType 1 to 4 each pick a label and a background colour, with 3 and 4 sharing
            // pink; other values set neither.
            if (gameType == 1) {
                oddsTypeTv.setText(R.string.mid_1x2)
                oddsTypeTv.setBackgroundResource(R.drawable.selector_details_bg_blue2)
            } else if (gameType == 2) {
                oddsTypeTv.setText(R.string.mid_hdp)
                oddsTypeTv.setBackgroundResource(R.drawable.selector_details_bg_green2)
            } else if (gameType == 3) {
                oddsTypeTv.setText(R.string.mid_ou)
                oddsTypeTv.setBackgroundResource(R.drawable.selector_details_bg_pink2)
            } else if (gameType == 4) {
                oddsTypeTv.setText(R.string.corner)
                oddsTypeTv.setBackgroundResource(R.drawable.selector_details_bg_pink2)
            }
            val contentType = item.getIntValue("contentType")
            // Stays empty for content types other than 1 and 2, so the date line then starts with
            // a space.
            var contentTypeStr = ""
            if (contentType == 1) {
                contentTypeStr = activity.getString(R.string.tips)
            } else if (contentType == 2) {
                contentTypeStr = activity.getString(R.string.prediction)
            }
            helper.setText(
                R.id.dateTv,
                contentTypeStr + " " + AppUtils.formatDateTime(
                    Date(item.getLongValue("createTime")),
                    activity.getString(R.string.date_format_1) + " HH:mm"
                )
            )
            // Counts above 999 are divided by 1000 and suffixed with K, so 1500 shows as
            // formatNumber(1.5) followed by K; 999 and below show the raw value.
            helper.setText(
                R.id.viewCount,
                if (item.getIntValue("lookCount") > 999) {
                    //超过999使用K, 否则原样输出
                    AppUtils.formatNumber(item.getDoubleValue("lookCount") / 1000) + "K"
                } else {
                    item.getString("lookCount")
                }
            )
            // getLongValue gives 0 when buyCount is missing, so the count reads "0" rather than
            // blank.
            helper.setText(R.id.unlockCount, item.getLongValue("buyCount").toString())
            helper.setText(R.id.homeName, item.getJSONObject("matchVo")?.getString("homeName") ?: "-")
            helper.setText(R.id.awayName, item.getJSONObject("matchVo")?.getString("awayName") ?: "-")
            // Hidden by default on every bind; winStatus 1 shows the win image, 2 the lose image,
            // and any other value leaves it hidden.
            helper.setVisible(R.id.winIv, false)
            if (item.getIntValue("winStatus") == 1) {
                helper.setVisible(R.id.winIv, true)
                helper.setImageResource(R.id.winIv, R.mipmap.yu_ce_win)
            } else if (item.getIntValue("winStatus") == 2) {
                helper.setVisible(R.id.winIv, true)
                helper.setImageResource(R.id.winIv, R.mipmap.yu_ce_lose)
            }
            // A missing matchVo makes getJSONObject return null, and the resulting exception
            // blanks the time; a missing matchTimeInMillis reads as 0.
            try {
                val timesInMillis = item.getJSONObject("matchVo").getLongValue("matchTimeInMillis")
                val date = Date(timesInMillis)
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = timesInMillis
                val cal = AppUtils.compareCalendarDays(calendar, Calendar.getInstance())
                // When compareCalendarDays returns 0 only the clock time is shown; any other
                // result adds the date_format_3 date in front.
                if (cal == 0) {
                    helper.setText(
                        cn.jy.ad.sdk.R.id.time, AppUtils.formatDateTime(
                            date,
                            "HH:mm"
                        )
                    )
                } else {
                    helper.setText(
                        cn.jy.ad.sdk.R.id.time, AppUtils.formatDateTime(
                            date,
                            activity.getString(R.string.date_format_3) + " HH:mm"
                        )
                    )
                }
            } catch (e: Exception) {
                helper.setText(cn.jy.ad.sdk.R.id.time, "")
            }

            // Null when there is no matchVo; matchStatusGroup decides which of the cases below
            // applies.
            val matchStatus = item.getJSONObject("matchVo")?.getIntValue("status")
            when (FragmentMainFootballPage.matchStatusGroup(matchStatus)) {
                // Groups 0 and 2 show the score in red; groups 1 and 3 show a grey VS; other
                // groups leave the text and colour unchanged.
                0, 2 -> {
                    helper.setTextColor(R.id.vs, 0xFFE00600.toInt())
                    try {
                        val matchVo = item.getJSONObject("matchVo")
                        //使用比分
                        matchVo?.getJSONArray("score")?.let {
                            // Element 1 of the score array is read as "home:away" and split at the
                            // first colon only, so "2:1" shows as "2-1"; a value without a colon
                            // throws, and the catch falls back to grey VS.
                            val s = it.getString(1)
                            val lhs = s.split(":".toRegex(), 2)
                            helper.setText(R.id.vs, lhs[0] + "-" + lhs[1])
                        }
                    } catch (e: Exception) {
                        helper.setTextColor(R.id.vs, 0xFF999999.toInt())
                        helper.setText(R.id.vs, "VS")
                    }
                }
                1, 3 -> {
                    //显示vs
                    helper.setTextColor(R.id.vs, 0xFF999999.toInt())
                    helper.setText(R.id.vs, "VS")
                }
            }

            // A price of 0, negative or missing counts as free and hides the coin icon; positive
            // prices are truncated, so 9.8 shows as 9.
            val price = item.getDoubleValue("price")
            if (price <= 0) {
                helper.setGone(R.id.coinIv, false)
                helper.setText(R.id.coinTv, activity.getString(R.string.free_tip))
            } else {
                helper.setGone(R.id.coinIv, true)
                helper.setText(R.id.coinTv, price.toInt().toString())
            }

        }

        /**
         * Dispatches on the registered view type; spacer and empty rows need no binding, and the
         * two show-all rows differ only in which listener their shared textView gets.
         */
        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            when (helper.itemViewType) {
                TYPE_EXPLORER_INFO -> convertInfo(helper, item)
                TYPE_SPACE -> {
                }
                TYPE_LIST_LABEL -> helper.setText(R.id.labelTv, item.getString("name"))
                TYPE_SYSTEM_MESSAGE -> convertMessage(helper, item)
                TYPE_EMPTY -> {
                }
                TYPE_SHOW_ALL_MESSAGE -> helper.getView<View>(R.id.textView).setOnClickListener(onMessageAllClick)
                TYPE_PLAN -> convertPlan(helper, item)
                TYPE_SHOW_ALL_PLAN -> helper.getView<View>(R.id.textView).setOnClickListener(onPlanAllClick)
            }
        }

    }

}
