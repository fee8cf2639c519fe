// Stands in for Aliyun IM's group listener.
package com.aliyun.im.interaction;

public interface ImGroupListener {
    void onExit(String groupId, int reason);

    void onInfoChange(String groupId, ImGroupInfoStatus info);

    void onMemberChange(ImGroupMemberChangeInfo info);

    void onMuteChange(String groupId, ImGroupMuteStatus status);
}
