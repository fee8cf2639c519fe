/*
 * Shows the member's purchase orders as a paged list with pull-to-refresh. onCreate sets up the
 * title bar, the refresh layout and a multi-type adapter, then loads page 1. initNet fetches a
 * page on the IO dispatcher and turns each order entry into a header row plus a content row. Back
 * on the main thread it either replaces the list (page 1) or appends the rows and reports
 * load-more state. currentPage is the state these steps share: it moves forward only when a later
 * page returns rows. MyAdapter reuses the explore-program adapter's row drawing and adds an
 * order-header layout and a prediction layout.
 */
package com.app.alescore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.databinding.LayoutCommonTitleRefreshRecyclerBinding
import com.app.alescore.fragment.FragmentExploreProgram
import com.app.alescore.fragment.FragmentMainFootballPage
import com.app.alescore.util.App
import com.app.alescore.util.UI
import com.app.alescore.widget.MyLoadMoreView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import pw.xiaohaozi.bubbleview.BubbleView
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient
import java.util.Calendar
import java.util.Date

class MyOrderActivity : DataBindingActivity<LayoutCommonTitleRefreshRecyclerBinding>() {
    /**
     * Last page shown in the list. Every refresh resets it to 1. Load-more always asks for
     * currentPage + 1, so a failed or empty later page leaves it unchanged.
     */
    private var currentPage = 1

    /**
     * Created in onCreate before the first initNet call, and initNet touches it only after the
     * response arrives, so it is always initialised by then.
     */
    private lateinit var adapter: MyAdapter
    override fun getContentLayoutId(): Int {
        return R.layout.layout_common_title_refresh_recycler
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        dataBinding.titleLayout.titleTv.text = this.getString(R.string.my_order)

        dataBinding.titleLayout.backIv.setOnClickListener {
            onBackPressed()
        }

        dataBinding.refreshLayout.setColorSchemeColors(this.resources.getColor(R.color.colorAccent))
        // Pull-to-refresh always reloads from page 1, which replaces the whole list rather than
        // appending.
        dataBinding.refreshLayout.setOnRefreshListener {
            initNet(1)
        }

        dataBinding.recyclerView.layoutManager = LinearLayoutManager(activity,RecyclerView.VERTICAL,false)
        adapter = MyAdapter()
        adapter.bindToRecyclerView(dataBinding.recyclerView)

        // The empty view is registered but turned off until initNet gets its first response, so
        // the placeholder is not shown while the first request is still running.
        adapter.setEmptyView(R.layout.layout_empty)
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        // Asks for the page after the last one that was added. The adapter passes it the
        // RecyclerView so it can tell when the end of the list is reached.
        adapter.setOnLoadMoreListener({
            initNet(currentPage + 1)
        }, dataBinding.recyclerView)
        initNet(1)
    }

    /**
     * Loads one page of orders and applies it to the adapter. Any exception in the IO block
     * (network, a missing body hit by the !! on it, or parsing) is caught and gives a null result,
     * and the UI code below handles null the same way as "no rows".
     */
    private fun initNet(page: Int) {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            var json = async(Dispatchers.IO) {
                var jsonArray: JSONArray? = null
                // Builds the shared request parameters for the getMemberBuyOrderListV2 method,
                // then adds pageNo so the server returns that page.
                var params =
                    MainActivity.createCommonParams(activity, "getMemberBuyOrderListV2").apply {
                        this.put("pageNo", page)
                    }
                try {
                    val response =
                        HttpClient.post().url(ApiUrls.SERVICE_URL).content(params.toJSONString()).build().execute()
                    var result = response.body!!.string()
                    val jsonObject =
                        JSON.parseObject(result)
                    if (jsonObject != null) {
                        val dataObject = jsonObject.getJSONObject("data")
                        if (dataObject != null) {
                            var dataArray = dataObject.getJSONArray("orderList")
                            if (dataArray != null) {
                                // The result array is created only once orderList exists. A
                                // response without data or orderList therefore gives null, not an
                                // empty array.
                                jsonArray = JSONArray()
                                for (i in 0 until dataArray.size) {
                                    val jsonObj = dataArray.getJSONObject(i)
                                    // Entries with no nested order object add no rows. Entries
                                    // whose contentType is neither 1 nor 2 also add nothing,
                                    // because the when has no else branch.
                                    val orderObj = jsonObj.getJSONObject("order")
                                    if (orderObj != null) {
                                        when (jsonObj.getIntValue(
                                            "contentType"
                                        )
                                        ) {
                                            //赛事解锁
                                            1 -> {
                                                // contentType 1 adds two rows. Example: one entry
                                                // gives [the entry itself with itemType 100, then
                                                // its order object with itemType 0]. The order row
                                                // falls to the else branch of convert, so the base
                                                // adapter draws it.
                                                jsonObj.apply {
                                                    this["itemType"] = TYPE_ORDER
                                                }
                                                jsonArray.add(jsonObj)

                                                // giftAmount lives on the outer entry, so it is
                                                // copied onto the order object. convertCoupon later
                                                // reads it from the row it draws.
                                                orderObj.put(
                                                    "giftAmount",
                                                    jsonObj.getDoubleValue("giftAmount")
                                                )
                                                orderObj.put("itemType", 0)
                                                jsonArray.add(orderObj)
                                            }
                                            //专家方案
                                            2 -> {
                                                // contentType 2 also adds a header row first. The
                                                // nested order object follows as a TYPE_PREDICTION
                                                // row, which the prediction branch of convert draws.
                                                jsonObj.put("itemType",TYPE_ORDER)
                                                jsonArray.add(jsonObj)

                                                orderObj.apply {
                                                    this["itemType"] = TYPE_PREDICTION
                                                }

                                                jsonArray.add(orderObj)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    jsonArray = null
                }

                return@async jsonArray
            }

            // lifecycleScope runs on the main dispatcher, so after await the adapter and refresh
            // layout are updated on the UI thread.
            var netData = json.await()

            AppUtils.stopRefresh(dataBinding.refreshLayout)
            // The empty view is turned on only now, so an empty first page shows the placeholder
            // from this point.
            adapter.isUseEmpty(true)

            val dataArray = netData?.toJavaList(JSONObject::class.java)
            // Page 1 always replaces the data, including when the result is null after a failure.
            if (page == 1) {
                currentPage = page
                adapter.setNewData(dataArray)
            } else {
                // On a later page, only a non-empty result advances currentPage and appends rows.
                // Null or empty ends load-more, so no more pages are requested until the next
                // refresh.
                if (AppUtils.isNotEmptyCollection(dataArray)) {
                    currentPage = page
                    adapter.addData(dataArray!!)
                    adapter?.loadMoreComplete()
                } else {
                    adapter?.loadMoreEnd()
                }
            }
        }
    }

    companion object {
        /**
         * Values written into each row's itemType. The adapter's init maps them to layouts.
         */
        private const val TYPE_ORDER = 100
        private const val TYPE_PREDICTION = 101

        @JvmStatic
        fun startActivity(context: Context) {
            val intent = Intent(context, MyOrderActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * The base adapter gets the activity and null. The overrides below change how coupon and match
     * rows look, and convert adds the two extra row types.
     */
    inner class MyAdapter() :
        FragmentExploreProgram.MyAdapter(activity, null) {

        /**
         * One listener serves every prediction card. The row's JSON is taken from the view tag set
         * in convert, and its planId opens the detail screen.
         */
        private val predictionClick = View.OnClickListener {
            var dataObj = it.tag as JSONObject
            var programId = dataObj.getLongValue("planId")
            ExploreDetailsActivity.startActivity(activity, programId)
        }
        private val vipFreeClick = View.OnClickListener {
            UI.showVipFree(activity)
        }

        private val loseBackClick = View.OnClickListener {
            UI.showRefundIfLost(activity)
        }

        init {
            // Adds the order-header and prediction layouts to the inherited multi-type delegate.
            // Any item type not handled here is still resolved by the base adapter.
            multiTypeDelegate.apply {

                this.registerItemType(TYPE_ORDER,R.layout.item_my_order).registerItemType(TYPE_PREDICTION,R.layout.item_football_match_forecast)
            }
        }

        /**
         * Ignores the coupon object and flag the base adapter passes in. It builds a coupon from
         * the row's giftAmount instead. Example: giftAmount 5.0 gives {"amount":5.0} with the flag
         * true, and 0 gives the flag false.
         */
        override fun convertCoupon(
            helper: BaseViewHolder,
            item: JSONObject,
            couponObj: JSONObject?,
            isFree: Boolean
        ) {
            val amount = item!!.getDoubleValue("giftAmount")
            var jsonObject = JSONObject()
            jsonObject.put("amount", amount)
            super.convertCoupon(helper, item, jsonObject, amount > 0)
        }

        /**
         * Lets the base adapter draw the match row, then shrinks the top spacer to 1 pixel.
         * requestLayout is needed because changing layoutParams on its own does not measure the
         * view again.
         */
        override fun convertMatch(helper: BaseViewHolder, item: JSONObject) {
            super.convertMatch(helper, item)
            helper!!.getView<View>(R.id.cardTopSpace).layoutParams.height = 1
            helper!!.getView<View>(R.id.cardTopSpace).requestLayout()
        }

        /**
         * Picks the drawing code by view type. Anything other than the two types defined here goes
         * to the base adapter's convert.
         */
        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            when (helper!!.itemViewType) {
                TYPE_ORDER -> {
                    val desc: String
                    // The header text is the order's createTime, formatted as the date pattern
                    // plus HH:mm, followed by a description chosen by contentType.
                    if (item!!.getIntValue("contentType") == 1) {
                        desc = activity.getString(R.string.unlock)
                    } else {
                        desc = activity.getString(R.string.unlock_prediction)
                    }
                    val time = item.getLongValue("createTime")
                    val format = activity.getString(R.string.date_format_2)
                    val dateString = AppUtils.formatDateTime(Date(time), "$format HH:mm")
                    helper!!.setText(R.id.orderTv, "$dateString  $desc")

                    val price = item!!.getDoubleValue("price")

                    // A packageType marks a package purchase: 1 shows one package label and any
                    // other value the other. Without packageType the price decides. Example: 29.6
                    // shows "30" plus the coin suffix, and 0 shows the free text.
                    if (item!!.getInteger("packageType") != null) {
                        if (item!!.getIntValue("packageType") == 1) {
                            helper.setText(
                                R.id.priceTv, activity.getString(R.string.fb_bk_package)
                            )
                        } else {
                            helper.setText(R.id.priceTv, activity.getString(R.string.r14_package))
                        }
                    } else {
                        if (price > 0) {
                            val p = String.format("%.0f", price)
                            helper.setText(
                                R.id.priceTv, p + activity.getString(R.string.coin_price)
                            )
                        } else {
                            helper.setText(
                                R.id.priceTv, activity.getString(R.string.free_tip)
                            )
                        }
                    }
                }
                TYPE_PREDICTION -> {
                    // The tag is set on each bind, so predictionClick reads the row currently
                    // shown on the recycled card.
                    helper.getView<CardView>(R.id.itemMain).tag = item
                    helper!!.getView<CardView>(R.id.itemMain)
                        .setOnClickListener(predictionClick)
                    helper.setText(
                        R.id.gameType,
                        App.getPlayTypeName(
                            activity,
                            item!!.getIntValue("gameType"),
                            1
                        )
                    )
                    var match: JSONObject
                    // A missing or empty listMatchVo gives an empty object. Later reads then get
                    // default values instead of throwing.
                    try {
                        //仅显示第一场赛事
                        match = item!!.getJSONArray("listMatchVo").getJSONObject(0)
                    } catch (e: Exception) {
                        match = JSONObject()
                    }
                    // Shows "today" when the match falls on the current calendar day, and a
                    // formatted date otherwise. Exceptions here are swallowed, which leaves the
                    // date and time views unchanged.
                    try {
                        val mts = match!!.getLongValue("matchTimeInMillis")
                        val dt = Calendar.getInstance()
                        dt.timeInMillis = mts
                        //判断是否今天
                        val todayDt = Calendar.getInstance()
                        if (AppUtils.compareCalendarDays(dt, todayDt) == 0) {
                            helper.setText(
                                R.id.matchDate, activity.getString(R.string.today)
                            )
                        } else {
                            helper.setText(
                                R.id.matchDate, AppUtils.formatDate(
                                    mts, activity.getString(R.string.date_format_3)
                                )
                            )
                        }
                        helper.setText(
                            R.id.matchTime, AppUtils.formatDate(mts, "HH:mm")
                        )
                    } catch (e: Exception) {
                    }

                    var homeLogo = helper!!.getView<ImageView>(R.id.homeLogo)
                    Glide.with(activity).load(match!!.getString("homeLogo"))
                        .error(R.mipmap.fb_team_default)
                        .placeholder(R.mipmap.fb_team_default).into(homeLogo)

                    var awayLogo = helper!!.getView<ImageView>(R.id.awayLogo)
                    Glide.with(activity).load(match!!.getString("awayLogo"))
                        .error(R.mipmap.fb_team_default)
                        .placeholder(R.mipmap.fb_team_default).into(awayLogo)

                    helper.setText(R.id.homeName, match!!.getString("homeName"))
                    helper.setText(R.id.awayName, match!!.getString("awayName"))
                    // Rank texts are cleared first because views are recycled. They are filled
                    // only for a non-empty rank. Example: homeRank "5" shows "[5]".
                    helper.setText(R.id.homePaiMing, "")
                    val homeRank = match.getString("homeRank")
                    if (homeRank?.isNotEmpty() == true) {
                        helper.setText(R.id.homePaiMing, "[${homeRank}]")
                    }

                    helper.setText(R.id.awayPaiMing, "")
                    val awayRank = match.getString("awayRank")
                    if (awayRank?.isNotEmpty() == true) {
                        helper.setText(R.id.awayPaiMing, "[${awayRank}]")
                    }

                    //查看次数
                    if (item.getIntValue("lookCount") > 0) {
                        helper.setVisible(R.id.viewIv, true)
                        helper.setText(
                            R.id.viewCount,
                            if (item.getIntValue("lookCount") > 999) "${AppUtils.formatNumber((item.getDoubleValue(
                                "lookCount"
                            ) / 1000))}K"
                            else item.getString(
                                "lookCount"
                            )
                        )
                    } else {
                        helper.setVisible(R.id.viewIv, false)
                        helper.setText(R.id.viewCount, "")
                    }

                    val price = item.getDoubleValue("price")
                    // In these view-holder calls, true for setGone shows the view and false hides
                    // it. A purchased plan hides the price. An unpaid plan shows a grey coin price
                    // when the price is positive, and the orange free text otherwise.
                    val isPurchased = item.getBoolean("userPayed")
                    if (isPurchased) {
                        helper.setGone(R.id.lockIv, true)
                        helper.setImageResource(R.id.lockIv, R.mipmap.component_open)
                        helper.setGone(R.id.priceTv, false)
                    } else {
                        helper.setGone(R.id.priceTv, true)
                        if (price > 0) {
                            helper.setGone(R.id.lockIv, true)
                            helper.setImageResource(R.id.lockIv, R.mipmap.component_close)
                            helper.setTextColor(R.id.priceTv, 0xFF999999.toInt())
                            val p = String.format("%.0f", price)
                            helper.setText(
                                R.id.priceTv, p + " " + getString(R.string.coin_price)
                            )
                        } else {
                            helper.setGone(R.id.lockIv, false)
                            helper.setTextColor(R.id.priceTv, 0xFFFF9900.toInt())
                            helper.setText(
                                R.id.priceTv, getString(R.string.free_tip)
                            )
                        }
                    }

                    //解锁方式
                    var payTypeIcon =
                        helper.getView<pw.xiaohaozi.bubbleview.BubbleView>(R.id.buyTypeBubble)
                    // planPayType 2 shows the VIP badge, and tapping it opens the VIP dialog.
                    // planPayType 3 shows the refund-if-lost badge, which opens its own dialog.
                    // Any other value hides the badge.
                    when (item.getIntValue("planPayType")) {
                        2 -> {
                            payTypeIcon.visibility = View.VISIBLE
                            payTypeIcon.j(0x1AB843FF)
                            helper.setText(R.id.buyTypeTv, getString(R.string.free_for_vip))
                            helper.setTextColor(R.id.buyTypeTv, 0xFFB843FF.toInt())
                            payTypeIcon.setOnClickListener(vipFreeClick)
                        }
                        3 -> {
                            payTypeIcon.visibility = View.VISIBLE
                            payTypeIcon.j(0x1A0082E0)
                            helper.setText(R.id.buyTypeTv, getString(R.string.refund_if_lost))
                            helper.setTextColor(R.id.buyTypeTv, 0xFF0082E0.toInt())
                            payTypeIcon.setOnClickListener(loseBackClick)
                        }
                        else -> {
                            payTypeIcon.setVisibility(View.GONE)
                        }
                    }

                    // The win icon is hidden on every bind, because views are recycled. It is
                    // shown only when getMatchState returns 2 or 3 and winStatus is 1.
                    helper.setVisible(R.id.winIv, false)
                    var matchStatus = match.getIntValue("status")
                    val matchState = FragmentMainFootballPage.getMatchState(matchStatus)
                    if (matchState == 2 || matchState == 3) {
                        if (item.getIntValue("winStatus") == 1) {
                            helper.setVisible(R.id.winIv,true)
                            helper.setImageResource(R.id.winIv, R.mipmap.yu_ce_win)
                        }
                    }
                }
                else -> {
                    super.convert(helper, item)
                }
            }

        }
    }
}
