/*
 * Shows a pre-match comparison of the home and away teams' recent form for one match:
 * win/draw/loss counts and percentages (overall, at home and away), goals scored and conceded with
 * their rates, and a row of up to six result icons per team. newInstance keeps only matchId from
 * the given JSON and passes it through the fragment arguments, and onCreate parses it back into
 * info. The first time the fragment becomes visible, initNet runs getUserNet on the IO dispatcher.
 * getUserNet posts a "getTeamNearStatusCount" request for that matchId and returns the response's
 * "data" object, or null on any exception. A non-null result goes to setView, which fills the
 * binding from its "homeNearStatus" and "awayNearStatus" objects.
 */
package com.app.alescore.fragment

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.ItemTongJiLiuChangBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.HttpClient

class FragmentFootballTjLiuChang : DataBindingFragment<ItemTongJiLiuChangBinding>() {
    /**
     * Holds the {matchId} object parsed in onCreate. It stays null when newInstance received null,
     * and in that case getUserNet returns without making a request.
     */
    private var info: JSONObject? = null

    companion object {
        /**
         * Only matchId is copied into the arguments; every other field of info is dropped. When
         * info is null the bundle gets no "data" key, so getString("data") in onCreate yields null
         * and fastjson's parseObject returns null.
         */
        fun newInstance(info: JSONObject?): FragmentFootballTjLiuChang {
            val fragment = FragmentFootballTjLiuChang()
            val bundle = Bundle()
            val json = JSONObject()
            if (info != null) {
                // The raw value is copied as-is. If info has no matchId, the stored value is null
                // and getUserNet later reads it through getLongValue as 0.
                json["matchId"] = info["matchId"]
                bundle.putString("data", json.toJSONString())
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.item_tong_ji_liu_chang
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onFirstUserVisible, because getUserNet reads info to decide whether to
        // request anything.
        info = JSON.parseObject(args.getString("data"))
    }

    /**
     * The network load hangs off this callback rather than onCreate, so nothing is fetched until
     * the page is first shown.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initNet()
    }

    /**
     * Blocking call: it performs the HTTP request synchronously, so it must only be called off the
     * main thread, as initNet does. It returns null when info is null, when the call throws, when
     * the body parses to null, or when the response has no "data" object.
     */
    private fun getUserNet(): JSONObject? {
        if (info == null) {
            return null
        } else {
            // The request body starts from the shared parameter object for the
            // "getTeamNearStatusCount" action; the match id is added next.
            val json = MainActivity.createCommonParams(activity, "getTeamNearStatusCount")
            json["matchId"] = info?.getLongValue("matchId")

            try {
                // execute() waits for the response on the calling thread, which is why initNet
                // wraps this in Dispatchers.IO.
                val response = HttpClient.post().url(ApiUrls.API_URL).content(json.toJSONString()).build().execute()
                val body = response.body
                // A null body gives parseObject(null), which yields null, and the safe call on the
                // next line then returns null instead of throwing.
                val resultJson = JSON.parseObject(body?.string())
                val dataJson = resultJson?.getJSONObject("data")

                return dataJson

            } catch (ex: java.lang.Exception) {
                // Network and parse failures are logged and turned into null, so the view is
                // simply left unfilled.
                ex.printStackTrace()
                return null

            }
        }
    }

    private fun initNet() {
        // lifecycleScope cancels this coroutine when the fragment is destroyed, so a late response
        // does not reach setView after that point.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // The fetch runs on the IO pool. await resumes on lifecycleScope's main dispatcher, so
            // setView touches views on the main thread.
            val result = async(Dispatchers.IO) {
                getUserNet()
            }.await()
            // With a null result no view is touched and the layout keeps its default text and
            // icons.
            result?.let {
                setView(it)
            }

        }
    }

    /**
     * The parameter shadows the info field; here it is the response's "data" object. If either
     * team object is missing, each safe call yields null, and string concatenation prints it, e.g.
     * "null/null/null" for a missing homeJson.
     */
    private fun setView(info: JSONObject) {
        val awayJson = info.getJSONObject("awayNearStatus")
        val homeJson = info.getJSONObject("homeNearStatus")

        val awayLogoUrl = awayJson?.getString("teamLogo")
        val homeLogoUrl = homeJson?.getString("teamLogo")

        // Each logo is loaded twice, into the header pair of the record section (zj*) and of the
        // goals section (jq*). A load that fails falls back to fb_team_default.
        Glide.with(activity).load(homeLogoUrl)
            .error(R.mipmap.fb_team_default)
            .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
            .into(dataBinding.zjHomeLogo)

        Glide.with(activity).load(awayLogoUrl)
            .error(R.mipmap.fb_team_default)
            .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
            .into(dataBinding.zjAwayLogo)

        Glide.with(activity).load(homeLogoUrl)
            .error(R.mipmap.fb_team_default)
            .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
            .into(dataBinding.jqHomeLogo)

        Glide.with(activity).load(awayLogoUrl)
            .error(R.mipmap.fb_team_default)
            .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
            .into(dataBinding.jqAwayLogo)

        //最近战绩
        val allHomeWDL =
            homeJson?.getIntValue("win").toString() + "/" + homeJson?.getIntValue("draw")
                .toString() + "/" + homeJson?.getIntValue("lose").toString()
        // getIntValue reads missing keys as 0, so a team object without these keys shows "0/0/0".
        // For win 5, draw 2, lose 3 the text is "5/2/3".
        dataBinding.allHomeWDL.text = allHomeWDL
        val allAwayWDL =
            awayJson?.getIntValue("win").toString() + "/" + awayJson?.getIntValue("draw")
                .toString() + "/" + awayJson?.getIntValue("lose").toString()
        dataBinding.allAwayWDL.text = allAwayWDL
        // Each rate is scaled to a percentage and truncated toward zero, e.g. winRate 0.456 → 45.6
        // → 45. Three rates of 0.333 show "33/33/33", so the parts need not add up to 100.
        val allHomeWDLBiLi =
            homeJson?.getFloatValue("winRate")?.times(100)?.toInt()
                .toString() + "/" + homeJson?.getFloatValue("drawRate")?.times(100)
                ?.toInt().toString() + "/" + homeJson?.getFloatValue("loseRate")?.times(100)
                ?.toInt().toString()
        dataBinding.allHomeWDLBiLi.text = allHomeWDLBiLi

        val allAwayWDLBiLi =
            awayJson?.getFloatValue("winRate")?.times(100)?.toInt()
                .toString() + "/" + awayJson?.getFloatValue("drawRate")?.times(100)
                ?.toInt().toString() + "/" + awayJson?.getFloatValue("loseRate")?.times(100)
                ?.toInt().toString()
        dataBinding.allAwayWDLBiLi.text = allAwayWDLBiLi

        // Record in home-venue matches, read from the "homeWin"/"homeDraw"/"homeLose" keys of each
        // team's object; hAwayWDL below shows the away team's home-venue record, not the home
        // team's.
        val hHomeWDL = homeJson?.getIntValue("homeWin").toString() + "/" + homeJson?.getIntValue("homeDraw")
            .toString() + "/" + homeJson?.getIntValue("homeLose").toString()
        dataBinding.hHomeWDL.text = hHomeWDL

        val hAwayWDL =
            awayJson?.getIntValue("homeWin").toString() + "/" + awayJson?.getIntValue("homeDraw")
                .toString() + "/" + awayJson?.getIntValue("homeLose").toString()
        dataBinding.hAwayWDL.text = hAwayWDL

        val hHomeWDLBiLi =
            homeJson?.getFloatValue("homeWinRate")?.times(100)?.toInt()
                .toString() + "/" + homeJson?.getFloatValue("homeDrawRate")?.times(100)
                ?.toInt().toString() + "/" + homeJson?.getFloatValue("homeLoseRate")
                ?.times(100)
                ?.toInt().toString()
        dataBinding.hHomeWDLBiLi.text = hHomeWDLBiLi
        val hAwayWDLBiLi =
            awayJson?.getFloatValue("homeWinRate")?.times(100)?.toInt()
                .toString() + "/" + awayJson?.getFloatValue("homeDrawRate")?.times(100)
                ?.toInt().toString() + "/" + awayJson?.getFloatValue("homeLoseRate")
                ?.times(100)?.toInt().toString()
        dataBinding.hAwayWDLBiLi.text = hAwayWDLBiLi

        //客场
        val aHomeWDL =
            homeJson?.getIntValue("awayWin").toString() + "/" + homeJson?.getIntValue("awayDraw")
                .toString() + "/" + homeJson?.getIntValue("awayLose").toString()
        dataBinding.aHomeWDL.text = aHomeWDL
        val aAwayWDL =
            awayJson?.getIntValue("awayWin").toString() + "/" + awayJson?.getIntValue("awayDraw")
                .toString() + "/" + awayJson?.getIntValue("awayLose").toString()
        dataBinding.aAwayWDL.text = aAwayWDL
        // Same percentage truncation as above, applied to each team's away-venue rates.
        val aHomeWDLBiLi =
            homeJson?.getFloatValue("awayWinRate")?.times(100)?.toInt()
                .toString() + "/" + homeJson?.getFloatValue("awayDrawRate")?.times(100)
                ?.toInt().toString() + "/" + homeJson?.getFloatValue("awayLoseRate")?.times(100)
                ?.toInt().toString()
        dataBinding.aHomeWDLBiLi.text = aHomeWDLBiLi
        val aAwayWDLBiLi =
            awayJson?.getFloatValue("awayWinRate")?.times(100)?.toInt()
                .toString() + "/" + awayJson?.getFloatValue("awayDrawRate")?.times(100)
                ?.toInt().toString() + "/" + awayJson?.getFloatValue("awayLoseRate")?.times(100)
                ?.toInt().toString()
        dataBinding.aAwayWDLBiLi.text = aAwayWDLBiLi

        //进球数据
        val jqallHomeWDL = homeJson?.getIntValue("goal").toString() + "/" + homeJson?.getIntValue("goalLost")
            .toString()
        // Goals scored and conceded as plain integers, e.g. goal 12 and goalLost 7 give "12/7".
        dataBinding.jqallHomeWDL.text = jqallHomeWDL
        val jqallAwayWDL =
            awayJson?.getIntValue("goal").toString() + "/" + awayJson?.getIntValue("goalLost")
                .toString()
        dataBinding.jqallAwayWDL.text = jqallAwayWDL
        // Unlike the win/draw/loss rates, goal rates are not scaled: the Float is printed as is,
        // e.g. 1.5 → "1.5", and a missing key prints "0.0".
        val jqallHomeWDLBiLi =
            homeJson?.getFloatValue("goalRate").toString() + "/" + homeJson?.getFloatValue("goalLostRate")
        dataBinding.jqallHomeWDLBiLi.text = jqallHomeWDLBiLi
        val jqallAwayWDLBiLi =
            awayJson?.getFloatValue("goalRate").toString() + "/" + awayJson?.getFloatValue("goalLostRate")
        dataBinding.jqallAwayWDLBiLi.text = jqallAwayWDLBiLi

        //主场进球
        val jqhHomeWDL =
            homeJson?.getIntValue("homeGoal").toString() + "/" + homeJson?.getIntValue("homeGoalLost")
        // Goals scored and conceded in home-venue matches, read from the same team object as the
        // overall figures.
        dataBinding.jqhHomeWDL.text = jqhHomeWDL
        val jqhAwayWDL =
            awayJson?.getIntValue("homeGoal").toString() + "/" + awayJson?.getIntValue("homeGoalLost")
        dataBinding.jqhAwayWDL.text = jqhAwayWDL
        val jqhHomeWDLBiLi = homeJson?.getFloatValue("homeGoalRate")
            .toString() + "/" + homeJson?.getFloatValue("homeGoalLostRate")
        dataBinding.jqhHomeWDLBiLi.text = jqhHomeWDLBiLi
        val jqhAwayWDLBiLi = awayJson?.getFloatValue("homeGoalRate")
            .toString() + "/" + awayJson?.getFloatValue("homeGoalLostRate")
        dataBinding.jqhAwayWDLBiLi.text = jqhAwayWDLBiLi

        //客场进球
        val jqaHomeWDL =
            homeJson?.getIntValue("awayGoal").toString() + "/" + homeJson?.getIntValue("awayGoalLost")
        // Goals scored and conceded in away-venue matches; the rate pair below follows the same
        // unscaled Float format.
        dataBinding.jqaHomeWDL.text = jqaHomeWDL
        val jqaAwayWDL =
            awayJson?.getIntValue("awayGoal").toString() + "/" + awayJson?.getIntValue("awayGoalLost")
        dataBinding.jqaAwayWDL.text = jqaAwayWDL
        val jqaHomeWDLBiLi = homeJson?.getFloatValue("awayGoalRate")
            .toString() + "/" + homeJson?.getFloatValue("awayGoalLostRate")
        dataBinding.jqaHomeWDLBiLi.text = jqaHomeWDLBiLi
        val jqaAwayWDLBiLi = awayJson?.getFloatValue("awayGoalRate")
            .toString() + "/" + awayJson?.getFloatValue("awayGoalLostRate")
        dataBinding.jqaAwayWDLBiLi.text = jqaAwayWDLBiLi

        // Each list holds per-match result codes; the loops below map them onto six image views
        // per team.
        val homeResultList = homeJson?.getJSONArray("resultList")
        val awayResultList = awayJson?.getJSONArray("resultList")
        homeResultList?.let {
            for (i in 0 until it.size) {
                val data = it.get(i)
                // The element is compared with Equals against the Int values 3, 1 and 0, which
                // match fastjson's parsed integers. 3 shows the win icon, 1 the draw icon and 0
                // the lose icon. Any other value, and any index above 5, leaves the view as it
                // was. Example: [3, 1, 0] sets homeIv1 to win, homeIv2 to draw and homeIv3 to
                // lose; homeIv4 to homeIv6 keep their layout images.
                if (data == 3) {
                    when (i) {
                        0 -> dataBinding.homeIv1.setImageResource(R.mipmap.win_icon)
                        1 -> dataBinding.homeIv2.setImageResource(R.mipmap.win_icon)
                        2 -> dataBinding.homeIv3.setImageResource(R.mipmap.win_icon)
                        3 -> dataBinding.homeIv4.setImageResource(R.mipmap.win_icon)
                        4 -> dataBinding.homeIv5.setImageResource(R.mipmap.win_icon)
                        5 -> dataBinding.homeIv6.setImageResource(R.mipmap.win_icon)
                    }
                } else if (data == 1) {
                    when (i) {
                        0 -> dataBinding.homeIv1.setImageResource(R.mipmap.draw_icon)
                        1 -> dataBinding.homeIv2.setImageResource(R.mipmap.draw_icon)
                        2 -> dataBinding.homeIv3.setImageResource(R.mipmap.draw_icon)
                        3 -> dataBinding.homeIv4.setImageResource(R.mipmap.draw_icon)
                        4 -> dataBinding.homeIv5.setImageResource(R.mipmap.draw_icon)
                        5 -> dataBinding.homeIv6.setImageResource(R.mipmap.draw_icon)
                    }
                } else if (data == 0) {
                    when (i) {
                        0 -> dataBinding.homeIv1.setImageResource(R.mipmap.lose_icon)
                        1 -> dataBinding.homeIv2.setImageResource(R.mipmap.lose_icon)
                        2 -> dataBinding.homeIv3.setImageResource(R.mipmap.lose_icon)
                        3 -> dataBinding.homeIv4.setImageResource(R.mipmap.lose_icon)
                        4 -> dataBinding.homeIv5.setImageResource(R.mipmap.lose_icon)
                        5 -> dataBinding.homeIv6.setImageResource(R.mipmap.lose_icon)
                    }
                }
            }
        }

        // The away row is laid out mirrored, so its icons are filled from the right.
        awayResultList?.let {
            // Same codes as the home loop, but index i lands on awayIv(6 - i). Example: [3, 0]
            // sets awayIv6 to win and awayIv5 to lose.
            for (i in 0 until it.size) {
                val data = it.get(i)
                if (data == 3) {
                    when (i) {
                        0 -> dataBinding.awayIv6.setImageResource(R.mipmap.win_icon)
                        1 -> dataBinding.awayIv5.setImageResource(R.mipmap.win_icon)
                        2 -> dataBinding.awayIv4.setImageResource(R.mipmap.win_icon)
                        3 -> dataBinding.awayIv3.setImageResource(R.mipmap.win_icon)
                        4 -> dataBinding.awayIv2.setImageResource(R.mipmap.win_icon)
                        5 -> dataBinding.awayIv1.setImageResource(R.mipmap.win_icon)
                    }
                } else if (data == 1) {
                    when (i) {
                        0 -> dataBinding.awayIv6.setImageResource(R.mipmap.draw_icon)
                        1 -> dataBinding.awayIv5.setImageResource(R.mipmap.draw_icon)
                        2 -> dataBinding.awayIv4.setImageResource(R.mipmap.draw_icon)
                        3 -> dataBinding.awayIv3.setImageResource(R.mipmap.draw_icon)
                        4 -> dataBinding.awayIv2.setImageResource(R.mipmap.draw_icon)
                        5 -> dataBinding.awayIv1.setImageResource(R.mipmap.draw_icon)
                    }
                } else if (data == 0) {
                    when (i) {
                        0 -> dataBinding.awayIv6.setImageResource(R.mipmap.lose_icon)
                        1 -> dataBinding.awayIv5.setImageResource(R.mipmap.lose_icon)
                        2 -> dataBinding.awayIv4.setImageResource(R.mipmap.lose_icon)
                        3 -> dataBinding.awayIv3.setImageResource(R.mipmap.lose_icon)
                        4 -> dataBinding.awayIv2.setImageResource(R.mipmap.lose_icon)
                        5 -> dataBinding.awayIv1.setImageResource(R.mipmap.lose_icon)
                    }
                }
            }
        }
    }
}
