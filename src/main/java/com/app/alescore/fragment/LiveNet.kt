/*
 * Calls getMainNet(1, null) only when labelLive's enable flag is true, and otherwise returns null.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSONObject

suspend fun FragmentFBLiveAll.liveNet(): JSONObject? {
    return if (labelLive.getBooleanValue("enable")) getMainNet(1, null) else null
}
