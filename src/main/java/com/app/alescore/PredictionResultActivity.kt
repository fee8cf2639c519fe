/*
 * Shows one expert prediction plan for a football match as a panel that slides up over a dimmed
 * background, and lets the user unlock it. onCreate reads planId and plays the slide-in, and every
 * onResume calls initNet, which fetches the plan detail off the main thread. When data arrives,
 * notifyDataChanged fills the match header, the prediction text and the lock state, and showFirst
 * then fades the result area in. Unlocking runs through doPay, which offers either an external
 * payment page or buy with coins; a successful coin purchase sets buyed and reloads through
 * initNet. The close icon, a background tap and back all go through onBackPressed, which plays the
 * exit animation before finishing.
 */
package com.app.alescore

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.app.MyApp
import com.app.alescore.fragment.FragmentMainFootballPage
import com.app.alescore.util.Net
import com.app.alescore.util.UI
import com.bumptech.glide.Glide
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient
import unnamed.SpHelper

class PredictionResultActivity : BaseActivity() {
    private val mainBackground: View by lazy { findViewById(R.id.mainBackground) }
    private val mainView: View by lazy { findViewById(R.id.mainView) }
    private val closeIv: View by lazy { findViewById(R.id.closeIv) }
    private val resultLabel: TextView by lazy { findViewById(R.id.resultLabel) }
    private val resultView: View by lazy { findViewById(R.id.resultView) }

    /**
     * Read from the "planId" intent extra in onCreate and sent unchanged as the request parameter
     * in initNet.
     */
    var planId: String? = null

    private val leftLogo: ImageView by lazy { findViewById(R.id.leftLogo) }
    private val leftName: TextView by lazy { findViewById(R.id.leftName) }
    private val rightLogo: ImageView by lazy { findViewById(R.id.rightLogo) }
    private val rightName: TextView by lazy { findViewById(R.id.rightName) }
    private val number: TextView by lazy { findViewById(R.id.number) }
    private val leagueName: TextView by lazy { findViewById(R.id.leagueName) }
    private val matchTime: TextView by lazy { findViewById(R.id.matchTime) }
    private val bigMatchTime: TextView by lazy { findViewById(R.id.bigMatchTime) }
    private val winStatus: TextView by lazy { findViewById(R.id.winStatus) }
    private val timeLayout: View by lazy { findViewById(R.id.timeLayout) }
    private val scoreLayout: View by lazy { findViewById(R.id.scoreLayout) }
    private val statusTv: TextView by lazy { findViewById(R.id.statusTv) }
    private val leftScore: TextView by lazy { findViewById(R.id.leftScore) }
    private val rightScore: TextView by lazy { findViewById(R.id.rightScore) }
    private val heng: TextView by lazy { findViewById(R.id.heng) }
    private val resultTv: TextView by lazy { findViewById(R.id.resultTv) }
    private val winStatusIv: ImageView by lazy { findViewById(R.id.winStatusIv) }
    private val cardView: CardView by lazy { findViewById(R.id.cardView) }
    private val unlockBut: TextView by lazy { findViewById(R.id.unlockBut) }

    private val buyTypeView: View by lazy { findViewById(R.id.buyTypeView) }
    private val buyTypeTv: TextView by lazy { findViewById(R.id.buyTypeTv) }


    /**
     * Set only when buy's callback reports code 1 and never reset, so any later buy call in this
     * activity instance returns at once.
     */
    private var buyed = false

    override fun finish() {
        super.finish()
        // Called after super.finish to suppress the system window transition, since the panel
        // animates itself out in onBackPressed.
        overridePendingTransition(0, 0)
    }

    override fun onBackPressed() {
        // A 500 ms debounce, so repeated back presses do not start several exit animations or a
        // double finish.
        if (AppUtils.isRapidClickWithin(500)) return
        try {
            val animation =
                AnimationUtils.loadAnimation(activity, R.anim.out_to_bottom)
            // fillAfter keeps the panel at its off-screen end position until the activity closes,
            // so it does not jump back into view.
            animation.fillAfter = true
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    // The real back handling is deferred to the animation end, so the slide-out is
                    // visible before the activity finishes.
                    super@PredictionResultActivity.onBackPressed()
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
            mainView?.startAnimation(animation)
            // Mirrors onCreate by fading the dim from 0x88000000 back to transparent over 300 ms,
            // in parallel with the slide-out.
            AppUtils.animateBackgroundColor(mainBackground, 0x88000000.toInt(), Color.TRANSPARENT,300,null)
        } catch (e: Exception) {
            e.printStackTrace()
            // If loading or starting the animation throws, the activity closes immediately without
            // any animation.
            super.onBackPressed()
        }
    }

    @SuppressLint("ClickableViewAccessibility", "NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        planId = intent.getStringExtra("planId")

        // A transparent window background lets the previous screen show through, so mainBackground
        // alone supplies the dim.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.act_prediction_result)
        // The result area stays invisible until showFirst fades it in once plan data has loaded.
        resultView.setAlpha(0f)
        closeIv.setOnClickListener { onBackPressed() }
        // A tap outside the panel closes it the same way as the back key.
        mainBackground.setOnClickListener { onBackPressed() }

        mainBackground.setBackgroundColor(Color.TRANSPARENT)
        val animation =
            AnimationUtils.loadAnimation(activity, R.anim.in_from_bottom)
        animation.fillAfter = true
        mainView?.startAnimation(animation)
        // Animates the background from transparent to 0x88000000, black at 136/255 (about 53%)
        // opacity, over 300 ms alongside the slide-in.
        AppUtils.animateBackgroundColor(mainBackground, Color.TRANSPARENT, 0x88000000.toInt(),300,null)
    }

    override fun onResume() {
        super.onResume()
        // The plan is refetched on each return to the foreground, so the lock state refreshes
        // after the external payment page or CoinCenterActivity.
        initNet()
    }


    /**
     * Maps buyPlan's result codes: 2002 is ignored silently, 1001 shows a low-balance toast and
     * opens the coin center, 1 marks the plan as bought and reloads, and any other code shows an
     * unlock failure.
     */
    fun buy(planId: Long) {
        if (buyed) return
        ExploreDetailsActivity.buyPlan(activity, planId) {
            when (it) {
                2002 -> {}
                1001 -> {
                    showToast(getString(R.string.ins_balance))
                    CoinCenterActivity.startActivity(activity)
                }

                1 -> {
                    buyed = true
                    showToast(getString(R.string.purchase_success))
                    initNet()
                }

                else -> {
                    showToast(getString(R.string.unlock_fail))
                }
            }
        }
    }

    /**
     * getPayInfo supplies the payment options; if it returns null, nothing is shown. The popup's
     * first callback receives the chosen option and creates a member order (type 3) for this
     * planId. The order result is then turned into a pay order whose data.href is opened
     * externally. The popup's second callback pays with coins through buy.
     */
    private fun doPay(dto: JSONObject) {
        if (AppUtils.isRapidClick()) return
        Net.getPayInfo(activity) { list ->
            list?.let {
                val price = dto.getDoubleValue("price")
                val planId = dto.getLongValue("planId")
                UI.showBuyPredictionPopup(activity, it, price, { it ->
                    Net.createMemberOrderByIds(
                        activity,
                        3,
                        planId,
                        null,
                        it
                    ) {
                        // A null or empty order result means no order was created, so the flow
                        // stops at a failure toast.
                        if (it == null || it.isEmpty()) {
                            activity.showToast(activity.getString(R.string.request_fail))
                        } else {
                            Net.createMemberCaiTaoPayOrder(activity, it) {
                                val href = it?.getJSONObject("data")?.getString("href")
                                // A missing or empty href ends only this callback, with a failure
                                // toast.
                                if (href == null || href.isEmpty()) {
                                    activity.showToast(activity.getString(R.string.request_fail))
                                    return@createMemberCaiTaoPayOrder
                                }

                                val intent = Intent(Intent.ACTION_VIEW).apply {
                                    data = Uri.parse(href)
                                }
                                // If no installed app can open the href, startActivity throws and
                                // the user sees a "payment not available" toast instead of a
                                // crash.
                                try {
                                    activity.startActivity(intent)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    activity.showToast(activity.getString(R.string.payment_not_available))
                                }
                            }
                        }
                    }
                }, {
                    buy(planId)
                })
            }
        }
    }


    /**
     * The team-name setting is read on every call. Type 1 uses the short name and any other value
     * uses the full name; getFBHomeName below follows the same rule.
     */
    private fun getFBAwayName(it: JSONObject) =
        if (SpHelper.getFBTeamNameType(MyApp.getContext()) == 1) it.getString("awayNameShort") else it.getString(
            "awayName"
        )

    private fun getFBHomeName(it: JSONObject) =
        if (SpHelper.getFBTeamNameType(MyApp.getContext()) == 1) it.getString("homeNameShort") else it.getString(
            "homeName"
        )

    private fun initNet() {
        // The request runs on Dispatchers.IO and the result is awaited back on the main thread.
        // Only a non-null planDetail updates the views, so a failed load leaves the current
        // content in place, and on the first load the result area stays hidden.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val result = async(Dispatchers.IO) {
                val request = MainActivity.createCommonParams(
                    activity, "getExpertPlanDetail"
                )
                request.put("planId", planId)
                try {
                    HttpClient.postString().url(ApiUrls.API_URL).content(request.toJSONString())
                        .build().execute().body?.string()?.let { s ->
                            val parseObject = JSON.parseObject(s)
                            return@async parseObject?.getJSONObject("data")?.getJSONObject("planDetail")
                        }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Reached when the body is null or an exception was caught, so the caller receives
                // null.
                null
            }.await()

            result?.let {
                notifyDataChanged(it)
                showFirst()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun notifyDataChanged(obj: JSONObject) {
        // Without matchVo the method returns before touching any view, yet initNet still calls
        // showFirst afterwards.
        val it = obj.getJSONObject("matchVo") ?: return

        // The listener is rebound on each reload and opens the match page for matchVo's matchId.
        cardView.setOnClickListener { _ ->
            if (AppUtils.isRapidClick()) return@setOnClickListener

            val longValue = it.getLongValue("matchId")
            FBMatchInfoActivity.startActivity(activity, longValue)
        }

        Glide.with(activity).load(
            it.getString("homeLogo")
        ).error(R.mipmap.fb_team_default).placeholder(R.mipmap.fb_team_default).into(leftLogo)
        leftName.setText(getFBHomeName(it))
        Glide.with(activity).load(
            it.getString("awayLogo")
        ).error(R.mipmap.fb_team_default).placeholder(R.mipmap.fb_team_default).into(rightLogo)
        rightName.setText(getFBAwayName(it))
        // The issue number view is hidden when the field is absent or empty, so stale text from a
        // previous load cannot remain.
        if (it.getString("issueNumJC").isNullOrEmpty()) {
            number.visibility = View.GONE
        } else {
            number.visibility = View.VISIBLE
            number.setText(it.getString("issueNumJC"))
        }
        leagueName.setText(it.getString("leagueName"))

        // The localized date pattern plus " HH:mm" is applied to both the small time and the large
        // pre-match time.
        val dateFormat = activity.getString(R.string.date_format_3) + " HH:mm"
        val date = AppUtils.formatDate(it.getLongValue("matchTimeInMillis"), dateFormat)
        matchTime.setText(date)
        bigMatchTime.setText(date)
        // Colours and winStatus visibility are reset first, because these views are refilled on
        // every reload and the status-specific tint below applies to only some cases.
        winStatus.visibility = View.INVISIBLE
        leftScore.setTextColor(Color.BLACK)
        heng.setTextColor(Color.BLACK)
        rightScore.setTextColor(Color.BLACK)
        val status = it.getIntValue("status")
        val toLocalStatus = FragmentMainFootballPage.toLocalStatus(status)
        // Local status 1 shows only the large kickoff time. Every other status shows the status
        // text and score, and status 3 additionally tints the status red and greys the score.
        if (toLocalStatus == 1) {
            timeLayout.visibility = View.GONE
            scoreLayout.visibility = View.GONE
            bigMatchTime.visibility = View.VISIBLE
        } else {
            timeLayout.visibility = View.VISIBLE
            scoreLayout.visibility = View.VISIBLE
            bigMatchTime.visibility = View.GONE

            statusTv.setText(
                FragmentMainFootballPage.getStatusText(
                    activity, it.getIntValue("status")
                )
            )

            statusTv.setTextColor(0xff999999.toInt())
            if (toLocalStatus == 3) {
                statusTv.setTextColor(0xfffe3844.toInt())
                leftScore.setTextColor(0xff999999.toInt())
                heng.setTextColor(0xff999999.toInt())
                rightScore.setTextColor(0xff999999.toInt())
            }
            try {
                // Element 1 of the score array is parsed as "home:away", so "2:1" gives 2 and 1. A
                // missing array, a too-short array or a value without a colon throws, and both
                // sides then show "0".
                val string =
                    it.getJSONArray("score").getString(1)
                val h = string.split(":")[0]
                val a = string.split(":")[1]
                leftScore.setText(h)
                rightScore.setText(a)
            } catch (e: Exception) {
                e.printStackTrace()
                leftScore.setText("0")
                rightScore.setText("0")
            }
        }
        // h collects the market name, l the picked side and a the line suffix. In selectedItem, 0
        // means away or under, 1 means draw (1x2 only) and 3 means home or over; any other code
        // leaves l empty.
        val gameType = obj.getIntValue("gameType")
        var l = ""
        var h = ""
        var a = ""
        if (gameType == 1) {// 独赢
            h = getString(R.string.mid_1x2)
            val selectedItemMultiple = obj.getJSONArray("selectedItemMultiple")
            // A non-empty selectedItemMultiple takes precedence over the single selectedItem.
            if (selectedItemMultiple.isNullOrEmpty()) {
                val selectedItem = obj.getIntValue("selectedItem")
                when (selectedItem) {
                    0 -> {
                        l = getString(R.string.hdp_away_win)
                    }

                    1 -> {
                        l = getString(R.string.draw)
                    }

                    3 -> {
                        l = getString(R.string.hdp_home_win)
                    }
                }
            } else {
                // Multiple picks are joined with the localized "or", so [3, 1] reads as home win,
                // or, draw.
                for (i in 0 until selectedItemMultiple.size) {
                    if (i > 0) {
                        l += (" " + getString(R.string.or) + " ")
                    }
                    val selectedItem = selectedItemMultiple.getIntValue(i)
                    when (selectedItem) {
                        0 -> {
                            l += getString(R.string.hdp_away_win)
                        }

                        1 -> {
                            l += getString(R.string.draw)
                        }

                        3 -> {
                            l += getString(R.string.hdp_home_win)
                        }
                    }
                }
            }
        } else if (gameType == 2) {// 让球
            h = getString(R.string.mid_hdp)
            val handicap =
                obj.getJSONObject("odds")?.getJSONObject("oddsAsia")?.getDoubleValue("handicap") ?: 0.0
            val selectedItem = obj.getIntValue("selectedItem")
            when (selectedItem) {
                0 -> {
                    l = getString(R.string.hdp_away_win)
                    // The handicap sign is flipped for an away pick. A handicap of -0.5 shows "
                    // +0.5" for away and " -0.5" for home, and exactly 0.0 shows " 0".
                    if (handicap < 0) {
                        a = " +" + Math.abs(handicap)
                    } else if (handicap == 0.0) {
                        a = " 0"
                    } else {
                        a = " -" + Math.abs(handicap)
                    }
                }

                3 -> {
                    l = getString(R.string.hdp_home_win)
                    if (handicap < 0) {
                        a = " -" + Math.abs(handicap)
                    } else if (handicap == 0.0) {
                        a = " 0"
                    } else {
                        a = " +" + Math.abs(handicap)
                    }
                }
            }
        } else if (gameType == 3) {// 大小
            h = getString(R.string.mid_ou)
            val handicap =
                obj.getJSONObject("odds")?.getJSONObject("oddsBigsmall")?.getDoubleValue("handicap") ?: 0.0
            // The line is appended as a Double, so 2.5 shows " 2.5" and a missing line shows "
            // 0.0".
            a = " " + handicap
            val selectedItem = obj.getIntValue("selectedItem")
            when (selectedItem) {
                0 -> {
                    l = getString(R.string.under_total)
                }

                3 -> {
                    l = getString(R.string.over_total)
                }
            }
        } else if (gameType == 4) {// 角球
            h = getString(R.string.corner)
            val handicap =
                obj.getJSONObject("odds")?.getJSONObject("oddsCorner")?.getDoubleValue("handicap") ?: 0.0
            a = " " + handicap
            val selectedItem = obj.getIntValue("selectedItem")
            when (selectedItem) {
                0 -> {
                    l = getString(R.string.under_total)
                }

                3 -> {
                    l = getString(R.string.over_total)
                }
            }
        }

        resultLabel.setText(h + activity.getString(R.string.prediction))
        resultTv.setText(l + a)
        resultTv.setTextColor(Color.BLACK)
        winStatusIv.visibility = View.INVISIBLE
        // winStatus 0 shows red text without an icon, 1 shows red text with the win icon, and 2
        // shows black text with the lose icon. Any other value keeps black text and no icon.
        val winStatus = obj.getIntValue("winStatus")
        if (winStatus == 0) {
            resultTv.setTextColor(0xfffe3844.toInt())
        } else if (winStatus == 1) {
            resultTv.setTextColor(0xfffe3844.toInt())
            winStatusIv.visibility = View.VISIBLE
            winStatusIv.setImageResource(R.mipmap.yu_ce_win)
        } else if (winStatus == 2) {
            winStatusIv.visibility = View.VISIBLE
            winStatusIv.setImageResource(R.mipmap.yu_ce_lose)
        }
        val price = obj.getDoubleValue("price")
        // Both views are hidden by default, so a reload after purchase leaves no unlock button
        // behind.
        buyTypeView.visibility = View.INVISIBLE
        unlockBut.visibility = View.INVISIBLE
        // When no user is logged in or the plan is unpaid, the prediction text is masked with
        // asterisks, although the win or lose icon set above stays. A price of 0.0 labels the
        // button as free; otherwise it reads the formatted price plus the coin and unlock strings.
        if (activity.currentUser == null || !obj.getBooleanValue("userPayed")) {
            resultTv.setText("******")
            unlockBut.visibility = View.VISIBLE
            val text = if (price == 0.0) {
                activity.getString(R.string.free_sign)
            } else {
                AppUtils.formatNumber(price) + activity.getString(R.string.coin_price) + activity.getString(
                    R.string.but_unlock
                )
            }
            unlockBut.setText(text)
            unlockBut.setOnClickListener { _ ->
                doPay(obj)
            }


            // planPayType 2 shows a VIP-free badge and 3 shows a refund-if-lost badge, each
            // opening its own hint. Any other value leaves the badge hidden.
            val planPayType = obj.getIntValue("planPayType")
            if (planPayType == 2) {
                buyTypeView.visibility = View.VISIBLE
                buyTypeTv.setText(getString(R.string.free_for_vip))
                buyTypeView.setOnClickListener {
                    UI.showVipFreePlanHint(activity)
                }
            } else if (planPayType == 3) {
                buyTypeView.visibility = View.VISIBLE
                buyTypeTv.setText(getString(R.string.refund_if_lost))
                buyTypeView.setOnClickListener {
                    UI.showLoseBackPlanHint(activity)
                }
            }
        }
    }

    private fun showFirst() {
        // The fade runs only while resultView is not fully opaque. A 300 ms delay lets the 300 ms
        // slide-in finish before the 200 ms fade begins.
        if (resultView?.alpha != 1f) {
            activity.window.decorView
                .postDelayed({
                    AppUtils.animateAlpha(resultView, 1f, 200, null)
                }, 300)
        }
    }

    companion object {
        @JvmStatic
        fun startActivity(activity: BaseActivity, planId: String?) {
            // Without a logged-in user, the login screen opens instead and this screen is not
            // started.
            if (activity.currentUser == null) {
                LoginActivity.startActivity(activity)
                return
            }
            val intent = Intent(activity, PredictionResultActivity::class.java)
            intent.putExtra("planId", planId)
            activity.startActivity(intent)
            // Cancels the default transition, since the panel plays its own slide-in.
            activity.overridePendingTransition(0, 0)
        }
    }
}
