/*
 * Merges profile fields from a user info reply into the locally stored user object and saves it
 * back through SpHelper. The optional onResult runs in onAfter.
 */
package com.app.alescore

import android.content.Context
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import okhttp3.Call
import okhttp3.Response
import unnamed.JsonCallback
import unnamed.SpHelper

class UserInfoCallback(private val context: Context, private val onResult: (() -> Unit)?) :
    JsonCallback<JSONObject>() {

    override fun onResponse(response: JSONObject?, id: Int) {
        // Nothing is stored unless the code reads as 1 and data exists. There must also be a
        // stored user to update.
        if (null != response && 1 == response.getIntValue("code")) {
            val data = response.getJSONObject("data")
            if (data != null) {
                val user = BaseActivity.getUser(context)
                // With no stored user, getUser gives null and the whole block is skipped. Nothing
                // is saved in that case.
                user?.apply {
                    // Missing number fields become 0 and missing string fields become null,
                    // replacing the old values. For example, data {"age":"30"} stores age 30 and
                    // sex 0.
                    put("age", data.getIntValue("age"))
                    put("birthDay", data.getString("birthDay"))
                    put("logo", data.getString("logo"))
                    put("memberId", data.getLongValue("memberId"))
                    put("nickName", data.getString("nickName"))
                    put("phone", data.getString("phone"))
                    put("realName", data.getString("realName"))
                    put("sex", data.getIntValue("sex"))
                    put("regNumber", data.getIntValue("regNumber"))
                    put("email", data.getString("email"))
                    put("ageGroup", data.getString("ageGroup"))
                    // The whole merged object is written back at once, after every field has been
                    // set.
                    SpHelper.setUserData(context, toJSONString())
                }
            }
        }
    }

    override fun onError(call: Call, e: Exception, id: Int) {
        e.printStackTrace()
    }

    override fun onAfter(id: Int) {
        super.onAfter(id)
        // This runs whether or not anything was saved, so it signals that the request is over, not
        // that it worked.
        onResult?.invoke()
    }

    override fun parseNetworkResponse(response: Response, id: Int): JSONObject? {
        return JSON.parseObject(response.body!!.string())
    }

}
