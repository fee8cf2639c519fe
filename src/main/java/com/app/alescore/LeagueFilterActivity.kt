/*
 * Hosts a league filter screen for football or basketball, with a title, a back button, a search
 * button and a FragmentLeagueFilter. The launcher stores the league options and the current
 * selection in static holders on LeagueAndCountryFilterActivity, and only the mode and title go
 * through the Intent. finish resets both holders to null.
 */
package com.app.alescore

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alibaba.fastjson.JSONArray
import com.app.alescore.fragment.FragmentLeagueFilter
import com.dxvs.android.R

class LeagueFilterActivity : BaseActivity() {
    companion object {
        const val KEY_LEAGUE_ARRAY_JSON = "leagueJsonArray"
        const val MODE_FOOTBALL = 0
        const val MODE_BASKETBALL = 1

        @JvmStatic
        fun startActivityForResult(
            fragment: Fragment,
            title: String?,
            leagueOpts: JSONArray,
            leagueSelectedArray: JSONArray?,
            mode: Int,
            requestCode: Int
        ) {
            val intent = Intent(fragment.requireContext(), LeagueFilterActivity::class.java)
            // Both arrays go into static holders, not into the Intent. Any other screen using the
            // same holders can overwrite them until finish clears them.
            LeagueAndCountryFilterActivity.setLeagueOpts(leagueOpts)
            LeagueAndCountryFilterActivity.setLeagueSelectedArray(leagueSelectedArray)
            intent.putExtra("mode", mode)
            intent.putExtra("title", title)
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Both holders are reset on every close, back presses included, so the next launch sees only
     * what its own caller set.
     */
    override fun finish() {
        LeagueAndCountryFilterActivity.setLeagueOpts(null)
        LeagueAndCountryFilterActivity.setLeagueSelectedArray(null)
        super.finish()
    }

    private val titleTv: TextView by lazy { findViewById(R.id.titleTv) }
    private val backIv: ImageView by lazy { findViewById(R.id.backIv) }

    private val searchIv: ImageView by lazy { findViewById(R.id.searchIv) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_league_filter)
        backIv.setOnClickListener { this@LeagueFilterActivity.onBackPressed() }
        intent.getStringExtra("title")?.let {
            titleTv.text = it
        }
        searchIv.setColorFilter(Color.WHITE)
        searchIv.setOnClickListener {
            SearchCenterActivity.startActivity(
                activity,
                if (intent.getIntExtra("mode", MODE_FOOTBALL) == MODE_BASKETBALL) {
                    1
                } else {
                    0
                },
                true
            )
        }
        val leagueFragment = FragmentLeagueFilter.newInstance(
            true,
            0
        )
        // replace, not add, leaves one fragment in frameLayout even after the activity is
        // recreated. commitAllowingStateLoss lets the commit go ahead even if the state has
        // already been saved.
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.frameLayout,
                leagueFragment
            )
            .commitAllowingStateLoss()
    }
}
