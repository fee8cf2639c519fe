// Stands in for Aliyun IM's message manager: sends messages and reports the ones received.
package com.aliyun.im;

import com.aliyun.im.interaction.ImMessageListener;
import com.aliyun.im.interaction.ImSdkValueCallback;

public interface AliVCIMMessageInterface {
    void addMessageListener(ImMessageListener listener);

    void removeMessageListener(ImMessageListener listener);

    /** Sends to a joined group; the callback gets the new message's id. */
    void sendGroupMessage(String groupId, int type, String data, ImSdkValueCallback<String> callback);

    /** Sends to one user; the callback gets the new message's id. */
    void sendC2cMessage(String receiverId, int type, String data, ImSdkValueCallback<String> callback);
}
