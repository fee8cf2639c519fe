/*
 * Requests team trend series for a batch of match ids and adds each series to its match object in
 * resultMap under trendData. Each trendMap entry becomes an object with minColumns, middle and a
 * flat data array built from its teamTrend segments. The caller's objects are changed in place.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

suspend fun FragmentFBLiveAll.chartNet(listLive: JSONArray, resultMap: HashMap<String, JSONObject>): Boolean {
    // An empty id list sends no request and returns false. Otherwise true is returned, even when
    // the request fails.
    if (listLive.isEmpty()) return false

    val params = MainActivity.createCommonParams(activity, "getMatchTeamTrendByMatchIds")
        .apply { this["matchIdList"] = listLive }

    try {
        val result = HttpClient.postString().from(ApiUrls.API_URL)
            .toJSONObject(params.toJSONString())
            .subThreadParse()
            .execute()
            .body!!
        val tempList = JSON.parseObject(result.string()).getJSONObject("data").getJSONObject("trendMap")
        tempList.keys.forEach {
            val item = resultMap[it] ?: return@forEach
            val trendData = JSONObject()
            val data = JSONArray()
            try {
                val itemTr = tempList.getJSONObject(it)
                val perLong = itemTr.getIntValue("perLong")
                trendData["minColumns"] = perLong * itemTr.getIntValue("eachCount")
                // Example: perLong 3 and eachCount 4 give minColumns 12 and middle 6, using
                // whole-number division.
                trendData["middle"] = perLong * itemTr.getLongValue("eachCount") / 2

                // Empty segments (except the last) are padded with zeros; parsing stops after the first incomplete segment
                val tempItem = itemTr.getJSONArray("teamTrend")
                // Example with perLong 3 and segments [], [1,2,3], [4], [5]: data becomes
                // 0,0,0,1,2,3,4, and [5] is never read.
                for (i in 0 until (tempItem.toList().size)) {
                    val tempItemData = JSON.parseArray(tempItem.getString(i))
                    val tempItemDataLength = tempItemData?.toList()?.size ?: 0
                    if (tempItemDataLength == 0 && i < tempItem.toList().size - 1) {
                        for (f in 0 until perLong) {
                            data += 0
                        }
                    } else {
                        for (f in 0 until tempItemDataLength) {
                            data += tempItemData!!.getDoubleValue(f)
                        }
                        if (tempItemDataLength < perLong) {
                            break
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // This is set even after a parse error, so trendData can hold a partial series.
            trendData["data"] = data
            item["trendData"] = trendData
        }
    } catch (e: Exception) {
        // request errors are ignored
    }
    return true
}
