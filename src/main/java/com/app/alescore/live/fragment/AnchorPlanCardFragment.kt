/*
 * Shows a full-screen dialog listing one anchor's plans, following the same path as the
 * about-anchor dialog. newInstance stores the id in the arguments, and onCreate reads it back.
 * onViewCreated runs initView before loadData, so the lateinit views and adapter exist when the
 * data is bound. loadData asks HistoryPlanHelper for the plans of that id and leaves exactly one
 * of the list and the empty text visible.
 */
package com.app.alescore.live.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.alescore.live.adapter.PlanListAdapter
import com.app.alescore.live.bean.AnchorPlan
import com.app.alescore.widget.SafeTextView
import com.dxvs.android.R

/**
 * 主播方案名片全屏弹窗
 */
class AnchorPlanCardFragment : DialogFragment() {
    
    private lateinit var closeIv: ImageView
    private lateinit var titleTv: SafeTextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyTv: SafeTextView
    
    /**
     * Defaults to 0 when the arguments or the "anchor_id" key are missing.
     */
    private var anchorId: Long = 0L
    private lateinit var adapter: PlanListAdapter
    private var plans: List<AnchorPlan> = emptyList()
    
    companion object {
        @JvmStatic
        fun newInstance(anchorId: Long): AnchorPlanCardFragment {
            val fragment = AnchorPlanCardFragment()
            val args = Bundle()
            // Same key that onCreate reads back; a mismatch would silently give id 0.
            args.putLong("anchor_id", anchorId)
            fragment.arguments = args
            return fragment
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.LiveFullScreenDialog)
        anchorId = arguments?.getLong("anchor_id", 0L) ?: 0L
    }
    
    /**
     * Matches the style given to setStyle, so both paths yield the full-screen theme.
     */
    override fun getTheme(): Int {
        return R.style.LiveFullScreenDialog
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_anchor_plan_card, container, false)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        loadData()
    }
    
    private fun initView(view: View) {
        closeIv = view.findViewById(R.id.closeIv)
        titleTv = view.findViewById(R.id.titleTv)
        recyclerView = view.findViewById(R.id.recyclerView)
        emptyTv = view.findViewById(R.id.emptyTv)
        
        closeIv.setOnClickListener {
            dismiss()
        }
        
        // 初始化列表
        adapter = PlanListAdapter()
        adapter.onPlanClickListener = { plan: AnchorPlan ->
        }
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
    }
    
    private fun loadData() {
        // Replaced on each view creation rather than kept across recreations.
        plans = HistoryPlanHelper.generateAnchorPlans(anchorId)
        if (plans.isEmpty()) {
            recyclerView.visibility = View.GONE
            emptyTv.visibility = View.VISIBLE
        } else {
            recyclerView.visibility = View.VISIBLE
            emptyTv.visibility = View.GONE
            // Only reached with at least one plan, and the adapter receives a new mutable copy,
            // not the field's list.
            adapter.setNewData(plans.toMutableList())
        }
    }
}
