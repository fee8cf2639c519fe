/*
 * Shows an expert-plan page with a banner carousel, a row of shortcut actions, a ranking list
 * picked by three chart tabs, and a sorted plan list, all for either football or basketball.
 * initNet starts the plan, banner and ranking requests in parallel on the IO dispatcher, then
 * applies all three results on the main thread once they finish; initPHBNet reloads only the
 * ranking. Shared state lives in fields (contentMode, planSort, verticalOffset) and in the tag of
 * the powerChart view, which setPHBMode writes and the ranking request and adapter read. A
 * main-looper handler advances the banner every five seconds, and pull-to-refresh is allowed only
 * while the app bar is fully expanded and no list or banner is being dragged.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.ExplorePlanActivity
import com.app.alescore.MainActivity
import com.app.alescore.adapter.BindingAdapter
import com.app.alescore.adapter.BindingHolder
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.FragmentExplorePlanBinding
import com.app.alescore.databinding.ItemExplorePlanActionBinding
import com.app.alescore.util.Net
import com.app.alescore.widget.MyLoadMoreView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dxvs.android.R
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient

/**
 * Every handler here asserts dataBinding non-null, so each one relies on being called while the
 * fragment's view exists.
 */
class FragmentExplorePlan : DataBindingFragment<FragmentExplorePlanBinding>() {

    /**
     * Plan list adapter; it receives plan items tagged itemType 0, or a single itemType 1 entry
     * built by mainNet when no plans come back.
     */
    private lateinit var adapter: FragmentExploreProgram.MyAdapter
    /**
     * Ranking adapter; its mode and contentMode are written from notifyPHBDataChanged and
     * setContentMode before new data is set on it.
     */
    private lateinit var adapterPHB: FragmentExploreProgram.PHBAdapter
    private lateinit var adapterAction: ActionAdapter
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Last offset reported by the app bar; 0 means fully expanded, and only then may
     * pull-to-refresh start when the bar can scroll.
     */
    private var verticalOffset = 0
    /**
     * Sent as planSort: 0 after the winRateSort tab, 1 after the rewardSort tab; also copied to
     * the plan adapter after each load.
     */
    private var planSort = 0
    /**
     * Sent as sportType in every request, either MODE_FB or MODE_BK.
     */
    private var contentMode = MODE_FB
    /**
     * Set only in onFirstUserVisible, so the one-minute check in onUserVisible measures time since
     * that first load.
     */
    private var lastRefreshMillis = 0L

    override fun getLayoutResId(): Int {
        return R.layout.fragment_explore_plan
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        lastRefreshMillis = System.currentTimeMillis()
        initNet()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // The staleness check runs inside the callback of Net.getHdGiftMaxRecord, so the reload
        // waits on that call answering. It reloads only after the first-visible load has happened
        // and more than 60000 ms have passed: coming back 61 s after the first load refetches,
        // coming back after 30 s does not.
        Net.getHdGiftMaxRecord(activity) {
            if (!needCallFirstVisible && System.currentTimeMillis() - lastRefreshMillis > 60000L) {
                initNet()
            }
        }
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        dataBinding!!.refreshLayout.setColorSchemeColors(resources.getColor(com.mobile.auth.R.color.colorAccent))
        // A pull refetches plans, banner and ranking together.
        dataBinding!!.refreshLayout.setOnRefreshListener {
            initNet()
        }
        // Each offset change re-evaluates whether pull-to-refresh may start, so it is blocked
        // while the header is partly collapsed.
        dataBinding!!.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            this.verticalOffset = verticalOffset
            initRefreshEnable()
        })
        // Sort tabs: each click restyles both tabs, stores the new planSort and reloads
        // everything, so the request built in mainNet carries the choice.
        dataBinding!!.winRateSort.setOnClickListener {
            dataBinding!!.winRateSort.setTextColor(-0xff7d20)
            dataBinding!!.winRateSort.setBackgroundResource(R.drawable.shape_c_100_e6f3fc)
            dataBinding!!.rewardSort.setTextColor(-0x666667)
            dataBinding!!.rewardSort.setBackgroundResource(0)
            planSort = 0
            initNet()
        }
        dataBinding!!.rewardSort.setOnClickListener {
            dataBinding!!.winRateSort.setTextColor(-0x666667)
            dataBinding!!.winRateSort.setBackgroundResource(0)
            dataBinding!!.rewardSort.setTextColor(-0xff7d20)
            dataBinding!!.rewardSort.setBackgroundResource(R.drawable.shape_c_100_e6f3fc)
            planSort = 1
            initNet()
        }
        // The initial state matches the win-rate tab with planSort 0.
        dataBinding!!.winRateSort.setTextColor(-0xff7d20)
        dataBinding!!.winRateSort.setBackgroundResource(R.drawable.shape_c_100_e6f3fc)
        dataBinding!!.rewardSort.setTextColor(-0x666667)
        dataBinding!!.rewardSort.setBackgroundResource(0)
        planSort = 0
        layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        dataBinding!!.recyclerView.layoutManager = layoutManager
        adapter = FragmentExploreProgram.MyAdapter(activity, null)
        adapter.bindToRecyclerView(dataBinding!!.recyclerView)
        adapter.setLoadMoreView(MyLoadMoreView())
        // The whole list arrives as one page of up to 1000 items, so a load-more request just ends
        // paging.
        adapter.setOnLoadMoreListener({
            adapter.loadMoreEnd()
        }, dataBinding!!.recyclerView)
        dataBinding!!.phbLayout.visibility = View.VISIBLE
        // While the ranking list is being dragged, pull-to-refresh is switched off so the drag
        // does not start a refresh; any other state first re-applies the app bar rule.
        dataBinding!!.phbRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                initRefreshEnable()
                if (dataBinding!!.refreshLayout.isEnabled) dataBinding!!.refreshLayout.isEnabled =
                    newState != RecyclerView.SCROLL_STATE_DRAGGING
            }
        })
        // Chart tabs: setPHBMode stores the tab in powerChart.tag before initPHBNet reads it, so
        // the request is built for the new tab; isRapidClick drops repeated taps.
        dataBinding!!.powerChart.setOnClickListener {
            if (AppUtils.isRapidClick()) return@setOnClickListener
            setPHBMode(0)
            initPHBNet()
        }
        dataBinding!!.hitChart.setOnClickListener {
            if (AppUtils.isRapidClick()) return@setOnClickListener
            setPHBMode(1)
            initPHBNet()
        }
        dataBinding!!.rewardList.setOnClickListener {
            if (AppUtils.isRapidClick()) return@setOnClickListener
            setPHBMode(2)
            initPHBNet()
        }
        // Order matters here: setPHBMode only touches views and can run first, but adapterPHB and
        // adapterAction must exist before setContentMode, which fills adapterAction and writes
        // adapterPHB.contentMode.
        setPHBMode(0)
        adapterPHB = FragmentExploreProgram.PHBAdapter(activity, 0, contentMode)
        adapterPHB.bindToRecyclerView(dataBinding!!.phbRecycler)
        adapterAction = ActionAdapter()
        adapterAction.bindToRecyclerView(dataBinding!!.actionRecycler)
        // Content stays invisible until the first initNet result, when showFirst fades it in.
        dataBinding!!.contentLayout.alpha = 0f
        setContentMode(MODE_FB)
        // Sport tabs switch contentMode and the action row first, then reload through the refresh
        // layout's callback so all three requests use the new sportType.
        dataBinding!!.football.setOnClickListener {
            if (AppUtils.isRapidClick()) return@setOnClickListener
            setContentMode(MODE_FB)
            AppUtils.startRefreshWithCallback(dataBinding!!.refreshLayout) {
                initNet()
            }
        }
        dataBinding!!.basketball.setOnClickListener {
            if (AppUtils.isRapidClick()) return@setOnClickListener
            setContentMode(MODE_BK)
            AppUtils.startRefreshWithCallback(dataBinding!!.refreshLayout) {
                initNet()
            }
        }
    }

    /**
     * Shortcut row; each cell carries a data value that decides which ExplorePlanActivity screen
     * it opens.
     */
    inner class ActionAdapter : BindingAdapter(R.layout.item_explore_plan_action) {
        private val screenWidth = AppUtils.getScreenWidth(activity)
        override fun convertItem(helper: BindingHolder, item: JSONObject) {
            (helper.dataBinding as? ItemExplorePlanActionBinding)?.let { binding ->
                val width = screenWidth / data.size
                binding.itemMain.layoutParams.width = width
                binding.actionIv.setImageResource(item.getIntValue("icon"))
                binding.actionTv.text = item.getString("name")
                // The data value is stored as the view tag and read back by actionClick.
                binding.itemMain.tag = item.getIntValue("data")
                binding.itemMain.setOnClickListener(actionClick)
            }
        }

        private val actionClick = View.OnClickListener {
            if (AppUtils.isRapidClick()) return@OnClickListener
            // Only types 0 to 3 start the activity, and the current contentMode is passed along
            // with the type.
            val type = it.tag as Int
            if (type in 0..3) {
                ExplorePlanActivity.startActivity(activity, type, contentMode)
            }
        }
    }

    /**
     * Blocking request run on Dispatchers.IO from initNet. It asks for page 1 with pageSize 1000
     * under the current contentMode and planSort, and tags every plan with itemType 0. When no
     * plans arrive it returns a single itemType 1 entry stamped with the current time instead. Any
     * exception, including a missing body, is printed and yields null.
     */
    private val mainNet: JSONArray?
        get() {
            val params = MainActivity.createCommonParams(activity, "getExpertPlanListV2")
            params.put("sportType", contentMode)
            params.put("contentType", 1)
            params.put("pageNo", 1)
            params.put("pageSize", 1000)
            params.put("planSort", planSort)
            params.put("free", null)
            params.put("gameType", null)
            params.put("planPayType", null)
            try {
                val response = HttpClient.post().url(ApiUrls.API_URL).content(params.toJSONString()).build().execute()
                val str = response.body!!.string()
                val root = JSON.parseObject(str)
                val array = JSONArray()
                // A missing data or planList is treated like an empty list.
                root.getJSONObject("data")?.getJSONArray("planList")?.let { planList ->
                    for (i in 0 until planList.size) {
                        val item = planList.getJSONObject(i)
                        item.put("itemType", 0)
                        array.add(item)
                    }
                }
                val ret = JSONArray()
                if (array.isEmpty()) {
                    val footItem = JSONObject()
                    footItem.put("itemType", 1)
                    footItem.put("timeMillis", System.currentTimeMillis())
                    array.add(footItem)
                }
                ret.addAll(array)
                return ret
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

    /**
     * Blocking ranking request for the top 9 entries of the current sport, run on Dispatchers.IO;
     * returns expertInfoList, or null when the call fails or the field is absent.
     */
    val PHBData: JSONArray?
        get() {
            val params = MainActivity.createCommonParams(activity, "getExpertRanking")
            params.put("sportType", contentMode)
            params.put("size", 9)
            // After setPHBMode the tag is 0, 1 or 2: tab 0 asks for ranking 5, tab 2 for ranking
            // 2, and tab 1 or a missing tag for ranking 1.
            val tag = dataBinding!!.powerChart.tag
            // Maps the selected chart tab to the server's ranking type
            params.put(
                "ranking",
                when (tag) {
                    0 -> 5
                    2 -> 2
                    else -> 1
                }
            )
            try {
                val response = HttpClient.post().url(ApiUrls.API_URL).content(params.toJSONString()).build().execute()
                val str = response.body?.string()
                val root = JSON.parseObject(str)
                root?.getJSONObject("data")?.getJSONArray("expertInfoList")?.let {
                    return it
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

    /**
     * Loads the banner ads of this page; entries marked as hidden for VIPs are skipped for VIP users.
     */
    private fun getBannerNet(): JSONArray? {
        // Requests the ads for pageId 6 and keeps only entries whose moduleId equals the 8 sent
        // here; of those, only the first is used.
        val params = MainActivity.createCommonParams(activity, "getConfigAdvertising")
        params["pageId"] = 6
        params["moduleId"] = 8
        try {
            val response = HttpClient.post().url(ApiUrls.API_URL).content(params.toJSONString()).build().execute()
            val str = response.body!!.string()
            val root = JSON.parseObject(str)
            root?.getJSONObject("data")?.getJSONArray("advertisingList")
                ?.let { advertisingList ->
                    val moduleList: MutableList<JSONObject> = ArrayList<JSONObject>()
                    for (i in advertisingList) {
                        val item = i as JSONObject
                        if (item.getIntValue("moduleId") == params.getIntValue("moduleId")) {
                            moduleList.add(item)
                        }
                    }
                    if (moduleList.isNotEmpty()) {
                        val module = moduleList[0]
                        val advertisingList2 =
                            module.getJSONArray("urlJsonDoList")
                        val bannerList = JSONArray();
                        // Only advertisingType 1 items are kept. When isVipUser returns true,
                        // items with vipShow 0 are dropped as well; for other users vipShow is
                        // ignored.
                        val isVip = activity.isVipUser(activity.currentUser)
                        val collection = advertisingList2.filter {
                            var judge = false;
                            val item = it as JSONObject
                            when {
                                isVip == true && item.getInteger("vipShow") == 0 -> {
                                    judge = true;
                                }
                                else -> {
                                    judge = false;
                                }
                            }
                            if (item.getIntValue("advertisingType") == 1 && !judge) {
                                return@filter true
                            } else return@filter false
                        };
                        bannerList.addAll(collection)
                        // When no module matches, control falls through to return null, which
                        // leaves the banner hidden.
                        return bannerList
                    }
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initNet() {
        // All three requests start before any await, so they run at the same time and the wait
        // lasts as long as the slowest one. The awaits resume on lifecycleScope's main dispatcher,
        // where the views are updated.
        val scope = lifecycleScope;
        scope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val planDeferred = async(Dispatchers.IO) { mainNet }
            val bannerDeferred = async(Dispatchers.IO) { getBannerNet() }
            val phbDeferred = async(Dispatchers.IO) { PHBData }

            val bannerListJson = bannerDeferred.await()
            val mainJson = planDeferred.await()
            val phbJson = phbDeferred.await()
            // The refresh spinner stops and the content fades in even when a request returned
            // null.
            AppUtils.stopRefresh(dataBinding!!.refreshLayout)
            showFirst()
            // The banner is hidden first and shown again only for a non-empty list, so a failed or
            // empty response leaves it hidden.
            dataBinding!!.bannerLayout.visibility = View.GONE
            bannerListJson?.let {
                if (it.isNotEmpty()) {
                    dataBinding!!.bannerLayout.visibility = View.VISIBLE
                    // Keeping every page alive off-screen means pages are not rebuilt while the
                    // carousel cycles.
                    dataBinding!!.bannerViewPager.offscreenPageLimit = it.size
                    // The page listener is attached only on the first load, while no adapter is
                    // set yet, so later refreshes do not stack listeners.
                    if (dataBinding!!.bannerViewPager.adapter == null) {
                        dataBinding!!.bannerViewPager.addOnPageChangeListener(object :
                            ViewPager.OnPageChangeListener {
                            override fun onPageScrolled(
                                position: Int,
                                positionOffset: Float,
                                positionOffsetPixels: Int
                            ) {
                            }

                            override fun onPageSelected(position: Int) {}
                            // Idle restarts the five-second timer and restores refresh only at app
                            // bar offset 0. A drag cancels the timer and blocks refresh so the
                            // swipe is not taken as a pull. The handler does not reschedule
                            // itself, so the idle state after each automatic page change is what
                            // keeps the carousel cycling.
                            override fun onPageScrollStateChanged(state: Int) {
                                if (state == ViewPager.SCROLL_STATE_IDLE) {
                                    dataBinding!!.refreshLayout.isEnabled = verticalOffset == 0
                                    handler.removeMessages(1)
                                    handler.sendEmptyMessageDelayed(1, 1000 * 5.toLong())
                                } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                                    handler.removeMessages(1)
                                    dataBinding!!.refreshLayout.isEnabled = false
                                }
                            }
                        })
                    }
                    // A new adapter is set on every load, capturing the fresh list as it.
                    dataBinding!!.bannerViewPager.adapter = object : PagerAdapter() {
                        override fun getCount(): Int {
                            return it.size
                        }

                        override fun isViewFromObject(arg0: View, arg1: Any): Boolean {
                            return arg0 == arg1
                        }

                        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                            container.removeView(obj as View)
                        }

                        // Each page is a full-size ImageView loaded by Glide with a cross-fade; a
                        // tap hands the whole ad object to handleAdvertiseLink.
                        override fun instantiateItem(
                            container: ViewGroup,
                            position: Int
                        ): Any {
                            val item = it.getJSONObject(position)
                            val view = ImageView(activity)
                            val lp =
                                ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                            Glide.with(this@FragmentExplorePlan)
                                .load(item.getString("imgUrl"))
                                .centerCrop()
                                .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                                .into(view)
                            view.setOnClickListener {
                                MainActivity.handleAdvertiseLink(
                                    activity, item
                                )
                            }
                            container.addView(view, lp)
                            return view
                        }
                    }
                    // The indicator width grows with the page count, so 3 banners give 30 dp. With
                    // a single banner it is made invisible, keeping its space.
                    if (it.size > 1) {
                        dataBinding!!.viewPagerIndicator.visibility = View.VISIBLE
                        val lp = dataBinding!!.viewPagerIndicator.layoutParams
                        lp?.width =
                            AppUtils.dpToPx(activity, (10 * it.size).toFloat())
                        dataBinding!!.viewPagerIndicator.setViewPager(dataBinding!!.bannerViewPager)
                    } else {
                        dataBinding!!.viewPagerIndicator.visibility = View.INVISIBLE
                    }
                    // Restart at page 0 without animation and queue the first advance 5000 ms
                    // later, dropping any message already pending.
                    dataBinding!!.bannerViewPager.setCurrentItem(0, false)
                    handler.removeMessages(1)
                    handler.sendEmptyMessageDelayed(1, 1000 * 5.toLong())
                }
            }
            // The ranking goes through the same path as initPHBNet, and the plan adapter receives
            // planSort before its new data is set.
            notifyPHBDataChanged(phbJson)
            adapter.planSort = planSort
            adapter.setNewData(mainJson?.toJavaList(JSONObject::class.java))
        }
    }

    /**
     * Refetches only the ranking for the tab currently stored in powerChart.tag, leaving plans and
     * banner as they are.
     */
    private fun initPHBNet() {
        val scope = lifecycleScope;
        scope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val phbDeferred = async(Dispatchers.IO) { PHBData }
            val phbJson = phbDeferred.await()
            notifyPHBDataChanged(phbJson)
        }
    }

    /**
     * When the app bar can collapse, pull-to-refresh is allowed only at offset 0, so an offset of
     * -40 disables it; with no scroll range it is always allowed.
     */
    private fun initRefreshEnable() {
        if (dataBinding!!.appBarLayout.totalScrollRange > 0) {
            dataBinding!!.refreshLayout.isEnabled = verticalOffset == 0
        } else {
            dataBinding!!.refreshLayout.isEnabled = true
        }
    }

    /**
     * Reads the tab from powerChart.tag, or null if the tag is not an Int. It always appends one
     * itemType 1 footer, so a failed request still shows a list holding just the footer.
     */
    private fun notifyPHBDataChanged(phbJson: JSONArray?) {
        adapterPHB.mode = dataBinding!!.powerChart.tag as? Int
        val list = phbJson?.toJavaList(
            JSONObject::class.java
        ) ?: ArrayList()
        val footer = JSONObject()
        footer.put("itemType", 1)
        list.add(footer)
        adapterPHB.setNewData(list)
    }

    /**
     * Stores the sport, restyles the two sport tabs and rebuilds the action row: football gets
     * data 0 to 3, basketball the same set without data 1. It loads nothing itself; callers
     * trigger initNet.
     */
    private fun setContentMode(contentMode: Int) {
        this.contentMode = contentMode
        val returnIcon = R.mipmap.tipster_home_return
        val freeIcon = R.mipmap.explore_free_icon
        val intelligenceIcon = R.mipmap.explore_intelligence_icon_2
        if (contentMode == MODE_FB) {
            dataBinding!!.football.setBackgroundResource(R.drawable.ball_tab_left_w)
            dataBinding!!.basketball.setBackgroundResource(0)
            dataBinding!!.footballTv.setTextColor(Color.BLACK)
            dataBinding!!.basketballTv.setTextColor(-0x807373)
            val actionItems = ArrayList<JSONObject>()
            run {
                val item = JSONObject()
                item["data"] = 0
                item["icon"] = intelligenceIcon
                item["name"] = activity.getString(R.string.game_type_cg)
                actionItems.add(item)
            }
            run {
                val item = JSONObject()
                item["data"] = 1
                item["icon"] = R.mipmap.tipster_home_14s
                item["name"] = activity.getString(R.string.fourteen_matches)
                actionItems.add(item)
            }
            run {
                val item = JSONObject()
                item["data"] = 2
                item["icon"] = freeIcon
                item["name"] = activity.getString(R.string.free_tip)
                actionItems.add(item)
            }
            run {
                val item = JSONObject()
                item["data"] = 3
                item["icon"] = returnIcon
                item["name"] = activity.getString(R.string.refund_if_lost_2)
                actionItems.add(item)
            }
            adapterAction.setNewData(actionItems)
        } else {
            dataBinding!!.football.setBackgroundResource(0)
            dataBinding!!.basketball.setBackgroundResource(R.drawable.ball_tab_right_w)
            dataBinding!!.footballTv.setTextColor(-0x807373)
            dataBinding!!.basketballTv.setTextColor(Color.BLACK)
            val items = ArrayList<JSONObject>()
            run {
                val item = JSONObject()
                item["data"] = 0
                item["icon"] = intelligenceIcon
                item["name"] = activity.getString(R.string.game_type_cg)
                items.add(item)
            }
            run {
                val item = JSONObject()
                item["data"] = 2
                item["icon"] = freeIcon
                item["name"] = activity.getString(R.string.free_tip)
                items.add(item)
            }
            run {
                val item = JSONObject()
                item["data"] = 3
                item["icon"] = returnIcon
                item["name"] = activity.getString(R.string.refund_if_lost_2)
                items.add(item)
            }
            adapterAction.setNewData(items)
        }
        // The ranking adapter is told the sport here, before the next load sets its data.
        adapterPHB.contentMode = contentMode
    }

    /**
     * Clears all three chart tabs, then highlights the one for tag; any tag other than 1 or 2
     * highlights powerChart and is stored as 0.
     */
    private fun setPHBMode(tag: Int) {
        dataBinding!!.powerChart.setTextColor(-0x666667)
        dataBinding!!.powerChart.setBackgroundResource(0)
        dataBinding!!.hitChart.setTextColor(-0x666667)
        dataBinding!!.hitChart.setBackgroundResource(0)
        dataBinding!!.rewardList.setTextColor(-0x666667)
        dataBinding!!.rewardList.setBackgroundResource(0)
        when (tag) {
            0 -> {
                dataBinding!!.powerChart.setTextColor(-0x1c7bc)
                dataBinding!!.powerChart.setBackgroundResource(R.drawable.shape_c_100_ffdfe1)
            }
            1 -> {
                dataBinding!!.hitChart.setTextColor(-0x1c7bc)
                dataBinding!!.hitChart.setBackgroundResource(R.drawable.shape_c_100_ffdfe1)
            }
            2 -> {
                dataBinding!!.rewardList.setTextColor(-0x1c7bc)
                dataBinding!!.rewardList.setBackgroundResource(R.drawable.shape_c_100_ffdfe1)
            }
            else -> {
                dataBinding!!.powerChart.setTextColor(-0x1c7bc)
                dataBinding!!.powerChart.setBackgroundResource(R.drawable.shape_c_100_ffdfe1)
            }
        }
        // The selected chart mode is kept as the tag of the power chart tab
        dataBinding!!.powerChart.tag = if (tag == 1 || tag == 2) tag else 0;
    }

    /**
     * Fades the content in over 200 ms only while its alpha is not yet 1, which in practice means
     * the first load.
     */
    private fun showFirst() {
        if (dataBinding!!.contentLayout.alpha != 1f) AppUtils.animateAlpha(
            dataBinding!!.contentLayout, 1f, 200, null
        )
    }

    /**
     * Handler bound to the main looper, so banner page changes from its messages run on the UI
     * thread; message 1 is the only one sent.
     */
    val handler: Handler = MyHandler(this, Looper.getMainLooper())


    /**
     * Advances the banner one page for each message 1, wrapping past the last page: with 3 pages,
     * item 2 goes back to 0. With no adapter the count is 0 and nothing moves.
     */
    class MyHandler(private val fragmentExplorePlan: FragmentExplorePlan, looper: Looper) :
        Handler(looper) {
        override fun handleMessage(msg: Message) {
            if (msg.what == 1) {
                val vp = fragmentExplorePlan.dataBinding!!.bannerViewPager
                var cPos = vp.currentItem
                cPos += 1
                val size = vp.adapter?.count ?: 0
                if (cPos >= size) cPos = 0
                if (size > 0) vp.setCurrentItem(cPos, true)
            }
        }
    }

    companion object {
        /**
         * Sent as sportType: 1 for football, 2 for basketball.
         */
        private const val MODE_FB = 1
        private const val MODE_BK = 2

        @JvmStatic
        fun newInstance(): FragmentExplorePlan {
            val fragment =
                FragmentExplorePlan()
            return fragment
        }
    }
}
