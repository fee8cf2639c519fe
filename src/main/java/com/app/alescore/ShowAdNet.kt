/*
 * Downloads advertising on/off switches from the config endpoint and stores them locally for later
 * reads. showAdNet runs fetchAdSwitch on the IO dispatcher and waits, so the caller resumes only
 * after the switches are saved or the attempt has failed. Ten named page switches go into indexed
 * slots 0 through 9, and the rest are saved under their own key names. Errors are printed and
 * dropped, and earlier stored values stay in place.
 */
package com.app.alescore

import com.alibaba.fastjson.JSON
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import unnamed.ApiUrls
import unnamed.SpHelper
import unnamed.HttpClient

/**
 * Returns nothing, so callers cannot tell success from failure. They can only read the stored
 * switches afterwards.
 */
suspend fun showAdNet(activity: BaseActivity) {
    coroutineScope {
        async(Dispatchers.IO) {
            fetchAdSwitch(activity)
        }.await()
    }
}

private suspend fun fetchAdSwitch(activity: BaseActivity) {
    val json = MainActivity.buildParams(activity, "getConfigAdSwitch")
    try {
        val httpClient = HttpClient.instance().url(ApiUrls.CONFIG_URL).content(json.toJSONString()).build()
        val bd = httpClient.execute().body!!
        val response = bd.string()
        // This local json shadows the request params above. It may be null, which the safe call
        // below turns into an early return.
        val json = JSON.parseObject(response)
        // Returning here, inside try, exits fetchAdSwitch without touching any preference.
        val dataObj = json?.getJSONObject("data") ?: return
        // Ad switches for the pages, stored by page index
        dataObj.getBoolean("index")?.let {
            SpHelper.setIndexedBoolean(activity, 0, it)
        }
        dataObj.getBoolean("indexLeagueMatch")?.let {
            SpHelper.setIndexedBoolean(activity, 1, it)
        }
        dataObj.getBoolean("indexLiving")?.let {
            SpHelper.setIndexedBoolean(activity, 2, it)
        }
        dataObj.getBoolean("matchDetail")?.let {
            SpHelper.setIndexedBoolean(activity, 3, it)
        }
        dataObj.getBoolean("freePlan")?.let {
            SpHelper.setIndexedBoolean(activity, 4, it)
        }
        dataObj.getBoolean("freePredict")?.let {
            SpHelper.setIndexedBoolean(activity, 5, it)
        }
        dataObj.getBoolean("rank")?.let {
            SpHelper.setIndexedBoolean(activity, 6, it)
        }
        dataObj.getBoolean("history")?.let {
            SpHelper.setIndexedBoolean(activity, 7, it)
        }
        dataObj.getBoolean("odds")?.let {
            SpHelper.setIndexedBoolean(activity, 8, it)
        }
        dataObj.getBoolean("winLose")?.let {
            SpHelper.setIndexedBoolean(activity, 9, it)
        }
        // From here the keys come from ApiUrls and are stored with saveBooleanPref under the same
        // name, not by index. An absent key is skipped as before.
        dataObj.getBoolean(ApiUrls.AD_KEY_K)?.let {
            SpHelper.saveBooleanPref(activity, ApiUrls.AD_KEY_K, it)
        }
        dataObj.getBoolean(ApiUrls.AD_KEY_L)?.let {
            SpHelper.saveBooleanPref(activity, ApiUrls.AD_KEY_L, it)
        }
        dataObj.getBoolean(ApiUrls.AD_KEY_M)?.let {
            SpHelper.saveBooleanPref(activity, ApiUrls.AD_KEY_M, it)
        }
        dataObj.getBoolean(ApiUrls.AD_KEY_N)?.let {
            SpHelper.saveBooleanPref(activity, ApiUrls.AD_KEY_N, it)
        }
        dataObj.getBoolean(ApiUrls.AD_KEY_O)?.let {
            SpHelper.saveBooleanPref(activity, ApiUrls.AD_KEY_O, it)
        }
        dataObj.getBoolean(ApiUrls.AD_KEY_P)?.let {
            SpHelper.saveBooleanPref(activity, ApiUrls.AD_KEY_P, it)
        }
        dataObj.getBoolean(ApiUrls.AD_KEY_Q)?.let {
            SpHelper.saveBooleanPref(activity, ApiUrls.AD_KEY_Q, it)
        }
        dataObj.getBoolean(ApiUrls.AD_KEY_R)?.let {
            SpHelper.saveBooleanPref(activity, ApiUrls.AD_KEY_R, it)
        }
        dataObj.getBoolean(ApiUrls.AD_KEY_S)?.let {
            SpHelper.saveBooleanPref(activity, ApiUrls.AD_KEY_S, it)
        }
        dataObj.getBoolean(ApiUrls.AD_KEY_T)?.let {
            SpHelper.saveBooleanPref(activity, ApiUrls.AD_KEY_T, it)
        }
        dataObj.getBoolean(ApiUrls.AD_KEY_U)?.let {
            SpHelper.saveBooleanPref(activity, ApiUrls.AD_KEY_U, it)
        }
        dataObj.getBoolean(ApiUrls.AD_KEY_V)?.let {
            SpHelper.saveBooleanPref(activity, ApiUrls.AD_KEY_V, it)
        }
        dataObj.getBoolean(ApiUrls.AD_KEY_W)?.let {
            SpHelper.saveBooleanPref(activity, ApiUrls.AD_KEY_W, it)
        }
        dataObj.getBoolean(ApiUrls.AD_KEY_X)?.let {
            SpHelper.saveBooleanPref(activity, ApiUrls.AD_KEY_X, it)
        }
        dataObj.getBoolean(ApiUrls.AD_KEY_Y)?.let {
            SpHelper.saveBooleanPref(activity, ApiUrls.AD_KEY_Y, it)
        }
        dataObj.getBoolean(ApiUrls.AD_KEY_Z)?.let {
            SpHelper.saveBooleanPref(activity, ApiUrls.AD_KEY_Z, it)
        }

        // Each write is separate, so a value that getBoolean cannot cast throws partway down.
        // Control then jumps to the catch, leaving the later keys unsaved while the earlier writes
        // remain.
        dataObj.getBoolean(ApiUrls.AD_KEY_A0)?.let {
            SpHelper.saveBooleanPref(activity, ApiUrls.AD_KEY_A0, it)
        }

        dataObj.getBoolean(ApiUrls.AD_KEY_B0)?.let {
            SpHelper.saveBooleanPref(activity, ApiUrls.AD_KEY_B0, it)
        }
    } catch (e: Exception) {
        // The printed stack trace is the only record of a failure, and nothing is retried.
        e.printStackTrace()
    }
}
