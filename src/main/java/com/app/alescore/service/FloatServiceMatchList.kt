/*
 * Fetches two match lists by match id at the same time and hands both to the service's
 * updateMatchList on the main thread. Each request runs in its own async block on Dispatchers.IO:
 * it builds a request JSON, posts it to ApiUrls.matchApiUrl and reads data.matchList from the
 * reply. Each match is then tagged with sportType 0 for fbIdArray results or 1 for bkIdArray
 * results. Both blocks are awaited before the update, and any missing or failed list reaches
 * updateMatchList as null.
 */
package com.app.alescore.service

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.app.alescore.MainActivity
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import unnamed.ApiUrls
import unnamed.HttpClient
import kotlinx.coroutines.Dispatchers

/**
 * Suspends until both requests finish and the update call has returned, and the whole body leaves
 * the caller's dispatcher.
 */
internal suspend fun FloatService.getMatchListFromNet(fbIdArray: JSONArray, bkIdArray: JSONArray){
    withContext(Dispatchers.IO) {
        // Starting both async blocks before either await lets the two requests overlap rather than
        // run one after the other.
        val job1 = async(Dispatchers.IO) {
            // An empty id array skips the network call entirely and yields null rather than an
            // empty list.
            if (fbIdArray.isNotEmpty()) {
                val json1 = MainActivity.createRequestJson(this@getMatchListFromNet, "getMatchListByDate")
                json1["pageNo"] = 1
                // A page size of Int.MAX_VALUE with pageNo 1 asks for every matching row in a
                // single page, so no paging loop is needed.
                json1["pageSize"] = Int.MAX_VALUE
                json1["filter"] = 0
                json1["dataType"] = 4
                json1["date"] = null
                json1["countryIdList"] = null
                json1["leagueIdList"] = null
                json1["matchIdList"] = fbIdArray

                try {
                    // If body is null the !! throws, and that exception is caught below like any
                    // network or parse failure.
                    val jsonData = HttpClient.getInstance().url(ApiUrls.matchApiUrl)
                        .jsonBody(json1.toJSONString()).build().execute().body!!.string()
                    val jsonObject = JSON.parseObject(jsonData)

                    if (jsonObject != null) {
                        val jsonObject2 = jsonObject.getJSONObject("data")
                        if (jsonObject2 != null) {
                            val matchListJSONArray = jsonObject2.getJSONArray("matchList")
                            if (matchListJSONArray != null) {
                                for (k in 0 until matchListJSONArray.size) {
                                    val match = matchListJSONArray.getJSONObject(k)
                                    // The sportType tag is what lets the two lists be told apart
                                    // once both are handed on together.
                                    match["sportType"] = 0
                                }
                                matchListJSONArray
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } else {
                null
            }
        }
        // This block follows the same steps as job1 but uses the getBkMatchListByDate method and
        // bkIdArray.
        val job2 = async(Dispatchers.IO) {
            if (bkIdArray.isNotEmpty()) {
                val json1 = MainActivity.createRequestJson(this@getMatchListFromNet, "getBkMatchListByDate")
                json1["pageNo"] = 1
                json1["pageSize"] = Int.MAX_VALUE
                json1["filter"] = 0
                json1["dataType"] = 4
                json1["date"] = null
                json1["countryIdList"] = null
                json1["leagueIdList"] = null
                json1["matchIdList"] = bkIdArray
                try {
                    val jsonData = HttpClient.getInstance().url(ApiUrls.matchApiUrl)
                        .jsonBody(json1.toJSONString()).build().execute().body!!.string()
                    val jsonObject = JSON.parseObject(jsonData)

                    if (jsonObject != null) {
                        val jsonObject2 = jsonObject.getJSONObject("data")
                        if (jsonObject2 != null) {
                            val matchListJSONArray = jsonObject2.getJSONArray("matchList")
                            if (matchListJSONArray != null) {
                                for (k in 0 until matchListJSONArray.size) {
                                    val match = matchListJSONArray.getJSONObject(k)
                                    // bkIdArray results get sportType 1, against 0 for fbIdArray
                                    // results.
                                    match["sportType"] = 1
                                }
                                matchListJSONArray
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } else {
                null
            }
        }
        // The awaits are ordered, but both jobs are already running, so the total wait is set by
        // the slower one.
        val jsonArray1 = job1.await()
        val jsonArray2 = job2.await()
        // updateMatchList runs once, only after both results are in, inside the Dispatchers.Main context.
        withContext(Dispatchers.Main) {
            (this@getMatchListFromNet).updateMatchList(jsonArray1, jsonArray2)
        }
    }

}
