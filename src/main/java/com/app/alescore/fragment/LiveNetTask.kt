/*
 * Returns null while the fragment has no selectedIssue; otherwise it returns the result of
 * fragment.getMainNet for the plan matches.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

/**
 * 获取实时比分
 */
suspend fun liveNetTask(
    fragment: FragmentBKLiveImportant,
    planMatchArray: JSONArray
): JSONObject? {
    if(fragment.selectedIssue == null){
        return null
    }
    return fragment.getMainNet(planMatchArray)
}
