/*
 * Builds the signed-in user's personal page: a profile header, coin and VIP status, badge dots,
 * navigation entries, a rotating banner and an ad-removal purchase flow. onViewCreated wires the
 * click handlers, and many of them send a logged-out user to LoginActivity.openOnKeyLogin instead
 * of the target screen. On first visibility initNet loads the banners and starts a five-second
 * auto-advance driven by BannerHandler. On later visibility and on pull-to-refresh, initUI fills
 * the header from the cached user, and several Net callbacks then overwrite parts of it. Tapping
 * clAd fetches a product into adRemovalProduct and shows a payment popup, whose pay button leads
 * handlePayment1 to create an order and open the returned link; onResume re-checks whether the ad
 * area should still be shown.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSONObject
import com.app.alescore.AccountSafeActivity
import com.app.alescore.BaseActivity
import com.app.alescore.CoinCenterActivity
import com.app.alescore.LoginActivity
import com.app.alescore.MainActivity
import com.app.alescore.MatchSettingActivity
import com.app.alescore.MessageCenterActivity
import com.app.alescore.MyBarHomeActivity
import com.app.alescore.MyBarRecordActivity
import com.app.alescore.MyCouponActivity
import com.app.alescore.MyExplorerHomeActivity
import com.app.alescore.MyModelActivity
import com.app.alescore.MyOrderActivity
import com.app.alescore.MyPackageActivity
import com.app.alescore.NoticeSettingActivity
import com.app.alescore.SettingActivity
import com.app.alescore.UserInfoActivity
import com.app.alescore.VipCenterActivity
import com.app.alescore.WinPlanActivity
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.FragmentMainMyBinding
import com.app.alescore.util.AdManagerUtils
import com.app.alescore.util.App
import com.app.alescore.util.BindingUtils
import com.app.alescore.util.CollectManager
import com.app.alescore.util.Net
import com.app.alescore.util.UI
import com.dxvs.android.R
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.AppUtils
import unnamed.AppUtils as BaseUtils
import unnamed.DialogBuilder

/**
 * Inherits dataBinding, activity and the visibility callbacks (onFirstUserVisible, onUserVisible)
 * from DataBindingFragment; every view access below goes through dataBinding.
 */
class FragmentMainMy : DataBindingFragment<FragmentMainMyBinding>() {
    companion object {
        @JvmStatic
        fun newInstance(): FragmentMainMy {
            return FragmentMainMy()
        }

        /**
         * Delegates to newInstance, so each call returns a new fragment rather than a shared one.
         */
        fun getInstance(): FragmentMainMy = newInstance()
    }

    /**
     * Written by initUI from the result of fetchWeixinKfClosed and read by the online-service
     * click handler. It starts false, so until that fetch completes the popup is told the WeChat
     * option is open.
     */
    private var weChatClose = false
    /**
     * Holds either "wechat" or "alipay", set from the popup rows. It lives on the fragment, so
     * reopening the popup shows the last choice; any other value matches no branch in
     * updatePopupPaymentSelection, and the rows then keep their layout defaults.
     */
    var selectedPaymentMethod: String = "wechat" // 默认选择微信支付
    /**
     * Set only after fetchProductNet returns a non-null product in showPaymentSelectionPopup.
     * handlePayment1 reads its "id" to create the order.
     */
    var adRemovalProduct: JSONObject? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_main_my
    }

    /**
     * Only the first visibility loads banners; later visibility goes through onUserVisible and
     * initUI instead.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initNet()
    }

    /**
     * Runs on the main looper, so handleMessage may touch views directly. Message 1 is one
     * auto-advance tick, and each tick schedules the next one.
     */
    private class BannerHandler(
        private val my: FragmentMainMy, looper: Looper
    ) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            if (msg.what == 1) {

                // With no adapter the count is 0, and the wrap check below then always yields page
                // 0.
                val count = my.dataBinding.bannerViewPager.adapter?.count ?: 0
                val viewPagerIndicator = my.dataBinding.viewPagerIndicator
                // While the window lacks focus, the tick neither moves nor reschedules itself, so
                // the chain ends there; only initNet starts it again.
                if (my.activity.hasWindowFocus()) {
                    val nextPagerIndex = my.dataBinding.bannerViewPager.currentItem + 1
                    // Wraps past the last page. With 3 pages and currentItem 2, nextPagerIndex is
                    // 3, which is at least 3, so next is 0; from page 0, next is 1.
                    val next = if (nextPagerIndex >= count) {
                        0
                    } else {
                        nextPagerIndex
                    }
                    // The move is animated only when going forward; the wrap back to page 0 jumps
                    // without smooth scrolling.
                    my.dataBinding.bannerViewPager.setCurrentItem(next, next != 0)
                    viewPagerIndicator.setIndex(next)
                    // Clearing pending ticks before posting keeps at most one tick queued, so
                    // timers never stack up.
                    my.handler.removeMessages(1)
                    my.handler.sendEmptyMessageDelayed(1, 5000L)
                }
            }
        }
    }

    /**
     * Created with the fragment and shared by initNet, which starts the chain, BannerHandler
     * itself, which continues it, and onDestroyView, which cancels it.
     */
    private val handler = BannerHandler(this, Looper.getMainLooper())

    override fun onDestroyView() {
        // Drops the pending tick before the view goes away, so BannerHandler does not reach into
        // dataBinding after the view is destroyed.
        handler.removeMessages(1)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        
        // Runs on every resume, including a return from the payment link opened by handlePayment1.
        // refreshPaidStatus is called before checkUserPaymentStatus so the check sees the
        // refreshed state.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // 刷新广告支付状态
            AdManagerUtils.getInstance(activity).refreshPaidStatus(activity)

            // 广告状态
            val paymentStatus = AdManagerUtils.getInstance(activity).checkUserPaymentStatus(activity)
            // A status with memberPay true hides the ad area regardless of shouldShowAd. A null
            // status or memberPay false leaves the decision to shouldShowAd.
            if (paymentStatus != null && paymentStatus.getBooleanValue("memberPay")) {
                dataBinding.clAd.visibility = View.GONE
            } else {
                if (!AdManagerUtils.getInstance(activity).shouldShowAd()) {
                    dataBinding.clAd.visibility = View.GONE // 隐藏整个广告区域
                } else {
                    dataBinding.clAd.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // initUI runs here only when needCallFirstVisible is false; pull-to-refresh is the other
        // caller.
        if (!needCallFirstVisible) {
            initUI()
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initUI stops the refresh indicator as its first step, so the spinner ends before the
        // network callbacks it starts have answered.
        BindingUtils.bindRefresh(dataBinding.refreshLayout) {
            initUI()
        }

        // Starting state before any data arrives; initUI and the Net callbacks reveal these views
        // later. INVISIBLE keeps the view's space in the layout, while GONE removes it.
        dataBinding.expertHome.visibility = View.GONE
        dataBinding.barHome.visibility = View.GONE
        dataBinding.messageRedPoint.visibility = View.INVISIBLE
        dataBinding.messageIv.visibility = View.INVISIBLE
        dataBinding.packageRedPoint.visibility = View.INVISIBLE
        dataBinding.modelRedPoint.visibility = View.INVISIBLE
        dataBinding.muteStatus.visibility = View.GONE
        dataBinding.barRcordLiveIv.visibility = View.INVISIBLE
        dataBinding.barHomeMsg.visibility = View.INVISIBLE

        // Guarded against rapid repeat taps first, then against a missing user; the message center
        // opens only for a logged-in user.
        dataBinding.messageIv.setOnClickListener {
            if (BaseUtils.isRapidClick()) {
                return@setOnClickListener
            }
            fun toNext() {
                MessageCenterActivity.startActivity(activity)
            }
            if (activity.currentUser == null) {
                LoginActivity.openOnKeyLogin(activity)
                return@setOnClickListener
            }
            toNext()
        }

        // Does nothing when a user is present; initUI also hides loginTv in that case.
        dataBinding.loginTv.setOnClickListener {
            if (activity.currentUser == null) {
                LoginActivity.openOnKeyLogin(activity)
            }
        }

        // Reads the user through BaseActivity.getUser rather than currentUser, and a tap while
        // logged out is simply ignored here.
        dataBinding.userTopView.setOnClickListener {
            val user = BaseActivity.getUser(activity)
            if (user != null) {
                UserInfoActivity.startActivity(activity)
            }
        }

        // Shows the level explanation popup anchored to levelHintIv; initUI only makes this icon
        // visible for a logged-in user.
        dataBinding.levelHintIv.setOnClickListener {
            val decorView = (activity.window.decorView as ViewGroup)
            DialogBuilder
                .create()
                .setContentView(activity, R.layout.layout_level_hint_popup)
                .setAnimationStyle(R.style.DialogPopAnim)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setBackgroundDimEnable(false)
                .setDimValue(0.5f)
                .setDimColor(Color.BLACK)
                .setDimView(decorView)
                .setOnDismissListener(null)
                .build()
                .showAtAnchorView(dataBinding.levelHintIv, 2, 0)
        }

        // Kept hidden until initNet receives a non-empty banner list.
        dataBinding.bannerLayout.visibility = View.GONE

        // Same gate as the entries that follow: with no currentUser the login screen opens and the
        // handler returns, so the target activity is never started while logged out.
        dataBinding.vipExplore.setOnClickListener {
            if (activity.currentUser == null) {
                LoginActivity.openOnKeyLogin(activity)
                return@setOnClickListener
            }
            VipCenterActivity.startActivity(activity)
        }

        dataBinding.coinView.setOnClickListener {
            if (activity.currentUser == null) {
                LoginActivity.openOnKeyLogin(activity)
                return@setOnClickListener
            }
            CoinCenterActivity.startActivity(activity)
        }

        dataBinding.myExpert.setOnClickListener {
            if (activity.currentUser == null) {
                LoginActivity.openOnKeyLogin(activity)
                return@setOnClickListener
            }
            // The four collect entries differ only in the last argument passed to
            // App.openCollectCenter: 0, 2, 3 and 4.
            App.openCollectCenter(activity, 0, 0)
        }

        dataBinding.myLeague.setOnClickListener {
            if (activity.currentUser == null) {
                LoginActivity.openOnKeyLogin(activity)
                return@setOnClickListener
            }
            App.openCollectCenter(activity, 0, 2)
        }

        dataBinding.myTeam.setOnClickListener {
            if (activity.currentUser == null) {
                LoginActivity.openOnKeyLogin(activity)
                return@setOnClickListener
            }
            App.openCollectCenter(activity, 0, 3)
        }

        dataBinding.myPlayer.setOnClickListener {
            if (activity.currentUser == null) {
                LoginActivity.openOnKeyLogin(activity)
                return@setOnClickListener
            }
            App.openCollectCenter(activity, 0, 4)
        }

        dataBinding.myOrder.setOnClickListener {
            if (activity.currentUser == null) {
                LoginActivity.openOnKeyLogin(activity)
                return@setOnClickListener
            }
            MyOrderActivity.startActivity(activity)
        }

        dataBinding.barRecord.setOnClickListener {
            if (activity.currentUser == null) {
                LoginActivity.openOnKeyLogin(activity)
                return@setOnClickListener
            }
            MyBarRecordActivity.startActivity(activity)
        }

        dataBinding.winPlanFlag.visibility = View.INVISIBLE
        // Not login-gated; only the rapid-click guard applies, as with the notice, match, feedback
        // and setting entries below.
        dataBinding.winPlan.setOnClickListener {
            if (BaseUtils.isRapidClick()) {
                return@setOnClickListener
            }
            WinPlanActivity.startActivity(activity)
        }

        dataBinding.couponRedPoint.visibility = View.INVISIBLE
        dataBinding.myCoupon.setOnClickListener {
            if (activity.currentUser == null) {
                LoginActivity.openOnKeyLogin(activity)
                return@setOnClickListener
            }
            MyCouponActivity.startActivity(activity)
        }

        dataBinding.myPackage.setOnClickListener {
            if (activity.currentUser == null) {
                LoginActivity.openOnKeyLogin(activity)
                return@setOnClickListener
            }
            MyPackageActivity.startActivity(activity)
        }

        dataBinding.myModel.setOnClickListener {
            if (activity.currentUser == null) {
                LoginActivity.openOnKeyLogin(activity)
                return@setOnClickListener
            }
            MyModelActivity.startActivity(activity)
        }

        dataBinding.expertHome.setOnClickListener {
            if (activity.currentUser == null) {
                LoginActivity.openOnKeyLogin(activity)
                return@setOnClickListener
            }
            MyExplorerHomeActivity.startActivity(activity)
        }

        dataBinding.barHome.setOnClickListener {
            if (activity.currentUser == null) {
                LoginActivity.openOnKeyLogin(activity)
                return@setOnClickListener
            }
            MyBarHomeActivity.startActivity(activity)
        }

        // Created once per view creation and reused by every tap on the online-service entry.
        val api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true)
        dataBinding.onlineService.setOnClickListener {
            if (BaseUtils.isRapidClick()) {
                return@setOnClickListener
            }
            // Passes the inverse of weChatClose, so the value last fetched by initUI decides the
            // flag sent to the popup.
            UI.showOnlineServicePopup(activity, api, !weChatClose)
        }

        dataBinding.shareApp.setOnClickListener {
            MyApp.shareObject(activity, 1, 0L, null)
        }
        // In review mode the share entry is hidden; its listener stays attached but cannot be
        // tapped.
        if (AppUtils.isReviewModel(activity)) {
            dataBinding.shareApp.visibility = View.GONE
        }

        dataBinding.accountSafe.setOnClickListener {
            if (activity.currentUser == null) {
                LoginActivity.openOnKeyLogin(activity)
                return@setOnClickListener
            }
            AccountSafeActivity.startActivity(activity)
        }

        dataBinding.userInfo.setOnClickListener {
            if (activity.currentUser == null) {
                LoginActivity.openOnKeyLogin(activity)
                return@setOnClickListener
            }
            UserInfoActivity.startActivity(activity)
        }

        dataBinding.noticeSetting.setOnClickListener {
            if (BaseUtils.isRapidClick()) {
                return@setOnClickListener
            }
            NoticeSettingActivity.startActivity(activity)
        }

        dataBinding.matchSetting.setOnClickListener {
            if (BaseUtils.isRapidClick()) {
                return@setOnClickListener
            }
            MatchSettingActivity.startActivity(activity)
        }

        dataBinding.feedback.setOnClickListener {
            if (BaseUtils.isRapidClick()) {
                return@setOnClickListener
            }
            App.openFeedback(activity)
        }

        dataBinding.setting.setOnClickListener {
            if (BaseUtils.isRapidClick()) {
                return@setOnClickListener
            }
            SettingActivity.startActivity(activity)
        }

        // The label shown and the text copied at the ClipData line use the same literal, so a
        // change to one needs the same change to the other.
        dataBinding.weChatTv.text = "support_account"
        dataBinding.weChat.setOnClickListener {
            if (BaseUtils.isRapidClick()) {
                return@setOnClickListener
            }
            (activity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.let {
                it.setPrimaryClip(ClipData.newPlainText("ID", "support_account"))
                activity.showToast(
                    activity.getString(R.string.wechat_copy_success)
                )
            }
        }

        // 免广告按钮
        dataBinding.clAd.setOnClickListener {
            // Each tap that passes both guards fetches the product again inside
            // showPaymentSelectionPopup.
            if (BaseUtils.isRapidClick()) {
                return@setOnClickListener
            }
            if (activity.currentUser == null) {
                LoginActivity.openOnKeyLogin(activity)
                return@setOnClickListener
            }
            
            // 显示支付选择弹窗
            showPaymentSelectionPopup()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initUI() {
        // Called first so a pull-to-refresh gesture ends at once; the data requests below do not
        // wait for it.
        BaseUtils.stopRefresh(dataBinding.refreshLayout)
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // The fetch runs on the IO dispatcher, and the visibility change runs back on the main
            // thread of lifecycleScope. launch returns immediately, so the code below runs before
            // this result arrives.
            weChatClose = async(Dispatchers.IO) {
                fetchWeixinKfClosed(this@FragmentMainMy)
            }.await()
            if (weChatClose) {
                dataBinding.weChat.visibility = View.GONE
            } else {
                dataBinding.weChat.visibility = View.VISIBLE
            }
        }

        // The cached user picks the branch. The logged-out branch resets every field the logged-in
        // branch or its callbacks may have set, so data from a previous session does not linger.
        val user = BaseActivity.getUser(activity)
        if (user == null) {
            dataBinding.userNick.visibility = View.INVISIBLE
            dataBinding.levelTv.visibility = View.INVISIBLE
            dataBinding.editIv.visibility = View.INVISIBLE
            dataBinding.registerDays.visibility = View.INVISIBLE
            dataBinding.levelHintIv.visibility = View.INVISIBLE
            dataBinding.muteStatus.visibility = View.GONE

            dataBinding.userLogo.visibility = View.INVISIBLE
            dataBinding.userLogo.refresh(false, null, false)
            dataBinding.loginTv.visibility = View.VISIBLE

            dataBinding.vipTv.text = activity.getString(R.string.get_vip)

            // The logged-out header shows level 0, with the same background helper used for real
            // levels.
            dataBinding.levelTv.text = "Lv0"
            App.setLevelBackground(
                activity,
                dataBinding.levelTv,
                R.drawable.shape_c_2_e1f3ff,
                0
            )

            dataBinding.coinTv.text = "0"

            dataBinding.couponRedPoint.visibility = View.INVISIBLE

            dataBinding.messageRedPoint.visibility = View.INVISIBLE
            // GONE here, while the logged-in branch makes it VISIBLE at its end.
            dataBinding.messageIv.visibility = View.GONE

            dataBinding.packageRedPoint.visibility = View.INVISIBLE
            dataBinding.modelRedPoint.visibility = View.INVISIBLE

            dataBinding.expertHome.visibility = View.GONE

            dataBinding.barHome.visibility = View.GONE
            dataBinding.barHomeMsg.visibility = View.INVISIBLE
            dataBinding.barRcordLiveIv.visibility = View.INVISIBLE

        } else {
            dataBinding.userLogo.visibility = View.VISIBLE
            // The avatar is refreshed with the logo URL and the VIP state taken from the cached
            // user object.
            dataBinding.userLogo.refresh(
                true,
                user.getString("logo"),
                activity.isVipUser(user)
            )
            dataBinding.userNick.visibility = View.VISIBLE
            dataBinding.userNick.text = user.getString("nickName")

            dataBinding.levelTv.visibility = View.VISIBLE
            // The text and background start from the cached "level". getMemberInfo may later
            // replace the text with "vipLevel", but it does not call setLevelBackground again.
            dataBinding.levelTv.text = "Lv${user.getIntValue("level")}"
            App.setLevelBackground(
                activity,
                dataBinding.levelTv,
                R.drawable.shape_c_2_e1f3ff,
                user.getIntValue("level")
            )
            dataBinding.editIv.visibility = View.VISIBLE

            dataBinding.registerDays.visibility = View.VISIBLE
            // getIntValue yields 0 for a missing key, so 0 or 1 shows join_1_day. For example,
            // regNumber 5 is placed into the join_x_days format string.
            if (user.getIntValue("regNumber") > 1) {
                dataBinding.registerDays.text = String.format(
                    activity.getString(R.string.join_x_days),
                    user.getIntValue("regNumber")
                )
            } else {
                dataBinding.registerDays.text =
                    activity.getString(R.string.join_1_day)
            }
            dataBinding.levelHintIv.visibility = View.VISIBLE

            dataBinding.loginTv.visibility = View.INVISIBLE

            // Triggered on every logged-in initUI run, alongside the badge requests below.
            MainActivity.refreshUserInfo(activity)
            MainActivity.refreshUserStatus(activity)
            // The package red point appears only when the returned list is non-null and has at
            // least one element.
            Net.getMemberPackageRecord(activity, null, 1) {
                if (it != null && it.isNotEmpty()) {
                    dataBinding.packageRedPoint.visibility = View.VISIBLE
                } else {
                    dataBinding.packageRedPoint.visibility = View.INVISIBLE
                }
            }

            Net.getFootballModelOrderNewMatch(activity) {
                if (it) {
                    dataBinding.modelRedPoint.visibility = View.VISIBLE
                } else {
                    dataBinding.modelRedPoint.visibility = View.INVISIBLE
                }
            }

            // Any count above zero shows the win-plan flag; zero or a negative count hides it.
            Net.getExpertIssuePlanOrderCount(activity) {
                if (it > 0) {
                    dataBinding.winPlanFlag.visibility = View.VISIBLE
                } else {
                    dataBinding.winPlanFlag.visibility = View.INVISIBLE
                }
            }

            // A null response changes nothing, so the header keeps the cached-user values and the
            // defaults set in onViewCreated.
            Net.getMemberInfo(activity) {
                if (it != null) {
                    // Replaces only the text set from "level" above; the level background stays as
                    // computed from "level".
                    dataBinding.levelTv.text = "Lv${it.getIntValue("vipLevel")}"

                    if (it.getBooleanValue("banned")) {
                        dataBinding.muteStatus.visibility = View.VISIBLE
                    } else {
                        dataBinding.muteStatus.visibility = View.GONE
                    }

                    // A missing "ableBlance" reads as 0.0 and is still passed through
                    // formatNumber.
                    val ball = it.getDoubleValue("ableBlance")
                    dataBinding.coinTv.text = BaseUtils.formatNumber(ball)

                    // For a VIP, the "[date]" token in the vip_date string is replaced with
                    // vipEndTime formatted by date_format_2; otherwise the get_vip prompt is
                    // shown.
                    dataBinding.vipTv.text = if (it.getBooleanValue("vipFlag")) {
                        val string = activity.getString(R.string.vip_date)
                        val date = BaseUtils.formatDate(
                            it.getLongValue("vipEndTime"),
                            activity.getString(R.string.date_format_2)
                        )
                        string.replace("[date]", date)
                    } else {
                        activity.getString(R.string.get_vip)
                    }

                    if (it.getBooleanValue("expertFlag")) {
                        dataBinding.expertHome.visibility = View.VISIBLE
                    } else {
                        dataBinding.expertHome.visibility = View.GONE
                    }

                    // Reset first, then shown only when both hold. For example, giftCount 2 with
                    // newGift false leaves the dot hidden.
                    dataBinding.couponRedPoint.visibility = View.INVISIBLE
                    if (it.getIntValue("giftCount") > 0 && it.getBooleanValue("newGift")) {
                        dataBinding.couponRedPoint.visibility = View.VISIBLE
                    }

                    // Only the dot is toggled here; messageIv itself is made visible at the end of
                    // this branch.
                    dataBinding.messageRedPoint.visibility = if (it.getIntValue("newMsg") > 0) {
                        View.VISIBLE
                    } else {
                        View.INVISIBLE
                    }
                }
            }

            // A null response leaves the bar views as they were. barHomeMsg is only updated while
            // barPersonFlag is true, but barRcordLiveIv is set from barPlanNew either way.
            Net.getBallBarBaseRecord(activity) {
                if (it != null) {
                    if (it.getBooleanValue("barPersonFlag")) {
                        dataBinding.barHome.visibility = View.VISIBLE
                        if (it.getIntValue("barPersonNewMsg") > 0) {
                            dataBinding.barHomeMsg.visibility = View.VISIBLE
                        } else {
                            dataBinding.barHomeMsg.visibility = View.INVISIBLE
                        }
                    } else {
                        dataBinding.barHome.visibility = View.GONE
                    }
                    dataBinding.barRcordLiveIv.visibility = if (it.getIntValue("barPlanNew") > 0) View.VISIBLE else View.INVISIBLE
                }
            }

            CollectManager.getSyncIfNeedCollectIdArray(activity, 0)

            dataBinding.messageIv.visibility = View.VISIBLE

        }
    }

    /**
     * Fetches the product each time before building the popup. On failure a toast is shown and no
     * popup appears, so the pay button can never be reached without a product.
     */
    private fun showPaymentSelectionPopup() {
        // 先获取商品信息
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val product = async(Dispatchers.IO) {
                fetchProductNet(this@FragmentMainMy)
            }.await()
            
            if (product == null) {
                activity.showToast("获取商品失败，请重试")
                return@launch
            }
            
            // Stored so handlePayment1 can read the same product after the popup is dismissed.
            adRemovalProduct = product
            // A missing payPrice reads as 0.0. Kotlin prints a Double with a decimal point, so a
            // price of 6 appears as "￥6.0" on the button.
            val price = product.getDoubleValue("payPrice")
            
            val dialogBuilder = DialogBuilder
                .create()
                .setContentView(activity, R.layout.layout_buy_ad_removal)
                .setAnimationStyle(R.style.BottomPopAnim)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setDimColor(Color.BLACK)
                .setDimView((activity.window.decorView as ViewGroup))
                .build()
            
            // layout_buy_ad_removal must contain btn_pay, ll_alipay, ll_wechat, iv_alipay_check
            // and iv_wechat_check; the views are looked up in this popup's content view, not in
            // the fragment's layout.
            val btnPay = dialogBuilder.contentView.findViewById<Button>(R.id.btn_pay)
            btnPay.text = "￥${price} ${getString(R.string.activate_now)}"

            // 支付方式选择
            val llAlipay = dialogBuilder.contentView.findViewById<LinearLayout>(R.id.ll_alipay)
            val llWechat = dialogBuilder.contentView.findViewById<LinearLayout>(R.id.ll_wechat)
            val ivAlipayCheck = dialogBuilder.contentView.findViewById<ImageView>(R.id.iv_alipay_check)
            val ivWechatCheck = dialogBuilder.contentView.findViewById<ImageView>(R.id.iv_wechat_check)
            
            // 初始化选择状态
            updatePopupPaymentSelection(llAlipay, llWechat, ivAlipayCheck, ivWechatCheck)
            
            // 设置点击事件
            llAlipay.setOnClickListener {
                // A tap changes the shared selectedPaymentMethod and then redraws both rows, so
                // the highlighted row always matches the field.
                if (BaseUtils.isRapidClick()) return@setOnClickListener
                selectedPaymentMethod = "alipay"
                updatePopupPaymentSelection(llAlipay, llWechat, ivAlipayCheck, ivWechatCheck)
            }
            
            llWechat.setOnClickListener {
                if (BaseUtils.isRapidClick()) return@setOnClickListener
                selectedPaymentMethod = "wechat"
                updatePopupPaymentSelection(llAlipay, llWechat, ivAlipayCheck, ivWechatCheck)
            }

            // handlePayment only launches a coroutine in the fragment's lifecycleScope and
            // returns, so the popup is dismissed at once while the order and link requests carry
            // on.
            btnPay.setOnClickListener {
                handlePayment()
                dialogBuilder.dismiss()
            }
            
            // 显示弹窗
            dialogBuilder.showAtLocation(activity.window.decorView, Gravity.BOTTOM, 0, 0)
        }
    }
    
    private fun updatePaymentSelection() {
        val llAlipay = dataBinding.clAd.findViewById<LinearLayout>(R.id.ll_alipay)
        val llWechat = dataBinding.clAd.findViewById<LinearLayout>(R.id.ll_wechat)
        val ivAlipayCheck = dataBinding.clAd.findViewById<ImageView>(R.id.iv_alipay_check)
        val ivWechatCheck = dataBinding.clAd.findViewById<ImageView>(R.id.iv_wechat_check)
        
        when (selectedPaymentMethod) {
            "alipay" -> {
                llAlipay.isSelected = true
                llWechat.isSelected = false
                ivAlipayCheck.setImageResource(R.mipmap.ic_select)
                ivWechatCheck.setImageResource(R.mipmap.ic_un_select)
            }

            "wechat" -> {
                llAlipay.isSelected = false
                llWechat.isSelected = true
                ivAlipayCheck.setImageResource(R.mipmap.ic_un_select)
                ivWechatCheck.setImageResource(R.mipmap.ic_select)
            }
        }
    }
    
    /**
     * Marks exactly one row as selected through isSelected, its check icon and its background, and
     * clears the other row. Values other than "alipay" and "wechat" leave both rows untouched.
     */
    private fun updatePopupPaymentSelection(
        llAlipay: LinearLayout, llWechat: LinearLayout,
        ivAlipayCheck: ImageView, ivWechatCheck: ImageView
    ) {
        when (selectedPaymentMethod) {
            "alipay" -> {
                llAlipay.isSelected = true
                llWechat.isSelected = false
                ivAlipayCheck.setImageResource(R.mipmap.ic_select)
                ivWechatCheck.setImageResource(R.mipmap.ic_un_select)
                llWechat.setBackgroundResource(R.drawable.select_shape_pay_un_select)
                llAlipay.setBackgroundResource(R.drawable.select_shape_pay_select)
            }

            "wechat" -> {
                llAlipay.isSelected = false
                llWechat.isSelected = true
                ivAlipayCheck.setImageResource(R.mipmap.ic_un_select)
                ivWechatCheck.setImageResource(R.mipmap.ic_select)
                llWechat.setBackgroundResource(R.drawable.select_shape_pay_select)
                llAlipay.setBackgroundResource(R.drawable.select_shape_pay_un_select)
            }
        }
    }
    
    /**
     * 处理支付逻辑
     */
    private fun handlePayment() {
        if (activity.currentUser == null) {
            LoginActivity.openOnKeyLogin(activity)
            return
        }
        // The login check here and the one in handlePayment1 both run before any network call is
        // made.
        handlePayment1()
    }

    /**
     * Three steps run in order: read the cached product, create an order on IO, then fetch a pay
     * link on IO. Each failure shows a toast and ends the coroutine without trying the next step.
     */
    private fun handlePayment1() {
        if (activity.currentUser == null) {
            LoginActivity.openOnKeyLogin(activity)
            return
        }
        
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // 检查商品信息是否有效
            if (adRemovalProduct == null) {
                // Reached when no product fetch has succeeded yet in this fragment.
                activity.showToast("商品信息丢失，请重试")
                return@launch
            }
            
            // Read once, so the steps below use one product even if a reopened popup replaces
            // adRemovalProduct meanwhile.
            val product = adRemovalProduct!!
            val productId = product.getString("id")
            val packageType = product.getIntValue("packageType")
            
            // 第一步：创建订单
            val orderId = async(Dispatchers.IO) {
                // A null order id counts as failure; the pay-link step needs the id returned here.
                createOrderNet(this@FragmentMainMy, productId)
            }.await()
            
            if (orderId == null) {
                activity.showToast("创建订单失败，请重试")
                return@launch
            }
            
            // 第二步：获取支付链接
            val payLink = async(Dispatchers.IO) {
                payLinkNet(this@FragmentMainMy, orderId)
            }.await()

            // Both a null and an empty link count as failure, so Uri.parse is never given an empty
            // string.
            if (payLink.isNullOrEmpty()) {
                activity.showToast("获取支付链接失败，请重试")
                return@launch
            }
            
            // The link is handed to whichever app resolves ACTION_VIEW for it. When the user
            // returns, onResume re-runs the paid-status check that hides the ad area.
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(payLink)
            }
            // Any exception from startActivity, including no app to handle the URI, becomes a
            // toast instead of a crash.
            try {
                startActivity(intent)
            } catch (_: Exception) {
                activity.showToast("支付功能暂不可用")
            }
        }
    }

    private fun initNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // Banners are loaded on the IO dispatcher, and the result is applied on the main
            // thread.
            val list = async(Dispatchers.IO) {
                fetchBanner(this@FragmentMainMy)
            }.await()
            // Hidden first, so a null or empty result also hides a banner area that an earlier
            // load had shown.
            dataBinding.bannerLayout.visibility = View.GONE
            if (list != null && list.isNotEmpty()) {
                dataBinding.bannerLayout.visibility = View.VISIBLE
                // Keeps every page alive. With 4 banners the limit is 4, so no page is rebuilt
                // while swiping or auto-advancing.
                dataBinding.bannerViewPager.offscreenPageLimit = list.size
                // The page listener is added only while no adapter is set, which is before the
                // first adapter assignment, so a reload does not stack duplicate listeners.
                if (dataBinding.bannerViewPager.adapter == null) {
                    dataBinding.bannerViewPager.addOnPageChangeListener(object :
                        ViewPager.OnPageChangeListener {
                        override fun onPageScrolled(
                            position: Int,
                            positionOffset: Float,
                            positionOffsetPixels: Int
                        ) {
                        }

                        override fun onPageSelected(index: Int) {
                            dataBinding.viewPagerIndicator.setIndex(index)
                        }

                        override fun onPageScrollStateChanged(state: Int) {
                        }
                    })
                }
                dataBinding.bannerViewPager.adapter = BannerPagerAdapter(list, this@FragmentMainMy)
                // The indicator appears only for two or more banners, with a width of 10 dp per
                // banner; 3 banners give 30 dp, converted by dpToPx.
                if (list.size > 1) {
                    dataBinding.viewPagerIndicator.visibility = View.VISIBLE
                    val layoutParams = dataBinding.viewPagerIndicator.layoutParams
                    layoutParams?.width = BaseUtils.dpToPx(activity, 10f * list.size)
                    dataBinding.viewPagerIndicator.setViewPager(dataBinding.bannerViewPager)
                } else {
                    dataBinding.viewPagerIndicator.visibility = View.INVISIBLE
                }
                // Resets to the first page without animation, since the new adapter may have a
                // different page count.
                dataBinding.bannerViewPager.setCurrentItem(0, false)

                // 重新开始轮播计时
                handler.removeMessages(1)
                // Restarts the five-second auto-advance chain that BannerHandler continues on its
                // own; the preceding removeMessages keeps a reload from queuing a second tick.
                handler.sendEmptyMessageDelayed(1, 5000L)
            }
        }
    }
}
