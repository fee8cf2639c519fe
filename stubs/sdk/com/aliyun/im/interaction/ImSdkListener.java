// Stands in for Aliyun IM's connection listener.
package com.aliyun.im.interaction;

import com.aliyun.im.common.Error;

import java.util.ArrayList;

public interface ImSdkListener {
    void onConnecting();

    void onConnectSuccess();

    void onConnectFailed(Error error);

    void onDisconnect(int code);

    void onReconnectSuccess(ArrayList<ImGroupInfo> groupStatus);

    void onTokenExpired(ImTokenCallback callback);
}
