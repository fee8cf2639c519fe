package com.app.alescore

import com.alibaba.fastjson.JSONObject

object MainActivityOnResume3:Function1<JSONObject?, Unit>{
    /**
     * Discards the value, null or not; callers get no handling from it.
     */
    override fun invoke(it: JSONObject?) {
    }
}
