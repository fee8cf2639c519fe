// Stands in for Aliyun one-key sign-in's reporter (the helper's log switch).
package com.mobile.auth.gatewayauth;

public class PnsReporter {
    private boolean loggerEnable = true;

    public void setLoggerEnable(boolean enable) {
        loggerEnable = enable;
    }
}
