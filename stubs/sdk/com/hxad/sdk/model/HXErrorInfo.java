// Stands in for the HX ad SDK: HXErrorInfo, why an ad failed.
package com.hxad.sdk.model;

public class HXErrorInfo {
    public static final int NO_AD = 10001;

    private final int code;
    private final String message;

    public HXErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static HXErrorInfo noAd() {
        return new HXErrorInfo(NO_AD, "No ad to show");
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
