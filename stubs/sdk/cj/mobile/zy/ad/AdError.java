// Stands in for the CJ (LY/ZY) ad SDK: AdError, why an ad failed.
package cj.mobile.zy.ad;

public class AdError {
    public static final int NO_AD = 40001;

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static AdError noAd() {
        return new AdError(NO_AD, "No ad to show");
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
