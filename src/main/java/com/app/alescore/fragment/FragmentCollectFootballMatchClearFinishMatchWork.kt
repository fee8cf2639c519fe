/*
 * Sends a deviceAttention request with an empty array under attentionMap key "1", operType 3 and
 * isAll false, and returns the executed call's result.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

internal suspend fun FragmentCollectFootballMatch.clearFinishMatchWork(): Any
{
	val mRequestJson = MainActivity.createCommonParams(activity, "deviceAttention")
	val attentionMap = JSONObject()
	attentionMap["1"] = JSONArray()
	mRequestJson["attentionMap"] = attentionMap
	mRequestJson["operType"] = 3
	mRequestJson["isAll"] = false
	try
	{
		return HttpClient.instance()
				.url(ApiUrls.BASE_URL_V2)
				.jsonBody(mRequestJson.toJSONString())
				.build()
				.execute()
	}
	catch (e: Exception)
	{
		e.printStackTrace()
		// Any exception is printed and yields Unit instead of a response.
		return Unit
	}
}
