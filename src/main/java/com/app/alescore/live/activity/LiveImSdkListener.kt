package com.app.alescore.live.activity

import com.aliyun.im.common.Error
import com.aliyun.im.interaction.ImGroupInfo
import com.aliyun.im.interaction.ImSdkListener
import com.aliyun.im.interaction.ImTokenCallback

import java.util.ArrayList

import unnamed.ph1

class LiveImSdkListener : ImSdkListener {

    override fun onConnecting() {

        ph1.b("LiveIM", "IM connecting")

    }



    override fun onConnectSuccess() {

        ph1.b("LiveIM", "IM connected")

    }



    override fun onDisconnect(error: Int) {

        ph1.b("LiveIM", "IM disconnected: $error")

    }



    override fun onReconnectSuccess(groupStatus: ArrayList<ImGroupInfo>) {

        ph1.b("LiveIM", "IM reconnect success")

    }



    override fun onTokenExpired(callback: ImTokenCallback) {

        ph1.b("LiveIM", "IM token expired, need refresh")

    }



    override fun onConnectFailed(error: Error) {

        ph1.b("LiveIM", "IM connect failed: ${error.code}")

    }

}
