/*
 * Posts the given match ids to the API as "getMatchTeamTrendByMatchIds", reads data.trendMap, and
 * attaches a "trendData" object to each match in resultMap that has an entry there. That object
 * holds minColumns, middle and a flat "data" list built from the rows in teamTrend. An empty id
 * list returns false without a request. A failed request or top-level parse still returns true,
 * and matches not yet reached keep no trendData.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

/**
 * 获取图表
 */
suspend fun chartNetTask(
    fragment: FragmentBKLiveImportant,
    listLive: JSONArray,
    resultMap: HashMap<String, JSONObject>
): Boolean {
    // This is the only path that returns false.
    if (listLive.isEmpty()) {
        return false
    }
    val params = MainActivity.createCommonParams(fragment.activity, "getMatchTeamTrendByMatchIds")
    params["matchIdList"] = listLive

    try {
        val response = HttpClient.postString()
            .url(ApiUrls.API_URL)
            .content(params.toJSONString())
            .build()
            .execute()
        val jsonStr = response.body!!.string()
        val trendMap = JSON.parseObject(jsonStr)
            .getJSONObject("data")
            .getJSONObject("trendMap")
        for (mainId in trendMap.keys) {
            val liveObj = resultMap[mainId]
            if (liveObj != null) {
                val trendData = JSONObject()
                val dataArray = JSONArray()
                try {
                    val trendObj: JSONObject = trendMap.getJSONObject(mainId)
                    val perLong = trendObj.getIntValue("perLong")
                    // The column count is eachCount times perLong, so eachCount 4 and perLong 12
                    // give 48.
                    trendData["minColumns"] = trendObj.getIntValue("eachCount") * perLong
                    // The multiplication uses a Long, and integer division rounds down, so 12 * 4
                    // / 2 gives 24.
                    trendData["middle"] = perLong * trendObj.getLongValue("eachCount") / 2
                    val teamTrendArray: JSONArray = trendObj.getJSONArray("teamTrend")
                    var len = teamTrendArray.size
                    for (i in 0 until len) {
                        val dataStr = teamTrendArray.getString(i)
                        val rowArr: JSONArray? = JSON.parseArray(dataStr)
                        var rowArrLen = if (rowArr != null) rowArr.size else 0
                        // An empty or unparseable row that is not the last one is padded with
                        // perLong zeros, for example 12 zeros when perLong is 12. An empty last
                        // row adds nothing.
                        if (rowArrLen == 0 && i < teamTrendArray.size - 1) {
                            for (j in 0 until perLong) {
                                dataArray.add(0)
                            }
                            continue
                        }
                        for (j in 0 until rowArrLen) {
                            dataArray.add(rowArr!!.getDoubleValue(j))
                        }
                        // A short row ends the walk, and later rows are dropped. With perLong 12,
                        // a row of 5 values appends those 5 and stops.
                        if(rowArrLen < perLong){
                            break
                        }
                    }
                } catch (e: java.lang.Exception) {
                    // Values added before the error stay in dataArray, and the partial list is
                    // still attached below.
                    e.printStackTrace()
                }
                trendData["data"] = dataArray
                liveObj["trendData"] = trendData
            }
        }
    } catch (e: Exception) {
    }
    return true
}
