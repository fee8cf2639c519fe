/*
 * Returns getMainNet(1, null) when labelLive's enable flag is true, otherwise null with no
 * request.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSONObject

suspend fun FragmentBKLiveAll.fetchLiveNet(): JSONObject? {
    return if (labelLive.getBooleanValue("enable")) {
        getMainNet(1, null)
    } else {
        null
    }
}
