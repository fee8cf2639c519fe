// Stands in for Aliyun IM's message manager: sends messages and reports the ones received.
package com.aliyun.im;

import com.aliyun.im.interaction.ImMessage;
import com.aliyun.im.interaction.ImMessageListener;
import com.aliyun.im.interaction.ImSdkValueCallback;

import java.util.List;

public interface AliVCIMMessageInterface {
    void addMessageListener(ImMessageListener listener);

    void removeMessageListener(ImMessageListener listener);

    /**
     * Sends to a joined group; storage keeps the message in the group's history, notifyServer asks
     * the service to pass it on to the app's server.
     */
    void sendGroupMessage(String groupId, int type, String data, boolean storage, boolean notifyServer,
                          ImSdkValueCallback<String> callback);

    /** The group's latest stored messages, at most count, oldest first. */
    void listRecentMessage(String groupId, int count, ImSdkValueCallback<List<ImMessage>> callback);

    /** Sends to one user; the callback gets the new message's id. */
    void sendC2cMessage(String receiverId, int type, String data, ImSdkValueCallback<String> callback);
}
