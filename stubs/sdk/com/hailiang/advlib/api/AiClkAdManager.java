// Stands in for the Hailiang (QM) ad SDK: AiClkAdManager, its entry point; initialising always
// succeeds.
package com.hailiang.advlib.api;

import com.hailiang.advlib.core.IMultiAdObject;
import com.hailiang.advlib.core.IMultiAdRequest;
import com.hailiang.advlib.core.QMConfig;

/**
 * init, the setters and closeInteractionAd do nothing; getSdkVersion returns a fixed string.
 */
public class AiClkAdManager {
    private static final AiClkAdManager INSTANCE = new AiClkAdManager();

    public static AiClkAdManager getInstance() {
        return INSTANCE;
    }

    public static String getSdkVersion() {
        return "0.0.0-stand-in";
    }

    public void init(QMConfig config) {
    }

    public void setPersonalRecommend(boolean enable) {
    }

    public void setTwistSwitch(boolean enable) {
    }

    public IMultiAdRequest createAdRequest() {
        return new IMultiAdRequest();
    }

    public void closeInteractionAd(IMultiAdObject ad) {
    }
}
