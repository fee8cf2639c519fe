// Stands in for the CJ (LY/ZY) ad SDK: LYAd, its entry point; initialising always succeeds.
package cj.mobile.zy.ad;

import android.content.Context;

public class LYAd {
    public static void setLimitPersonalAds(boolean limit) {
    }

    public static void init(Context context, String appKey, LYAdSdkController controller) {
    }
}
