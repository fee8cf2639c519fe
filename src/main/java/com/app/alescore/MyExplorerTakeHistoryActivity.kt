/*
 * Shows a paged list of settlement records fetched from the server, with each row giving the
 * month, the price and a status label, and opening a detail screen for that record when tapped.
 * initNet requests one page of 20 on the IO dispatcher and then updates the adapter on the main
 * thread. Page 1 replaces the list, and later pages are appended. The first load and
 * pull-to-refresh request page 1, and load-more requests currentPage + 1. currentPage advances
 * only when a page actually returns rows, so a failed or empty load-more leaves it unchanged.
 */
package com.app.alescore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.databinding.ActMyExplorerTakeHistoryBinding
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
import java.util.Date

class MyExplorerTakeHistoryActivity :
    DataBindingActivity<ActMyExplorerTakeHistoryBinding>() {

    open class MyAdapter(val activity: BaseActivity) :
        BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_my_explorer_take_history) {

        /**
         * The month string is parsed with pattern yyyyMM and formatted back with the same pattern.
         * If parsing throws, the raw field value is shown unchanged, so bad input still fills the
         * row.
         */
        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            try {
                val date = AppUtils.parseDate(item.getString("settlementDateYyyymm"), "yyyyMM")
                helper.setText(
                    R.id.dateTv, AppUtils.formatDateTime(
                        Date(date), "yyyyMM"
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
                helper.setText(R.id.dateTv, item.getString("settlementDateYyyymm"))
            }
            helper.setText(R.id.coinTv, item.getString("settlementPrice"))
            val status = item.getIntValue("status")
            // Statuses 0 and 1 are shown in grey, and 2 in black. Any other value gives empty text
            // and sets no color.
            val statusTip = when (status) {
                0 -> {
                    helper.setTextColor(R.id.statusTv, 0xff999999.toInt())
                    activity.getString(R.string.not_bill)
                }
                1 -> {
                    helper.setTextColor(R.id.statusTv, 0xff999999.toInt())
                    activity.getString(R.string.billing)
                }
                2 -> {
                    helper.setTextColor(R.id.statusTv, 0xff000000.toInt())
                    activity.getString(R.string.bill)
                }
                else -> {
                    ""
                }
            }
            helper.setText(R.id.statusTv, statusTip)

            // The row's record is stored as the view tag, so the one shared listener can find
            // which record was tapped.
            helper.getView<View>(R.id.itemMain).tag = item
            helper.getView<View>(R.id.itemMain).setOnClickListener(onInfoClick)
        }

        open val onInfoClick = View.OnClickListener { v ->
            val item = v.tag as JSONObject
            MyExplorerTakeCoinByHistoryActivity.startActivity(activity, item)
        }
    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, MyExplorerTakeHistoryActivity::class.java))
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_my_explorer_take_history
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        dataBinding.titleLayout.backIv.setOnClickListener {
            onBackPressed()
        }
        dataBinding.titleLayout.titleTv.text = getString(R.string.bill)
        dataBinding.refreshLayout.setColorSchemeColors(
            resources.getColor(com.mobile.auth.R.color.colorAccent)
        )
        dataBinding.refreshLayout.setOnRefreshListener {
            initNet(1)
        }

        dataBinding.recyclerView.layoutManager = LinearLayoutManager(
            activity, RecyclerView.VERTICAL, false
        )
        adapter = MyAdapter(activity)
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        adapter.setEmptyView(R.layout.layout_empty)
        // The empty layout stays off until the first response arrives, so it does not appear
        // during the initial load. It is turned back on after each response.
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        // Load-more asks for the page after the last one that returned data.
        adapter.setOnLoadMoreListener({
            initNet(currentPage + 1)
        }, dataBinding.recyclerView)
        initNet(1)
    }

    /**
     * The last page number that was loaded successfully. It is reset to 1 on every page-1 load.
     */
    private var currentPage = 1
    private lateinit var adapter: MyAdapter

    private fun initNet(page: Int) {
        // The request runs inside async on Dispatchers.IO. Code after await resumes in
        // lifecycleScope, so the adapter and refresh-layout calls run on the main thread, and the
        // coroutine is cancelled with the activity.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val net = async(Dispatchers.IO) {
                var result: JSONObject? = null
                /**
                 * needCount 是否需要总数
                 * pageNo 当前页码（从1开始）
                 * pageSize 分页大小
                 */
                val params = MainActivity.createCommonParams(activity, "getAdminExpertSettlement")
                // needCount false asks for no total. pageNo counts from 1.
                params.put("needCount", false)
                params.put("pageNo", page)
                params.put("pageSize", 20)
                try {
                    val body =
                        HttpClient.instance().url(ApiUrls.ADMIN_EXPERT_SETTLEMENT).addHeader(
                            "retry", "3"
                        ).body(params.toJSONString()).build().execute().body

                    // Any exception here leaves result null, so a network or parse failure is
                    // handled by the null branch below.
                    val resultData = JSON.parseObject(body!!.string())
                    resultData?.run {
                        result = resultData.getJSONObject("data")
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                result
            }
            val data = net.await()
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            adapter.isUseEmpty(true)
            data?.let {
                val settlementList = data.getJSONArray("settlementList")
                val list = settlementList?.toJavaList(JSONObject::class.java)
                // Page 1 replaces the list, including with null when settlementList is missing.
                if (page == 1) {
                    currentPage = page
                    adapter.setNewData(list)
                } else {
                    // For a later page, a non-empty list is appended and becomes currentPage. An
                    // empty or missing list ends load-more. For example, if currentPage is 2 and
                    // page 3 returns no rows, loadMoreEnd runs and currentPage stays 2.
                    if (AppUtils.isNotEmptyCollection(list)) {
                        currentPage = page
                        adapter.addData(list!!)
                        adapter.loadMoreComplete()
                    } else {
                        adapter.loadMoreEnd()
                    }
                }
            } ?: run {
                // With no data, a later page marks load-more as failed so the same page can be
                // retried. Page 1 clears the list, which shows the now-enabled empty view.
                if (page > 1) {
                    adapter.loadMoreFail()
                } else {
                    adapter.setNewData(null)
                }
            }
        }
    }
}
