/*
 * Forwards a click on any view to the activity's goal display, passing the stored layout and a new
 * empty JSONObject.
 */
package com.app.alescore

import android.view.View
import android.widget.FrameLayout
import com.alibaba.fastjson.JSONObject

class GoalClickHandler(private val activity: FBLeagueMatchListActivity, private val layout: FrameLayout) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.showGoalItem(layout, view, JSONObject())
    }
}
