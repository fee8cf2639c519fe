/*
 * Fetches the user's collected football matches by id in one request and turns the reply into a
 * flat list for a list view, where each header row (itemType 1) is followed by its match rows
 * (itemType 0). A header groups consecutive matches of the same league on the same day. The
 * leading matches from earlier days with a non-zero status type are split off into a separate
 * group stored in labelEnd's "data"; labelEnd always heads the result, and that group's rows
 * follow it only when labelEnd's "open" flag is set. The remaining matches also get expert-plan
 * fields merged in from planMatchArray. Every returned match is indexed into mainMap by its id,
 * and that map is emptied at the start of each call. planNet separately fetches expert-plan
 * statistics as a raw JSON object.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import com.app.alescore.util.CollectManager
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient
import java.util.Calendar

/**
 * Returns null for an empty or null id list, for a reply without data or matchList, or on any
 * exception; otherwise it returns the built rows, which may be empty.
 */
internal suspend fun FragmentCollectFootballMatch.collectNet(
    collectIdArray: JSONArray?,
    planMatchArray: JSONArray?
): JSONArray? {
    // The map is cleared before the id check, so an empty id list also leaves mainMap empty.
    mainMap.clear()
    if (collectIdArray == null || collectIdArray.isEmpty()) return null
    val params = MainActivity.createCommonParams(activity, "getMatchListByDate")
    params["pageNo"] = 1
    // Asks for every match in a single page, so no paging follows.
    params["pageSize"] = Integer.MAX_VALUE
    params["filter"] = 0
    params["dataType"] = 4
    params["date"] = null
    params["countryIdList"] = null
    params["leagueIdList"] = null
    params["matchIdList"] = collectIdArray
    params["orderBy"] = "matchTime"
    try {
        val response = HttpClient.getInstance()
            .url(ApiUrls.API)
            .addHeader("retry", "3")
            .setBody(params.toJSONString())
            .build()
            .execute()
        // A missing body makes the !! throw, which the catch below turns into a null result.
        val resp = JSON.parseObject(response.body!!.string())
        val data = resp.getJSONObject("data")
        if (data == null) return null
        val matchList = data.getJSONArray("matchList") ?: return null
        val calendar = Calendar.getInstance()
        // last index of the leading matches from earlier days whose status type is not 0
        var firstLabelEndMatch = -1
        // The scan only covers the leading prefix, which relies on the matchTime ordering
        // requested above. For example, with [yesterday with non-zero status type, yesterday with
        // non-zero status type, today, ...] the loop stops at index 2 and leaves
        // firstLabelEndMatch at 1. If the first match already fails the test, the value stays -1.
        for (i in 0 until matchList.size) {
            val match = matchList.getJSONObject(i)
            val temp = Calendar.getInstance()
            temp.timeInMillis = match.getLongValue("matchTimeInMillis")
            if (AppUtils.compareCalendarDays(temp, calendar) >= 0
                || FragmentMainFootballPage.getStatusType(match.getIntValue("status")) == 0
            ) {
                break
            }
            firstLabelEndMatch = i
        }
        val mainList = JSONArray()
        // If every match belongs to the earlier-day prefix, firstLabelEndMatch equals lastIndex
        // and no main section is built. With 5 matches and firstLabelEndMatch 1, subList(2, 5)
        // takes indices 2 to 4.
        if (firstLabelEndMatch < matchList.lastIndex) {
            val subList = matchList.subList(firstLabelEndMatch + 1, matchList.lastIndex + 1)
            var currentLabelBean: JSONObject? = null
            for (subItem in subList) {
                val match = subItem as JSONObject
                val matchId = match.getLongValue("matchId")
                mainMap[matchId.toString()] = match
                var planCount = 0
                var topExpertPlan = false
                var nickName: String? = null
                var headPic: String? = null
                // Linear search in which the first plan entry with the same matchId wins; with no
                // match the fields stay 0, false, null and null.
                if (planMatchArray != null && !planMatchArray.isEmpty()) {
                    for (k in 0 until planMatchArray.size) {
                        val planItem = planMatchArray.getJSONObject(k)
                        if (matchId == planItem.getLongValue("matchId")) {
                            planCount = planItem.getIntValue("planCount")
                            topExpertPlan = planItem.getBooleanValue("topExpertPlan")
                            nickName = planItem.getString("nickName")
                            headPic = planItem.getString("logo")
                            break
                        }
                    }
                }
                match["topExpertPlanCount"] = planCount
                match["topExpertPlan"] = topExpertPlan
                match["topExpertNickName"] = nickName
                match["topExpertLogo"] = headPic
                // Stored as 1 or 0 using CollectManager's collect set for type 1.
                match["collected"] =
                    if (CollectManager.instance.containsCollectId(1, matchId)) 1 else 0
                val matchStatus = match.getIntValue("status")
                val leagueId = match.getLongValue("leagueId")
                // A new header starts when the league changes, so the same league appearing again
                // later in the list gets a second header.
                if (currentLabelBean != null && leagueId != currentLabelBean.getLongValue("leagueId")) {
                    currentLabelBean = null
                }
                if (currentLabelBean != null) {
                    val firstMatchTime = Calendar.getInstance()
                    firstMatchTime.timeInMillis = currentLabelBean.getLongValue("matchTimeInMillis")
                    val currentMatchTime = Calendar.getInstance()
                    currentMatchTime.timeInMillis = match.getLongValue("matchTimeInMillis")
                    // A new header also starts when this match falls on a different day from the
                    // header's first match.
                    if (AppUtils.compareCalendarDays(currentMatchTime, firstMatchTime) != 0) {
                        currentLabelBean = null
                    }
                }
                // The header copies the league, country and status of its first match, and its
                // "data" array collects all of that group's matches.
                if (currentLabelBean == null) {
                    currentLabelBean = JSONObject()
                    currentLabelBean["itemType"] = 1
                    currentLabelBean["leagueId"] = leagueId
                    currentLabelBean["leagueName"] = match.getString("leagueName")
                    currentLabelBean["countryName"] = match.getString("countryName")
                    currentLabelBean["countryLogo"] = match.getString("countryLogo")
                    currentLabelBean["areaCode"] = match.getString("areaCode")
                    currentLabelBean["status"] = matchStatus
                    currentLabelBean["data"] = JSONArray()
                    currentLabelBean["matchTimeInMillis"] = match.getLongValue("matchTimeInMillis")
                    currentLabelBean["close"] = false
                    mainList.add(currentLabelBean)
                }
                match["itemType"] = 0
                val currentMatchList = currentLabelBean.getJSONArray("data")
                // Stamps each match with the moment this list was built.
                match["updateTime"] = System.currentTimeMillis()
                currentMatchList.add(match)
                val close = currentLabelBean.getBooleanValue("close")
                // Because each new header starts with close false, match rows are placed directly
                // after their header.
                if (!close) {
                    mainList.add(match)
                }
            }
        }
        // Reset first so that an earlier-day group from a previous call is not kept when this
        // reply has none.
        labelEnd["data"] = null
        if (firstLabelEndMatch > -1) {
            val endJsonArray = JSONArray()
            // Copies the prefix indices 0..firstLabelEndMatch; the match objects themselves are
            // shared with matchList.
            endJsonArray.addAll(matchList.subList(0, firstLabelEndMatch + 1))
            val labelTempList = JSONArray()
            var currentLabelBean: JSONObject? = null
            for (item in endJsonArray) {
                val match = item as JSONObject
                val matchId = match.getLongValue("matchId")
                mainMap[matchId.toString()] = match
                match["collected"] =
                    if (CollectManager.instance.containsCollectId(1, matchId)) 1 else 0
                val matchStatus = match.getIntValue("status")
                val leagueId = match.getLongValue("leagueId")
                if (currentLabelBean != null && leagueId != currentLabelBean.getLongValue("leagueId")) {
                    currentLabelBean = null
                }
                if (currentLabelBean != null) {
                    val firstMatchTime = Calendar.getInstance()
                    firstMatchTime.timeInMillis = currentLabelBean.getLongValue("matchTimeInMillis")
                    val currentMatchTime = Calendar.getInstance()
                    currentMatchTime.timeInMillis= match.getLongValue("matchTimeInMillis")
                    if (AppUtils.compareCalendarDays(currentMatchTime, firstMatchTime) != 0) {
                        currentLabelBean = null
                    }
                }
                if (currentLabelBean == null) {
                    currentLabelBean = JSONObject()
                    currentLabelBean["itemType"] = 1
                    currentLabelBean["leagueId"] = leagueId
                    currentLabelBean["leagueName"] = match.getString("leagueName")
                    currentLabelBean["countryName"] = match.getString("countryName")
                    currentLabelBean["countryLogo"] = match.getString("countryLogo")
                    currentLabelBean["areaCode"] = match.getString("areaCode")
                    currentLabelBean["status"] = matchStatus
                    currentLabelBean["data"] = JSONArray()
                    currentLabelBean["matchTimeInMillis"] = match.getLongValue("matchTimeInMillis")
                    currentLabelBean["close"] = false
                    // labelType 1 on headers and matches marks rows belonging to the earlier-day
                    // group.
                    currentLabelBean["labelType"] = 1
                    labelTempList.add(currentLabelBean)
                }
                match["itemType"] = 0
                val currentMatchList = currentLabelBean.getJSONArray("data")
                match["updateTime"] = System.currentTimeMillis()
                currentMatchList.add(match)
                val close = currentLabelBean.getBooleanValue("close")
                if (!close) {
                    labelTempList.add(match)
                }
                match["labelType"] = 1
            }
            labelEnd["data"] = labelTempList
            // Marks the group as loaded.
            labelEnd["loading"] = false
            val open = labelEnd.getBooleanValue("open")
            if (open) {
                // Inserting the group at 0 before labelEnd is inserted at 0 gives the order
                // labelEnd, earlier-day rows, then main rows. When closed, only labelEnd precedes
                // the main rows.
                mainList.addAll(0, labelTempList)
            }
            mainList.add(0, labelEnd)
        }
        return mainList
    } catch (e: Exception) {
        // Any failure, including parsing, is only logged, and the caller receives null just as for
        // an empty list.
        e.printStackTrace()
    }
    return null
}

/**
 * Requests expert-plan statistics for sport type 1 and returns the parsed reply, or null after a
 * logged exception. Unlike collectNet, it sends no retry header.
 */
internal suspend fun FragmentCollectFootballMatch.planNet(): JSONObject? {
    val params = MainActivity.createCommonParams(activity, "getExpertPlanMatchStat")
    params["sportType"] = 1
    try {
        val response = HttpClient.getInstance()
            .url(ApiUrls.API)
            .setBody(params.toJSONString())
            .build()
            .execute()
        return JSON.parseObject(response.body?.string())
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}
