/*
 * Shows a ranked list of experts fetched from the server, lets the user switch the sport
 * (contentMode 1 or 2) and the ranking order (hit or reward), and lets them follow or unfollow
 * experts. Each switch, and the first moment the fragment is visible, calls initNet. initNet runs
 * getPHBData on the IO dispatcher, which tags each expert with a collected flag from
 * CollectManager, then hands the list to MyAdapter on the main thread. MyAdapter draws rows whose
 * rank badge, rim and stat tags depend on the row position and the current sortMode. A local
 * broadcast about collection changes updates the loaded items and rebinds the visible rows in
 * place.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.ExpertNewPlanActivity
import com.app.alescore.ExploreHomeActivity
import com.app.alescore.MainActivity
import com.app.alescore.SearchExpertActivity
import com.app.alescore.adapter.BindingAdapter
import com.app.alescore.adapter.BindingHolder
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.FragmentExpertRankingBinding
import com.app.alescore.databinding.ItemExplorerRankingBinding
import com.app.alescore.util.App
import com.app.alescore.util.CollectManager
import com.app.alescore.util.UI
import com.app.alescore.widget.MyLoadMoreView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dxvs.android.R
import unnamed.AppUtils
import unnamed.ApiUrls
import unnamed.HttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class FragmentExpertRanking : DataBindingFragment<FragmentExpertRankingBinding>() {

    /**
     * Created in onViewCreated, and initNet and the receiver both use it, so they depend on the
     * view having been created first.
     */
    private lateinit var adapter: MyAdapter

    override fun getLayoutResId(): Int = R.layout.fragment_expert_ranking

    /**
     * Stores SORT_HIT and passes initNet to startRefreshWithCallback on the refresh layout;
     * initNet later calls stopRefresh on that same layout. The rapid-click guard drops repeated
     * taps.
     */
    fun hitChartClick(v: View) {
        if (AppUtils.isRapidClick()) {
            return
        }
        dataBinding.sortMode = SORT_HIT
        AppUtils.startRefreshWithCallback(dataBinding.refreshLayout) { initNet() }
    }

    /**
     * Works like hitChartClick but stores SORT_REWARD, which getPHBData sends as ranking 2 and
     * which makes convertItem show the return-rate tags.
     */
    fun rewardChartClick(v: View) {
        if (AppUtils.isRapidClick()) {
            return
        }
        dataBinding.sortMode = SORT_REWARD
        AppUtils.startRefreshWithCallback(dataBinding.refreshLayout) { initNet() }
    }

    /**
     * contentMode 1 is sent as sportType 1, and so is any contentMode value other than 2.
     */
    fun footballClick(v: View) {
        if (AppUtils.isRapidClick()) {
            return
        }
        dataBinding.contentMode = 1
        AppUtils.startRefreshWithCallback(dataBinding.refreshLayout) { initNet() }
    }

    /**
     * contentMode 2 is the only value that getPHBData sends as sportType 2.
     */
    fun basketballClick(v: View) {
        if (AppUtils.isRapidClick()) {
            return
        }
        dataBinding.contentMode = 2
        AppUtils.startRefreshWithCallback(dataBinding.refreshLayout) { initNet() }
    }

    fun ruleClick(v: View) {
        if (AppUtils.isRapidClick()) {
            return
        }
        UI.showExpertRankingRulePopup(activity)
    }

    fun searchClick(v: View) {
        if (AppUtils.isRapidClick()) {
            return
        }
        SearchExpertActivity.startActivity(activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.fragment = this
        // Reads back the two modes that newInstance wrote into the arguments.
        dataBinding.contentMode = args.getIntValue("contentMode")
        dataBinding.sortMode = args.getIntValue("sortMode")
        dataBinding.recyclerView.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        adapter = MyAdapter()
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        adapter.setEmptyView(R.layout.layout_empty)
        // The empty view stays off until the first load returns and initNet turns it on, so the
        // list does not show as empty while the first request is running.
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        // Load-more reports the end straight away, because getPHBData asks for a single page of 20
        // and never pages.
        adapter.setOnLoadMoreListener({ adapter.loadMoreEnd() }, dataBinding.recyclerView)
        val filter = IntentFilter("ACTION_COLLECT_CHANGED")
        // Registered here and removed by the lifecycle observer below, so the receiver is active
        // only while this view exists.
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, filter)
        // The receiver is removed when the fragment's view is destroyed, matching each
        // registration made here.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _: LifecycleOwner, event: Lifecycle.Event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
            }
        })
    }

    /**
     * The first request is made when the fragment first becomes visible to the user, not in
     * onViewCreated.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initNet()
    }

    /**
     * Awaits the IO work inside lifecycleScope, so the adapter and the refresh layout are touched
     * only on the main thread. Errors thrown in the coroutine go to
     * MainActivity.DEFAULT_SCOPE_ERROR_HANDLER. A null result from getPHBData reaches setNewData
     * as null.
     */
    fun initNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val phbNet = async(Dispatchers.IO) { getPHBData() }
            val newData = phbNet.await()
            // Refreshing stops even when the request fails, because getPHBData returns null rather
            // than throwing.
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            adapter.isUseEmpty(true)
            adapter.setNewData(newData?.toJavaList(JSONObject::class.java))
        }
    }

    /**
     * A blocking call, meant for a background thread as initNet uses it. It reads both modes from
     * the binding, posts one request, and returns data.expertInfoList with a collected field (1 or
     * 0) added to each entry. A missing response level, a parse error or an I/O error all yield
     * null.
     */
    fun getPHBData(): JSONArray? {
        val params = MainActivity.createCommonParams(activity, "getExpertRanking")
        params["sportType"] =
            if (dataBinding.contentMode == 2) 2 else 1
        params["size"] = 20
        val sortMode = dataBinding.sortMode
        // Example: SORT_HIT (0) sends ranking 1, SORT_REWARD (1) sends ranking 2, and any other
        // value falls back to 1.
        params["ranking"] = if (sortMode == SORT_HIT) 1 else if (sortMode == SORT_REWARD) 2 else 1
        try {
            val body = HttpClient.newBuilder().url(ApiUrls.getExpertRanking).content(params.toJSONString()).build()
                .execute().body
            val response = JSON.parseObject(body?.string())
            if (response != null) {
                val data = response.getJSONObject("data")
                if (data != null) {
                    val arr = data.getJSONArray("expertInfoList")
                    if (arr != null) {
                        for (i in 0 until arr.size) {
                            val obj = arr.getJSONObject(i)
                            // Collection type 0 is the same type that the receiver and the collect
                            // button use, so this flag matches what the button will toggle.
                            if (CollectManager.containsCollectId(
                                    0,
                                    obj.getLongValue("memberId")
                                )
                            ) {
                                obj.put("collected", 1)
                            } else {
                                obj.put("collected", 0)
                            }
                        }
                        return arr
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    // Rebinds the visible rows without notifying the adapter.
    private fun refreshVisibleItemSilent() {
        val layoutManager = dataBinding.recyclerView.layoutManager as LinearLayoutManager
        // Both positions are -1 when nothing is laid out; the loop then visits only -1, which the
        // range check below rejects.
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        for (i in firstVisiblePosition..lastVisiblePosition) {
            val headerOrFooterSize: Int = adapter.getHeaderLayoutCount()
            // Skips header rows and anything past the data, such as the load-more footer. Example:
            // with one header and 20 items, positions 1 to 20 are data rows, position 5 binds item
            // 4, and positions 0 and 21 are skipped.
            if (i >= headerOrFooterSize && i < adapter.getData().size + adapter.getHeaderLayoutCount()) {
                // Rows without an attached holder come back null and are skipped; they are bound
                // normally when they scroll into view.
                val holder = dataBinding.recyclerView.findViewHolderForAdapterPosition(i)
                val bindingHolder = holder as BindingHolder?
                val obj = adapter.getItem(i - adapter.getHeaderLayoutCount())
                if (bindingHolder != null && obj != null) {
                    adapter.convert(bindingHolder, obj)
                }
            }
        }
    }

    // Keeps the collected flag of the listed experts in sync with collection changes.
    private val localReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Expects an int type, an int collected, and an ids string holding a JSON array of member
        // ids. Only type 0 is handled. For each id, the first item with that memberId takes the
        // new collected value, and the visible rows are rebound after each match. When collected
        // is absent it defaults to -1, which convertItem shows as not collected.
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_COLLECT_CHANGED" -> {
                    val collectType = intent.getIntExtra("type", -1)
                    val collectOrNot = intent.getIntExtra("collected", -1)
                    val collectIds = JSON.parseArray(intent.getStringExtra("ids"))
                    if (collectType == 0 && collectIds != null) {
                        for (i in 0 until collectIds.size) {
                            val eid = collectIds.getLongValue(i)
                            for (obj in adapter.getData()) {
                                val eidItem = obj.getLongValue("memberId")
                                if (eid == eidItem) {
                                    obj["collected"] = collectOrNot
                                    refreshVisibleItemSilent()
                                    break
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * These are the values stored in the binding's sortMode; getPHBData maps them to the
         * server's ranking values 1 and 2.
         */
        const val SORT_HIT = 0
        const val SORT_REWARD = 1

        /**
         * Stores both modes in the arguments so that onViewCreated can read them back.
         */
        fun newInstance(contentMode: Int, sortMode: Int): FragmentExpertRanking {
            val ranking = FragmentExpertRanking()
            val bundle = Bundle()
            bundle.putInt("contentMode", contentMode)
            bundle.putInt("sortMode", sortMode)
            ranking.arguments = bundle
            return ranking
        }
    }

    /**
     * Binds one row per expert object. As an inner class it reads the fragment's binding for the
     * current sortMode and the activity for strings and sizes.
     */
    inner class MyAdapter() :
        BindingAdapter(R.layout.item_explorer_ranking) {
        /**
         * Computed once per adapter from dp: 44 for the logo size and 2 for the rim width used on
         * the top three rows.
         */
        private val imageSize = AppUtils.dpToPx(activity, 44f)
        private val rimWidth = AppUtils.dpToPx(activity, 2f).toFloat()

        @SuppressLint("SetTextI18n")
        override fun convertItem(holder: BindingHolder, obj: JSONObject) {
            // Holders with any other binding type are left untouched.
            val binding: ItemExplorerRankingBinding = holder.dataBinding as? ItemExplorerRankingBinding ?: return
            Glide.with(this@FragmentExpertRanking)
                .load(obj.getString("logo"))
                .placeholder(App.instance.getLoginAvatarRes())
                .error(App.instance.getLoginAvatarRes())
                .circleCrop()
                .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                .into(binding.logo.imageView)
            binding.logo.imageSize = imageSize
            binding.logo.haloColor = 0
            val collected = obj.getIntValue("collected") == 1
            binding.collected = collected
            binding.collect.tag = obj
            binding.collect.setOnClickListener(onCollectClick)
            // Rank comes from the row's absolute adapter position. Positions 0 to 2 get a badge
            // image and a coloured rim; later rows get a number instead, for example position 3
            // shows 4, with the rim reset to zero width. Every branch sets both visibilities and
            // the rim because recycled holders keep their old values.
            when (holder.absoluteAdapterPosition) {
                0 -> {
                    binding.levelIv.visibility = View.VISIBLE
                    binding.levelTv.visibility = View.INVISIBLE
                    binding.levelIv.setImageResource(R.mipmap.phb_level_1)
                    binding.logo.rimColor = -0x5800
                    binding.logo.rimWidth = rimWidth
                }
                1 -> {
                    binding.levelIv.visibility = View.VISIBLE
                    binding.levelTv.visibility = View.INVISIBLE
                    binding.levelIv.setImageResource(R.mipmap.phb_level_2)
                    binding.logo.rimColor = -0x645e4d
                    binding.logo.rimWidth = rimWidth
                }
                2 -> {
                    binding.levelIv.visibility = View.VISIBLE
                    binding.levelTv.visibility = View.INVISIBLE
                    binding.levelIv.setImageResource(R.mipmap.phb_level_3)
                    binding.logo.rimColor = -0x3183ad
                    binding.logo.rimWidth = rimWidth
                }
                else -> {
                    binding.levelIv.visibility = View.INVISIBLE
                    binding.levelTv.visibility = View.VISIBLE
                    binding.levelTv.setText((holder.absoluteAdapterPosition + 1).toString())
                    binding.logo.rimColor = 0
                    binding.logo.rimWidth = 0f
                }
            }
            binding.userName.text = obj.getString("name")
            binding.desc.text = obj.getString("introduce")
            // In hit mode each tag is shown only when it has data: the win count only when
            // allCount is above zero, and the streak only when lhCount is above zero.
            if (this@FragmentExpertRanking.dataBinding.sortMode == SORT_HIT) {
                val winExpertPlanNum = obj.getIntValue("winCount")
                val expertPlanNum = obj.getIntValue("allCount")
                if (expertPlanNum > 0) {
                    binding.winType.visibility = View.VISIBLE
                    binding.winType.text =
                        UI.formatWinCount(activity, winExpertPlanNum, expertPlanNum)
                } else {
                    binding.winType.visibility = View.GONE
                }
                val lhCount = obj.getIntValue("lhCount")
                if (lhCount > 0) {
                    binding.winningStreakTag.visibility = View.VISIBLE
                    binding.winningStreakTag.text =
                        java.lang.String.format(activity.getString(R.string.rank_x_wins), lhCount)
                } else {
                    binding.winningStreakTag.visibility = View.GONE
                }
            } else {
                // Reward mode always shows both tags. expertMoneyRate is rounded to no decimals,
                // so 12.6 shows as 13%.
                binding.winningStreakTag.visibility = View.VISIBLE
                binding.winningStreakTag.text =
                    String.format("%.0f", obj.getDoubleValue("expertMoneyRate")) + "%"
                binding.winType.visibility = View.VISIBLE
                binding.winType.text =
                    java.lang.String.format(activity.getString(R.string.last_x), obj.getIntValue("ratePlanCount"))
            }
            // The new-plan text and icon appear together, only when newPlanCount is above zero,
            // for example showing the new_tip string followed by 3.
            if (obj.getIntValue("newPlanCount") > 0) {
                binding.newPlan.text = activity.getString(R.string.new_tip)
                        .toString() + " " + obj.getIntValue("newPlanCount")
                binding.newPlan.visibility = View.VISIBLE
                binding.newPlanIv.visibility = View.VISIBLE
            } else {
                binding.newPlan.visibility = View.GONE
                binding.newPlanIv.visibility = View.GONE
            }
            // The row object travels in the view tags, so the shared click listeners below need no
            // position lookup.
            binding.cardView.tag = obj
            binding.cardView.setOnClickListener(onItemClick)
            binding.executePendingBindings()
        }

        /**
         * Only calls CollectManager and leaves the row's flag as it is. The fragment's receiver
         * changes it when an ACTION_COLLECT_CHANGED broadcast arrives.
         */
        private val onCollectClick =
            View.OnClickListener { view: View ->
                val obj = view.tag as JSONObject
                val target = JSONArray()
                target.add(obj.getLongValue("memberId"))
                val collected = obj.getIntValue("collected") == 1
                if (collected) {
                    CollectManager.cancelCollect(activity, 0, target)
                } else {
                    CollectManager.collect(activity, 0, target)
                }
            }
        /**
         * Experts with new plans open ExpertNewPlanActivity with the current sortMode; all others
         * open ExploreHomeActivity.
         */
        private val onItemClick = View.OnClickListener { view: View ->
            val obj = view.tag as JSONObject
            if (obj.getIntValue("newPlanCount") > 0) {
                ExpertNewPlanActivity.startActivity(
                    activity,
                    obj.getLongValue("memberId"),
                    this@FragmentExpertRanking.dataBinding.sortMode
                )
            } else {
                ExploreHomeActivity.startActivity(activity, obj.getLongValue("memberId"))
            }
        }
    }

}
