package com.app.alescore

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import unnamed.ApiUrls
import unnamed.HttpClient

/**
 * Returns the type 1 or 2 entries of the first module matching the mode. Gives null if no module
 * matches or the request fails.
 */
suspend fun FBMatchInfoActivity.fetchAdvertisingList(): JSONArray? {
        val getParams2 = MainActivity.createCommonParams(activity, "getConfigAdvertising")
        getParams2.put("pageId", 3)
        // Web mode uses module 7, otherwise 6. The filter below must use the same id.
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
                        val isVipUser = activity.isVipUser(activity.user)
                        addAll(urlJsonDoList.filter { item ->
                            val jsonObject = item as JSONObject
                            // VIP users don't see entries whose vipShow is 0, and a missing
                            // vipShow counts as shown. Non-VIP users see all entries.
                            val isHidden = if (isVipUser) {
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
