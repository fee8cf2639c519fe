/*
 * Starts a coin purchase of a prediction package. It reads packageType and id from the JSON and
 * passes the Int result to PredictionPackageBuyResultHandler along with the success callback.
 */
package com.app.alescore.util

import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity

internal class PredictionPackageBuyAction(
    private val activity: BaseActivity,
    private val expertPackage: JSONObject,
    private val onSuccess: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        Net.buyExpertPackage(
            activity,
            expertPackage.getIntValue("packageType"),
            expertPackage.getLongValue("id"),
            PredictionPackageBuyResultHandler(activity, onSuccess)
        )
    }
}
