/*
 * Shows the details of one paid bar plan, identified by the "barId" extra, and reloads them from
 * the server every time the screen resumes. From here the user can follow the plan's owner, pay
 * for the single plan or a weekly package, and enter the chat room. initNet posts the request off
 * the main thread and turns the response into a flat list of JSONObject rows tagged with an
 * itemType: one info row, one label row, one row per match and one footer row. It then hands the
 * list to MyAdapter, which picks a layout per type and binds it. The field info holds the latest
 * plan data for the follow, weekly-package and enter-bar handlers, and collectUserId records which
 * member a follow action last targeted so the collect-change broadcast can redraw the list; the
 * receiver is registered in onCreate and unregistered by a lifecycle observer on ON_DESTROY.
 */
package com.app.alescore

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.adapter.BindingAdapter
import com.app.alescore.adapter.BindingHolder
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.ActBarInfoBinding
import com.app.alescore.databinding.ItemBarInfoBinding
import com.app.alescore.databinding.ItemBarInfoMatchBinding
import com.app.alescore.databinding.ItemModelFooterBinding
import com.app.alescore.fragment.FragmentMainBasketballPage
import com.app.alescore.fragment.FragmentMainFootballPage
import com.app.alescore.util.App
import com.app.alescore.util.CollectManager
import com.app.alescore.util.Net
import com.app.alescore.util.UI
import com.bumptech.glide.Glide
import com.dxvs.android.R
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.AppUtils
import unnamed.DebugLog2
import unnamed.ApiUrls
import unnamed.HttpClient
import unnamed.JsonItemTypeDelegate
import unnamed.SpHelper

/**
 * The layout binding gets this activity as its "activity" variable in onCreate, and the
 * RecyclerView inside its refresh layout is driven by MyAdapter.
 */
class BarInfoActivity : DataBindingActivity<ActBarInfoBinding>() {
    /**
     * Read once from the intent on first access and then cached. It can be null because
     * buildIntent accepts a null id, and in that case null is sent unchanged in the detail request
     * and passed to the chat, report and order calls.
     */
    val barId by lazy {
        intent.getStringExtra("barId")
    }

    /**
     * Latest "data" object from getBallBarPlanDetail, and null until the first successful load.
     * initNet reads its old userPayed flag before replacing it, and a failed load leaves the
     * previous value in place.
     */
    var info: JSONObject? = null

    /**
     * Member id that the last follow or unfollow from this screen was issued for. It stays null
     * until autoCollect or the follow button sets it, and the receiver refreshes the list only for
     * a change that includes this id.
     */
    private var collectUserId: Long? = null

    override fun getContentLayoutId(): Int {
        return R.layout.act_bar_info
    }

    /**
     * Follows the plan owner under collect type 0 with no tip, but only when auto is true, info is
     * loaded and the owner is not already collected. Example: auto true and memberId 42 not
     * collected sets collectUserId to 42 and calls collect with [42]. If 42 is already collected,
     * nothing is sent and collectUserId keeps its old value.
     */
    fun autoCollect(auto: Boolean) {
        if (auto && info != null) {
            val bar = CollectManager
            // This check stops a second collect request for an owner who is already followed.
            if (!bar.containsCollectId(0, info!!.getLongValue("memberId"))) {
                val userId = info!!.getLongValue("memberId")
                val jsonArray = JSONArray()
                jsonArray.add(userId)
                // Set before collect is called so that the ACTION_COLLECT_CHANGED broadcast that
                // may follow matches this id in localReceiver.
                collectUserId = userId
                bar.collect(activity, 0, jsonArray, showTipIfNeed = false)
            }
        }
    }

    /**
     * Redraws the whole list when a local collect-change broadcast of type 0 contains
     * collectUserId. The redraw updates the follow button, because convertInfo asks CollectManager
     * for the state on every bind.
     */
    private val localReceiver = object : BroadcastReceiver() {
        @SuppressLint("NotifyDataSetChanged")
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_COLLECT_CHANGED" -> {
                    val type = intent.getIntExtra("type", -1)
                    // The ids extra is a JSON array in string form and is parsed here before the
                    // checks below.
                    val ids = JSON.parseArray(intent.getStringExtra("ids"))
                    val collected = intent.getIntExtra("collected", -1)
                    // A missing type or collected extra leaves the -1 default, and together with a
                    // null ids array this ends handling without any refresh.
                    if (type == -1 || ids == null || collected == -1) {
                        return
                    }
                    // Only type 0 changes are examined; broadcasts of any other type are ignored.
                    if (type == 0) {
                        for (i in 0 until ids.size) {
                            val id = ids.getLongValue(i)
                            if (collectUserId != null && collectUserId == id) {
                                // One match is enough, so the method returns after a single
                                // refresh. Example: ids [7, 42] with collectUserId 42 refreshes
                                // once, on the second entry.
                                adapter.notifyDataSetChanged()
                                return
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the plan detail and rebuilds the adapter's rows; it runs on every onResume and after a
     * successful coin purchase. The request and parsing run in an IO async block, and the result
     * is awaited back in lifecycleScope before any view is touched. An exception, a null body, a
     * missing data object or an empty barStatus all produce null, which is still passed to
     * setNewData once the empty view is enabled.
     */
    fun initNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // Written inside the IO block and read only after await returns, so the write always
            // happens before the read.
            var openChatWhenSuc = false
            val plans = async(Dispatchers.IO) {
                try {
                    // The request is the common parameters from MainActivity plus ballBarPlanId,
                    // posted as a JSON string to API_URL.
                    val json = MainActivity.createCommonParams(activity, "getBallBarPlanDetail")
                    json.put("ballBarPlanId", barId)
                    val body = HttpClient.postString()
                        .url(ApiUrls.API_URL)
                        .content(json.toJSONString())
                        .build().execute().body
                    val resp = JSON.parseObject(body?.string())
                    if (resp != null) {
                        val data = resp.getJSONObject("data")
                        if (data != null) {
                            val barStatus = data.getString("barStatus")
                            // A data object without barStatus counts as a failed load: info keeps
                            // its old value and the adapter receives null.
                            if (barStatus.isNullOrEmpty()) {
                                return@async null
                            }
                            DebugLog2.log("${info?.getBooleanValue("userPayed")}-${data.getBooleanValue("userPayed")}")
                            // Open the chat room once the bar has just been paid for and is not over
                            if (info != null && !info!!.getBooleanValue("userPayed") && data.getBooleanValue("userPayed") && data.getIntValue("barStatus") !=2) {
                                openChatWhenSuc = true
                            }
                            // Replaced only after the comparison above, because that comparison
                            // needs the previous value.
                            info = data
                            // Rows go in this order: info, match label, one row per plan match,
                            // agreement footer. Example: 3 matches give 6 rows.
                            val list = arrayListOf<JSONObject>()
                            val itemInfo = JSONObject()
                            itemInfo["itemType"] = TYPE_INFO
                            itemInfo["info"] = data
                            list.add(itemInfo)
                            val itemLabel = JSONObject()
                            itemLabel["itemType"] = TYPE_MATCH_LABEL
                            list.add(itemLabel)

                            // A missing planMatchItem array gives an empty loop, which leaves only
                            // the info, label and footer rows.
                            val planMatchItem = data
                                .getJSONArray("planMatchItem") ?: JSONArray()
                            for (i in 0 until planMatchItem.size) {
                                // Each row is the nested matchVo object itself, tagged in place. A
                                // missing matchVo throws inside the try, so the whole load returns
                                // null.
                                val match = planMatchItem
                                    .getJSONObject(i)
                                    .getJSONObject("matchVo")
                                match["itemType"] = TYPE_MATCH
                                // These flags let convertMatch hide the connector line above the
                                // first match and below the last. Example: with 3 matches, i=0 is
                                // first and i=2 is last; a single match is both.
                                match["firstMatchFlag"] = i == 0
                                match["lastMatchFlag"] = i == planMatchItem.lastIndex
                                list.add(match)
                            }
                            val footer = JSONObject()
                            footer["itemType"] = TYPE_AGREEMENT
                            list.add(footer)
                            return@async list
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                null
            }.await()
            // Runs on the main thread after await, whether the load succeeded or not.
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            // The empty view was switched off in onCreate so it cannot appear before the first
            // response; it is switched on here once any result, including null, arrives.
            adapter.isUseEmpty(true)
            adapter.setNewData(plans)
            if (openChatWhenSuc) {
                // Started only after the new rows are set, so the detail screen underneath is
                // already up to date.
                BarChatRoomActivity.startActivity(activity, barId)
            }
        }
    }

    /**
     * Sets up the adapter and its empty view, and registers the collect-change receiver. A
     * lifecycle observer unregisters the receiver again on destroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding.activity = this
        // The lateinit adapter must be assigned here, before the receiver or onResume can use it.
        adapter = MyAdapter()
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        adapter.setEmptyView(R.layout.layout_empty)
        adapter.isUseEmpty(false)
        val intentFilter = IntentFilter("ACTION_COLLECT_CHANGED")
        // Paired with the unregister call in the ON_DESTROY observer below, which keeps the
        // receiver tied to this activity's lifetime.
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, intentFilter)
        // Captures this instance for the observer; activity.activity below reads the base class
        // property of the same name.
        val activity = this
        lifecycle.addObserver(LifecycleEventObserver { source, event ->
            when (event) {
                Lifecycle.Event.ON_DESTROY -> {
                    LocalBroadcastManager.getInstance(activity.activity)
                        .unregisterReceiver(activity.localReceiver)
                }
                else -> {}
            }
        })
    }

    /**
     * Sets dark status bar icons over a transparent status bar and a white navigation bar.
     * fitsSystemWindows(false) lets the content extend under the status bar.
     */
    override fun onInitImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .transparentStatusBar()
            .navigationBarColorInt(Color.WHITE)
            .fitsSystemWindows(false)
            .init()
    }

    companion object {
        /**
         * Row types stored under "itemType" by initNet; MyAdapter's init maps each one to a
         * layout.
         */
        private const val TYPE_INFO = 0
        private const val TYPE_MATCH_LABEL = 1
        private const val TYPE_MATCH = 2
        private const val TYPE_AGREEMENT = 3

        /**
         * Use this method or startActivity so the extra key always matches the one barId reads.
         */
        fun buildIntent(context: Context, barId: String?): Intent {
            val intent = Intent(context, BarInfoActivity::class.java)
            intent.putExtra("barId", barId)
            return intent
        }

        fun startActivity(context: Context, barId: String?) {
            context.startActivity(buildIntent(context, barId))
        }
    }

    /**
     * Ignores rapid repeat taps and sends logged-out users to login instead. Otherwise it opens
     * the report screen for this plan.
     */
    fun onReportClick(view: View) {
        if (AppUtils.isRapidClick()) return
        if (activity.currentUser == null) {
            LoginActivity.openOnKeyLogin(activity)
            return
        }
        BarReportActivity.startActivity(activity, barId)
    }

    /**
     * Reloading on every resume picks up a payment made in the browser, which is how initNet can
     * detect the change in userPayed. It also runs on the first start, right after onCreate.
     */
    override fun onResume() {
        super.onResume()
        initNet()
    }

    /**
     * Assigned in onCreate before the list is bound.
     */
    private lateinit var adapter: MyAdapter

    /**
     * Binds the four row types. It is an inner class so its click handlers can reach the
     * activity's info, barId, collectUserId, autoCollect and initNet.
     */
    inner class MyAdapter : BindingAdapter() {
        init {
            // Maps each itemType value set in initNet to its layout and installs the mapping with
            // setMultiTypeDelegate.
            JsonItemTypeDelegate<JSONObject>().apply {
                registerItemType(TYPE_INFO, R.layout.item_bar_info)
                // The label row has a layout but no branch in convertItem, so it is shown exactly
                // as inflated.
                registerItemType(TYPE_MATCH_LABEL, R.layout.item_bar_info_label)
                registerItemType(TYPE_MATCH, R.layout.item_bar_info_match)
                registerItemType(TYPE_AGREEMENT, R.layout.item_model_footer)
            }.also(::setMultiTypeDelegate)
        }

        /**
         * Reads the match row that convertMatch stored as the view's tag. It opens the football or
         * basketball match screen by matchId, using App.isFootball to choose.
         */
        private val matchClick = View.OnClickListener {
            if (AppUtils.isRapidClick()) return@OnClickListener
            val item = it.tag as JSONObject
            val sportType = App.isFootball(item)
            if (sportType) {
                FBMatchInfoActivity.startActivity(activity, item.getLongValue("matchId"))
            } else {
                BKMatchInfoActivity.startActivity(activity, item.getLongValue("matchId"))
            }
        }
        /**
         * Toggles following of the plan owner: it cancels if the owner is already collected and
         * collects otherwise, with the default tip behaviour. collectUserId is set in both cases
         * so the resulting broadcast redraws the button.
         */
        private val collectClick = View.OnClickListener {
            if (AppUtils.isRapidClick()) return@OnClickListener
            if (info != null) {
                val userId = info!!.getLongValue("memberId")
                val jsonArray = JSONArray()
                jsonArray.add(userId)
                collectUserId = userId
                val collectManager = CollectManager
                if (collectManager.containsCollectId(0, userId)) {
                    collectManager.cancelCollect(activity, 0, jsonArray)
                } else {
                    collectManager.collect(activity, 0, jsonArray)
                }
            }
        }
        /**
         * State of the auto-follow checkbox in the info row, on by default. It is passed to
         * autoCollect on each payment and enter path, and because it lives in the adapter it
         * returns to true whenever a new activity instance is created.
         */
        var autoCollectBarman: Boolean = true
        @SuppressLint("NotifyDataSetChanged")
        private val autoCollectClick = View.OnClickListener {
            if (AppUtils.isRapidClick()) return@OnClickListener
            // Flips the state and redraws every row so that convertInfo swaps the checkbox image.
            autoCollectBarman = !autoCollectBarman
            notifyDataSetChanged()
        }

        /**
         * Weekly package purchase, available to logged-in users only. It asks the server for the
         * buyer's package status with this plan's owner as barPersonId. Code 1 with data opens the
         * weekly pay popup, code 6 shows buy_week_exist, and anything else shows the server's msg
         * if there is one.
         */
        private val buyWeekClick = View.OnClickListener {
            if (AppUtils.isRapidClick()) return@OnClickListener
            if (activity.currentUser == null) {
                LoginActivity.openOnKeyLogin(activity)
                return@OnClickListener
            }
            // A local copy pins the info object at tap time, so a reload that replaces the field
            // does not change which owner or name the callbacks use. It also allows a non-null
            // smart cast.
            val info = info
            if (info != null) {
                lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
                    val respBuyPackageStatus = async(Dispatchers.IO) {
                        val json = MainActivity.createCommonParams(activity, "getBallBarUserBuyPackageStatus")
                        json.put("barPersonId", info.getLongValue("memberId"))
                        try {
                            val body = HttpClient.postString()
                                .url(ApiUrls.API_URL)
                                .content(json.toJSONString())
                                .build().execute().body
                            val resp = JSON.parseObject(body?.string())
                            if (resp != null) {
                                return@async resp
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        null
                    }.await()
                    // Price, usePlan, packageId and packageType for the weekly package come from
                    // this status response, not from info.
                    if (respBuyPackageStatus != null && respBuyPackageStatus.getIntValue("code") == 1 && respBuyPackageStatus.getJSONObject("data") != null) {
                        val realPrice = respBuyPackageStatus.getJSONObject("data").getDoubleValue("barWeekPrice")
                        val usePlan = respBuyPackageStatus.getJSONObject("data").getIntValue("usePlan")
                        val packageId = respBuyPackageStatus.getJSONObject("data").getLongValue("packageId")
                        val packageType = respBuyPackageStatus.getJSONObject("data").getIntValue("packageType")
                        // Called with the pay store chosen in the popup. It creates an order for
                        // the package, reads data.href from the pay URL response and opens it with
                        // ACTION_VIEW. An empty order number or href shows request_fail.
                        val onPay: (String) -> Unit = { payStore ->
                            val json = JSONObject()
                            json["productType"] = packageType //获取到的类型
                            json["barPersonId"] = info.getLongValue("memberId")
                            json["productId"] = packageId //获取到的id
                            json["payStore"] = payStore
                            Net.createOrder(activity, json) { orderNo ->
                                if (orderNo.isNullOrEmpty()) {
                                    activity.showToast(activity.getString(R.string.request_fail))
                                } else {
                                    Net.getPayUrl(activity, orderNo) {
                                        val href = it?.getJSONObject("data")?.getString("href")
                                        if (href.isNullOrEmpty()) {
                                            activity.showToast(activity.getString(R.string.request_fail))
                                        } else {
                                            val intent = Intent(Intent.ACTION_VIEW)
                                            intent.data = Uri.parse(href)
                                            try {
                                                activity.startActivity(intent)
                                                // Runs right after the browser launch, before the
                                                // payment is known to be complete. If startActivity
                                                // throws, this call is skipped and
                                                // payment_not_available is shown.
                                                autoCollect(autoCollectBarman)
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                                activity.showToast(activity.getString(R.string.payment_not_available))
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Buys the package with coins. Result 1 shows success, follows the owner
                        // and reloads through initNet so the paid state appears. Result 1001 also
                        // opens the coin centre, 2002 does nothing, and any other code shows
                        // unlock_fail.
                        val onPayCoins: () -> Unit = {
                            Net.buyPackageWithCoins(activity, packageId.toString(), info.getString("memberId")) {
                                when (it) {
                                    1 -> {
                                        activity.showToast(
                                            activity.getString(R.string.purchase_success)
                                        )
                                        autoCollect(autoCollectBarman)
                                        initNet()
                                    }

                                    // Not enough coins
                                    1001 -> {
                                        activity.showToast(
                                            activity.getString(R.string.ins_balance)
                                        )
                                        CoinCenterActivity.startActivity(activity)
                                    }

                                    2002 -> {

                                    }

                                    else -> {
                                        activity.showToast(
                                            activity.getString(R.string.unlock_fail)
                                        )
                                    }
                                }
                            }
                        }
                        // User info is fetched fresh before the popup is shown; a null result
                        // means no popup appears.
                        Net.getUserInfo(activity) { userInfo ->
                            if (userInfo != null) {
                                // Passes false for the flag that the single-plan popup computes
                                // from payEndTime.
                                UI.showBarWeekPayPopup(activity, userInfo, realPrice,
                                    usePlan, info.getString("name"),
                                    false, onPay, onPayCoins)
                            }
                        }
                    } else if (respBuyPackageStatus != null && respBuyPackageStatus.getIntValue("code") == 6) {
                        activity.showToast(activity.getString(R.string.buy_week_exist))
                    } else {
                        if (respBuyPackageStatus != null) {
                            val msg = respBuyPackageStatus.getString("msg")
                            if (msg != null) {
                                activity.showToast(msg)
                            }
                        }
                    }
                }
            }
        }

        /**
         * The main button. A paid user enters the chat room unless barStatus is 2, which shows
         * bar_ended instead. An unpaid user gets bar_closed when stopPay is set, and otherwise the
         * single-plan pay popup.
         */
        private val enterBarClick = View.OnClickListener {
            if (AppUtils.isRapidClick()) return@OnClickListener
            if (activity.currentUser == null) {
                LoginActivity.openOnKeyLogin(activity)
                return@OnClickListener
            }
            val info = info
            if (info != null) {
                if (info.getBooleanValue("userPayed")) {
                    if(info.getIntValue("barStatus") == 2){
                        activity.showToast(activity.getString(R.string.bar_ended))
                    }else{
                        // Follows the owner, if the checkbox is on, before entering the chat room.
                        autoCollect(autoCollectBarman)
                        BarChatRoomActivity.startActivity(activity, barId)
                    }
                } else {
                    if (info.getBooleanValue("stopPay")) {
                        activity.showToast(activity.getString(R.string.bar_closed))
                    } else {
                        // The single-plan price is taken from the plan detail itself.
                        val realPrice = info.getDoubleValue("price")
                        // Same order flow as the weekly package, except that productType 5 and
                        // planId set to barId identify the single plan instead of a package id and
                        // owner.
                        val onPay: (String) -> Unit = { payStore ->
                            val json = JSONObject()
                            json["productType"] = 5
                            json["planId"] = barId
                            json["payStore"] = payStore
                            Net.createOrder(activity, json) { orderNo ->
                                if (orderNo.isNullOrEmpty()) {
                                    activity.showToast(activity.getString(R.string.request_fail))
                                } else {
                                    Net.getPayUrl(activity, orderNo) {
                                        val href = it?.getJSONObject("data")?.getString("href")
                                        if (href.isNullOrEmpty()) {
                                            activity.showToast(activity.getString(R.string.request_fail))
                                        } else {
                                            val intent = Intent(Intent.ACTION_VIEW)
                                            intent.data = Uri.parse(href)
                                            try {
                                                activity.startActivity(intent)
                                                autoCollect(autoCollectBarman)
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                                activity.showToast(activity.getString(R.string.payment_not_available))
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Coin purchase of this plan by barId. Its result codes are handled the
                        // same way as for the weekly package, including the reload on success.
                        val onPayCoins: () -> Unit = {
                            Net.buyBarWithCoins(activity, barId) {
                                when (it) {
                                    1 -> {
                                        activity.showToast(
                                            activity.getString(R.string.purchase_success)
                                        )
                                        autoCollect(autoCollectBarman)
                                        initNet()
                                    }

                                    // Not enough coins
                                    1001 -> {
                                        activity.showToast(
                                            activity.getString(R.string.ins_balance)
                                        )
                                        CoinCenterActivity.startActivity(activity)
                                    }

                                    2002 -> {

                                    }

                                    else -> {
                                        activity.showToast(
                                            activity.getString(R.string.unlock_fail)
                                        )
                                    }
                                }
                            }
                        }
                        Net.getUserInfo(activity) { userInfo ->
                            if (userInfo != null) {

                                // The flag is true when less than 1,800,000 ms (30 minutes) remain
                                // before payEndTime, or when that time has already passed.
                                // Example: payEndTime 20 minutes away gives 1,200,000, which is
                                // below the limit, so true. A missing payEndTime reads as 0, which
                                // gives a large negative difference and also true.
                                UI.showBarSinglePayPopup(activity, userInfo, realPrice,
                                    info.getString("name"),
                                    (info.getLongValue("payEndTime") - System.currentTimeMillis()) < 1800000L,
                                    onPay, onPayCoins)
                            }

                        }
                    }
                }
            }
        }

        /**
         * Opens the owner's home screen using the info object that convertInfo stored as the
         * avatar's tag.
         */
        private val userClick = View.OnClickListener {
            if (AppUtils.isRapidClick()) return@OnClickListener
            val tag = it.tag as JSONObject
            BarmanHomeActivity.startActivity(activity, tag.getLongValue("memberId"))
        }

        /**
         * Fills the info row from the row's "info" object. A missing object is replaced by an
         * empty one, so the views get null text and false or zero defaults. All the row's click
         * listeners are set again on every bind.
         */
        @SuppressLint("SetTextI18n")
        private fun convertInfo(dataBinding: ItemBarInfoBinding?, item: JSONObject) {
            dataBinding?.apply {
                val info = item.getJSONObject("info") ?: JSONObject()

                val vipFlag = info.getBooleanValue("vipFlag")
                vipUserLogo.refresh(
                    true,
                    info.getString("logo"),
                    vipFlag
                )
                vipUserLogo.tag = info
                vipUserLogo.setOnClickListener(userClick)
                nameTv.text = info.getString("name")
                // VIP owners get a fixed colour int for their name; everyone else gets black.
                nameTv.setTextColor(if (vipFlag) -116668 else Color.BLACK)
                levelTv.text = "Lv${info.getIntValue("vipLevel")}"
                App.setLevelBackground(
                    activity, levelTv, R.drawable.shape_c_2_e1f3ff,
                    info.getIntValue("vipLevel")
                )

                // The follow button's look comes from CollectManager on each bind, which is why
                // the receiver's full redraw is enough to update it.
                val bar = CollectManager
                if (bar.containsCollectId(0, info.getLongValue("memberId"))) {
                    collect.setBackgroundResource(R.drawable.c_100_line_eee_bg_f8f8f8)
                    collect.setTextColor(-6710887)
                    collect.text = activity.getString(R.string.following)
                } else {
                    collect.setBackgroundResource(R.drawable.selector_c_100_line_009223_bg_f5fff7)
                    collect.setTextColor(-16739805)
                    collect.text = activity.getString(R.string.add_collect)
                }
                collect.setOnClickListener(collectClick)

                // The introduction line is hidden when introduce is null or empty.
                val remark = info.getString("introduce")
                if (remark.isNullOrEmpty()) {
                    userRemark.visibility = View.GONE
                } else {
                    userRemark.text = info.getString("introduce")
                    userRemark.visibility = View.VISIBLE
                }
                publishTime.text = MainActivity.formatRelativeTime(
                    activity,
                    info.getLongValue("createTime")
                )
                barTitle.text = info.getString("barTitle")

                // Start and end of the interaction window share date_format_4 and are joined as
                // "start - end" after the interaction_time label and a colon.
                val dateFormat = activity.getString(R.string.date_format_4)
                val chatStartTime =
                    AppUtils.formatDate(info.getLongValue("chatStartTime"), dateFormat)
                val chatEndTime =
                    AppUtils.formatDate(info.getLongValue("chatEndTime"), dateFormat)
                liveTime.text = activity.getString(R.string.interaction_time)
                    .plus(activity.getString(R.string.colon))
                    .plus(chatStartTime)
                    .plus(" - ")
                    .plus(chatEndTime)
                barContent.text = info.getString("barSummary")
                // Builds HTML with a bold label followed by personSummary. Newlines become <br/>
                // because Html.fromHtml collapses raw line breaks, and a null summary leaves only
                // the label.
                var say = "<b>"
                say += activity.getString(R.string.barman_say)
                say += activity.getString(R.string.colon)
                say += "</b>"
                say += info.getString("personSummary")?.replace("\n", "<br/>") ?: ""
                barmanSay.text = Html.fromHtml(say)
                // When the plan has a weekly package, the enter button gets a different background
                // and the weekly-buy button is shown. The hint below it appears only when usePlan
                // is above 0; for example, usePlan 3 fills buy_week_hint with "3".
                if (info.getBooleanValue("hasBarPackage")) {
                    enterBar.setBackgroundResource(R.drawable.selector_tl_bl_4_tr_br_100_bg_fe3844_click)
                    buyWeek.visibility = View.VISIBLE
                    buyWeekDesc.visibility = View.GONE
                    val usePlan = info.getIntValue("usePlan")
                    if (usePlan > 0) {
                        buyWeekDesc.visibility = View.VISIBLE
                        buyWeekDesc.text =
                            String.format(activity.getString(R.string.buy_week_hint, usePlan.toString()))
                    }
                } else {
                    buyWeek.visibility = View.GONE
                    buyWeekDesc.visibility = View.GONE
                    enterBar.setBackgroundResource(R.drawable.selector_c_100_fe3844_click)
                }
                // Listeners are attached even when the weekly button is hidden.
                buyWeek.setOnClickListener(buyWeekClick)
                enterBar.setOnClickListener(enterBarClick)

                // The checkbox image mirrors autoCollectBarman, which autoCollectClick changes
                // before redrawing.
                if (autoCollectBarman) {
                    autoCollectIv.setImageResource(R.mipmap.selected)
                } else {
                    autoCollectIv.setImageResource(R.mipmap.unselected_icon)
                }

                autoCollect.setOnClickListener(autoCollectClick)
            }
        }


        /**
         * Binds one match row: connector lines, start time, league, status, score or "vs", team
         * names and logos. It then stores the item as the row's tag for matchClick. sportType 1
         * uses the football helpers and any other value uses the basketball ones.
         */
        @SuppressLint("SetTextI18n")
        private fun convertMatch(dataBinding: ItemBarInfoMatchBinding?, item: JSONObject) {
            dataBinding?.apply {
                // Both lines are reset to visible first because row views are recycled; otherwise
                // an INVISIBLE line left by a first or last row would stay on a reused view.
                bottomLine.visibility = View.VISIBLE
                topLine.visibility = View.VISIBLE
                if (item.getBooleanValue("firstMatchFlag")) {
                    topLine.visibility = View.INVISIBLE
                }
                if (item.getBooleanValue("lastMatchFlag")) {
                    bottomLine.visibility = View.INVISIBLE
                }
                val sportType = item.getIntValue("sportType")
                // The pattern is date_format_3 with " HH:mm" appended.
                val dateFormat = activity.getString(R.string.date_format_3).plus(" HH:mm")
                time.text =
                    AppUtils.formatDate(item.getLongValue("matchTimeInMillis"), dateFormat)

                leagueName.text = item.getString("leagueName")
                if (sportType == 1) {
                    statusTv.text = FragmentMainFootballPage.getStatusText(
                        activity,
                        item.getIntValue("status")
                    )
                    statusTv.setTextColor(-6710887)
                    // Local status 0 colours the status and score and replaces the status text
                    // with elapsedTime, or with penalty when the raw status is 9. Status 1 hides
                    // the score and shows "vs", and any other status shows the score in black.
                    when (FragmentMainFootballPage.toLocalStatus(item.getIntValue("status"))) {
                        0 -> {
                            statusTv.setTextColor(-116668)
                            if (item.getIntValue("status") == 9) {
                                statusTv.text = activity.getString(R.string.penalty)
                            } else {
                                statusTv.text = item.getString("elapsedTime")
                            }
                            scoreTv.visibility = View.VISIBLE
                            vs.visibility = View.GONE
                            scoreTv.setTextColor(-116668)
                            var firstScore = "0"
                            try {
                                // The score comes from the second entry of the score array, split
                                // on ':'. Example: "2:1" shows "2-1". A missing array, entry or
                                // part leaves "0", so a row without scores shows "0-0".
                                firstScore = item.getJSONArray("score").getString(1).split(":")[0]
                            } catch (e: Exception) {
                            }
                            var secondScore = "0"
                            try {
                                secondScore = item.getJSONArray("score").getString(1).split(":")[1]
                            } catch (e: Exception) {
                            }
                            scoreTv.text = "$firstScore-$secondScore"
                        }

                        1 -> {
                            scoreTv.visibility = View.GONE
                            vs.visibility = View.VISIBLE
                        }

                        else -> {
                            scoreTv.visibility = View.VISIBLE
                            vs.visibility = View.GONE
                            scoreTv.setTextColor(Color.BLACK)
                            var firstScore = "0"
                            try {
                                firstScore = item.getJSONArray("score").getString(1).split(":")[0]
                            } catch (e: Exception) {
                            }
                            var secondScore = "0"
                            try {
                                secondScore = item.getJSONArray("score").getString(1).split(":")[1]
                            } catch (e: Exception) {
                            }
                            scoreTv.text = "$firstScore-$secondScore"
                        }
                    }
                    homeName.text = getFBHomeName(item)
                    Glide.with(activity)
                        .load(item.getString("homeLogo"))
                        .error(R.mipmap.fb_team_default)
                        .placeholder(R.mipmap.fb_team_default)
                        .into(homeLogo)
                    awayName.text = getFBAwayName(item)
                    Glide.with(activity)
                        .load(item.getString("awayLogo"))
                        .error(R.mipmap.fb_team_default)
                        .placeholder(R.mipmap.fb_team_default)
                        .into(awayLogo)

                } else {
                    statusTv.text = FragmentMainBasketballPage.getStatusText(
                        activity,
                        item.getIntValue("status")
                    )
                    statusTv.setTextColor(-6710887)
                    // Basketball follows the same three cases, but status 0 appends remainTime to
                    // the status text when it is not empty.
                    when (FragmentMainBasketballPage.toLocalStatus(item.getIntValue("status"))) {
                        0 -> {
                            statusTv.setTextColor(-116668)

                            if (AppUtils.isNotEmpty(item.getString("remainTime"))) {

                                statusTv.append(" ")

                                statusTv.append(item.getString("remainTime"))

                            }
                            scoreTv.visibility = View.VISIBLE
                            vs.visibility = View.GONE
                            scoreTv.setTextColor(-116668)
                            var firstScore = "0"
                            try {
                                // The basketball score is read from the sixth entry (index 5).
                                // Example: "88:90" shows "88-90", and any missing piece falls back
                                // to "0".
                                firstScore = item.getJSONArray("score").getString(5).split(":")[0]
                            } catch (e: Exception) {
                            }
                            var secondScore = "0"
                            try {
                                secondScore = item.getJSONArray("score").getString(5).split(":")[1]
                            } catch (e: Exception) {
                            }
                            scoreTv.text = "$firstScore-$secondScore"
                        }

                        1 -> {
                            scoreTv.visibility = View.GONE
                            vs.visibility = View.VISIBLE
                        }

                        else -> {
                            scoreTv.visibility = View.VISIBLE
                            vs.visibility = View.GONE
                            scoreTv.setTextColor(Color.BLACK)
                            var firstScore = "0"
                            try {
                                firstScore = item.getJSONArray("score").getString(5).split(":")[0]
                            } catch (e: Exception) {
                            }
                            var secondScore = "0"
                            try {
                                secondScore = item.getJSONArray("score").getString(5).split(":")[1]
                            } catch (e: Exception) {
                            }
                            scoreTv.text = "$firstScore-$secondScore"
                        }
                    }
                    // Basketball shows the away team in the first slot
                    homeName.text = getBKAwayName(item)
                    // Each logo follows its swapped name, so every team keeps its own logo; the
                    // football default image is used as placeholder and on error.
                    Glide.with(activity)
                        .load(item.getString("awayLogo"))
                        .error(R.mipmap.fb_team_default)
                        .placeholder(R.mipmap.fb_team_default)
                        .into(homeLogo)

                    awayName.text = getBKHomeName(item)
                    Glide.with(activity)
                        .load(item.getString("homeLogo"))
                        .error(R.mipmap.fb_team_default)
                        .placeholder(R.mipmap.fb_team_default)
                        .into(awayLogo)
                }
                // Read back as JSONObject by matchClick.
                itemMain.tag = item
                itemMain.setOnClickListener(matchClick)
            }
        }

        /**
         * Returns the short away name when the saved basketball name setting is 1, and the full
         * name otherwise. The setting is read on every bind, so a change shows on the next redraw.
         */
        private fun getBKAwayName(matchInfo: JSONObject): String? {
            return if (SpHelper.getBKTeamNameType(MyApp.getContext()) == 1) {
                matchInfo.getString("awayNameShort")
            } else {
                matchInfo.getString("awayName")
            }
        }

        /**
         * Home-name counterpart of getBKAwayName, using the same basketball setting.
         */
        private fun getBKHomeName(matchInfo: JSONObject): String? {
            return if (SpHelper.getBKTeamNameType(MyApp.getContext()) == 1) {
                matchInfo.getString("homeNameShort")
            } else {
                matchInfo.getString("homeName")
            }
        }

        /**
         * Football away name; the short form is used when the saved football name setting is 1.
         */
        private fun getFBAwayName(matchInfo: JSONObject): String? {
            return if (SpHelper.getFBTeamNameType(MyApp.getContext()) == 1) {
                matchInfo.getString("awayNameShort")
            } else {
                matchInfo.getString("awayName")
            }
        }

        /**
         * Football home name, chosen by the same football setting as getFBAwayName.
         */
        private fun getFBHomeName(matchInfo: JSONObject): String? {
            return if (SpHelper.getFBTeamNameType(MyApp.getContext()) == 1) {
                matchInfo.getString("homeNameShort")
            } else {
                matchInfo.getString("homeName")
            }
        }

        /**
         * Sends each row to its binder by view type. The as? casts mean a binding of an unexpected
         * class binds nothing, and TYPE_MATCH_LABEL has no branch at all.
         */
        override fun convertItem(helper: BindingHolder, item: JSONObject) {
            when (helper.itemViewType) {
                TYPE_INFO -> {
                    convertInfo(helper.dataBinding as? ItemBarInfoBinding, item)
                }

                TYPE_MATCH -> {
                    convertMatch(helper.dataBinding as? ItemBarInfoMatchBinding, item)
                }

                TYPE_AGREEMENT -> {
                    val binding = helper.dataBinding as? ItemModelFooterBinding
                    if (binding != null) {
                        val privacyPolicy = activity.getString(R.string.privacy_policy_quote)
                        val serviceAgreement = activity.getString(R.string.service_agreement_quote)
                        val str = activity.getString(R.string.tip_state)
                        // tip_state is filled with the service agreement first and the privacy
                        // policy second. Both positions are then searched in the finished text, so
                        // the spans land on the quoted names wherever a translation puts them.
                        val s = String.format(str, serviceAgreement, privacyPolicy)

                        // indexOf returns the first occurrence of each quoted name.
                        val pos1 = s.indexOf(privacyPolicy)
                        val pos2 = s.indexOf(serviceAgreement)
                        val spannableString = SpannableString(s)
                        // Each span opens its own document when tapped and draws its text light
                        // grey and underlined.
                        val privacyPolicyClick = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                MainActivity.openPrivacyPolicy(activity)
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.color = Color.LTGRAY // 修改字体颜色
                                ds.isUnderlineText = true // 显示下划线
                            }
                        }
                        val serviceAgreementClick = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                MainActivity.openServiceAgreement(activity)
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.color = Color.LTGRAY // 修改字体颜色
                                ds.isUnderlineText = true // 显示下划线

                            }
                        }
                        // A span ends at its start plus the name's length. Example: a 10-character
                        // name at position 25 covers 25 to 35.
                        spannableString.setSpan(
                            privacyPolicyClick,
                            pos1,
                            pos1 + privacyPolicy.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannableString.setSpan(
                            serviceAgreementClick,
                            pos2,
                            pos2 + serviceAgreement.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        binding.textView.text = spannableString
                        // The movement method is needed for taps on a ClickableSpan to reach its
                        // onClick.
                        binding.textView.movementMethod = LinkMovementMethod.getInstance()
                    }
                }
            }
        }
    }
}
