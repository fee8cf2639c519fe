/*
 * Shows a bottom-sheet style dialog about one anchor. The anchor id goes from newInstance into the
 * fragment arguments and is read back in onCreate. onViewCreated then runs initView before
 * loadData, because loadData writes to the lateinit views and adapter that initView sets. loadData
 * takes the plan list for that id from HistoryPlanHelper, fills the name and description texts
 * with fixed strings, and loads a circle-cropped avatar through Glide. It then shows either the
 * plan list or an empty-state text, and a third text appears only when more than two plans come
 * back.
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
import com.bumptech.glide.Glide
import com.dxvs.android.R

class AboutAnchorDialogFragment : DialogFragment() {
    
    private lateinit var closeIv: ImageView
    private lateinit var anchorLogoIv: ImageView
    private lateinit var anchorNameTv: SafeTextView
    private lateinit var anchorDescTv: SafeTextView
    private lateinit var anchorDetailDescTv: SafeTextView
    private lateinit var planRecyclerView: RecyclerView
    private lateinit var emptyPlanTv: SafeTextView
    private lateinit var morePlanTv: SafeTextView
    
    private lateinit var planAdapter: PlanListAdapter
    
    /**
     * Stays 0 when there are no arguments or no "anchor_id" key, and that 0 is still passed to
     * HistoryPlanHelper.
     */
    private var anchorId: Long = 0L
    private var plans: List<AnchorPlan> = emptyList()
    
    companion object {
        @JvmStatic
        fun newInstance(anchorId: Long): AboutAnchorDialogFragment {
            val fragment = AboutAnchorDialogFragment()
            val args = Bundle()
            // The key must match the one read in onCreate, or the id falls back to 0.
            args.putLong("anchor_id", anchorId)
            fragment.arguments = args
            return fragment
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.LiveBottomSheetDialog)
        anchorId = arguments?.getLong("anchor_id", 0L) ?: 0L
    }
    
    /**
     * Returns the same style that onCreate passes to setStyle, so the dialog gets that theme
     * whichever of the two the framework reads.
     */
    override fun getTheme(): Int {
        return R.style.LiveBottomSheetDialog
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because DialogFragment puts the returned view into its own dialog.
        return inflater.inflate(R.layout.dialog_about_anchor, container, false)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        // Must run after initView, since loadData touches the lateinit fields that initView
        // assigns.
        loadData()
    }
    
    private fun initView(view: View) {
        closeIv = view.findViewById(R.id.closeIv)
        anchorLogoIv = view.findViewById(R.id.anchorLogoIv)
        anchorNameTv = view.findViewById(R.id.anchorNameTv)
        anchorDescTv = view.findViewById(R.id.anchorDescTv)
        anchorDetailDescTv = view.findViewById(R.id.anchorDetailDescTv)
        planRecyclerView = view.findViewById(R.id.planRecyclerView)
        emptyPlanTv = view.findViewById(R.id.emptyPlanTv)
        morePlanTv = view.findViewById(R.id.morePlanTv)
        
        closeIv.setOnClickListener {
            dismiss()
        }
        
        // 初始化方案列表
        planAdapter = PlanListAdapter()
        planRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        planRecyclerView.adapter = planAdapter
    }
    
    private fun loadData() {
        // Runs on every view creation, so a recreated view asks the helper again and replaces the
        // old list.
        plans = HistoryPlanHelper.generateAnchorPlans(anchorId)
        
        // 设置主播信息
        anchorNameTv.text = "星河解说"
        anchorDescTv.text = "抖音上的精彩客户特别多..."
        anchorDetailDescTv.text = "抖音上的精彩客户特别多，因为我最近在看星河的后台，很多人要单，他就看着做，而且我是在慢慢的转化用户，只玩一场不玩。现在经常有一部分用户看到我们的项目胜率比较高，他打开了，找身边的人给他注册，一起一起玩的话，用户的生命周期就变长了。\n\n其实比赛再市场结合，那胜负率就完全不一样，又能在体现出来的专业，我们对赛事有理解，又能延长用户的生命周期，又能在前端提升我们的胜率。"
        
        // 加载主播头像（圆形裁剪）
        val avatarUrl = "https://example.com/avatar1.jpg"
        // Glide.with(this) ties the request to this fragment's lifecycle, and the placeholder
        // stays until the image arrives.
        Glide.with(this)
            .load(avatarUrl)
            .circleCrop()
            .placeholder(R.drawable.default_avatar)
            .into(anchorLogoIv)
        
        // 方案展示逻辑
        if (plans.isEmpty()) {
            // 无方案：隐藏列表，显示空状态文案
            planRecyclerView.visibility = View.GONE
            emptyPlanTv.visibility = View.VISIBLE
            // Also hidden in the empty branch, so an empty list never shows the more-plans text.
            morePlanTv.visibility = View.GONE
        } else {
            // 有方案：显示列表
            planRecyclerView.visibility = View.VISIBLE
            emptyPlanTv.visibility = View.GONE
            // toMutableList hands the adapter a new mutable copy rather than the plans field
            // itself.
            planAdapter.setNewData(plans.toMutableList())
            
            // 如果方案数量 > 2，显示"查看更多"
            if (plans.size > 2) {
                // For example, three plans show this text while one or two keep it gone, and the
                // adapter gets the full list in both cases.
                morePlanTv.visibility = View.VISIBLE
                morePlanTv.setOnClickListener {
                }
            } else {
                morePlanTv.visibility = View.GONE
            }
        }
    }
}
