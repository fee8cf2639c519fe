// Stands in for the PTG ad SDK: AdError, why an ad failed.
package com.ptg.adsdk.lib.model;

public class AdError {
    public static final int NO_AD = 1002;

    private final int errorCode;
    private final String message;

    public AdError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public static AdError noAd() {
        return new AdError(NO_AD, "No ad to show");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
