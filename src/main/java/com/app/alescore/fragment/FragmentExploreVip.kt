/*
 * Builds one vertically scrolling VIP screen from four server requests. Each load starts with a
 * user-info fetch. Then loadAllData runs the banner, plan, prediction and gen requests in parallel
 * on the IO dispatcher, waits for all four, and flattens the results into one list of JSONObject
 * rows tagged with an itemType. MyAdapter maps each itemType to a layout and a binder: plan rows
 * carry itemType 0 and are drawn by the inherited program-list binder, while prediction and gen
 * rows are shown in nested lists inside their label rows. The banner row keeps its pager in
 * adapter fields, and BannerAutoScrollHandler reads those fields to rotate the pages every 5
 * seconds.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.ExclusiveGenActivity
import com.app.alescore.FBHistoryLimitActivity
import com.app.alescore.FBRankDisparityActivity
import com.app.alescore.FbChangeOfOddsActivity
import com.app.alescore.LoginActivity
import com.app.alescore.MainActivity
import com.app.alescore.PredictionResultActivity
import com.app.alescore.VipCenterActivity
import com.app.alescore.adapter.BindingAdapter
import com.app.alescore.adapter.BindingHolder
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.ItemPredictionMatchBinding
import com.app.alescore.databinding.LayoutRefreshRecyclerBinding
import com.app.alescore.util.App
import com.app.alescore.util.Net
import com.app.alescore.widget.MyLoadMoreView
import com.app.alescore.widget.VipUserLogo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import unnamed.AppUtils
import unnamed.ApiUrls as Constant
import unnamed.HttpClient

class FragmentExploreVip : DataBindingFragment<LayoutRefreshRecyclerBinding>() {
    /**
     * These are the itemType codes for the rows built in loadAllData. They start at 100, so they
     * cannot collide with 0, the type that loadPlanTask puts on plan rows.
     */
    companion object {
        const val TYPE_USER: Int = 100

        const val TYPE_BANNER: Int = 101

        const val TYPE_PLAN_LABEL: Int = 102

        const val TYPE_SPACE: Int = 103

        const val TYPE_PREDICTION_LABEL: Int = 104

        const val TYPE_FILTER: Int = 105

        const val TYPE_EQUITY: Int = 106

        const val TYPE_GEN_LABEL: Int = 107

        @JvmStatic
        fun newInstance(): FragmentExploreVip {
            return FragmentExploreVip()
        }
    }

    private lateinit var layoutManager: LinearLayoutManager

    /**
     * This is lateinit and is created in onViewCreated; any use before that throws.
     */
    lateinit var adapter: MyAdapter

    override fun getLayoutResId(): Int {
        return R.layout.layout_refresh_recycler
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initNet()
    }

    /**
     * On later visits the data is reloaded only when the inherited needCallFirstVisible flag is
     * false.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        if (!needCallFirstVisible) {
            initNet()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.refreshLayout.setColorSchemeColors(resources.getColor(R.color.colorAccent))
        // The refresh gesture reruns the full load. The spinner stops in loadAllData after all
        // four requests have finished.
        dataBinding.refreshLayout.setOnRefreshListener { initNet() }
        layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        dataBinding.recyclerView.setLayoutManager(layoutManager)
        adapter = MyAdapter()
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        adapter.setLoadMoreView(MyLoadMoreView())
        // Load-more is wired only to end at once. Each request fetches everything in a single
        // page, so scrolling to the bottom just shows the end state.
        adapter.setOnLoadMoreListener({
            adapter.loadMoreEnd()
        }, dataBinding.recyclerView)
        // The list starts transparent and showFirst fades it in after the first load, so the empty
        // adapter is never visible before then.
        dataBinding.recyclerView.setAlpha(0f)
    }

    /**
     * The user is fetched first, then the combined load is launched on lifecycleScope, so it is
     * cancelled along with the fragment's lifecycle. Errors go to MainActivity's default handler.
     * The user object, possibly null, becomes the header row.
     */
    private fun initNet() {
        Net.getUserInfo(activity) {
            lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
                loadAllData(it)
            }
        }
    }

    /**
     * coroutineScope waits for all four children. Each task catches its own exceptions and returns
     * null, so one failed request drops only its own section instead of cancelling the others.
     * Awaiting them one after another costs no extra time, because all four are already running.
     * After the awaits, the code below runs on the lifecycleScope (main) thread, which is where
     * the views and the adapter are touched.
     */
    private suspend fun loadAllData(user: JSONObject?) = coroutineScope {
        val deferredBanner = async(Dispatchers.IO) {
            loadBannerTask()
        }

        val deferredPlan = async(Dispatchers.IO) {
            loadPlanTask()
        }

        val deferredPrediction = async(Dispatchers.IO) {
            loadPredictionTask()
        }

        val deferredGen = async(Dispatchers.IO) {
            loadGenTask()
        }

        val banner = deferredBanner.await()
        val plan = deferredPlan.await()
        val prediction = deferredPrediction.await()
        val gen = deferredGen.await()

        // The refresh spinner stops whether or not any request succeeded.
        AppUtils.stopRefresh(dataBinding.refreshLayout)

        showFirst()

        // Rows go in this order: user, banner, [plan label + plans], [space + prediction label],
        // [space + gen label], space, filter, space, equity. For example, 3 plans, an empty
        // prediction list and 2 gen items give 1+1+4+0+2+4 = 12 rows.
        val dataList = ArrayList<JSONObject>()

        val userObj = JSONObject()
        userObj.put("itemType", TYPE_USER)
        userObj.put("user", user)
        dataList.add(userObj)

        // The banner row is added even when the banner request failed; convertBanner hides the
        // layout for a null or empty array.
        val bannerObj = JSONObject()
        bannerObj.put("itemType", TYPE_BANNER)
        bannerObj.put("banner", banner)
        dataList.add(bannerObj)

        // Plan rows go flat into the outer list, right after their label, which carries the summed
        // price. plan!! cannot throw here, because planList is non-empty only when plan is
        // non-null.
        val planList = plan?.getJSONArray("list")?.toJavaList(JSONObject::class.java)
        if (!planList.isNullOrEmpty()) {
            val planLabelObj = JSONObject()
            planLabelObj.put("itemType", TYPE_PLAN_LABEL)
            planLabelObj.put("totalPrice", plan!!.getDoubleValue("totalPrice"))
            dataList.add(planLabelObj)

            dataList.addAll(planList)
        }

        // Unlike plans, predictions are not flattened. The whole array rides on the label row, and
        // convertPrediction shows it in a nested list. A non-null result from loadPredictionTask
        // always has both keys, so it is the list check that decides whether the section appears.
        prediction?.let {
            if (!it.isEmpty()) {
                val predictionList = it.getJSONArray("list")
                if (!predictionList.isNullOrEmpty()) {

                    val spaceObj = JSONObject()
                    spaceObj.put("itemType", TYPE_SPACE)
                    spaceObj.put("dp", 10)
                    dataList.add(spaceObj)

                    val predictionLabelObj = JSONObject()
                    predictionLabelObj.put("itemType", TYPE_PREDICTION_LABEL)
                    predictionLabelObj.put("totalPrice", it.getDoubleValue("totalPrice"))
                    predictionLabelObj.put("list", it.getJSONArray("list"))
                    dataList.add(predictionLabelObj)
                }
            }
        }

        // gen is the raw contentList array. A non-empty one gets a spacer and a label row that
        // holds the array for convertGen's nested list.
        gen?.let {
            if (!it.isEmpty()) {
                val spaceObj = JSONObject()
                spaceObj.put("itemType", TYPE_SPACE)
                spaceObj.put("dp", 10)
                dataList.add(spaceObj)

                val spaceObj2 = JSONObject()
                spaceObj2.put("itemType", TYPE_GEN_LABEL)
                spaceObj2.put("list", gen)
                dataList.add(spaceObj2)
            }
        }

        // The last four rows are added on every load. So even when every request fails, the screen
        // still shows the user row, a hidden banner, the filter row and the equity row.
        val spaceObj = JSONObject()
        spaceObj.put("itemType", TYPE_SPACE)
        spaceObj.put("dp", 10)
        dataList.add(spaceObj)

        val filterObj = JSONObject()
        filterObj.put("itemType", TYPE_FILTER)
        dataList.add(filterObj)

        val spaceObj2 = JSONObject()
        spaceObj2.put("itemType", TYPE_SPACE)
        spaceObj2.put("dp", 10)
        dataList.add(spaceObj2)

        val equityObj = JSONObject()
        equityObj.put("itemType", TYPE_EQUITY)
        dataList.add(equityObj)

        // The whole list is replaced on every load, so a refresh rebinds every row, including the
        // banner, which restarts at page 0.
        adapter.setNewData(dataList)
    }

    /**
     * Runs a blocking POST and returns the image banners for moduleId 7, or null on any exception
     * or when no module matches. Only the first matching module's urlJsonDoList is used. An entry
     * is kept when advertisingType is 1; for a VIP user it is dropped if vipShow is present and
     * equals 0. For example, a VIP user with entries {type 1, vipShow 0}, {type 1, vipShow 1} and
     * {type 2} keeps only the second.
     */
    private fun loadBannerTask(): JSONArray? {
        val params = MainActivity.createCommonParams(activity, "getConfigAdvertising")
        params["pageId"] = 6
        params["moduleId"] = 7
        try {
            val response =
                HttpClient.post().url(Constant.GATEWAY_URL).content(params.toJSONString()).build()
                    .execute()
            val obj = JSON.parseObject(response.body!!.string())
            obj?.let {
                val data = it.getJSONObject("data")
                data?.let {
                    val advertisingList = it.getJSONArray("advertisingList")
                    advertisingList?.let {
                        val list = ArrayList<Any>()
                        for (module in it) {
                            // This compares against the moduleId put into params above, so
                            // changing the request's moduleId also changes this filter.
                            if ((module as JSONObject).getIntValue("moduleId") ==
                                params.getIntValue("moduleId")
                            ) {
                                list.add(module)
                            }
                        }
                        if (list.isNotEmpty()) {
                            // If urlJsonDoList is missing, filter throws, and the catch turns that
                            // into a null result.
                            val urls1 = (list[0] as JSONObject).getJSONArray("urlJsonDoList")
                            val bannerList = JSONArray()
                            val vip = activity.isVipUser(activity.currentUser)
                            bannerList.addAll(
                                urls1.filter {
                                    it as JSONObject
                                    val vipShow = it.getInteger("vipShow")
                                    val vipHide = vip && vipShow != null && vipShow == 0
                                    it.getIntValue("advertisingType") == 1 && !vipHide
                                }
                            )
                            return bannerList
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Requests up to 1000 plans in one page and tags each one with itemType 0, so the outer
     * adapter draws it with the inherited match layout. totalPrice sums each plan's price, and
     * getDoubleValue reads a missing price as 0. For example, prices 38, 0 and 12 give totalPrice
     * 50 and three rows. A response without data or planList still yields a map with an empty list
     * and a total of 0; only an exception gives null.
     */
    private fun loadPlanTask(): JSONObject? {
        val params = MainActivity.createCommonParams(activity, "getExpertPlanListV2")
        params["contentType"] = 1
        params["pageNo"] = 1
        params["pageSize"] = 1000
        params["planSort"] = 0
        params["free"] = false
        params["gameType"] = null
        params["planPayType"] = 2
        try {
            val response =
                HttpClient.post().url(Constant.GATEWAY_URL).content(params.toJSONString()).build()
                    .execute()
            val obj = JSON.parseObject(response.body!!.string())
            val localList = JSONArray()
            var totalPrice = 0.0
            val data = obj.getJSONObject("data")
            data?.let {
                val planList = it.getJSONArray("planList")
                planList?.let {
                    for (i in 0 until it.size) {
                        val plan = it.getJSONObject(i)
                        plan.put("itemType", 0)
                        localList.add(plan)
                        totalPrice += plan.getDoubleValue("price")
                    }
                }
            }
            val map = JSONObject()
            map["totalPrice"] = totalPrice
            map["list"] = localList
            return map
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Uses the same request shape as loadPlanTask, but with a different method and contentType 2.
     * Plans are filtered by match status, and only the ones kept are counted in the total. For
     * example, three plans whose local statuses are 0, 1 and 3 yield two rows, and the total is
     * the sum of the first two prices.
     */
    private fun loadPredictionTask(): JSONObject? {
        val params = MainActivity.createCommonParams(activity, "getExpertPlanList")
        params["contentType"] = 2
        params["pageNo"] = 1
        params["pageSize"] = 1000
        params["planSort"] = 0
        params["free"] = false
        params["gameType"] = null
        params["planPayType"] = 2
        try {
            val response =
                HttpClient.post().url(Constant.GATEWAY_URL).content(params.toJSONString()).build()
                    .execute()
            val obj = JSON.parseObject(response.body!!.string())
            val localList = JSONArray()
            var totalPrice = 0.0
            val data = obj.getJSONObject("data")
            data?.let {
                val planList = it.getJSONArray("planList")
                planList?.let {
                    for (i in 0 until it.size) {
                        val plan = it.getJSONObject(i)
                        // A plan without matchVo gets a placeholder with matchId "-1" and no
                        // status. Its status is then read as 0 and passed through toLocalStatus.
                        // The placeholder is stored in the plan, so PredictionAdapter still runs
                        // its matchVo block.
                        if (plan.getJSONObject("matchVo") == null) {
                            val o = JSONObject()
                            o.put("matchId", "-1")
                            plan.put("matchVo", o)
                        }
                        val status = FragmentMainFootballPage.toLocalStatus(
                            plan.getJSONObject("matchVo").getIntValue("status")
                        )
                        if (status == 0 || status == 1) {
                            localList.add(plan)
                            totalPrice += plan.getDoubleValue("price")
                        }
                    }
                }
            }
            val map = JSONObject()
            map["totalPrice"] = totalPrice
            map["list"] = localList
            return map
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Returns the contentList array, or null when the response, data or contentList is missing or
     * when anything throws.
     */
    private fun loadGenTask(): JSONArray? {
        val params = MainActivity.createCommonParams(activity, "getMatchInfomationList")
        params["vipType"] = 2
        try {
            val response =
                HttpClient.post().url(Constant.GATEWAY_URL).content(params.toJSONString()).build()
                    .execute()
            // Unlike the other tasks, a missing body passes null to parseObject instead of
            // throwing at a !! check.
            val obj = JSON.parseObject(response.body?.string())
            obj?.let {
                val data = it.getJSONObject("data")
                data?.let {
                    val contentList = it.getJSONArray("contentList")
                    contentList?.let {
                        val list = it.toJavaList(JSONObject::class.java)
                        for (obj in list) {
                            obj["itemType"] = 0
                        }
                        // Returns the original contentList array, not the converted list.
                        return it
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Fades the list in over 200 ms, and skips the animation when alpha is already 1.
     */
    fun showFirst() {
        if (dataBinding.recyclerView.alpha != 1f)
            AppUtils.animateAlpha(dataBinding.recyclerView, 1f, 200L, null)
    }

    /**
     * Extends the program-list adapter. It adds layouts for the itemTypes above, falls back to the
     * parent's convert for itemType 0 plan rows, and overrides convertMatch to restyle them. It
     * also owns the banner views and the auto-scroll handler.
     */
    inner class MyAdapter :
        FragmentExploreProgram.MyAdapter(this@FragmentExploreVip.activity, null) {

        init {
            // Three label types share one layout. Each label binder sets its own title and decides
            // whether to show the nested recyclerView and the coin text.
            multiTypeDelegate.apply {
                registerItemType(TYPE_USER, R.layout.item_explorer_vip_user)
                    .registerItemType(TYPE_BANNER, R.layout.item_explorer_vip_banner)
                    .registerItemType(TYPE_PLAN_LABEL, R.layout.item_explorer_vip_plan_label)
                    .registerItemType(0, R.layout.item_football_match_programme_vip)
                    .registerItemType(TYPE_SPACE, R.layout.item_view_space)
                    .registerItemType(TYPE_PREDICTION_LABEL, R.layout.item_explorer_vip_plan_label)
                    .registerItemType(TYPE_FILTER, R.layout.item_explorer_vip_filter)
                    .registerItemType(TYPE_EQUITY, R.layout.item_explorer_vip_equity)
                    .registerItemType(TYPE_GEN_LABEL, R.layout.item_explorer_vip_plan_label)
            }
        }

        /**
         * These fields hold the views of the most recently bound banner row. Each convertBanner
         * overwrites them, and the handler scrolls whatever pager is stored here.
         */
        private var bannerLayout: View? = null
        var bannerViewPager: ViewPager? = null
        private var viewPagerIndicator: ViewPagerIndicator? = null
        /**
         * The handler is bound to the main looper, so scroll steps run on the UI thread. Message 1
         * is the only message used, and it is always scheduled 5000 ms ahead.
         */
        val handler = BannerAutoScrollHandler(this, Looper.getMainLooper())

        /**
         * Shared by the user header and the equity row. A logged-out user is sent to login; anyone
         * logged in goes to the VIP center.
         */
        private val userClick = View.OnClickListener {
            if (activity.currentUser == null) {
                LoginActivity.startActivity(activity)
                return@OnClickListener
            }
            VipCenterActivity.startActivity(activity)
        }

        /**
         * Handles three states: a null user (login prompt and open-VIP text), a VIP (renew text
         * and expiry date), and a logged-in non-VIP (open-VIP text). Each branch sets the same
         * five views, so no text from an earlier binding is left behind.
         */
        private fun convertUser(helper: BaseViewHolder, item: JSONObject) {
            val userObj = item.getJSONObject("user")

            val myVipUser = helper.getView<VipUserLogo>(R.id.vipUserLogo)
            if (userObj == null) {
                myVipUser.refresh(false, null, false)
                helper.setVisible(R.id.loginButTv, true)
                helper.setText(R.id.userButTv, activity.getString(R.string.open_vip))
                helper.setText(R.id.userNick, "")
                helper.setText(R.id.userDesc, activity.getString(R.string.no_vip_hint))
            } else {
                if (userObj.getBooleanValue("vipFlag")) {
                    myVipUser.refresh(true, userObj.getString("logo"), true)
                    helper.setVisible(R.id.loginButTv, false)
                    helper.setText(R.id.userButTv, activity.getString(R.string.renew))
                    helper.setText(R.id.userNick, userObj.getString("nickName"))
                    // The expiry text replaces the literal [date] token in the resource string
                    // with vipEndTime, formatted with date_format_2. The false argument keeps the
                    // match case-sensitive.
                    helper.setText(
                        R.id.userDesc,
                        getString(R.string.vip_expire_date)
                            .replace(
                                "[date]", AppUtils.formatDate(
                                    userObj.getLongValue("vipEndTime"),
                                    getString(R.string.date_format_2)
                                ),
                                false
                            )
                    )
                } else {
                    myVipUser.refresh(true, userObj.getString("logo"), false)
                    helper.setVisible(R.id.loginButTv, false)
                    helper.setText(R.id.userButTv, activity.getString(R.string.open_vip))
                    helper.setText(R.id.userNick, userObj.getString("nickName"))
                    helper.setText(R.id.userDesc, activity.getString(R.string.no_vip_hint))
                }
            }
            val itemMain = helper.getView<View>(R.id.itemMain)
            itemMain.setOnClickListener(userClick)
        }

        /**
         * Drops rapid repeat clicks, then routes the four filter tiles by view id.
         * historical_limit and a_winning_streak open the same screen, with arguments 0 and 1.
         */
        private val filterClick = View.OnClickListener {
            if (AppUtils.isRapidClick()) {
                return@OnClickListener
            }
            when (it.id) {
                R.id.historical_limit -> {
                    FBHistoryLimitActivity.startActivity(activity, 0)
                }

                R.id.rank_disparity -> {
                    FBRankDisparityActivity.startActivity(activity)
                }

                R.id.change_of_odds -> {
                    FbChangeOfOddsActivity.startActivity(activity)
                }

                R.id.a_winning_streak -> {
                    FBHistoryLimitActivity.startActivity(activity, 1)
                }

                else -> {
                }
            }
        }

        /**
         * Rebinds the banner pager each time the banner row is bound. The page-change listener is
         * added only while the pager has no adapter, so rebinding does not stack listeners. The
         * PagerAdapter, however, is replaced every time with one over the new array.
         * offscreenPageLimit equals the page count, so every banner stays instantiated. With a
         * null or empty array, the layout is hidden and no scrolling is scheduled.
         */
        private fun convertBanner(helper: BaseViewHolder, item: JSONObject) {
            bannerLayout = helper.getView(R.id.bannerLayout)
            bannerViewPager = helper.getView(R.id.bannerViewPager)
            viewPagerIndicator = helper.getView(R.id.viewPagerIndicator)

            val urls2 = item.getJSONArray("banner")
            bannerLayout?.visibility = View.GONE
            if (!urls2.isNullOrEmpty()) {
                bannerLayout?.visibility = View.VISIBLE
                bannerViewPager?.offscreenPageLimit = urls2.size
                if (bannerViewPager?.adapter == null) {
                    bannerViewPager?.addOnPageChangeListener(object :
                        ViewPager.OnPageChangeListener {
                        override fun onPageScrolled(
                            position: Int, positionOffset: Float, positionOffsetPixels: Int
                        ) {
                        }

                        override fun onPageSelected(position: Int) {}

                        //拖动时暂停自动轮播，停止后重新开始计时
                        override fun onPageScrollStateChanged(state: Int) {
                            // Idle also follows each automatic smooth scroll, and that is what
                            // schedules the next step of the rotation.
                            when (state) {
                                ViewPager.SCROLL_STATE_DRAGGING -> handler.removeMessages(1)
                                ViewPager.SCROLL_STATE_IDLE -> {
                                    handler.removeMessages(1)
                                    handler.sendEmptyMessageDelayed(1, 5000)
                                }

                                else -> {}
                            }
                        }
                    })
                }
                // Each page is a full-size ImageView loaded from imgUrl, and tapping it passes the
                // whole banner entry to handleAdvertiseLink. isViewFromObject works because
                // instantiateItem returns the view itself as the page key.
                bannerViewPager?.adapter = object : PagerAdapter() {
                    override fun instantiateItem(container: ViewGroup, position: Int): Any {
                        val item1 = urls2.getJSONObject(position)
                        val imageView = ImageView(activity)
                        val params = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                        )

                        Glide.with(activity).load(item1.getString("imgUrl")).centerCrop()
                            .transition(
                                DrawableTransitionOptions.with(MyApp.crossFadeFactory)
                            )
                            .into(imageView)

                        imageView.setOnClickListener {
                            MainActivity.handleAdvertiseLink(activity, item1)
                        }
                        container.addView(imageView, params)
                        return imageView
                    }

                    override fun isViewFromObject(view: View, `object`: Any): Boolean {
                        return view == `object`
                    }

                    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                        container.removeView(`object` as View)
                    }

                    override fun getCount(): Int {
                        return urls2.size
                    }
                }
                // The indicator is 10 dp wide per page; for example, 4 banners give a 40 dp
                // indicator. A single banner hides the indicator but keeps its space.
                if (urls2.size > 1) {
                    viewPagerIndicator?.visibility = View.VISIBLE
                    val pagerIndicatorLayoutParams = viewPagerIndicator?.layoutParams
                    pagerIndicatorLayoutParams?.width = AppUtils.dpToPx(activity, urls2.size * 10f)
                    viewPagerIndicator?.setViewPager(bannerViewPager)
                } else {
                    viewPagerIndicator?.visibility = View.INVISIBLE
                }
                // Returns to the first page and restarts the 5 s timer. Clearing any message left
                // from an earlier binding means only one rotation step is ever pending.
                bannerViewPager?.setCurrentItem(0, false)
                handler.removeMessages(1)
                handler.sendEmptyMessageDelayed(1, 5000)
            }
        }

        /**
         * Any itemType not listed here, such as the itemType 0 plan rows, goes to the parent
         * adapter's convert.
         */
        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            when (helper.itemViewType) {
                TYPE_USER -> {
                    convertUser(helper, item)
                }

                TYPE_BANNER -> {
                    convertBanner(helper, item)
                }

                TYPE_PLAN_LABEL -> {
                    helper.setText(R.id.planLabelTv, activity.getString(R.string.vip_plan))
                    // totalPrice is shown without decimals; for example, 49.5 becomes 50 under
                    // %.0f rounding, and the result fills save_x_coins.
                    val format = String.format("%.0f", item.getDoubleValue("totalPrice"))
                    val res = activity.getString(R.string.save_x_coins, format)
                    val result = String.format(res)
                    helper.setText(R.id.planLabelCoinTv, result)
                    // The plan label has no nested list, because its plans are rows of the outer
                    // list.
                    helper.setGone(R.id.recyclerView, false)
                }

                TYPE_SPACE -> {
                    val viewSpace = helper.getView<View>(R.id.viewSpace)
                    val params = viewSpace.layoutParams
                    // The spacer height comes from the row's dp value, converted to pixels. Every
                    // spacer built in loadAllData uses 10.
                    params.height = (AppUtils.dpToPx(activity, item.getFloatValue("dp")))
                    viewSpace.requestLayout()
                }

                TYPE_PREDICTION_LABEL -> {
                    convertPrediction(helper, item)
                }

                TYPE_FILTER -> {
                    helper.getView<View>(R.id.historical_limit).setOnClickListener(filterClick)
                    helper.getView<View>(R.id.rank_disparity).setOnClickListener(filterClick)
                    helper.getView<View>(R.id.change_of_odds).setOnClickListener(filterClick)
                    helper.getView<View>(R.id.a_winning_streak).setOnClickListener(filterClick)
                }

                TYPE_EQUITY -> {
                    helper.getView<View>(R.id.itemMain).setOnClickListener(userClick)
                }

                TYPE_GEN_LABEL -> {
                    convertGen(helper, item)
                }

                else -> {
                    super.convert(helper, item)
                }
            }
        }

        /**
         * The nested GenAdapter is reused when the recycled row already has one. That way the 5 dp
         * bottom gap decoration is added only once instead of once per rebinding. The coin text is
         * hidden because the gen label row carries no total.
         */
        private fun convertGen(helper: BaseViewHolder, item: JSONObject) {
            helper.setText(R.id.planLabelTv, activity.getString(R.string.gen_interpret))
            helper.setVisible(R.id.planLabelCoinTv, false)
            val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
            recyclerView.visibility = View.VISIBLE
            var adapter2: ExclusiveGenActivity.GenAdapter? =
                recyclerView.adapter as? ExclusiveGenActivity.GenAdapter
            if (adapter2 == null) {
                adapter2 = ExclusiveGenActivity.GenAdapter(activity)
                adapter2.bindToRecyclerView(recyclerView)
                val d = AppUtils.dpToPx(adapter2.activity, 5f)
                recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
                    ) {
                        outRect.bottom = d
                    }
                })
            }
            // The list held by the label row is the raw contentList array from loadGenTask.
            adapter2.setNewData(item.getJSONArray("list").toJavaList(JSONObject::class.java))
        }

        /**
         * Follows the same reuse pattern as convertGen, with PredictionAdapter and a 10 dp gap,
         * and also shows the summed price in the coin text.
         */
        private fun convertPrediction(helper: BaseViewHolder, item: JSONObject) {
            helper.setText(R.id.planLabelTv, activity.getString(R.string.vip_prediction))
            val format = String.format("%.0f", item.getDoubleValue("totalPrice"))
            val res = activity.getString(R.string.save_x_coins, format)
            val result = String.format(res)
            helper.setText(R.id.planLabelCoinTv, result)
            val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
            recyclerView.visibility = View.VISIBLE
            var adapter2: PredictionAdapter? =
                recyclerView.adapter as? PredictionAdapter
            if (adapter2 == null) {
                adapter2 = PredictionAdapter()
                adapter2.bindToRecyclerView(recyclerView)
                val d = AppUtils.dpToPx(activity, 10f)
                recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
                    ) {
                        outRect.bottom = d
                    }
                })
            }
            adapter2.setNewData(item.getJSONArray("list").toJavaList(JSONObject::class.java))
        }

        /**
         * After the parent binds a plan row, this swaps in a 4 dp rounded, outlined card and
         * removes the top spacer.
         */
        override fun convertMatch(helper: BaseViewHolder, item: JSONObject) {
            super.convertMatch(helper, item)
            helper.setBackgroundRes(R.id.cardBody, R.drawable.shape_c_4_line_eeeeee)
            helper.getView<CardView>(R.id.cardView).radius = AppUtils.dpToPx(activity, 4f).toFloat()
            helper.setGone(R.id.cardTopSpace, false)
        }
    }

    /**
     * Binds one prediction plan per nested row: first the match block from matchVo, then the
     * pay-type badges, the action text and the click target.
     */
    inner class PredictionAdapter :
        BindingAdapter(R.layout.item_prediction_match) {

        @SuppressLint("SetTextI18n")
        override fun convertItem(helper: BindingHolder, item: JSONObject) {
            // Returns without binding anything if the holder's binding is not an
            // ItemPredictionMatchBinding.
            val binding = helper.dataBinding as? ItemPredictionMatchBinding ?: return

            val matchVo = item.getJSONObject("matchVo")
            matchVo?.let {
                Glide.with(activity).load(it.getString("homeLogo"))
                    .error(R.mipmap.fb_team_default)
                    .placeholder(R.mipmap.fb_team_default)
                    .into(binding.leftLogo)
                binding.leftName.text = App.getHomeName(it)
                Glide.with(activity).load(it.getString("awayLogo"))
                    .error(R.mipmap.fb_team_default)
                    .placeholder(R.mipmap.fb_team_default)
                    .into(binding.rightLogo)
                binding.rightName.text = App.getAwayName(it)
                val issueNumJC = it.getString("issueNumJC")
                if (issueNumJC.isNullOrEmpty()) {
                    binding.number.visibility = View.GONE
                } else {
                    binding.number.visibility = View.VISIBLE
                    binding.number.text = it.getString("issueNumJC")
                }
                binding.leagueName.text = it.getString("leagueName")
                val dateFormat = activity.getString(R.string.date_format_3) + " HH:mm"
                val matchDateText = AppUtils.formatDate(it.getLongValue("matchTime"), dateFormat)
                binding.matchTime.text = matchDateText
                binding.bigMatchTime.text = matchDateText
                binding.winStatus.visibility = View.INVISIBLE
                // winStatus 2 shows the hit badge and 3 shows the no-hit badge; any other value
                // leaves the badge invisible, as set just above.
                when (it.getIntValue("winStatus")) {
                    2 -> {
                        binding.winStatus.visibility = View.VISIBLE
                        binding.winStatus.setBackgroundResource(R.drawable.shape_tr_bl_10_bg_fe3844)
                        binding.winStatus.text = activity.getString(R.string.hit)
                    }

                    3 -> {
                        binding.winStatus.visibility = View.VISIBLE
                        binding.winStatus.setBackgroundResource(R.drawable.shape_tr_bl_10_bg_cccccc)
                        binding.winStatus.text = activity.getString(R.string.no_hit)
                    }
                }

                // The colors are reset before the status branch, so a recycled row does not keep
                // the dimmed colors set for a local status 3 row.
                binding.leftScore.setTextColor(Color.BLACK)
                binding.heng.setTextColor(Color.BLACK)
                binding.rightScore.setTextColor(Color.BLACK)
                val localStatus = FragmentMainFootballPage.toLocalStatus(it.getIntValue("status"))
                // Local status 1 shows only the large match time; any other status shows the
                // status text and the score.
                if (localStatus == 1) {
                    binding.timeLayout.visibility = View.GONE
                    binding.scoreLayout.visibility = View.GONE
                    binding.bigMatchTime.visibility = View.VISIBLE
                } else {
                    binding.timeLayout.visibility = View.VISIBLE
                    binding.scoreLayout.visibility = View.VISIBLE
                    binding.bigMatchTime.visibility = View.GONE
                    binding.statusTv.text = FragmentMainFootballPage.getStatusText(
                        activity, it.getIntValue("status")
                    )
                    binding.statusTv.setTextColor(0xff999999.toInt())
                    if (localStatus == 3) {
                        binding.statusTv.setTextColor(0xfffe3844.toInt())
                        binding.leftScore.setTextColor(0xff999999.toInt())
                        binding.heng.setTextColor(0xff999999.toInt())
                        binding.rightScore.setTextColor(0xff999999.toInt())
                    }
                    // The second element of score is a "home:away" string, so "2:1" gives 2 and 1.
                    // A missing or short array, or a string without ':', throws, and both scores
                    // then show 0.
                    try {
                        val scores = it.getJSONArray("score")
                        val score = scores.getString(1)
                        binding.leftScore.text = score.split(":")[0]
                        binding.rightScore.text = score.split(":")[1]
                    } catch (e: Exception) {
                        e.printStackTrace()
                        binding.leftScore.text = "0"
                        binding.rightScore.text = "0"
                    }
                }
            }

            // planPayType 2 shows vipFree and 3 shows refundIfLost. Both start hidden, which
            // clears any recycled state.
            binding.vipFree.visibility = View.GONE
            binding.refundIfLost.visibility = View.GONE
            when (item.getIntValue("planPayType")) {
                2 -> {
                    binding.vipFree.visibility = View.VISIBLE
                }

                3 -> {
                    binding.refundIfLost.visibility = View.VISIBLE
                }
            }
            // A plan that is already paid shows the view label. Otherwise, a VIP user on a
            // planPayType 2 plan, or any plan priced 0, gets the free label; every other plan
            // shows the formatted price followed by the unlock text.
            if (item.getBooleanValue("userPayed")) {
                binding.actionTv.text = activity.getString(R.string.show_prediction)
                binding.actionTv.setTextColor(0xff999999.toInt())
            } else {
                val price = item.getDoubleValue("price")
                if (activity.isVipUser(activity.currentUser) && item.getIntValue("planPayType") == 2) {
                    binding.actionTv.text = activity.getString(R.string.free_sign)
                    binding.actionTv.setTextColor(0xff0082e0.toInt())
                } else if (price == 0.0) {
                    binding.actionTv.text = activity.getString(R.string.free_sign)
                    binding.actionTv.setTextColor(0xff0082e0.toInt())
                } else {
                    val priceText = AppUtils.formatNumber(price) + activity.getString(R.string.coin_price)
                    binding.actionTv.text = (priceText + activity.getString(R.string.unlock_prediction))
                    binding.actionTv.setTextColor(0xff0082e0.toInt())
                }
            }

            binding.itemMain.setBackgroundResource(R.drawable.shape_c_8_line_eeeeee)
            val params = binding.cardView.layoutParams
            // topMargin is zeroed only when the card sits inside a ConstraintLayout.
            if (params is ConstraintLayout.LayoutParams) {
                params.topMargin = 0
            }
            // The plan object is stored on the card, so the shared onItemClick can read its
            // planId.
            binding.cardView.tag = item
            binding.cardView.setOnClickListener(onItemClick)
        }

        /**
         * One listener serves all rows. It ignores rapid repeat clicks and reads the plan from the
         * clicked view's tag, which was set in convertItem.
         */
        private val onItemClick = View.OnClickListener {
            if (AppUtils.isRapidClick()) {
                return@OnClickListener
            }
            val item = it.tag as JSONObject
            PredictionResultActivity.startActivity(activity, item.getString("planId"))
        }
    }
}
