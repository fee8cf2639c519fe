/*
 * Builds a horizontal tab bar of a season's scoring stages and shows the matching standings or
 * knockout child fragment below it. The factory stores the league id, the chosen season as JSON,
 * the sport type and the target team in the arguments. On first visibility, initNet turns the
 * season's stage list into tabs and selectStage swaps the child fragment. A local broadcast can
 * replace the season later. It then rebuilds at once when the fragment is visible, or sets
 * needRefresh so the next onUserVisible rebuilds.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.databinding.FLeagueIntegralBinding
import com.dxvs.android.R
import unnamed.AppUtils

class FragmentLeagueIntegral : DataBindingFragment<FLeagueIntegralBinding>() {

    companion object LeagueIntegralFactory {
        @JvmStatic
        fun newInstance(
            info: JSONObject?,
            selectedSaiJi: JSONObject?,
            sportType: Int?,
            targetTeamId: Long?,
        ) = create(info, selectedSaiJi, sportType, targetTeamId)

        /**
         * A missing sportType is stored as 0 and a missing targetTeamId as -1. sportType 0 answers
         * the plain season broadcast and 1 answers the BK one.
         */
        @JvmStatic
        fun create(
            info: JSONObject?,
            selectSaiJi: JSONObject?,
            sportType: Int?,
            targetTeamId: Long?,
        ): FragmentLeagueIntegral {
            val fragment = FragmentLeagueIntegral()
            val args = Bundle()

            // 只传 id
            val infoJson = JSONObject().apply {
                // If info is null, "id" is put with a null value.
                put("id", info?.getLongValue("id"))
            }

            args.putString("info", infoJson.toJSONString())
            args.putString("selectSaiJi", selectSaiJi?.toJSONString())
            args.putInt("sportType", sportType ?: 0)
            args.putLong("targetTeamId", targetTeamId ?: -1L)
            fragment.arguments = args

            return fragment
        }

    }

    /**
     * Read from the arguments in onCreate and replaced whenever a matching season broadcast
     * arrives, so initNet always reads the latest season.
     */
    private var saiJi: JSONObject? = null
    private val info by lazy { JSON.parseObject(args.getString("info")) }
    private val sportType by lazy { args.getIntValue("sportType") }
    private val targetTeamId by lazy { args.getLongValue("targetTeamId") }

    private lateinit var adapter: FragmentBKLianSaiJiFen.TabAdapter
    private var selectedStage: JSONObject? = null

    override fun getLayoutResId() = R.layout.f_league_integral

    /**
     * Set when a matching season arrives while the fragment is not user-visible. onUserVisible
     * clears it and rebuilds once.
     */
    private var needRefresh = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        saiJi = JSON.parseObject(args.getString("selectSaiJi"))
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        try {
            // Returns without building tabs when the fragment is not attached, because initNet
            // needs the adapter and the child fragment manager.
            if (!isAdded || isDetached) return
            initNet()
        } catch (e: Exception) {
        }
    }

    override fun onUserVisible() {
        super.onUserVisible()

        if (needRefresh) {
            needRefresh = false
            // Runs the full tab rebuild through onFirstUserVisible, so it gets the same attach
            // guard.
            onFirstUserVisible()
        }
    }

    /**
     * Builds the tab list from saiJi. With no season, the list stays empty and the empty child
     * fragment is shown.
     */
    private fun initNet() {

        val listAll = JSONArray()

        saiJi?.let { saiJi ->

            // 分组
            if (saiJi.getIntValue("isGroup") == 1) {
                // Only stages whose "score" flag is true become tabs, in both the grouped and the
                // ungrouped branch.
                val stageList = saiJi.getJSONArray("stageList")
                    ?.filter { (it as JSONObject).getBooleanValue("score") }

                // 先按名称分组
                val groupMap = stageList?.groupBy { (it as JSONObject).getString("name") }

                // Each distinct stage name becomes one tab holding all of its stages, in
                // first-seen order. For example, stages (id 1, "A"), (id 2, "A") and (id 3, "B")
                // with currStageId "2" give two tabs. Tab "A" has isFirst true and carries
                // currRound.
                groupMap?.forEach { (name, groupList) ->
                    val isCurrStage = groupList.any {
                        (it as JSONObject).getString("id") == saiJi.getString("currStageId")
                    }

                    val item = JSONObject().apply {
                        put("name", (groupList[0] as JSONObject).getString("name"))
                        put("isGroup", 1)
                        put("matchUps", 0)
                        put("groupList", groupList)
                        put("seasonId", saiJi.getLongValue("id"))
                        put("isFirst", isCurrStage)
                        if (isCurrStage) {
                            put("currRound", saiJi.getString("currRound"))
                        }
                    }

                    listAll.add(item)
                }

            } else {
                // 不分组
                val stageList = saiJi.getJSONArray("stageList")
                    ?.filter { (it as JSONObject).getBooleanValue("score") }

                if (!stageList.isNullOrEmpty()) {
                    // Defaults to "" so a season without currStageId marks no stage as first.
                    val currStageId = saiJi.getString("currStageId") ?: ""

                    // Unlike the grouped branch, this writes the tab flags directly into the
                    // season's own stage objects instead of copying them.
                    stageList.forEach {
                        it as JSONObject
                        it.put("isGroup", 0)
                        it.put("matchUps", 0)
                        it.put("seasonId", saiJi.getLongValue("id"))
                        it.put("isFirst", currStageId == it.getString("id"))
                        if (it.getBooleanValue("isFirst")) {
                            it.put("currRound", saiJi.getString("currRound"))
                        }
                        listAll.add(it)
                    }
                }
            }

            // 淘汰赛
            if (saiJi.getIntValue("matchUps") == 1) {
                val item = JSONObject().apply {
                    put("name", getStringSafe(R.string.knockout))
                    put("isGroup", 0)
                    put("matchUps", 1)
                    put("seasonId", saiJi.getLongValue("id"))
                }
                listAll.add(item)
            }
        }

        // 设置列表
        adapter.setNewData(listAll.toJavaList(JSONObject::class.java))

        // 默认选中 isFirst = true 的项，没有则选中第一个
        if (adapter.data.isNotEmpty()) {
            // If no tab has isFirst, indexOfFirst gives -1 and coerceAtLeast turns it into 0, so
            // the first tab is selected.
            val firstIndex = adapter.data.indexOfFirst { it.getBooleanValue("isFirst") }
                .coerceAtLeast(0)
            selectStage(adapter.data[firstIndex])
        } else {
            selectStage(null)
        }
    }


    /**
     * Records the selection for the adapter's highlight, then redraws all tabs so the old
     * highlight is cleared.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun selectStage(selectedStage: JSONObject?) {
        this.selectedStage = selectedStage
        adapter.setSelected(this.selectedStage)
        adapter.notifyDataSetChanged()

        // A null league id, a null stage, or an isGroup value other than 0 or 1 on a non-knockout
        // tab all lead to the empty fragment. The knockout check comes first, so matchUps 1 wins
        // over isGroup.
        val fragment = info?.getLongValue("id")?.let { infoId ->

            this.selectedStage?.let { stage ->

                when {
                    stage.getIntValue("matchUps") == 1 -> {
                        // 淘汰赛
                        FragmentLeagueKnockout.newInstance(
                            info?.getLong("id"),
                            this.selectedStage?.getLong("seasonId"),
                            sportType,
                        )
                    }

                    stage.getIntValue("isGroup") == 1 -> {
                        // Grouped and ungrouped tabs open the same score fragment. It receives the
                        // whole tab object, including groupList or currRound.
                        FragmentFBLeagueIntegralScore.newInstance(
                            infoId,
                            this.selectedStage,
                            targetTeamId,
                        )
                    }

                    stage.getIntValue("isGroup") == 0 -> {
                        FragmentFBLeagueIntegralScore.newInstance(
                            infoId,
                            this.selectedStage,
                            targetTeamId,
                        )
                    }

                    else -> FragmentEmpty.newInstance()
                }
            } ?: FragmentEmpty.newInstance()

        } ?: FragmentEmpty.newInstance()

        // commitAllowingStateLoss lets the swap go through even when a broadcast triggers it after
        // the host has saved its state.
        childFragmentManager.beginTransaction()
            .replace(R.id.frameLayoutContent, fragment)
            .commitAllowingStateLoss()
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        // Tabs pass their JSON object through the view tag. The identity check skips rebuilding
        // the child when the already-selected tab is tapped again.
        adapter = FragmentBKLianSaiJiFen.TabAdapter(activity) { v ->
            val tab = v.tag as JSONObject
            if (tab !== selectedStage)
                selectStage(tab)
        }
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        val d = AppUtils.dpToPx(activity, 10f)
        dataBinding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Only the first item gets left space, so neighbouring items are separated by a
                // single 10dp right margin rather than 20dp.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = d
                }
                outRect.top = d
                outRect.right = d
                outRect.bottom = d
            }

        })
        val filter = IntentFilter("ACTION_ON_SAI_JI_SELECTED")
        filter.addAction("ACTION_ON_SAI_JI_SELECTED_BK")
        // The receiver is registered once per view creation and unregistered when that view's
        // lifecycle is destroyed, so a recreated view does not leave a receiver registered twice.
        LocalBroadcastManager.getInstance(activity)
            .registerReceiver(localReceiver, filter)
        // 当生命周期onDestroy时，反注册监听器
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { source, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
            }
        })

    }

    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The two actions differ only in the required sportType: 0 for the plain action and 1
            // for the BK one. A season for another league or sport is ignored.
            when (intent.action) {
                "ACTION_ON_SAI_JI_SELECTED" -> {
                    // A broadcast without an "id" extra uses -1, which normally matches no league
                    // id.
                    val id = intent.getLongExtra("id", -1L)
                    val obj = JSON.parseObject(intent.getStringExtra("saiJi"))
                    if (info != null) {
                        if (id == info?.getLongValue("id") && sportType == 0) {
                            this@FragmentLeagueIntegral.saiJi = obj
                            // If the fragment is visible, the tabs are rebuilt now. Otherwise the
                            // rebuild is deferred through needRefresh to the next onUserVisible.
                            if (userVisibleHint) {
                                onFirstUserVisible()
                            } else {
                                needRefresh = true
                            }
                        }
                    }

                }
                "ACTION_ON_SAI_JI_SELECTED_BK" -> {
                    val id = intent.getLongExtra("id", -1L)
                    val obj = JSON.parseObject(intent.getStringExtra("saiJi"))
                    if (info != null) {
                        if (id == info?.getLongValue("id") && sportType == 1) {
                            this@FragmentLeagueIntegral.saiJi = obj

                            if (userVisibleHint) {
                                onFirstUserVisible()
                            } else {
                                needRefresh = true
                            }
                        }
                    }
                }
            }
        }
    }

}
