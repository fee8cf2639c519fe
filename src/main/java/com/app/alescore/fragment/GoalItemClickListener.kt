/*
 * Click callback that passes the stored layout and the clicked view to page.showGoalItem along
 * with a new empty JSONObject.
 */
package com.app.alescore.fragment

import android.view.View
import android.widget.FrameLayout
import com.alibaba.fastjson.JSONObject

class GoalItemClickListener(val page: FragmentMainFootballPage, val layout: FrameLayout) :
    (View) -> Unit {
    override fun invoke(v: View) {
        page.showGoalItem(layout, v, JSONObject())
    }

}
