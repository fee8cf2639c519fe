// Stands in for the GDT (Tencent) ad SDK: AdError, why an ad failed.
package com.qq.e.comm.util;

public class AdError {
    /** The code of a request the network had no ad for. */
    public static final int NO_AD = 5004;

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public static AdError noAd() {
        return new AdError(NO_AD, "No ad to show");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
