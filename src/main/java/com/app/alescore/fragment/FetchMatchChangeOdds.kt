/*
 * Refreshes the odds of matches already held in a fragment's mainMap, with one variant per
 * fragment. Each variant builds common params for an odds action and posts them with logRequest,
 * logHeader and logResponse set to false and 6000 ms timeouts. It stores the built call in the
 * caller's ObjectRef before executing it, so a holder such as OddsCallCanceller can cancel it if
 * the awaiting Deferred is cancelled. It then reads data.oddsList, and for each entry whose
 * matchId is a mainMap key, it moves the current odds into the matching *Last keys and writes the
 * new ones. A missing data object, an empty list or an exception during request or parsing makes
 * the result false, apart from one noted case, and an exception also prints a stack trace and
 * shows a toast.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.app.alescore.MainActivity
import kotlin.jvm.internal.Ref
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpCall
import unnamed.HttpClient
import unnamed.ToastUtils
import unnamed.isNotEmptyArray

/**
 * Basketball variant: this variant updates oddsLet where the football variants update oddsAsia,
 * and it reads mainMap under its lock.
 */
suspend fun FragmentBKLiveAll.fetchMatchChangeOdds(call: Ref.ObjectRef<HttpCall?>): Boolean {
    val params = MainActivity.createCommonParams(activity, "getBkMatchChangeOdds")
    // matchIdList is put as null, so the body names no particular matches.
    params.put("matchIdList", null)
    try {
        // The call is published before execute() blocks, so another coroutine can reach it through
        // the ref and cancel the in-flight request.
        call.element = HttpClient.instance().url(ApiUrls.API_URL)
            .param("logRequest", "false")
            .param("logHeader", "false")
            .param("logResponse", "false")
            .body(params.toJSONString())
            .build()
            .timeout(6000)
            .readTimeout(6000)
        // A missing body makes the !! below throw. The catch block turns that into a toast and a
        // false result.
        val response = call.element!!.execute()
        val json = JSON.parseObject(response.body!!.string())
            .getJSONObject("data") ?: return false
        val oddsList = json.getJSONArray("oddsList") ?: return false
        // An empty list returns false before mainMap is touched.
        if (!AppUtils.isNotEmptyArray(oddsList)) {
            return false
        }
        // This flag becomes true once any entry matches a known match.
        val result = Ref.BooleanRef()
        for (i in 0 until oddsList.size) {
            val item = oddsList.getJSONObject(i)
            val itemMatchId = item.getLongValue("matchId")
            // The key is the matchId in decimal string form, so 123 looks up "123". An entry
            // without matchId reads as 0 and looks up "0". Ids not in mainMap are skipped.
            val matchItem = synchronized(mainMap) { mainMap.get("$itemMatchId") }
            if (matchItem != null) {
                // The old value is copied before it is overwritten, so bigsmallLast holds the
                // value from before this refresh. Swapping the two lines would make both keys
                // equal.
                matchItem["bigsmallLast"] = matchItem.getString("bigsmall")
                matchItem["bigsmall"] = item.getString("bigsmall")
                matchItem["oddsLetLast"] = matchItem.getString("oddsLet")
                matchItem["oddsLet"] = item.getString("oddsLet")
                matchItem["oddsEuropeLast"] = matchItem.getString("oddsEurope")
                matchItem["oddsEurope"] = item.getString("oddsEurope")
                result.element = true
            }
        }
        // The result is true when any match was written, even if the new odds equal the old ones.
        return result.element
    } catch (e: Exception) {
        e.printStackTrace()
        ToastUtils.toast("放弃本次刷新!!!!!!!!!!!!!!!!!")

    }
    return false
}

/**
 * This collected-league football variant writes oddsAsia and reads mainMap without taking a lock.
 */
internal suspend fun FragmentCollectFootballLeague.fetchMatchChangeOdds(call: Ref.ObjectRef<HttpCall?>): Boolean {
    val params = MainActivity.createCommonParams(activity, "getMatchChangeOdds")
    params["matchIdList"] = null
    try {
        call.element = HttpClient.post().url(ApiUrls.API_URL)
            .addHeader("logRequest", "false")
            .addHeader("logHeader", "false")
            .addHeader("logResponse", "false")
            .content(params.toJSONString())
            .build()
            .connectTimeout(6000L)
            .readTimeout(6000L)
        val response = call.element!!.execute()
        val result = JSON.parseObject(response.body!!.string())
        val data = result.getJSONObject("data") ?: return false
        val oddsList = data.getJSONArray("oddsList")
        if (!AppUtils.isNotEmptyArray(oddsList)) {
            return false
        }
        // A single-element array serves as the mutable "any match updated" flag.
        val hasChange = BooleanArray(1) { false }
        var i = 0
        val size = oddsList.size
        while (i < size) {
            val subObj = oddsList.getJSONObject(i)
            val matchId = subObj.getLongValue("matchId")
            // Entries whose matchId string is not a mainMap key are ignored.
            val biSai = mainMap[matchId.toString()]
            if (biSai != null) {
                // Each current value is saved as *Last before the new value overwrites it, for
                // bigsmall, oddsAsia and oddsEurope alike.
                val bigsmallPrev = biSai.getString("bigsmall")
                biSai["bigsmallLast"] = bigsmallPrev
                biSai["bigsmall"] = subObj.getString("bigsmall")
                val asiaPrev = biSai.getString("oddsAsia")
                biSai["oddsAsiaLast"] = asiaPrev
                biSai["oddsAsia"] = subObj.getString("oddsAsia")

                val europePrev = biSai.getString("oddsEurope")
                biSai["oddsEuropeLast"] = europePrev
                biSai["oddsEurope"] = subObj.getString("oddsEurope")

                hasChange[0] = true
            }
            i++
        }
        return hasChange[0]
    } catch (e: Exception) {
        e.printStackTrace()
        ToastUtils.show("数据源改变，放弃本次刷新!!!!!!!!!!!!!!!!!")
    }
    return false
}

/**
 * 批量拉取盘口变化数据
 */
suspend fun FragmentFBLiveImportant.fetchMatchChangeOdds(
    call: Ref.ObjectRef<HttpCall?>,
): Boolean {
    // This variant posts to ApiUrls.matchUrl rather than ApiUrls.API_URL.
    val param = MainActivity.createCommonParams(activity, "getMatchChangeOdds")
    param.put("matchIdList", null)

    // The flag stays false unless the loop finishes, so an exception part-way through still
    // returns false even if some matches were already changed.
    var hasUpdatedMatches = false
    try {
        call.element = HttpClient.getInstance().url(ApiUrls.matchUrl)
            .param("logRequest", "false")
            .param("logHeader", "false")
            .param("logResponse", "false")
            .body(param.toJSONString())
            .post().timeout(6_000).timeoutRead(6_000)
        val body = call.element!!.execute().body!!.string()
        val jsonObj = JSON.parseObject(body)
        val data = jsonObj.getJSONObject("data") ?: return false
        val oddsList = data.getJSONArray("oddsList") ?: return false
        if (!oddsList.isNotEmptyArray()) return false

        // This local flag is copied into hasUpdatedMatches only after every entry has been
        // processed.
        val updatedMatchIds = Ref.BooleanRef()

        for (i in 0 until oddsList.size) {
            val oddsItem = oddsList.getJSONObject(i)
            val matchId = oddsItem.getLongValue("matchId")

            val matchObj = mainMap[matchId.toString()]
            if (matchObj != null) {
                // The *Last key takes the pre-refresh value before the new odds overwrite it.
                matchObj["bigsmallLast"] = matchObj.getString("bigsmall")
                matchObj["bigsmall"] = oddsItem.getString("bigsmall")

                matchObj["oddsAsiaLast"] = matchObj.getString("oddsAsia")
                matchObj["oddsAsia"] = oddsItem.getString("oddsAsia")

                matchObj["oddsEuropeLast"] = matchObj.getString("oddsEurope")
                matchObj["oddsEurope"] = oddsItem.getString("oddsEurope")

                updatedMatchIds.element = true
            }
        }

        hasUpdatedMatches = updatedMatchIds.element

    } catch (e: Exception) {
        e.printStackTrace()
        ToastUtils.show("放弃本次刷新!!!!!!!!!!!!!!!!!")
    }
    return hasUpdatedMatches
}

/**
 * Main football page variant. isShow is set inside the loop, so an exception after at least one
 * match was written still returns true, with mainMap partly updated.
 */
suspend fun FragmentMainFootballPage.fetchMatchChangeOdds(call: Ref.ObjectRef<HttpCall?>): Boolean {
    var isShow = false
    val params = MainActivity.createCommonParams(activity, "getMatchChangeOdds")
    params["matchIdList"] = null
    try {
        call.element = HttpClient.post().url(ApiUrls.API_URL)
            .addHeader("logRequest", "false")
            .addHeader("logHeader", "false")
            .addHeader("logResponse", "false")
            .content(params.toJSONString())
            .build()
            .connectTimeout(6000L)
            .readTimeout(6000L)
        val response = call.element!!.execute()
        val string = response.body!!.string()
        val json = JSON.parseObject(string)
        val data = json.getJSONObject("data") ?: return false
        val oddsList = data.getJSONArray("oddsList") ?: return false
        // An empty list returns false without modifying any match.
        if (!AppUtils.isNotEmptyArray(oddsList)) return false
        for (index in 0 until oddsList.size) {
            val odd = oddsList.getJSONObject(index)
            val matchId = odd.getLongValue("matchId")
            val item = mainMap[matchId.toString()]
            if (item != null) {
                // The previous odds are kept in *Last keys before each field is overwritten.
                item["bigsmallLast"] = item.getString("bigsmall")
                item["bigsmall"] = odd.getString("bigsmall")
                item["oddsAsiaLast"] = item.getString("oddsAsia")
                item["oddsAsia"] = odd.getString("oddsAsia")
                item["oddsEuropeLast"] = item.getString("oddsEurope")
                item["oddsEurope"] = odd.getString("oddsEurope")
                isShow = true
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        ToastUtils.show("数据源改变，放弃本次刷新!!!!!!!!!!!!!!!!!")
    }
    return isShow
}
