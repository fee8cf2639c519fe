/*
 * Creates a member order for an expert package from a pay code. It sends the constant 2 with the
 * package id and code, and ExpertPackageCodeHandler handles the reply.
 */
package com.app.alescore.util

import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity

class ExpertPackageCodeSubmit(
    private val activity: BaseActivity,
    private val expertPackage: JSONObject
) : (String) -> Unit {
    override fun invoke(code: String) {
        Net.createMemberOrderByStrings(
            activity,
            2,
            expertPackage.getString("id"),
            code,
            ExpertPackageCodeHandler(activity)
        )
    }
}
