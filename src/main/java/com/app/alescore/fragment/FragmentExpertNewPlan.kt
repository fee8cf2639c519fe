/*
 * Shows one expert's profile card and a list of their new plans, for the member id and sort mode
 * passed in the arguments. onViewCreated builds the adapter, hides the card at alpha 0 and wires
 * the collect button. It also registers a local receiver and removes it on ON_DESTROY.
 * onFirstUserVisible waits 300 ms and calls initNet, which fills the card from the member record,
 * fades it in and then loads the plan list on the IO dispatcher. The collect button reads
 * dataBinding.collected to choose between cancel and collect, and after the first read only the
 * receiver changes that flag.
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
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.ExploreHomeActivity
import com.app.alescore.MainActivity
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.FragmentExpertNewPlanBinding
import com.app.alescore.util.App
import com.app.alescore.util.CollectManager
import com.app.alescore.util.Net
import com.app.alescore.util.UI
import com.app.alescore.widget.MyLoadMoreView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient

class FragmentExpertNewPlan : DataBindingFragment<FragmentExpertNewPlanBinding>() {
    /**
     * Created in onViewCreated; initNet uses it, so initNet must not run before the view exists.
     */
    lateinit var adapter: FragmentUserExpertPlan.MyAdapter

    companion object {
        const val SORT_HIT = 0
        const val SORT_REWARD = 1

        /**
         * sortMode picks which statistics initNet shows on the card; memberId identifies both the
         * profile and its plans.
         */
        fun newInstance(memberId: Long, sortMode: Int) : FragmentExpertNewPlan {
            val args = Bundle()
            args.putLong("memberId", memberId)
            args.putInt("sortMode", sortMode)
            val fragment = FragmentExpertNewPlan()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Fades the card in from the alpha 0 set in onViewCreated; the check skips the animation once
     * the card is already fully shown.
     */
    private fun showFirst() {
        if (dataBinding.cardView.alpha < 1f) {
            AppUtils.animateAlpha(dataBinding.cardView, 1f, 300, null)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_expert_new_plan
    }

    @SuppressLint("SetTextI18n")
    fun initNet() {
        // A null record returns early, so the card stays invisible and the plan list is never
        // requested.
        Net.getMemberBaseRecord(activity, "$currentMemberId") {
            if (it == null) return@getMemberBaseRecord
            dataBinding.apply {
                Glide.with(this@FragmentExpertNewPlan)
                    .load(it.getString("logo"))
                    .placeholder(App.getLoginAvatarRes())
                    .error(App.getLoginAvatarRes())
                    .circleCrop()
                    .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                    .into(logo)
                userName.text = it.getString("nickName")
                desc.text = it.getString("introduce")
                // SORT_HIT shows the win record and the streak tag; any other mode, such as
                // SORT_REWARD, shows the money rate and the recent plan count in the same two
                // views.
                if (args.getIntValue("sortMode") == SORT_HIT) {
                    val winCount = it.getIntValue("winCount")
                    val allCount = it.getIntValue("allCount")
                    // With no counted plans the win text is hidden instead of formatted.
                    if (allCount > 0) {
                        winType.visibility = View.VISIBLE
                        winType.text = UI.formatWinCount(activity, winCount, allCount)
                    } else {
                        winType.visibility = View.GONE
                    }
                    val lhCount = it.getIntValue("lhCount")
                    if (lhCount > 0) {
                        winningStreakTag.visibility = View.VISIBLE
                        winningStreakTag.text = String.format(activity.getString(R.string.rank_x_wins), lhCount)
                    } else {
                        winningStreakTag.visibility = View.GONE
                    }
                } else {
                    winningStreakTag.visibility = View.VISIBLE
                    // "%.0f" rounds to a whole number, so a moneyRate of 87.6 shows as "88%".
                    winningStreakTag.text = String.format("%.0f", it.getDoubleValue("moneyRate")) + "%"
                    winType.visibility = View.VISIBLE
                    winType.text = String.format(activity.getString(R.string.last_x), it.getIntValue("ratePlanCount"))
                }
            }
            showFirst()
            // Launched in lifecycleScope so the request coroutine ends with the fragment's
            // lifecycle.
            lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
                val result = async(Dispatchers.IO) {
                    val params = MainActivity.createCommonParams(activity, "getExpertPlanListV2")
                    params["contentType"] = 1
                    params["newPlan"] = true
                    params["memberId"] = currentMemberId
                    params["pageNo"] = 1
                    // Everything comes in one page of up to 1000 plans, which is why the load-more
                    // listener ends at once.
                    params["pageSize"] = 1000
                    try {
                        val body = HttpClient.postString().url(ApiUrls.API_URL).content(params.toJSONString()).build().execute().body
                        val jsonObject = JSON.parseObject(body!!.string())
                        val planList = jsonObject?.getJSONObject("data")?.getJSONArray("planList")
                        if (planList != null) {
                            for (i in 0 until planList.size) {
                                val plan = planList.getJSONObject(i)
                                // Every plan is given itemType 0 before the list reaches the
                                // adapter.
                                plan["itemType"] = 0
                            }
                        }
                        return@async jsonObject
                    } catch (e: Exception) {
                        // Any network or parse failure falls through to null. The adapter then
                        // gets null data and shows its empty view.
                        e.printStackTrace()
                    }
                    null
                }
                val rs = result.await()
                AppUtils.stopRefresh(dataBinding.refreshLayout)
                // The empty view is enabled only here, so it does not show while the first request
                // is still loading.
                adapter.isUseEmpty(true)
                adapter.setNewData(rs?.getJSONObject("data")?.getJSONArray("planList")?.toJavaList(JSONObject::class.java))
            }
        }
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // view?. skips the load if the view is already gone when the 300 ms delay ends.
        view?.postDelayed({
            initNet()
        }, 300)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.fragment = this
        dataBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        }
        adapter = FragmentUserExpertPlan.MyAdapter(activity, false)
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        adapter.setEmptyView(R.layout.layout_empty)
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        // No further pages exist, so each load-more request is closed immediately.
        adapter.setOnLoadMoreListener({
            adapter.loadMoreEnd()
        }, dataBinding.recyclerView)
        // Sets the starting state from CollectManager under type 0, the same type used for collect
        // and cancel below.
        dataBinding.collected = CollectManager.containsCollectId(0, currentMemberId)
        dataBinding.collect.setOnClickListener {
            val array = JSONArray()
            array.add(currentMemberId)
            if (dataBinding.collected) {
                CollectManager.cancelCollect(activity, 0, array)
            } else {
                CollectManager.collect(activity, 0, array)
            }
        }
        dataBinding.cardView.setOnClickListener {
            ExploreHomeActivity.startActivity(activity, currentMemberId)
        }
        // Kept invisible until initNet has a record and calls showFirst.
        dataBinding.cardView.alpha = 0f
        val f = IntentFilter("ACTION_COLLECT_CHANGED")
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, f)
        // The receiver is unregistered when the fragment lifecycle reaches ON_DESTROY.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
            }
        })
    }

    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_COLLECT_CHANGED" -> {
                    val type = intent.getIntExtra("type", -1)
                    // Only the value 1 counts as collected; a missing extra gives -1 and reads as
                    // false.
                    val collect = intent.getIntExtra("collected", -1) == 1
                    val array = JSON.parseArray(intent.getStringExtra("ids"))
                    when (type) {
                        0 -> {//专家
                            if (array != null) {
                                for (i in array.indices) {
                                    // Only a broadcast whose id list holds this member changes the
                                    // flag; the first match ends the scan.
                                    if (array.getLongValue(i) == currentMemberId) {
                                        dataBinding.collected = collect
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Read once from the arguments on first use.
     */
    val currentMemberId by lazy { args.getLongValue("memberId") }
}
