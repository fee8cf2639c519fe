/*
 * Shows a football match's expert predictions and paid expert plans in one pull-to-refresh list.
 * newInstance keeps only matchId and status in the "data" argument, and onCreate parses that into
 * info. initNet requests the prediction list and the plan list at the same time on IO threads,
 * then rebuilds the main adapter's headers. The first header holds a nested list drawn by
 * YuCeAdapter, and a second header plus plan rows appear only when plans exist. A local broadcast
 * can replace info, but only for the same matchId; the receiver is registered in onViewCreated and
 * released in onDestroy.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.ExploreDetailsActivity
import com.app.alescore.MainActivity
import unnamed.AppUtils
import com.app.alescore.util.UI
import com.app.alescore.widget.MyLoadMoreView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import pw.xiaohaozi.bubbleview.BubbleView
import unnamed.ApiUrls
import unnamed.FeatureConfig
import unnamed.FeatureKeys
import unnamed.HttpClient
import unnamed.DebugLog2 as Logger
import kotlin.math.abs

class FragmentFootballMultiPlan : LazyFragment() {

    companion object {

        /**
         * Only matchId and status are copied out of matchInfo and every other key is dropped; a
         * null matchInfo leaves the bundle with no "data" entry at all.
         */
        fun newInstance(matchInfo: JSONObject?): FragmentFootballMultiPlan {
            val plan = FragmentFootballMultiPlan()

            val bundle = Bundle()
            if (matchInfo != null) {
                val params = JSONObject()
                params["matchId"] = matchInfo["matchId"]
                params["status"] = matchInfo["status"]
                bundle.putString("data", params.toJSONString())
            }
            plan.arguments = bundle
            return plan
        }
    }

    private var headerView: View? = null
    /**
     * Holds the current match; its matchId is sent with both requests and is compared against
     * every incoming broadcast.
     */
    var info: JSONObject? = null

    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val newInfo = JSON.parseObject(intent.getStringExtra("matchInfo"))
            // Drops the broadcast when either object is missing or the ids differ, for example
            // current matchId 1001 and broadcast 1002, so info from another match never overwrites
            // this one.
            if (info == null || newInfo == null || info?.getLongValue("matchId") != newInfo.getLongValue("matchId")) {
                Logger.log("matchId不一致，跳过！！！")
                return
            }
            // Stores the new info before the follow-up calls, so tryRefresh checks the updated
            // value.
            info = newInfo
            notifyInfoChanged()
            tryRefresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads back the JSON string written by newInstance under the "data" key.
        info = JSON.parseObject(args.getString("data"))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.f_fb_plan, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Pairs with the registration in onViewCreated; the receiver stays active while the view
        // is torn down and is released only when the fragment is destroyed.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // Sends swipe refreshes through AppUtils to initNet; because onResume calls this method
        // too, the binding runs again on every resume.
        AppUtils.bindRefresh((requireView().findViewById<SwipeRefreshLayout>(com.dxvs.android.R.id.refreshLayout))) { initNet() }
    }

    override fun onResume() {
        super.onResume()

        // Makes every resume follow the same path as first visibility.
        onFirstUserVisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView()
            .findViewById<SwipeRefreshLayout>(com.dxvs.android.R.id.refreshLayout)
            .setColorSchemeColors(resources.getColor(com.mobile.auth.R.color.colorAccent))
        requireView()
            .findViewById<SwipeRefreshLayout>(com.dxvs.android.R.id.refreshLayout)
            .setOnRefreshListener { initNet() }

        // Rows are drawn by the plan adapter from FragmentExploreProgram, which starts with no
        // data; the empty view is attached but stays off until initNet finds no predictions.
        adapter = FragmentExploreProgram.MyAdapter(activity, null)
        adapter.bindToRecyclerView(requireView().findViewById(com.dxvs.android.R.id.recyclerView))
        adapter.setEmptyView(R.layout.layout_empty)
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        // Load-more ends at once because all plans arrive in one page of up to 1000 entries.
        adapter.setOnLoadMoreListener(
            {
                adapter.loadMoreEnd()
            },
            requireView().findViewById(com.dxvs.android.R.id.recyclerView)
        )

        val filter = IntentFilter()
        filter.addAction("ACTION_ON_NEW_MATCH_INFO")
        // Removing before registering keeps a single registration when the view is created again
        // for the same fragment.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, filter)
    }

    private fun closeLoading() {
        activity.closeLoading()
    }

    /**
     * Starts at 3 and is changed only by tryRefresh.
     */
    private var netCount = 3

    private lateinit var adapter: FragmentExploreProgram.MyAdapter

    private fun initNet() {
        // Runs on the fragment's lifecycleScope, so UI work after the awaits happens on the main
        // thread; exceptions there go to the shared handler from MainActivity.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {

            // Match predictions and expert plans are requested in parallel
            val predictData = async(Dispatchers.IO) {
                val paramsPredict = MainActivity.createRequestParams(activity, "getMatchPredictList")
                // If info is null, matchId is sent as null.
                paramsPredict["matchId"] = info?.getLongValue("matchId")
                try {
                    val response = HttpClient.post()
                        .url(ApiUrls.API_URL)
                        .content(paramsPredict.toJSONString())
                        .build().execute()
                        .body

                    // A missing body makes the !! throw; the catch below turns that, and any
                    // network or parse failure, into a null result.
                    val json = JSON.parseObject(response!!.string())

                    // Missing data or listMatchPredict also gives null, which the UI treats the
                    // same as a failed request.
                    json?.getJSONObject("data")?.getJSONArray("listMatchPredict")
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }


            val expercPlanListData = async(Dispatchers.IO) {
                // With the feature off, this task returns null without a request.
                if (!FeatureConfig.isEnabled(activity, FeatureKeys.EXPERT_PLAN)) {
                    return@async null
                }
                val paramsPredictExpertPlan =
                    MainActivity.createRequestParams(activity, "getExpertPlanList")
                // Asks for page 1 with a page size of 1000, so all plans come at once; this
                // matches load-more ending right away.
                paramsPredictExpertPlan["contentType"] = 1
                paramsPredictExpertPlan["matchId"] = info?.getLongValue("matchId")
                paramsPredictExpertPlan["pageNo"] = 1
                paramsPredictExpertPlan["pageSize"] = 1000

                try {
                    val response = HttpClient.post()
                        .url(ApiUrls.API_URL)
                        .content(paramsPredictExpertPlan.toJSONString())
                        .build().execute()
                        .body

                    val json = JSON.parseObject(response!!.string())

                    json?.getJSONObject("data")?.getJSONArray("planList")
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }


            // Both tasks were started before either await, so they run at the same time and the
            // wait lasts as long as the slower request.
            val predictListData = predictData.await()
            val expertPlanListData = expercPlanListData.await()

            // Stops the spinner first so it ends even when both results are null.
            AppUtils.stopRefresh(requireView().findViewById<SwipeRefreshLayout>(com.dxvs.android.R.id.refreshLayout))

            // Clears the headers from the last refresh so repeated refreshes don't stack them.
            adapter.removeAllHeaderView()

            // Shows the empty view only when predictions failed or were missing, and hides it
            // otherwise.
            if (predictListData == null) {
                adapter.isUseEmpty(true)
            }

            if (predictListData != null) {
                adapter.isUseEmpty(false)

                // A fresh header is inflated on each refresh with no parent; it gets its layout
                // params when the adapter adds it.
                headerView = LayoutInflater.from(activity).inflate(R.layout.layout_fb_match_multi_plan_header, null)

                // Fills the nested list before the header is attached.
                notifyPlanChanged(headerView!!, predictListData)

                adapter.setHeaderView(headerView)
            }

            val datas = ArrayList<JSONObject>()

            // The second header and its rows are added only when AppUtils.isEmptyPlanList reports
            // plans; otherwise datas stays empty.
            if (!AppUtils.isEmptyPlanList(expertPlanListData)) {
                adapter.addHeaderView(
                    LayoutInflater.from(activity).inflate(R.layout.layout_fb_match_plan_header_2, null)
                )

                if (expertPlanListData != null) {
                    val list = expertPlanListData.toJavaList(JSONObject::class.java)
                    if (list != null) {
                        datas.addAll(list)
                    }
                }
            }
            // Replacing with a possibly empty list also clears rows left from the last refresh.
            adapter.setNewData(datas)
        }
    }

    private fun notifyInfoChanged() = Unit

    @SuppressLint("SetTextI18n")
    private fun notifyPlanChanged(view: View, planList: JSONArray) {
        // Replaces the yuCeAdapter field with a new adapter on each call, and the item decoration
        // below reads that field when it lays out.
        val yuCeRecycler = view.findViewById<RecyclerView>(R.id.yuCeRecycler)
        yuCeAdapter = YuCeAdapter()
        yuCeAdapter.bindToRecyclerView(yuCeRecycler)

        val dp10 = AppUtils.dp(activity, 10f)
        val dp5 = AppUtils.dp(activity, 5f)
        yuCeRecycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)

                // For three items, positions 0, 1 and 2 get top gaps of 10, 5 and 5 dp. Every item
                // gets 10 dp on the left and right, and only position 2 gets a 10 dp bottom gap.
                outRect.top = if (position == 0) dp10 else dp5
                outRect.right = dp10
                outRect.left = dp10

                if (position == yuCeAdapter.data.size - 1) {
                    outRect.bottom = dp10
                }
            }

        })

        yuCeAdapter.setNewData(planList.toJavaList(JSONObject::class.java))
    }

    /**
     * Starts as an unbound adapter; notifyPlanChanged replaces it before any list is shown.
     */
    var yuCeAdapter = YuCeAdapter()

    /**
     * Binds one plan per row. It builds the market label and the chosen outcome and line as HTML,
     * sets the payment badge, and then shows either the pick and its result or a lock with a
     * price, based on userPayed.
     */
    inner class YuCeAdapter : BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_fb_match_multi_plan) {
        private val freeClick = View.OnClickListener { UI.showVipInfo(activity) }
        private val backClick = View.OnClickListener { UI.showRefundInfo(activity) }
        private val itemClick = View.OnClickListener {
            // Reads the JSONObject that convert stores in the tag, so the tag must be set before a
            // click can happen.
            val planInfo = it.tag as JSONObject
            ExploreDetailsActivity.startActivity(activity, planInfo.getLongValue("planId"))
        }

        override fun convert(helper: BaseViewHolder, item: JSONObject) {

            // The tag is set again on every bind so a recycled view opens the plan now shown in
            // it.
            helper.getView<View>(R.id.itemMain).tag = item
            helper.getView<View>(R.id.itemMain).setOnClickListener(itemClick)

            var gameTypeStr = ""
            var oddsStr = ""
            var gameResultStr = ""

            // gameType 1 is 1x2, 2 is handicap, 3 is over/under and 4 is corners; any other value
            // leaves all three strings empty.
            when (item.getIntValue("gameType")) {
                1 -> {
                    gameTypeStr = getString(R.string.mid_1x2)

                    // When several picks are listed they are joined with the localized "or". Codes
                    // 0, 1 and 3 mean away win, draw and home win, so [3, 1] becomes "<b>home
                    // win</b> or <b>draw</b>".
                    val items = item.getJSONArray("selectedItemMultiple")
                    if (items == null || items.isEmpty()) {
                        val selectedItem = item.getIntValue("selectedItem")

                        // A single pick with any other code gives an empty bold tag.
                        gameResultStr = when (selectedItem) {
                            0 -> getString(R.string.hdp_away_win)
                            1 -> getString(R.string.draw)
                            3 -> getString(R.string.hdp_home_win)
                            else -> ""
                        }
                        gameResultStr = "<b>" + gameResultStr + "</b>"
                    } else {
                        for (i in 0 until items.size) {
                            if (i > 0) {
                                gameResultStr += " ${getString(R.string.or)} "
                            }
                            val option = items.getIntValue(i)
                            gameResultStr += if (item.getIntValue("winStatus") == 1 && item.getIntValue("hitSelectedItem") == option) {
                                "<b>"
                            } else {
                                "<b>"
                            }
                            when (option) {
                                0 -> gameResultStr += getString(R.string.hdp_away_win)
                                1 -> gameResultStr += getString(R.string.draw)
                                3 -> gameResultStr += getString(R.string.hdp_home_win)
                            }
                            gameResultStr += "</b>"
                        }
                    }
                }
                2 -> {
                    gameTypeStr = getString(R.string.mid_hdp)

                    val odds = item.getJSONObject("odds")
                    val oddsAsia = odds?.getJSONObject("oddsAsia")

                    var handicap = 0.0
                    if (oddsAsia != null) {
                        handicap = oddsAsia.getDoubleValue("handicap")
                    }

                    val selectedItem = item.getIntValue("selectedItem")
                    when (selectedItem) {
                        0 -> {
                            gameResultStr = "<b>" + getString(R.string.hdp_away_win) + "</b>"
                            // For the away side the handicap sign is flipped: -0.5 shows as "
                            // +0.5" and 0.25 shows as " -0.25". The home branch below keeps the
                            // sign. Any selectedItem other than 0 or 3 leaves both strings empty.
                            oddsStr += when {
                                handicap < 0 -> " +${abs(handicap)}"
                                handicap == 0.0 -> " 0"
                                else -> " -${abs(handicap)}"
                            }
                            oddsStr = "<b>$oddsStr</b>"
                        }
                        3 -> {
                            gameResultStr = "<b>" + getString(R.string.hdp_home_win) + "</b>"
                            oddsStr += when {
                                handicap < 0 -> " -${abs(handicap)}"
                                handicap == 0.0 -> " 0"
                                else -> " +${abs(handicap)}"
                            }
                            oddsStr = "<b>$oddsStr</b>"
                        }
                    }
                }
                3 -> {
                    gameTypeStr = getString(R.string.mid_ou)

                    val odds = item.getJSONObject("odds")
                    val oddsBigsmall = odds?.getJSONObject("oddsBigsmall")

                    var handicap = 0.0
                    if (oddsBigsmall != null) {
                        handicap = oddsBigsmall.getDoubleValue("handicap")
                    }

                    // The line is printed straight from the Double, so 2.5 shows as "2.5" and 3
                    // shows as "3.0".
                    oddsStr = " <b>$handicap</b>"

                    val selectedItem = item.getIntValue("selectedItem")
                    when (selectedItem) {
                        0 -> {
                            gameResultStr = "<b>" + getString(R.string.under_total) + "</b>"
                        }
                        3 -> {
                            gameResultStr = "<b>" + getString(R.string.over_total) + "</b>"
                        }
                    }
                }
                4 -> {
                    // Corners use the same under and over labels as totals, with the line taken
                    // from oddsCorner.
                    gameTypeStr = getString(R.string.corner)

                    val odds = item.getJSONObject("odds")
                    val oddsCorner = odds?.getJSONObject("oddsCorner")

                    var handicap = 0.0
                    if (oddsCorner != null) {
                        handicap = oddsCorner.getDoubleValue("handicap")
                    }

                    oddsStr = " <b>$handicap</b>"

                    val selectedItem = item.getIntValue("selectedItem")
                    when (selectedItem) {
                        0 -> {
                            gameResultStr = "<b>" + getString(R.string.under_total) + "</b>"
                        }
                        3 -> {
                            gameResultStr = "<b>" + getString(R.string.over_total) + "</b>"
                        }
                    }
                }
            }

            helper.setText(R.id.gameType, gameTypeStr)
            // The result icon starts hidden and is shown again only for paid rows with winStatus 1
            // or 2.
            helper.setGone(R.id.winIv, false)

            val buyTypeBubble = helper.getView<BubbleView>(R.id.buyTypeBubble)

            val price = item.getDoubleValue("price")
            // Pay types 2 and 3 show a badge that opens VIP or refund info when clicked; any other
            // type hides it.
            when (item.getIntValue("planPayType")) {
                2 -> {
                    buyTypeBubble.visibility = View.VISIBLE
                    buyTypeBubble.j(0x1AB843FF)
                    helper.setText(R.id.buyTypeTv, getStringSafe(R.string.free_for_vip))
                    helper.setTextColor(R.id.buyTypeTv, -4701185)

                    buyTypeBubble.setOnClickListener(freeClick)
                }
                3 -> {
                    buyTypeBubble.visibility = View.VISIBLE
                    buyTypeBubble.j(0x1A0082E0)
                    helper.setText(R.id.buyTypeTv, getStringSafe(R.string.refund_if_lost))
                    helper.setTextColor(R.id.buyTypeTv, -16743712)

                    buyTypeBubble.setOnClickListener(backClick)
                }
                else -> {
                    buyTypeBubble.visibility = View.GONE
                }
            }


            // A paid row hides the lock and price and shows the pick and line together as parsed
            // HTML.
            if (item.getBooleanValue("userPayed")) {
                helper.setGone(R.id.lockIv, true)
                helper.setText(R.id.gameResultTv, Html.fromHtml(gameResultStr + oddsStr))

                when (item.getIntValue("winStatus")) {
                    1 -> {
                        helper.setGone(R.id.winIv, true)
                        helper.setImageResource(R.id.winIv, R.mipmap.yu_ce_win)
                    }
                    2 -> {
                        helper.setGone(R.id.winIv, true)
                        helper.setImageResource(R.id.winIv, R.mipmap.yu_ce_lose)
                    }
                }

                helper.setGone(R.id.priceView, false)
            } else {
                helper.setGone(R.id.lockIv, false)
                // Clears the pick so a recycled row doesn't show a paid plan's choice on a locked
                // one.
                helper.setText(R.id.gameResultTv, "")
                helper.setGone(R.id.priceView, true)

                // Cases are checked in order. Type 2 shows the VIP label to VIP users and the coin
                // price to others. Type 3, or any price above 0, shows the coin price. Everything
                // else shows the free label. "%.0f" rounds half up, so 12.6 shows as "13".
                val showPrice = when {
                    item.getIntValue("planPayType") == 2 -> {
                        if (activity.isVipUser(activity.currentUser)) {
                            helper.setBackgroundRes(R.id.priceView, R.drawable.selector_c_4_b843ff_click)
                            getString(R.string.free_for_vip)
                        } else {
                            helper.setBackgroundRes(R.id.priceView, R.drawable.selector_c_4_009223_click)
                            "%.0f".format(price) + " " + getString(R.string.coin_price)
                        }
                    }
                    item.getIntValue("planPayType") == 3 -> {
                        helper.setBackgroundRes(R.id.priceView, R.drawable.selector_c_4_009223_click)
                        "%.0f".format(price) + " " + getString(R.string.coin_price)
                    }
                    price > 0 -> {
                        helper.setBackgroundRes(R.id.priceView, R.drawable.selector_c_4_009223_click)
                        "%.0f".format(price) + " " + getString(R.string.coin_price)
                    }
                    else -> {
                        helper.setBackgroundRes(R.id.priceView, R.drawable.selector_c_4_ff9900_click)
                        getString(R.string.free_tip)
                    }
                }

                helper.setText(R.id.priceTv, showPrice)
            }

        }
    }

    private fun tryRefresh() {
        // The counter goes up before any checks, so it also grows when the fragment is hidden or
        // not resumed.
        netCount++

        if (info == null) return
        if (isRemoving) return
        if (isDetached) return
        if (isHidden) return
        if (!isVisible) return
        if (!isAdded) return
        if (!isResumed) return
        if (!userVisibleHint) return

        // Starting from 3, the first visible call reaches 4 and resets to 0. After that, the third
        // visible call in a row reaches 3 and resets again.
        if (netCount >= 3) {
            netCount = 0
        }
    }
}
