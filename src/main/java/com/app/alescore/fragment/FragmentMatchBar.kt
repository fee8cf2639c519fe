/*
 * Shows a match's ball-bar plan list in a pull-to-refresh list with a fixed header. The list is
 * loaded by initNet, which runs the first time the page becomes visible, on every pull-to-refresh,
 * and on resume once the list holds items. initNet posts the match id and sport type on an IO
 * coroutine, tags each returned plan, then hands the list to the adapter on the main thread. The
 * adapter is created in onViewCreated, and onResume and initNet both use it, so they rely on the
 * view already having been created.
 */
package com.app.alescore.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import com.app.alescore.databinding.LayoutRefreshRecyclerBinding
import com.app.alescore.util.App
import com.app.alescore.widget.MyLoadMoreView
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient

class FragmentMatchBar : DataBindingFragment<LayoutRefreshRecyclerBinding>() {
    /**
     * Both values come from the argument keys written by newInstance and are read once, on first
     * use.
     */
    private val matchId: Long by lazy { args.getLongValue("matchId") }
    private val sportType: Int by lazy { args.getIntValue("sportType") }
    private lateinit var adapter: FragmentBallBar.BallBarAdapter

    override fun getLayoutResId(): Int = R.layout.layout_refresh_recycler

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initNet()
    }

    override fun onResume() {
        super.onResume()
        // If the list is still empty (nothing loaded yet, or the last load returned nothing or
        // failed), resume does not reload; the first load is left to onFirstUserVisible.
        if (adapter.data.isNotEmpty()) {
            initNet()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.refreshLayout.setColorSchemeColors(activity.resources.getColor(com.mobile.auth.R.color.colorAccent))
        dataBinding.refreshLayout.setOnRefreshListener {
            initNet()
        }
        dataBinding.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        adapter = FragmentBallBar.BallBarAdapter(activity)
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        adapter.setEmptyView(R.layout.layout_empty)
        // The empty view stays hidden until the first response arrives, so the page does not show
        // the empty layout while loading; initNet turns it on.
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        // There is no paging: every load-more request is ended at once, because the whole list
        // arrives in one response.
        adapter.setOnLoadMoreListener({
            adapter.loadMoreEnd()
        }, dataBinding.recyclerView)
        val headerView = LayoutInflater.from(activity).inflate(R.layout.item_match_bar_header, null)
        headerView.findViewById<View>(R.id.allBar).setOnClickListener {
            App.openBallBar(activity)
        }
        adapter.addHeaderView(headerView)
        // Keeps the header visible even while the empty view is shown.
        adapter.setHeaderAndEmpty(true)
    }

    private fun initNet() {
        // The request runs on IO inside async, and the result is awaited back in lifecycleScope so
        // the refresh indicator and adapter are touched on the main thread; errors not caught
        // below go to the scope's handler.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val job = async(Dispatchers.IO) {
                val params = MainActivity.createCommonParams(
                    activity, "getBallBarPlanListByMatchId"
                )
                params.put("sportType", sportType)
                params.put("matchId", matchId)
                // Any failure (network error, null body, unparsable JSON) yields null instead of
                // propagating, so the steps after await still stop the refresh spinner.
                return@async try {
                    JSON.parseObject(HttpClient.newRequest().url(ApiUrls.BALL_BAR_URL).content(params.toJSONString())
                        .build().execute().body!!.string())?.getJSONObject("data")?.apply {
                            // 给每项添加itemType
                            getJSONArray("barPlanList")?.run {
                                for (i in indices) {
                                    getJSONObject(i).apply {
                                        // Each plan is changed in place to carry itemType 0 and
                                        // open = true before it reaches the adapter; a missing
                                        // barPlanList skips this loop.
                                        put("itemType", 0)
                                        put("open", true)
                                    }
                                }
                            }
                        }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            val data = job.await()
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            adapter.isUseEmpty(true)
            // A null result, from a failed request or a response without barPlanList, is passed
            // straight to setNewData while the empty view is now enabled.
            adapter.setNewData(data?.getJSONArray("barPlanList")?.toJavaList(JSONObject::class.java))
        }
    }

    companion object {
        /**
         * Builds the fragment with the argument keys that matchId and sportType read back.
         */
        fun newInstance(matchId: Long, sportType: Int): FragmentMatchBar {
            val fragment = FragmentMatchBar()
            val b = Bundle()
            b.putLong("matchId", matchId)
            b.putInt("sportType", sportType)
            fragment.arguments = b
            return fragment
        }
    }
}
