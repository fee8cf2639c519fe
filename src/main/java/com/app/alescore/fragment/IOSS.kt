package com.app.alescore.fragment

import com.alibaba.fastjson.JSONObject

/** Told the server's reply to an upload that HttpUtils.addParameters prepared. */
interface IOSS {
    fun onSuccess(code: Int, `object`: JSONObject?)
}
