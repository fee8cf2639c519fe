/*
 * Listens to IM SDK connection events and writes each one to the LiveIM debug log. It changes no
 * state and calls nothing on the SDK.
 */
package com.app.alescore.live.activity

import com.aliyun.im.common.Error
import com.aliyun.im.interaction.ImGroupInfo
import com.aliyun.im.interaction.ImSdkListener
import com.aliyun.im.interaction.ImTokenCallback

import java.util.ArrayList

import unnamed.DebugLog2

class LiveImSdkListener : ImSdkListener {

    override fun onConnecting() {

        DebugLog2.log("LiveIM", "IM connecting")

    }



    override fun onConnectSuccess() {

        DebugLog2.log("LiveIM", "IM connected")

    }



    /**
     * error is the SDK's integer disconnect code, logged as is.
     */
    override fun onDisconnect(error: Int) {

        DebugLog2.log("LiveIM", "IM disconnected: $error")

    }



    override fun onReconnectSuccess(groupStatus: ArrayList<ImGroupInfo>) {

        DebugLog2.log("LiveIM", "IM reconnect success")

    }



    /**
     * Only logs; the passed callback is not used.
     */
    override fun onTokenExpired(callback: ImTokenCallback) {

        DebugLog2.log("LiveIM", "IM token expired, need refresh")

    }



    override fun onConnectFailed(error: Error) {

        // Only the numeric error code is logged.
        DebugLog2.log("LiveIM", "IM connect failed: ${error.code}")

    }

}
