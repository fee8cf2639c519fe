// Stands in for the Sigmob ad SDK: WindAdError, why an ad failed.
package com.sigmob.windad;

public class WindAdError {
    public static final int ERROR_NO_AD = 200000;
    public static final int ERROR_TIME_OUT = 200001;

    private final int errorCode;
    private final String message;

    public WindAdError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public static WindAdError noAd() {
        return new WindAdError(ERROR_NO_AD, "No ad to show");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
