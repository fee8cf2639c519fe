/*
 * Shows a paged list of expert system messages with pull-to-refresh and load-more. onCreate wires
 * refresh to page 1 and load-more to currentPage + 1, then loads page 1. initNet fetches a page on
 * the IO dispatcher, tags each cmsList entry with itemType 4, and on the main thread either
 * replaces or appends the adapter's data. currentPage moves only when a page loads, so a failed or
 * empty load-more never skips a page.
 */
package com.app.alescore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.databinding.LayoutCommonTitleRefreshRecyclerBinding
import com.app.alescore.widget.MyLoadMoreView
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient

class MyExplorerMessageListActivity : DataBindingActivity<LayoutCommonTitleRefreshRecyclerBinding>() {

	/**
	 * Last page loaded; page numbers start at 1.
	 */
	private var currentPage = 1

	private lateinit var adapter: MyExplorerHomeActivity.MyAdapter

	override fun getContentLayoutId(): Int {
		return R.layout.layout_common_title_refresh_recycler
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		dataBinding.titleLayout.backIv.setOnClickListener {
			onBackPressed()
		}
		dataBinding.titleLayout.titleTv.text = getString(R.string.announces)
		dataBinding.refreshLayout.setColorSchemeColors(
			resources.getColor(com.mobile.auth.R.color.colorAccent)
		)
		dataBinding.refreshLayout.setOnRefreshListener {
			initNet(1)
		}
		dataBinding.recyclerView.layoutManager = LinearLayoutManager(activity)
		adapter = MyExplorerHomeActivity.MyAdapter(activity)
		adapter.bindToRecyclerView(dataBinding.recyclerView)
		adapter.setEmptyView(R.layout.layout_empty)
		// The empty view stays hidden until the first response, so it does not show during the
		// initial load.
		adapter.isUseEmpty(false)
		adapter.setLoadMoreView(MyLoadMoreView())
		adapter.setOnLoadMoreListener({
			initNet(currentPage + 1)
		}, dataBinding.recyclerView)
		initNet(1)
	}

	private fun initNet(page: Int) {
		lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
			val net = async(Dispatchers.IO) {
				var result: JSONObject? = null
				val params = MainActivity.createCommonParams(
					activity,
					"getExpertSystemMsg"
				)
				params["pageNo"] = page
				params["pageSize"] = 20
				try {
					val response = HttpClient.request()
						.url(ApiUrls.EXPERT_SYSTEM_URL)
						.addHeader("retry", "3")
						.content(params.toJSONString())
						.build()
						.execute()
					// A missing body fails the non-null assertion, and that or a parse error goes
					// to the catch and yields null.
					val resultData = JSON.parseObject(response.body!!.string())
					if (resultData != null) {
						result = resultData.getJSONObject("data")
						if (result != null) {
							val cmsList = result.getJSONArray("cmsList")
							if (cmsList != null) {
								// Tag each entry with item type 4 for the adapter
								for (i in 0 until cmsList.size) {
									val jsonObject = cmsList.getJSONObject(i)
									jsonObject["itemType"] = 4
								}
							}
						}
					}
				} catch (e: Exception) {
					e.printStackTrace()
					result = null
				}
				return@async result
			}
			val response: JSONObject? = net.await()
			AppUtils.stopRefresh(dataBinding.refreshLayout)
			// The empty view is enabled only once a response, or its failure, is in.
			adapter.isUseEmpty(true)
			if (response != null) {
				val data = response.getJSONArray("cmsList")?.toJavaList(JSONObject::class.java)
				// Page 1 replaces all data, so a refresh after loading page 3 resets currentPage
				// to 1.
				if (page == 1) {
					currentPage = page
					adapter.setNewData(data)
				} else {
					if (AppUtils.isNotEmptyCollection(data)) {
						currentPage = page
						adapter.addData(data!!)
						adapter.loadMoreComplete()
					} else {
						// An empty or missing cmsList on a later page ends load-more and leaves
						// currentPage as it was.
						adapter.loadMoreEnd()
					}
				}
			} else {
				// A failed load-more leaves currentPage alone, so a retry asks for the same page.
				// A failed first page clears the list and shows the empty view.
				if (page > 1) {
					adapter.loadMoreFail()
				} else {
					adapter.setNewData(null)
				}
			}
		}
	}

	companion object {
		fun startActivity(context: Context) {
			context.startActivity(Intent(context, MyExplorerMessageListActivity::class.java))
		}
	}
}
