/*
 * A click handler that passes its layout, the clicked view and a new empty JSONObject to
 * showGoalItem.
 */
package com.app.alescore.fragment

import android.view.View
import android.widget.FrameLayout
import com.alibaba.fastjson.JSONObject

internal class FragmentCollectFootballMatchGoalItemClick(private val match: FragmentCollectFootballMatch, private val layout: FrameLayout) : Function1<View, Unit> {
    override fun invoke(view: View) {
        match.showGoalItem(layout, view, JSONObject())
    }
}
