/*
 * Builds the rows for the collected basketball matches from a single request that asks for every
 * match in the id list, sorted by match time. The leading run of matches on earlier days is
 * grouped under the fragment's labelEnd row. The remaining matches become league/day label rows,
 * each followed by its matches. Every match is indexed in mainMap and tagged with itemType 0 and a
 * collected flag. mainMap is cleared on every call and labelEnd is changed in place, so both
 * reflect only the latest call.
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
 * Loads the collected matches by id and splits them: the leading past matches go under
 * labelEnd, the rest become league/day label rows with their matches. Returns null for a null
 * or empty id list, a missing data or matchList, or any exception.
 */
suspend fun FragmentCollectBasketballMatch.collectNet(idArray: JSONArray?, planList: JSONArray?): JSONArray? {
    // Cleared before the null checks, so a call that returns null still leaves mainMap empty.
    mainMap.clear()
    idArray?.also { idList ->
        if (idList.isEmpty()) {
            return null
        }
    } ?: return null
    val body = MainActivity.createCommonParams(activity, "getBkMatchListByDate").apply {
        put("pageNo", 1)//第一页
        // A page size of Int.MAX_VALUE fetches all requested matches in one page.
        put("pageSize", Int.MAX_VALUE)//每页条数 不分页 尽量多一些
        put("filter", 0)
        put("dataType", 4)
        put("date", null)//日期
        put("countryIdList", null)//国家赛事集合
        put("leagueIdList", null)//赛事集合
        put("matchIdList", idArray)//比赛id集合
        put("orderBy", "matchTime")
    }.toJSONString()
    return try {
        val res = HttpClient.postString().url(ApiUrls.API_URL).addHeader("retry", "3").content(body).build().execute()
        // A response without a body makes the !! throw; the catch below then returns null.
        val matchJson = JSON.parseObject(res.body!!.string()).getJSONObject("data") ?: return null
        val matchList = matchJson.getJSONArray("matchList") ?: return null
        val dateTime = Calendar.getInstance()
        // todayIndex is the last index of the leading run of matches that compareCalendarDays
        // places before now and whose status type is not 0. For example, if the first two of five
        // matches qualify, todayIndex is 1: matches 0 and 1 go under labelEnd and matches 2 to 4
        // go into list2. If none qualify, it stays -1.
        val todayIndex = run {
            var index = -1
            for (i in 0 until matchList.size) {
                val json = matchList.getJSONObject(i)
                val time = Calendar.getInstance().apply {
                    timeInMillis = json.getLongValue("matchTimeInMillis")
                }
                //不是今天的继续
                if (AppUtils.compareCalendarDays(time, dateTime) < 0) {
                    if (FragmentMainBasketballPage.getType(json.getIntValue("status")) == 0) {
                        break
                    }
                } else {
                    break
                }
                index = i
            }
            index
        }
        val list2 = JSONArray().apply {
            // When every match belongs to the leading run, or the list is empty, list2 gets no
            // rows here.
            if (todayIndex < matchList.lastIndex) {
                var labelItem: JSONObject? = null
                matchList.subList(todayIndex + 1, matchList.lastIndex + 1).forEach { match ->
                    match as JSONObject
                    mainMap[(match.getLongValue("matchId")).toString()] = match
                    var count = 0
                    var isTopPlan = false
                    var topName: String? = null
                    var topLogo: String? = null
                    // A linear scan takes the first plan with the same matchId. Without a match,
                    // the plan fields default to 0, false and null.
                    planList?.also {
                        for (i in 0 until it.size) {
                            val plan = it.getJSONObject(i)
                            if (match.getLongValue("matchId") == plan.getLongValue("matchId")) {
                                count = plan.getIntValue("planCount")
                                isTopPlan = plan.getBooleanValue("topExpertPlan")
                                topName = plan.getString("nickName")
                                topLogo = plan.getString("logo")
                                break
                            }
                        }
                    }
                    match.put("topExpertPlanCount", count)
                    match.put("topExpertPlan", isTopPlan)
                    match.put("topExpertNickName", topName)
                    match.put("topExpertLogo", topLogo)
                    match.put("collected", if (CollectManager.containsCollectId(2, match.getLongValue("matchId"))) 1 else 0)
                    val status = match.getIntValue("status")
                    val leagueId = match.getLongValue("leagueId")
                    //标题
                    if (labelItem != null && leagueId != labelItem!!.getLongValue("leagueId")) {
                        labelItem = null
                    }
                    if (labelItem != null) {
                        val time1 = Calendar.getInstance().apply { timeInMillis = labelItem!!.getLongValue("matchTimeInMillis") }
                        val time2 = Calendar.getInstance().apply { timeInMillis = match.getLongValue("matchTimeInMillis") }
                        val diff = AppUtils.compareCalendarDays(time2, time1)
                        if (diff != 0) {
                            labelItem = null
                        }
                    }
                    if (labelItem == null) {
                        labelItem = JSONObject()
                        labelItem!!.put("itemType", 1)
                        labelItem!!.put("leagueId", leagueId)
                        labelItem!!.put("leagueName", match.getString("leagueName"))
                        labelItem!!.put("countryName", match.getString("countryName"))
                        labelItem!!.put("countryLogo", match.getString("countryLogo"))
                        labelItem!!.put("areaCode", match.getString("areaCode"))
                        labelItem!!.put("status", status)
                        labelItem!!.put("data", JSONArray())
                        labelItem!!.put("matchTimeInMillis", match.getLongValue("matchTimeInMillis"))
                        // A new label always starts open, so the match that follows is also added
                        // as a row right after it.
                        labelItem!!.put("close", false)
                        add(labelItem)
                    }
                    match.put("itemType", 0)
                    // The label keeps its own copy of the match list in data, whether or not the
                    // match is shown as a row.
                    labelItem!!.getJSONArray("data").add(match)
                    //收起不添加
                    if (!labelItem!!.getBooleanValue("close")) {
                        add(match)
                    }
                }
            }
        }
        labelEnd.apply {
            // data is reset first, so labelEnd carries no matches unless this call finds a leading
            // run.
            put("data", null)
            if (todayIndex > -1) {
                val list1 = JSONArray().apply {
                    addAll(matchList.subList(0, todayIndex + 1))
                }
                var labelItem: JSONObject? = null
                val data = JSONArray()
                list1.forEach { match ->
                    match as JSONObject
                    mainMap[(match.getLongValue("matchId")).toString()] = match
                    match.put("collected", if (CollectManager.containsCollectId(2, match.getLongValue("matchId"))) 1 else 0)
                    val status = match.getIntValue("status")
                    val leagueId = match.getLongValue("leagueId")
                    //标题
                    if (labelItem != null && leagueId != labelItem!!.getLongValue("leagueId")) {
                        labelItem = null
                    }
                    if (labelItem != null) {
                        val time1 = Calendar.getInstance().apply { timeInMillis = labelItem!!.getLongValue("matchTimeInMillis") }
                        val time2 = Calendar.getInstance().apply { timeInMillis = match.getLongValue("matchTimeInMillis") }
                        val diff = AppUtils.compareCalendarDays(time2, time1)
                        if (diff != 0) {
                            labelItem = null
                        }
                    }
                    if (labelItem == null) {
                        labelItem = JSONObject()
                        labelItem!!.put("itemType", 1)
                        labelItem!!.put("leagueId", leagueId)
                        labelItem!!.put("leagueName", match.getString("leagueName"))
                        labelItem!!.put("countryName", match.getString("countryName"))
                        labelItem!!.put("countryLogo", match.getString("countryLogo"))
                        labelItem!!.put("areaCode", match.getString("areaCode"))
                        labelItem!!.put("status", status)
                        labelItem!!.put("data", JSONArray())
                        labelItem!!.put("matchTimeInMillis", match.getLongValue("matchTimeInMillis"))
                        labelItem!!.put("close", false)
                        // labelType 1 marks both the labels and the matches in this group as
                        // belonging to the labelEnd section.
                        labelItem!!.put("labelType", 1)
                        data.add(labelItem)
                    }
                    match.put("itemType", 0)
                    val list = labelItem!!.getJSONArray("data")
                    // Each match in this section is stamped with the current time.
                    match.put("updateTime", System.currentTimeMillis())
                    list.add(match)
                    //收起不添加
                    if (!labelItem!!.getBooleanValue("close")) {
                        data.add(match)
                    }
                    match.put("labelType", 1)
                }
                put("data", data)
                put("loading", false)
                // The group's rows are inserted before the later rows only when labelEnd is open.
                // In both cases, labelEnd itself goes in at index 0, ahead of them.
                if (getBooleanValue("open")) {
                    list2.addAll(0, data)
                }
                list2.add(0, this)
            }
        }
        list2
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
