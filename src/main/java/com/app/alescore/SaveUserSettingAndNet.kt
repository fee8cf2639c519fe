/*
 * Sends one changed on/off setting to the config endpoint and mirrors the settings the server
 * returns into local preferences. saveUserSettingAndNet runs fetchSettingNet on the IO dispatcher
 * and waits for it. It then copies each boolean found under the response's data object into
 * SpHelper under the same key. Two of those keys also fire a synchronous local broadcast after
 * their write. A failed request yields null and leaves every stored preference untouched.
 */
package com.app.alescore

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import unnamed.ApiUrls
import unnamed.SpHelper
import unnamed.HttpClient

/**
 * Suspends the caller until the network round trip ends. The preference writes and broadcasts
 * below run back in the caller's coroutine context, not on the IO dispatcher, because
 * coroutineScope resumes there.
 */
suspend fun saveUserSettingAndNet(activity: BaseActivity, key: String, value: Boolean) {
    val jso = coroutineScope {
        async(Dispatchers.IO) {
            fetchSettingNet(activity, key, value)
        }.await()
    }

    // Only keys present in data are written, because getBoolean gives null for an absent key and
    // that let block is skipped. For example, data of just {KEY_PUSH: false} changes only that one
    // preference, whatever key the request carried.
    jso?.let { json ->
        json.getBoolean(ApiUrls.KEY_PUSH)?.let {
            SpHelper.setBooleanPref(activity, ApiUrls.KEY_PUSH, it)
        }
        json.getBoolean(ApiUrls.KEY_MATCH_TREND)?.let {
            SpHelper.setBooleanPref(activity, ApiUrls.KEY_MATCH_TREND, it)
            // The preference is written before the broadcast. sendBroadcastSync runs the
            // registered receivers before returning, so they run after this write and before the
            // next key is handled.
            LocalBroadcastManager.getInstance(activity).sendBroadcastSync(Intent("ACTION_FB_TREND_MAP_SETTING_CHANGED"))
        }
        json.getBoolean(ApiUrls.KEY_MATCH_ADD_DESC)?.let {
            SpHelper.setBooleanPref(activity, ApiUrls.KEY_MATCH_ADD_DESC, it)
            LocalBroadcastManager.getInstance(activity).sendBroadcastSync(Intent("ACTION_FB_REMARK_SETTING_CHANGED"))
        }
        json.getBoolean(ApiUrls.KEY_TEAM_MATCH)?.let {
            SpHelper.setBooleanPref(activity, ApiUrls.KEY_TEAM_MATCH, it)
        }
        json.getBoolean(ApiUrls.KEY_BK_MATCH_BEFORE_5)?.let {
            SpHelper.setBooleanPref(activity, ApiUrls.KEY_BK_MATCH_BEFORE_5, it)
        }
        json.getBoolean(ApiUrls.KEY_BK_MATCH_HALF_SCORE)?.let {
            SpHelper.setBooleanPref(activity, ApiUrls.KEY_BK_MATCH_HALF_SCORE, it)
        }
        json.getBoolean(ApiUrls.KEY_BK_MATCH_FULL_SCORE)?.let {
            SpHelper.setBooleanPref(activity, ApiUrls.KEY_BK_MATCH_FULL_SCORE, it)
        }
        json.getBoolean(ApiUrls.KEY_FB_MATCH_BEFORE_5)?.let {
            SpHelper.setBooleanPref(activity, ApiUrls.KEY_FB_MATCH_BEFORE_5, it)
        }
        json.getBoolean(ApiUrls.KEY_FB_MATCH_HALF_SCORE)?.let {
            SpHelper.setBooleanPref(activity, ApiUrls.KEY_FB_MATCH_HALF_SCORE, it)
        }
        json.getBoolean(ApiUrls.KEY_FB_MATCH_FULL_SCORE)?.let {
            SpHelper.setBooleanPref(activity, ApiUrls.KEY_FB_MATCH_FULL_SCORE, it)
        }
        json.getBoolean(ApiUrls.KEY_FB_MATCH_GOAL)?.let {
            SpHelper.setBooleanPref(activity, ApiUrls.KEY_FB_MATCH_GOAL, it)
        }
        json.getBoolean(ApiUrls.KEY_FB_MATCH_RED_CARD)?.let {
            SpHelper.setBooleanPref(activity, ApiUrls.KEY_FB_MATCH_RED_CARD, it)
        }
        json.getBoolean(ApiUrls.KEY_FB_MATCH_YELLOW_CARD)?.let {
            SpHelper.setBooleanPref(activity, ApiUrls.KEY_FB_MATCH_YELLOW_CARD, it)
        }
        json.getBoolean(ApiUrls.KEY_FB_MATCH_CORNER_BALL)?.let {
            SpHelper.setBooleanPref(activity, ApiUrls.KEY_FB_MATCH_CORNER_BALL, it)
        }
        json.getBoolean(ApiUrls.KEY_FB_MATCH_START)?.let {
            SpHelper.setBooleanPref(activity, ApiUrls.KEY_FB_MATCH_START, it)
        }
        json.getBoolean(ApiUrls.KEY_FB_MATCH_START_LINEUP)?.let {
            SpHelper.setBooleanPref(activity, ApiUrls.KEY_FB_MATCH_START_LINEUP, it)
        }
        json.getBoolean(ApiUrls.KEY_FB_MATCH_HALF_START)?.let {
            SpHelper.setBooleanPref(activity, ApiUrls.KEY_FB_MATCH_HALF_START, it)
        }
        json.getBoolean(ApiUrls.KEY_MSG_JING_XUAN)?.let {
            SpHelper.setBooleanPref(activity, ApiUrls.KEY_MSG_JING_XUAN, it)
        }
        json.getBoolean(ApiUrls.KEY_MSG_GONG_GAO)?.let {
            SpHelper.setBooleanPref(activity, ApiUrls.KEY_MSG_GONG_GAO, it)
        }
        json.getBoolean(ApiUrls.KEY_MSG_TI_XING)?.let {
            SpHelper.setBooleanPref(activity, ApiUrls.KEY_MSG_TI_XING, it)
        }
        json.getBoolean(ApiUrls.KEY_MSG_DONG_TAI)?.let {
            SpHelper.setBooleanPref(activity, ApiUrls.KEY_MSG_DONG_TAI, it)
        }
    }
}

private suspend fun fetchSettingNet(
    activity: BaseActivity,
    key: String,
    value: Boolean
): JSONObject? {
    var jso: JSONObject? = null

    val json = MainActivity.buildParams(activity, "configOnOffSetInfo")
    // Only the single changed setting is added to the built params. The values actually stored
    // come from the response, not from this key and value.
    json[key] = value

    try {
        val httpClient = HttpClient.instance()
            .url(ApiUrls.CONFIG_URL)
            .content(json.toJSONString())
            .build()
        // If the body is missing, the !! throws. That, a null parse result or an absent data
        // object all leave jso null, either through the catch or through a null lookup, so the
        // caller gets null rather than an exception.
        val bd = httpClient.execute().body!!
        val response = bd.string()
        val obj = JSON.parseObject(response)
        jso = obj.getJSONObject("data")
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return jso
}
