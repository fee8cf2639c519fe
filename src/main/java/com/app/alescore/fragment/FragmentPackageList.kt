/*
 * Shows the member's purchased packages as a pull-to-refresh list, one fragment per "page"
 * argument. newInstance stores the page, mode reads it back lazily, and useType turns it into the
 * flag sent to Net.getMemberPackageRecord. initNet runs on first visibility, on later visibility
 * when needCallFirstVisible is false, and on each swipe refresh. Its callback stops the spinner,
 * enables the empty view and replaces the adapter's data. The callback uses the lateinit adapter,
 * so it relies on onViewCreated having assigned it.
 */
package com.app.alescore.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.app.alescore.ExpertPackageActivity
import com.app.alescore.MainActivity
import com.app.alescore.adapter.BindingAdapter
import com.app.alescore.adapter.BindingHolder
import com.app.alescore.databinding.ItemMyPackageBinding
import com.app.alescore.databinding.LayoutRefreshRecyclerBinding
import com.app.alescore.util.Net
import com.app.alescore.widget.MyLoadMoreView
import com.dxvs.android.R
import unnamed.AppUtils
import unnamed.formatLeaveCount

class FragmentPackageList: DataBindingFragment<LayoutRefreshRecyclerBinding>() {

    companion object{
        //0没用过 1用过
        fun newInstance(page: Int): FragmentPackageList {
            val fragmentPackageList = FragmentPackageList()
            val bundle = Bundle()
            bundle.putInt("page", page)
            fragmentPackageList.arguments = bundle
            return fragmentPackageList
        }
    }
    /**
     * Fills item_my_package from one JSON record. mode picks the button state, selectedId is only
     * consulted in MODE_SELECT, and the same itemClick listener is attached to every card.
     */
    open class PackageAdapter(val activity: BaseActivity, val mode: Int, val selectedId: Long? = null, val itemClick: View.OnClickListener? = null): BindingAdapter(R.layout.item_my_package){
        override fun convertItem(helper: BindingHolder, item: JSONObject) {
            (helper.dataBinding as? ItemMyPackageBinding)?.apply {
                type = item.getIntValue("packageType")
                label.text = item.getString("packageName")
                val date = AppUtils.formatDate(item.getLongValue("endTime"), activity.getString(R.string.date_format_6))
                this.desc.text = String.format(activity.getString(R.string.package_end_data_x), date)
                val totalPlan = item.getIntValue("totalPlan")
                val usedPlan = item.getIntValue("usePlan")
                count.text = totalPlan.toString()
                // Remaining count is total minus used, e.g. totalPlan 10 and usePlan 3 give 7;
                // fastjson's getIntValue yields 0 for a missing key, so a record without usePlan
                // shows the full total.
                leave.text = formatLeaveCount(totalPlan - usedPlan)
                when(mode){
                    MODE_USED -> {
                        enable = false
                        useNow.visibility = View.INVISIBLE
                        selectedIv.visibility = View.GONE
                    }
                    MODE_NO_USE -> {
                        enable = true
                        useNow.visibility = View.VISIBLE
                        selectedIv.visibility = View.GONE

                    }
                    MODE_SELECT -> {
                        enable = true
                        useNow.visibility = View.VISIBLE

                        // A null selectedId never equals a record's Long id, so with no selection
                        // every card shows the "select" label.
                        val currentSelectId = selectedId
                        if(currentSelectId == item.getLongValue("recordId")){
                            selectedIv.visibility = View.VISIBLE
                            useNow.text = activity.getString(R.string.selected)
                            useNow.setTextColor(0xff999999.toInt())
                        }else{
                            selectedIv.visibility = View.GONE
                            useNow.text = activity.getString(R.string.select)
                            useNow.setTextColor(0xff0082E0.toInt())
                        }
                    }
                }
                // The record rides on the card's tag so one shared listener can tell which package
                // was tapped.
                cardView.tag  = item
                cardView.setOnClickListener(itemClick)
            }
        }

        companion object{
            const val MODE_NO_USE = 0
            const val MODE_USED = 1
            const val MODE_SELECT = -1
        }
    }
    /**
     * Evaluated once, on first access, from the "page" argument set by newInstance.
     */
    private val mode by lazy {
        args.getIntValue("page")
    }

    /**
     * The server flag is the inverse of mode: mode 0 (unused) sends 1, mode 1 (used) sends 0, and
     * any other value, including MODE_SELECT (-1), sends 1.
     */
    private val useType by lazy {
        when(mode){
            //未使用
            0 ->{
                1
            }
            //已使用
            1 ->{
                0
            }
            else -> {
                1
            }
        }
    }

    private lateinit var adapter: PackageAdapter
    private fun initNet() {
        Net.getMemberPackageRecord(activity, null, useType) {
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            // The empty view is off from onViewCreated until the first response, so the empty
            // layout cannot appear before data has loaded.
            adapter.isUseEmpty(true)
            val list = it?.toJavaList(JSONObject::class.java)
            adapter.setNewData(list)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.layout_refresh_recycler
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initNet()
    }


    override fun onUserVisible() {
        super.onUserVisible()
        // The first load is left to onFirstUserVisible; later showings reload only once
        // needCallFirstVisible is false.
        if(!needCallFirstVisible){
            initNet()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.refreshLayout.setColorSchemeColors(activity.resources.getColor(R.color.colorAccent))
        dataBinding.refreshLayout.setOnRefreshListener {
            initNet()
        }
        val recyclerView = this@FragmentPackageList.dataBinding.recyclerView
        val linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = linearLayoutManager
        // Only unused-package lists react to a card tap, switching to the package tab and then
        // main tab 2, 0; in other modes the tap does nothing.
        val listener = View.OnClickListener {
            if(mode == PackageAdapter.MODE_NO_USE){
                MainActivity.openPackageTab(activity)
                MainActivity.openMainTab(activity, 2, 0)
            }
        }
        adapter = PackageAdapter(activity, mode, itemClick = listener)


        adapter.bindToRecyclerView(dataBinding.recyclerView)
        adapter.setEmptyView(R.layout.layout_my_package_empty)
        // The buy button is looked up with a null check, and rapid repeated taps are ignored
        // before the purchase screen opens.
        adapter.emptyView.findViewById<View>(R.id.buyNow)?.setOnClickListener {
            if(AppUtils.isRapidClick()){
                return@setOnClickListener
            }
            ExpertPackageActivity.start(activity)
        }
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        // The whole list arrives in one request, so any load-more request is ended at once without
        // fetching.
        adapter.setOnLoadMoreListener({
            adapter.loadMoreEnd()
        }, dataBinding.recyclerView)
    }
}
