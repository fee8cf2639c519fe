/*
 * Shows the user's bar plan order records in a refreshable list, loaded when the page becomes
 * visible and on pull-to-refresh. initNet runs fetchRecordList on the IO dispatcher. That request
 * asks for one page and rewrites the response's barPlanList into a flat "list" where a header row
 * comes before each record. Back on the main thread, the refresh spinner stops and the adapter
 * gets that list. MyAdapter adds the header item type and its own price text, and hands other rows
 * to the ball-bar adapter it extends.
 */
package com.app.alescore.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import com.app.alescore.adapter.BindingHolder
import com.app.alescore.databinding.ItemBallBarBinding
import com.app.alescore.databinding.ItemMyBarRecordHeaderBinding
import com.app.alescore.databinding.LayoutRefreshRecyclerBinding
import com.app.alescore.widget.MyLoadMoreView
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient

class FragmentMyBarRecord : DataBindingFragment<LayoutRefreshRecyclerBinding>() {

    companion object {
        /**
         * View type for header rows; record rows are tagged 0 in fetchRecordList, so the two never
         * collide.
         */
        private const val TYPE_HEADER = 10

        fun newInstance(): FragmentMyBarRecord {
            return FragmentMyBarRecord()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.layout_refresh_recycler
    }

    private lateinit var adapter: MyAdapter

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initNet()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Later visibility reloads only when needCallFirstVisible is false; otherwise
        // onFirstUserVisible does the load.
        if (!needCallFirstVisible) {
            initNet()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dataBinding.refreshLayout.setColorSchemeColors(
            activity.getResources().getColor(
                com.mobile.auth.R.color.colorAccent
            )
        )
        dataBinding.refreshLayout.setOnRefreshListener({ initNet() })

        dataBinding.recyclerView.setLayoutManager(
            LinearLayoutManager(
                activity,
                RecyclerView.VERTICAL,
                false
            )
        )
        adapter = MyAdapter()
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        adapter.setEmptyView(R.layout.layout_empty)
        // The empty view stays hidden until a response arrives, and initNet turns it on then, so
        // it doesn't show while the first load is running.
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        // Load-more ends at once because every record comes from the single page request.
        adapter.setOnLoadMoreListener({
            adapter.loadMoreEnd()
        }, dataBinding.recyclerView)
    }

    private fun initNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val result = async(Dispatchers.IO) {
                fetchRecordList()
            }.await()
            // The spinner stops before the null check, so a failed request still ends the refresh
            // animation.
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            // On failure the list already shown is kept unchanged.
            if (result == null) return@launch
            adapter.isUseEmpty(true)
            // When the response had no barPlanList, no "list" key was written, so the adapter gets
            // null here.
            adapter.setNewData(result?.getJSONObject("data")?.getJSONArray("list")?.toJavaList(JSONObject::class.java))
        }
    }

    private fun fetchRecordList(): JSONObject? {
        val jsonObject = MainActivity.createCommonParams(activity, "getBallBarPlanOrderRecordList")
        // Fixed first page of 100, so records beyond the hundredth are never requested.
        jsonObject["pageNo"] = 1
        jsonObject["pageSize"] = 100
        try {
            val response = HttpClient.postString().url(ApiUrls.BALL_BAR_URL)
                .content(jsonObject.toJSONString()).build().execute()
            val servPaymentRecordResJSONObject =
                JSON.parseObject(response.body!!.string())
            val barPlanList =
                servPaymentRecordResJSONObject?.getJSONObject("data")?.getJSONArray("barPlanList")
            // A missing barPlanList leaves the parsed response untouched, with no "list" added.
            if (barPlanList != null) {
                val newList = barPlanList.toJavaList(JSONObject::class.java)
                val newJsonArray = JSONArray()
                // Each record is preceded by a header row carrying its time and status
                for (item in newList) {
                    // Missing keys read as 0 through getLongValue and getIntValue. For example,
                    // three records become six rows: header, record, header, record, header,
                    // record.
                    val installJson = JSONObject()
                    installJson["itemType"] = TYPE_HEADER
                    installJson["createTime"] = item.getLongValue("createTime")
                    installJson["barStatus"] = item.getIntValue("barStatus")
                    installJson["barNewMsg"] = item.getIntValue("barNewMsg")
                    newJsonArray.add(installJson)

                    item["itemType"] = 0
                    item["open"] = true
                    newJsonArray.add(item)
                }
                servPaymentRecordResJSONObject.getJSONObject("data")["list"] = newJsonArray
            }
            return servPaymentRecordResJSONObject
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    inner class MyAdapter : FragmentBallBar.BallBarAdapter(activity) {
        init {
            multiTypeDelegate
                .registerItemType(TYPE_HEADER, R.layout.item_my_bar_record_header)

        }

        override fun convertItem(
            helper: BindingHolder,
            item: JSONObject
        ) {
            if (helper.itemViewType == TYPE_HEADER) {
                val binding = helper.dataBinding as? ItemMyBarRecordHeaderBinding
                binding?.also {
                    // Adds hours and minutes to the localized date pattern taken from resources.
                    val pattern = activity.getString(R.string.date_format_1) + " HH:mm"
                    it.unlockTime.text =
                        AppUtils.formatDate(item.getLongValue("createTime"), pattern)
                    // Only barStatus 1 shows the live icon and the red "living" label. Any other
                    // value, including a missing one read as 0, shows the grey ended label.
                    // INVISIBLE keeps the icon's space, so the row layout does not shift.
                    if (item.getIntValue("barStatus") == 1) {
                        it.liveIv.visibility = View.VISIBLE
                        it.statusTv.text = activity.getString(R.string.bar_living)
                        it.statusTv.setTextColor(0xFFFE3844.toInt())
                    } else {
                        it.liveIv.visibility = View.INVISIBLE
                        it.statusTv.text = activity.getString(R.string.bar_end)
                        it.statusTv.setTextColor(0xFF999999.toInt())
                    }
                    // The new-message marker appears for any positive barNewMsg count.
                    if (item.getIntValue("barNewMsg") > 0) {
                        it.barNewMsg.visibility = View.VISIBLE
                    } else {
                        it.barNewMsg.visibility = View.INVISIBLE
                    }
                }
            } else {
                super.convertItem(helper, item)
            }
        }

        override fun convertItemDefault(binding: ItemBallBarBinding?, item: JSONObject) {
            // The parent fills the row first, and the price text it set is then overwritten here.
            super.convertItemDefault(binding, item)
            binding?.apply {
                // payType 16 shows the week card label whatever the price is. Otherwise a price of
                // 2.5 shows the formatted number followed by the coin suffix, and a price of 0, a
                // negative price or no price shows the free label.
                if (item.getIntValue("payType") == 16) {
                    price.text = activity.getString(R.string.week_card)
                } else {
                    val priceValue = item.getDoubleValue("price")
                    price.text = if (priceValue > 0.0) {
                        AppUtils.formatNumber(priceValue) + activity.getString(R.string.coin_price)
                    } else {
                        activity.getString(R.string.free_tip)
                    }
                }
            }
        }
    }
}
