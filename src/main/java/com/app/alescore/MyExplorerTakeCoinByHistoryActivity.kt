/*
 * Shows the paged share-detail list for one settlement row that arrives as JSON. startActivity
 * serializes the row into the "data" extra, and item parses it back lazily. onCreate fills the
 * header from the row's month and price, wires swipe-refresh and load-more, and then requests page
 * 1. initNet fetches a page on the IO dispatcher and, back on the main thread, either replaces the
 * list for page 1 or appends later pages.
 */
package com.app.alescore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.databinding.ActMyExplorerTakeCoinByHistoryBinding
import com.app.alescore.widget.MyLoadMoreView
import com.dxvs.android.R
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient

class MyExplorerTakeCoinByHistoryActivity : DataBindingActivity<ActMyExplorerTakeCoinByHistoryBinding>() {

    companion object {
        /**
         * @param data settlement row passed on to this screen as JSON
         */
        fun startActivity(context: Context, data :  JSONObject?) {
            val intent = Intent(context, MyExplorerTakeCoinByHistoryActivity::class.java)
            data?.let {
                intent.putExtra("data", it.toJSONString())
            }
            context.startActivity(intent)
        }


    }

    /**
     * Null when no row was passed; the request then sends a null settlementId.
     */
    val item: JSONObject? by lazy {
        JSON.parseObject(intent.getStringExtra("data"))
    }
    private lateinit var adapter: MyExplorerTakeCoinActivity.MyAdapter
    /**
     * Last page that loaded successfully; load-more asks for currentPage + 1, so a failed page is
     * requested again rather than skipped.
     */
    private var currentPage = 1


    override fun getContentLayoutId(): Int {
        return R.layout.act_my_explorer_take_coin_by_history;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding.titleLayout.backIv.setOnClickListener { onBackPressed() }
        dataBinding.titleLayout.titleTv.text = getString(R.string.bill_statement)
        dataBinding.refreshLayout.setColorSchemeColors(resources.getColor(com.mobile.auth.R.color.colorAccent));
        dataBinding.refreshLayout.setOnRefreshListener {
            initNet(1)
        }
        dataBinding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        adapter = MyExplorerTakeCoinActivity.MyAdapter(activity)
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        adapter.setEmptyView(R.layout.layout_empty)
        // The empty view stays off until the first response arrives, so the empty layout does not
        // appear before data loads; initNet turns it on.
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        adapter.setOnLoadMoreListener({
            initNet(currentPage + 1)
        }, dataBinding.recyclerView)

      try {
          // Round-trips the month string through a date in the same yyyyMM pattern; if parsing
          // throws, the raw string is shown instead.
          val time = AppUtils.formatDateTime(Date(AppUtils.parseDate(item?.getString("settlementDateYyyymm"), "yyyyMM")), "yyyyMM")
          dataBinding.topDateTv.text = time
      }catch (e :Exception){
          e.printStackTrace()
          dataBinding.topDateTv.text = item?.getString("settlementDateYyyymm")
      }
        dataBinding.topCoinTv.text = (item?.getString("settlementPrice") ?: "0.00")
        initNet(1)
    }
    private fun initNet(page:Int){
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER){
            val result = async(Dispatchers.IO) {
                val params = MainActivity.createCommonParams(
                    activity, "getAdminExpertShareDetail"
                )
                params.put("contentType", null)
                params.put("startDate", null)
                params.put("endDate", null)
                params.put("needCount", false)
                params.put("pageNo", page)
                params.put("pageSize", 20)
                // Limits the share rows to this settlement's id.
                params.put("settlementId", item?.getLongValue("id"))
                try {
                    val request = HttpClient.postJson().url(ApiUrls.adminExpertShareUrl).addHeader("retry", "3")
                        .content(params.toJSONString()).build()
                    val response = request.execute()
                    val string = response.body!!.string()
                    val resultObject = JSON.parseObject(string)
                    // Any network or parse exception yields null, which the main-thread branch
                    // below treats as a failed load.
                    resultObject?.getJSONObject("data")
                }catch (e:Exception){
                    e.printStackTrace()
                     null
                }
            }.await()
            // The refresh spinner stops whether or not the request succeeded.
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            adapter.isUseEmpty(true)
            if (result != null){
                val content = result.getJSONArray("shareList")?.toJavaList(JSONObject::class.java)
                // Page 1 always replaces the list, so a response without shareList clears it. A
                // later page is appended only when it is non-empty, and an empty page ends
                // load-more.
                if (page == 1){
                    currentPage = page
                    adapter.setNewData(content)
                }else{
                    if (AppUtils.isNotEmptyCollection(content)){
                        currentPage = page
                        adapter.addData(content!!)
                        adapter.loadMoreComplete()
                    }else{
                        adapter.loadMoreEnd()
                    }
                }
            }else{
                // A failed later page marks load-more as failed so the user can retry. A failed
                // first page clears the list, which shows the empty view.
                if (page > 1){
                    adapter.loadMoreFail()
                }else{
                    adapter.setNewData(null)
                }
            }
        }
    }
}
