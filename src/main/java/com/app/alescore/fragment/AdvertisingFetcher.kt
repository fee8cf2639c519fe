/*
 * Builds a getConfigAdvertising request with pageId 3 and moduleId 8 and posts it to the API URL,
 * blocking inside this suspend extension. It then reads data.advertisingList from the reply. Only
 * the first entry whose moduleId is 8 is used, and its urlJsonDoList is filtered by
 * advertisingType and the viewer's VIP status. A reply that lacks any of these levels returns null
 * without an exception, and any exception returns null too.
 */
package com.app.alescore.fragment

import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient
import unnamed.JsonArray
import unnamed.JsonObject
import unnamed.JsonParser

/**
 * Fetches the chat room advertising entries of module 8 with
 * advertising type 1, leaving out entries hidden for VIP users.
 */
internal suspend fun FragmentChatRoom.fetchAdvertising(): JsonArray? {
    var listJsonObjectPostList: JsonArray? = null
    val jsonObjectPost = MainActivity.buildApiParams(activity, "getConfigAdvertising")
    jsonObjectPost.put("pageId", 3)
    jsonObjectPost.put("moduleId", 8)
    try {
        val postBody = HttpClient.postString().url(ApiUrls.API_URL)
            .content(jsonObjectPost.toJsonString())
            .build()
            .execute()
            .body!!
        // A body that is absent makes the `!!` above throw, which the catch turns into a null
        // result.
        val retDataE = JsonParser.parseObject(postBody.string())
        if (retDataE != null) {
            val dta = retDataE.getJsonObject("data")
            if (dta != null) {
                val advertisingList = dta.getJsonArray("advertisingList")
                if (advertisingList != null) {
                    val resultList = ArrayList<JsonObject>()
                    for (jsonValue in advertisingList) {
                        val item = jsonValue as JsonObject
                        // Only entries whose moduleId is 8 are kept, and only the first of them is
                        // read below.
                        if (item.getIntValue("moduleId") == 8) {
                            resultList.add(item)
                        }
                    }
                    if (resultList.isNotEmpty()) {
                        val urlList = resultList[0].getJsonArray("urlJsonDoList")
                        listJsonObjectPostList = JsonArray()
                        val isVip = activity.isVipUser(activity.currentUser)
                        val filteredUrlList = ArrayList<JsonObject>()
                        for (jsonValue in urlList) {
                            val urlItem = jsonValue as JsonObject
                            // Only VIP viewers can have entries hidden, and only those with
                            // vipShow 0: with isVip true, vipShow 0 and advertisingType 1 the
                            // entry is dropped; with isVip false the same entry is kept.
                            val hideForVip = (isVip && urlItem.getInteger("vipShow") == 0)
                            if (urlItem.getIntValue("advertisingType") == 1 && !hideForVip) {
                                filteredUrlList.add(urlItem)
                            }
                        }
                        // When every entry is filtered out, the result is an empty array rather
                        // than null, so null still means that no module 8 entry was found.
                        listJsonObjectPostList.addAll(filteredUrlList)
                    }
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // The reset matters because the array may already exist when a later cast fails, so a
        // partly filled result is never returned.
        listJsonObjectPostList = null
    }
    return listJsonObjectPostList
}
