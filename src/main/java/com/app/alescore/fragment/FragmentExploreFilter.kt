/*
 * Shows four entry views that each open another activity when clicked. The listeners are wired
 * once in onViewCreated, after onCreateView has inflated the layout, because the view getters look
 * the views up on every access. This runs after the layout exists.
 */
package com.app.alescore.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.alescore.FBHistoryLimitActivity
import com.app.alescore.FBRankDisparityActivity
import com.app.alescore.FbChangeOfOddsActivity
import com.dxvs.android.R

class FragmentExploreFilter : LazyFragment() {

    /**
     * Each lookup runs on every access, which must come after onCreateView.
     */
    private val historicalLimit: View get() = findViewById(R.id.historical_limit)
    private val rankDisparity: View get() = findViewById(R.id.rank_disparity)
    private val aWinningStreak: View get() = findViewById(R.id.a_winning_streak)
    private val changeOfOdds: View get() = findViewById(R.id.change_of_odds)

    /**
     * Inflates without attaching; container only supplies layout parameters, and the fragment
     * manager adds the root view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_explore_filter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same history activity opens here with 0 and from the winning-streak view with 1.
        // That integer is the only difference between the two launches.
        historicalLimit.setOnClickListener {
            FBHistoryLimitActivity.startActivity(activity, 0)
        }
        rankDisparity.setOnClickListener {
            FBRankDisparityActivity.startActivity(activity)
        }
        aWinningStreak.setOnClickListener {
            FBHistoryLimitActivity.startActivity(activity, 1)
        }
        changeOfOdds.setOnClickListener {
            FbChangeOfOddsActivity.startActivity(activity)
        }
    }

    companion object {
        /**
         * Takes no arguments, so create and newInstance both just return a fresh instance.
         */
        fun create(): FragmentExploreFilter {
            return FragmentExploreFilter()
        }

        @JvmStatic
        fun newInstance(): FragmentExploreFilter =
            create()
    }
}
