/*
 * Returns getMainNet(6, null) when labelEnd's enable flag is true, otherwise null with no request.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSONObject

suspend fun FragmentBKLiveAll.fetchEndNet(): JSONObject? {
    return if (labelEnd.getBooleanValue("enable")) {
        getMainNet(6, null)
    } else {
        null
    }
}
