/*
 * Shows a paged log of wallet coin movements in a list, with a header row that shows the current
 * balance. initNet posts a "getMemberWalletLog" request for one page on an IO coroutine, then
 * fills the adapter back on the main thread. Page 1 replaces the list, and later pages are
 * appended. Pull-to-refresh reloads page 1, and the adapter's load-more callback asks for
 * currentPage + 1. onCreate must build the adapter before the first initNet call, because initNet
 * reads it.
 */
package com.app.alescore

import android.content.Context
import android.content.Intent
import android.graphics.Rect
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
import com.app.alescore.widget.MyLoadMoreView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient
import unnamed.ItemTypeDelegate
import java.util.Date

class CoinHistoryActivity : BaseActivity() {

    private val titleTv: TextView by lazy {
        findViewById(R.id.titleTv)
    }
    private val backIv: ImageView by lazy {
        findViewById(R.id.backIv)
    }
    private val refreshLayout: SwipeRefreshLayout by lazy {
        findViewById(R.id.refreshLayout)
    }
    private val recyclerView: RecyclerView by lazy {
        findViewById(R.id.recyclerView)
    }

    /**
     * Set only after a response parses, so after a failed load-more the next attempt asks for the
     * same page again.
     */
    private var currentPage = 1
    /**
     * Assigned in onCreate; initNet would throw if it ran before that.
     */
    private lateinit var adapter:MyAdapter

    /**
     * The IO block returns the parsed JSON, or null on any exception. The rest runs on the main
     * thread, so it can touch views and the adapter directly.
     */
    private fun initNet(page: Int) {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val net = async(Dispatchers.IO) {
                val params = MainActivity.createCommonParams(activity, "getMemberWalletLog")
                params["pageNo"] = page
                try {
                    val r = HttpClient.post().url(ApiUrls.API_URL).content(params.toJSONString())
                        .build().execute()
                    // A missing body makes `!!` throw inside the try, so it ends as null like any
                    // other network error.
                    JSON.parseObject(r.body!!.string())
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            val json = net.await()
            AppUtils.stopRefresh(refreshLayout)
            // The empty view is turned off in onCreate and only turned on here, so it cannot
            // appear before the first response arrives.
            adapter.isUseEmpty(true)
            if (json != null) {
                val jsonObject = json.getJSONObject("data")
                // A missing "data" object or "walletLogList" gives an empty list, which still gets
                // the header on page 1.
                val list = jsonObject?.getJSONArray("walletLogList")?.toJavaList(
                    JSONObject::class.java
                ) ?: arrayListOf()
                if (page == 1) {
                    // the first page starts with the balance header, followed by an empty-state row when there is no data
                    if (list.size == 0){
                        list.add(0, JSONObject().apply {
                            put("itemType", 1)
                        })
                        list.add(1,JSONObject().apply {
                            put("itemType", 2)
                        })
                    }else{
                        list.add(0, JSONObject().apply {
                            put("itemType", 1)
                        })
                    }
                    adapter.setNewData(list)
                } else {
                    adapter.addData(list)
                    // "totalPage" is read from the top-level object, not from "data". With
                    // totalPage 3, loading page 3 calls loadMoreComplete. The next request, for
                    // page 4, then ends loading because 3 < 4.
                    if (json.getIntValue("totalPage") >= page) {
                        adapter.loadMoreComplete()
                    } else {
                        adapter.loadMoreEnd()
                    }
                }
                currentPage = page
            } else if (page != 1) {
                adapter.loadMoreFail()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.layout_common_title_refresh_recycler)
        titleTv.text = getString(R.string.coin_statement)
        backIv.setOnClickListener {
            onBackPressed()
        }
        refreshLayout.setColorSchemeColors(resources.getColor(com.mobile.auth.R.color.colorAccent))
        refreshLayout.setOnRefreshListener {
            initNet(1)
        }
        recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        adapter = MyAdapter()
        adapter.bindToRecyclerView(recyclerView)
        adapter.setEmptyView(R.layout.layout_empty)
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        // The adapter calls this when the list is scrolled to its end and load-more is still
        // enabled.
        adapter.setOnLoadMoreListener({
            initNet(currentPage + 1)
        }, recyclerView)
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Leaves a 1-pixel gap under every row, which acts as a divider.
                outRect.bottom = 1
            }
        })
        initNet(1)
    }

    companion object {
        /**
         * These values match the "itemType" keys added in initNet. Server rows have no such key,
         * so getIntValue reads 0 and they render as TYPE_ITEM.
         */
        private const val TYPE_ITEM =0
        private const val TYPE_HEADER = 1
        private const val TYPE_EMPTY =2

        @JvmStatic
        fun getBizTypeName(activity: BaseActivity,bizType:Int):String{
            return when(bizType){
                1->{
                    activity.getString(R.string.recharge)
                }
                2->{
                    activity.getString(R.string.tip_for_you)
                }
                3->{
                    activity.getString(R.string.pre_match_prediction)
                }
                4->{
                    activity.getString(R.string.free)
                }
                5->{
                    activity.getString(R.string.vip_free)
                }
                6->{
                    activity.getString(R.string.unlock_all_prediction)
                }
                7->{
                    activity.getString(R.string.refund_if_lost)
                }
                9->{
                    activity.getString(R.string.expert_package)
                }
                10->{
                    activity.getString(R.string.my_model)
                }
                11->{
                    activity.getString(R.string.deduction)
                }
                12->{
                    activity.getString(R.string.refund)
                }
                13->{
                    activity.getString(R.string.get_premium)
                }
                14->{
                    activity.getString(R.string.bar_week_unlock)
                }
                15->{
                    activity.getString(R.string.bar_single_unlock)
                }
                16->{
                    activity.getString(R.string.win_plan_unlock)
                }
                17->{
                    activity.getString(R.string.win_plan_refund)
                }
                else ->{
                    ""
                }
            }
        }

        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, CoinHistoryActivity::class.java))
        }
    }

    inner class MyAdapter: BaseQuickAdapter<JSONObject, BaseViewHolder>(null) {
        init {
            // Picks each row's layout from its "itemType" field; an absent field counts as 0.
            multiTypeDelegate = object : ItemTypeDelegate<JSONObject>() {
                override fun getItemType(t: JSONObject): Int {
                    return t.getIntValue("itemType")
                }
            }
            multiTypeDelegate.registerItemType(TYPE_ITEM, R.layout.item_coin_histroy)
                .registerItemType(TYPE_HEADER, R.layout.layout_coin_hitroy_header).registerItemType(TYPE_EMPTY,R.layout.layout_empty)
        }

        /**
         * TYPE_EMPTY has no branch, so its layout is shown unchanged.
         */
        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            when (helper.itemViewType) {
                TYPE_ITEM -> {
                    helper.setText(
                        R.id.labelTv,
                        getBizTypeName(activity, item.getIntValue("bizType"))
                    )
                    // Only direction 1 is a credit shown with "+"; any other value is shown as a
                    // debit with "-" in a different color.
                    if (item.getIntValue("direction") == 1) {
                        helper.setText(R.id.countTv, "+" + item.getString("amount"))
                        helper.setTextColor(R.id.countTv, -0xff6ddd)
                    } else {
                        helper.setText(R.id.countTv, "-" + item.getString("amount"))
                        helper.setTextColor(R.id.countTv, -0x1000000)
                    }
                    helper.setText(
                        R.id.dateTv,
                        AppUtils.formatDateTime(Date(item.getLongValue("createTime")), "${activity.getString(R.string.date_format_2)} HH:mm")
                    )
                }
                TYPE_HEADER -> {
                    // The balance comes from currentUser, not from this response. It falls back to
                    // 0.0 when there is no user; getDoubleValue also gives 0 when the field is
                    // missing.
                    val ableBalance = currentUser?.getDoubleValue("ableBlance")?:0.0
                    // Rounds to a whole number, so 12.6 shows as "13", using the default locale.
                    val coinCount = String.format("%.0f",ableBalance)
                    helper.setText(
                        R.id.coinTv,coinCount
                    )
                }
            }
        }
    }
}
