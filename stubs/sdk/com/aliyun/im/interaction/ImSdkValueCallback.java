// Stands in for Aliyun IM's result callback of a call that yields a value.
package com.aliyun.im.interaction;

import com.aliyun.im.common.Error;

public interface ImSdkValueCallback<T> {
    void onSuccess(T value);

    void onFailure(Error error);
}
