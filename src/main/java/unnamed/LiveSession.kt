package unnamed

import android.content.Context
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.aliyun.im.AliVCIMEngine
import com.aliyun.im.common.Error
import com.aliyun.im.interaction.ImJoinGroupRsp
import com.aliyun.im.interaction.ImMessage
import com.aliyun.im.interaction.ImSdkCallback
import com.aliyun.im.interaction.ImSdkValueCallback
import com.aliyun.im.interaction.ImUser
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.app.alescore.live.bean.LiveGroupUser

/**
 * The live room's session with the player and the IM service: creates the player, logs in to
 * the IM service, joins the room's group, sends and loads its messages and lists its users.
 * Results come back through the callbacks, on the thread the IM service answers on.
 */
object LiveSession {

    /** The application context of the open live room, between setup and clear. */
    var appContext: Context? = null
        private set

    fun setup(context: Context) {
        appContext = context.applicationContext
    }

    fun createPlayer(context: Context): AliPlayer? = AliPlayerFactory.createAliPlayer(context)

    fun initSdk(context: Context, appId: String, appSign: String) {
        AliVCIMEngine.instance().init(context, appId, appSign)
    }

    /** The token of the member-token call signs the login; the callback tells whether it took. */
    fun login(
        userId: String,
        role: String,
        nonce: String,
        timestamp: String,
        token: String,
        userExtension: String,
        callback: (Boolean) -> Unit
    ) {
        DebugLog2.log("LiveIM", "login: userId=$userId, role=$role, nonce=$nonce, timestamp=$timestamp")
        AliVCIMEngine.instance().login(ImUser(userId, userExtension), token, object : ImSdkCallback {
            override fun onSuccess() = callback(true)

            override fun onFailure(error: Error) {
                DebugLog2.log("LiveIM", "login failed: ${error.code} ${error.msg}")
                callback(false)
            }
        })
    }

    /** A live room's IM group is named after the room. */
    fun groupIdOf(roomId: Long): String = roomId.toString()

    fun joinGroup(groupId: String, callback: (Boolean, ImJoinGroupRsp?) -> Unit) {
        AliVCIMEngine.instance().groupManager.joinGroup(groupId, object : ImSdkValueCallback<ImJoinGroupRsp> {
            override fun onSuccess(value: ImJoinGroupRsp) {
                callback(true, value)
            }

            override fun onFailure(error: Error) {
                DebugLog2.log("LiveIM", "joinGroup failed: ${error.code} ${error.msg}")
                callback(false, null)
            }
        })
    }

    /**
     * storeMessage keeps the message in the group's history for those who join later;
     * notifyServer asks the IM service to hand it on to the app server as well.
     */
    fun sendGroupMessage(
        groupId: String,
        data: String,
        type: Int,
        storeMessage: Boolean,
        notifyServer: Boolean,
        callback: (Boolean, String?) -> Unit
    ) {
        AliVCIMEngine.instance().messageManager.sendGroupMessage(groupId, type, data, !storeMessage, !notifyServer,
            object : ImSdkValueCallback<String> {
                override fun onSuccess(value: String) = callback(true, value)

                override fun onFailure(error: Error) {
                    DebugLog2.log("LiveIM", "sendGroupMessage failed: ${error.code} ${error.msg}")
                    callback(false, null)
                }
            })
    }

    /** The group's latest stored messages, oldest first; null when they can't be had. */
    fun loadRecentMessages(groupId: String, callback: (List<ImMessage>?) -> Unit) {
        AliVCIMEngine.instance().messageManager.listRecentMessage(groupId, 50, object : ImSdkValueCallback<List<ImMessage>> {
            override fun onSuccess(value: List<ImMessage>) = callback(value)

            override fun onFailure(error: Error) = callback(null)
        })
    }

    /**
     * The group's users, read from each user's extension: nickName, level, banned, the followed
     * anchors' ids in uids and the number of plans bought in purchasedPlanCount.
     */
    fun loadRoomUserList(groupId: String, anchorMemberId: Long, callback: (Boolean, List<LiveGroupUser>) -> Unit) {
        AliVCIMEngine.instance().groupManager.listGroupUser(groupId, object : ImSdkValueCallback<List<ImUser>> {
            override fun onSuccess(value: List<ImUser>) {
                callback(true, value.map { user ->
                    val extension = try {
                        JSON.parseObject(user.userExtension) ?: JSONObject()
                    } catch (e: Exception) {
                        JSONObject()
                    }
                    LiveGroupUser(
                        userId = user.userId ?: "",
                        nickName = extension.getString("nickName") ?: extension.getString("nickname") ?: "",
                        level = extension.getIntValue("level"),
                        banned = extension.getBooleanValue("banned"),
                        followed = anchorMemberId > 0 &&
                            extension.getJSONArray("uids")?.any { it?.toString() == anchorMemberId.toString() } == true,
                        purchasedPlanCount = extension.getIntValue("purchasedPlanCount")
                    )
                })
            }

            override fun onFailure(error: Error) = callback(false, emptyList())
        })
    }

    fun leaveGroup(groupId: String) {
        AliVCIMEngine.instance().groupManager.leaveGroup(groupId, null)
    }

    /**
     * Forgets the closed room's context. The login stays, so the next room (which may already
     * have started) keeps its session.
     */
    fun clear() {
        appContext = null
    }
}
