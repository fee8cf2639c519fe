// Stands in for Aliyun IM's group manager: joins and leaves groups, reports group events.
package com.aliyun.im;

import com.aliyun.im.interaction.ImJoinGroupRsp;
import com.aliyun.im.interaction.ImGroupListener;
import com.aliyun.im.interaction.ImSdkCallback;
import com.aliyun.im.interaction.ImSdkValueCallback;
import com.aliyun.im.interaction.ImUser;

import java.util.List;

public interface AliVCIMGroupInterface {
    void addGroupListener(ImGroupListener listener);

    void removeGroupListener(ImGroupListener listener);

    void joinGroup(String groupId, ImSdkValueCallback<ImJoinGroupRsp> callback);

    void leaveGroup(String groupId, ImSdkCallback callback);

    /** The members of a joined group. */
    void listGroupUser(String groupId, ImSdkValueCallback<List<ImUser>> callback);
}
