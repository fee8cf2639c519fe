// Stands in for Aliyun IM's message listener.
package com.aliyun.im.interaction;

public interface ImMessageListener {
    void onRecvC2cMessage(ImMessage message);

    void onRecvGroupMessage(ImMessage message, String groupId);

    void onDeleteGroupMessage(String messageId, String groupId);
}
