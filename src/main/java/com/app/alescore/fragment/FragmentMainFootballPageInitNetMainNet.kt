/*
 * Extracts the contentList array from planNetData's data object, or null if any level is missing,
 * and passes it with pageNo to getMainNet.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSONObject

internal suspend fun initNetMainNet(
    context: FragmentMainFootballPage,
    pageNo: Int,
    planNetData: JSONObject?
): JSONObject? {
    val recommendList = planNetData?.getJSONObject("data")
        ?.getJSONArray("contentList")
    return context.getMainNet(pageNo, recommendList)
}
