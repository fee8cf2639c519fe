package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import unnamed.ApiUrls
import unnamed.HttpClient
import com.app.alescore.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class FragmentCollectFootballMatch {
    private suspend fun getMatchRemarkNet(matchIdList: JSONArray?) {
        // A null or empty list skips both the request and the refresh.
        if (matchIdList == null || matchIdList.isEmpty()) {
            return
        }
        coroutineScope {
            async(Dispatchers.IO) {
                remarkNet(matchIdList)
            }.await()
        }
        refreshVisibleItemSilent()
    }

    private suspend fun remarkNet(listLive: JSONArray): Boolean {
        val jsonParams =
            MainActivity.createCommonParams(activity, "memberAttentionMatchQueryDesc")
        jsonParams["attentionType"] = 1
        jsonParams["matchIdList"] = listLive
        try {
            HttpClient.instance().url(ApiUrls.CRAWLER_MG)
                .content(jsonParams.toJSONString()).build().execute().body!!.let {
                    val dataJson = JSON.parseObject(it.string()).getJSONObject("data")
                    val attMatchMap = dataJson.getJSONObject("attMatchMap")

                    // Only matches already in mainMap get a remark; other ids in the response are
                    // ignored.
                    attMatchMap.keys.forEach { matchId ->
                        mainMap[matchId]?.let { mainMap ->
                            mainMap["remark"] = attMatchMap.getString(matchId)
                        }
                    }
                }
        } catch (_: Exception) {
        }
        // Failures are swallowed above, so this is true even when nothing was updated.
        return true
    }

    private suspend fun getMatchTrendAndEventNet(data: List<JSONObject>? = null) {
        // 设置比赛趋势
        val listLive = JSONArray()
        // With no list passed, every row in the adapter is checked.
        val listToUse = data ?: this.adapter.data
        listToUse.forEach {
            // Only match rows whose status falls in group 0 are sent.
            if (it.getIntValue("itemType") == 0 && FragmentMainFootballPage.getMatchStatusGroup(it.getIntValue("status")) == 0) {
                listLive.add(it.getLongValue("matchId"))
            }
        }

        // With no matching rows, nothing is requested or refreshed.
        if (listLive.isEmpty()) {
            return
        }
        // Both requests run in parallel, and coroutineScope waits for both before the refresh
        // below.
        coroutineScope {
            async(Dispatchers.IO) {
                chartNet(listLive)
            }
            async(Dispatchers.IO) {
                eventNet(listLive)
            }
        }
        refreshVisibleItemSilent()
    }

    private suspend fun chartNet(listLive: JSONArray): Boolean {
        val jsonParams =
            MainActivity.createCommonParams(activity, "getMatchTeamTrendByMatchIds")
        jsonParams["matchIdList"] = listLive
        try {
            HttpClient.instance().url(ApiUrls.CRAWLER_MG)
                .content(jsonParams.toJSONString()).build().execute().body!!.let {

                    val dataJson = JSON.parseObject(it.string()).getJSONObject("data")
                    val trendMap = dataJson.getJSONObject("trendMap")
                    trendMap.keys.forEach { matchId ->
                        mainMap[matchId]?.let { mainMap ->
                            val trendData = JSONObject()
                            val valuesArray = JSONArray()
                            try {
                                val trendJson = trendMap.getJSONObject(matchId)
                                val perLong = trendJson.getIntValue("perLong")
                                val eachCount = trendJson.getIntValue("eachCount")
                                // If perLong is 45 and eachCount is 2, minColumns is 90 and middle
                                // is 45.
                                trendData["minColumns"] = perLong * eachCount
                                // The Long eachCount makes this product Long arithmetic, unlike
                                // minColumns.
                                trendData["middle"] = perLong * trendJson.getLongValue("eachCount") / 2
                                val teamTrendArray = trendJson.getJSONArray("teamTrend")
                                for (teamIndex in 0 until teamTrendArray.size) {
                                    val singleTeamArray =
                                        JSON.parseArray(teamTrendArray.getString(teamIndex))
                                    val teamSize = singleTeamArray?.size ?: 0
                                    // An empty team series that is not the last is padded with
                                    // perLong zeros, so the next team's points start where the gap
                                    // ends.
                                    if (teamSize == 0 && teamIndex < teamTrendArray.size - 1) {
                                        for (i in 0 until perLong) {
                                            valuesArray.add(0)
                                        }
                                    } else {
                                        for (i in 0 until teamSize) {
                                            valuesArray.add(singleTeamArray!!.getDoubleValue(i))
                                        }
                                        // A team with fewer than perLong points ends the series,
                                        // and any teams after it are dropped.
                                        if (teamSize < perLong) {
                                            break
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            // The trend data is stored even when parsing failed partway, keeping
                            // any points already added.
                            trendData["data"] = valuesArray
                            mainMap["trendData"] = trendData
                        }
                    }
                }
        } catch (_: Exception) {

        }
        return true
    }

    private suspend fun eventNet(listLive: JSONArray): Boolean {
        val jsonParams = MainActivity.createCommonParams(
            activity, "getMatchLiveTextMainEventApi"
        )
        jsonParams["matchIdList"] = listLive
        try {
            HttpClient.instance().url(ApiUrls.CRAWLER_MG)
                .content(jsonParams.toJSONString()).build().execute().body!!.let {

                    val dataJson = JSON.parseObject(it.string()).getJSONObject("data")
                    val eventMap = dataJson.getJSONObject("eventMap")
                    eventMap.keys.forEach { matchId ->
                        mainMap[matchId]?.let { mainMap ->
                            mainMap["eventList"] = eventMap.getJSONArray(matchId)
                        }
                    }
                }
        } catch (e: Exception) {
            // A failed request leaves each match's existing eventList unchanged.
            e.printStackTrace()
        }
        return true
    }

    /**
     * Lets initNet be passed wherever a function taking a JSONArray is expected.
     */
    inner class InitAllNetCallback : (listLive: JSONArray) -> Unit {
        override fun invoke(listLive: JSONArray) {
            initNet(listLive)
        }
    }
}
