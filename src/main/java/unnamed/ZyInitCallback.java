/*
 * Carries the ZyInitTask that creates it, as the controller given to LYAd.init.
 */
package unnamed;

import cj.mobile.zy.ad.LYAdSdkController;

public class ZyInitCallback extends LYAdSdkController {
    
    public final ZyInitTask initTask;
    
    public ZyInitCallback(ZyInitTask initTask) {
        this.initTask = initTask;
    }
}
