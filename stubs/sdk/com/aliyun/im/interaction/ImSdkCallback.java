// Stands in for Aliyun IM's result callback of a call with no value.
package com.aliyun.im.interaction;

import com.aliyun.im.common.Error;

public interface ImSdkCallback {
    void onSuccess();

    void onFailure(Error error);
}
