/*
 * Shows the user's bar income screen: a total-amount row, a label row, then either share-order
 * records or an empty-state row, all in one multi-type list. Each resume or pull-to-refresh calls
 * initNet, which runs a stats request and a record-list request in parallel. It then rebuilds the
 * whole row list and hands it to MyAdapter, which picks a layout by each row's itemType. The list
 * is a single page, because load-more ends as soon as it fires. The bill button opens
 * MyBarIncomeSettledActivity.
 */
package com.app.alescore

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
import com.app.alescore.adapter.BindingAdapter
import com.app.alescore.adapter.BindingHolder
import com.app.alescore.widget.MyLoadMoreView
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient
import unnamed.MultiTypeDelegateImpl

class MyBarIncomeActivity:LoadingActivity() {
    private lateinit var adapter: MyAdapter
    /**
     * Both async blocks start on IO before either is awaited, so the two requests run at the same
     * time. Each block turns any exception into null, so the screen still builds when one or both
     * calls fail.
     */
    private fun initNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val infoNet = async(Dispatchers.IO) {
                val json = MainActivity.createCommonParams(activity,"getBallBarPersonStat")
                try {
                    val response = HttpClient.instance()
                        .post(ApiUrls.API_URL)
                        .body(json.toJSONString())
                        .build()
                        .execute()
                    // A missing body throws here and falls into the catch, so the result is null.
                    val string = response.body!!.string()
                    JSON.parseObject(string)?.getJSONObject("data")
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            val listNet = async(Dispatchers.IO) {
                val params = MainActivity.createCommonParams(activity,"getBallBarShareOrderRcord")
                // Apart from the action name, this field is the only difference from the stats
                // request.
                params["shareStatus"] = 0
                try {
                    val response = HttpClient.instance()
                        .post(ApiUrls.API_URL)
                        .body(params.toJSONString())
                        .build()
                        .execute()
                    val string = response.body!!.string()
                    // Tagging each record with TYPE_ITEM is what makes the adapter's delegate
                    // choose the item_bar_income layout for it.
                    JSON.parseObject(string)?.getJSONObject("data")?.getJSONArray("shareOrderList")?.apply {
                        for (i in 0 until size){
                            val jsonObject = getJSONObject(i)
                            jsonObject["itemType"] = TYPE_ITEM
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            val objectInfo = infoNet.await()
            val array = listNet.await()
            // The spinner stops only after both awaits, so it keeps spinning until the slower
            // request ends.
            AppUtils.stopRefresh(refreshLayout)
            val data = ArrayList<JSONObject>()
            // The total row is always added. With null stats it holds only itemType, and the
            // adapter then shows "0.00" because getDoubleValue gives 0 for a missing key.
            data.add(JSONObject().apply {
                put("itemType", TYPE_TOTAL_INCOME)
                if (objectInfo != null) {
                    putAll(objectInfo)
                }
            })
            data.add(JSONObject().apply {
                put("itemType", TYPE_ITEM_LABEL)
            })
            // A null or empty array gives three rows (total, label, empty). Five records give
            // seven rows.
            if (array.isNullOrEmpty()){
                data.add(JSONObject().apply {
                    put("itemType", TYPE_EMPTY)
                })
            } else {
                data.addAll(array.toJavaList(JSONObject::class.java))
            }
            adapter.isUseEmpty(true)
            // Replaces the full data set, so a refresh never appends to old rows.
            adapter.setNewData(data)
        }
    }

    /**
     * convertItem fills only the record and total rows. The label and empty rows show their
     * layouts unchanged.
     */
    inner class MyAdapter :
        BindingAdapter() {
        init {
            val np = MultiTypeDelegateImpl<JSONObject>().apply {
                registerItemType(TYPE_TOTAL_INCOME, R.layout.item_bar_income_total)
                registerItemType(TYPE_ITEM_LABEL, R.layout.item_bar_income_label)
                registerItemType(TYPE_ITEM, R.layout.item_bar_income)
                registerItemType(TYPE_EMPTY, R.layout.layout_empty)
            }
            setMultiTypeDelegate(np)
        }

        override fun convertItem(
            helper: BindingHolder,
            item: JSONObject
        ) {
            when (helper.itemViewType) {
                TYPE_ITEM -> {
                    helper.setText(R.id.name, run {
                        // Any other value, including a missing key (read as 0), falls back to the
                        // generic income text.
                        when(item.getIntValue("buyOrderType")){
                            3 -> this@MyBarIncomeActivity.activity.getString(R.string.interaction_bar)
                            4 -> this@MyBarIncomeActivity.activity.getString(R.string.bar_week_card)
                            else -> this@MyBarIncomeActivity.activity.getString(R.string.income)
                        }
                    })
                    // A sharePrice of 12.5 becomes "+12.50". The separator follows the default
                    // locale, so some locales show a comma.
                    val price = "%.2f".format(item.getDoubleValue("sharePrice"))
                    helper.setText(R.id.price, "+$price")
                    // The date part of the pattern comes from a localized string, and the time
                    // part is fixed to 24-hour.
                    val format = "${this@MyBarIncomeActivity.activity.getString(R.string.date_format_2)} HH:mm:ss"
                    helper.setText(R.id.time, AppUtils.formatDate(item.getLongValue("createTime"), format))
                    // Holders are reused, so this clears any text the view held from an earlier
                    // bind.
                    helper.setText(R.id.orderNumber, "")
                }
                TYPE_TOTAL_INCOME -> {
                    val amount = "%.2f".format(item.getDoubleValue("amount"))
                    helper.setText(R.id.textView, amount)
                }
            }
        }
    }

    /**
     * These values must match the registrations in MyAdapter's init and the itemType set in
     * initNet.
     */
    companion object{
        private const val TYPE_TOTAL_INCOME = 1
        private const val TYPE_ITEM = 0
        private const val TYPE_ITEM_LABEL = 2
        private const val TYPE_EMPTY = 3
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, MyBarIncomeActivity::class.java))
        }
    }

    /**
     * These lazy lookups must first run after setContentView, because lazy keeps whatever the
     * first findViewById returns, null included.
     */
    private val backIv by lazy {
        findViewById<ImageView>(R.id.backIv)
    }

    private val titleTv by lazy {
        findViewById<TextView>(R.id.titleTv)
    }

    private val refreshLayout by lazy {
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
    }

    private val recyclerView by lazy {
        findViewById<RecyclerView>(R.id.recyclerView)
    }

    private val rightTv by lazy {
        findViewById<TextView>(R.id.rightTv)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_common_title_refresh_recycler)
        backIv?.apply { setOnClickListener { onBackPressed() } }
        titleTv?.apply { text = getString(R.string.my_income) }
        rightTv?.apply {
            visibility = View.VISIBLE
            text = activity.getString(R.string.bill)
            setOnClickListener {
                // The click is dropped when AppUtils.isRapidClick reports it, so repeated taps do
                // not open the bill screen again.
                if (AppUtils.isRapidClick()) return@setOnClickListener
                MyBarIncomeSettledActivity.startActivity(activity)
            }
        }
        refreshLayout?.apply {
            setColorSchemeColors(this@MyBarIncomeActivity.resources.getColor(R.color.colorAccent))
            setOnRefreshListener {
                initNet()
            }
        }
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        }
        // The adapter is set here in onCreate, which runs before onResume, so the lateinit is
        // ready when initNet first uses it.
        adapter = MyAdapter()
        adapter.bindToRecyclerView(recyclerView)
        adapter.setLoadMoreView(MyLoadMoreView())
        // Ending load-more at once means no further page is ever requested.
        adapter.setOnLoadMoreListener({
            adapter.loadMoreEnd()
        }, recyclerView)
    }

    override fun onResume() {
        super.onResume()
        // Loading in onResume refreshes the data each time the screen returns to the front, such
        // as after leaving the bill screen.
        initNet()
    }
}
