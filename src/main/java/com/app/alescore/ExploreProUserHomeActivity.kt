/*
 * Shows one expert's profile page, keyed by the memberId extra: a header with avatar, name, fans
 * count, hit rate, profit and recent results, then a list of that expert's plans filtered by tabs.
 * initNet starts two requests: getMainNet fills the header through setView, and getUserNet loads
 * the plan list. getUserNet also records which game types and free plans exist, and selectCompany
 * turns those flags into the tab row. Picking a tab stores it in selectedOdds and refreshes, which
 * sends both requests again with that filter. A local broadcast receiver and initCollect keep the
 * follow button and fans count in step with CollectManager.
 */
package com.app.alescore

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.ActivityExploreProUserHomeBinding
import com.app.alescore.fragment.FragmentBKLianSaiJiFen
import com.app.alescore.fragment.FragmentExploreProgram
import com.app.alescore.fragment.FragmentMainFootballPage
import com.app.alescore.util.App
import com.app.alescore.util.CollectManager
import com.app.alescore.util.UI
import com.app.alescore.widget.MyLoadMoreView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import com.google.android.material.appbar.AppBarLayout
import com.mobile.auth.R as AuthR
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient

class ExploreProUserHomeActivity : DataBindingActivity<ActivityExploreProUserHomeBinding>() {
    /**
     * Falls back to -1 when the extra is absent; every request and collect check uses this value.
     */
    private val memberId by lazy { intent.getLongExtra("memberId", -1L) }
    private lateinit var nearResultAdapter: BigNearResultAdapter
    private lateinit var subAdapter: FragmentBKLianSaiJiFen.TabAdapter
    /**
     * Kept apart from the server value so follow and unfollow broadcasts can adjust the shown
     * count without a reload.
     */
    private var fansCount = 0
    private var verticalOffset = 0
    private lateinit var adapter: MyAdapter
    /**
     * Mirrors CollectManager's state for memberId under collect type 0, set in initCollect; the
     * receiver compares against it to decide whether the count should move.
     */
    private var isCollected = false
    /**
     * These five flags are rebuilt only while the unfiltered list loads, and selectCompany(null)
     * reads them to decide which tabs to offer.
     */
    private var hasOuPei = false
    private var hasYaPan = false
    private var hasDaXiaoQiu = false
    private var hasFree = false
    private var hasCorner = false
    /**
     * The tab currently chosen; its gameType and free keys become request parameters in
     * getUserNet.
     */
    var selectedOdds: JSONObject? = null
    /**
     * Registered in onCreate and removed in onDestroy.
     */
    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_COLLECT_CHANGED" -> {
                    val type = intent.getIntExtra("type", -1)
                    val jsonArray = JSON.parseArray(intent.getStringExtra("ids"))
                    val collected = intent.getIntExtra("collected", -1)
                    // Only type 0 is handled, the same collect type initCollect and the follow
                    // button use; -1 marks a missing extra or an unparsable ids list.
                    if (type != -1 && jsonArray != null && collected != -1 && type == 0) {
                        for (k in 0 until jsonArray.size) {
                            val id = jsonArray.getLongValue(k)
                            if (id == memberId) {
                                // The count moves only when the broadcast changes the state we
                                // hold. Example: isCollected true, fansCount 5, collected 0 gives
                                // 4; a repeat of that broadcast arrives after initCollect set
                                // isCollected false, so nothing changes.
                                if (isCollected && collected == 0) {
                                    fansCount -= 1
                                    if (fansCount < 0) {
                                        fansCount = 0
                                    }
                                    // This writes the same x_fans text that setView shows.
                                    dataBinding.loveMath.text = String.format(activity.getString(R.string.x_fans), UI.formatShortCoins(fansCount.toDouble()))
                                } else if (!isCollected && collected == 1) {
                                    fansCount += 1
                                    if (fansCount < 0) {
                                        fansCount = 0
                                    }
                                    dataBinding.loveMath.text = String.format(activity.getString(R.string.x_fans), UI.formatShortCoins(fansCount.toDouble()))
                                }
                                // Re-reads the collect state so isCollected and the button match
                                // the broadcast before the next one arrives.
                                initCollect()
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Blocking network call, so it must run off the main thread; initNet calls it inside
     * async(Dispatchers.IO). It returns the "data" object, or null on any exception or when "data"
     * is missing.
     */
    private fun getMainNet(): JSONObject? {
        val commonParams = MainActivity.createCommonParams(activity, "getExpertInfo")
        commonParams["memberId"] = memberId
        return try {
            val json = commonParams.toJSONString()
            val body = HttpClient.postString().url(ApiUrls.FUNC_SLB).content(json).build().execute().body
            val string = body?.string()
            val jsonObject = JSON.parseObject(string)
            jsonObject?.getJSONObject("data")
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Runs in its own coroutine and is not awaited by initNet, so it can finish before or after
     * the header request; each path stops the refresh spinner itself.
     */
    private fun getUserNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val plansNet = async(Dispatchers.IO) {
                val commonParams = MainActivity.createCommonParams(activity, "getExpertPlanList")
                commonParams["contentType"] = 1
                commonParams["memberId"] = memberId
                commonParams["pageNo"] = 1
                // A page size of 1000 is meant to fetch every plan at once; the load-more listener
                // in onCreate ends paging right away.
                commonParams["pageSize"] = 1000
                commonParams["free"] = selectedOdds?.getBoolean("free")
                // fastjson's getIntValue yields 0 for a missing key, so the "all matches" tab (no
                // gameType) and no selection both send gameType 0.
                val gameType = selectedOdds?.getIntValue("gameType") ?: 0
                // Only 0 to 4 are sent as a game type. The free tab uses -1, so it sends a null
                // gameType and filters by free=true alone.
                if (gameType >= 0 && gameType < 5) {
                    commonParams["gameType"] = gameType
                } else {
                    commonParams["gameType"] = null
                }
                try {
                    val json = commonParams.toJSONString()
                    val body = HttpClient.postString().url(ApiUrls.FUNC_SLB).content(json).build().execute().body
                    val jsonObject = JSON.parseObject(body!!.string())
                    jsonObject?.getJSONObject("data")?.let { data ->
                        data.getJSONArray("planList")?.let { list ->
                            val array = JSONArray()
                            // The flags are reset and recomputed only for the unfiltered list, so
                            // a filtered result cannot remove tabs the full list had.
                            if (gameType == 0) {
                                hasOuPei = false
                                hasYaPan = false
                                hasDaXiaoQiu = false
                                hasCorner = false
                                hasFree = false
                            }
                            var isAdd = false
                            for (i in 0 until list.size) {
                                val item = list.getJSONObject(i)
                                // A placeholder matchVo with matchId "-1" lets the status lookup
                                // below and the adapter read matchVo without a null check.
                                if (item.getJSONObject("matchVo") == null) {
                                    item["matchVo"] = JSONObject().apply {
                                        this["matchId"] = "-1"
                                    }
                                }
                                if (gameType == 0) {
                                    // Any plan with a price of 0.0 makes the free tab appear.
                                    if (item.getDoubleValue("price") == 0.0) {
                                        hasFree = true
                                    }
                                    when (item.getIntValue("gameType")) {
                                        1 -> {
                                            hasOuPei = true
                                        }
                                        2 -> {
                                            hasYaPan = true
                                        }
                                        3 -> {
                                            hasDaXiaoQiu = true
                                        }
                                        4 -> {
                                            hasCorner = true
                                        }
                                    }
                                }
                                // Type 0 is the normal plan row; the end label row uses
                                // TYPE_END_LABEL.
                                item["itemType"] = 0
                                // insert the end label once, before the first finished match
                                if (!isAdd) {
                                    val status = item.getJSONObject("matchVo").getIntValue("status")
                                    if (FragmentMainFootballPage.getStatusType(status) == 2) {
                                        array.add(JSONObject().apply {
                                            this["itemType"] = MyAdapter.TYPE_END_LABEL
                                        })
                                        isAdd = true
                                    }
                                }
                                array.add(item)
                            }
                            // The list with the inserted label replaces the server list, so the UI
                            // code below reads the processed copy.
                            data["planList"] = array
                        }
                    }
                    jsonObject
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            val jsonObject = plansNet.await()
            // Hit on success and on failure, so the spinner never stays on.
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            adapter.isUseEmpty(true)
            // On failure the adapter keeps its old rows.
            if (jsonObject != null) {
                val list = jsonObject.getJSONObject("data")?.getJSONArray("planList")
                    ?.toJavaList(JSONObject::class.java) ?: ArrayList()
                adapter.setNewData(list)
                // Tabs are rebuilt only after an unfiltered load, because only that load
                // recomputed the has* flags.
                if (selectedOdds == null || selectedOdds?.getIntValue("gameType") == 0) {
                    selectCompany(null)
                }
            }
        }
    }

    private fun initCollect() {
        // Reads CollectManager, not the server response, so the button reflects local collect
        // state at once.
        if (CollectManager.instance.containsCollectId(0, memberId)) {
            isCollected = true
            dataBinding.collectImg.setImageResource(R.mipmap.love_white)
            dataBinding.collectTv.text = getString(R.string.following)
        } else {
            isCollected = false
            dataBinding.collectImg.setImageResource(R.mipmap.component_love_witch)
            dataBinding.collectTv.text = getString(R.string.follow)
        }
        // The listener only asks CollectManager to change state; this screen updates through the
        // ACTION_COLLECT_CHANGED receiver.
        dataBinding.collect.setOnClickListener {
            val collectIds = JSONArray()
            collectIds.add(memberId)
            if (isCollected) {
                CollectManager.instance.cancelCollect(activity, 0, collectIds)
            } else {
                CollectManager.instance.collect(activity, 0, collectIds)
            }
        }
    }

    /**
     * Called from onCreate, pull-to-refresh and tab changes.
     */
    private fun initNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val mainNet = async(Dispatchers.IO) {
                getMainNet()
            }
            // Started between the async launch and the await, so the plan request and the header
            // request run at the same time.
            getUserNet()
            val jsonObject = mainNet.await()
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            adapter.isUseEmpty(true)
            if (jsonObject != null) {
                fansCount = jsonObject.getIntValue("fansCount")
                setView(jsonObject)
            }
            // Runs even when the header request failed, so the content fades in either way.
            showFirst()
        }
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    private fun selectCompany(companyVO: JSONObject?) {
        this.selectedOdds = companyVO
        // Tab order is fixed: all matches, then 1, 2, 3, 4 by gameType, then free; a tab appears
        // only when its flag is set.
        if (companyVO == null) {
            val list = mutableListOf<JSONObject>()
            JSONObject().apply {
                this["name"] = getString(R.string.all_matches)
                list.add(this)
            }
            // selectedOdds was just set to null above, so the "all matches" entry becomes the
            // selection.
            if (selectedOdds == null) {
                selectedOdds = list[0]
            }
            if (hasOuPei) {
                JSONObject().apply {
                    this["name"] = getString(R.string.mid_1x2)
                    this["gameType"] = 1
                    list.add(this)
                }
            }
            if (hasYaPan) {
                JSONObject().apply {
                    this["name"] = getString(R.string.asian_handicap)
                    this["gameType"] = 2
                    list.add(this)
                }
            }
            if (hasDaXiaoQiu) {
                JSONObject().apply {
                    this["name"] = getString(R.string.total_goal)
                    this["gameType"] = 3
                    list.add(this)
                }
            }
            if (hasCorner) {
                JSONObject().apply {
                    this["name"] = getString(R.string.corner)
                    this["gameType"] = 4
                    list.add(this)
                }
            }
            // The free tab carries gameType -1 so getUserNet sends no game type and filters by
            // "free" only.
            if (hasFree) {
                JSONObject().apply {
                    this["name"] = getString(R.string.free_tip)
                    this["gameType"] = -1
                    this["free"] = true
                    list.add(this)
                }
            }
            // The selection is set before the new data so rows bind with the right highlight.
            subAdapter.setSelected(selectedOdds)
            subAdapter.setNewData(list)
        } else {
            subAdapter.setSelected(selectedOdds)
            subAdapter.notifyDataSetChanged()
            // Shows the spinner and calls initNet, which reloads both the header and the plan list
            // with the new filter.
            AppUtils.startRefreshWithCallback(dataBinding.refreshLayout) {
                initNet()
            }
        }
    }

    @SuppressLint("SetTextI18n", "CutPasteId")
    private fun setView(jsonObject: JSONObject) {
        // The login avatar is the placeholder and also the error image when the logo fails to
        // load.
        Glide.with(activity).load(jsonObject.getString("logo"))
            .error(App.instance.getLoginAvatarRes()).placeholder(App.instance.getLoginAvatarRes())
            .circleCrop()
            .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
            .into(dataBinding.userLogo)
        dataBinding.userName.text = jsonObject.getString("nickName")
        dataBinding.loveMath.text = String.format(
            activity.getString(R.string.x_fans),
            *arrayOf(UI.formatShortCoins(jsonObject.getDoubleValue("fansCount")))
        )
        // The intro line is hidden when "introduce" is null or empty and shown otherwise.
        dataBinding.titleUser.visibility = View.VISIBLE
        val introduce = jsonObject.getString("introduce")
        if (introduce.isNullOrEmpty()) {
            dataBinding.titleUser.visibility = View.GONE
        }
        dataBinding.titleUser.text = jsonObject.getString("introduce")
        // The allCount check keeps the rate from dividing by zero; without it both fields show
        // zero.
        if (jsonObject.getIntValue("allCount") > 0) {
            AppUtils.setActivityText(
                this, R.id.winRateTv,
                UI.formatWinCount(
                    activity,
                    jsonObject.getIntValue("winCount"),
                    jsonObject.getIntValue("allCount")
                )
            )
            // winCount is read as a double so the division is not integer division. Example: 7 of
            // 10 gives 70.0, shown as "70%".
            val winRate = jsonObject.getDoubleValue("winCount") / jsonObject.getIntValue("allCount") * 100
            AppUtils.setActivityText(
                this, R.id.winRateDesc,
                String.format(
                    activity.getString(R.string.hit_rate_x),
                    String.format("%.0f%%", winRate)
                )
            )
        } else {
            AppUtils.setActivityText(this, R.id.winRateTv, UI.formatWinCount(activity, 0, 0))
            AppUtils.setActivityText(
                this, R.id.winRateDesc,
                String.format(
                    activity.getString(R.string.hit_rate_x),
                    "0%"
                )
            )
        }
        // moneyRate is shown with no decimals and a percent sign, so 12.6 becomes "13%".
        AppUtils.setActivityText(
            this, R.id.profitTv,
            "${String.format("%.0f", jsonObject.getDoubleValue("moneyRate"))}%"
        )
        AppUtils.setActivityText(
            this, R.id.profitDesc,
            String.format(
                activity.getString(R.string.profit_last_x),
                jsonObject.getIntValue("ratePlanCount")
            )
        )
        // The recent-results block is hidden when winList is empty or missing; otherwise its label
        // shows the list length.
        if (AppUtils.isNotEmpty(jsonObject.getJSONArray("winList"))) {
            dataBinding.nearResultView.visibility = View.VISIBLE
            AppUtils.setActivityText(
                this, R.id.nearResultTv,
                "${
                    String.format(
                        getString(R.string.last_x_match),
                        jsonObject.getJSONArray("winList").size
                    )
                }${getString(R.string.colon)}"
            )
            // Each winList entry is read as an Int and handed to BigNearResultAdapter.
            nearResultAdapter.setNewData(jsonObject.getJSONArray("winList")?.toJavaList(Int::class.java) as List<Any>?)
        } else {
            dataBinding.nearResultView.visibility = View.GONE
        }
    }

    /**
     * Fades contentLayout2 in from the alpha 0 set in onCreate over 200 ms; later calls do nothing
     * once alpha reaches 1.
     */
    private fun showFirst() {
        val contentLayout2 = dataBinding.contentLayout2
        if (contentLayout2.alpha < 1) {
            AppUtils.animateAlpha(contentLayout2, 1f, 200, null)
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_explore_pro_user_home
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding.backIv.setColorFilter(Color.WHITE)
        dataBinding.backIv.setOnClickListener {
            activity.onBackPressed()
        }
        initCollect()
        // Pull-to-refresh is allowed only while the app bar is fully expanded (offset 0), so a
        // downward swipe first expands the header before it can refresh. With no scroll range it
        // stays enabled.
        dataBinding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            this.verticalOffset = verticalOffset
            val totalScrollRange = appBarLayout.totalScrollRange
            if (totalScrollRange > 0) {
                dataBinding.refreshLayout.isEnabled = verticalOffset == 0
            } else {
                dataBinding.refreshLayout.isEnabled = true
            }
        })
        dataBinding.refreshLayout.setColorSchemeColors(resources.getColor(AuthR.color.colorAccent))
        dataBinding.refreshLayout.setOnRefreshListener {
            initNet()
        }
        // The content starts hidden until showFirst fades it in after the first header response.
        dataBinding.contentLayout2.alpha = 0f
        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        dataBinding.recyclerView.layoutManager = layoutManager
        adapter = MyAdapter(activity)
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        adapter.setEmptyView(R.layout.layout_empty)
        // The empty view is held back until a request finishes, then both request paths turn it
        // on.
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        // All plans arrive in one page, so any load-more request is ended at once.
        adapter.setOnLoadMoreListener({
            adapter.loadMoreEnd()
        }, dataBinding.recyclerView)

        nearResultAdapter = BigNearResultAdapter()
        nearResultAdapter.bindToRecyclerView(dataBinding.nearResultRecycler)

        // Each tab view carries its JSONObject in its tag; a missing or non-JSONObject tag passes
        // null, which rebuilds the tab list.
        val itemClickListener = View.OnClickListener { v ->
            val company = v.tag as? JSONObject
            selectCompany(company)
        }
        subAdapter = FragmentBKLianSaiJiFen.TabAdapter(activity, itemClickListener)
        subAdapter.bindToRecyclerView(dataBinding.subRecyclerView)
        val space = AppUtils.dpToPx(activity, 10f)
        dataBinding.subRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Only the first tab gets a left gap, and each tab gets a right gap, so tabs sit
                // 10dp apart with 10dp at both ends.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = space
                }
                outRect.top = space
                outRect.right = space
                outRect.bottom = space
            }
        })
        val localIntentFilter = IntentFilter()
        // Must be registered before initNet so collect changes made during loading are not missed.
        localIntentFilter.addAction("ACTION_COLLECT_CHANGED") //添加动作，可以添加多个动作
        LocalBroadcastManager.getInstance(activity)
            .registerReceiver(localReceiver, localIntentFilter)
        initNet()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering is wrapped so a failure here cannot crash teardown.
        try {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reuses FragmentExploreProgram's plan adapter and adds the end label row type.
     */
    open class MyAdapter(activity: BaseActivity) : FragmentExploreProgram.MyAdapter(activity, null) {
        companion object {
            /**
             * The itemType that getUserNet writes into the label object inserted into the plan
             * list.
             */
            const val TYPE_END_LABEL = 20
        }

        init {
            // Maps the label type to its layout; without this the inserted label row would have no
            // layout to bind.
            multiTypeDelegate.registerItemType(TYPE_END_LABEL, R.layout.item_plan_end_label)
        }

        override fun convertMatch(helper: BaseViewHolder, item: JSONObject) {
            super.convertMatch(helper, item)
            // Hides the userMain view in every match row.
            helper.setGone(R.id.userMain, false)
        }
    }

    /**
     * Inner so it can read activity for the dp conversion.
     */
    inner class BigNearResultAdapter : FragmentExploreProgram.NearResultAdapter() {
        /**
         * 12dp converted to pixels once per adapter and used as each icon's end margin.
         */
        val size = AppUtils.dpToPx(activity, 12f)
        override fun convert(helper: BaseViewHolder, position: Int) {
            super.convert(helper, position)
            // The margin is applied after the parent binds the row, so it replaces any end margin
            // the layout set.
            val view = helper.getView<ImageView>(R.id.imageView)
            (view.layoutParams as? ConstraintLayout.LayoutParams)?.marginEnd = size
        }
    }

    companion object {
        /**
         * memberId is stored under the key the lazy memberId field reads.
         */
        @JvmStatic
        fun startActivity(activity: BaseActivity, memberId: Long?) {
            Intent(activity, ExploreProUserHomeActivity::class.java).apply {
                putExtra("memberId", memberId)
                activity.startActivity(this)
            }
        }
    }
}
