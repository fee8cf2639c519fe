/*
 * Forwards non-null JSON payloads to MainActivity.dispatch under code 14; null payloads are
 * ignored.
 */
package com.app.alescore

import com.alibaba.fastjson.JSONObject

object DispatchAppVisibleTaskAction:Function1<JSONObject?, Unit>{
    override fun invoke(it: JSONObject?) {
        if (it != null) {
            MainActivity.dispatch(14, it)
        }
    }
}
