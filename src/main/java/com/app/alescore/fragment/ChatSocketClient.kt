/*
 * Turns chat room WebSocket callbacks into updates of the room fragment and its message list.
 * Every callback except onError returns early when isActive is false. View work is posted to the
 * recyclerView so that it runs on the UI thread, not the socket thread. Once a connection opens,
 * the connect-fail bar is hidden, and unless retryCount is 1 the list is rebuilt with a connected
 * hint and the room's history. Incoming frames are dispatched by ctType, and frames from blocked
 * senders and the user's own echoed messages are dropped.
 */
package com.app.alescore.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.dxvs.android.R
import com.app.alescore.app.MyApp
import java.net.URI
import unnamed.Handshake
import unnamed.JsonObject
import unnamed.JsonParser
import unnamed.DebugLog2 as LogUtil

/**
 * WebSocket connection of the chat room.
 *
 * Work on the message list is posted to the list's view via `post`.
 */
internal class ChatSocketClient(
    uri: URI,
    private val room: FragmentChatRoom,
    private val roomInfo: JsonObject,
) : FragmentChatRoom.ChatSocketBase(uri) {

    private var connected = false

    override fun onOpen(handshake: Handshake) {
        LogUtil.log("onOpen:" + isActive() + "==================")
        if (!isActive()) return
        connected = true
        room.requireView().findViewById<ViewGroup>(R.id.recyclerView)?.post {
            onConnectedReady(room, this, roomInfo)
        }
    }

    override fun onMessage(s: String?) {
        LogUtil.log("onMessage:" + isActive() + "==================" + s)
        if (!isActive()) return
        try {
            // A null frame returns without any work, and a parse failure falls to the catch below.
            val jsonObject = s?.let { JsonParser.parseObject(it) } ?: return
            val from = jsonObject.getString("from")
            val ctType = jsonObject.getIntValue("ctType")
            // ctType values other than 4, 8, 1 and 2 are ignored.
            when (ctType) {
                4 -> {
                    val app = MyApp.getInstance()
                    if (app.isUserBlocked(from)) {
                        LogUtil.log("该用户已被屏蔽:" + from + "===============")
                        return
                    }
                    requireRecyclerMessageList()?.post { handleUserComeIn(room, jsonObject) }
                }
                8 -> requireRecyclerMessageList()?.post { handleUserMute(room, jsonObject) }
                // Text types 1 and 2 pass two checks in order before display: first the
                // blocked-sender check, then the room's own-message check.
                1, 2 -> {
                    val app = MyApp.getInstance()
                    if (app.isUserBlocked(from)) {
                        LogUtil.log("该用户已被屏蔽:" + from + "===============")
                        return
                    }
                    if (room.isSelfMsg(jsonObject)) {
                        LogUtil.log("收到自己发送成功的消息，由于本地已回显，做丢弃处理:" + from + "===============")
                        return
                    }
                    requireRecyclerMessageList()?.post { appendOrQueueMessage(room, jsonObject) }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The lookup returns null when the layout has no recyclerView, and then the callers' ?.post
     * drops the message.
     */
    private fun requireRecyclerMessageList(): ViewGroup? =
        room.requireView().findViewById(R.id.recyclerView)

    override fun onClose(code: Int, reason: String, remote: Boolean) {
        LogUtil.log("onClose:" + isActive() + "==================")
        if (!isActive()) return
        if (connected) connected = false
        try {
            // Exceptions from doError are swallowed so that close handling never throws out of the
            // socket callback.
            room.doError()
        } catch (_: Exception) {
        }
    }

    /**
     * Unlike onClose, this callback only prints the error and changes no state.
     */
    override fun onError(e: Exception?) {
        LogUtil.log("onError:" + isActive() + "==================")
        e?.printStackTrace()
    }

    private companion object {

        private fun onConnectedReady(
            room: FragmentChatRoom,
            chatSocket: ChatSocketClient,
            roomInfo: JsonObject,
        ) {
            room.requireView().findViewById<LinearLayout>(R.id.bottomLayoutConnectFail)
                ?.setVisibility(View.GONE)
            // A retryCount of 1 keeps the current list. Any other value, such as 0 or 2, clears
            // it, adds a ctType 20 hint and may reload history.
            if (room.retryCount != 1) {
                val adapter = room.adapter
                val dataList = adapter.data
                // The always-true predicate empties the whole list before the adapter is told to
                // redraw.
                dataList.removeAll(AlwaysTruePredicate)
                adapter.notifyDataSetChanged()
                val jsonObject = JsonObject()
                jsonObject.put("ctType", 20)
                jsonObject.put(
                    "ct",
                    room.getStringSafe(com.dxvs.android.R.string.connected_hint)
                )
                adapter.addData(jsonObject)
                room.scrollBottom()
                // History is loaded only if the socket is still open when this posted work finally
                // runs.
                if (chatSocket.isOpen()) {
                    val iterable = roomInfo.getJsonArray("msgList")
                    iterable?.let { room.doLoadHistory(it) }
                }
            }
            // The count is reset in both branches.
            room.retryCount = 0
        }

        /**
         * Appends a regular chat message, queueing it when the
         * history list has not loaded yet.
         */
        private fun appendOrQueueMessage(room: FragmentChatRoom, jsonObject: JsonObject) {
            // While historyList is empty, messages go straight to addMsg; once it holds entries,
            // new messages are appended to it instead.
            if (room.historyList.isEmpty()) {
                room.addMsg(jsonObject)
            } else {
                room.historyList.add(jsonObject)
            }
        }

        private fun handleUserComeIn(room: FragmentChatRoom, jsonObject: JsonObject) {
            room.doUserComeIn(jsonObject)
        }

        private fun handleUserMute(room: FragmentChatRoom, jsonObject: JsonObject) {
            room.doUserMute(jsonObject)
        }
    }
}
