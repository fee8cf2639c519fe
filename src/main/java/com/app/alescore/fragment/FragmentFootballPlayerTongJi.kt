/*
 * Shows one football player's statistics for a chosen league and season. Choices come from lists
 * carried in the fragment arguments. createFragment packs listLeague and playerId into a JSON
 * string, and onCreate parses it back into info. When the fragment first becomes visible,
 * selectGroup fills in a default league and season, updates the header views and calls initNet.
 * initNet posts the player and season ids and copies the reply's "data" fields into the stat text
 * views. Pull-to-refresh and both pickers go back through selectGroup, so every reload reads the
 * same selectLeague and selectSaiJi state.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import com.app.alescore.app.MyApp
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.DialogBuilder
import unnamed.HttpClient

class FragmentFootballPlayerTongJi : LazyFragment() {

    private val refreshLayout by lazy { findViewById<SwipeRefreshLayout>(R.id.refreshLayout) }

    /**
     * Each view is looked up on first access and cached by lazy, so later reads reuse that same
     * view object.
     */
    private val leagueView by lazy { findViewById<View>(R.id.leagueView) }
    private val downIv by lazy { findViewById<ImageView>(R.id.downIv) }
    private val downIv2 by lazy { findViewById<ImageView>(R.id.downIv2) }
    private val saiJi by lazy { findViewById<View>(R.id.saiJi) }
    private val leagueLogo by lazy { findViewById<ImageView>(R.id.leagueLogo) }
    private val leagueName by lazy { findViewById<TextView>(R.id.leagueName) }
    private val saiJiTv by lazy { findViewById<TextView>(R.id.saiJiTv) }
    private val chuChang by lazy { findViewById<TextView>(R.id.chuChang) }
    private val shouFa by lazy { findViewById<TextView>(R.id.shouFa) }
    private val changJunShiJian by lazy { findViewById<TextView>(R.id.changJunShiJian) }
    private val jinQiuDianQiu by lazy { findViewById<TextView>(R.id.jinQiuDianQiu) }
    private val changJunJinQiu by lazy { findViewById<TextView>(R.id.changJunJinQiu) }
    private val pjjqsj by lazy { findViewById<TextView>(R.id.pjjqsj) }
    private val changJunSheMen by lazy { findViewById<TextView>(R.id.changJunSheMen) }
    private val changJunSheZheng by lazy { findViewById<TextView>(R.id.changJunSheZheng) }
    private val zhuGong by lazy { findViewById<TextView>(R.id.zhuGong) }
    private val changJunZhuGong by lazy { findViewById<TextView>(R.id.changJunZhuGong) }
    private val cjgjcq by lazy { findViewById<TextView>(R.id.cjgjcq) }
    private val cjcgcq by lazy { findViewById<TextView>(R.id.cjcgcq) }
    private val cjcgcc by lazy { findViewById<TextView>(R.id.cjcgcc) }
    private val cjcgcz by lazy { findViewById<TextView>(R.id.cjcgcz) }
    private val cjqd by lazy { findViewById<TextView>(R.id.cjqd) }
    private val cjlj by lazy { findViewById<TextView>(R.id.cjlj) }
    private val cjfd by lazy { findViewById<TextView>(R.id.cjfd) }
    private val cjjw by lazy { findViewById<TextView>(R.id.cjjw) }
    private val cjcggr by lazy { findViewById<TextView>(R.id.cjcggr) }
    private val cj1d1cg by lazy { findViewById<TextView>(R.id.cj1d1cg) }
    private val cjsw by lazy { findViewById<TextView>(R.id.cjsw) }
    private val cjfg by lazy { findViewById<TextView>(R.id.cjfg) }
    private val huangPai by lazy { findViewById<TextView>(R.id.huangPai) }
    private val hongPai by lazy { findViewById<TextView>(R.id.hongPai) }

    /**
     * Holds only listLeague and playerId, as packed by createFragment; it stays null until
     * onCreate parses the argument.
     */
    private var info: JSONObject? = null
    /**
     * selectGroup keeps the season either null or taken from this league's "listLagueSeason"
     * array.
     */
    private var selectLeague: JSONObject? = null
    private var selectSaiJi: JSONObject? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilds the trimmed object that createFragment stored as a string under "info".
        info = JSON.parseObject(args.getString("info"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.f_fb_player_tong_ji, container, false)
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // Passing two nulls makes selectGroup choose the first league and its first season, so the
        // first load needs no user input.
        selectGroup(null, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        refreshLayout.setColorSchemeColors(resources.getColor(com.mobile.auth.R.color.colorAccent))
        // A refresh reloads the current selection rather than going back to the defaults.
        refreshLayout.setOnRefreshListener { selectGroup(selectLeague, selectSaiJi) }

        // The picker opens only when info has a non-empty listLeague; otherwise the tap does
        // nothing.
        leagueView.setOnClickListener {
            val info = info
            if (info != null) {
                val listLeague = info.getJSONArray("listLeague")
                if (listLeague != null && listLeague.size > 0) {
                    val options: MutableList<JSONObject> = listLeague.toJavaList(JSONObject::class.java)

                    val title = getStringSafe(R.string.selection)
                    // Choosing a league passes a null season, so selectGroup falls back to that
                    // league's first season instead of keeping a season from another league.
                    activity.showBottomOptionsPopup(title, options, selectLeague, { v ->
                        val item: JSONObject = v.tag as JSONObject
                        selectGroup(item, null)
                        // The popup's DialogBuilder is read from the clicked view under tag_001 so
                        // the popup can be closed after a choice.
                        val options = v.getTag(R.id.tag_001) as DialogBuilder
                        options.dismiss()
                    }, {
                        // The second callback turns the arrow back to 90 degrees; if the animation
                        // helper throws, the rotation is set directly without animating.
                        try {
                            AppUtils.animateRotation(downIv, 90F, 200L, null)
                        } catch (_: Exception) {
                            downIv?.rotation = 90F
                        }
                    })

                    try {
                        // Opening the popup turns the arrow to 270 degrees, with the same fallback
                        // to a plain rotation if animating throws.
                        AppUtils.animateRotation(downIv, 270F, 200L, null)
                    } catch (_: Exception) {
                        downIv?.rotation = 270F
                    }
                }
            }
        }

        saiJi.setOnClickListener {
            val selectLeague = selectLeague
            if (selectLeague != null) {
                // Reads the key spelled "listLagueSeason", the same spelling selectGroup reads, so
                // the two must change together.
                val listLeagueSeason = selectLeague.getJSONArray("listLagueSeason")
                if (listLeagueSeason != null && listLeagueSeason.size > 0) {
                    val options: MutableList<JSONObject> = listLeagueSeason.toJavaList(JSONObject::class.java)

                    val title = getStringSafe(R.string.selection)
                    activity.showBottomOptionsPopup(title, options, selectSaiJi, { v ->
                        val item: JSONObject = v.tag as JSONObject
                        // Keeps the current league and replaces only the season.
                        selectGroup(this.selectLeague, item)
                        val options = v.getTag(R.id.tag_001) as DialogBuilder
                        options.dismiss()
                    }, {
                        try {
                            AppUtils.animateRotation(downIv2, 90F, 200L, null)
                        } catch (_: Exception) {
                            downIv2?.rotation = 90F
                        }
                    })

                    try {
                        AppUtils.animateRotation(downIv2, 270F, 200L, null)
                    } catch (_: Exception) {
                        downIv2?.rotation = 270F
                    }
                }
            }
        }
    }

    /**
     * Stores the requested selection, fills gaps with defaults, shows the names and reloads. For
     * example, with listLeague [A, B] and A's seasons [S1, S2], selectGroup(null, null) ends with
     * league A and season S1. If listLeague is empty or absent, both stay null and initNet only
     * stops the spinner.
     */
    private fun selectGroup(league: JSONObject?, saiJi: JSONObject?) {
        this.selectLeague = league
        this.selectSaiJi = saiJi

        // A null league also discards any passed season, since a season is only looked up inside
        // its league.
        if (this.selectLeague == null) {
            this.selectSaiJi = null
            val info = this.info
            if (info != null) {
                val listLeague = info.getJSONArray("listLeague")
                if (AppUtils.isNotEmptyArray(listLeague)) {
                    this.selectLeague = listLeague.getJSONObject(0)
                }
            }
        }

        // Runs after the league default, so a season chosen by default always comes from the
        // league chosen above.
        if (this.selectSaiJi == null) {
            val selectLeague = this.selectLeague
            if (selectLeague != null) {
                val listLeagueSeason = selectLeague.getJSONArray("listLagueSeason")
                if (AppUtils.isNotEmptyArray(listLeagueSeason)) {
                    this.selectSaiJi = listLeagueSeason.getJSONObject(0)
                }
            }
        }

        val selectLeague = this.selectLeague
        if (selectLeague != null) {
            // Glide.with(this) ties the load to the fragment's lifecycle; the default league image
            // shows while loading and when the logo fails to load.
            Glide.with(this).load(selectLeague.getString("logo")).placeholder(R.mipmap.fb_league_default).error(R.mipmap.fb_league_default)
                .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory)).into(leagueLogo)
            leagueName.text = selectLeague.getString("name")
        }

        val selectSaiJi = this.selectSaiJi
        if (selectSaiJi != null) {
            saiJiTv.text = selectSaiJi.getString("name")
        }

        // Called even when nothing could be selected; initNet then just ends the refresh.
        initNet()
    }

    @SuppressLint("SetTextI18n")
    private fun initNet() {
        // All three objects are needed to build the request; if any is missing, the else branch
        // still stops the refresh spinner.
        if (info != null && selectSaiJi != null && selectLeague != null) {
            // lifecycleScope cancels this coroutine when the fragment's lifecycle is destroyed;
            // other errors go to the shared handler from MainActivity.
            lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
                // The request runs on the IO dispatcher. Any exception, from network, a missing
                // body or a parse failure, is printed and turned into a null result.
                val result = async(Dispatchers.IO) {
                    val params = MainActivity.createCommonParams(activity, "getPlayerStangding")
                    // fastjson's getLongValue gives 0 when the field is missing, so a missing id
                    // is sent as 0 rather than left out.
                    params["playerId"] = info?.getLongValue("playerId")
                    params["seasonId"] = selectSaiJi?.getLongValue("seasonId")

                    try {
                        // The parameters are posted as one JSON string to the data endpoint, and
                        // only the reply's "data" object is kept.
                        val ins = HttpClient.postString().url(ApiUrls.dataUrl).content(params.toJSONString()).build().execute()
                        val body = ins.body
                        JSON.parseObject(body!!.string()).getJSONObject("data")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }.await()

                // Ends the spinner before checking the result, so it stops on failure as well.
                AppUtils.stopRefresh(refreshLayout)

                // When the result is null, the numbers from the previous load stay on screen.
                if (result != null) {
                    chuChang?.text = result.getString("played")
                    shouFa?.text = result.getString("playedLineup")
                    changJunShiJian?.text = result.getString("avgPlayedMinute")
                    // Goals and penalty goals share one cell; for example, 5 goals with 2
                    // penalties shows "5(2)".
                    jinQiuDianQiu?.text = result.getString("goalsfor") + "(" + result.getString("penaltyKick") + ")"
                    changJunJinQiu?.text = result.getString("avgGoalsfor")
                    pjjqsj?.text = result.getString("avgGoalsforMinute")
                    changJunSheMen?.text = result.getString("avgShoot")
                    changJunSheZheng?.text = result.getString("avgShootOn")
                    zhuGong?.text = result.getString("assist")
                    changJunZhuGong?.text = result.getString("avgAssist")
                    cjgjcq?.text = result.getString("avgKeyPass")
                    cjcgcq?.text = result.getString("avgAccuratePass")
                    cjcgcc?.text = result.getString("avgLongBall")
                    cjcgcz?.text = result.getString("avgCrossesAccuracy")
                    cjqd?.text = result.getString("avgTackles")
                    cjlj?.text = result.getString("avgInterception")
                    cjfd?.text = result.getString("avgShotsBlocked")
                    cjjw?.text = result.getString("avgClearances")
                    cjcggr?.text = result.getString("avgDribbleSucc")
                    cj1d1cg?.text = result.getString("avgDuelsWon")
                    cjsw?.text = result.getString("avgTurnOver")
                    cjfg?.text = result.getString("avgFoul")
                    huangPai?.text = result.getString("ycard")
                    hongPai?.text = result.getString("rcard")
                }
            }
        } else {
            AppUtils.stopRefresh(refreshLayout)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(info: JSONObject): FragmentFootballPlayerTongJi {
            return createFragment(info)
        }

        /**
         * Copies only listLeague and playerId into a new object and stores it as a JSON string in
         * the Bundle; all other fields of the input are dropped.
         */
        fun createFragment(info: JSONObject): FragmentFootballPlayerTongJi {
            val fragment = FragmentFootballPlayerTongJi()

            val bundle = Bundle()
            val data = JSONObject()
            data.put("listLeague", info["listLeague"])
            data.put("playerId", info["playerId"])
            bundle.putString("info", data.toJSONString())

            fragment.arguments = bundle
            return fragment
        }
    }
}
