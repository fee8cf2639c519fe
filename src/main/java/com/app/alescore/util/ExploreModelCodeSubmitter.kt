/*
 * Sends a code and the package id, with the fixed first argument 2, as a member order request, and
 * hands the returned string to ExploreModelCodeHandler.
 */
package com.app.alescore.util

import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity

internal class ExploreModelCodeSubmitter(
    private val activity: BaseActivity,
    private val expertPackage: JSONObject
) : Function1<String, Unit> {
    override fun invoke(code: String) {
        Net.createMemberOrderByStrings(
            activity, 2, expertPackage.getString("id"), code, ExploreModelCodeHandler(activity)
        )
    }
}
