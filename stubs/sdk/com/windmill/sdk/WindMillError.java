// Stands in for the WindMill (ToBid) ad SDK: WindMillError, why an ad failed.
package com.windmill.sdk;

public class WindMillError {
    public static final int ERROR_NO_AD = 600000;

    private final int errorCode;
    private final String message;

    public WindMillError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return errorCode + ":" + message;
    }
}
