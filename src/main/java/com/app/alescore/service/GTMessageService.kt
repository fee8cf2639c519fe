/*
 * Receives the push SDK's callbacks and shows a toast for each one. Only the client-id callback
 * does more: it stores a non-null id under the "pushToken" key through SpHelper and then calls
 * FMService.updatePushToken. Command results get a second toast only for action 10009.
 */
package com.app.alescore.service

import android.content.Context
import com.alibaba.fastjson.JSON
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.SetTagCmdMessage
import unnamed.SpHelper
import unnamed.ToastUtils

class GTMessageService : GTIntentService() {

    override fun onNotificationMessageArrived(
        context: Context,
        message: GTNotificationMessage
    ) {
        ToastUtils.show("FCM:onNotificationMessageArrived:${JSON.toJSONString(message)}")
    }

    override fun onNotificationMessageClicked(
        context: Context,
        message: GTNotificationMessage
    ) {
        ToastUtils.show("FCM:onNotificationMessageClicked:${JSON.toJSONString(message)}")
    }

    override fun onReceiveClientId(
        context: Context,
        clientId: String?
    ) {
        ToastUtils.show("FCM:onReceiveClientId")
        // A null client id only produces the toast, and any stored token stays unchanged.
        if (clientId != null) {
            SpHelper.setStringValue(context,"pushToken",clientId)
            // The token is saved first, and only then is FMService.updatePushToken called, with
            // just the context.
            FMService.updatePushToken(context)

        }
    }

    override fun onReceiveCommandResult(
        context: Context,
        message: GTCmdMessage
    ) {
        ToastUtils.show("FCM:onReceiveCommandResult:${message.action}")
        when (message.action) {
            // set-tag command result
            10009 -> {
                // The cast relies on action 10009 messages being SetTagCmdMessage instances.
                ToastUtils.show("FCM:set tag result:${(message as SetTagCmdMessage).code}")
            }
        }
    }

    override fun onReceiveOnlineState(
        context: Context,
        online: Boolean
    ) {
        ToastUtils.show("FCM:onReceiveOnlineState:$online")
    }
}
