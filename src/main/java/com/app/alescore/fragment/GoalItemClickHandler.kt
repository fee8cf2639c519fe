/*
 * Click callback that shows a goal item for the clicked view inside the given layout, with an
 * empty JSONObject as its data.
 */
package com.app.alescore.fragment

import android.view.View
import android.widget.FrameLayout
import com.alibaba.fastjson.JSONObject

class GoalItemClickHandler(
    private val league: FragmentCollectFootballLeague,
    private val layout: FrameLayout
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        league.showGoalItem(layout, view, JSONObject())
    }
}
