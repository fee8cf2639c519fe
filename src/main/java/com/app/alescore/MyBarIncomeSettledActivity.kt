/*
 * Shows the user's settled bar income as a list. onResume and pull-to-refresh both call initNet.
 * initNet posts a request on the IO dispatcher, tags each returned order with TYPE_ITEM, and then,
 * back on the main thread, stops the refresh spinner and hands MyAdapter either the orders or a
 * single TYPE_EMPTY placeholder. MyAdapter's delegate maps each row's itemType to one of two
 * layouts, and load-more is closed right away, so the list only ever holds one response.
 */
package com.app.alescore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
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
import unnamed.JsonItemTypeDelegate

class MyBarIncomeSettledActivity: LoadingActivity() {
    private val backIv by lazy { findViewById<ImageView>(R.id.backIv) }
    private val titleTv by lazy { findViewById<TextView>(R.id.titleTv) }
    private val refreshLayout by lazy { findViewById<SwipeRefreshLayout>(R.id.refreshLayout) }
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView) }
    private lateinit var adapter: MyAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_common_title_refresh_recycler)
        backIv?.setOnClickListener { onBackPressed() }
        titleTv?.text = getString(R.string.my_settled_income)

        refreshLayout?.setColorSchemeColors(resources.getColor(com.mobile.auth.R.color.colorAccent))
        refreshLayout?.setOnRefreshListener { initNet() }

        recyclerView?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        adapter = MyAdapter()
        adapter.bindToRecyclerView(recyclerView)
        adapter.setLoadMoreView(MyLoadMoreView())
        // Ending load-more on its first trigger means no further pages are requested; the whole
        // list comes from the single initNet call.
        adapter.setOnLoadMoreListener({
            adapter.loadMoreEnd()
        }, recyclerView)
    }

    /**
     * Reloading here refreshes the list each time the screen returns to the foreground, including
     * the first time it is shown after onCreate.
     */
    override fun onResume() {
        super.onResume()
        initNet()
    }

    private fun initNet() {
        // Because the coroutine runs in lifecycleScope, it is cancelled when the activity is
        // destroyed, and exceptions that escape it go to the shared handler.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val shareOrderList: JSONArray? = async(Dispatchers.IO) {
                val params = MainActivity.createCommonParams(activity, "getBallBarShareOrderRcord")
                params["shareStatus"] = 2
                try {
                    val body = HttpClient.postString().url(ApiUrls.ballBarUrl).content(params.toJSONString()).build().execute().body
                    // A null body throws here; the catch below turns that into a null result, so
                    // the screen shows the empty row.
                    val string = body!!.string()
                    val jsonObject = JSON.parseObject(string)
                    if (jsonObject != null) {
                        val data = jsonObject.getJSONObject("data")
                        if (data != null) {
                            val shareOrderList = data.getJSONArray("shareOrderList")
                            if (shareOrderList != null) {
                                for (i in 0 until shareOrderList.size) {
                                    val jsonObject2 = shareOrderList.getJSONObject(i)
                                    // The adapter's delegate reads itemType to choose the row
                                    // layout, so every order must carry it before it reaches
                                    // setNewData.
                                    jsonObject2.put("itemType", TYPE_ITEM)
                                }
                                return@async shareOrderList
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // A parse failure, a missing "data" or "shareOrderList", or a network exception
                // all end here, and each renders the same as an empty list.
                return@async null
            }.await()
            AppUtils.stopRefresh(refreshLayout)
            val dataList = ArrayList<JSONObject>()
            // A null result and a zero-length array both produce a list holding one placeholder
            // object, which is bound to layout_empty.
            if (shareOrderList.isNullOrEmpty()) {
                val jsonObject = JSONObject()
                jsonObject["itemType"] = TYPE_EMPTY
                dataList.add(jsonObject)
            } else {
                dataList.addAll(shareOrderList.toJavaList(JSONObject::class.java))
            }
            adapter.isUseEmpty(true)
            adapter.setNewData(dataList)
        }
    }

    inner class MyAdapter : BindingAdapter() {
        override fun convertItem(helper: BindingHolder, item: JSONObject) {
            when (helper.itemViewType) {
                TYPE_ITEM -> {
                    val sharePrice = item.getDoubleValue("sharePrice")
                    // For example, a sharePrice of 12.5 shows as "+12.50". A missing key reads as
                    // 0 and shows as "+0.00". The decimal separator follows the default locale.
                    helper.setText(R.id.price, "+${String.format("%.2f", sharePrice)}")
                    val dateFormat = activity.getString(R.string.date_format_5)
                    helper.setText(R.id.time, AppUtils.formatDate(item.getLongValue("createTime"), dateFormat))
                }
            }
        }

        /**
         * Only the two types written in initNet are registered, so each row passed to setNewData
         * has a matching layout.
         */
        init {
            multiTypeDelegate = JsonItemTypeDelegate<JSONObject>().apply {
                registerItemType(TYPE_ITEM,R.layout.item_bar_settled_income)
                registerItemType(TYPE_EMPTY,R.layout.layout_empty)
            }
        }
    }

    companion object {
        private const val  TYPE_ITEM = 0
        private const val  TYPE_EMPTY = 1
        fun startActivity(context: Context) {
            val intent = Intent(context, MyBarIncomeSettledActivity::class.java)
            context.startActivity(intent)
        }
    }
}
