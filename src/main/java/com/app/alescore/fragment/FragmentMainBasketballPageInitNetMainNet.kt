/*
 * Passes the plan response's data.contentList to getMainNet, or null when any level is missing.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSONObject

internal suspend fun FragmentMainBasketballPage.initNetMainNet(index: Int, planData: JSONObject?) =
    getMainNet(index, planData?.getJSONObject("data")?.getJSONArray("contentList"))
