/*
 * Calls getMainNet(6, null) only when labelEnd's enable flag is true, and otherwise returns null.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSONObject

suspend fun FragmentFBLiveAll.endNet(): JSONObject? {
    return if (labelEnd.getBooleanValue("enable")) getMainNet(6, null) else null
}
