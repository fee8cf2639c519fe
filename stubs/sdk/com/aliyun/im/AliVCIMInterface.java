// Stands in for Aliyun IM's engine interface: the connection and its managers.
package com.aliyun.im;

import android.content.Context;

import com.aliyun.im.interaction.ImSdkCallback;
import com.aliyun.im.interaction.ImSdkListener;
import com.aliyun.im.interaction.ImUser;

public interface AliVCIMInterface {
    void addSdkListener(ImSdkListener listener);

    void removeSdkListener(ImSdkListener listener);

    /** Sets the engine up for the app's IM application; login fails before it. */
    void init(Context context, String appId, String appSign);

    /** Connects as the given user. */
    void login(ImUser user, String token, ImSdkCallback callback);

    void logout(ImSdkCallback callback);

    boolean isLogin();

    AliVCIMMessageInterface getMessageManager();

    AliVCIMGroupInterface getGroupManager();
}
