/*
 * Loads the user's notification and message settings from the server on the IO dispatcher. Each
 * boolean present in the reply is copied into local preferences under the same ApiUrls key. The
 * trend-map and remark settings also send a synchronous local broadcast after they are saved.
 * onFinished runs last, whether or not a reply arrived.
 */
package com.app.alescore

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import unnamed.ApiUrls
import unnamed.SpHelper

suspend fun getUserSettingFromNet(
    activity: BaseActivity,
    onFinished: (() -> Unit)?
) {
    coroutineScope {
        // Calling async and then await at once only moves userSettingNet onto the IO dispatcher. A
        // null reply skips every preference write.
        val response = async(Dispatchers.IO) { userSettingNet(activity) }.await()
        response?.let { jsonObject ->
            jsonObject.getBoolean(ApiUrls.KEY_PUSH)?.let {
                SpHelper.setBooleanPref(activity, ApiUrls.KEY_PUSH, it)
            }
            jsonObject.getBoolean(ApiUrls.KEY_MATCH_TREND)?.let { value ->
                SpHelper.setBooleanPref(activity, ApiUrls.KEY_MATCH_TREND, value)
                // sendBroadcastSync runs the registered receivers before it returns, so they read
                // the preference that was just written.
                LocalBroadcastManager.getInstance(activity)
                    .sendBroadcastSync(Intent("ACTION_FB_TREND_MAP_SETTING_CHANGED"))
            }
            // This follows the same order as the trend setting: save the preference first, then
            // broadcast the remark change.
            jsonObject.getBoolean(ApiUrls.KEY_MATCH_ADD_DESC)?.let { value ->
                SpHelper.setBooleanPref(activity, ApiUrls.KEY_MATCH_ADD_DESC, value)
                LocalBroadcastManager.getInstance(activity)
                    .sendBroadcastSync(Intent("ACTION_FB_REMARK_SETTING_CHANGED"))
            }
            // From here on, keys are only stored and no broadcast announces the change. Code that
            // depends on them sees new values only when it next reads the preference.
            jsonObject.getBoolean(ApiUrls.KEY_TEAM_MATCH)?.let {
                SpHelper.setBooleanPref(activity, ApiUrls.KEY_TEAM_MATCH, it)
            }
            jsonObject.getBoolean(ApiUrls.KEY_BK_MATCH_BEFORE_5)?.let {
                SpHelper.setBooleanPref(activity, ApiUrls.KEY_BK_MATCH_BEFORE_5, it)
            }
            jsonObject.getBoolean(ApiUrls.KEY_BK_MATCH_HALF_SCORE)?.let {
                SpHelper.setBooleanPref(activity, ApiUrls.KEY_BK_MATCH_HALF_SCORE, it)
            }
            jsonObject.getBoolean(ApiUrls.KEY_BK_MATCH_FULL_SCORE)?.let {
                SpHelper.setBooleanPref(activity, ApiUrls.KEY_BK_MATCH_FULL_SCORE, it)
            }
            // The FB keys follow the same rule as the BK keys: each one is written only if the
            // reply contains it.
            jsonObject.getBoolean(ApiUrls.KEY_FB_MATCH_BEFORE_5)?.let {
                SpHelper.setBooleanPref(activity, ApiUrls.KEY_FB_MATCH_BEFORE_5, it)
            }
            jsonObject.getBoolean(ApiUrls.KEY_FB_MATCH_HALF_SCORE)?.let {
                SpHelper.setBooleanPref(activity, ApiUrls.KEY_FB_MATCH_HALF_SCORE, it)
            }
            jsonObject.getBoolean(ApiUrls.KEY_FB_MATCH_FULL_SCORE)?.let {
                SpHelper.setBooleanPref(activity, ApiUrls.KEY_FB_MATCH_FULL_SCORE, it)
            }
            jsonObject.getBoolean(ApiUrls.KEY_FB_MATCH_GOAL)?.let {
                SpHelper.setBooleanPref(activity, ApiUrls.KEY_FB_MATCH_GOAL, it)
            }
            jsonObject.getBoolean(ApiUrls.KEY_FB_MATCH_RED_CARD)?.let {
                SpHelper.setBooleanPref(activity, ApiUrls.KEY_FB_MATCH_RED_CARD, it)
            }
            jsonObject.getBoolean(ApiUrls.KEY_FB_MATCH_YELLOW_CARD)?.let {
                SpHelper.setBooleanPref(activity, ApiUrls.KEY_FB_MATCH_YELLOW_CARD, it)
            }
            jsonObject.getBoolean(ApiUrls.KEY_FB_MATCH_CORNER_BALL)?.let {
                SpHelper.setBooleanPref(activity, ApiUrls.KEY_FB_MATCH_CORNER_BALL, it)
            }
            jsonObject.getBoolean(ApiUrls.KEY_FB_MATCH_START)?.let {
                SpHelper.setBooleanPref(activity, ApiUrls.KEY_FB_MATCH_START, it)
            }
            jsonObject.getBoolean(ApiUrls.KEY_FB_MATCH_HALF_START)?.let {
                SpHelper.setBooleanPref(activity, ApiUrls.KEY_FB_MATCH_HALF_START, it)
            }
            jsonObject.getBoolean(ApiUrls.KEY_FB_MATCH_START_LINEUP)?.let {
                SpHelper.setBooleanPref(activity, ApiUrls.KEY_FB_MATCH_START_LINEUP, it)
            }
            // The message keys use the same store-only pattern. Keys the server does not send are
            // left untouched.
            jsonObject.getBoolean(ApiUrls.KEY_MSG_TI_XING)?.let {
                SpHelper.setBooleanPref(activity, ApiUrls.KEY_MSG_TI_XING, it)
            }
            jsonObject.getBoolean(ApiUrls.KEY_MSG_DONG_TAI)?.let {
                SpHelper.setBooleanPref(activity, ApiUrls.KEY_MSG_DONG_TAI, it)
            }
            jsonObject.getBoolean(ApiUrls.KEY_MSG_GONG_GAO)?.let {
                SpHelper.setBooleanPref(activity, ApiUrls.KEY_MSG_GONG_GAO, it)
            }
            jsonObject.getBoolean(ApiUrls.KEY_MSG_JING_XUAN)?.let {
                SpHelper.setBooleanPref(activity, ApiUrls.KEY_MSG_JING_XUAN, it)
            }
        }
        // This is invoked after all writes and broadcasts, including when the request failed and
        // nothing was stored.
        onFinished?.invoke()
    }
}
