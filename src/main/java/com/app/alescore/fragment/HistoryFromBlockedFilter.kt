/*
 * Matches chat items whose "from" id passes MyApp's hasMemberId check, the check the socket client
 * uses to drop blocked senders.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSONObject
import com.app.alescore.app.MyApp

object HistoryFromBlockedFilter : Function1<JSONObject, Boolean> {
    override fun invoke(item: JSONObject): Boolean {
        return MyApp.instance.hasMemberId(item.getString("from"))
    }
}
