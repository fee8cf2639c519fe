// Stands in for Aliyun SMS auth's TokenUpdater: the app's source of fresh Tokens.
package com.nirvana.prd.sms.auth;

public interface TokenUpdater {
    Tokens getTokens();
}
