/*
 * Fetches a member's vote for one match from the API on the IO dispatcher, then suspends until it
 * finishes and hands the response's data object to the callback. Any exception while sending or
 * parsing is printed and passed on as null.
 */
package com.app.alescore.util

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.app.alescore.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import unnamed.ApiUrls
import unnamed.HttpClient

suspend fun CoroutineScope.queryMemberMatchVote(
    onResult: (JSONObject?) -> Unit,
    activity: BaseActivity,
    matchId: Long?,
    voteType: Int?,
) {
    // The request runs on IO so the blocking execute call stays off the caller's thread.
    val net = async(Dispatchers.IO) {
        val params = MainActivity.createRequestParams(ctx = activity, apiName = "queryMemberMatchVote")
        params.put("matchId", matchId)
        params.put("voteType", voteType)
        try {
            val use = HttpClient.post().url(ApiUrls.API_URL).content(params.toJSONString()).build().execute().body?.string()
            val parseObject = JSON.parseObject(use)
            // A null parse result or a missing data field yields null here instead of throwing.
            parseObject?.getJSONObject("data")
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    // onResult runs after await, in the calling scope's context rather than on IO.
    onResult.invoke(net.await())
}
