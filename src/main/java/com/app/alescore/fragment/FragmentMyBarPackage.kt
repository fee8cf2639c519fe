/*
 * Shows the user's bought bar packages in a pull-to-refresh list. A fetch runs on first
 * visibility, on later visibility and on pull-to-refresh. Each fetch posts one request on the IO
 * dispatcher, then back on the main thread stops the spinner and gives the "packageOrderList"
 * array to the adapter. The adapter styles each JSON record as a card by its packageStatus and
 * barStatus, and sends card taps to one of two activities. The adapter created in onViewCreated
 * must exist before any fetch result is applied.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BarInfoActivity
import com.app.alescore.BarmanHomeActivity
import com.app.alescore.MainActivity
import com.app.alescore.adapter.BindingAdapter
import com.app.alescore.adapter.BindingHolder
import com.app.alescore.databinding.ItemMyBarPackageBinding
import com.app.alescore.databinding.LayoutRefreshRecyclerBinding
import com.app.alescore.widget.MyLoadMoreView
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient

class FragmentMyBarPackage : DataBindingFragment<LayoutRefreshRecyclerBinding>() {

    companion object {
        fun newInstance(): FragmentMyBarPackage {
            return FragmentMyBarPackage()
        }
    }

    /**
     * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: MyAdapter

    override fun getLayoutResId(): Int {
        return R.layout.layout_refresh_recycler
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initNet()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Later visibility refetches only when needCallFirstVisible is false; otherwise the load
        // is left to onFirstUserVisible.
        if (!needCallFirstVisible) {
            initNet()
        }
    }

    private fun initNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val net = async(Dispatchers.IO) {
                val params = MainActivity.createCommonParams(activity, "getBallBarPackageOrderRecordList")
                // Only the first page of at most 100 records is requested. The load-more listener
                // ends at once, so no later page is ever fetched.
                params["pageNo"] = 1
                params["pageSize"] = 100
                try {
                    val response = HttpClient.postString().url(ApiUrls.API_URL).content(params.toJSONString()).build().execute()
                    // A missing body makes the !! throw. That exception, like any network or parse
                    // failure, is caught below and yields null.
                    val jsonObject = JSON.parseObject(response.body!!.string())
                    // Safe calls yield null when "data" or "packageOrderList" is absent, which the
                    // caller treats like a failure.
                    return@async jsonObject?.getJSONObject("data")?.getJSONArray("packageOrderList")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return@async null
            }
            val result = net.await()
            // Runs after both success and failure, so the spinner never stays on.
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            // The empty view is held back until the first successful response arrives, so it never shows
            // before data has loaded.
            // A null result keeps the current list, so a failed load does not wipe it.
            if (result != null) {
                adapter.isUseEmpty(true)
                adapter.setNewData(result.toJavaList(JSONObject::class.java))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dataBinding.refreshLayout.setColorSchemeColors(activity.resources.getColor(com.mobile.auth.R.color.colorAccent))
        dataBinding.refreshLayout.setOnRefreshListener {
            initNet()
        }

        dataBinding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        adapter = MyAdapter()
        adapter.run {
            bindToRecyclerView(dataBinding.recyclerView)
            val dp10 = AppUtils.dpToPx(activity, 10f)
            // Adds 10dp of space above the first card only, and only while the list holds data. A
            // header row or the empty view gets no offset.
            dataBinding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val position = parent.getChildAdapterPosition(view)
                    if (data.size > 0 && position == 0) {
                        outRect.top = dp10
                    }
                }
            })
            // Registered here but switched off at once; initNet turns it on.
            setEmptyView(R.layout.layout_empty)
            isUseEmpty(false)
            setLoadMoreView(MyLoadMoreView())
            // Calls loadMoreEnd straight away, so the footer shows its end state instead of
            // loading more.
            setOnLoadMoreListener({
                loadMoreEnd()
            }, dataBinding.recyclerView)
        }
    }

    /**
     * Binds one package record per row from the JSON objects passed to setNewData.
     */
    inner class MyAdapter : BindingAdapter(R.layout.item_my_bar_package) {

        @SuppressLint("SetTextI18n")
        override fun convertItem(helper: BindingHolder, item: JSONObject) {
            val binding = helper.dataBinding
            if (binding is ItemMyBarPackageBinding) {
                binding.name.text = item.getString("nickName")
                val dateFormat = activity.getString(R.string.date_format_2)
                val startTime = AppUtils.formatDate(item.getLongValue("startTime"), dateFormat)
                val endTime = AppUtils.formatDate(item.getLongValue("endTime"), dateFormat)
                // Builds text such as label + start + " - " + end, with both dates in the
                // date_format_2 pattern.
                binding.date.text = activity.getString(R.string.my_bar_package_date) + startTime + " - " + endTime
                binding.desc.text =  String.format(activity.getString(R.string.bar_package_hint), item.getString("nickName"))
                // The purchase time uses the date_format_1 pattern plus " HH:mm".
                binding.buyDate.text = activity.getString(R.string.buy_date) + AppUtils.formatDate(item.getLongValue("createTime"), activity.getString(R.string.date_format_1) + " HH:mm")
                binding.price.text = AppUtils.formatNumber(item.getDoubleValue("price")) + activity.getString(R.string.coin_price)

                // A packageStatus of 1 gets the highlighted card. Any other value, including a
                // missing field, which getIntValue reads as 0, gets the grey card with statusTv
                // shown.
                if (item.getIntValue("packageStatus") == 1) {
                    binding.headBgView.setBackgroundResource(R.drawable.shape_t_ffe6e6_to_b_fff5f5)
                    binding.name.setTextColor(0xff000000.toInt())
                    binding.statusTv.visibility = View.INVISIBLE

                    // Every branch sets liveTv, liveIv and barNewMsg explicitly, because recycled
                    // views keep whatever state the last bind left.
                    if (item.getIntValue("barStatus") == 1) {
                        binding.liveTv.visibility = View.VISIBLE
                        binding.liveIv.visibility = View.VISIBLE
                        if (item.getIntValue("barNewMsg") > 0) {
                            // 有新消息
                            binding.barNewMsg.visibility = View.VISIBLE
                        } else {
                            binding.barNewMsg.visibility = View.INVISIBLE
                        }
                    } else {
                        binding.liveTv.visibility = View.INVISIBLE
                        binding.liveIv.visibility = View.INVISIBLE
                        binding.barNewMsg.visibility = View.INVISIBLE
                    }
                    binding.price.setTextColor(0xff999999.toInt())
                } else {
                    binding.headBgView.setBackgroundColor(0xffebebeb.toInt())
                    binding.name.setTextColor(0xff999999.toInt())
                    binding.price.setTextColor(0xff999999.toInt())
                    binding.liveTv.visibility = View.INVISIBLE
                    binding.liveIv.visibility = View.INVISIBLE
                    binding.barNewMsg.visibility = View.INVISIBLE
                    binding.statusTv.visibility = View.VISIBLE
                }


                // The tag carries the record to the single shared click listener.
                binding.cardView.tag = item
                binding.cardView.setOnClickListener(itemClick)
            }
        }

        /**
         * One listener serves every card and reads the record from the clicked view's tag. Rapid
         * repeat clicks are dropped.
         */
        private val itemClick = View.OnClickListener {
            if (AppUtils.isRapidClick()) {
                return@OnClickListener
            }
            val data = it.tag as JSONObject
            // The choice depends on barStatus alone, so an expired package whose bar has barStatus
            // 1 still opens the bar info by ballBarPlanId. Otherwise it opens the barman's home by
            // memberId.
            if (data.getIntValue("barStatus") == 1) {
                BarInfoActivity.startActivity(activity, data.getString("ballBarPlanId"))
            } else {
                BarmanHomeActivity.startActivity(activity, data.getLongValue("memberId"))
            }
        }

    }
}
