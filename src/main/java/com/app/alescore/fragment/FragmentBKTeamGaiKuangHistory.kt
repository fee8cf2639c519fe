/*
 * Shows one past basketball game between two teams. The factory copies selected fields from a
 * match JSON into a JSON string argument, and onCreate parses that string back into info.
 * onViewCreated then binds the logos, localized names, date and final score to the layout. The
 * team with more points is drawn in a different colour, and tapping the item opens the game's
 * detail screen for the stored matchId.
 */
package com.app.alescore.fragment

import android.os.Bundle
import android.view.View
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BKMatchInfoActivity
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.FBkTeamGaiKuangHistoryBinding
import com.app.alescore.util.App
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dxvs.android.R
import java.util.Date
import unnamed.DateUtils

class FragmentBKTeamGaiKuangHistory : DataBindingFragment<FBkTeamGaiKuangHistoryBinding>() {
    companion object {
        @JvmStatic
        fun newInstance(jsonObject: JSONObject) = create(jsonObject)
        /**
         * Only the nine listed keys are carried into the argument, so any other field of the
         * source object is unavailable to this fragment.
         */
        fun create(jsonObject: JSONObject): FragmentBKTeamGaiKuangHistory {
            return FragmentBKTeamGaiKuangHistory().apply {
                arguments = Bundle().apply {
                    val barr = JSONObject().apply {
                        put("homeLogo", jsonObject?.get("homeLogo"))
                        put("homeName", jsonObject?.get("homeName"))
                        put("homeNameShort", jsonObject?.get("homeNameShort"))
                        put("awayLogo", jsonObject?.get("awayLogo"))
                        put("awayName", jsonObject?.get("awayName"))
                        put("awayNameShort", jsonObject?.get("awayNameShort"))
                        put("matchTimeInMillis", jsonObject?.get("matchTimeInMillis"))
                        put("score", jsonObject?.get("score"))
                        put("matchId", jsonObject?.get("matchId"))
                    }
                    // The object is stored as a JSON string so the argument bundle holds plain
                    // text, which onCreate parses back.
                    putString("info", barr?.toJSONString())
                }
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.f_bk_team_gai_kuang_history
    }
    private var info: JSONObject? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        info = JSON.parseObject(args.getString("info"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When info is null nothing is bound and the item gets no click listener.
        info?.let {
            Glide.with(this)
                .load(it.getString("homeLogo"))
                .error(R.mipmap.bk_team_default)
                .placeholder(R.mipmap.bk_team_default)
                .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                .into(dataBinding.homeLogo)
            dataBinding.homeName.text = App.getHomeNameLocale(it)
            Glide.with(this)
                .load(it.getString("awayLogo"))
                .error(R.mipmap.bk_team_default)
                .placeholder(R.mipmap.bk_team_default)
                .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                .into(dataBinding.awayLogo)
            dataBinding.awayName.text = App.getAwayNameLocale(it)
            // getLongValue reads a missing time as 0, so the date is then formatted from that
            // value rather than failing.
            dataBinding.matchDate.text = DateUtils.format(Date(it.getLongValue("matchTimeInMillis")), getStringSafe(R.string.date_format_2))
            try {
                // entry 5 holds the full result as "away:home"
                val scopeScope = it.getJSONArray("score")
                val fullScope = scopeScope.getString(5)
                // For example "98:105" splits into ["98", "105"], giving away 98 and home 105.
                val fullScopes = fullScope.split(":")
                dataBinding.homeScore.text = fullScopes[1]
                dataBinding.awayScore.text = fullScopes[0]
                // Home is compared with away: the higher score gets the first colour and the lower
                // one the second, and a tie gives both scores the first colour. With 105 against
                // 98 the home score takes the first colour.
                when  {
                    fullScopes[1].toInt() > fullScopes[0].toInt() -> {
                        dataBinding.homeScore.setTextColor(-0xe2e2e3)
                        dataBinding.awayScore.setTextColor(-0x99999a)
                    }
                    fullScopes[1].toInt() == fullScopes[0].toInt() -> {
                        dataBinding.homeScore.setTextColor(-0xe2e2e3)
                        dataBinding.awayScore.setTextColor(-0xe2e2e3)
                    }
                    else -> {
                        dataBinding.homeScore.setTextColor(-0x99999a)
                        dataBinding.awayScore.setTextColor(-0xe2e2e3)
                    }
                }
            } catch (e: Exception) {
                // A missing array, an array too short for entry 5, a missing colon or a
                // non-numeric part ends up here. The score text may already have been set before a
                // failing toInt call, and then the colours stay unchanged.
                e.printStackTrace()
            }
            // The listener captures info, so the click uses its matchId, and a missing id reads as
            // 0.
            dataBinding.itemMain.setOnClickListener { _ ->
                BKMatchInfoActivity.Launcher.start(this@FragmentBKTeamGaiKuangHistory.activity, it.getLongValue("matchId"))
            }
        }
    }


}
