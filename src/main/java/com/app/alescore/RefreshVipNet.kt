/*
 * Refreshes the current user's VIP and wallet data. Both requests run on the IO dispatcher at the
 * same time. Selected fields are then copied into activity.currentUser, the user is saved through
 * SpHelper, and onFinished receives the user.
 */
package com.app.alescore

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import unnamed.SpHelper

suspend fun refreshVipNet(activity: BaseActivity, onFinished: ((JSONObject?) -> Unit)?) {
    coroutineScope {
        // Both requests run in parallel
        val vipDeferred = async(Dispatchers.IO) { fetchVipInfo(activity) }
        val coinWalletDeferred = async(Dispatchers.IO) { fetchCoinWallet(activity) }

        // Both results are awaited before anything is merged. Either one may be null after a
        // failed request.
        val vipJson = vipDeferred.await()
        val wallet = coinWalletDeferred.await()

        // If the VIP reply has no data object, nothing is changed or saved. onFinished still runs
        // with the user as it was.
        vipJson?.getJSONObject("data")?.let { vipData ->
            val user = activity.currentUser
            if (user != null) {
                user.put("level", vipData.getIntValue("level"))
                user.put("headName", vipData.getString("headName"))
                user.put("status", vipData.getIntValue("status"))
                user.put("vipEndTime", vipData.getLongValue("vipEndTime"))
                user.put("vipPeriodEndTime", vipData.getLongValue("vipPeriodEndTime"))
                // If the wallet request failed, ableBlance is put as null and replaces any earlier
                // balance.
                user.put("ableBlance", wallet?.getJSONObject("data")?.getDoubleValue("ableBlance"))
                SpHelper.setUserData(activity, user.toJSONString())
            }
        }
        // This runs in every case, even when currentUser is null, in which case the callback
        // receives null.
        onFinished?.invoke(activity.currentUser)
    }
}
