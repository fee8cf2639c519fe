/*
 * Fetches trend-chart data for the given live match ids in one POST and stores it as "trendData"
 * on the matching resultMap entries. Each server entry gives a segment length perLong, a segment
 * count eachCount and teamTrend, a list of JSON-array strings that are flattened into one numeric
 * series. It returns false only when listLive is empty; once a request is attempted it returns
 * true, even if the call or parsing failed.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

/**
 * 获取直播页走势数据
 */
internal suspend fun initChartNet(
    fragment: FragmentFBLiveImportant,
    listLive: JSONArray,
    resultMap: HashMap<String, JSONObject>
): Boolean {
    if (listLive.isEmpty()) {
        //如果没有需要获取的直播的比赛数据
        return false
    }

    val j = MainActivity.createRequestParams(fragment.activity, "getMatchTeamTrendByMatchIds")
    j.put("matchIdList", listLive)

    try {
        val body = HttpClient.post().url(ApiUrls.apiUrl).json(j.toJSONString()).newCall().execute().body!!
        val ob = JSON.parseObject(body.string())
        val data = ob.getJSONObject("data")
        val trendMap = data.getJSONObject("trendMap")

        trendMap.keys.forEach { key ->
            val map = resultMap[key]
            // Ids the server returns that are not keys of resultMap are skipped, so only entries
            // the caller registered are updated.
            if (map != null) {
                val map2 = JSONObject()
                val array = JSONArray()
                try {
                    val oo = trendMap.getJSONObject(key)
                    val perLong = oo.getIntValue("perLong")

                    // For example, perLong 15 and eachCount 6 give minColumns 90 and middle 45.
                    map2["minColumns"] = oo.getIntValue("eachCount") * perLong
                    map2["middle"] = perLong * oo.getLongValue("eachCount") / 2

                    val arr = oo.getJSONArray("teamTrend")
                    for (index in 0 until arr.size) {
                        val value = arr.getString(index)
                        val a2 = JSON.parseArray(value)
                        val size = a2?.size ?: 0
                        // An empty segment that is not the last is padded with perLong zeros so
                        // later segments keep their positions: with perLong 15 and segments of 15,
                        // 0 and 7 values, the series is 15 values, 15 zeros and then 7 values.
                        if (size == 0 && index < arr.size - 1) {
                            for (i in 0 until perLong) {
                                array.add(0)
                            }
                        } else {
                            for (i in 0 until size) {
                                array.add(a2!!.getDoubleValue(i))
                            }
                            if (size < perLong) {
                                //本段数据不足, 不再处理后面的数据
                                break
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // This runs after the inner try, so values collected before a parse failure are
                // still stored.
                map2["data"] = array
                map["trendData"] = map2
            }
        }
    } catch (e: Exception) {
    }
    return true
}
