/*
 * Hosts the match odds page as a child fragment behind a pull-to-refresh layout. The child is
 * built lazily from this fragment's arguments, added to the content frame the first time the page
 * becomes visible, and reloaded by pulling, with the spinner stopped from the child's completion
 * callback.
 */
package com.app.alescore.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.dxvs.android.R
import unnamed.AppUtils

class FragmentMatchInfoOdds : LazyFragment() {
    /**
     * Built on first access from the JSON string and ballType stored by newInstance; whichever
     * comes first, first visibility or a pull-to-refresh, creates it.
     */
    private val fragmentOdds: FragmentMatchOdds by lazy {
        val msg = JSON.parseObject(args.getString("data"))
        val ballType = args.getIntValue("ballType")
        FragmentMatchOdds.newInstance(msg, ballType)
    }

    private val refreshLayout: SwipeRefreshLayout by lazy {
        findViewById(R.id.refreshLayout) as SwipeRefreshLayout
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_match_zhi_shu, container, false)
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        childFragmentManager.beginTransaction().replace(R.id.frameLayoutContent, fragmentOdds).commitAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshLayout.setColorSchemeColors(resources.getColor(com.mobile.auth.R.color.colorAccent))
        refreshLayout.setOnRefreshListener {
            // The lambda runs when the child's load finishes, and it is the only place the refresh
            // spinner is stopped.
            fragmentOdds.initNet {
                AppUtils.stopRefresh(refreshLayout)
            }
        }
    }

    companion object {
        fun newInstance(matchData: JSONObject?, ballType: Int?): FragmentMatchInfoOdds {
            val fragment = FragmentMatchInfoOdds()
            val b = Bundle()
            // Only matchId is carried over from matchData; other fields are dropped, and a null
            // matchData gives a null matchId.
            b.putString("data", JSONObject().apply {
                put("matchId", matchData?.get("matchId"))
            }.toJSONString())
            // A missing ballType is stored as -1.
            b.putInt("ballType", ballType ?: -1)
            fragment.arguments = b
            return fragment
        }
    }
}
