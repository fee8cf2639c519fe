// Stands in for Aliyun IM's token callback: the app hands a fresh token to the engine through it.
package com.aliyun.im.interaction;

public interface ImTokenCallback {
    void onTokenRefreshed(String token);
}
