/*
 * Passes planMatchArray to getMainNet with code 7 only when labelNoStart is enabled, and otherwise
 * returns null.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

suspend fun FragmentFBLiveAll.noStartNet(planMatchArray: JSONArray): JSONObject? {
    return if (labelNoStart.getBooleanValue("enable")) getMainNet(7, planMatchArray) else null
}
