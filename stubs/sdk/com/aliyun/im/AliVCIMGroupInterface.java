// Stands in for Aliyun IM's group manager: joins and leaves groups, reports group events.
package com.aliyun.im;

import com.aliyun.im.interaction.ImGroupInfo;
import com.aliyun.im.interaction.ImGroupListener;
import com.aliyun.im.interaction.ImSdkCallback;
import com.aliyun.im.interaction.ImSdkValueCallback;

public interface AliVCIMGroupInterface {
    void addGroupListener(ImGroupListener listener);

    void removeGroupListener(ImGroupListener listener);

    void joinGroup(String groupId, ImSdkValueCallback<ImGroupInfo> callback);

    void leaveGroup(String groupId, ImSdkCallback callback);
}
