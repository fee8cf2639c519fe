/*
 * Two suspend extensions, one for the basketball match screen and one for the football match
 * screen, request the advertising config for page 3 and module 7 in web mode or module 6
 * otherwise. From the response they take the first module with that same id and read its
 * urlJsonDoList. They keep only entries whose advertisingType is 1 or 2, and drop entries with
 * vipShow 0 when the current user is a VIP. Both return null on any exception, on a missing data
 * or advertisingList node, or when no module matches.
 */
package com.app.alescore

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import unnamed.ApiUrls
import unnamed.HttpClient

/**
 * Fetch information relating to what advertisements to show
 */
suspend fun BKMatchInfoActivity.fetchAdvertisingList(): JSONArray? {
    val adInfo = MainActivity.createCommonParams(activity, "getConfigAdvertising")
    adInfo["pageId"] = 3
    adInfo["moduleId"] = if (isWebMode) 7 else 6
    return try {
        val response =
            HttpClient.newRequest().url(ApiUrls.API_URL).content(adInfo.toJSONString())
                .build().execute()
        val jsonResp = JSON.parseObject(response.body!!.string())
        if (jsonResp != null) {
            jsonResp.getJSONObject("data")?.let { data ->
                data.getJSONArray("advertisingList")?.let { arr ->
                    val modules = ArrayList<JSONObject>()
                    arr.forEach {
                        val m = it as JSONObject
                        // Only modules whose moduleId equals the requested one are kept, so any
                        // other modules in the response are ignored.
                        if (m.getIntValue("moduleId") == if (isWebMode) 7 else 6)
                            modules.add(m)
                    }
                    val module = if (modules.isNotEmpty()) modules[0] else null
                    module?.let { first ->
                        val jarr = first.getJSONArray("urlJsonDoList")
                        val retArr = JSONArray()
                        val vipUser = activity.isVipUser(activity.currentUser)
                        retArr.addAll(jarr.filter {
                            it as JSONObject
                            val vipShow = it.getInteger("vipShow")
                            // For a VIP user, only a vipShow of exactly 0 hides an entry; a
                            // missing vipShow (null) leaves it shown, and non-VIP users see every
                            // entry whatever its vipShow.
                            val noShow = vipUser && vipShow != null && vipShow == 0
                            // getIntValue reads a missing advertisingType as 0, so such entries
                            // are dropped together with any type other than 1 or 2.
                            arrayOf(1, 2).contains(it.getIntValue("advertisingType")) && !noShow
                        })
                        retArr
                    }
                }
            }
        } else {
            null
        }
    } catch (e: Exception) {
        // Network, parse and cast failures all land here and yield null, including a null body, a
        // null urlJsonDoList or a list element that is not a JSONObject.
        e.printStackTrace()
        null
    }
}

/**
 * Applies the same module choice and entry filtering as the basketball version, but sends the
 * request through postString rather than newRequest.
 */
suspend fun FBMatchInfoActivity.fetchAdvertisingList(): JSONArray? {
        val getParams2 = MainActivity.createCommonParams(activity, "getConfigAdvertising")
        getParams2.put("pageId", 3)
        getParams2.put("moduleId", if(isWebMode) 7 else 6)
        return try {
            val response2 = HttpClient.postString().url(ApiUrls.API_URL).content(getParams2.toJSONString()).build().execute()
            val stringResponse2 = response2.body!!.string()
            val result2 = JSON.parseObject(stringResponse2)
            result2?.getJSONObject("data")?.getJSONArray("advertisingList")?.let { array ->
                val targetModuleItems = array.filter {
                    (it as JSONObject).getIntValue("moduleId") == (if(isWebMode) 7 else 6)
                }
                if(targetModuleItems.isNotEmpty()){
                    val urlJsonDoList = (targetModuleItems[0] as JSONObject).getJSONArray("urlJsonDoList")
                    JSONArray().apply {
                        val isVipUser = activity.isVipUser(activity.currentUser)
                        addAll(urlJsonDoList.filter { item ->
                            val jsonObject = item as JSONObject
                            val isHidden = if (isVipUser) {
                                // Comparing the boxed Integer with 0 is false when vipShow is
                                // missing, so for VIPs only an explicit 0 hides an entry, as in
                                // the basketball version.
                                jsonObject.getInteger("vipShow") == 0
                            } else {
                                false
                            }
                            if (arrayOf(1, 2).contains(jsonObject.getIntValue("advertisingType")) && !isHidden) {
                                return@filter true
                            }
                            return@filter false
                        })
                    }

                } else {null}

            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
}
