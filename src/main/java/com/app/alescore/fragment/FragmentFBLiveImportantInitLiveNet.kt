/*
 * Returns null when the fragment has no selected issue; otherwise returns the result of
 * fragment.getMainNet for planMatchArray.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

internal suspend fun initLiveNet(
    fragment: FragmentFBLiveImportant,
    planMatchArray: JSONArray
): JSONObject? {
    return if (fragment.selectedIssue == null) {
        null
    } else {
        fragment.getMainNet(planMatchArray)
    }
}
