/*
 * Runs the coin-purchase screen, which shows the user's coin balance, coin packages, payment-way
 * rows, an optional banner carousel, an agreement checkbox and a customer-service entry. onCreate
 * wires the views and starts one coroutine that fetches banners, goods, payment ways and the last
 * pay record in parallel on IO, then builds the UI on the main thread. State shared across these
 * steps is selectedCode for the chosen payment way, agreeIv.tag as the agreement flag, and the
 * handler that drives banner auto-scroll. The buy button passes its checks and then calls Net with
 * a PayStatusCallback, while doCreateOrder and doPay create an order and open its payment link.
 */
package com.app.alescore

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSONObject
import com.app.alescore.util.Net
import com.app.alescore.util.UI
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import com.gyf.immersionbar.ImmersionBar
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.AppUtils
import unnamed.DebugLog2

class CoinCenterActivity : LoadingActivity() {

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            // Without a logged-in user the login screen opens instead, and this activity is never
            // started.
            if (BaseActivity.getUser(context) == null) {
                LoginActivity.openOnKeyLogin(context)
                return
            }
            context.startActivity(createIntent(context))
        }

        fun createIntent(context: Context): Intent {
            return Intent(context, CoinCenterActivity::class.java)
        }
    }

    private val okTv: TextView? by lazy { findViewById(R.id.okTv) }
    private val backIv: ImageView by lazy { findViewById(R.id.backIv) }
    private val rightTv: TextView by lazy { findViewById(R.id.rightTv) }
    internal lateinit var adapter: MyAdapter
    private val recyclerView: RecyclerView by lazy { findViewById(R.id.recyclerView) }
    private val vip_pay_hint: TextView by lazy { findViewById(R.id.vip_pay_hint) }
    private val agreeLayout: View by lazy { findViewById(R.id.agreeLayout) }
    private val agreeIv: ImageView by lazy { findViewById(R.id.agreeIv) }
    private val vip_pay_hint_2: TextView by lazy { findViewById(R.id.vip_pay_hint_2) }
    private val ok: View by lazy { findViewById(R.id.ok) }


    private val bannerLayout: View? by lazy { findViewById(R.id.bannerLayout) }
    internal val bannerViewPager: ViewPager? by lazy { findViewById(R.id.bannerViewPager) }
    private val viewPagerIndicator: ViewPagerIndicator? by lazy { findViewById(R.id.viewPagerIndicator) }


    private val coinTv: TextView by lazy { findViewById(R.id.coinTv) }
    internal val payWayLayout: LinearLayout by lazy { findViewById(R.id.payWayLayout) }

    private val customerService: TextView by lazy { findViewById(R.id.customerService) }

    internal var payType = -1
    /**
     * Null or empty means no payment way is chosen, and both the buy button and doCreateOrder
     * refuse to go on in that state.
     */
    internal var selectedCode: String? = null

    /**
     * Bound to the main looper, so its messages run on the UI thread; message 1 is scheduled after
     * banners load.
     */
    internal val handler = AutoScrollHandler(this, Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_coin_center)
        okTv?.text = getString(R.string.buy_now)
        backIv.setColorFilter(0xFFCE6B05.toInt())
        backIv.setOnClickListener {
            onBackPressed()
        }
        rightTv.setOnClickListener {
            val user = currentUser
            if (user == null) {
                LoginActivity.openOnKeyLogin(activity)
            } else {
                CoinHistoryActivity.startActivity(activity)
            }
        }
        adapter = MyAdapter()
        adapter.bindToRecyclerView(recyclerView)
        val space = AppUtils.dpToPx(activity, 10f)
        recyclerView.addItemDecoration(SpaceItemDecoration(space))
        val xieyi = getString(R.string.user_recharge_agreement)
        val xieyi2 = getString(R.string.buy_coin_hint)
        // The buy_coin_hint format must embed the agreement title, so indexOf can find it and the
        // clickable span covers exactly the characters from xieyiIndex to xieyiIndex +
        // xieyi.length.
        val hint = String.format(xieyi2, xieyi)

        val xieyiIndex = hint.indexOf(xieyi)

        val ssVIpPayHint = SpannableString(hint)

        ssVIpPayHint.setSpan(UserAgreementSpan(0xFF0082E0.toInt(), this), xieyiIndex, xieyiIndex + xieyi.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        vip_pay_hint.text = ssVIpPayHint
        // Without LinkMovementMethod, taps on the TextView never reach the clickable span.
        vip_pay_hint.movementMethod = LinkMovementMethod.getInstance()

        // agreeIv.tag acts as the agreement flag, and only a Boolean true counts as agreed, so the
        // initial null tag means not agreed.
        agreeLayout.setOnClickListener {
            if (AppUtils.isRapidClick()) {
                return@setOnClickListener
            }
            val selected = agreeIv.tag == true
            if (selected) {
                agreeIv.tag = false
                agreeIv.setImageResource(R.mipmap.unselected_icon)
            } else {
                agreeIv.tag = true
                agreeIv.setImageResource(R.mipmap.selected)
            }

        }

        var vipPayHint2 = activity.getString(R.string.buy_coin_hint_2)
        // Newlines become <br/> because Html.fromHtml does not keep plain line breaks; the two %s
        // placeholders are filled with the two part strings wrapped in black font tags.
        vipPayHint2 = String.format(vipPayHint2.replace("\n", "<br/>"), "<font color='#000000'>" + activity.getString(R.string.buy_coin_hint_2_part_1) + "</font>",
            "<font color='#000000'>" + activity.getString(R.string.buy_coin_hint_2_part_2) + "</font>")
        vip_pay_hint_2.text = Html.fromHtml(vipPayHint2)

        // The checks run in order: login, rapid-click guard, then missing payment way and
        // agreement together, then each one alone, so the user sees the most complete message
        // first.
        ok.setOnClickListener {
            if (currentUser == null) {
                LoginActivity.openOnKeyLogin(activity)
                return@setOnClickListener
            }

            if (AppUtils.isRapidClick()) {
                return@setOnClickListener
            }

            // When both are missing, one combined toast is shown and the agreement row shakes.
            if (selectedCode.isNullOrEmpty() && agreeIv.tag != true) {
                activity.showToast(activity.getString(R.string.pay_no_select_no_agree_hint))
                UI.shakeView(agreeLayout)
                return@setOnClickListener
            }

            if (selectedCode.isNullOrEmpty()) {
                activity.showToast(activity.getString(R.string.please_select_pay_way))
                return@setOnClickListener
            }

            if (agreeIv.tag != true) {
                activity.showToast(activity.getString(R.string.please_read_and_agree_rule))
                UI.shakeView(agreeLayout)
                return@setOnClickListener
            }

            Net.instance.getMemberPayStatusRecord(activity, PayStatusCallback(this))
        }
        // A single API instance is created here and reused by every customer-service tap.
        val iwxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true)
        customerService.setOnClickListener {
            if (AppUtils.isRapidClick()) {
                return@setOnClickListener
            }
            if (activity.currentUser == null) {
                LoginActivity.openOnKeyLogin(activity)
                return@setOnClickListener
            }
            // Errors thrown in startCustomerService go to the shared scope error handler instead
            // of crashing the click.
            lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
                startCustomerService(iwxapi)
            }
        }

        // Shows the cached balance right away, and onResume then replaces it with refreshed data.
        initUser(currentUser)
        initGoodsNet()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the balance is refreshed again when the user returns from
        // the external payment page.
        initVip()
    }

    override fun onInitImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .transparentStatusBar()
            .navigationBarColorInt(Color.WHITE)
            .fitsSystemWindows(false)
            .init()
    }

    private fun initGoodsNet() {
        // All four requests start before any await, so the total wait is about that of the slowest
        // request; awaiting in a fixed order does not serialize them.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val deferredBannerData = async(Dispatchers.IO) {
                loadBannerNet()
            }
            val deferredGoods = async(Dispatchers.IO) {
                loadGoodsNet()
            }
            val deferredPayWay = async(Dispatchers.IO) {
                loadPayWayNet()
            }
            val deferredRecord = async(Dispatchers.IO) {
                loadPayRecordNet()
            }
            val bannerData = deferredBannerData.await()
            val goods = deferredGoods.await()
            val payWayList = deferredPayWay.await()
            val record = deferredRecord.await()

            val childCount = payWayLayout.childCount
            // Rows are built only while the layout is empty, so running the load again never adds
            // duplicate payment-way rows.
            if (childCount == 0) {
                val payWayList1: List<JSONObject>? = payWayList?.toJavaList(JSONObject::class.java)

                val payWayClickCallback = SelectPayWayCallback(payWayList1, this@CoinCenterActivity)

                val payWayItemClick = object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Each row's tag is the JSONObject set when the row is inflated below.
                        payWayClickCallback(v.tag as JSONObject)
                    }
                }
                payWayList1?.forEach {
                    val tag = it
                    val payWayView = LayoutInflater.from(activity).inflate(R.layout.item_pay_way_2, payWayLayout, false)
                    // A payType of 1 gets the Alipay icon, and any other value gets the WeChat Pay
                    // icon.
                    if (it.getIntValue("payType") == 1) {
                        AppUtils.setImageViewResource(payWayView, R.id.payWayIv, R.mipmap.alipay_icon)
                    } else {
                        AppUtils.setImageViewResource(payWayView, R.id.payWayIv, R.mipmap.wxpay_icon)
                    }
                    AppUtils.setViewText(payWayView, R.id.payWayName, tag.getString("showName"))
                    payWayView.tag = tag

                    payWayView.setOnClickListener(payWayItemClick)
                    payWayLayout.addView(payWayView)
                }

                // The default is the payment way whose storeCode matches the record's playStore.
                // With no record or no match, null is passed to the callback.
                val defaultSelect = payWayList1?.find { it.getString("storeCode") == record?.getString("playStore") }
                payWayClickCallback(defaultSelect)

                val playStore = record?.getString("playStore")
                // A non-empty playStore in the pay record pre-ticks the agreement box.
                if (!playStore.isNullOrEmpty()) {
                    agreeIv.tag = true
                    agreeIv.setImageResource(R.mipmap.selected)
                }
            }

            // The banner area is hidden first and shown again only when there is at least one
            // banner.
            bannerLayout?.visibility = View.GONE
            if (bannerData != null && !bannerData.isEmpty()) {
                bannerLayout?.visibility = View.VISIBLE
                // Setting the limit to the banner count keeps every page alive, so auto-scroll
                // never rebuilds pages.
                bannerViewPager?.offscreenPageLimit = bannerData.size
                // The listener is added only while no adapter is set, so a reload that replaces
                // the adapter does not stack extra listeners.
                if (bannerViewPager?.adapter == null) {
                    bannerViewPager?.addOnPageChangeListener(BannerPageChangeListener(this@CoinCenterActivity))
                }
                bannerViewPager?.adapter = BannerPagerAdapter(bannerData, this@CoinCenterActivity)
                if (bannerData.size > 1) {
                    viewPagerIndicator?.visibility = View.VISIBLE
                    // The indicator gets 10dp per page, for example 3 banners give a 30dp width.
                    viewPagerIndicator?.layoutParams?.width = AppUtils.dpToPx(activity, (10 * bannerData.size).toFloat())
                    viewPagerIndicator?.setViewPager(bannerViewPager)
                } else {
                    viewPagerIndicator?.visibility = View.INVISIBLE
                }
                bannerViewPager?.setCurrentItem(0, false)
                // Any pending scroll message is removed before a new one is posted 5000ms later,
                // so only one timer is ever queued.
                handler.removeMessages(1)
                handler.sendEmptyMessageDelayed(1, 5000)
            }

            if (goods == null || goods.isEmpty()) {
                DebugLog2.log("支付：未找到商品")

                showToast(getString(R.string.no_item))
            } else {
                val list = goods.toJavaList(JSONObject::class.java)
                val count = list.size
                // Picks the preselected package: with 3 or more items the second one (index 1),
                // with exactly 2 the first, and with 1 none.
                if (count > 2) {
                    list[1]["selected"] = true
                } else if (count > 1) {
                    list[0]["selected"] = true
                }
                adapter.setNewData(list)
            }


        }
    }


    private fun initUser(user: JSONObject?) {
        if (user == null) {
            // "%.0f" rounds to a whole number, so a balance of 12.6 shows as "13", and 0 is shown
            // when there is no user.
            coinTv.text = String.format("%.0f", 0.0)
        } else {
            coinTv.text = String.format("%.0f", user.getDoubleValue("ableBlance"))
        }
    }

    /**
     * When no count is given, onFinished receives 0.
     */
    private fun initVip(count: Int? = null, onFinished: ((Int) -> Unit)? = null) {
        MainActivity.refreshVip(activity) {
            initUser(it)
            onFinished?.invoke(count ?: 0)
        }
    }

    /**
     * Returns without a request if the product is null or no payment way is selected. Otherwise it
     * branches on the response code: 1 with data pays the returned orderNo, 10 with data shows a
     * check hint that can retry, 11 shows the payment-disabled dialog, and anything else toasts
     * msg.
     */
    internal fun doCreateOrder(product: JSONObject?) {
        if (product == null) {
            showToast(activity.getString(R.string.payment_not_available))
            return
        }
        if (selectedCode.isNullOrEmpty()) {
            showToast(activity.getString(R.string.please_select_pay_way))
            return
        }
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val deferredCreateOrder = async(Dispatchers.IO) {
                createOrderNet(product)
            }
            val res = deferredCreateOrder.await()
            if (res == null) {
                activity.showToast(activity.getString(R.string.request_fail))
            } else {
                if (res.getIntValue("code") == 1 && res.getJSONObject("data") != null
                ) {
                    // If data has no orderNo, nothing further happens.
                    res.getJSONObject("data").getString("orderNo")?.let {
                        doPay(it)
                    }
                } else if (res.getIntValue("code") == 10 && res.getJSONObject("data") != null) {
                    UI.showPayCheckHint(activity, res.getString("msg"),RetryCreateOrder(res,this@CoinCenterActivity))
                } else if (res.getIntValue("code") == 11) {
                    UI.showPayDisableDialog(activity, res.getString("msg"))
                } else {
                    activity.showToast(res.getString("msg"))
                }
            }

        }
    }

    internal fun doPay(orderNo: String) {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val deferredPay = async(Dispatchers.IO) {
                payNet(orderNo)
            }
            val res = deferredPay.await()
            // Loading is closed on every result of this request, before the link opens or an error
            // toast appears.
            closeLoading()
            if (res == null) {
                showToast(activity.getString(R.string.request_fail))
            } else {
                // The href is opened with ACTION_VIEW. If no app can handle it, the exception is
                // caught and payment_not_available is shown.
                res.getJSONObject("data")?.getString("href")?.let {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(it)
                    try {
                        startActivity(intent)
                    } catch (e: Exception) {
                        showToast(activity.getString(R.string.payment_not_available))
                    }
                } ?: let {
                    showToast(activity.getString(R.string.request_fail))
                }
            }
        }
    }

    /**
     * Binds coin packages and keeps single selection through a "selected" key stored on each
     * item's JSONObject.
     */
    inner class MyAdapter : BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_coin_center_goods) {


        @SuppressLint("NotifyDataSetChanged")
        private val itemClick = object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Every item is cleared and then only the tapped one is marked, so at most one
                // package is selected, and a full refresh restyles all rows.
                this@MyAdapter.data.forEach {
                    it["selected"] = false
                }
                val tag = v?.tag as JSONObject
                tag["selected"] = true
                notifyDataSetChanged()
            }
        }

        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            helper.setText(R.id.coinTv, item.getString("goldCoin") + activity.getString(R.string.coin_price))
            val price = String.format("￥%s", item.getString("priceAmount"))

            helper.setText(R.id.priceTv, price)
            // Default styling is reapplied on every bind because holders are recycled, and the
            // selected branch below overrides it.
            helper.setBackgroundRes(R.id.itemMain, R.drawable.shape_c_4_line_dp_1_ece0d3)
            helper.setTextColor(R.id.coinTv, -0x8ec700)
            helper.setTextColor(R.id.priceTv, -0x666667)

            if (item.getBooleanValue("selected")) {
                helper.setBackgroundRes(R.id.itemMain, R.drawable.shape_c_4_line_1_ff4f01_bg_fff9e7)
                helper.setTextColor(R.id.coinTv, -0x1c7bc)
                helper.setTextColor(R.id.priceTv, -0x1c7bc)
            }

            // The item is stored in the tag so the shared click listener knows which package was
            // tapped.
            helper.getView<View>(R.id.itemMain).tag = item
            helper.getView<View>(R.id.itemMain).setOnClickListener(itemClick)
        }
    }
}
