/*
 * Shows the membership purchase screen: the user's membership status, a fixed grid of member
 * benefits, the purchasable membership products, the available payment stores and an agreement
 * checkbox. onCreate builds both lists and the agreement text, then initNet loads products,
 * payment stores and the last payment record in parallel to fill the product list and the pay-way
 * rows. The buy button checks login, pay way and agreement in that order, then goes through
 * doCreateOrder and doPay to open an external payment page. selectedCode and payType hold the
 * chosen pay way, and the product choice lives in each item's "selected" flag.
 */
package com.app.alescore

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.databinding.ActVipCenterBinding
import com.app.alescore.util.Net
import com.app.alescore.util.UI
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ApiUrls
import unnamed.HttpClient
import unnamed.ToastUtils
import unnamed.dpToPx
import unnamed.getScreenWidth
import unnamed.getTimeString
import unnamed.isRapidClick
import unnamed.setImageViewResource
import unnamed.setViewBackgroundColor
import unnamed.setViewBackgroundResource
import unnamed.setViewText

class VipCenterActivity : DataBindingActivity<com.app.alescore.databinding.ActVipCenterBinding>() {
    /**
     * Pay type of the chosen store, or -1 while no store is selected; it is set together with
     * selectedCode.
     */
    private var payType: Int = -1
    lateinit var adapter: MyAdapter
    private lateinit var vipAdapter: VipAdapter
    /**
     * storeCode of the chosen pay way; null or empty means none is chosen, and this blocks
     * ordering.
     */
    var selectedCode: String? = null

    companion object {
        /**
         * Builds the intent without any login check; startActivity below adds that check.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, VipCenterActivity::class.java)
        }

        /**
         * Opens the login flow instead of this screen when no user is stored, so the screen is
         * only opened with a logged-in user.
         */
        @JvmStatic
        fun startActivity(context: Context) {
            val user = BaseActivity.getUser(context)
            if (user == null) {
                LoginActivity.openOnKeyLogin(context)
                return
            }
            val intent = createIntent(context)
            context.startActivity(intent)
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_vip_center
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding.titleTv.text = getString(R.string.member)
        dataBinding.backIv.setColorFilter(0xFFCE6B05.toInt())
        dataBinding.backIv.setOnClickListener {
            onBackPressed()
        }
        // Tapping the status card only does something for a logged-out user, whom it sends to
        // login.
        dataBinding.userVipView.setOnClickListener {
            if (currentUser == null) {
                LoginActivity.openOnKeyLogin(activity)
            }
        }

        val space = dpToPx(activity, 15f)
        adapter = MyAdapter()
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        // Only the first item gets a left inset, and every item gets right, top and bottom insets,
        // so items sit `space` apart with `space` at both ends. With space = 15 dp, the first item
        // has 15 dp on its left and each gap between items is 15 dp.
        dataBinding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                val pos = parent.getChildAdapterPosition(view)
                if (pos == 0) {
                    outRect.left = space
                }
                outRect.top = space
                outRect.right = space
                outRect.bottom = space
            }
        })

        vipAdapter = VipAdapter()
        vipAdapter.bindToRecyclerView(dataBinding.vipRecycler)
        // Fixed benefit entries. "icon" holds a drawable resource id, and "name" and "desc" hold
        // resolved strings. The adapter row shows only icon and name, while the whole list, desc
        // included, goes to the benefit dialog.
        val vipList = ArrayList<JSONObject>()
        vipList.add(JSONObject().apply {
            this["icon"] = R.mipmap.coins_vip
            this["name"] = getString(R.string.extra_coin)
            this["desc"] = getString(R.string.extra_coin_ps)
        })
        vipList.add(JSONObject().apply {
            this["icon"] = R.mipmap.vip_prediction_free
            this["name"] = getString(R.string.free_prediction)
            this["desc"] = getString(R.string.free_prediction_hint)
        })
        vipList.add(JSONObject().apply {
            this["icon"] = R.mipmap.free_plan
            this["name"] = getString(R.string.free_plan)
            this["desc"] = getString(R.string.free_plan_ps)
        })
        vipList.add(JSONObject().apply {
            this["icon"] = R.mipmap.intelligence_vip1_icon
            this["name"] = getString(R.string.gen_interpret)
            this["desc"] = getString(R.string.gen_interpret_hint)
        })
        vipList.add(JSONObject().apply {
            this["icon"] = R.mipmap.all_time_high_vip
            this["name"] = getString(R.string.ai_history_limit)
            this["desc"] = getString(R.string.all_time_high_hint)
        })
        vipList.add(JSONObject().apply {
            this["icon"] = R.mipmap.rank8_icon_vip
            this["name"] = getString(R.string.ai_ranking_disparity)
            this["desc"] = getString(R.string.big_gap_hint)
        })
        vipList.add(JSONObject().apply {
            this["icon"] = R.mipmap.odds_dance_vip
            this["name"] = getString(R.string.ai_odds_change)
            this["desc"] = getString(R.string.dropping_odds_hint)
        })
        vipList.add(JSONObject().apply {
            this["icon"] = R.mipmap.odds_dance_vip_2
            this["name"] = getString(R.string.ai_lose_and_win)
            this["desc"] = getString(R.string.results_streak_hint)
        })
        vipList.add(JSONObject().apply {
            this["icon"] = R.mipmap.rocket
            this["name"] = getString(R.string.accumulate_points)
            this["desc"] = getString(R.string.fast_speed)
        })
        vipList.add(JSONObject().apply {
            this["icon"] = R.mipmap.crown
            this["name"] = getString(R.string.distinguished_logo)
            this["desc"] = getString(R.string.wear_crown)
        })
        vipList.add(JSONObject().apply {
            this["icon"] = R.mipmap.welcome_chat
            this["name"] = getString(R.string.come_in_broadcast)
            this["desc"] = getString(R.string.demonstrate_status)
        })
        vipList.add(JSONObject().apply {
            this["icon"] = R.mipmap.red_nickname
            this["name"] = getString(R.string.s_exclusive_name)
            this["desc"] = getString(R.string.chatroom_red_name)
        })
        vipAdapter.setNewData(vipList)

        // The checks run in a fixed order: login, then rapid tap, then a combined hint when both
        // the pay way and the agreement are missing, then each of those alone. Only after all of
        // them pass is the pay status record fetched.
        dataBinding.ok.setOnClickListener {
            if (currentUser == null) {
                LoginActivity.openOnKeyLogin(activity)
                return@setOnClickListener
            }
            //防止快速点击
            if (isRapidClick()) return@setOnClickListener
            // agreeIv.tag is the agreement state. A null tag counts as not agreed, because only
            // Boolean true passes.
            if (selectedCode.isNullOrEmpty() && dataBinding.agreeIv.tag != true) {
                activity.showToast(activity.getString(R.string.pay_no_select_no_agree_hint))
                UI.remindView(dataBinding.agreeLayout)
                return@setOnClickListener
            }
            if (selectedCode.isNullOrEmpty()) {
                activity.showToast(activity.getString(R.string.please_select_pay_way))
                return@setOnClickListener
            }
            if (dataBinding.agreeIv.tag != true) {
                activity.showToast(activity.getString(R.string.please_read_and_agree_rule))
                UI.remindView(dataBinding.agreeLayout)
                return@setOnClickListener
            }
            // selectedCode!! holds here because the earlier check returns when it is null or
            // empty. The order is built for the first product whose "selected" flag is true.
            Net.instance.getMemberPayStatusRecord(activity) { record ->
                UI.showPayCallback(activity, record, payType, selectedCode!!) { notMigu ->
                    doCreateOrder(adapter.data.find { it.getBooleanValue("selected") })
                }
            }
        }
        // Fills the header from the cached user right away, and onResume refreshes it from the
        // server.
        initUser(currentUser)

        val userAgreement = getString(R.string.user_recharge_agreement)
        val memberAgreement = getString(R.string.member_service_agreement)
        // The two agreement names are put into the hint string, so indexOf finds them as long as
        // the format string has both placeholders.
        val hint = String.format(getString(R.string.vip_purchase_hint), userAgreement, memberAgreement)
        val indexAgreeUser = hint.indexOf(userAgreement)
        val indexAgreeMember = hint.indexOf(memberAgreement)
        val spannableString = SpannableString(hint)
        // Each span fetches the global config when tapped and opens the matching URL in the web
        // view. If the config has no URL under that key, the tap does nothing.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                MainActivity.fetchConfigGlobal(activity) { _, global ->
                    global?.getString("payLicenseUrl")?.let {
                        WebViewActivity.start(activity, it, getString(R.string.user_recharge_agreement), true)
                    }
                }
            }

            // Overriding without calling super sets only the link color, so the default underline
            // is not drawn.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = 0xFF0082E0.toInt()
            }
        }, indexAgreeUser, indexAgreeUser + userAgreement.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                MainActivity.fetchConfigGlobal(activity) { _, global ->
                    global?.getString("vipLicenseUrl")?.let {
                        WebViewActivity.start(activity, it, getString(R.string.member_service_agreement), true)
                    }
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = 0xFF0082E0.toInt()
            }
        }, indexAgreeMember, indexAgreeMember + memberAgreement.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        dataBinding.vipPayHint.text = spannableString
        // Without LinkMovementMethod, the ClickableSpans would not receive taps.
        dataBinding.vipPayHint.movementMethod = LinkMovementMethod.getInstance()

        // Toggles the tag between true and false and swaps the icon to match. Both the buy button
        // and the preset below read this tag.
        dataBinding.agreeLayout.setOnClickListener {
            if (isRapidClick()) return@setOnClickListener
            if (dataBinding.agreeIv.tag == true) {
                dataBinding.agreeIv.tag = false
                dataBinding.agreeIv.setImageResource(R.mipmap.unselected_icon)
            } else {
                dataBinding.agreeIv.tag = true
                dataBinding.agreeIv.setImageResource(R.mipmap.selected)
            }
        }
        initNet()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the external payment page refreshes the
        // membership state shown in the header.
        initVip()
    }

    private fun initNet() {
        // The three requests start together on the IO dispatcher and are awaited one after
        // another. Each request catches its own exceptions and yields null, so one failed request
        // does not cancel the others.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // 金币商品列表
            val goodsJob = async(Dispatchers.IO) {
                return@async try {
                    val params = MainActivity.createCommonParams(activity, "getDxGoldCoinProductList")
                    // productType 1 is also sent by doCreateOrder, so the listed products and the
                    // order use the same type.
                    params["productType"] = 1
                    val httpResponse = HttpClient.postJson().url(ApiUrls.API_URL).header("retry", "3").content(params.toJSONString()).build().execute()
                    val res = httpResponse.body!!.string()
                    val resJson = JSON.parseObject(res)
                    resJson?.getJSONObject("data")?.getJSONArray("goldProductList")
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            // 可用支付方式
            val paysJob = async(Dispatchers.IO) {
                return@async try {
                    val params = MainActivity.createCommonParams(activity, "getMemberPlayStore")
                    val httpResponse = HttpClient.postJson().url(ApiUrls.API_URL).content(params.toJSONString()).build().execute()
                    val res = httpResponse.body!!.string()
                    val resJson = JSON.parseObject(res)
                    resJson?.getJSONArray("data")
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            // 支付历史
            val payHistoryJob = async(Dispatchers.IO) {
                return@async try {
                    val params = MainActivity.createCommonParams(activity, "getMemberPayStatusRecord")
                    val httpResponse = HttpClient.postJson().url(ApiUrls.API_URL).content(params.toJSONString()).build().execute()
                    val res = httpResponse.body!!.string()
                    val resJson = JSON.parseObject(res)
                    resJson?.getJSONObject("data")
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            // After the awaits the code is back on the lifecycleScope dispatcher, where the views
            // below are changed.
            val goodsList = goodsJob.await()
            val payStores = paysJob.await()
            val payHistory = payHistoryJob.await()
            // The pay-way rows are only built while the container is empty, so they are never
            // added twice.
            if (dataBinding.payWayLayout.childCount == 0) {
                val payList = payStores?.toJavaList(JSONObject::class.java)
                // Clears every row's check mark and highlight, then marks the row whose storeCode
                // matches. View index and list index line up because the rows are added in payList
                // order. A null or unmatched argument leaves nothing selected, with selectedCode
                // null and payType -1.
                val selected: (JSONObject?) -> Unit = { data ->
                    val idx = payList?.indexOfFirst { data?.getString("storeCode") == it.getString("storeCode") } ?: -1
                    dataBinding.payWayLayout.children.forEach { view ->
                        view.setImageViewResource(R.id.payWaySelectedIv, R.mipmap.unselected_icon)
                        view.setViewBackgroundResource(R.id.payWay, R.drawable.selector_click_bg_fff)
                    }
                    if (idx == -1) {
                        selectedCode = null
                        payType = -1
                    } else {
                        dataBinding.payWayLayout.getChildAt(idx).setImageViewResource(R.id.payWaySelectedIv, R.mipmap.selected)
                        dataBinding.payWayLayout.getChildAt(idx).setViewBackgroundColor(R.id.payWay, 0xFFEBF8FF.toInt())
                        selectedCode = data?.getString("storeCode")
                        payType = data?.getIntValue("payType") ?: -1
                    }
                }
                // Each row keeps its store JSON in its tag, and this shared listener reads that
                // tag back.
                val clickListener = View.OnClickListener { selected(it.tag as JSONObject) }
                payList?.forEach {
                    val view = LayoutInflater.from(activity).inflate(R.layout.item_pay_way_2, dataBinding.payWayLayout, false)
                    // payType 1 shows the alipay icon, and any other value shows the wxpay icon.
                    if (it.getIntValue("payType") == 1) {
                        view.setImageViewResource(R.id.payWayIv, R.mipmap.alipay_icon)
                    } else {
                        view.setImageViewResource(R.id.payWayIv, R.mipmap.wxpay_icon)
                    }
                    view.setViewText(R.id.payWayName, it.getString("showName"))
                    view.tag = it
                    view.setOnClickListener(clickListener)
                    dataBinding.payWayLayout.addView(view)
                }
                // Selects the store from the last payment record. If there is no record, or the
                // store is not in the list, this clears the selection.
                selected(payList?.find { it.getString("storeCode") == payHistory?.getString("playStore") })
                // A user with a recorded payment store starts with the agreement already ticked.
                val play = payHistory?.getString("playStore")
                if (!play.isNullOrEmpty()) {
                    dataBinding.agreeIv.tag = true
                    dataBinding.agreeIv.setImageResource(R.mipmap.selected)
                }
            }
            // A null, failed or empty product response only shows a toast and leaves the product
            // list unchanged.
            if (goodsList.isNullOrEmpty()) {
                ToastUtils.showDebug("支付：未找到商品")
                showToast(getString(R.string.no_item))
            } else {
                val goodsBeanList = goodsList.toJavaList(JSONObject::class.java)
                // Preselects the second product when there are at least two, otherwise the only
                // one. For three products, index 1 starts selected.
                if (goodsBeanList.size > 1) {
                    goodsBeanList[1]["selected"] = true
                } else if (goodsBeanList.size > 0) {
                    goodsBeanList[0]["selected"] = true
                }
                adapter.setNewData(goodsBeanList)
            }
        }
    }


    /**
     * A null user gets an empty description, and isVipUser decides the button text and the icon
     * dimming.
     */
    private fun initUser(user: JSONObject?) {
        dataBinding.vipUserLogo.refresh(user != null, user?.getString("logo"), isVipUser(user))
        dataBinding.userNick.text = user?.getString("nickName")
        dataBinding.userDesc.text = if (user == null) "" else {
            if (!isVipUser(user)) {
                getString(R.string.not_activated)
            } else if (user.getIntValue("status") == 1) {
                // Status 1 shows vipEndTime as the expiry date, and status 2 shows
                // vipPeriodEndTime in the renewal-failed text. In both cases the date goes in
                // place of the "[date]" token. Any other status of a member leaves the description
                // empty.
                getString(R.string.vip_expire_date).replace("[date]", getTimeString(user.getLongValue("vipEndTime"), getString(R.string.date_format_2)))
            } else if (user.getIntValue("status") == 2) {
                getString(R.string.vip_renewal_fail).replace("[date]", getTimeString(user.getLongValue("vipPeriodEndTime"), getString(R.string.date_format_2)))
            } else {
                ""
            }
        }
        // Members see the renew label with iv03 fully opaque, and non-members see the activate
        // label with iv03 at half alpha.
        if (isVipUser(user)) {
            dataBinding.okTv.text = activity.getString(R.string.renew)
            dataBinding.iv03.alpha = 1f
        } else {
            dataBinding.okTv.text = activity.getString(R.string.activate_now)
            dataBinding.iv03.alpha = 0.5f
        }
    }

    /**
     * Refreshes the user through MainActivity.refreshVip, redraws the header, then passes count,
     * or 0 when none was given, to the optional callback.
     */
    private fun initVip(count: Int? = null, call: ((Int) -> Unit)? = null) {
        MainActivity.refreshVip(activity) {
            initUser(it)
            call?.invoke(count ?: 0)
        }
    }

    private fun refreshVip(count: Int, delay: Long) {
        if (count > 0) {
            showLoading()
            initVip(count, call = { count2 ->
                if (isVipUser(currentUser)) {
                    closeLoading()
                } else {
                    window.decorView.postDelayed({ refreshVip(count2 - 1, delay) }, delay)
                }
            })
        } else {
            closeLoading()
        }
    }

    /**
     * Dark status bar icons over a transparent status bar, a white navigation bar, and content not
     * fitted to system windows.
     */
    override fun onInitImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .transparentStatusBar()
            .navigationBarColorInt(Color.WHITE)
            .fitsSystemWindows(false)
            .init()
    }

    /**
     * Checks the pay way again because this is a public method. data is the selected product, and
     * its productId is sent as null when data is null.
     */
    fun doCreateOrder(data: JSONObject?) {
        if (selectedCode.isNullOrEmpty()) {
            showToast(activity.getString(R.string.please_select_pay_way))
            return
        }
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val res = withContext(Dispatchers.IO) {
                try {
                    val params = MainActivity.createCommonParams(activity, "memberCreateOrder")
                    params["productType"] = 1
                    params["productId"] = data?.getString("productId")
                    params["payStore"] = selectedCode
                    // Order creation sends retry 0, while the product list request sends retry 3.
                    val httpResponse = HttpClient.postJson().url(ApiUrls.API_URL).header("retry", "0").content(params.toJSONString()).build().execute()
                    val res = httpResponse.body!!.string()
                    JSON.parseObject(res)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            // A null result means the request or the parsing failed. Otherwise the response code
            // decides the branch: 1 pays at once, 10 asks for confirmation first, 11 shows the
            // disabled dialog, and anything else shows the server's msg.
            if (res == null) {
                activity.showToast(activity.getString(R.string.request_fail))
            } else if (res.getIntValue("code") == 1 && res.getJSONObject("data") != null) {
                // Codes 1 and 10 pay only when data holds an orderNo, and without one nothing more
                // happens.
                res.getJSONObject("data").getString("orderNo")?.let { doPay(it) }
            } else if (res.getIntValue("code") == 10 && res.getJSONObject("data") != null) {
                UI.showPayCheckHint(activity, res.getString("msg")) {
                    res.getJSONObject("data").getString("orderNo")?.let { it1 -> doPay(it1) }
                }
            } else if (res.getIntValue("code") == 11) {
                UI.showPayDisableDialog(activity, res.getString("msg"))
            } else {
                activity.showToast(res.getString("msg"))
            }
        }
    }

    /**
     * Asks the server for a payment link for the given order number and opens it outside the app.
     */
    fun doPay(orderNo: String) {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val jsonObject = withContext(Dispatchers.IO) {
                try {
                    val params = MainActivity.createCommonParams(activity, "memberCreateCaiTaoPayOrder")
                    params["orderNo"] = orderNo
                    val httpResponse = HttpClient.postJson().url(ApiUrls.API_URL).header("retry", "0").content(params.toJSONString()).build().execute()
                    val res = httpResponse.body!!.string()
                    val resJson = JSON.parseObject(res)
                    resJson?.getJSONObject("data")
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            // The loading indicator is closed whether or not the request succeeded.
            closeLoading()
            val url = jsonObject?.getJSONObject("data")?.getString("href")
            // The link goes to the system as ACTION_VIEW. If no app can handle it, startActivity
            // throws and the user sees a toast instead.
            if (url != null) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    showToast(activity.getString(R.string.payment_not_available))
                }
            } else {
                activity.showToast(activity.getString(R.string.request_fail))
            }
        }
    }

    /**
     * Adapter for the fixed benefit grid. Tapping a benefit opens the benefit dialog with the
     * whole list and the tapped index.
     */
    inner class VipAdapter : BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_vip_center_rights) {
        private val itemClick = View.OnClickListener {
            val model = it.tag as JSONObject
            // The item is found again by indexOf on the adapter data, from the JSON object kept in
            // the view tag.
            UI.showVipEquityDialog(activity, data, data.indexOf(model))
        }

        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            helper.setImageResource(cn.jy.ad.sdk.R.id.icon, item.getIntValue("icon"))
            helper.setText(R.id.name, item.getString("name"))
            helper.getView<View>(R.id.itemMain).tag = item
            helper.getView<View>(R.id.itemMain).setOnClickListener(itemClick)
        }
    }

    /**
     * Adapter for the membership products. Each item's "selected" flag picks its highlighted look,
     * and doCreateOrder reads that flag.
     */
    inner class MyAdapter : BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_vip_center_goods) {
        /**
         * Three columns fit in the screen width minus 60 dp. With a 1080 px screen and 180 px for
         * 60 dp, this gives (1080 - 180 - 1) / 3 = 299 px.
         */
        val itemWidth = (getScreenWidth(activity) - dpToPx(activity, 60f) - 1) / 3

        @SuppressLint("NotifyDataSetChanged")
        private val itemClick = View.OnClickListener {
            // Clears every flag before setting the tapped one, so at most one product is selected.
            // The whole list then redraws to update all highlights.
            data.forEach { m -> m["selected"] = false }
            (it.tag as JSONObject)["selected"] = true
            notifyDataSetChanged()
        }

        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            helper.getView<View>(R.id.priceMonthTv).minimumWidth = itemWidth
            // Hidden first because holders are recycled, and shown again only for a positive
            // discount.
            helper.setVisible(R.id.yhTv, false)
            //折扣内容
            if (item.getIntValue("discount") > 0) {
                helper.setVisible(R.id.yhTv, true)
                helper.setText(
                    R.id.yhTv, String.format(activity.getString(R.string.vip_save_rate), "${item.getIntValue("discount")}%")
                )

                if (item.getIntValue("goldCoin") > 0) {
                    // The per-month price divides priceAmount by goldCoin, which is shown as the
                    // month count. For example, 90.0 / 3 gives "30.00". The division only runs
                    // when goldCoin is positive.
                    val value = (item.getDoubleValue("priceAmount") / item.getIntValue("goldCoin"))
                    helper.setText(R.id.priceMonthTv, String.format(activity.getString(R.string.vip_month_price, String.format("%.2f", value))))
                }
            } else if (item.getIntValue("goldCoin") > 0) {
                val value = (item.getDoubleValue("priceAmount") / item.getIntValue("goldCoin"))
                helper.setText(R.id.priceMonthTv, String.format(activity.getString(R.string.vip_month_price_2, String.format("%.2f", value))))
            }
            // The month count is the raw goldCoin string followed by the months label.
            helper.setText(R.id.monthCountTv, item.getString("goldCoin") + activity.getString(R.string.months))
            helper.setText(R.id.priceTv, "￥" + String.format("%.2f", item.getDoubleValue("priceAmount")))
            helper.setTextColor(R.id.monthCountTv, 0xFF713900.toInt())
            helper.setTextColor(R.id.priceMonthTv, 0xFFDA9146.toInt())
            helper.setTextColor(R.id.priceTv, 0xFF713900.toInt())
            helper.setBackgroundRes(R.id.priceTv, R.drawable.shape_c_lb_rb_4_ffeca7)
            // The unselected look is set first on every bind, and a selected item then overrides
            // the border and the price colors, so recycled holders never keep a stale highlight.
            helper.setBackgroundRes(R.id.itemMain, R.drawable.shape_c_4_line_dp_1_ece0d3)
            if (item.getBooleanValue("selected")) {
                helper.setBackgroundRes(R.id.itemMain, R.drawable.shape_c_4_line_dp_2_ff4f01)
                helper.setTextColor(R.id.monthCountTv, 0xFFFF4F01.toInt())
                helper.setTextColor(R.id.priceTv, Color.WHITE)
                helper.setBackgroundRes(R.id.priceTv, R.drawable.shape_c_lb_rb_4_ff4f01)
            }
            // The tag lets the shared click listener find which product was tapped.
            helper.getView<View>(R.id.itemMain).tag = item
            helper.getView<View>(R.id.itemMain).setOnClickListener(itemClick)
        }
    }
}
