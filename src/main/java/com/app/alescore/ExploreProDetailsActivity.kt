/*
 * Shows one expert plan: its expert, its matches and, once paid, its HTML content, or else the
 * price, coupon, package and unlock controls. Every resume and pull-to-refresh runs initNet, which
 * fetches the detail off the main thread, then fills the screen through setView, initLockUI and
 * showPrice. For an unpaid plan it also loads packages and may pick a coupon, and then it loads
 * the banner. The first successful load starts a three-second loop that polls live scores for
 * matches in play. The fields mainNet, matchMap, selectedCoupon and selectedPackage are shared by
 * rendering, unlocking and buy.
 */
package com.app.alescore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.ActivityExploreProDetailsBinding
import com.app.alescore.fragment.FragmentExploreProgram
import com.app.alescore.fragment.FragmentMainBasketballPage
import com.app.alescore.fragment.FragmentMainFootballPage
import com.app.alescore.util.App
import com.app.alescore.util.CollectManager
import com.app.alescore.util.Net
import com.app.alescore.util.UI
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dxvs.android.R
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient
import unnamed.SpHelper

/**
 * 专家方案（提单）详情：专家、方案的比赛、解锁后的正文；未解锁时可选优惠券、套餐后购买。
 */
class ExploreProDetailsActivity : DataBindingActivity<ActivityExploreProDetailsBinding>() {

    companion object {
        /**
         * setView picks MODE_FB when sportType is 1 and MODE_BK otherwise; the mode goes to the
         * match adapter and to the play-type name.
         */
        private const val MODE_FB = 1
        private const val MODE_BK = 2

        @JvmStatic
        fun createIntent(context: Context, planId: Long, memberId: Long): Intent {
            return Intent(context, ExploreProDetailsActivity::class.java)
                .putExtra("planId", planId)
                .putExtra("memberId", memberId)
        }

        @JvmStatic
        fun startActivity(context: Context, memberId: Long, planId: Long) {
            context.startActivity(createIntent(context, planId, memberId))
        }
    }

    /**
     * A missing extra reads as 0, which is still sent to the server as is.
     */
    val planId: Long by lazy { intent.getLongExtra("planId", 0) }
    private val memberId: Long by lazy { intent.getLongExtra("memberId", 0) }

    /**
     * The plan detail last loaded; null until the first load succeeds.
     */
    var mainNet: JSONObject? = null

    /**
     * The plan's matches by matchId. The live-score polls write new scores into these same objects,
     * which the match list shows.
     */
    val matchMap = LinkedHashMap<Long, JSONObject?>()

    /**
     * When true and the plan is free, unlocking goes through the ad hint or showAd instead of
     * calling buy directly.
     */
    var needShowFullAd = false

    /**
     * Read by showPrice and onUnlockClick, and only counted while couponView is visible.
     */
    private var selectedCoupon: JSONObject? = null
    /**
     * When non-null, unlocking skips the payment popup and buy sends this package's recordId.
     */
    private var selectedPackage: JSONObject? = null
    /**
     * Set only by loads of an unpaid plan; still null before that, and the package popup receives
     * it as is.
     */
    private var packageList: JSONArray? = null
    /**
     * Set after a successful unlock and never reset here, so every later buy call on this screen
     * returns at once.
     */
    private var buyed = false
    /**
     * initNet runs on every resume and refresh; this flag makes sure the live-score loop is
     * scheduled only once.
     */
    private var autoRefresh = false
    /**
     * True between onStart and onStop; while false the live-score loop keeps rescheduling but
     * sends no requests.
     */
    private var isActivityStarted = false

    /**
     * Created with gameType 0 and MODE_FB; setView overwrites both before each setNewData.
     */
    private val matchAdapter by lazy { FragmentExploreProgram.MatchAdapter(activity, 0, MODE_FB) }

    override fun getContentLayoutId() = R.layout.activity_explore_pro_details

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding.backIv.setOnClickListener { onBackPressed() }
        // The content stays invisible until the first successful load fades it in.
        dataBinding.scrollView.alpha = 0f
        dataBinding.refreshLayout.setColorSchemeColors(resources.getColor(R.color.colorAccent))
        dataBinding.refreshLayout.setOnRefreshListener { initNet() }

        dataBinding.recyclerView.layoutManager = LinearLayoutManager(activity)
        // With nested scrolling off, the match list scrolls together with the outer scroll view.
        dataBinding.recyclerView.isNestedScrollingEnabled = false
        matchAdapter.bindToRecyclerView(dataBinding.recyclerView)

        val userHomeClick = View.OnClickListener {
            ExploreHomeActivity.startActivity(activity, memberId)
        }
        dataBinding.userLogo.setOnClickListener(userHomeClick)
        dataBinding.userName.setOnClickListener(userHomeClick)
        // Toggles following of the expert (collect type 0), then relabels the button from
        // CollectManager's state right after the call.
        dataBinding.collect.setOnClickListener {
            val ids = JSONArray()
            ids.add(memberId)
            if (CollectManager.containsCollectId(0, memberId)) {
                CollectManager.cancelCollect(activity, 0, ids)
            } else {
                CollectManager.collect(activity, 0, ids)
            }
            initCollect()
        }
        initCollect()

        // 会员服务协议、专家服务协议
        val memberText = getString(R.string.service_agreement_quote)
        val expertText = getString(R.string.privacy_policy_quote)
        // indexOf finds the first occurrence of each quoted name; when a name is not found (-1),
        // its span is skipped.
        val hint = String.format(getString(R.string.tip_state), memberText, expertText)
        val span = SpannableString(hint)
        val memberStart = hint.indexOf(memberText)
        val expertStart = hint.indexOf(expertText)
        if (memberStart >= 0) {
            span.setSpan(ClickableLinkSpan(-0x333334, this), memberStart, memberStart + memberText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (expertStart >= 0) {
            span.setSpan(AltClickableLinkSpan(-0x333334, this), expertStart, expertStart + expertText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        dataBinding.vipPayHint.text = span
        dataBinding.vipPayHint.movementMethod = LinkMovementMethod.getInstance()

        dataBinding.vipFreeHintBut.setOnClickListener { VipCenterActivity.startActivity(activity) }
        dataBinding.couponView.setOnClickListener { onCouponClick() }
        dataBinding.packageView.setOnClickListener {
            // The popup gets the current package list and choice; whatever it returns goes through
            // selectPackage.
            UI.showPackageListPopup(activity, packageList?.toJavaList(JSONObject::class.java), selectedPackage) {
                selectPackage(it)
            }
        }
        dataBinding.unlockBut.setOnClickListener { onUnlockClick() }
        dataBinding.bannerCard.setOnClickListener {
            // The tag holds the banner object stored by initBanner; before any banner loads, the
            // click passes null.
            MainActivity.onAdvertiseClick(activity, dataBinding.bannerCard.tag as? JSONObject)
        }
        initOnlineService()
    }

    override fun onResume() {
        super.onResume()
        initNet()
    }

    override fun onStart() {
        super.onStart()
        isActivityStarted = true
    }

    override fun onStop() {
        super.onStop()
        isActivityStarted = false
    }

    private fun initCollect() {
        dataBinding.collect.text = if (CollectManager.containsCollectId(0, memberId)) {
            getString(R.string.following)
        } else {
            getString(R.string.follow)
        }
    }

    /**
     * 客服图标：滚动时滑到屏幕边外，停下后滑回。
     */
    private fun initOnlineService() {
        val api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true)
        dataBinding.onlineService.setOnClickListener {
            if (AppUtils.isRapidClick()) {
                return@setOnClickListener
            }
            // Runs on lifecycleScope, so it is cancelled with the activity, and its errors go to
            // the shared handler.
            lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
                showOnlineServiceIfOpen(api)
            }
        }
        // Shared by the scroll listener and showAction: true while the service icon is on screen.
        val show = Ref.BooleanRef()
        show.element = true
        val showAction = ExploreProDetailsShowAction(show, this)
        dataBinding.scrollView.setOnScrollChangeListener { _: View, _: Int, _: Int, _: Int, _: Int ->
            if (show.element) {
                // hideOnlineService builds the slide-out action with a 60dp distance, and it is
                // invoked at once, only while the icon is shown.
                hideOnlineService(show, AppUtils.dp2px(activity, 60f).toFloat())()
            }
            // Removing and reposting means the icon returns only 1000 ms after the last scroll
            // event.
            dataBinding.scrollView.removeCallbacks(showAction)
            dataBinding.scrollView.postDelayed(showAction, 1000)
        }
    }

    private fun initNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // requestDetail blocks, so it runs on the IO dispatcher; the rest of the block resumes
            // on the main thread.
            val detail = withContext(Dispatchers.IO) { requestDetail() }
            // The spinner stops on success and on failure alike.
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            if (detail == null) {
                showToast(getString(R.string.request_fail))
                // On failure the previous mainNet and the views stay as they were.
                return@launch
            }
            mainNet = detail
            setView(detail)
            dataBinding.scrollView.animate().alpha(1f).setDuration(200).start()
            // Packages and coupons matter only for a plan the user has not paid for.
            if (!isPaid(detail)) {
                // The member record and then the package content are both fetched on IO; their
                // result replaces packageList even when it is null.
                val packages = withContext(Dispatchers.IO) { fetchPackageContent(fetchMemberBaseRecord()) }
                packageList = packages
                dataBinding.packageView.visibility = if (packages.isNullOrEmpty()) View.GONE else View.VISIBLE
                // initLockUI, run inside setView, has just set couponView's visibility. A coupon
                // is picked automatically only when none is chosen, so the user's own choice
                // survives reloads.
                if (dataBinding.couponView.visibility == View.VISIBLE && selectedCoupon == null) {
                    Net.getHdGiftMaxRecord(activity) { selectCoupon(it) }
                }
            }
            val banners = withContext(Dispatchers.IO) { fetchBannerAdvertising() }
            initBanner(banners)
            // The loop's first tick comes 3000 ms after the first successful load.
            if (!autoRefresh) {
                autoRefresh = true
                window.decorView.postDelayed({ startAutoRefresh() }, 3000)
            }
        }
    }

    /**
     * Blocking; call off the main thread. Null on any failure or when data.planDetail is missing.
     */
    private fun requestDetail(): JSONObject? {
        val param = MainActivity.createCommonParams(activity, "getExpertPlanDetail")
        param["planId"] = planId
        param["memberId"] = memberId
        return try {
            val response = HttpClient.postJson().url(ApiUrls.API_URL).content(param.toJSONString()).build().execute()
            // A missing data or planDetail level yields null through the safe calls; any exception
            // is printed and also yields null.
            JSON.parseObject(response.body?.string())?.getJSONObject("data")?.getJSONObject("planDetail")
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun isPaid(detail: JSONObject): Boolean {
        // The server's userPayed flag counts only for a signed-in user; when signed out, the plan
        // is always treated as unpaid.
        return activity.currentUser != null && detail.getBooleanValue("userPayed")
    }

    private fun setView(detail: JSONObject) {
        Glide.with(activity).load(detail.getString("expertLogo"))
            .error(App.getLoginAvatarRes())
            .placeholder(App.getLoginAvatarRes())
            .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory)).circleCrop()
            .into(dataBinding.userLogo)
        dataBinding.userName.text = detail.getString("expertName")
        dataBinding.proTime.text = MainActivity.formatRelativeTime(activity, detail.getLongValue("createTime"))
        dataBinding.lookCountTv.text = UI.formatViewCount(activity, detail.getIntValue("lookCount"))

        val lhCount = detail.getIntValue("lhCount")
        // The streak tag needs at least three: lhCount 3 shows "3", while 2 hides the tag.
        if (lhCount > 2) {
            dataBinding.winningStreakTag.visibility = View.VISIBLE
            dataBinding.winningStreakTag.text = String.format(getString(R.string.rank_x_wins), lhCount)
        } else {
            dataBinding.winningStreakTag.visibility = View.GONE
        }

        // Any sportType other than 1, a missing one (0) included, is treated as basketball.
        val contentMode = if (detail.getIntValue("sportType") == 1) MODE_FB else MODE_BK
        val gameType = detail.getIntValue("gameType")
        dataBinding.winType.text = App.getPlayTypeName(activity, gameType, contentMode)
        dataBinding.titleUser.text = detail.getString("title")
        dataBinding.prefaceTv.text = detail.getString("introduce")

        // Status 1 shows the win badge and 2 the lose badge; any other value hides it.
        when (detail.getIntValue("winStatus")) {
            1 -> {
                dataBinding.r14WinIv.visibility = View.VISIBLE
                dataBinding.r14WinIv.setImageResource(R.mipmap.yu_ce_win)
            }
            2 -> {
                dataBinding.r14WinIv.visibility = View.VISIBLE
                dataBinding.r14WinIv.setImageResource(R.mipmap.yu_ce_lose)
            }
            else -> dataBinding.r14WinIv.visibility = View.GONE
        }

        // 比赛
        val matchList = detail.getJSONArray("listMatchVo")?.toJavaList(JSONObject::class.java) ?: mutableListOf()
        // Ascending start time puts the earliest match at index 0, which matchStartTv shows.
        matchList.sortBy { it.getLongValue("matchTimeInMillis") }
        // Rebuilt on each load in sorted order. With a duplicate matchId, the map keeps the last
        // object while the list keeps both.
        matchMap.clear()
        for (match in matchList) {
            matchMap[match.getLongValue("matchId")] = match
        }
        // Set before setNewData so that rows bind with this plan's type and mode.
        matchAdapter.gameType = gameType
        matchAdapter.contentMode = contentMode
        matchAdapter.setNewData(matchList)
        if (matchList.isNotEmpty()) {
            dataBinding.matchStartView.visibility = View.VISIBLE
            dataBinding.matchStartTv.text = AppUtils.formatDateTime(
                java.util.Date(matchList[0].getLongValue("matchTimeInMillis")),
                getString(R.string.date_format_3) + " HH:mm"
            )
        } else {
            dataBinding.matchStartView.visibility = View.GONE
        }

        // Runs last because it reads matchMap to decide whether the follow-all row shows.
        initLockUI(detail)
    }

    private fun initLockUI(detail: JSONObject) {
        val price = detail.getDoubleValue("price")
        val planPayType = detail.getIntValue("planPayType")
        val isVip = isVipUser(activity.currentUser)

        // The VIP hint row shows only for planPayType 2, the type that priceDesc labels free for
        // VIP.
        dataBinding.vipFreeHintView.visibility = if (planPayType == 2) View.VISIBLE else View.GONE
        dataBinding.vipFreeHintStatus.text = if (isVip) getString(R.string.free_for_vip) else getString(R.string.open_vip)

        // The paid branch hides every purchase view and returns early, so the coupon and price
        // views keep their earlier state.
        if (isPaid(detail)) {
            // 已解锁：显示正文
            dataBinding.lookTj.visibility = View.GONE
            dataBinding.bottomLayout.visibility = View.GONE
            val content = detail.getString("content")
            if (content.isNullOrEmpty()) {
                dataBinding.htmlText.visibility = View.GONE
                dataBinding.htmlTextHint.visibility = View.VISIBLE
            } else {
                dataBinding.htmlText.visibility = View.VISIBLE
                dataBinding.htmlTextHint.visibility = View.GONE
                dataBinding.htmlText.setHtml(content, HtmlHttpImageGetter(dataBinding.htmlText, null, true))
            }
            return
        }

        dataBinding.htmlText.visibility = View.GONE
        dataBinding.htmlTextHint.visibility = View.GONE
        dataBinding.lookTj.visibility = View.VISIBLE
        dataBinding.bottomLayout.visibility = View.VISIBLE
        dataBinding.fuFeiHint.text = if (price > 0) getString(R.string.plan_paid_hint) else getString(R.string.free_tip)

        // A settled plan or a free one takes no coupon; nor does a VIP-free plan for a VIP, or a
        // refund-if-lost plan.
        var canUseCoupon = price > 0 && detail.getIntValue("winStatus") == 0
        if ((planPayType == 2 && isVip) || planPayType == 3) {
            canUseCoupon = false
        }
        // The coupon row also needs a signed-in user, and showPrice and onUnlockClick both check
        // this visibility.
        dataBinding.couponView.visibility =
            if (canUseCoupon && activity.currentUser != null) View.VISIBLE else View.GONE
        // Following all matches is offered only when the plan has matches.
        dataBinding.collectView.visibility = if (matchMap.isEmpty()) View.GONE else View.VISIBLE
        // Called after couponView's visibility is set, because showPrice reads it.
        showPrice()

        dataBinding.priceDesc.text = when (planPayType) {
            2 -> getString(R.string.free_for_vip)
            3 -> getString(R.string.refund_if_lost)
            else -> ""
        }
        dataBinding.priceDesc.visibility = if (planPayType == 2 || planPayType == 3) View.VISIBLE else View.GONE
        // Label priority: free for a VIP first, then signed out with userPayed set, then plain
        // unlock.
        if (planPayType == 2 && isVip) {
            dataBinding.unlockBut.text = getString(R.string.free_for_vip)
        } else if (activity.currentUser == null && detail.getBooleanValue("userPayed")) {
            dataBinding.unlockBut.text = getString(R.string.login_to_view)
        } else {
            dataBinding.unlockBut.text = getString(R.string.unlock_now)
        }
    }

    /**
     * priceTv holds the plan's price; with a coupon chosen, priceTv2 holds what is left to pay.
     */
    private fun showPrice() {
        // Before the first load mainNet is null, so the price reads as 0 and shows as free.
        val price = mainNet?.getDoubleValue("price") ?: 0.0
        if (price <= 0) {
            dataBinding.priceTv.text = getString(R.string.free_tip)
            dataBinding.priceTv2.visibility = View.GONE
            return
        }
        // "%.0f" rounds to whole coins. Example: price 12 with a coupon amount of 20 gives max(-8,
        // 0) = 0 left to pay.
        dataBinding.priceTv.text = String.format("%.0f", price) + " " + getString(R.string.coin_price)
        val coupon = selectedCoupon
        // A chosen coupon is ignored whenever the coupon row is hidden.
        if (coupon != null && dataBinding.couponView.visibility == View.VISIBLE) {
            val left = Math.max(price - coupon.getDoubleValue("amount"), 0.0)
            dataBinding.priceTv2.visibility = View.VISIBLE
            dataBinding.priceTv2.text = String.format("%.0f", left) + " " + getString(R.string.coin_price)
        } else {
            dataBinding.priceTv2.visibility = View.GONE
        }
    }

    private fun onCouponClick() {
        if (AppUtils.isRapidClick()) return
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // The coupon list is fetched again on each click; the popup is shown with the current
            // choice.
            val coupons = withContext(Dispatchers.IO) { getCouponNet(this@ExploreProDetailsActivity) }
            UI.showBottomCouponPopup(activity, coupons, selectedCoupon, SelectCouponCallback(this@ExploreProDetailsActivity))
        }
    }

    private fun onUnlockClick() {
        if (AppUtils.isRapidClick()) return
        // Does nothing until the first detail has loaded.
        val detail = mainNet ?: return
        val user = activity.currentUser
        if (user == null) {
            // Signed-out users are sent to login, and no purchase starts.
            LoginActivity.openOnKeyLogin(activity)
            return
        }
        // A coupon is sent only when the coupon row is visible.
        val couponId = if (dataBinding.couponView.visibility == View.VISIBLE) selectedCoupon?.getLong("giftId") else null
        val price = detail.getDoubleValue("price")
        val vipFree = detail.getIntValue("planPayType") == 2 && isVipUser(user)
        // A free plan, a VIP-free plan for a VIP, or a chosen package unlocks with no payment
        // popup.
        if (price <= 0 || vipFree || selectedPackage != null) {
            // 免费、VIP免费或用套餐：直接解锁
            if (price <= 0 && needShowFullAd) {
                if (SpHelper.isPlanAdHintShown(activity)) {
                    needShowFullAd = false
                    showAd()
                } else {
                    UI.showAdHintDialog(activity, R.string.plan_ad_hint_content, FullAdResultHandler(this))
                }
                return
            }
            buy(couponId)
            return
        }
        val coupon = selectedCoupon
        // Example: price 30 with a coupon worth 10 shows 20 in the popup; the coupon's id is
        // passed on as well.
        val payPrice = if (couponId != null && coupon != null) {
            Math.max(price - coupon.getDoubleValue("amount"), 0.0)
        } else {
            price
        }
        // Both callbacks capture couponId as it is at this click.
        UI.showBuyPlanPopup(activity, user, payPrice, CouponCodeCallback(this, couponId), BuyWithCouponAction(this, couponId))
    }

    /**
     * 金币购买（服务端扣费）。Code 1 unlocks, 1001 means too few coins, 2002 is ignored.
     */
    fun buy(couponId: Long?) {
        if (buyed) return
        // Sends the chosen package's recordId, or null when no package is chosen.
        ExploreDetailsActivity.buyPlan(activity, planId, couponId, selectedPackage?.getLong("recordId")) {
            when (it) {
                1 -> {
                    buyed = true
                    // The success toast shows only for plans with a price above zero.
                    if ((mainNet?.getDoubleValue("price") ?: 0.0) > 0) {
                        showToast(getString(R.string.purchase_success))
                    }
                    if (dataBinding.collectSwitch.isChecked) {
                        collectAllMatch()
                    }
                    // Reloads through the refresh layout, so the now unlocked content is fetched
                    // and shown.
                    AppUtils.startRefreshWithCallback(dataBinding.refreshLayout) { initNet() }
                }
                2002 -> {}
                1001 -> {
                    showToast(getString(R.string.ins_balance))
                    CoinCenterActivity.startActivity(activity)
                }
                else -> showToast(getString(R.string.unlock_fail))
            }
        }
    }

    /**
     * Follows every match of the plan, football and basketball apart.
     */
    fun collectAllMatch() {
        val fbIds = JSONArray()
        val bkIds = JSONArray()
        for (match in matchMap.values) {
            // Null entries in matchMap are skipped.
            if (match == null) continue
            // MODE_FB is passed for football plans and null for all others; football ids and other
            // ids go to separate lists.
            if (App.isFootballMatch(match, if (mainNet?.getIntValue("sportType") == 1) MODE_FB else null)) {
                fbIds.add(match.getLongValue("matchId"))
            } else {
                bkIds.add(match.getLongValue("matchId"))
            }
        }
        // Collect type 1 takes the football ids and type 2 the rest, and an empty list makes no
        // call.
        if (fbIds.isNotEmpty()) CollectManager.collect(activity, 1, fbIds, false)
        if (bkIds.isNotEmpty()) CollectManager.collect(activity, 2, bkIds, false)
    }

    fun selectCoupon(data: JSONObject?) {
        selectedCoupon = data
        // A null coupon shows the no-coupon text, and then showPrice hides the discounted price.
        dataBinding.couponTv.text = if (data != null) {
            "-" + AppUtils.formatNumber(data.getDoubleValue("amount"))
        } else {
            getString(R.string.no_can_use_coupon)
        }
        showPrice()
    }

    fun selectPackage(data: JSONObject?) {
        // The price is not redrawn, since showPrice does not depend on the package.
        selectedPackage = data
        dataBinding.packageTv.text = data?.getString("packageName") ?: getString(R.string.no_use_package)
    }

    private fun initBanner(banners: JSONArray?) {
        // Only the first banner is used; a null or empty list hides the whole banner layout.
        val first = banners?.takeIf { it.isNotEmpty() }?.getJSONObject(0)
        if (first == null) {
            dataBinding.bannerLayout.visibility = View.GONE
            return
        }
        dataBinding.bannerLayout.visibility = View.VISIBLE
        dataBinding.bannerCard.tag = first
        Glide.with(activity).load(first.getString("imgUrl")).centerCrop()
            .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
            .into(dataBinding.bannerImage)
    }

    /**
     * 免费方案的广告：没有广告时直接解锁。
     */
    internal fun showAd() {
        // A free plan's unlock sends no coupon, while any chosen package still goes along through
        // buy.
        buy(null)
    }

    private fun startAutoRefresh() {
        // The loop stops only once the activity is finishing; every other path reschedules it.
        if (isFinishing) return
        val sportType = mainNet?.getIntValue("sportType")
        // Only matches in play (match state 0) get new scores.
        val live = matchMap.values.any {
            // A missing status reads as 0 and is still mapped through getMatchState.
            val status = it?.getIntValue("status") ?: 0
            if (sportType == 1) FragmentMainFootballPage.getMatchState(status) == 0
            else FragmentMainBasketballPage.getMatchState(status) == 0
        }
        // With no live match, or while stopped, no request is made, but the check repeats in 3000
        // ms.
        if (!live || !isActivityStarted) {
            window.decorView.postDelayed({ startAutoRefresh() }, 3000)
            return
        }
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // The live-score calls write new scores into the objects in matchMap and return
            // whether anything changed.
            val changed = withContext(Dispatchers.IO) {
                if (sportType == 1) getMatchListLiveScoreNet(this@ExploreProDetailsActivity)
                else getBkMatchListLiveScoreNet(this@ExploreProDetailsActivity)
            }
            if (changed) {
                // The list is redrawn only when a score changed.
                matchAdapter.notifyDataSetChanged()
            }
            // The next tick is scheduled only after this response, so polls never overlap.
            window.decorView.postDelayed({ startAutoRefresh() }, 3000)
        }
    }
}
