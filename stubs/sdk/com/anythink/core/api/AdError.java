// Stands in for the AnyThink (TopOn) ad SDK: AdError, why an ad failed.
package com.anythink.core.api;

public class AdError {
    /** The code of a request the network had no ad for. */
    public static final String NO_FILL = "4001";

    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public static AdError noFill() {
        return new AdError(NO_FILL, "No ad to show");
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
