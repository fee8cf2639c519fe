/*
 * Runs zy SDK setup on the thread that ZyAdLoader.initSdk starts. It applies
 * AdConfig.limitPersonalAds and calls LYAd.init with a ZyInitCallback. Once init returns, it sets
 * AdConfig.zyInitState to 1 and logs the SDK version with the elapsed milliseconds.
 */
package unnamed;

import android.content.Context;

import cj.mobile.zy.ad.LYAd;

public class ZyInitTask implements Runnable {
    
    public final String appKey;
    public final Context context;
    
    public ZyInitTask(ZyAdLoader zyAdLoader, Context context, String appKey) {
        this.context = context;
        this.appKey = appKey;
    }
    
    @Override
    public void run() {
        long time = System.currentTimeMillis();
        LYAd.setLimitPersonalAds(AdConfig.limitPersonalAds);
        LYAd.init(context, appKey, new ZyInitCallback(this));
        long time2 = System.currentTimeMillis();
        AdConfig.zyInitState = 1;
        AdLog.log("init-zy", "version-" + new SdkVersion().getVersion() + ":" + (time2 - time));
    }
}
