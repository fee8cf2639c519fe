/*
 * Shows a pull-to-refresh list of the user's model package records, all fetched in one request
 * with no paging. The "page" argument set by newInstance picks the mode: 0 lists packages not yet
 * opened, whose cards open ExploreModelInfoActivity when tapped, and 1 lists expired ones, which
 * can't be tapped. The mode is turned into the useType sent to Net. The list reloads when the
 * fragment first becomes visible, on later returns to view, and on swipe refresh.
 */
package com.app.alescore.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.app.alescore.ExploreModelInfoActivity
import com.app.alescore.adapter.BindingAdapter
import com.app.alescore.adapter.BindingHolder
import com.app.alescore.databinding.ItemMyModelBinding
import com.app.alescore.databinding.LayoutRefreshRecyclerBinding
import com.app.alescore.util.App
import com.app.alescore.util.Net
import com.app.alescore.widget.MyLoadMoreView
import com.dxvs.android.R
import unnamed.AppUtils

class FragmentModelList : DataBindingFragment<LayoutRefreshRecyclerBinding>() {

    private val mode: Int by lazy { args.getIntValue("page") }
    /**
     * Mode 1 maps to useType 0, and every other mode, including 0, maps to 1; for example,
     * newInstance(0) requests useType 1.
     */
    private val useType: Int by lazy { if (mode == 1) 0 else 1 }
    private lateinit var adapter: ModelAdapter

    override fun getLayoutResId(): Int = R.layout.layout_refresh_recycler

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initNet()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        if (!needCallFirstVisible) {
            initNet()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dataBinding.refreshLayout.setColorSchemeColors(activity.resources.getColor(R.color.colorAccent))
        dataBinding.refreshLayout.setOnRefreshListener { initNet() }

        dataBinding.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        val itemClick = View.OnClickListener {
            // Rapid repeat taps are dropped, and the record comes from the card tag that
            // convertItem sets.
            if (mode == 0 && !AppUtils.isRapidClick()) {
                val item = it.tag as JSONObject
                ExploreModelInfoActivity.startActivity(activity, item.getIntValue("packageCode"))
            }
        }

        adapter = ModelAdapter(activity, mode, itemClick)
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        adapter.setEmptyView(R.layout.layout_my_model_empty)
        // The buyNow lookup is null-safe, so the listener is attached only if the empty layout
        // contains that view.
        adapter.emptyView.findViewById<View>(R.id.buyNow)?.setOnClickListener {
            App.instance.openModelPackage(activity)
        }
        // Keeps the empty view hidden until the first response arrives, so the buy prompt doesn't
        // appear before data loads; initNet turns it back on.
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        // All records arrive in a single request, so any load-more request ends at once.
        adapter.setOnLoadMoreListener({
            adapter.loadMoreEnd()
        }, dataBinding.recyclerView)
    }

    private fun initNet() {
        // Each response stops the spinner, enables the empty view and replaces the whole list, so
        // a refresh never appends duplicates.
        Net.instance.getMemberPackageRecord(activity, 3, useType) {
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            adapter.isUseEmpty(true)
            adapter.setNewData(it?.toJavaList(JSONObject::class.java))
        }
    }

    class ModelAdapter(
        val activity: BaseActivity,
        val mode: Int,
        val itemClick: View.OnClickListener? = null
    ) : BindingAdapter(R.layout.item_my_model) {

        companion object {
            const val MODE_NO_USE = 0 // 未开启
            const val MODE_USED = 1  // 已失效
        }

        /**
         * The card keeps the record as its tag in both modes. MODE_USED clears the listener
         * because recycled holders could still carry one from a MODE_NO_USE binding. Any other
         * mode leaves the button text and listener from the holder's previous binding.
         */
        override fun convertItem(helper: BindingHolder, item: JSONObject) {
            val binding = helper.dataBinding as? ItemMyModelBinding
            binding?.let {

                binding.modelType = item.getIntValue("packageCode")

                val time = AppUtils.formatDate(item.getLongValue("createTime"), activity.getString(R.string.date_format_3) + " HH:mm")
                binding.time.text = String.format(activity.getString(R.string.subscribe_time_x), time)
                val endTime = AppUtils.formatDate(item.getLongValue("endTime"), activity.getString(R.string.date_format_6))
                binding.desc.text = String.format(activity.getString(R.string.model_end_data_x), endTime)
                when (mode) {
                    MODE_NO_USE -> {
                        binding.useNow.setTextColor(0xFF0082E0.toInt())
                        binding.useNow.text = activity.getString(R.string.go_to_use)
                        binding.cardView.tag = item
                        binding.cardView.setOnClickListener(this.itemClick)
                    }
                    MODE_USED -> {
                        binding.useNow.setTextColor(0xFF999999.toInt())
                        binding.useNow.text = activity.getString(R.string.expired)
                        binding.cardView.tag = item
                        binding.cardView.setOnClickListener(null)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Stores page in the arguments, where the lazy mode field reads it once.
         */
        fun newInstance(page: Int): FragmentModelList {
            val fragment = FragmentModelList()
            val args = Bundle()
            args.putInt("page", page)
            fragment.arguments = args
            return fragment
        }
    }
}
