/*
 * Shows the detail page for one paid or free expert prediction plan on a football match and
 * handles unlocking it with coins, VIP status or a free tap. initNet loads the plan on the IO
 * dispatcher into info, and setView renders the match header before initLockUI chooses the price
 * or unlocked state. Once the first load succeeds, startAutoRefresh and getMatchListLiveScoreNet
 * form a three-second polling loop while the activity is started and the match is not finished.
 * Each poll copies live fields into the shared matchVo object and redraws it. Purchases go through
 * buyPlan, which broadcasts ACTION_ON_EXPLORE_UNLOCKED on success so this and other screens can
 * refresh.
 */
package com.app.alescore

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.fragment.FragmentFootballTjLiuChang
import com.app.alescore.fragment.FragmentMainFootballPage
import com.app.alescore.fragment.FragmentMatchOdds
import com.app.alescore.util.UI
import com.bumptech.glide.Glide
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pw.xiaohaozi.bubbleview.BubbleView
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.animateAlpha
import unnamed.startRefreshWithCallback
import unnamed.stopRefresh
import unnamed.DialogBuilder as BaseDialogBuilder
import unnamed.HttpClient
import unnamed.SpHelper
import java.util.Date
import kotlin.math.abs

class ExploreDetailsActivity : LoadingActivity() {
    companion object {
        const val KEY_FORECAST_AD_CONFIG = "forecastAdConfig"
        const val ACTION_ON_EXPLORE_UNLOCKED = "ACTION_ON_EXPLORE_UNLOCKED"

        /**
         * Opens PredictionResultActivity rather than this activity, passing the plan id as a
         * string, or null when planId is null.
         */
        @JvmStatic
        fun startActivity(activity: BaseActivity, planId: Long?) {
            PredictionResultActivity.startActivity(activity, planId?.toString())
        }

        /**
         * Buys a plan on the server and reports the server's result code to onResult on the main
         * thread, or -1 when the request or parsing fails. With no user logged in it opens login
         * instead; with a null planId it returns without calling onResult at all. Code 1 means
         * success, and only then is the unlock broadcast sent.
         */
        @JvmStatic
        fun buyPlan(
            activity: BaseActivity,
            planId: Long?,
            couponId: Long? = null,
            packageId: Long? = null,
            onResult: ((Int) -> Unit)? = null
        ) {
            if (activity.currentUser == null) {
                LoginActivity.openOnKeyLogin(activity)
                return
            }
            if (planId == null) {
                return
            }

            // lifecycleScope runs this block on the main thread and cancels it when the activity
            // is destroyed, so onResult is not called after that.
            activity.lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
                val code = withContext(Dispatchers.IO) {
                    val param = MainActivity.createCommonParams(activity, "buyExpertPlan")
                    param.put("planId", planId)
                    param.put("giftId", couponId)
                    param.put("recordId", packageId)
                    try {
                        val response =
                            HttpClient.postJson().url(ApiUrls.API_URL).content(param.toJSONString())
                                .build().execute()

                        // A null body or unparsable JSON gives a null or throwing parse; both
                        // paths end in -1, so callers only need to branch on the code.
                        val resJson = JSON.parseObject(response.body?.string())
                        resJson?.getIntValue("code") ?: -1

                    } catch (e: Exception) {
                        e.printStackTrace()
                        -1
                    }
                }

                if (code == 1) {
                    // Listeners can match on the planId extra to tell which plan was unlocked.
                    val intent = Intent(ACTION_ON_EXPLORE_UNLOCKED)
                    intent.putExtra("planId", planId)
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
                }

                onResult?.invoke(code)
            }
        }

    }

    /**
     * The plan id arrives as a string extra. A missing extra gives -1, while a non-numeric string
     * throws NumberFormatException on first access.
     */
    private val planId: Long by lazy {
        intent.getStringExtra("planId")?.toLong() ?: -1
    }

    /**
     * These lazy lookups must not be touched before setContentView in onCreate; each may be null
     * if the layout lacks that id.
     */
    private val backIv: ImageView? by lazy {
        findViewById(R.id.backIv)
    }
    private val scrollView: View? by lazy {
        // This id comes from a different R class than the other views.
        findViewById(cn.jy.ad.sdk.R.id.scrollView)
    }
    private val vip_pay_hint: TextView? by lazy {
        findViewById(R.id.vip_pay_hint)
    }
    private val refreshLayout: SwipeRefreshLayout? by lazy {
        findViewById(R.id.refreshLayout)
    }
    private val dataTimeTop: TextView? by lazy {
        findViewById(R.id.dataTimeTop)
    }
    private val matchLayout: View? by lazy {
        findViewById(R.id.matchLayout)
    }
    private val timeAnim: TextView? by lazy {
        findViewById(R.id.timeAnim)
    }
    private val jqIv: ImageView? by lazy {
        findViewById(R.id.jqIv)
    }
    private val jqHome: TextView? by lazy {
        findViewById(R.id.jqHome)
    }
    private val jqAwayIv: ImageView? by lazy {
        findViewById(R.id.jqAwayIv)
    }
    private val jqAway: TextView? by lazy {
        findViewById(R.id.jqAway)
    }

    private val gameType: TextView? by lazy {
        findViewById(R.id.gameType)
    }
    private val winIv: ImageView? by lazy {
        findViewById(R.id.winIv)
    }

    private val buyTypeBubble: BubbleView? by lazy {
        findViewById(R.id.buyTypeBubble)
    }
    private val buyTypeTv: TextView? by lazy {
        findViewById(R.id.buyTypeTv)
    }
    private val lockIv: ImageView? by lazy {
        findViewById(R.id.lockIv)
    }
    private val gameResultTv: TextView? by lazy {
        findViewById(R.id.gameResultTv)
    }
    private val priceView: View? by lazy {
        findViewById(R.id.priceView)
    }
    private val adIv: ImageView? by lazy {
        findViewById(R.id.adIv)
    }
    private val priceTv: TextView? by lazy {
        findViewById(R.id.priceTv)
    }


    /**
     * Latest plan detail from getMainNet. It is replaced on each successful load, and its matchVo
     * object is edited in place by the live-score poll.
     */
    private var info: JSONObject? = null
    /**
     * Set after a successful purchase so a second tap does not send another buy request; nothing
     * shown resets it.
     */
    private var buyed = false
    /**
     * Set by the first successful load so later initNet calls do not start a second polling chain.
     */
    private var autoRefresh = false
    private var unlock = false
    private var adPageNo: String = ApiUrls.AD_PAGE_NO
    private var adShowSuccess = false
    private var fullAdType = 0
    /**
     * Mirrors onStart and onStop; polling only hits the network while this is true.
     */
    private var isActivityStarted = false

    /**
     * When the ad never showed, the user still gets the plan through rewardUser instead of being
     * left without it.
     */
    private fun adLoadFail() {
        if (adShowSuccess)
            return

        rewardUser()
    }

    /**
     * Calls buyPlan with the loaded plan's id and maps the result code to UI. On 1 it reloads
     * through initNet so the unlocked content appears; 1001 sends the user to the coin centre;
     * 2002 is ignored silently; any other code shows a failure toast.
     */
    private fun buy(
    ) {
        if (activity.currentUser == null) {
            LoginActivity.openOnKeyLogin(activity)
            return
        }
        if (buyed) return

        buyPlan(activity, info?.getLongValue("planId"), null) {
            when (it) {
                1 -> {
                    buyed = true
                    // A free plan, for example price 0.0, unlocks without the success toast; only
                    // a price above 0 shows it.
                    if ((info?.getDoubleValue("price") ?: 0.0) > 0) {
                        showToast(getString(R.string.purchase_success))
                    }
                    refreshLayout?.startRefreshWithCallback { initNet() }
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
     * Asks the user to confirm a coin payment in a bottom-dimmed popup and buys only on OK. The
     * price is shown with no decimals, so 12.4 displays as "12". Rapid repeated taps are dropped
     * before any dialog is built.
     */
    private fun doNeedPayBuy(price: Double) {
        if (AppUtils.isRapidClick()) return
        val builder = BaseDialogBuilder.create()
            .setContentView(
                activity,
                R.layout.layout_coin_pay_dialog
            )
            .setAnimationStyle(R.style.DialogPopAnim).setWidth(
                ViewGroup.LayoutParams.MATCH_PARENT
            ).setHeight(ViewGroup.LayoutParams.WRAP_CONTENT).setOutsideTouchable(true).setDimEnabled(true).setDimAmount(
                0.5f
            ).setDimColor(Color.BLACK)
        // The dim effect is drawn over the window's decor view, so the whole screen behind the
        // popup darkens.
        val params = builder.setDimView(activity.window.decorView as ViewGroup).build()
        val coinTv: TextView = params.findViewById(R.id.coinTv)
        coinTv.setText(String.format("%.0f", price))

        params.findViewById<View>(R.id.ok).setOnClickListener {
            params.dismiss()
            // Dismissing first keeps the popup from staying over the refresh that follows a
            // successful purchase.
            rewardUser()
        }
        params.findViewById<View>(R.id.cancel).setOnClickListener {
            params.dismiss()
        }

        // A failure to show the popup is swallowed, so the tap simply has no effect.
        try {
            params.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
        } catch (e: Exception) {

        }
    }


    /**
     * Blocking request for the plan detail; it must run off the main thread, as initNet does. It
     * returns data.planDetail, or null when the request fails, the body is not JSON or either key
     * is missing.
     */
    internal fun getMainNet(): JSONObject? {
        val param = MainActivity.createCommonParams(activity, "getExpertPlanDetail")
        param.put("planId", planId)

        var planDetailJson: JSONObject? = null
        try {
            val response =
                HttpClient.postJson().url(ApiUrls.API_URL)
                    .content(param.toJSONString())
                    .build().execute()
            val resJson = JSON.parseObject(response.body?.string())

            val dataJson = resJson?.getJSONObject("data")
            planDetailJson = dataJson?.getJSONObject("planDetail")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return planDetailJson
    }

    /**
     * Returns the match nested in the current plan, or null before the first load. Callers get the
     * same object that info holds, so changes made through it show up in info.
     */
    internal fun getMatch(): JSONObject? {
        return info?.getJSONObject("matchVo")
    }

    /**
     * One step of the live polling loop. It asks for the live state of this plan's single match
     * and copies elapsed time, corners, status, score and cards into matchVo. When something was
     * copied it redraws the view and broadcasts the match JSON. Whatever the outcome, including
     * errors, it schedules startAutoRefresh again three seconds later.
     */
    private fun getMatchListLiveScoreNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val isDataChange = withContext(Dispatchers.IO) {
                val param = MainActivity.createCommonParams(activity, "getMatchListLiveScore")
                val idList = JSONArray()
                // The server takes a list even though only one id is sent. If there is no match
                // yet, the list holds a null.
                idList.add(getMatch()?.getLongValue("matchId"))
                param.put("matchIdList", idList)
                try {
                    val resJson = JSON.parseObject(
                        HttpClient.postJson().url(ApiUrls.API_URL)
                            .addHeader("logHeader", "false")
                            .addHeader("logRequest", "false")
                            .addHeader("logResponse", "false")
                            .content(param.toJSONString())
                            .build().execute().body!!.string()
                    )
                    val dataJson = resJson.getJSONObject("data")
                    val matchIdLiveMapJson = dataJson.getJSONObject("matchIdLiveMap")
                    var dataIsNew = false
                    getMatch()?.let {
                        // Keys of matchIdLiveMap are match ids as strings, so the comparison uses
                        // the string form of matchId.
                        val findKey = matchIdLiveMapJson.keys.find { key ->
                            key == it.getString("matchId")
                        }
                        findKey?.let { key ->
                            val getMatchJson = matchIdLiveMapJson.getJSONObject(key)
                            // The writes switch to the main thread because setView reads the same
                            // matchVo object there; this keeps a redraw from seeing a half-updated
                            // match.
                            withContext(Dispatchers.Main) {
                                it.put("elapsedTime", getMatchJson.getString("elapsedTime"))
                                it.put("corner", getMatchJson.getString("corner"))
                                it.put("status", getMatchJson.getIntValue("status"))
                                it.put("score", getMatchJson.getJSONArray("score"))
                                it.put("card", getMatchJson.getJSONArray("card"))
                            }

                            dataIsNew = true
                        }
                    }
                    dataIsNew
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }
            // Redraws only when the map held this match, so an empty reply leaves the screen as it
            // was.
            if (isDataChange) {
                try {
                    setView(info)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                getMatch()?.let {
                    val intent = Intent("ACTION_ON_NEW_MATCH_INFO")
                    intent.putExtra("matchInfo", it.toJSONString())
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
                }
            }
            activity.window.decorView.postDelayed({
                startAutoRefresh()
            }, 3000)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initLockUI(inputData: JSONObject?) {
        var gameTypeName = ""
        var home = ""
        var away: String

        when (inputData?.getIntValue("gameType")) {
            1 -> {
                gameTypeName = getString(R.string.mid_1x2)
                // With several picks, each label is appended after an "or" separator. For [3, 1]
                // this gives "<b>home win</b> or <b>draw</b>". home stays empty because 1x2 has no
                // line.
                val selectedItemJSONArray = inputData.getJSONArray("selectedItemMultiple")
                if (selectedItemJSONArray != null && !selectedItemJSONArray.isEmpty()) {
                    away = ""
                    for (m in 0 until (selectedItemJSONArray?.size ?: 0)) {
                        if (m > 0) {
                            away += " " + getString(R.string.or) + " "
                        }
                        val position = selectedItemJSONArray!!.getIntValue(m)
                        var hdpLabelText = away
                        if (inputData.getIntValue("winStatus") == 1 &&
                            inputData.getIntValue("hitSelectedItem") == position
                        ) {

                        }

                        hdpLabelText += "<b>"
                        hdpLabelText += if (position == 0)
                            getString(R.string.hdp_away_win) else if (position == 1)
                            getString(R.string.draw) else if (position == 3)
                            getString(R.string.hdp_home_win) else ""

                        hdpLabelText += "</b>"
                        away = hdpLabelText
                    }
                    home = ""
                } else {
                    val position = inputData.getIntValue("selectedItem")
                    val hdpLabelText = if (position == 0)
                        getString(R.string.hdp_away_win) else if (position == 1)
                        getString(R.string.draw) else if (position == 3)
                        getString(R.string.hdp_home_win) else ""

                    away = "<b>" + hdpLabelText + "</b>"
                    home = ""
                }
            }

            2 -> {
                gameTypeName = getString(R.string.mid_hdp)
                val odds = inputData.getJSONObject("odds")
                val handicap = odds?.getJSONObject("oddsAsia")
                    ?.getDoubleValue("handicap") ?: 0.0

                val position = inputData.getIntValue("selectedItem")
                var hdpLabelText: String
                // The sign is flipped per side. With handicap -0.5, an away pick shows " +0.5"
                // while a home pick shows " -0.5".
                if (position == 0) {
                    hdpLabelText = "<b>" + getString(R.string.hdp_away_win) + "</b>"
                    away = hdpLabelText
                    hdpLabelText = "<b>"
                    hdpLabelText += if (handicap < 0) " +" + abs(handicap)
                    else if (handicap == 0.0) " 0" else " -" + abs(handicap)
                    hdpLabelText += "</b>"
                    home = hdpLabelText
                } else if (position == 3) {
                    hdpLabelText = "<b>" + getString(R.string.hdp_home_win) + "</b>"
                    away = hdpLabelText
                    hdpLabelText = "<b>"
                    hdpLabelText += if (handicap < 0) " -" + abs(handicap)
                    else if (handicap == 0.0) " 0" else " +" + abs(handicap)
                    hdpLabelText += "</b>"
                    home = hdpLabelText
                } else {
                    home = ""
                    away = home
                }
            }

            3 -> {
                gameTypeName = getString(R.string.mid_ou)
                val odds = inputData.getJSONObject("odds")
                val handicap = odds?.getJSONObject("oddsBigsmall")
                    ?.getDoubleValue("handicap") ?: 0.0
                // The line is printed as a raw Double, so a missing handicap shows "0.0" here,
                // unlike the " 0" of the handicap case.
                home = " <b>$handicap</b>"
                away = ""
                val position = inputData.getIntValue("selectedItem")
                away += if (position == 0) "<b>" + getString(R.string.under_total) + "</b>"
                else if (position == 3) "<b>" + getString(R.string.over_total) + "</b>" else ""
            }

            4 -> {
                gameTypeName = getString(R.string.corner)
                val odds = inputData.getJSONObject("odds")
                val handicap =
                    odds?.getJSONObject("oddsCorner")?.getDoubleValue("handicap") ?: 0.0
                home = " <b>$handicap</b>"
                away = ""
                val position = inputData.getIntValue("selectedItem")
                away += if (position == 0) "<b>" + getString(R.string.under_total) + "</b>"
                else if (position == 3) "<b>" + getString(R.string.over_total) + "</b>" else ""
            }

            else -> {
                away = home
            }
        }

        this.gameType?.text = gameTypeName
        this.winIv?.visibility = View.GONE

        // A missing price counts as 0.0, which sends a plan with no price type to the free branch
        // further down.
        val price: Double = inputData?.getDoubleValue("price") ?: 0.0
        val planPayType: Int? = inputData?.getIntValue("planPayType")
        // planPayType 2 marks a plan that is free for VIP users and 3 a refund-if-lost plan; each
        // gets a tappable badge explaining it, and any other type hides the badge.
        if (planPayType == 2) {
            buyTypeBubble?.visibility = View.VISIBLE
            buyTypeBubble?.j(0x1AB843FF)
            buyTypeTv?.text = getString(R.string.free_for_vip)
            buyTypeTv?.setTextColor(-0x47bc01)
            buyTypeBubble?.setOnClickListener {
                UI.showVipIntro(activity)
            }
        } else if (planPayType == 3) {
            buyTypeBubble?.visibility = View.VISIBLE
            buyTypeBubble?.j(0x1A0082E0)
            buyTypeTv?.text = getString(R.string.refund_if_lost)
            buyTypeTv?.setTextColor(-0xFF7D20)
            buyTypeBubble?.setOnClickListener {
                UI.showRefundIntro(activity)
            }
        } else
            buyTypeBubble?.visibility = View.GONE

        // Only a true userPayed unlocks the content. A missing flag reads as false.
        val userPayed: Boolean = inputData?.getBooleanValue("userPayed") == true

        // The pick and win or lose icon are shown only to a logged-in buyer. winStatus 1 shows the
        // win icon, 2 the lose icon, and any other value leaves it hidden, since it was set to
        // GONE above.
        if (activity.currentUser != null && userPayed) {
            lockIv?.visibility = View.VISIBLE
            gameResultTv?.text = Html.fromHtml(away + home)
            when (inputData?.getIntValue("winStatus")) {
                1 -> {
                    winIv?.visibility = View.VISIBLE
                    winIv?.setImageResource(R.mipmap.yu_ce_win)
                }

                2 -> {
                    winIv?.visibility = View.VISIBLE
                    winIv?.setImageResource(R.mipmap.yu_ce_lose)
                }
            }

            priceView?.visibility = View.GONE
            unlockContent()
        } else if (userPayed) {
            lockIv?.visibility = View.GONE
            gameResultTv?.text = ""

            priceView?.visibility = View.VISIBLE
            adIv?.visibility = View.GONE
            priceView?.setBackgroundResource(R.drawable.selector_c_4_009223_click)
            priceTv?.text = activity.getString(R.string.login_to_view)

            priceView?.setOnClickListener {
                if (activity.currentUser == null)
                    LoginActivity.openOnKeyLogin(activity)
                else {
                    refreshLayout?.startRefreshWithCallback { initNet() }
                }
            }
        } else {
            lockIv?.visibility = View.GONE
            gameResultTv?.text = ""
            priceView?.visibility = View.VISIBLE
            adIv?.visibility = View.GONE
            // VIP users unlock a VIP-free plan with no charge through rewardUser. Everyone else
            // goes through the coin confirmation with the rounded price.
            if (inputData?.getIntValue("planPayType") == 2) {
                if (isVipUser(activity.currentUser)) {
                    priceView?.setBackgroundResource(R.drawable.selector_c_4_b843ff_click)
                    priceTv?.text = getString(R.string.free_for_vip)

                    priceView?.setOnClickListener {
                        rewardUser()
                    }
                } else {
                    priceView?.setBackgroundResource(R.drawable.selector_c_4_009223_click)
                    priceTv?.text =
                        String.format("%.0f", price) + " " + getString(R.string.coin_price)

                    priceView?.setOnClickListener {
                        doNeedPayBuy(price)
                    }
                }
            } else if (inputData?.getIntValue("planPayType") == 3) {
                priceView?.setBackgroundResource(R.drawable.selector_c_4_009223_click)
                priceTv?.text = String.format("%.0f", price) + " " + getString(R.string.coin_price)

                priceView?.setOnClickListener {
                    doNeedPayBuy(price)
                }
            } else {
                // A priced plan without a special pay type uses the same coin dialog, while a zero
                // price becomes a free unlock.
                if (price > 0.0) {
                    priceView?.setBackgroundResource(R.drawable.selector_c_4_009223_click)
                    priceTv?.text =
                        String.format("%.0f", price) + " " + getString(R.string.coin_price)


                    priceView?.setOnClickListener {
                        doNeedPayBuy(price)
                    }
                } else {
                    priceView?.setBackgroundResource(R.drawable.selector_c_4_ff9900_click)
                    priceTv?.text = getString(R.string.free_tip)
                    if (needShowFullAd) {
                        adIv?.visibility = View.VISIBLE
                    }

                    // Free unlock needs a logged-in user. When a full-screen ad is due, the ad
                    // hint appears once unless the user ticked the box before. needShowFullAd is
                    // cleared before showAd so the next tap goes straight to rewardUser.
                    priceView?.setOnClickListener {
                        if (activity.currentUser == null) {
                            LoginActivity.openOnKeyLogin(activity)
                            return@setOnClickListener
                        }

                        if (needShowFullAd) {
                            if (SpHelper.isPlanAdHintShown(activity)) {
                                needShowFullAd = false
                                showAd()
                            } else {
                                UI.showAdHintDialog(activity, R.string.plan_ad_hint_content
                                ) { checkBox ->
                                    needShowFullAd = false
                                    showAd()
                                    if (checkBox) {
                                        SpHelper.setPlanAdHintShown(activity, true)
                                    }
                                }
                            }
                        } else
                            rewardUser()

                    }
                }
            }
        }
    }


    /**
     * Whether the next free unlock should show a full-screen ad first. onCreate sets it, and the
     * free-unlock click clears it.
     */
    private var needShowFullAd = false
    /**
     * Loads the plan and, on success, stores it, redraws, shows the fragments and starts polling
     * once. It runs from onResume, pull-to-refresh, the logged-in price tap and after a purchase.
     * The spinner is stopped even when the load fails, and a failed load keeps the previous info
     * and screen.
     */
    private fun initNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val inputData = withContext(Dispatchers.IO) {
                getMainNet()
            }
            refreshLayout?.stopRefresh()
            if (inputData != null) {
                info = inputData
                setView(info)
                showFirst()
                if (!autoRefresh) {
                    autoRefresh = true
                    activity.window.decorView.postDelayed({
                        startAutoRefresh()
                    }, 3000)
                }
            }
        }
    }

    /**
     * Posting to the decor view runs the purchase on the main thread after the current work ends.
     * This makes it usable from dialog and ad callbacks. With isFullAd, the current time is saved
     * under the key that onCreate checks for the ad cooldown.
     */
    private fun rewardUser(isFullAd: Boolean = false) {
        activity.window.decorView.post {
            closeLoading()
            buy()
            if (isFullAd)
                SpHelper.setLongValue(
                    activity,
                    KEY_FORECAST_AD_CONFIG,
                    System.currentTimeMillis()
                )
        }
    }

    /**
     * Redraws the match header from inputData.matchVo and then the plan block through initLockUI.
     * Visibility and colours are reset to the finished-match defaults on every call, because the
     * same views are redrawn on each poll. A null match leaves those defaults, so no status branch
     * runs.
     */
    @SuppressLint("SetTextI18n")
    private fun setView(inputData: JSONObject?) {
        val match = inputData?.getJSONObject("matchVo")

        val homeLogo = match?.getString("homeLogo")
        val awayLogo = match?.getString("awayLogo")
        val homeLogoIv = findViewById<ImageView>(R.id.homeLogo)
        val awayLogoIv = findViewById<ImageView>(R.id.awayLogo)
        // Missing or failing logo URLs fall back to the default team image.
        Glide.with(activity)
            .load(homeLogo)
            .placeholder(R.mipmap.fb_team_default)
            .error(R.mipmap.fb_team_default)
            .into(homeLogoIv)
        Glide.with(activity).load(awayLogo)
            .placeholder(R.mipmap.fb_team_default)
            .error(R.mipmap.fb_team_default)
            .into(awayLogoIv)

        val homeNameTv: TextView? = findViewById(R.id.homeName)
        homeNameTv?.text = match?.getString("homeName")
        val awayNameTv: TextView? = findViewById(R.id.awayName)
        awayNameTv?.text = match?.getString("awayName")
        val leagueTv: TextView? = findViewById(R.id.leagueName)
        leagueTv?.text = match?.getString("leagueName")

        // This looks up the same id as the dataTimeTop field, so the time written here and the
        // colour set through the field land on the same view.
        val dataTimeTop: TextView? = findViewById(R.id.dataTimeTop)
        if (match != null) {
            convertMatchTime(dataTimeTop, match)
            this.dataTimeTop?.setTextColor(-0x666667)
        }

        val homeScoreTv: TextView? = findViewById(R.id.homeScore)
        val awayScoreTv: TextView? = findViewById(R.id.awayScore)
        val hengIv: View? = findViewById(R.id.heng)
        val vsTv: View? = findViewById(R.id.vs)
        val matchZt: TextView? = findViewById(R.id.matchZt)
        if (match != null) {
            matchLayout?.setOnClickListener {
                FBMatchInfoActivity.startActivity(
                    activity, match.getLongValue("matchId")
                )
            }
        }

        timeAnim?.text = "'"
        timeAnim?.visibility = View.GONE
        homeScoreTv?.visibility = View.VISIBLE
        awayScoreTv?.visibility = View.VISIBLE
        hengIv?.visibility = View.VISIBLE
        vsTv?.visibility = View.INVISIBLE
        homeScoreTv?.setTextColor(Color.parseColor("#000000"))
        awayScoreTv?.setTextColor(Color.parseColor("#000000"))
        hengIv?.setBackgroundColor(Color.parseColor("#000000"))

        jqIv?.visibility = View.VISIBLE
        jqHome?.visibility = View.VISIBLE
        jqAwayIv?.visibility = View.VISIBLE
        jqAway?.visibility = View.VISIBLE
        if (match != null) {
            try {
                val corner = match.getString("corner")
                if (corner != null) {
                    // Corners come as "home-away". For example "5-2" shows 5 and 2; a value with
                    // no dash throws on index 1 and both show "0".
                    val homeCorner = corner.split(("-").toRegex(), 2)[0]
                    val awayCorner = corner.split(("-").toRegex(), 2)[1]
                    jqHome?.text = homeCorner
                    jqAway?.text = awayCorner
                }
            } catch (e: Exception) {
                jqHome?.text = "0"
                jqAway?.text = "0"
            }
        }

        val matchStatus = match?.getIntValue("status")?.let {
            FragmentMainFootballPage.toLocalStatus(
                it,
            )
        }

        // Local status: 1 not started, 0 in play, 2 and 3 finished or paused
        when (matchStatus) {
            1 -> {
                homeScoreTv?.visibility = View.INVISIBLE
                awayScoreTv?.visibility = View.INVISIBLE
                hengIv?.visibility = View.INVISIBLE
                vsTv?.visibility = View.VISIBLE
                matchZt?.text = getString(R.string.will)
                jqIv?.visibility = View.INVISIBLE
                jqHome?.visibility = View.INVISIBLE
                jqAwayIv?.visibility = View.INVISIBLE
                jqAway?.visibility = View.INVISIBLE
            }

            0 -> {
                // While live, the elapsed time replaces the kick-off time written by
                // convertMatchTime.
                val elapsedTime = match!!.getString("elapsedTime")
                this.dataTimeTop?.text = elapsedTime
                this.dataTimeTop?.setTextColor(-0x1FFA00)

                timeAnim?.visibility = View.VISIBLE
                timeAnim?.setTextColor(-0x1FFA00)
                // The tag marks that the blinking animator already runs. Without it, each poll
                // would start another infinite animator on the same view.
                if (timeAnim?.tag == null) {
                    val animator = ObjectAnimator.ofFloat(timeAnim, "alpha", 1f, 0f)
                    animator.duration = 500
                    animator.repeatMode = ValueAnimator.REVERSE
                    animator.repeatCount = ValueAnimator.INFINITE
                    animator.start()
                    timeAnim?.tag = true
                }
                try {
                    val score = match.getJSONArray("score")
                    if (score != null) {
                        // Index 1 of score holds the full-time score as "home:away". For example
                        // "2:1" splits into 2 and 1; a missing or malformed entry empties both.
                        val ft = score.getString(1)
                        val homeFTScore = ft.split((":").toRegex(), 2)[0]
                        val awayFTScore = ft.split((":").toRegex(), 2)[1]
                        homeScoreTv?.text = homeFTScore
                        awayScoreTv?.text = awayFTScore
                    }
                } catch (e: Exception) {
                    homeScoreTv?.text = ""
                    awayScoreTv?.text = ""
                }

                homeScoreTv?.setTextColor(-0x1FFA00)
                awayScoreTv?.setTextColor(-0x1FFA00)
                hengIv?.setBackgroundColor(-0x1FFA00)
                matchZt?.text = getString(R.string.live)
            }

            2, 3 -> {
                try {
                    val score = match!!.getJSONArray("score")
                    if (score != null) {
                        val ft = score.getString(1)
                        val homeFTScore = ft.split((":").toRegex(), 2)[0]
                        val awayFTScore = ft.split((":").toRegex(), 2)[1]
                        homeScoreTv?.text = homeFTScore
                        awayScoreTv?.text = awayFTScore
                    }
                } catch (e: Exception) {
                    homeScoreTv?.text = ""
                    awayScoreTv?.text = ""
                }
                // The status text is built from the raw server status, not the local status code
                // used for the branch.
                matchZt?.text =
                    FragmentMainFootballPage.getStatusText(
                        activity, match?.getIntValue("status") ?: 0
                    )
            }
        }

        initLockUI(inputData)
    }

    internal fun showAd() {

    }


    /**
     * Adds the odds and statistics fragments for the match and fades the content in 500 ms later,
     * over 200 ms. It returns early once the content has fully faded in, so later reloads do not
     * rebuild the fragments. commitAllowingStateLoss lets the commit go through even after the
     * activity state was saved.
     */
    private fun showFirst() {
        if (scrollView?.alpha == 1f) {
            return
        }
        AppUtils.setViewVisible(this, R.id.oddsFrameLayout, true)
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.oddsFrameLayout,
                FragmentMatchOdds.newInstance(info?.getJSONObject("matchVo"), 0, true)
            )
            .commitAllowingStateLoss()

        supportFragmentManager.beginTransaction()
            .replace(
                R.id.tongJiFrameLayout,
                FragmentFootballTjLiuChang.newInstance(info?.getJSONObject("matchVo"))
            )
            .commitAllowingStateLoss()

        activity.window.decorView.postDelayed({ scrollView?.animateAlpha(1f, 200, null) }, 500)
    }

    /**
     * Drives polling. Local status 2 or 3 ends the loop for good. While the activity is stopped it
     * rechecks every three seconds without touching the network. Each network poll reschedules
     * this method, so only one chain stays alive.
     */
    private fun startAutoRefresh() {
        if (info != null && getMatch() != null) {
            val status = getMatch()?.getIntValue("status")?.let {
                FragmentMainFootballPage.toLocalStatus(
                    it
                )
            }
            if (status == 2) {
                return
            } else if (status == 3) {
                return
            }

            if (isActivityStarted) {
                getMatchListLiveScoreNet()
            } else {
                activity.window.decorView.postDelayed({
                    startAutoRefresh()
                }, 3000)
            }
        }
    }

    private fun unlockContent() {
        if (!unlock) {
            unlock = true
        }
    }

    /**
     * Writes the kick-off time using the localised date pattern plus hours and minutes. fastjson
     * returns 0 for a missing matchTimeInMillis, so a match without that key shows the epoch date.
     * Any exception clears the text.
     */
    fun convertMatchTime(dataTimeTop: TextView?, item: JSONObject) {
        try {
            val match = item
            val matchTimeMillis = match.getLongValue("matchTimeInMillis")
            val format = AppUtils.formatDateTime(
                Date(matchTimeMillis),
                activity.getString(R.string.date_format_2) + " HH:mm"
            )
            dataTimeTop?.text = format
        } catch (e: Exception) {
            dataTimeTop?.text = ""
        }
    }

    /**
     * Link span for the service agreement inside the payment hint; it draws in linkColor with an
     * underline and opens the agreement when tapped.
     */
    class ServiceAgreementSpan(
        private val linkColor: Int,
        private val owner: ExploreDetailsActivity
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            MainActivity.openServiceAgreement(owner.activity)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = linkColor
            ds.isUnderlineText = true
        }
    }

    /**
     * Same as ServiceAgreementSpan but opens the privacy policy.
     */
    class PrivacyPolicySpan(private val linkColor: Int, private val owner: ExploreDetailsActivity) :
        ClickableSpan() {
        override fun onClick(widget: View) {
            MainActivity.openPrivacyPolicy(owner.activity)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = linkColor
            ds.isUnderlineText = true
        }
    }


    /**
     * Sets up the layout before any lazy view is touched. It also chooses the ad page number from
     * the saved full-ad type and builds the clickable agreement hint. Data loading is left to
     * onResume, so no network call starts here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_explore_details)
        fullAdType = SpHelper.getIntValue(activity, ApiUrls.KEY_FULL_AD_TYPE)

        MainActivity.setupActivity(activity)

        adPageNo = if (fullAdType == 1) ApiUrls.AD_PAGE_NO_FULL else ApiUrls.AD_PAGE_NO
        needShowFullAd = false
        val lastAdTime = SpHelper.getLongValue(activity, KEY_FORECAST_AD_CONFIG)
        // No full-screen ad within six hours of the last one
        if (System.currentTimeMillis() - lastAdTime <= 21600000) {
            needShowFullAd =
                false
        }

        backIv?.setColorFilter(-0x1)
        backIv?.setOnClickListener {
            activity.onBackPressed()
        }

        // The content stays invisible until showFirst fades it in after the first successful load.
        scrollView?.alpha = 0f

        val privacyHintText = getString(
            R.string.privacy_policy_quote
        )
        val serviceAgreementHintText = getString(
            R.string.service_agreement_quote
        )
        // The template first gets its [appName] placeholder replaced. It is then filled with the
        // two link texts, and indexOf finds where each landed so the spans cover exactly those
        // words.
        val rawContent = UI.getReplacedString(
            activity,
            R.string.tip_state,
            ("[appName]"),
            (com.qq.e.R.string.app_name)
        )

        val tipText =
            String.format(rawContent, serviceAgreementHintText, privacyHintText)
        val policyStartIndex: Int = tipText.indexOf(privacyHintText)
        val serviceStartIndex = tipText.indexOf(serviceAgreementHintText)

        val spannableString = SpannableString(tipText)
        spannableString.setSpan(
            PrivacyPolicySpan(-0x333334, this),
            policyStartIndex,
            (policyStartIndex + privacyHintText.length),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ServiceAgreementSpan(-0x333334, this),
            serviceStartIndex,
            (serviceStartIndex + serviceAgreementHintText.length),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        vip_pay_hint?.text = spannableString
        // ClickableSpan only reacts to taps when the TextView uses LinkMovementMethod.
        vip_pay_hint?.movementMethod = LinkMovementMethod.getInstance()

        refreshLayout?.setColorSchemeColors(
            resources.getColor(
                R.color.colorAccent
            )
        )
        refreshLayout?.setOnRefreshListener { initNet() }
    }

    /**
     * Reloads every time the screen returns to the foreground, for example after login or a visit
     * to the coin centre, so the lock state reflects the latest purchase.
     */
    override fun onResume() {
        super.onResume()
        closeLoading()
        initNet()
    }

    /**
     * Lets startAutoRefresh resume network polling on its next three-second check.
     */
    override fun onStart() {
        super.onStart()
        isActivityStarted = true
    }

    /**
     * Pauses network polling while the screen is not visible; the retry loop keeps waiting rather
     * than ending.
     */
    override fun onStop() {
        super.onStop()
        isActivityStarted = false
    }

}
