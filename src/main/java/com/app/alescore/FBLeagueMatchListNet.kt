/*
 * Loads one day's matches for the activity's league and reshapes them into adapter rows. It sends
 * a getMatchListByDate request filtered to this league id and date. It also merges in per-match
 * expert plan counts from the caller's plan array and the collected flag. It stores each match in
 * mainMap and inserts a date label row before each new match day. It replaces the response's data
 * with the flat row list and adds a live flag.
 */
package com.app.alescore

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.fragment.FragmentMainFootballPage
import com.app.alescore.util.CollectManager
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient
import java.util.Calendar
import java.util.Date

internal suspend fun FBLeagueMatchListActivity.loadMatchListData(planMatchArray: JSONArray?): JSONObject? {
        val leagueIdArray = JSONArray()
        leagueIdArray.add(id)
        val params = MainActivity.createCommonParams(activity, "getMatchListByDate")
        params["pageNo"] = 1
        // Only page 1 is requested, so at most 200 matches come back for the day.
        params["pageSize"] = 200
        params["filter"] = filterType
        params["dataType"] = 5
        // currentDate is a millisecond timestamp; only its calendar day reaches the server.
        params["date"] = AppUtils.formatDateTime(Date(currentDate), "yyyy-MM-dd")
        params["countryIdList"] = null
        params["leagueIdList"] = leagueIdArray
        params["matchIdList"] = null
        params["orderBy"] = "matchTime"
        try {
            val body = HttpClient.getInstance()
                .post(ApiUrls.mainApi)
                .body(params.toJSONString())
                .call()
                .execute()
                .body!!
            // A null body makes the !! throw, which lands in the catch, so the function returns
            // null.
            val jsonObject = JSON.parseObject(body.string())
            val data = jsonObject.getJSONObject("data")
            if (data != null) {
                val matchList = data.getJSONArray("matchList")
                val newData = JSONArray()
                var live = false
                if (matchList != null) {
                    // -1 means no previous match day yet, so the first match is compared against a
                    // 1970-era day and normally gets a label.
                    var oldDateTime: Long = -1L
                    val size = matchList.size
                    for (i in 0 until size) {
                        val item = matchList.getJSONObject(i)
                        val matchId = item.getLongValue("matchId")
                        // The map holds the same object that is mutated below, so the fields added
                        // later are visible through mainMap as well.
                        mainMap[matchId.toString()] = item

                        var matchPlan = 0
                        var topExpertPlan = false
                        var nickName: String? = null
                        var logo: String? = null
                        
                        // A linear scan per match; the first plan entry with the same matchId
                        // wins. Without one, the defaults of 0, false and null are written.
                        if (planMatchArray != null && !planMatchArray.isEmpty()) {
                            for (m in 0 until planMatchArray.size) {
                                val obj = planMatchArray.getJSONObject(m)
                                if (matchId == obj.getLongValue("matchId")) {
                                    matchPlan = obj.getIntValue("planCount")
                                    topExpertPlan = obj.getBooleanValue("topExpertPlan")
                                    nickName = obj.getString("nickName")
                                    logo = obj.getString("logo")
                                    break
                                }
                            }
                        }
                        item["topExpertPlanCount"] = matchPlan
                        item["topExpertPlan"] = topExpertPlan
                        item["topExpertNickName"] = nickName
                        item["topExpertLogo"] = logo

                        // The flag is stored as 1 or 0 rather than a boolean.
                        item["collected"] = if (CollectManager.instance.containsCollectId(
                                1, matchId
                            )
                        ) 1 else 0
                        item["itemType"] = 0
                        item["updateTime"] = System.currentTimeMillis()

                        // Insert a date label row whenever the match day changes
                        val preCalendar = Calendar.getInstance()
                        preCalendar.setTimeInMillis(oldDateTime)
                        val curCalendar = Calendar.getInstance()
                        curCalendar.setTimeInMillis(item.getLongValue("matchTimeInMillis"))
                        val diff = AppUtils.compareCalendarDays(preCalendar, curCalendar)
                        // Because results are ordered by matchTime, matches on days A, A, B become
                        // rows: label A, match, match, label B, match.
                        if (diff != 0) {
                            oldDateTime = curCalendar.getTimeInMillis()
                            val dateObj = JSONObject()
                            dateObj["itemType"] = adapter.TYPE_DATE_LABEL
                            dateObj["matchDate"] = curCalendar.getTimeInMillis()
                            newData.add(dateObj)
                        }
                        newData.add(item)

                        // Once one match falls in status group 0, later statuses are not checked.
                        if (!live) {
                            val status = item.getIntValue("status")
                            val statusGroup = FragmentMainFootballPage.getStatusGroup(status)
                            if (statusGroup == 0) {
                                live = true
                            }
                        }
                    }
                }
                // The response's data object is replaced by the flat array of label and match
                // rows. When data is absent, the response is returned without these changes and
                // without a live key.
                jsonObject["data"] = newData
                jsonObject["live"] = live
            }
            return jsonObject
        } catch (e: Exception) {
            e.printStackTrace()
        }
    // Reached only after an exception; its stack trace has already been printed.
    return null
}
