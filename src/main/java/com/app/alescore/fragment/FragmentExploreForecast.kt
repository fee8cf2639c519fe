/*
 * Shows a refreshable list of expert forecast plans for football matches, split into upcoming
 * matches and a collapsible finished section, together with a banner carousel, a VIP unlock bar,
 * odds-type filter tabs and a pay popup. initNet starts four background requests in parallel. It
 * then fills, on the main thread, the banner, the lock bar, the win-rate row and the main list
 * that getMainNet builds. getMainNet also records which kinds of plan exist, and selectOdds turns
 * those flags into tabs; picking a tab stores it in selectedOdds and fetches again with its
 * filter. The shared labelEnd row keeps the finished section's open state and its hidden rows
 * between refreshes, and MyAdapter inserts or removes those rows in place when the label is
 * tapped.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.CoinCenterActivity
import com.app.alescore.ExploreDetailsActivity
import com.app.alescore.FootballLeagueInfoActivity
import com.app.alescore.LoginActivity
import com.app.alescore.MainActivity
import com.app.alescore.databinding.FragmentExploreForecastBinding
import com.app.alescore.util.UI
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import com.google.android.material.appbar.AppBarLayout
import java.util.Calendar
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import pw.xiaohaozi.bubbleview.BubbleView
import unnamed.AppUtils
import unnamed.ApiUrls
import unnamed.DialogBuilder
import unnamed.HttpClient
import unnamed.SpHelper

/**
 * initNet is reached from several lifecycle hooks (first visible, resume, visible again) as well
 * as from pull-to-refresh and tab changes, so every path ends in the same fetch-and-rebuild cycle.
 */
class FragmentExploreForecast : DataBindingFragment<FragmentExploreForecastBinding>() {
    companion object {
        /**
         * View types for MyAdapter rows, stored on each item under itemType: plan rows, the league
         * header placed before each plan, the finished-section toggle, a placeholder for an empty
         * upcoming list, and the win-rate row.
         */
        private const val TYPE_MATCH = 0
        private const val TYPE_LEAGUE = 1
        private const val TYPE_LEAGUE_LABEL = 10
        private const val TYPE_SHENG_LV = 11//胜率
        private const val TYPE_EMPTY = 2
        /**
         * Written as labelType on finished plans, on their league rows and on labelEnd; closeLabel
         * removes every row that shares the label's labelType.
         */
        private const val LABEL_TYPE_END = 1

        @JvmStatic fun newInstance() = FragmentExploreForecast()
    }


    /**
     * Time of the last initNet call. onUserVisible compares against it to skip refreshes that come
     * within one minute.
     */
    private var lastRefreshMillis: Long =0L
    /**
     * These flags record which kinds of plan exist. Only an unfiltered getMainNet call resets and
     * recomputes them, so the tabs that selectOdds builds keep listing every kind even while a
     * filter narrows the list.
     */
    private var hasOuPei = false
    private var hasYaPan = false
    private var hasDaXiaoQiu = false
    private var hasCorner = false
    private var hasFree = false
    private var hasVipFree = false
    /**
     * The current tab object. getMainNet reads its free, gameType and planPayType keys as request
     * filters; null, or a gameType of 0, means no filter.
     */
    private var selectedOdds: JSONObject? = null
    private lateinit var subAdapter: FragmentBKLianSaiJiFen.TabAdapter

    /**
     * Rebuilds the list footer holding the prediction notice, with the agreement and privacy
     * phrases turned into link spans.
     */
    private fun initFooterView() {
        // The previous footer is removed first because initNet calls this on every refresh;
        // otherwise footers would stack.
        adapter.removeAllFooterView()
        val footerView = LayoutInflater.from(activity).inflate(R.layout.item_hint_view, null)
        val privacy = getStringSafe(R.string.privacy_policy_quote)
        val agreement = getStringSafe(R.string.service_agreement_quote)
        val description = getStringSafe(R.string.prediction_state)

        // The description's format arguments are filled with agreement and then privacy. The link
        // ranges are then found by searching the formatted text, so each span covers the first
        // occurrence of its phrase.
        val str = String.format(description, agreement, privacy)
        val privacyIndex = str.indexOf(privacy)
        val agreementIndex = str.indexOf(agreement)
        val spannableString = SpannableString(str)
        val linkColor = -0x333334
        spannableString.setSpan(FirstLinkSpan(linkColor, this), privacyIndex, privacyIndex + privacy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)//隐私政策
        spannableString.setSpan(SecondLinkSpan(linkColor, this), agreementIndex, agreementIndex + agreement.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)//服务协议


        val vipPayHintView = footerView.findViewById<TextView>(R.id.vip_pay_hint)
        vipPayHintView.text = spannableString

        // LinkMovementMethod is what routes taps in a TextView to clickable spans; without it the
        // spans would only be styled.
        vipPayHintView.movementMethod = LinkMovementMethod.getInstance()

        adapter.setFooterView(footerView)
    }

    /**
     * VIP package info from loadVipNet, replaced on each initNet. While it is null the lock bar
     * stays hidden and unlockAllClick does nothing.
     */
    private var vipInfo: JSONObject? = null
    /**
     * Buys the chosen price entry. A user who is not logged in is sent to login and nothing is
     * bought; a null price returns silently, after the login check.
     */
    private fun buy(price: JSONObject?){
        if(activity.currentUser == null){
            LoginActivity.openOnKeyLogin(activity)
            return
        }

        if(price == null) return
        activity.showLoading()

        // buyNet runs on the IO dispatcher while the loading dialog shows. The dialog closes
        // before the result code is looked at, whatever the code turns out to be.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val netWork = async(Dispatchers.IO) {
                buyNet(price)
            }

            val code = netWork.await()
            activity.closeLoading()

            // Code 1 shows success and refreshes everything so the unlocked state is fetched
            // again. Code 1001 opens the coin center. Code 2002 does nothing, and any other code
            // shows the unlock failure toast.
            when(code){
                1-> {
                    //购买成功
                    showToast(getStringSafe(R.string.purchase_success))
                    onUserRefresh()
                }
                1001->{//"余额不足"
                    showToast(getStringSafe(R.string.ins_balance))
                    CoinCenterActivity.startActivity(activity)
                }
                2002->{
                }
                else->{
                    showToast(getStringSafe(R.string.unlock_fail))
                }
            }
        }
    }

    /**
     * Blocking call, run on the IO dispatcher by initNet. It fetches the plan list with the
     * current filter and turns it into adapter rows: upcoming league header and plan pairs first,
     * then labelEnd, then the finished pairs if the section is open.
     */
    fun getMainNet():JSONArray? {
        val mJson = MainActivity.createCommonParams(activity, "getExpertPlanList")

        mJson.put("contentType",2)
        mJson.put("pageNo",1)
        // Page 1 with size 1000 fetches the whole list in one request; there is no paging here.
        mJson.put("pageSize",1000)
        mJson.put("free",selectedOdds?.getBoolean("free"))

        // gameType 0 (all) and 1 to 4 are sent as they are. The free and VIP-free tabs carry -1,
        // so they send null for gameType and filter through free or planPayType instead.
        val gameType = selectedOdds?.getIntValue("gameType")?:0
        if(gameType in 0..4){
            mJson.put("gameType",gameType)
        }
        else mJson.put("gameType",null)

        val planPayType = selectedOdds?.getInteger("planPayType")

        mJson.put("planPayType",planPayType)

        try {
            val response = HttpClient.instance().url(ApiUrls.getExpertPlanList).body(mJson.toJSONString()).build().execute()
            val str = response.body!!.string()
            val jsonObject: JSONObject = JSON.parseObject(str)
            val endList = JSONArray()
            val startList = JSONArray()
            val data = jsonObject.getJSONObject("data")
            if (data != null) {
                val planList = data.getJSONArray("planList")
                if (planList != null) {
                    // The flags are cleared only for the unfiltered request, so a filtered fetch
                    // leaves the tab set as the last full fetch found it.
                    if(gameType == 0 && planPayType==null) {
                        hasOuPei = false
                        hasYaPan = false
                        hasDaXiaoQiu = false
                        hasCorner = false
                        hasVipFree = false
                        hasFree = false
                    }
                    val size = planList.size
                    for (i in 0 until size) {
                        val plan = planList.getJSONObject(i)

                        // A plan without matchVo gets a stub object, so the
                        // getJSONObject("matchVo") calls below and in convertMatch get an object
                        // rather than null.
                        if(plan.getJSONObject("matchVo") == null){
                            plan["matchVo"] = JSONObject().fluentPut("matchId","-1")
                        }

                        // A plan counts as free when its price is exactly 0.0. A gameType outside
                        // 1 to 4 sets no flag, and planPayType 2 marks VIP-free.
                        if(gameType == 0 && planPayType==null) {
                            if(plan.getDoubleValue("price") == 0.0){
                                hasFree = true
                            }

                            when(plan.getIntValue("gameType")){
                                1 -> hasOuPei = true
                                2 -> hasYaPan = true
                                3 -> hasDaXiaoQiu = true
                                4 -> hasCorner = true
                            }


                            if(plan.getIntValue("planPayType") == 2){
                                hasVipFree = true
                            }


                        }

                        plan["itemType"] = TYPE_MATCH

                        // Each plan gets its own league header row built from matchVo fields, and
                        // the header is always placed directly before its plan.
                        val leagueLabel = JSONObject()
                        leagueLabel["itemType"] = TYPE_LEAGUE
                        leagueLabel["leagueId"] = plan.getJSONObject("matchVo").getLongValue("leagueId")
                        leagueLabel["leagueName"] = plan.getJSONObject("matchVo").getString("leagueName")
                        leagueLabel["countryName"] = plan.getJSONObject("matchVo").getString("countryName")
                        leagueLabel["countryLogo"] = plan.getJSONObject("matchVo").getString("countryLogo")
                        leagueLabel["areaCode"] = plan.getJSONObject("matchVo").getIntValue("areaCode")
                        leagueLabel["status"] = plan.getJSONObject("matchVo").getIntValue("status")
                        leagueLabel["matchTimeInMillis"] = plan.getJSONObject("matchVo").getLongValue("matchTimeInMillis")

                        // Status groups 0 and 1 go to the upcoming list in server order, and 2 and
                        // 3 go to the finished list; a plan in any other group is dropped from the
                        // list.
                        val statusGroup = FragmentMainFootballPage.getStatusGroup(plan.getJSONObject("matchVo").getIntValue("status"))

                        if(statusGroup==0 || statusGroup==1) {
                            startList.add(leagueLabel)
                            startList.add(plan)
                        }
                        else if(statusGroup==2 || statusGroup==3) {
                            plan["labelType"] = LABEL_TYPE_END
                            // Both the plan and then its header are inserted at index 0, which
                            // keeps each header before its plan but reverses the server order.
                            // Example: finished plans A then B give [leagueB, B, leagueA, A].
                            endList.add(0,plan)

                            leagueLabel["labelType"] = LABEL_TYPE_END
                            endList.add(0,leagueLabel)
                        }

                    }
                }
            }

            // The finished rows become labelEnd's data, so a later tap on the label can insert
            // them without fetching again.
            val newStartList = endList

            val resultList = JSONArray()

            // With no upcoming plans, the finished section is forced open and an empty placeholder
            // row fills the top part of the list.
            if (startList.isEmpty()) {
                labelEnd["open"] = true
                val empty = JSONObject()
                empty["itemType"] = TYPE_EMPTY
                empty["timeMillis"] = System.currentTimeMillis()
                startList.add(empty)
            }

            // Final order: upcoming rows (or the placeholder), then labelEnd and the finished rows
            // only if it is open. With no finished plans, the label is omitted and its open state
            // and data are cleared.
            resultList.addAll(startList)
            //已结束
            if (!newStartList.isEmpty()) {
                resultList.add(labelEnd)
                labelEnd["data"] = newStartList
                if (labelEnd.getBooleanValue("open")) resultList.addAll(newStartList)
            } else {
                labelEnd["open"] = false
                labelEnd["data"] = null
            }

            return resultList
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * A single label row shared across refreshes. Its open and data keys carry the finished
     * section's state, so it must be created in onViewCreated before the first getMainNet runs.
     */
    private lateinit var labelEnd: JSONObject

    /**
     * Shows the close-all button only while the finished section is open. The check is posted so
     * it runs after the list changes made in the same pass.
     */
    private fun initCloseAll(){
        dataBinding.closeAll.post {
            dataBinding.closeAll.visibility = View.GONE
            if(labelEnd.getBooleanValue("open")){
                dataBinding.closeAll.visibility = View.VISIBLE
            }
        }
    }

    private lateinit var adapter: MyAdapter
    fun onUserRefresh() {
        initNet()
    }

    /**
     * Fills the lock bar from vipInfo: hidden when vipInfo is null, otherwise tappable to open the
     * pay popup.
     */
    private fun initLockUI() {
        dataBinding.lockLayout.visibility = View.GONE
        vipInfo?.let { vipInfo ->
            dataBinding.lockLayout.visibility = View.VISIBLE
            dataBinding.lockLayout.setOnClickListener {
                // This reads the field at tap time, so the popup uses the latest vipInfo rather
                // than the one captured by let.
                showPayPopup(this.vipInfo)
            }
            // 设置文本和图标
            if(vipInfo.getBooleanValue("userPayed")){
                // Paid: the end time is formatted with date_format_2, put in place of [date], and
                // wrapped in a font tag for Html.fromHtml.
                val format1 = getStringSafe(R.string.unlock_success)
                val date = AppUtils.formatDate(vipInfo.getLongValue("endTime"), getStringSafe(R.string.date_format_2))
                val result: String = format1.replace("[date]", date)
                dataBinding.lockTv.text = Html.fromHtml(
                    "<font color='#FF9900'>$result</font>",
                    null,
                    null
                )
            }
            else {
                // Unpaid: only the first priceList entry feeds the text; a null or empty list
                // leaves the text empty.
                val result = StringBuilder()
                val jsonArray = vipInfo.getJSONArray("priceList")

                if(jsonArray!=null) {
                    if (jsonArray.isNotEmpty()) {
                        val json = jsonArray.getJSONObject(0)

                        var format2 = getStringSafe(R.string.unlock_all_ps)

                        // [coin] becomes an img tag followed by the bold price; the image getter
                        // passed to Html.fromHtml below resolves that tag.
                        val all = "<img src='coin_icon'/> <b><font color='#FF9900'>" + json.getIntValue("price") + "</font></b>"
                        format2 = format2.replace("[coin]", all)


                        val days = json.getIntValue("days")


                        // Example: days 7 gives x_days formatted with 7, while days 1, 0 or a
                        // missing value gives a_day.
                        val d = if (days > 1) {
                            val num = getStringSafe(R.string.x_days)
                            String.format(num, days)
                        } else {
                            getStringSafe(R.string.a_day)
                        }
                        format2 = format2.replace("[day]", d)

                        result.append(format2)
                    }
                }

                // The coin drawable gets 18sp square bounds, because Html.fromHtml draws a
                // returned drawable at its bounds.
                val d = ResourcesCompat.getDrawable(resources, R.mipmap.coin_icon, activity.theme)

                val iconSize18 = AppUtils.spToPx(activity, 18f)

                d?.let {
                    val r = Rect()
                    r.top = 0
                    r.left = 0
                    r.right = iconSize18.toInt()
                    r.bottom = iconSize18.toInt()
                    d.bounds = r
                }

                // The getter ignores source and returns the same coin drawable for every img tag.
                dataBinding.lockTv.text = Html.fromHtml(
                    result.toString(),
                    { source: String? ->
                        d
                    }
                    ,
                    null
                )
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initNet(){
        // The time is stamped before the requests start, so a slow or failed fetch still counts as
        // a refresh for onUserVisible.
        lastRefreshMillis = System.currentTimeMillis()
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val netWork = async(Dispatchers.IO) {
                getMainNet()
            }


            val bannerNetWork = async(Dispatchers.IO) {
                loadBannerNet()
            }

            val vipNetWork = async(Dispatchers.IO) {
                loadVipNet()
            }

            val countNetWork = async(Dispatchers.IO) {
                loadCountNet()
            }

            // All four results are awaited before any UI changes, so the whole screen updates
            // together after the slowest request.
            val banner = bannerNetWork.await()

            val main = netWork.await()

            val count = countNetWork.await()

            vipInfo = vipNetWork.await()

            //刷新完成
            AppUtils.stopRefresh(dataBinding.refreshLayout)

            dataBinding.bannerLayout.visibility = View.GONE

            banner?.let {
                if (!banner.isEmpty()) {
                    dataBinding.bannerLayout.visibility = View.VISIBLE

                    // Keeping every page offscreen means banners are not recreated while swiping.
                    dataBinding.bannerViewPager.offscreenPageLimit = banner.size

                    // The page listener is added only while the pager has no adapter, that is on
                    // the first load, so later refreshes do not add more listeners.
                    if(dataBinding.bannerViewPager.adapter == null) {
                        dataBinding.bannerViewPager.addOnPageChangeListener(BannerPageListener(this@FragmentExploreForecast))
                    }

                    dataBinding.bannerViewPager.adapter = BannerPagerAdapter(banner,this@FragmentExploreForecast)

                    if(banner.size>1){
                        dataBinding.viewPagerIndicator.visibility = View.VISIBLE

                        // The indicator is 10dp wide per page; for example 3 banners give 30dp.
                        dataBinding.viewPagerIndicator.layoutParams?.let {
                            it.width = AppUtils.dpToPx(activity,banner.size*10f)
                        }

                        dataBinding.viewPagerIndicator.setViewPager(dataBinding.bannerViewPager)
                    }
                    else {
                        dataBinding.viewPagerIndicator.visibility = View.INVISIBLE
                    }

                    dataBinding.bannerViewPager.setCurrentItem(0,false)

                    // Any pending message 1 is removed before a new one is queued 5000 ms later,
                    // so repeated refreshes keep a single timer.
                    handler.removeMessages(1)
                    handler.sendEmptyMessageDelayed(1,5000)
                }
            }


            initLockUI()

            // The count result becomes the win-rate row at the top only when expertWinRate is
            // non-empty and the plan list loaded.
            if(count!=null) {
                val expertWinRate = count.getString("expertWinRate")
                if (!expertWinRate.isNullOrEmpty() && main != null) {
                    count["itemType"] = TYPE_SHENG_LV
                    main.add(0,count)
                }
            }

            // A null plan list, after a fetch failure, is passed as null to setNewData.
            adapter.setNewData(main?.toJavaList(JSONObject::class.java))

            initCloseAll()
            initFooterView()

            // When no filter is active, including after the all tab is picked, the tabs are
            // rebuilt from the flags that this fetch just recomputed.
            if(selectedOdds == null || selectedOdds?.getIntValue("gameType") == 0 ){
                selectOdds(null)
            }
        }
    }

    /**
     * The first time the fragment becomes visible it loads at once.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        onUserRefresh()
    }

    /**
     * Every resume refreshes, with no time check.
     */
    override fun onResume() {
        super.onResume()
        onUserRefresh()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Later visibility refreshes only after first-visible handling is done and more than 60000
        // ms have passed. Example: a refresh at 10:00:00 followed by a return at 10:00:45 gives
        // 45000 ms, so there is no refresh.
        if(!needCallFirstVisible && (System.currentTimeMillis() - lastRefreshMillis) > (1000*60)){
            onUserRefresh()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_explore_forecast
    }

    /**
     * Shared by refreshVisibleItemSilent and labelClick to read visible positions and restore the
     * scroll position.
     */
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Marks a plan as paid when another screen reports an unlock, so the list shows it without a
     * network fetch.
     */
    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_ON_EXPLORE_UNLOCKED" -> {
                    // 核心：给 planId 一个都不太可能合法的默认值
                    val unlockedId = intent.getLongExtra("planId", -1L)

                    if (unlockedId == -1L) {
                        // planId 不合法，直接忽略这条广播
                        return
                    }

                    // Only the first row with a matching planId is updated, and the visible rows
                    // are redrawn once.
                    adapter.data.forEach { item ->
                        if (item.getLongValue("planId") == unlockedId) {
                            item["userPayed"] = true
                            refreshVisibleItemSilent()
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * Redraws visible rows from their current data by calling convert directly on the bound
     * holders, without notify calls, so nothing is rebound or animated.
     */
    private fun refreshVisibleItemSilent() {
        // 获取当前可见的 Item 索引范围
        val firstVisiblePos = layoutManager.findFirstVisibleItemPosition()
        val lastVisiblePos = layoutManager.findLastVisibleItemPosition()

        for (position in firstVisiblePos..lastVisiblePos) {
            val headerCount = adapter.headerLayoutCount
            val itemCount = adapter.data.size + adapter.headerLayoutCount
            // Positions outside header count up to header count plus data size are skipped.
            // Example: 0 headers, 10 items and visible 8 to 12 redraws only 8 and 9.
            if (!((position < itemCount) && (headerCount <= position))) continue

            // 1. 获取该位置的 ViewHolder
            val holder = dataBinding.recyclerView.findViewHolderForAdapterPosition(position) as BaseViewHolder? ?: continue

            // 2. 获取数据模型
            val item = adapter.getItem(position - adapter.headerLayoutCount) ?: continue

            // Data indexes are adapter positions minus the header count.
            adapter.convert(holder,item)
        }
    }

    /**
     * The latest AppBarLayout offset: 0 when fully expanded and negative as the bar collapses.
     */
    var verticalOffset = 0

    /**
     * Wires the views, builds both adapters, registers the unlock receiver and creates labelEnd.
     * Data loading starts from the visibility and resume hooks.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dataBinding.nextIv.setColorFilter(0xFFFF9900.toInt())

        dataBinding.lockLayout.visibility = View.GONE

        dataBinding.refreshLayout.setColorSchemeColors(resources.getColor(com.mobile.auth.R.color.colorAccent))
        dataBinding.refreshLayout.setOnRefreshListener { initNet() }

        // Pull-to-refresh is enabled only while the bar is fully expanded (offset 0); a bar with
        // no scroll range leaves it always enabled.
        dataBinding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            this@FragmentExploreForecast.verticalOffset = verticalOffset
            val totalScrollRange = appBarLayout.totalScrollRange
            // 判断AppBarLayout是否完全展开
            if (totalScrollRange > 0) {
                dataBinding.refreshLayout.isEnabled = verticalOffset == 0
            } else {
                dataBinding.refreshLayout.isEnabled = true
            }
        })

        // A tap on a tab passes the view's tag to selectOdds; a tag that is not a JSONObject is
        // treated as null, which rebuilds the tab list.
        subAdapter = FragmentBKLianSaiJiFen.TabAdapter(activity) { v: View ->
            val selected = v.getTag();
            selectOdds(if(selected is JSONObject)selected else null)
        }

        subAdapter.bindToRecyclerView(dataBinding.subRecyclerView)
        val width = AppUtils.dpToPx(activity,10f)
        dataBinding.subRecyclerView.addItemDecoration(SubItemDecoration(width))

        // Whether the handicap hint was dismissed, read from preferences under key so the hint
        // stays hidden across launches.
        hasShowHint = SpHelper.getBooleanValueOrDefault(activity, key, false)

        dataBinding.hintView.visibility = View.GONE

        layoutManager = (LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false))
        dataBinding.recyclerView.layoutManager = layoutManager

        adapter = MyAdapter()
        adapter.bindToRecyclerView(dataBinding.recyclerView)

        val filter = IntentFilter("ACTION_ON_EXPLORE_UNLOCKED")

        // The receiver listens only for ACTION_ON_EXPLORE_UNLOCKED local broadcasts.
        LocalBroadcastManager.getInstance(activity)
            .registerReceiver(localReceiver, filter)

        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(
                source: LifecycleOwner,
                event: Lifecycle.Event
            ) {
                // The receiver is unregistered when the fragment lifecycle heads to DESTROYED.
                if (event.targetState == Lifecycle.State.DESTROYED) { // 页面销毁时注销
                    LocalBroadcastManager.getInstance(activity)
                        .unregisterReceiver(localReceiver)
                }
            }
        })

        // The finished-section label starts closed; getMainNet later opens it when there are no
        // upcoming plans.
        labelEnd = JSONObject()
        labelEnd["itemType"] =TYPE_LEAGUE_LABEL
        labelEnd["labelType"] =LABEL_TYPE_END
        labelEnd["open"] = false

        dataBinding.closeAll.visibility = View.GONE
        dataBinding.closeAll.setOnClickListener {
            adapter.closeAll()
        }
    }

    private var hasShowHint = false
    private val key = "hasShowYuCeYanPanHint"

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    private fun selectOdds(selected: JSONObject?){
        selectedOdds = selected

        if(selected == null){
            // The all tab has no gameType, so it reads as 0 and getMainNet sends no filter.
            // Further tabs follow in a fixed order: free, VIP-free, then gameType 1 to 4, each
            // only if its flag is set.
            val list = ArrayList<JSONObject>()

            val all =  JSONObject()
            all["name"] = getStringSafe(R.string.all_matches)
            selectedOdds = all
            list.add(all)



            if(hasFree) {
                val free = JSONObject()
                free["name"] = getStringSafe(R.string.free_tip)
                free["gameType"] = -1
                free["free"] = true
                list.add(free)
            }



            if(hasVipFree) {
                val m1x2 = JSONObject()
                m1x2["name"] = getStringSafe(R.string.free_for_vip)
                m1x2["gameType"] = -1
                m1x2["planPayType"] = 2
                list.add(m1x2)
            }


            if(hasOuPei) {
                val m1x2 = JSONObject()
                m1x2["name"] = getStringSafe(R.string.mid_1x2)
                m1x2["gameType"] = 1
                list.add(m1x2)
            }


            if(hasYaPan) {
                val yaPan = JSONObject()
                yaPan["name"] = getStringSafe(R.string.asian_handicap)
                yaPan["gameType"] = 2
                list.add(yaPan)
            }


            if(hasDaXiaoQiu) {
                val daxiao = JSONObject()
                daxiao["name"] = getStringSafe(R.string.total_goal)
                daxiao["gameType"] = 3
                list.add(daxiao)
            }


            if(hasCorner) {
                val corner = JSONObject()
                corner["name"] = getStringSafe(R.string.corner)
                corner["gameType"] = 4
                list.add(corner)
            }


            // The selection is set before the new data so the rebuilt tabs bind with all already
            // highlighted.
            subAdapter.setSelected(selectedOdds)
            subAdapter.setNewData(list)
        }
        else {
            // Only the highlight changes here. The tabs themselves stay, and the refresh sees a
            // non-zero gameType (or -1) and so does not rebuild them, except for the all tab.
            subAdapter.setSelected(selectedOdds)


            subAdapter.notifyDataSetChanged()

            onUserRefresh()
        }



        // The handicap hint shows only for gameType 2 and only until it has been dismissed once.
        if(selectedOdds!=null && selectedOdds?.getIntValue("gameType") == 2 && !hasShowHint){
            dataBinding.hintView.visibility = View.VISIBLE
            dataBinding.hintView.setOnClickListener {
                UI.showYuCeYaPanHint(activity)
            }
            dataBinding.closePopup.setOnClickListener {
                // Dismissal is saved before the hint is hidden, so the hint never comes back.
                SpHelper.setBooleanPref(activity, key, true)
                hasShowHint = true
                dataBinding.hintView.visibility = View.GONE
            }

        }
        else {
            dataBinding.hintView.visibility = View.GONE
        }
    }

    /**
     * Multi-type list adapter over JSONObject rows, whose itemType picks the layout. It also owns
     * the expand and collapse logic of the finished section.
     */
    inner class MyAdapter : BaseQuickAdapter<JSONObject, BaseViewHolder>(null) {
        init {
            // ItemTypeResolver supplies the view type for each row. Each registered type maps to
            // its layout, and a type with no branch in convert is shown unbound.
            setMultiTypeDelegate(ItemTypeResolver())

            multiTypeDelegate
                .registerItemType(TYPE_MATCH, R.layout.item_football_match_forecast)
                .registerItemType(TYPE_LEAGUE, R.layout.item_fb_league_details)
                .registerItemType(TYPE_LEAGUE_LABEL, R.layout.item_live_league_label)
                .registerItemType(TYPE_EMPTY, R.layout.layout_empty_plan)
                .registerItemType(TYPE_SHENG_LV, R.layout.item_explorer_forecast_sheng_lv)
        }

        private val unlockAllClick = View.OnClickListener { v: View ->
            if(vipInfo!=null){
                showPayPopup(vipInfo)
            }
        }
        private val vipFreeClick = View.OnClickListener {
            UI.showVipFreePlanHint(activity)
        }
        private val loseBackClick = View.OnClickListener {
            UI.showLoseBackPlanHint(activity)
        }

        /**
         * Opens plan details by the planId in the card's tag.
         */
        private val matchClick = View.OnClickListener { view: View ->
            val json = view.tag as JSONObject
            ExploreDetailsActivity.startActivity(activity, json.getLongValue("planId"))
        }

        /**
         * Toggles the finished section. Opening inserts labelEnd's stored rows right after the
         * label, keeping the on-screen anchor row in place; closing goes through closeLabel.
         */
        private val labelClick = View.OnClickListener { view: View ->
            val labelJson = view.tag as JSONObject

            if (labelJson.getBooleanValue("open")) {
                closeLabel( labelJson)
            } else {
                labelJson["open"] = true
                val result = labelJson.getJSONArray("data")
                if (AppUtils.isNotEmptyArray(result)) {
                    // The first fully visible row serves as the scroll anchor, and its top offset
                    // is saved so it can be restored after the insert.
                    var markItemPosition =  layoutManager.findFirstCompletelyVisibleItemPosition()

                    // Position 0 is replaced by the next row when the list has more than one row.
                    if(markItemPosition == 0 && data.size>1){
                        markItemPosition++
                    }
                    val markItem = data[markItemPosition]
                    val markView = layoutManager.findViewByPosition(markItemPosition)
                    val markTop = markView?.top?:0


                    val currentPosition = data.indexOf(labelJson)


                    val newList = result.toJavaList(JSONObject::class.java)
                    data.addAll(currentPosition + 1, newList)

                    val start = currentPosition + 1

                    notifyItemRangeInserted(start, result.size)


                    // The anchor is found again after the insert and scrolled back to its old top.
                    // Example: an anchor at 8 below a label at 5, with 4 rows inserted, moves to
                    // 12 and is scrolled to its old top.
                    val newPosition = data.indexOf(markItem)
                    layoutManager.scrollToPositionWithOffset(newPosition,markTop)
                }
            }

            // Redrawing rebinds the label with its new text and icon, since only inserted rows
            // were notified.
            refreshVisibleItemSilent()

            initCloseAll()
        }


        private val leagueClick = View.OnClickListener { view: View ->
            onLeagueClick(view)
        }


        /**
         * Collapses the finished section if it is open, then redraws and updates the close-all
         * button after the removal is laid out.
         */
        fun closeAll(){
            if(labelEnd.getBooleanValue("open")){
                closeLabel(labelEnd)
            }
            recyclerView?.post {
                refreshVisibleItemSilent()
                initCloseAll()
            }
        }

        /**
         * Removes every row, other than the label, with the label's labelType. The rows stay in
         * labelEnd's data for the next open.
         */
        private fun closeLabel(labelJson: JSONObject) {
            labelJson["open"] = false
            val list: MutableList<JSONObject> = ArrayList<JSONObject>()

            for (dayMatch in data) {
                if ((dayMatch != labelJson) && dayMatch.getIntValue("labelType") == labelJson.getIntValue("labelType")) {
                    list.add(dayMatch)
                }
            }

            if(AppUtils.isNotEmptyCollection(list)){
                val labelIndex = data.indexOf(labelJson)

                data.removeAll(list)

                // The removal is notified as one range right after the label, which matches how
                // getMainNet and labelClick place these rows.
                notifyItemRangeRemoved(labelIndex+1, list.size)
            }
        }

        /**
         * Dispatches on view type. Plan and league rows have their own binders; the label and
         * win-rate rows are bound inline.
         */
        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            when (helper.itemViewType) {
                TYPE_MATCH -> convertMatch(helper, item)
                TYPE_LEAGUE -> convertLeague(helper, item)
                TYPE_LEAGUE_LABEL -> {
                    // Only the finished-section label is bound. Open shows the hide text and fold
                    // icon, or a loading view when loading is set; closed shows the show text and
                    // expand icon.
                    if (item.getIntValue("labelType") == LABEL_TYPE_END) {
                        helper.setGone(R.id.labelIv, true)
                        if (item.getBooleanValue("open")) {
                            helper.setText(R.id.textView, getStringSafe(R.string.hide_finished))
                            helper.setImageResource(R.id.labelIv, R.mipmap.click_fold_icon)
                            if (item.getBooleanValue("loading")) {
                                helper.setGone(R.id.labelIv, false)
                                helper.setGone(R.id.loadingIv, true)
                            } else helper.setGone(R.id.loadingIv, false)
                        } else {
                            helper.setGone(R.id.loadingIv, false)
                            helper.setText(R.id.textView, getStringSafe(R.string.show_finished))
                            helper.setImageResource(R.id.labelIv, R.mipmap.click_expand_icon)
                        }


                        // The label row object travels in the view tag, so labelClick acts on the
                        // same instance held in data.
                        helper.getView<View>(R.id.labelView).tag = item
                        helper.getView<View>(R.id.labelView).setOnClickListener(labelClick)
                    }
                }

                TYPE_SHENG_LV->{
                    // The placeholders are filled with the counts and the rate rounded to a whole
                    // number; for example 66.7 becomes 67%.
                    val rateTip = getStringSafe(R.string.tip_pct).replace("[all]", item.getString("allCount")).replace("[win]", item.getString("winCount")).replace("[rate]", "" + String.format("%.0f", item.getDoubleValue("expertWinRate")) + "%")
                    helper.setText(R.id.textView, Html.fromHtml(rateTip))
                    helper.getView<View>(R.id.unlockAll).setOnClickListener(unlockAllClick)
                }
            }

        }

        /**
         * Opens league info from the tagged league row; the trailing 1 is passed as given.
         */
        fun onLeagueClick(view: View){
            val json = view.tag as JSONObject

            FootballLeagueInfoActivity.startActivity(
                activity,
                json.getLongValue("leagueId"),
                json.getString("leagueLogo"),
                json.getString("leagueName"),
                1
            )
        }

        fun convertLeague(helper: BaseViewHolder,json: JSONObject) {
            convertLeagueLabelView(helper, json)

            val countryLogo = helper.getView<ImageView>(R.id.countryLogo)

            val url = json.getString("countryLogo")

            // A non-empty countryLogo URL loads through Glide with a country fallback; otherwise
            // the logo is set from areaCode.
            if (AppUtils.isNotEmptyString(url)) {
                Glide.with(activity).load(url).error(R.mipmap.fb_icon_country).into(countryLogo)
            } else {
                FragmentDataFootballPage.setAreaLogo(activity, countryLogo,json.getIntValue("areaCode"), json.getString("countryLogo"))
            }


            helper.setText(R.id.countryName, json.getString("countryName") + ":")
            helper.setText(R.id.leagueName, json.getString("leagueName"))

            helper.getView<View>(R.id.openView).tag = json
            helper.getView<View>(R.id.openView).setOnClickListener(leagueClick)
        }

        /**
         * League rows in this list always hide labelView.
         */
        fun convertLeagueLabelView(helper: BaseViewHolder, json: JSONObject) {
            helper.setGone(R.id.labelView, false)
        }


        /**
         * Binds a plan card: market name, time, teams, ranks, view count, price or lock state,
         * pay-type bubble and win mark.
         */
        fun convertMatch(helper: BaseViewHolder,json: JSONObject) {
            val cardView = helper.getView<CardView>(R.id.itemMain)
            cardView.tag = json
            cardView.setOnClickListener(matchClick)

            when(json.getIntValue("gameType")){
                1->helper.setText(R.id.gameType,getStringSafe(R.string.mid_1x2))

                2-> helper.setText(R.id.gameType,getStringSafe(R.string.mid_hdp))

                3->helper.setText(R.id.gameType,getStringSafe(R.string.mid_ou))

                4->helper.setText(R.id.gameType,getStringSafe(R.string.corner))
            }

            convertMatchTime(helper,json)

            Glide.with(this@FragmentExploreForecast).load(json.getJSONObject("matchVo")?.getString("homeLogo")).error(R.mipmap.fb_team_default).placeholder(R.mipmap.fb_team_default).into(helper.getView<ImageView>(R.id.homeLogo))
            Glide.with(this@FragmentExploreForecast).load(json.getJSONObject("matchVo")?.getString("awayLogo")).error(R.mipmap.fb_team_default).placeholder(R.mipmap.fb_team_default).into(helper.getView<ImageView>(R.id.awayLogo))

            helper.setText(R.id.homeName, json.getJSONObject("matchVo")?.getString("homeName"))
            helper.setText(R.id.awayName, json.getJSONObject("matchVo")?.getString("awayName"))


            // Rank text is cleared before it is set because holders are recycled; an empty rank
            // shows nothing.
            helper.setText(R.id.homePaiMing,"")
            json.getJSONObject("matchVo")?.getString("homeRank")?.let {
                if (it.isNotEmpty()) {
                    helper.setText(R.id.homePaiMing,"[$it]")
                }
            }

            helper.setText(R.id.awayPaiMing,"")
            json.getJSONObject("matchVo")?.getString("awayRank")?.let {
                if (it.isNotEmpty()) {
                    helper.setText(R.id.awayPaiMing,"[$it]")
                }
            }

            // Counts above 999 show thousands. For example, 1500 passes 1.5 to
            // AppUtils.formatNumber and appends K, while 0 hides the eye icon and the count.
            if(json.getIntValue("lookCount")>0){
                helper.setVisible(R.id.viewIv,true)
                helper.setText(R.id.viewCount,if(json.getIntValue("lookCount")>999) "${AppUtils.formatNumber(json.getDoubleValue("lookCount")/1000.0)}K" else json.getString("lookCount"))
            }
            else {
                helper.setVisible(R.id.viewIv,false)
                helper.setText(R.id.viewCount,"")
            }

            val price = json.getDoubleValue("price")

            val userPayed = json.getBoolean("userPayed")


            // A paid plan shows the open lock and hides the price. An unpaid plan priced above 0
            // shows the closed lock and a grey price, and one priced 0 hides the lock and shows
            // the free text.
            if(userPayed){
                helper.setGone(R.id.lockIv,true)
                helper.setImageResource(R.id.lockIv,R.mipmap.component_open)
                helper.setGone(R.id.priceTv,false)
            }
            else {
                helper.setGone(R.id.priceTv,true)
                if(price> 0.0) {//锁定
                    helper.setGone(R.id.lockIv,true)
                    helper.setImageResource(R.id.lockIv,R.mipmap.component_close)
                    helper.setTextColor(R.id.priceTv,0xFF999999.toInt())
                    // Example: a price of 30.0 shows 30 followed by the coin unit text.
                    helper.setText(R.id.priceTv,"${String.format("%.0f",price)} ${getStringSafe(R.string.coin_price)}")
                }
                else {//免费
                    helper.setGone(R.id.lockIv,false)
                    helper.setTextColor(R.id.priceTv,0xFFFF9900.toInt())
                    helper.setText(R.id.priceTv,getStringSafe(R.string.free_tip))
                }
            }

            val bubble = helper.getView<BubbleView>(R.id.buyTypeBubble)

            // planPayType 2 (VIP free) and 3 (refund if lost) show a tinted bubble with its own
            // hint popup; other values hide it.
            when(json.getIntValue("planPayType")){
                2-> {
                    bubble.visibility = View.VISIBLE
                    bubble.j(0x1AB843FF)

                    helper.setText(R.id.buyTypeTv, getStringSafe(R.string.free_for_vip))
                    helper.setTextColor(R.id.buyTypeTv,0xFFB843FF.toInt())

                    bubble.setOnClickListener(vipFreeClick)
                }

                3->{
                    bubble.visibility = View.VISIBLE
                    bubble.j(0x1A0082E0)

                    helper.setText(R.id.buyTypeTv,getStringSafe(R.string.refund_if_lost))
                    helper.setTextColor(R.id.buyTypeTv,0xFF0082E0.toInt())

                    bubble.setOnClickListener(loseBackClick)
                }

                else->{
                    bubble.visibility = View.GONE
                }
            }

            // The win mark is cleared first and shown only for finished status groups 2 or 3 with
            // winStatus 1.
            helper.setVisible(R.id.winIv,false)
            val matchStatus = json.getJSONObject("matchVo")?.getIntValue("status")?:0
            val statusGroup = FragmentMainFootballPage.getStatusGroup(matchStatus)
            if(statusGroup==2 || statusGroup==3){
                if(json.getIntValue("winStatus") == 1){
                    helper.setVisible(R.id.winIv,true)
                    helper.setImageResource(R.id.winIv,R.mipmap.yu_ce_win)
                }
            }
        }

        /**
         * Shows today, or a date formatted with date_format_3, plus HH:mm, from matchVo's
         * matchTimeInMillis. Any exception is swallowed and leaves the old text.
         */
        fun convertMatchTime(helper: BaseViewHolder,json: JSONObject) {
            try {
                val secondsStr = json.getJSONObject("matchVo").getLongValue("matchTimeInMillis")

                val matchCalendar = Calendar.getInstance()
                matchCalendar.timeInMillis = secondsStr

                // compareCalendarDays returning 0 means the match falls on the current day.
                if(AppUtils.compareCalendarDays(matchCalendar,Calendar.getInstance()) == 0){
                    helper.setText(R.id.matchDate,getStringSafe(R.string.today))
                }
                else {
                    helper.setText(R.id.matchDate,AppUtils.formatDate(secondsStr, getStringSafe(R.string.date_format_3)))
                }

                helper.setText(R.id.matchTime,AppUtils.formatDate(secondsStr, "HH:mm"))
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Opens the VIP price chooser. Rapid repeat taps are ignored, and nothing opens when json is
     * null or has no price entries.
     */
    private fun showPayPopup(json: JSONObject?) {
        if(AppUtils.isRapidClick()) return

        json?:return

        val priceList = json.getJSONArray("priceList")

        if(priceList==null || priceList.isEmpty()) return

        val view = activity.window.decorView as ViewGroup

        val popup = DialogBuilder.create().setLayout(activity, R.layout.layout_plan_vip_pay_dialog).setAnimStyle(R.style.DialogPopAnim).setWidth(ViewGroup.LayoutParams.MATCH_PARENT).setHeight(ViewGroup.LayoutParams.WRAP_CONTENT).setCancelable(true).setCanceledOnTouchOutside(true).setDimAmount(0.5f).setBackgroundColor(Color.BLACK).setParentView(view).build()

        // The first price entry is preselected. The holder is shared with PayPopupAdapter, and the
        // ok tap reads whatever it holds at that moment.
        val selectedItem = Ref.ObjectRef<JSONObject?>().apply {
            element = priceList.getJSONObject(0)
        }

        val recyclerView = popup.findViewById<RecyclerView>(R.id.recyclerView)

        val adapter = PayPopupAdapter(selectedItem,json,this)

        adapter.bindToRecyclerView(recyclerView)

        val itemSpace = AppUtils.dpToPx(activity, 10f)
        recyclerView.addItemDecoration(PayPopupDecoration(itemSpace))

        adapter.setNewData(priceList.toJavaList(JSONObject::class.java))

        val ok = popup.findViewById<View>(R.id.ok)
        // The popup closes before buy runs, and buy itself checks login and a null selection.
        ok.setOnClickListener {
            popup.dismiss()
            buy(selectedItem.element)
        }

        popup.findViewById<View>(R.id.cancel).setOnClickListener {  popup.dismiss()  }

        // Any exception from showing the popup is swallowed, so nothing is shown.
        try {
            popup.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
        } catch (e: Exception) {
        }
    }


    /**
     * Bound to the main looper; initNet queues message 1 on it five seconds after each banner
     * load.
     */
    val handler: BannerHandler = BannerHandler(this, Looper.getMainLooper())
}
