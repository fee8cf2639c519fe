package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.app.alescore.MainActivity
import kotlin.jvm.internal.Ref
import unnamed.ApiUrls
import unnamed.HttpCall
import unnamed.HttpClient
import unnamed.ToastUtils
import unnamed.isNotEmptyArray

/**
 * Publishes the call through call before executing it, so a cancel handler can reach it. Returns
 * true only if some returned matchId exists in mainMap. Returns false on missing data, an empty
 * list or any exception.
 */
fun FragmentCollectBasketballMatch.getMatchChangeOdds(call: Ref.ObjectRef<HttpCall?>): Boolean {
    val json = MainActivity.createCommonParams(activity, "getBkMatchChangeOdds")
    json["matchIdList"] = null
    return try {
        call.element =
            HttpClient.postString().url(ApiUrls.e0)
                .addHeader("logResponse", "false")
                .addHeader("logHeader", "false")
                .addHeader("logRequest", "false")
                .content(json.toJSONString())
                .build().connTimeOut(6000)
                .readTimeOut(6000)
        // A null body throws here and ends in the catch below, returning false.
        val xString = call.element!!.execute().body!!.string()
        val data = JSON.parseObject(xString).getJSONObject("data") ?: return false
        val oddsList = data.getJSONArray("oddsList") ?: return false
        if (oddsList.isNotEmptyArray()) {
            var isChanged = false
            repeat(oddsList.size) {
                val currObject = oddsList.getJSONObject(it)
                // mainMap is keyed by the id as a string. A missing matchId reads as 0.
                val matchId = currObject.getLongValue("matchId")
                val findObject = mainMap[matchId.toString()]
                if (findObject != null) {
                    isChanged = true
                    // Each old value is copied to its *Last key before being overwritten, so this
                    // order must be kept.
                    findObject["bigsmallLast"] = findObject.getString("bigsmall")
                    findObject["bigsmall"] = currObject.getString("bigsmall")
                    findObject["oddsLetLast"] = findObject.getString("oddsLet")
                    findObject["oddsLet"] = currObject.getString("oddsLet")
                    findObject["oddsEuropeLast"] = findObject.getString("oddsEurope")
                    findObject["oddsEurope"] = currObject.getString("oddsEurope")
                }
            }
            isChanged
        } else {
            false
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Every failure shows this toast, including one caused by a cancelled call.
        ToastUtils.a("数据源改变，放弃本次刷新!!!!!!!!!!!!!!!!!")
        false
    }
}

/**
 * Same contract as getMatchChangeOdds. Keys of matchIdLiveMap are used directly as mainMap keys.
 */
fun FragmentCollectBasketballMatch.getMatchListLiveScore(call: Ref.ObjectRef<HttpCall?>): Boolean {
    val json = MainActivity.createCommonParams(activity, "getBkMatchListLiveScore")
    json["matchIdList"] = null
    return try {
        call.element = HttpClient.postString().url(ApiUrls.e0)
            .addHeader("logRequest", "false")
            .addHeader("logHeader", "false")
            .addHeader("logResponse", "false")
            .content(json.toJSONString())
            .build().connTimeOut(6000)
            .readTimeOut(6000)
        val body = call.element!!.execute().body!!.string()
        val data = JSON.parseObject(body).getJSONObject("data") ?: return false
        val matchIdLiveMap = data.getJSONObject("matchIdLiveMap") ?: return false
        val matchIdSet = matchIdLiveMap.keys ?: return false
        var isChanged = false
        matchIdSet.forEach {
            val findObject = mainMap[it]
            if (findObject != null) {
                isChanged = true
                val currObject = matchIdLiveMap.getJSONObject(it)
                // A missing status becomes 0. Previous values are not kept here.
                findObject["status"] = currObject.getIntValue("status")
                findObject["statusDesc"] = currObject.getString("statusDesc")
                findObject["score"] = currObject.getJSONArray("score")
                findObject["extraScore"] = currObject.getJSONArray("extraScore")
                findObject["remainTime"] = currObject.getString("remainTime")
            }
        }
        isChanged
    } catch (e: Exception) {
        e.printStackTrace()
        ToastUtils.a("数据源改变，放弃本次刷新!!!!!!!!!!!!!!!!!")
        false
    }
}
