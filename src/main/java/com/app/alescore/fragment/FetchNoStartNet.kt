/*
 * Returns getMainNet(7, planMatchArray) when labelNoStart's enable flag is true, otherwise null
 * with no request.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

suspend fun FragmentBKLiveAll.fetchNoStartNet(planMatchArray: JSONArray): JSONObject? {
    return if (labelNoStart.getBooleanValue("enable")) {
        getMainNet(7, planMatchArray)
    } else {
        null
    }
}
