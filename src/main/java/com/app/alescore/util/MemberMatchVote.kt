/*
 * Sends a match vote for the current user and reports the result code and data to an optional
 * callback. A user who isn't logged in is sent to LoginActivity and no request is made. The POST
 * runs on Dispatchers.IO and is awaited inside the activity's lifecycleScope.
 */
package com.app.alescore.util

import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.app.alescore.LoginActivity
import com.app.alescore.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.HttpClient

suspend fun memberMatchVote(
    activity: BaseActivity,
    matchId: Long?,
    voteOption: String,
    doVoteResult: ((Int, JSONObject?) -> Unit)?
) {
    activity.lifecycleScope.launch {
        if(activity.currentUser == null) {
            LoginActivity.startActivity(activity)
            return@launch
        }
        val res = async(Dispatchers.IO) {
            val params = MainActivity.getBaseParams(activity, "memberMatchVote")
            params["matchId"] = matchId
            params["voteOption"] = voteOption
            // voteType is always sent as 1. Only voteOption changes between calls.
            params["voteType"] = 1
            try {
                return@async JSON.parseObject(
                    HttpClient.postString().url(ApiUrls.MEMBER).content(params.toJSONString()).build().execute().body?.string()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return@async null
        }.await()
        // A failed request yields code 0 and null data. fastjson's getIntValue also gives 0 when
        // "code" is absent.
        doVoteResult?.invoke(res?.getIntValue("code") ?: 0, res?.getJSONObject("data"))
    }
}
