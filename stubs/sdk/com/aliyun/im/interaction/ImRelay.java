// Part of the Aliyun IM stand-in (no such type in the SDK): where the stand-in engine hands the
// messages it sends, e.g. the backend stand-in's chat relay. Messages coming back from it enter
// through AliVCIMEngine.receive.
package com.aliyun.im.interaction;

public interface ImRelay {
    /** Sends a message; receiverId is null for a group message, storage keeps it in the group's history. */
    void send(ImMessage message, String receiverId, boolean storage);

    /** Starts taking the messages of a group this device joined. */
    void join(String groupId);

    /** Stops taking the messages of a group this device left. */
    void leave(String groupId);
}
