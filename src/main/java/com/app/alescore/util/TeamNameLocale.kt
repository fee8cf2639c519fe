package com.app.alescore.util

import com.alibaba.fastjson.JSONObject

/**
 * The extension form of App.getHomeNameLocale / App.getAwayNameLocale: a basketball row's team
 * names, full or short as the basketball name setting asks.
 */
fun JSONObject.getHomeNameLocale(): String? = App.getHomeNameLocale(this)

fun JSONObject.getAwayNameLocale(): String? = App.getAwayNameLocale(this)
