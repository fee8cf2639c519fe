// Stands in for the Talnobex (InsightVision) ad SDK: AdError, a code and a message.
package com.talnobex.insightvision.openadsdk.common;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
