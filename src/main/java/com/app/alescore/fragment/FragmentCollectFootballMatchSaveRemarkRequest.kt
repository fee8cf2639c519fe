/*
 * Posts a match remark and reports success only when the response code equals 1; any exception is
 * printed and gives false.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

/**
 * A null remark is sent as an empty string, and attentionType is sportType plus one, so sportType
 * 0 sends 1.
 */
internal suspend fun FragmentCollectFootballMatch.saveRemark(matchId: Long, remark: String?, sportType: Int): Boolean
{
	// 首先创建请求参数映射
	val mRequestJson = MainActivity.createCommonParams(activity, "memberAttentionMatchAddDesc").apply {
		// 设置比赛ID
		put("matchId", matchId)
		// 设置比赛备注
		put("matchDesc", remark ?: "")
		// 设置关注类型
		put("attentionType", sportType + 1)
	}
	try
	{
		// 发起同步请求
		val response = HttpClient.instance()
				// 访问基础API地址
				.url(ApiUrls.BASE_URL_V2)
				// 设置JSON请求体
				.jsonBody(mRequestJson.toJSONString())
				// 构建请求对象
				.build()
				// 执行请求并获取结果
				.execute()

		// 解析响应数据
		return JSON.parseObject(response.body!!.string())?.getIntValue("code") == 1
	}
	catch (e: Exception)
	{
		e.printStackTrace()
	}
	return false
}
