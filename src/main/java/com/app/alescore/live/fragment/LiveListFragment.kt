/*
 * Shows live rooms in a two-column grid and a list of plans below them, both filled from one
 * LiveRepository.load call. onViewCreated reads the type argument, then initView binds the views
 * and adapters, and only then does loadData run, because its callback writes to those lateinit
 * fields. A swipe gesture and onUserRefresh both re-run loadData. Tapping a room or plan opens its
 * detail screen only when the host activity has a current user.
 */
package com.app.alescore.live.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.alescore.BaseActivity
import com.app.alescore.ExploreProDetailsActivity
import com.app.alescore.LoginActivity
import com.app.alescore.fragment.BaseFragment
import com.app.alescore.live.activity.LiveDetailActivity
import com.app.alescore.live.adapter.AnchorGridAdapter
import com.app.alescore.live.adapter.LiveExpertPlanAdapter
import com.app.alescore.live.bean.AnchorPlan
import com.app.alescore.live.bean.LiveRoom
import com.app.alescore.live.util.GridSpacingItemDecoration
import com.dxvs.android.R
import unnamed.LiveRepository
import unnamed.AppUtils as ViewUtils

class LiveListFragment : BaseFragment() {

    companion object {
        /**
         * Bundle key that newInstance writes and onViewCreated reads back.
         */
        const val ARG_LIVE_TYPE = "live_type"

        @JvmStatic
        fun newInstance(type: Int = 0): LiveListFragment {
            // Putting the type in arguments rather than a field lets it survive the framework
            // recreating the fragment.
            return LiveListFragment().apply {
                arguments = Bundle().apply { putInt(ARG_LIVE_TYPE, type) }
            }
        }
    }
    /**
     * Stays 0 until onViewCreated copies it from arguments.
     */
    private var liveType = 0

    /**
     * These lateinit fields are assigned in initView; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var anchorRecyclerView: RecyclerView
    private lateinit var planRecyclerView: RecyclerView
    private lateinit var planTitleTv: ViewGroup
    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var anchorAdapter: AnchorGridAdapter
    private lateinit var planAdapter: LiveExpertPlanAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_live_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If arguments are missing or lack the key, the type falls back to 0.
        liveType = arguments?.getInt(ARG_LIVE_TYPE, 0) ?: 0
        initView(view)
        loadData()
    }

    /**
     * Called through BaseFragment; it reloads exactly like a swipe.
     */
    override fun onUserRefresh(data: Any?) {
        loadData()
    }

    private fun initView(view: View) {
        anchorRecyclerView = view.findViewById(R.id.anchorRecyclerView)
        planRecyclerView = view.findViewById(R.id.planRecyclerView)
        planTitleTv = view.findViewById(R.id.planTitleTv)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        refreshLayout.setColorSchemeColors(resources.getColor(com.mobile.auth.R.color.colorAccent))
        // A swipe refresh runs the same loadData, which clears the spinner when the result
        // arrives.
        refreshLayout.setOnRefreshListener { loadData() }
        
        // Opening a room or a plan requires a signed-in user; otherwise the login screen is shown
        anchorAdapter = AnchorGridAdapter().apply {
            onAnchorClickListener = { liveRoom: LiveRoom ->
                val baseActivity = this@LiveListFragment.activity as? BaseActivity
                if (baseActivity?.currentUser == null) {
                    LoginActivity.startActivity(requireActivity())
                } else {
                    LiveDetailActivity.startActivity(this@LiveListFragment.activity, liveRoom.id)
                }
            }
        }
        anchorRecyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        anchorRecyclerView.adapter = anchorAdapter
        // Converts 10dp to pixels, truncating; density 2.75 gives 27.5, stored as 27.
        val spacing = (10 * resources.displayMetrics.density).toInt()
        // The span count of 2 matches the GridLayoutManager columns.
        anchorRecyclerView.addItemDecoration(GridSpacingItemDecoration(2, spacing, true))

        // This is a hard cast, so the host must be a BaseActivity or it throws ClassCastException.
        planAdapter = LiveExpertPlanAdapter(requireActivity() as BaseActivity).apply {
            onPlanClickListener = { plan: AnchorPlan ->
                val baseActivity = this@LiveListFragment.activity as? BaseActivity
                if (baseActivity?.currentUser == null) {
                    LoginActivity.startActivity(requireActivity())
                } else {
                    val intent = ExploreProDetailsActivity.createIntent(requireActivity(), plan.planId, plan.memberId)
                    this@LiveListFragment.startActivity(intent)
                }
            }
        }
        planRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        planRecyclerView.adapter = planAdapter

    }

    private fun loadData() {
        // Results are posted with runOnUiThread; if the fragment has no activity by then, the
        // update is skipped.
        LiveRepository.load(requireContext(), true) { data ->
            activity?.runOnUiThread {
                // The spinner stops first, whatever the result.
                ViewUtils.stopRefreshing(refreshLayout)
                // A null result counts as empty lists, so both sections are hidden.
                val anchors = data?.rooms ?: emptyList()
                val plans = data?.plans ?: emptyList()
                
                if (anchors.isNotEmpty()) {
                    // The adapter is only replaced when there are rows, so an empty result hides
                    // the old rows but keeps them in the adapter.
                    anchorAdapter.setNewData(anchors.toMutableList())
                    anchorRecyclerView.visibility = View.VISIBLE
                } else {
                    anchorRecyclerView.visibility = View.GONE
                }

                if (plans.isNotEmpty()) {
                    planAdapter.setNewData(plans.toMutableList())
                    planRecyclerView.visibility = View.VISIBLE
                    // The title is shown and hidden together with the plan list.
                    planTitleTv.visibility = View.VISIBLE
                } else {
                    planRecyclerView.visibility = View.GONE
                    planTitleTv.visibility = View.GONE
                }
            }
        }
    }


}
