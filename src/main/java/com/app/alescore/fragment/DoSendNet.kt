/*
 * Builds the request that publishes a plan from FragmentFangAnEdit's state, sends it, and returns
 * the parsed reply or null. The title, HTML content, price and buyType fill the top-level fields.
 * The match object supplies a comma-joined odds string and a planItemList that holds one entry or
 * none, chosen by selectedOdds. sendNet is a second name for the same call.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

internal fun FragmentFangAnEdit.doSendNet(): JSONObject? {
    val params: JSONObject =
        MainActivity.createCommonParams(activity, "expertPublishPlan")
    params.put("title", titleInputString)
    params.put("content", htmlString)
    params.put("contentType", 1)
    params.put("price", if (price == null) 0.0 else java.lang.Double.valueOf(price!!))
    // planPayType is read back from the price already stored, so price must be put first. A price
    // of 0.0 gives 0 whatever buyType is. Otherwise buyType 1 gives 2, buyType 2 gives 3 and any
    // other value gives 1, so price 8.0 with buyType 2 sends 3.
    params.put(
        "planPayType",
        if (params.getDoubleValue("price") == 0.0) 0 else (if (buyType == 1) 2 else if (buyType == 2) 3 else 1)
    )
    // Odds are joined in win, over, lose order, always with two commas.
    params.put(
        "itemMatchOdds",
        "${ApiUrls.format(match?.getString("selectedWinOdds"))}," +
                "${ApiUrls.format(match?.getString("selectedOverOdds"))}," +
                ApiUrls.format(match?.getString("selectedLoseOdds"))
    )
    val array = JSONArray()
    // Item format: "<gameType>:<pick>-[<over odds>]-<odds>"; the default case lists every selected pick
    when (match?.getInteger("selectedOdds") ?: -1) {
        // Cases 0, 2 and 3 send gameType 2, 3 and 4 with a single pick. Win is checked first, so
        // with both win and lose selected only win is sent, and with neither the list stays empty.
        // For example, selectedOdds 2 with over odds 2.5 and win odds 1.9 gives "3:3-[2.5]-1.9".
        0 -> {
            if (match?.getBooleanValue("selectedWin") == true) {
                val item = JSONObject()
                item["gameType"] = 2
                item["item"] =
                    "2:3-[${match?.getDoubleValue("selectedOverOdds")}]-${match?.getDoubleValue("selectedWinOdds")}"
                item["leagueId"] = match?.getLongValue("leagueId")
                item["matchId"] = match?.getLongValue("matchId")
                array.add(item)
            } else if (match?.getBooleanValue("selectedLose") == true) {
                val item = JSONObject()
                item["gameType"] = 2
                item["item"] =
                    "2:0-[${match?.getDoubleValue("selectedOverOdds")}]-${match?.getDoubleValue("selectedLoseOdds")}"
                item["leagueId"] = match?.getLongValue("leagueId")
                item["matchId"] = match?.getLongValue("matchId")
                array.add(item)
            }
        }
        2 -> {
            if (match?.getBooleanValue("selectedWin") == true) {
                val item = JSONObject()
                item["gameType"] = 3
                item["item"] =
                    "3:3-[${match?.getDoubleValue("selectedOverOdds")}]-${match?.getDoubleValue("selectedWinOdds")}"
                item["leagueId"] = match?.getLongValue("leagueId")
                item["matchId"] = match?.getLongValue("matchId")
                array.add(item)
            } else if (match?.getBooleanValue("selectedLose") == true) {
                val item = JSONObject()
                item["gameType"] = 3
                item["item"] =
                    "3:0-[${match?.getDoubleValue("selectedOverOdds")}]-${match?.getDoubleValue("selectedLoseOdds")}"
                item["leagueId"] = match?.getLongValue("leagueId")
                item["matchId"] = match?.getLongValue("matchId")
                array.add(item)
            }
        }
        3 -> {
            if (match?.getBooleanValue("selectedWin") == true) {
                val item = JSONObject()
                item["gameType"] = 4
                item["item"] =
                    "4:3-[${match?.getDoubleValue("selectedOverOdds")}]-${match?.getDoubleValue("selectedWinOdds")}"
                item["leagueId"] = match?.getLongValue("leagueId")
                item["matchId"] = match?.getLongValue("matchId")
                array.add(item)
            } else if (match?.getBooleanValue("selectedLose") == true) {
                val item = JSONObject()
                item["gameType"] = 4
                item["item"] =
                    "4:0-[${match?.getDoubleValue("selectedOverOdds")}]-${match?.getDoubleValue("selectedLoseOdds")}"
                item["leagueId"] = match?.getLongValue("leagueId")
                item["matchId"] = match?.getLongValue("matchId")
                array.add(item)
            }
        }
        else -> {
            // Each selected pick is appended with a trailing comma, and the substring below drops
            // the last character, so win 1.9 and lose 3.2 give "1:3-1.9,0-3.2". With no pick
            // selected, "1:" loses its colon and the item is "1".
            var item = "1:"
            if (match?.getBooleanValue("selectedWin") == true) {
                item += "3-${match?.getDoubleValue("selectedWinOdds")},"
            }
            if (match?.getBooleanValue("selectedOver") == true) {
                item += "1-${match?.getDoubleValue("selectedOverOdds")},"
            }
            if (match?.getBooleanValue("selectedLose") == true) {
                item += "0-${match?.getDoubleValue("selectedLoseOdds")},"
            }

            val data = JSONObject()
            data["gameType"] = 1
            data["item"] = item.substring(0, item.length - 1)
            data["leagueId"] = match?.getLongValue("leagueId")
            data["matchId"] = match?.getLongValue("matchId")
            array.add(data)
        }
    }
    params["planItemList"] = array

    // Any exception in here, including a null body at !! or a reply that fails to parse, is
    // printed and ends in the null below.
    try {
        val jsonStr = HttpClient.getInstance()
            .url(ApiUrls.API_URL)
            .json(params.toJSONString())
            .build()
            .execute()
            .body!!
            .string()
        return JSON.parseObject(jsonStr)
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return null
}

/** The name FragmentFangAnEdit calls it by. */
internal fun FragmentFangAnEdit.sendNet(): JSONObject? = doSendNet()
