/*
 * WebSocket client for one chat room that turns server frames into fragment updates. Frames are
 * parsed as JSON, dispatched on ctType, and each handler posts its work to the recycler view so
 * the companion functions touch the adapter and history queue on the UI thread. onClose, onMessage
 * and onOpen do nothing unless auto-reconnect is on; onError only logs.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.view.View
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.FChatRoomNoTranslateBinding
import com.dxvs.android.R
import java.net.URI
import unnamed.DebugLog2 as LogUtils
import org.java_websocket.handshake.ServerHandshake

class NewChatSocketClient(serverUri: URI, private val translate: FragmentChatRoomNoTranslate, private val roomInfo: JSONObject) : FragmentChatRoomNoTranslate.ChatSocketClient(serverUri) {
    /**
     * Set in onOpen and cleared in onClose while auto-reconnecting; within this class it is read
     * only by that clearing check.
     */
    var opened = false

    /**
     * A close counts as a connection failure only while auto-reconnect is on; any exception from
     * doError is swallowed so it cannot escape this socket callback.
     */
    override fun onClose(code: Int, reason: String?, remote: Boolean) {
        LogUtils.log("onClose:${this.isAutoReconnect()}==================")
        if (this.isAutoReconnect()) {
            if (opened) {
                opened = false
            }
            try {
                translate.doError()
            } catch (ex: Exception) {
            }
        }
    }

    override fun onError(ex: java.lang.Exception?) {
        LogUtils.log("onError:${this.isAutoReconnect()}==================")
        ex?.printStackTrace()
    }

    override fun onMessage(message: String?) {
        LogUtils.log("onMessage:${this.isAutoReconnect()}==================$message")
        if (!isAutoReconnect()) {
            return
        }
        message ?: return
        try {
            val jsonObj = JSON.parseObject(message)
            val from = jsonObj.getString("from")
            // Other ctType values fall through silently; fastjson's getIntValue gives 0 for a
            // missing ctType, so such frames are dropped too.
            when (jsonObj.getIntValue("ctType")) {
                1, 2 -> {
                    if (MyApp.app.hasMemberId(from)) {
                        LogUtils.log("该用户已被屏蔽:$from===============")
                    } else {
                        // The sender's own message is already shown locally, so the server echo is
                        // discarded to avoid showing it twice.
                        if (translate.isSelfMsg(jsonObj)) {
                            LogUtils.log("收到自己发送成功的消息，由于本地已回显，做丢弃处理:$from===============")
                        } else {
                            (translate.dataBinding as FChatRoomNoTranslateBinding).recyclerView.post {
                                queueOrAddChatMsg(translate, jsonObj)
                            }
                        }
                    }
                }

                4 -> {
                    if (MyApp.app.hasMemberId(from)) {
                        LogUtils.log("该用户已被屏蔽:$from===============")
                    } else {
                        (translate.dataBinding as FChatRoomNoTranslateBinding).recyclerView.post {
                            handleUserComeIn(translate, jsonObj)
                        }
                    }
                }

                8 -> {
                    (translate.dataBinding as FChatRoomNoTranslateBinding).recyclerView.post {
                        handleUserMute(translate, jsonObj)
                    }
                }

                10 -> {
                    if (MyApp.app.hasMemberId(from)) {
                        LogUtils.log("该用户已被屏蔽:$from===============")
                    } else {
                        (translate.dataBinding as FChatRoomNoTranslateBinding).recyclerView.post {
                            queueOrAddSystemMsg(translate, jsonObj)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onOpen(handshake: ServerHandshake?) {
        LogUtils.log("onOpen:${this.isAutoReconnect()}==================")
        if (!isAutoReconnect()) {
            return
        }
        opened = true
        // 连接建立后，在主线程安全地进行 UI 更新、状态变更与历史加载
        (translate.dataBinding as FChatRoomNoTranslateBinding).recyclerView.post {
            onConnectSuccess(translate, this, roomInfo)
        }
    }

    companion object {
        /**
         * Runs on the UI thread after an open. When retryCount is exactly 1, it only hides the
         * failure bar and resets the counter. Otherwise it clears the list, shows the notice and a
         * connected hint, optionally loads history, and notifies the fragment.
         */
        fun onConnectSuccess(
            translate: FragmentChatRoomNoTranslate,
            client: NewChatSocketClient,
            roomInfo: JSONObject
        ) {
            (translate.dataBinding as FChatRoomNoTranslateBinding).bottomLayoutConnectFail.visibility = View.GONE
            // Example: retryCount 1 returns here with the list untouched, while 0 or 2 take the
            // full reset path below.
            if (translate.retryCount == 1) {
                translate.retryCount = 0
                return
            }

            // OnOpenPredicate matches every item, so this empties the adapter data; a full notify
            // follows because no per-item change is reported.
            translate.adapter.data.removeAll(OnOpenPredicate)
            translate.adapter.notifyDataSetChanged()
            (translate.dataBinding as FChatRoomNoTranslateBinding).noticeLayout.visibility = View.VISIBLE
            translate.anim.start()
            // ctType 20 is not among the values onMessage dispatches, so such items come only from
            // this local hint.
            val map = JSONObject().apply {
                put("ctType", 20)
                put("ct", translate.getStringSafe(R.string.connected_hint))
            }
            translate.adapter.addData(map)
            translate.scrollBottom()

            // History is read only from roomInfo's top-level msgList; a missing array just skips
            // loading.
            if (client.isLoadHistory()) {
                val msgList = roomInfo.getJSONArray("msgList")
                if (msgList != null) {
                    translate.doLoadHistory(msgList)
                }
            }
            translate.onOpenSuccess()
            translate.retryCount = 0
        }

        /**
         * While historyList still holds items, new frames are appended behind them instead of
         * shown; once it is empty they go straight to addMsg.
         */
        fun queueOrAddChatMsg(translate: FragmentChatRoomNoTranslate, obj: JSONObject) {
            if (translate.historyList.isEmpty()) {
                translate.addMsg(obj)
            } else {
                translate.historyList.add(obj)
            }
        }

        /**
         * Applies the same queue-or-show rule as queueOrAddChatMsg to ctType 10 frames.
         */
        fun queueOrAddSystemMsg(translate: FragmentChatRoomNoTranslate, obj: JSONObject) {
            if (translate.historyList.isEmpty()) {
                translate.addMsg(obj)
            } else {
                translate.historyList.add(obj)
            }
        }

        fun handleUserComeIn(translate: FragmentChatRoomNoTranslate, obj: JSONObject) {
            translate.doUserComeIn(obj)
        }

        /**
         * Reached from a posted runnable; unlike the other frame types, mute frames arrive here
         * without the blocked-sender check.
         */
        fun handleUserMute(translate: FragmentChatRoomNoTranslate, obj: JSONObject) {
            translate.doUserMute(obj)
        }
    }
}
