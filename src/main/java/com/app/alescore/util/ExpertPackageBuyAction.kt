/*
 * Starts the purchase of an expert package by sending its packageType and id to
 * Net.buyExpertPackage, then routes the returned status to ExpertPackageBuyResult.
 */
package com.app.alescore.util

import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity

class ExpertPackageBuyAction(
    private val activity: BaseActivity,
    private val expertPackage: JSONObject,
    private val onSuccess: () -> Unit
) : () -> Unit {
    override fun invoke() {
        Net.buyExpertPackage(
            activity,
            expertPackage.getIntValue("packageType"),
            expertPackage.getLongValue("id"),
            ExpertPackageBuyResult(activity, onSuccess)
        )
    }
}
