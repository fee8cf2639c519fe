package com.app.alescore.util

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.app.alescore.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import unnamed.ApiUrls
import unnamed.HttpClient

object Net {

    /**
     * Holds the "data" object of the last getHdGiftMaxRecord response; only that method writes it.
     */
    private var user: JSONObject? = null

    fun getUser(): JSONObject? = user

    suspend fun getHdGiftMaxRecord(activity: BaseActivity, onResult: (JSONObject?) -> Unit) = coroutineScope {
        // Assigned on every call, so a failed or empty response replaces the previous value with
        // null.
        Net.user = async(Dispatchers.IO) {
            val json = MainActivity.buildRequest(activity, "getHdGiftMaxRecord")
            try {
                JSON.parseObject(
                    HttpClient.client().url(ApiUrls.apiUrl).post(json.toJSONString()).build().execute().body!!
                        .string()
                )?.getJSONObject("data")
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }.await()
        // Runs after await in the caller's context, not on the IO dispatcher, and reads the value
        // just stored.
        onResult(getUser())
    }

    suspend fun getFootballModelOrderNewMatch(activity: BaseActivity, onResult: (Boolean) -> Unit) = coroutineScope {
        // A network or parse failure reports false, the same as a server answer of false.
        onResult(async(Dispatchers.IO) {
            val json = MainActivity.buildRequest(activity, "getFootballModelOrderNewMatch")
            try {
                JSON.parseObject(
                    HttpClient.client().url(ApiUrls.apiUrl).post(json.toJSONString()).build().execute().body!!
                        .string()
                )?.getBooleanValue("data")
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }.await() ?: false)
    }

    suspend fun getExpertRankingTopUser(activity: BaseActivity, onResult: (JSONObject?) -> Unit) = coroutineScope {
        onResult(async(Dispatchers.IO) {
            val json = MainActivity.buildRequest(activity, "getExpertRankingTopUser")
            try {
                JSON.parseObject(
                    HttpClient.client().url(ApiUrls.apiUrl).post(json.toJSONString()).build().execute().body!!
                        .string()
                )?.getJSONObject("data")
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }.await())
    }

    suspend fun getExpertIssuePlanOrderCount(activity: BaseActivity, onResult: (Int) -> Unit) = coroutineScope {
        // A failure reports 0, so callers cannot tell an error from a real count of zero.
        onResult(async(Dispatchers.IO) {
            val json = MainActivity.buildRequest(activity, "getExpertIssuePlanOrderCount")
            try {
                JSON.parseObject(
                    HttpClient.client().url(ApiUrls.apiUrl).post(json.toJSONString()).build().execute().body!!
                        .string()
                )?.getIntValue("data")
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
        }.await() ?: 0)
    }

    /**
     * advertisingType is sent as one comma-joined string, e.g. arrayOf(1, 3) becomes "1,3"; an
     * empty array sends an empty string.
     */
    suspend fun getConfigAdvertising(activity: BaseActivity, pageId: Int, moduleId: Int, advertisingType: Array<Int>, onResult: (JSONArray?) -> Unit) = coroutineScope {
        onResult(async(Dispatchers.IO) {
            try {
                JSON.parseObject(
                    HttpClient.client().url(ApiUrls.apiUrl).post(
                        MainActivity.buildRequest(activity, "getConfigAdvertising")
                            .fluentPut("configPageId", pageId)
                            .fluentPut("modelType", moduleId)
                            .fluentPut("advertisingType", advertisingType.joinToString(","))
                            .toJSONString()
                    ).build().execute().body.string()
                ).getJSONArray("data")
            } catch (e: Exception) {
                // Any failure in the request or parse reaches onResult as null.
                e.printStackTrace()
                null
            }
        }.await())
    }
}
