/*
 * Builds a publish request for a plan from the fragment's title, HTML content, price, buy type and
 * selected match, posts it, and returns the parsed JSON reply. The match object drives the plan
 * item: its selectedOdds picks the item format and gameType, and its selected flags and odds fill
 * the item text. The default branch always adds exactly one item, while the other branches add one
 * item or none. Any exception, including a missing response body, yields null.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

internal suspend fun FragmentYuCeEdit.doSendNet(): JSONObject? {
    val obj = MainActivity.createCommonParams(activity, "expertPublishPlan")
    obj["title"] = titleInputString
    obj["content"] = htmlString
    obj["contentType"] = 2
    // A null price is sent as 0.0, which in turn forces planPayType 0.
    obj["price"] = price?.toDouble() ?: 0.0
    // Pay type is 0 for a zero price; otherwise buyType 1 maps to 2, buyType 2 maps to 3, and
    // anything else maps to 1. For example, price 5 with buyType 2 gives 3.
    val planPayType = if (obj.getDoubleValue("price") == 0.0) 0 else {
        if (buyType == 1) 2 else if (buyType == 2) 3 else 1
    }
    obj["planPayType"] = planPayType
    // The three odds are joined in win, over, lose order, separated by commas, and each is passed
    // through ApiUrls.nonNull.
    obj["itemMatchOdds"] = "${ApiUrls.nonNull(match?.getString("selectedWinOdds"))}," +
            "${ApiUrls.nonNull(match?.getString("selectedOverOdds"))}," +
            ApiUrls.nonNull(match?.getString("selectedLoseOdds"))
    val itemList = JSONArray()
    // Build the plan item from the odds type and the selections of the match
    when (match?.getInteger("selectedOdds") ?: -1) {
        0 -> {
            // Win takes precedence: if both win and lose are flagged, only the win item is added.
            // If neither is flagged, no item is added and planItemList stays empty.
            if (match?.getBooleanValue("selectedWin") == true) {
                val item = JSONObject()
                item["gameType"] = 2
                // With over odds 0.5 and win odds 1.9 this gives "2:3-[0.5]-1.9". The 2 and 3
                // branches differ only in the prefix digit and gameType.
                item["item"] = "2:3-[" + match?.getDoubleValue("selectedOverOdds") + "]-" + match?.getDoubleValue("selectedWinOdds")
                item["leagueId"] = match?.getLongValue("leagueId")
                item["matchId"] = match?.getLongValue("matchId")
                itemList.add(item)
            } else if (match?.getBooleanValue("selectedLose") == true) {
                val item = JSONObject()
                item["gameType"] = 2
                item["item"] = "2:0-[" + match?.getDoubleValue("selectedOverOdds") + "]-" + match?.getDoubleValue("selectedLoseOdds")
                item["leagueId"] = match?.getLongValue("leagueId")
                item["matchId"] = match?.getLongValue("matchId")
                itemList.add(item)
            }
        }
        2 -> {
            if (match?.getBooleanValue("selectedWin") == true) {
                val item = JSONObject()
                item["gameType"] = 3
                item["item"] = "3:3-[" + match?.getDoubleValue("selectedOverOdds") + "]-" + match?.getDoubleValue("selectedWinOdds")
                item["leagueId"] = match?.getLongValue("leagueId")
                item["matchId"] = match?.getLongValue("matchId")
                itemList.add(item)
            } else if (match?.getBooleanValue("selectedLose") == true) {
                val item = JSONObject()
                item["gameType"] = 3
                item["item"] = "3:0-[" + match?.getDoubleValue("selectedOverOdds") + "]-" + match?.getDoubleValue("selectedLoseOdds")
                item["leagueId"] = match?.getLongValue("leagueId")
                item["matchId"] = match?.getLongValue("matchId")
                itemList.add(item)
            }
        }
        3 -> {
            if (match?.getBooleanValue("selectedWin") == true) {
                val item = JSONObject()
                item["gameType"] = 4
                item["item"] = "4:3-[" + match?.getDoubleValue("selectedOverOdds") + "]-" + match?.getDoubleValue("selectedWinOdds")
                item["leagueId"] = match?.getLongValue("leagueId")
                item["matchId"] = match?.getLongValue("matchId")
                itemList.add(item)
            } else if (match?.getBooleanValue("selectedLose") == true) {
                val item = JSONObject()
                item["gameType"] = 4
                item["item"] = "4:0-[" + match?.getDoubleValue("selectedOverOdds") + "]-" + match?.getDoubleValue("selectedLoseOdds")
                item["leagueId"] = match?.getLongValue("leagueId")
                item["matchId"] = match?.getLongValue("matchId")
                itemList.add(item)
            }
        }
        else -> {
            // Each selected outcome appends a code, its odds and a comma, so win, over and lose
            // can be combined in one item.
            var item = "1:"
            if (match?.getBooleanValue("selectedWin") == true) {
                item += "3-" + match?.getDoubleValue("selectedWinOdds") + ","
            }
            if (match?.getBooleanValue("selectedOver") == true) {
                item += "1-" + match?.getDoubleValue("selectedOverOdds") + ","
            }
            if (match?.getBooleanValue("selectedLose") == true) {
                item += "0-" + match?.getDoubleValue("selectedLoseOdds") + ","
            }
            val jsonItem = JSONObject()
            jsonItem["gameType"] = 1
            // This drops the trailing comma, so win 1.9 with lose 3.2 gives "1:3-1.9,0-3.2". With
            // nothing selected, the string is "1:" and this leaves "1".
            jsonItem["item"] = item.substring(0, item.length-1)
            jsonItem["leagueId"] = match?.getLongValue("leagueId")
            jsonItem["matchId"] = match?.getLongValue("matchId")
            itemList.add(jsonItem)
        }
    }
    obj["planItemList"] = itemList
    return try {
        val response = HttpClient.get()
            .url(ApiUrls.endpoint)
            .body(obj.toJSONString())
            .build()
            .execute()
        // A null body throws here and is caught below, so the caller sees only null.
        val src = response.body!!.string()
        // The whole reply object is returned without checking any status field.
        JSON.parseObject(src)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
