/*
 * Shows a side-by-side comparison of match statistics for the home and away teams, with three tabs
 * choosing which view of the match the server reports. The match summary arrives as a JSON string
 * in the fragment arguments. A local broadcast carrying the same matchId can later replace it.
 * Loads start on first visibility, on pull-to-refresh, on a tab click or on a throttled broadcast;
 * each reads the selected tab from quanChang.tag, fetches the standing map on the IO dispatcher
 * and, if the tab is still the same, fills each row through setValue. The content stays invisible
 * until the first load for the current tab completes.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import com.app.alescore.databinding.FFbTongJiBinding
import com.dxvs.android.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient
import unnamed.ToastUtils

class FragmentFootballTongJi : DataBindingFragment<FFbTongJiBinding>() {
    companion object {
        /**
         * Copies only matchId, homeId, awayId and status into the bundle under "data". With a null
         * matchInfo the bundle is left without that key, so onCreate finds no data string to
         * parse.
         */
        fun newInstance(matchInfo: JSONObject?): FragmentFootballTongJi {
            val iFragmentFootballTongJi = FragmentFootballTongJi()
            val bundle = Bundle()
            if (matchInfo != null) {
                val newInfo = JSONObject()
                newInfo["matchId"] = matchInfo["matchId"]
                newInfo["homeId"] = matchInfo["homeId"]
                newInfo["awayId"] = matchInfo["awayId"]
                newInfo["status"] = matchInfo["status"]
                bundle.putString("data", newInfo.toJSONString())
            }
            iFragmentFootballTongJi.arguments = bundle

            return iFragmentFootballTongJi
        }
    }

    /**
     * Holds the match summary: first the trimmed copy from the arguments, then the full object
     * from any broadcast whose matchId matches. homeId and awayId pick each team's entry in the
     * standing map, and matchId is sent with every request.
     */
    var info: JSONObject? = null
    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val matchInfo = JSON.parseObject(intent.getStringExtra("matchInfo"))
            // Accepts a broadcast only when both objects exist and their matchId values are equal;
            // in every other case, including before info is set, it only shows a toast.
            if (info != null && matchInfo != null) {
                if (info?.getLongValue("matchId") == matchInfo.getLongValue("matchId")) {
                    // The broadcast object replaces info whole, so it can carry more keys than the
                    // four kept by newInstance.
                    info = matchInfo
                    notifyInfoChanged()
                    tryRefresh()
                    return
                }
            }
            ToastUtils.show("matchId不一致，跳过！！！")
        }
    }
    private fun notifyInfoChanged() {

    }
    override fun getLayoutResId(): Int {
        return R.layout.f_fb_tong_ji
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        info = JSON.parseObject(args.getString("data"))
    }
    /**
     * Starts at 2 so that the first tryRefresh call that passes the checks loads at once.
     */
    private var netCount = 2
    private fun tryRefresh() {
        // The counter rises on every call, even on those the checks below reject, so skipped
        // broadcasts still count toward the throttle.
        netCount++
        if (info == null) {
            return
        }
        // Broadcasts can arrive while the fragment is hidden, paused or leaving, and each of these
        // states blocks the request.
        if (isRemoving) {
            return
        }
        if (isDetached) {
            return
        }
        if (isHidden) {
            return
        }
        if (!isVisible) {
            return
        }
        if (!isAdded) {
            return
        }
        if (!isResumed) {
            return
        }
        if (!userVisibleHint) {
            return
        }
        // Lets a load through only every second counted call: starting at 2, the first call makes
        // it 3 and loads, resetting to 0; the next makes it 1 and returns; the one after makes it
        // 2 and loads again.
        if (netCount >= 2) {
            netCount = 0
        } else {
            return
        }
        initNet()
    }
    private fun initNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // Captures the tab chosen when the request starts. The cast needs the tag to be set,
            // which onViewCreated does before it registers any listener.
            val upAndDown = dataBinding.quanChang.tag as Int
            val teamStandingMapDef = async(Dispatchers.IO) {
                val params = MainActivity.createCommonParams(activity, "getMatchStanding")
                params["matchId"] = info?.getLongValue("matchId")
                params["upAndDown"] = upAndDown
                // Any network or parse failure, including a null body hitting the !!, is caught
                // here and turned into a null map, so the await below does not throw for it.
                try {
                    val body = HttpClient.postString().url(ApiUrls.MATCH_API)
                        .content(params.toJSONString()).build().execute().body
                    val res = JSON.parseObject(body!!.string())
                    // A missing data or teamStandingMap key also yields null, which skips
                    // rendering but still ends the spinner.
                    val teamStandingMap = res?.getJSONObject("data")?.getJSONObject("teamStandingMap")
                    teamStandingMap
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            val teamStandingMap = teamStandingMapDef.await()
            // If another tab was chosen during the request, this result is dropped without ending
            // the spinner or rendering; the request started for the new tab handles both.
            if (dataBinding.quanChang.tag != upAndDown) return@launch
            AppUtils.finishRefresh(dataBinding.refreshLayout)
            if (teamStandingMap != null) {
                notifyTongJiDataChanged(teamStandingMap)
            }
            // Runs after every load still matching the selected tab, including failed ones, so the content never stays hidden at
            // alpha 0.
            showFirst()
        }
    }
    @SuppressLint("SetTextI18n")
    private fun notifyTongJiDataChanged(teamStandingMap: JSONObject) {
        // Team ids default to an empty string. A team absent from the map gets an empty object, so
        // each of its stats reads as null and shows as a grey dash.
        val homeTeamId = info?.getString("homeId") ?: ""
        val awayTeamId = info?.getString("awayId") ?: ""
        val homeTeamStanding = teamStandingMap.getJSONObject(homeTeamId) ?: JSONObject()
        val awayTeamStanding = teamStandingMap.getJSONObject(awayTeamId) ?: JSONObject()

        // Possession uses "[v][f]" with "%", so a value of 55.0 is shown as "55%".
        setValue(dataBinding.homeKongQiuLv, dataBinding.awayKongQiuLv, homeTeamStanding.getDouble("control"), awayTeamStanding.getDouble("control"), "[v][f]", "%", "%")
        setValue(dataBinding.homeJinGong, dataBinding.awayJinGong, homeTeamStanding.getDouble("attack"), awayTeamStanding.getDouble("attack"), "[v]")
        setValue(dataBinding.homeWeiXianJinGong, dataBinding.awayWeiXianJinGong, homeTeamStanding.getDouble("dangerousAttack"), awayTeamStanding.getDouble("dangerousAttack"), "[v]")
        setValue(dataBinding.homeSheMen, dataBinding.awaySheMen, homeTeamStanding.getDouble("shoot"), awayTeamStanding.getDouble("shoot"), "[v]")
        setValue(dataBinding.homeSheZheng, dataBinding.awaySheZheng, homeTeamStanding.getDouble("shootOn"), awayTeamStanding.getDouble("shootOn"), "[v]")
        setValue(dataBinding.homeShePian, dataBinding.awayShePian, homeTeamStanding.getDouble("shotMiss"), awayTeamStanding.getDouble("shotMiss"), "[v]")
        setValue(dataBinding.homeSheMenBeiFengDu, dataBinding.awaySheMenBeiFengDu, homeTeamStanding.getDouble("shootBlock"), awayTeamStanding.getDouble("shootBlock"), "[v]")

        setValue(dataBinding.homeJiaoQiu, dataBinding.awayJiaoQiu, homeTeamStanding.getDouble("cornerKick"), awayTeamStanding.getDouble("cornerKick"), "[v]")
        setValue(dataBinding.homeHuangPai, dataBinding.awayHuangPai, homeTeamStanding.getDouble("ycard"), awayTeamStanding.getDouble("ycard"), "[v]")
        setValue(dataBinding.homeHongPai, dataBinding.awayHongPai, homeTeamStanding.getDouble("rcard"), awayTeamStanding.getDouble("rcard"), "[v]")

        setValue(dataBinding.homePuJiu, dataBinding.awayPuJiu, homeTeamStanding.getDouble("saveBall"), awayTeamStanding.getDouble("saveBall"), "[v]")
        setValue(dataBinding.homeChuanQiuShu, dataBinding.awayChuanQiuShu, homeTeamStanding.getDouble("pass"), awayTeamStanding.getDouble("pass"), "[v]")
        // Passes completed show the server's passRateStr in brackets after the count; if
        // passRateStr is missing, setValue puts 0 there.
        setValue(dataBinding.homeChengGongChuanQiu, dataBinding.awayChengGongChuanQiu, homeTeamStanding.getDouble("accuratePass"), awayTeamStanding.getDouble("accuratePass"), "[v]([f])", homeTeamStanding.getString("passRateStr"), awayTeamStanding.getString("passRateStr"))
        setValue(dataBinding.homeChangChuan, dataBinding.awayChangChuan, homeTeamStanding.getDouble("longBall"), awayTeamStanding.getDouble("longBall"), "[v]")
        setValue(dataBinding.homeChuanZhong, dataBinding.awayChuanZhong, homeTeamStanding.getDouble("crosses"), awayTeamStanding.getDouble("crosses"), "[v]")
        setValue(dataBinding.homePanDai, dataBinding.awayPanDai, homeTeamStanding.getDouble("dribbles"), awayTeamStanding.getDouble("dribbles"), "[v]")
        // Shows duels won over total duels. getIntValue turns a missing duels count into 0, so a
        // team with 3 duels won and no count reads "3/0".
        setValue(dataBinding.home1v1, dataBinding.away1v1, homeTeamStanding.getDouble("duelsWon"), awayTeamStanding.getDouble("duelsWon"), "[v]/[f]", homeTeamStanding.getIntValue("duels").toString(), awayTeamStanding.getIntValue("duels").toString())
        setValue(dataBinding.homeQiangDuan, dataBinding.awayQiangDuan, homeTeamStanding.getDouble("tackles"), awayTeamStanding.getDouble("tackles"), "[v]")
        setValue(dataBinding.homeLanJie, dataBinding.awayLanJie, homeTeamStanding.getDouble("intercept"), awayTeamStanding.getDouble("intercept"), "[v]")
        setValue(dataBinding.homeJieWei, dataBinding.awayJieWei, homeTeamStanding.getDouble("clearances"), awayTeamStanding.getDouble("clearances"), "[v]")

    }

    @SuppressLint("SetTextI18n")
    private fun setValue(tvHome: TextView, tvAway: TextView, v1: Double?, v2: Double?, valueType: String = "[v]", f1: String? = null, f2: String? = null) {
        // Built on every call. US symbols keep the decimal separator a dot in any locale, and
        // "0.#" drops a zero fraction and keeps one digit: 55.0 gives "55" and 12.34 gives "12.3".
        val decimalFormatSymbols = DecimalFormatSymbols(Locale.US)
        val df = DecimalFormat("0.#", decimalFormatSymbols)
        if (v1 != null) {
            // [v] is replaced before [f], and a null suffix becomes "0".
            tvHome.text = valueType.replace("[v]", df.format(v1)).replace("[f]", f1 ?: "0")

        } else {
            tvHome.text = "-"
        }

        if (v2 != null) {
            tvAway.text = valueType.replace("[v]", df.format(v2)).replace("[f]", f2 ?: "0")
        } else {
            tvAway.text = "-"

        }
        // Rows are rendered again on each load, so the highlight from an earlier result is cleared
        // before the comparison below decides anew.
        tvHome.setBackgroundResource(0)
        tvAway.setBackgroundResource(0)
        tvHome.setPadding(0, 0, 0, 0)
        tvAway.setPadding(0, 0, 0, 0)
        // The larger of two present values gets white text on the highlight drawable with 15 px
        // side padding, whatever the statistic, cards included; equal values leave both sides
        // plain black.
        if (v1 != null && v2 != null) {
            if (v1 > v2) {
                tvHome.setTextColor(Color.WHITE)
                tvHome.setBackgroundResource(R.drawable.shape_c_100_cc0082e0)
                tvHome.setPadding(15, 0, 15, 0)
                tvAway.setTextColor(Color.BLACK)
            } else if (v1 < v2) {
                tvHome.setTextColor(Color.BLACK)
                tvAway.setTextColor(Color.WHITE)
                tvAway.setBackgroundResource(R.drawable.shape_c_100_cc0082e0)
                tvAway.setPadding(15, 0, 15, 0)
            } else {
                tvHome.setTextColor(Color.BLACK)
                tvAway.setTextColor(Color.BLACK)
            }
        } else {

            // With either value missing there is no highlight; a missing side turns grey and a
            // present one black.
            if (v1 == null) {
                tvHome.setTextColor(0xFF999999.toInt())
            } else {
                tvHome.setTextColor(Color.BLACK)
            }

            if (v2 == null) {
                tvAway.setTextColor(0xFF999999.toInt())
            } else {
                tvAway.setTextColor(Color.BLACK)
            }

        }
    }

    /**
     * The first load goes straight to initNet, bypassing tryRefresh's checks and counter.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()

        initNet()
    }
    private fun showFirst() {
        // Only runs the fade while the content is not fully shown; once alpha is 1, later loads
        // skip the animation.
        if (dataBinding.contentLayout.alpha != 1f) {
            AppUtils.animateAlpha(dataBinding.contentLayout, 1f, 200, null)
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration made in onViewCreated, so no broadcast reaches the receiver
        // after destruction.
        LocalBroadcastManager.getInstance(activity!!).unregisterReceiver(localReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.refreshLayout.setColorSchemeColors(resources.getColor(com.mobile.auth.R.color.colorAccent))
        // Pull-to-refresh reloads the current tab directly, without the broadcast throttle.
        dataBinding.refreshLayout.setOnRefreshListener {
            initNet()
        }
        dataBinding.quanChang.setOnClickListener {
            // White is the selected-tab text colour.
            dataBinding.quanChang.setTextColor(Color.WHITE)
            dataBinding.quanChang.background = resources.getDrawable(R.drawable.selector_data_shai_xuan_on)
            dataBinding.shangBanChang.setTextColor(-8418163)
            dataBinding.shangBanChang.background = resources.getDrawable(R.drawable.selector_data_shai_xuan)
            dataBinding.xiaBanChang.setTextColor(-8418163)
            dataBinding.xiaBanChang.background = resources.getDrawable(R.drawable.selector_data_shai_xuan)
            // The tag on quanChang stores the selection for all three buttons and is sent as
            // upAndDown: 0 for this tab, 1 and 2 for the other two.
            dataBinding.quanChang.tag = 0
            // The spinner is started first because initNet ends it through finishRefresh once the
            // matching result arrives.
            AppUtils.startRefresh(dataBinding.refreshLayout)
            initNet()
        }
        dataBinding.shangBanChang.setOnClickListener {
            dataBinding.quanChang.setTextColor(-8418163)
            dataBinding.quanChang.background = resources.getDrawable(R.drawable.selector_data_shai_xuan)
            dataBinding.shangBanChang.setTextColor(Color.WHITE)
            dataBinding.shangBanChang.background = resources.getDrawable(R.drawable.selector_data_shai_xuan_on)
            dataBinding.xiaBanChang.setTextColor(-8418163)
            dataBinding.xiaBanChang.background = resources.getDrawable(R.drawable.selector_data_shai_xuan)
            dataBinding.quanChang.tag = 1
            AppUtils.startRefresh(dataBinding.refreshLayout)
            initNet()

        }
        dataBinding.xiaBanChang.setOnClickListener {
            dataBinding.quanChang.setTextColor(-8418163)
            dataBinding.quanChang.background = resources.getDrawable(R.drawable.selector_data_shai_xuan)
            dataBinding.shangBanChang.setTextColor(-8418163)
            dataBinding.shangBanChang.background = resources.getDrawable(R.drawable.selector_data_shai_xuan)
            dataBinding.xiaBanChang.setTextColor(Color.WHITE)
            dataBinding.xiaBanChang.background = resources.getDrawable(R.drawable.selector_data_shai_xuan_on)
            dataBinding.quanChang.tag = 2
            AppUtils.startRefresh(dataBinding.refreshLayout)
            initNet()
        }

        // Sets the default state, with the first tab selected and tag 0, which initNet needs
        // before its first load.
        dataBinding.quanChang.setTextColor(Color.WHITE)
        dataBinding.quanChang.background = resources.getDrawable(R.drawable.selector_data_shai_xuan_on)
        dataBinding.shangBanChang.setTextColor(-8418163)
        dataBinding.shangBanChang.background = resources.getDrawable(R.drawable.selector_data_shai_xuan)
        dataBinding.xiaBanChang.setTextColor(-8418163)
        dataBinding.xiaBanChang.background = resources.getDrawable(R.drawable.selector_data_shai_xuan)
        dataBinding.quanChang.tag = 0
        notifyInfoChanged()
        // Keeps the content hidden until showFirst fades it in after the first load for the
        // current tab.
        dataBinding.contentLayout.alpha = 0f
        val intentFilter = IntentFilter("ACTION_ON_NEW_MATCH_INFO")
        // From here on, broadcasts with this action reach localReceiver, which can call
        // tryRefresh.
        LocalBroadcastManager.getInstance(activity!!).registerReceiver(localReceiver, intentFilter)
    }
}
