/*
 * Shows one member's profile page and keeps it current. Each resume fetches the member's record
 * and fills the header. The first successful fetch also builds the two tabs and fades the header
 * out, and only after that fade does collapsing the app bar drive the alpha of the toolbar's
 * avatar, nickname and follow button. A local broadcast receiver keeps the follow buttons and fan
 * count in sync without refetching; it is registered in onCreate and unregistered on ON_DESTROY.
 * The buy-week button asks the server for package status on an IO coroutine, then opens a popup
 * whose callbacks either create an external payment order or buy with balance.
 */
package com.app.alescore

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.app.alescore.app.MyApp
import com.app.alescore.fragment.FragmentBarmanHomeBarList
import com.app.alescore.fragment.FragmentBarmanNewsList
import com.app.alescore.fragment.FragmentColor
import com.app.alescore.util.App
import com.app.alescore.util.CollectManager
import com.app.alescore.util.Net
import com.app.alescore.util.UI
import com.app.alescore.widget.VipUserLogo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.appbar.AppBarLayout
import com.dxvs.android.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import kotlin.math.abs

import unnamed.AppUtils
import unnamed.ApiUrls
import unnamed.HttpClient

class BarmanHomeActivity : BaseActivity() {

    companion object {

        /**
         * Tab ids stored in tabList and passed as the "page" extra. The extra is looked up by
         * value in tabList, so these ids pick a tab by content rather than by position.
         */
        const val PAGE_BAR = 0
        const val PAGE_NEWS = 1

        /**
         * Page -1, the startActivity default, selects no tab, because tabList.indexOf(-1) returns
         * -1 and the pager stays on its first page.
         */
        fun createIntent(context: Context, memberId: Long, page: Int): Intent {
            val intent = Intent(context, BarmanHomeActivity::class.java)
            intent.putExtra("memberId", memberId)
            intent.putExtra("page", page)
            return intent
        }

        fun startActivity(context: Context, memberId: Long, page: Int = -1) {
            context.startActivity(createIntent(context, memberId, page))
        }
    }

    /**
     * Stays false until the first header fade-out ends. While it is false, the offset listener
     * leaves all header alphas untouched.
     */
    private var canAnimWithScroll = false

    /**
     * Seeded from "fansCount" on every load, then nudged up or down by collect broadcasts between
     * loads.
     */
    private var fansCountValue = 0

    private var info: JSONObject? = null

    /**
     * Holds the follow state as of the last initCollectUser call. The receiver compares it with
     * the broadcast value to decide whether the fan count moves, so it must be read before
     * initCollectUser refreshes it.
     */
    private var isCollected = false

    /**
     * Set to -1 when the intent carries no member id.
     */
    val memberId: Long by lazy { intent.getLongExtra("memberId", -1) }

    /**
     * Acts only when the tapped view is fully opaque, so the toolbar button ignores taps until the
     * app bar is fully collapsed. It toggles type-0 following for this member, and the UI updates
     * later when the collect-change broadcast arrives.
     */
    private val collectUserClick = View.OnClickListener {
        if (it.alpha == 1f) {
            val array = JSONArray().apply {
                add(memberId)
            }
            if (CollectManager.containsCollectId(0, memberId)) {
                CollectManager.cancelCollect(activity, 0, array)
            } else {
                CollectManager.collect(activity, 0, array)
            }
        }
    }

    /**
     * Handles only type-0 changes whose id list contains this member. Example: isCollected true,
     * fansCountValue 5, broadcast collected=0 gives 4 and the buttons flip to follow. If the
     * broadcast matches the current state, the count is unchanged and only the buttons are
     * redrawn.
     */
    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_COLLECT_CHANGED" -> {
                    val type = intent.getIntExtra("type", -1)
                    val ids = JSON.parseArray(intent.getStringExtra("ids"))
                    val collected = intent.getIntExtra("collected", -1)
                    // Broadcasts missing any of the three extras are ignored.
                    if (type == -1 || ids == null || collected == -1) {
                        return
                    }
                    if (type != 0) {
                        return
                    }
                    val size = ids.size
                    for (i in 0 until size) {
                        val id = ids.getLongValue(i)
                        // Breaks after the first match, so a duplicated id in the list is counted
                        // once.
                        if (id == memberId) {
                            if (isCollected && collected == 0) {
                                fansCountValue--
                                if (fansCountValue < 0) {
                                    fansCountValue = 0
                                }
                                initFansCount()
                            } else if (!isCollected && collected == 1) {
                                fansCountValue++
                                if (fansCountValue < 0) {
                                    fansCountValue = 0
                                }
                                initFansCount()
                            }
                            // Must run after the count branch, because that branch reads the old
                            // isCollected value that this call overwrites.
                            initCollectUser()
                            break
                        }
                    }
                }
            }
        }
    }

    private val fansCount by lazy { findViewById<TextView>(R.id.fansCount) }

    private val backIv by lazy { findViewById<ImageView>(R.id.backIv) }

    private val headView by lazy { findViewById<View>(R.id.headView) }

    private val userDesc by lazy { findViewById<TextView>(R.id.userDesc) }

    private val topUserLogo by lazy { findViewById<VipUserLogo>(R.id.topUserLogo) }

    private val topUserNick by lazy { findViewById<TextView>(R.id.topUserNick) }

    private val appBarLayout by lazy { findViewById<AppBarLayout>(R.id.appBarLayout) }

    private val collectUser by lazy { findViewById<TextView>(R.id.collectUser) }

    private val collectUserAction by lazy { findViewById<TextView>(R.id.collectUserAction) }

    /**
     * Called from onCreate so the header cannot collapse until the first fade-out finishes. It
     * overwrites the tag with the current flags, so calling it twice in a row would store 0.
     */
    private fun disableAppBarLayoutScroll() {
        // 获取AppBarLayout内部的第一个子View
        val layoutParams = (appBarLayout.getChildAt(0).layoutParams as AppBarLayout.LayoutParams)

        // 保存原始的滚动标志，以便稍后恢复
        appBarLayout.tag = layoutParams.scrollFlags

        // 设置滚动标志为0表示不滚动
        layoutParams.scrollFlags = 0

        // 请求重新布局以应用更改
        appBarLayout.requestLayout()
    }

    /**
     * Restores the flags saved in the tag. The tag must already hold an Int, which onCreate sets;
     * otherwise the cast throws.
     */
    private fun enableAppBarLayoutScroll() {
        // 获取AppBarLayout内部的第一个子View
        val layoutParams = (appBarLayout.getChildAt(0).layoutParams as AppBarLayout.LayoutParams)

        // 恢复原始的滚动标志
        layoutParams.scrollFlags = appBarLayout.tag as Int

        // 请求重新布局以应用更改
        appBarLayout.requestLayout()
    }

    /**
     * Restyles both follow buttons, the expanded one and the toolbar one, from CollectManager and
     * records the result in isCollected.
     */
    private fun initCollectUser() {
        if (CollectManager.containsCollectId(0, memberId)) {
            isCollected = true
            collectUser.setBackgroundResource(R.drawable.c_100_line_eee_bg_f8f8f8)
            collectUser.setTextColor(0xff999999.toInt())
            collectUser.text = activity.getString(R.string.following)

            collectUserAction.setBackgroundResource(R.drawable.c_100_line_eee_bg_f8f8f8)
            collectUserAction.setTextColor(0xff999999.toInt())
            collectUserAction.text = activity.getString(R.string.following)
        } else {
            isCollected = false
            collectUser.setBackgroundResource(R.drawable.selector_c_100_line_009223_bg_f5fff7)
            collectUser.setTextColor(0xff009223.toInt())
            collectUser.text = activity.getString(R.string.add_collect)

            collectUserAction.setBackgroundResource(R.drawable.selector_c_100_line_009223_bg_f5fff7)
            collectUserAction.setTextColor(0xff009223.toInt())
            collectUserAction.text = activity.getString(R.string.add_collect)
        }
    }

    private fun initFansCount() {
        fansCount?.text = fansCountValue.toString()
    }

    /**
     * Empty until the first successful load. Once filled, it marks the pager and tabs as built, so
     * later loads from onResume only refresh the header.
     */
    val tabList = ArrayList<Int>()

    /**
     * A null record does nothing. In that case the header stays opaque and app bar scrolling stays
     * disabled until some later resume loads successfully.
     */
    private fun initNet() {
        Net.getMemberBaseRecord(activity, memberId.toString()) {
            it?.let {
                info = it

                if (tabList.isEmpty()) {
                    tabList.add(PAGE_BAR)
                    tabList.add(PAGE_NEWS)

                    // Created once behind the tabList guard. Recreating it on every resume would
                    // rebuild the fragments and append duplicate tab views.
                    viewPager?.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
                        override fun getCount(): Int {
                            return tabList.size
                        }

                        override fun getItem(i: Int): Fragment {
                            val tabId = tabList[i]
                            return when (tabId) {
                                PAGE_BAR -> FragmentBarmanHomeBarList.newInstance(memberId)
                                PAGE_NEWS -> FragmentBarmanNewsList.newInstance(memberId)
                                else -> FragmentColor.newInstance()
                            }
                        }
                    }
                    // Keeps every page alive, so switching tabs never recreates a list fragment.
                    viewPager.offscreenPageLimit = tabList.size
                    initTabLayout(tabList)
                    // A tab tap switches pages without the sliding animation.
                    xTabLayout.setupViewPager(object :
                        ViewPager1Delegate(viewPager, xTabLayout) {
                        override fun onSetCurrentItem(
                            oldIndex: Int,
                            newIndex: Int,
                            fromUser: Boolean,
                            fromIntercept: Boolean
                        ) {
                            viewPager.setCurrentItem(newIndex, false)
                        }
                    })

                    // Example: page=PAGE_NEWS (1) finds index 1 and opens the news tab. page=-1
                    // finds -1, fails the range check, and the pager stays on the bar tab.
                    val page = activity.intent.getIntExtra("page", -1)
                    val tabIndex = tabList.indexOf(page)
                    if (tabIndex in 0 until tabList.size) {
                        viewPager.setCurrentItem(tabIndex, false)
                    }
                }
                // Replaces any broadcast-adjusted count with the server value on each load.
                fansCountValue = it.getIntValue("fansCount")
                notifyInfoChanged(it)

                // Has an effect only on the first successful load; later calls return at once.
                showFirst()
            }
        }
    }

    private val viewPager by lazy { findViewById<ViewPager>(R.id.viewPager) }

    private val xTabLayout by lazy { findViewById<DslTabLayout>(R.id.xTabLayout) }


    /**
     * Inflates one tab view per id, in list order. Ids 0 and 1 get the bar and news labels, and
     * any other id gets a generic info label. Each call appends views, so it relies on initNet
     * calling it only once.
     */
    @SuppressLint("CutPasteId")
    private fun initTabLayout(list: ArrayList<Int>) {
        val size = list.size
        for (i in 0 until size) {
            val pageId = list[i]
            when (pageId) {
                0 -> {
                    val view = LayoutInflater.from(activity)
                        .inflate(R.layout.item_tab_layout, xTabLayout, false)
                    view.findViewById<TextView>(R.id.textView)?.text =
                        getString(R.string.interaction_bar)
                    xTabLayout.addView(view)
                }

                1 -> {
                    val view = LayoutInflater.from(activity)
                        .inflate(R.layout.item_tab_layout, xTabLayout, false)
                    view.findViewById<TextView>(R.id.textView)?.text =
                        getString(R.string.news_shared)
                    xTabLayout.addView(view)
                }

                else -> {
                    val view = LayoutInflater.from(activity)
                        .inflate(R.layout.item_tab_layout, xTabLayout, false)
                    AppUtils.setViewText(
                        view,
                        R.id.textView,
                        resources.getString(R.string.s_info)
                    )
                    xTabLayout.addView(view)
                }
            }
        }
    }

    private val vipUserLogo by lazy { findViewById<VipUserLogo>(R.id.vipUserLogo) }

    private val userNick by lazy { findViewById<TextView>(R.id.userNick) }

    private val userLogoBg by lazy { findViewById<ImageView>(R.id.userLogoBg) }

    private val levelTv by lazy { findViewById<TextView>(R.id.levelTv) }

    private val buyWeek by lazy { findViewById<View>(R.id.buyWeek) }

    /**
     * Refills the header from a member record; it runs again on every load. The buy button is
     * hidden first and shown only if a user is logged in, the record reports hasBarPackage, and
     * the viewer is not this member. The local memberId shadows the property only inside that
     * check.
     */
    @SuppressLint("SetTextI18n")
    private fun notifyInfoChanged(info: JSONObject) {
        buyWeek.visibility = View.INVISIBLE
        if (currentUser != null) {
            val userId = currentUserId
            val memberId = info.getLongValue("memberId")
            // 不是本人时才显示购买入口
            if (userId == null || userId != memberId) {
                if (info.getBooleanValue("hasBarPackage")) {
                    buyWeek.visibility = View.VISIBLE
                }
            }
        }
        val logo = info.getString("logo")
        vipUserLogo?.refresh(true, logo, info.getBooleanValue("vipFlag"))
        // A VIP gets the ring background plus 2dp padding; a non-VIP has both cleared. The else
        // branch matters because the same views are reused across reloads.
        if (info.getBooleanValue("vipFlag")) {
            vipUserLogo?.logo?.setBackgroundResource(vipUserLogo.vipBackgroundResourceId)
            vipUserLogo?.logo?.apply {
                val size = AppUtils.dpToPx(activity, 2f)
                setPadding(size, size, size, size)
            }
        } else {
            vipUserLogo?.logo?.setBackgroundResource(0)
            vipUserLogo?.logo?.setPadding(0, 0, 0, 0)
        }

        topUserLogo?.refresh(true, logo, info.getBooleanValue("vipFlag"))

        // Loads the same logo, cropped, as the header background. A failed load falls back to the
        // login avatar resource.
        Glide.with(this)
            .load(logo)
            .error(App.getLoginAvatarRes())
            .centerCrop()
            .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
            .into(userLogoBg)

        userNick?.text = info.getString("nickName")
        if (info.getBooleanValue("vipFlag")) {
            userNick?.setTextColor(0xFFFE3844.toInt())
        } else {
            userNick?.setTextColor(0xFF000000.toInt())
        }

        topUserNick?.text = info.getString("nickName")
        if (AppUtils.isNotEmptyString(info.getString("introduce"))) {
            userDesc?.visibility = View.VISIBLE
            userDesc?.text = info.getString("introduce")
        } else {
            userDesc?.visibility = View.GONE
        }

        initFansCount()

        // Example: vipLevel 3 shows "Lv3", and App.setLevelBackground styles the badge for that
        // level.
        levelTv.text = "Lv${info.getIntValue("vipLevel")}"
        App.setLevelBackground(
            activity,
            levelTv,
            R.drawable.shape_c_2_e1f3ff,
            info.getIntValue("vipLevel")
        )

        // The listener is replaced on every load, so it captures the latest record as info;
        // memberId here is the activity's property.
        buyWeek.setOnClickListener {
            // Drops rapid repeat taps. A logged-out viewer is sent to login instead of querying
            // the package status.
            if (AppUtils.isRapidClick()) {
                return@setOnClickListener
            }
            if (activity.currentUser == null) {
                LoginActivity.openOnKeyLogin(activity)
                return@setOnClickListener
            }

            // Runs on lifecycleScope, so it is cancelled with the activity. The IO block returns
            // the parsed reply, or null when the request throws or the body does not parse to an
            // object.
            lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
                val it = async(Dispatchers.IO) {
                    val bodyParams = MainActivity.createCommonParams(
                        this@BarmanHomeActivity.activity, "getBallBarUserBuyPackageStatus"
                    )
                    bodyParams.put("barPersonId", memberId)
                    try {
                        val url = ApiUrls.userBuyPackageStatus
                        val response =
                            HttpClient.getInstance().url(url).post(bodyParams.toJSONString())
                                .build().execute()
                        val ret = response.body?.string()
                        val retJson = JSON.parseObject(ret)
                        if (retJson != null) {
                            return@async retJson
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    null
                }.await()

                // Code 1 with data opens the purchase popup, and code 6 means the package is
                // already owned. Any other reply shows the server's msg if one is present, and a
                // null reply shows nothing.
                if (it != null && it.getIntValue("code") == 1 && it.getJSONObject("data") != null) {
                    val price = it.getJSONObject("data").getDoubleValue("barWeekPrice")
                    val usePlan = it.getJSONObject("data").getIntValue("usePlan")
                    val productId = it.getJSONObject("data").getLongValue("packageId")
                    val productType = it.getJSONObject("data").getIntValue("packageType")

                    // Pay-by-method path: the popup passes a method string that is sent as
                    // "payStore". It creates a member order, then a pay order, and opens the
                    // returned href in an external view. A missing order or href, or no app able
                    // to open it, shows a toast.
                    val pOrder: (String) -> Unit = { payMethod ->
                        val params = JSONObject()
                        params.put("productType", productType)
                        params.put("barPersonId", memberId)
                        params.put("productId", productId)
                        params.put("payStore", payMethod)

                        Net.createMemberOrderByParams(
                            activity,
                            params,
                        ) { order ->
                            if (order.isNullOrEmpty()) {
                                activity.showToast(getString(R.string.request_fail))
                            } else {
                                Net.createMemberCaiTaoPayOrder(
                                    activity,
                                    order
                                ) {
                                    val url = it?.getJSONObject("data")?.getString("href")
                                    if (!url.isNullOrEmpty()) {
                                        val intent =
                                            Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                        try {
                                            activity.startActivity(intent)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            activity.showToast(
                                                getString(
                                                    R.string.payment_not_available
                                                )
                                            )
                                        }
                                    } else {
                                        activity.showToast(getString(R.string.request_fail))
                                    }
                                }
                            }
                        }
                    }
                    // Pay-by-balance path for the same packageId. 1 toasts success and reloads via
                    // initNet. 1001 reports low balance and opens the coin center. 2002 is silent,
                    // and any other code toasts failure.
                    val pInfo: () -> Unit = {
                        Net.buyBallBarPackage(
                            activity,
                            productId.toString(),
                            info.getString("memberId")
                        ) {
                            when (it) {
                                1 -> {
                                    activity.showToast(getString(R.string.purchase_success))
                                    initNet()
                                }

                                1001 -> {
                                    activity.showToast(getString(R.string.ins_balance))
                                    CoinCenterActivity.startActivity(activity)
                                }

                                2002 -> {
                                    // 2002 不提示
                                }

                                else -> {
                                    activity.showToast(getString(R.string.unlock_fail))
                                }
                            }
                        }
                    }
                    // Fetches the viewer's own record, with no member id, to give the popup their
                    // payment info. A null record means no popup is shown.
                    Net.getMemberBaseRecord(activity) { payInfoBean ->
                        payInfoBean?.let { payInfo ->
                            UI.showBarWeekPayPopup(
                                activity,
                                payInfo,
                                price,
                                usePlan,
                                info.getString("nickName"),
                                false,
                                pOrder,
                                pInfo
                            )
                        }
                    }
                } else if (it != null && it.getIntValue("code") == 6) {
                    activity.showToast(getString(R.string.buy_week_exist))
                } else if (it != null) {
                    it.getString("msg")?.let { it1 ->
                        activity.showToast(it1)
                    }
                }
            }
        }
    }

    /**
     * Sets the starting look: header opaque, toolbar avatar, nickname and follow button
     * transparent, and the buy button hidden until a record says otherwise.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_barman_home)

        backIv.setOnClickListener {
            onBackPressed()
        }

        headView.alpha = 1f
        userDesc.visibility = View.GONE
        topUserLogo.alpha = 0f
        topUserNick.alpha = 0f
        collectUserAction.alpha = 0f
        buyWeek.visibility = View.INVISIBLE

        // Saves the original scroll flags in the tag before anything disables scrolling, so
        // enableAppBarLayoutScroll always has an Int to restore.
        val layoutParams = (appBarLayout!!.getChildAt(0).layoutParams as AppBarLayout.LayoutParams)
        appBarLayout.tag = layoutParams.scrollFlags

        // Alpha is the collapsed fraction, |offset| / totalScrollRange. Example: range 400 and
        // offset -100 give 0.25. Full collapse gives 1, the only value at which the toolbar follow
        // button accepts taps.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
            if (canAnimWithScroll) {
                val alpha = abs(offset.toFloat() / appBarLayout.totalScrollRange.toFloat())
                headView?.alpha = alpha
                topUserLogo?.alpha = alpha
                topUserNick?.alpha = alpha
                collectUserAction?.alpha = alpha
            }
        })

        // The header cannot collapse until showFirst's fade finishes.
        disableAppBarLayoutScroll()

        // Draws the follow state from local data before the network record arrives.
        initCollectUser()

        collectUserAction.setOnClickListener { collectUserClick.onClick(it) }
        collectUser.setOnClickListener { collectUserClick.onClick(it) }
        // Paired with the ON_DESTROY observer below, so the receiver stays registered for the
        // activity's whole lifetime.
        LocalBroadcastManager.getInstance(activity).registerReceiver(
            localReceiver, IntentFilter("ACTION_COLLECT_CHANGED")
        )

        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_DESTROY -> {
                    LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
                }

                else -> {}
            }
        })
    }

    /**
     * Reloads on every resume, so returning from payment, login or the coin center refreshes the
     * header and fan count.
     */
    override fun onResume() {
        super.onResume()
        initNet()
    }

    private var showFirst = true

    /**
     * Fades the header from opaque to 0 over 300 ms, then lets the scroll offset take over and
     * re-enables collapsing. Setting canAnimWithScroll only at the end keeps the offset listener
     * from overriding the fade.
     */
    private fun showFirst() {
        if (showFirst) {
            showFirst = false

            headView.let {
                AppUtils.animateAlpha(it, 0f, 300L, object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        canAnimWithScroll = true
                        enableAppBarLayoutScroll()
                    }
                })
            }
        }
    }
}
