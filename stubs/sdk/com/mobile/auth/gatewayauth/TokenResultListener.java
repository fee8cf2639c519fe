// Stands in for Aliyun one-key sign-in's TokenResultListener: receives the helper's JSON results.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
