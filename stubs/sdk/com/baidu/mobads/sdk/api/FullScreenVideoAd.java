// Stands in for the Baidu mobads SDK: FullScreenVideoAd, a full-screen video ad; the stand-in never
// loads one.
package com.baidu.mobads.sdk.api;

import java.util.Map;

public class FullScreenVideoAd {
    private FullScreenVideoAd() {
    }

    public void biddingSuccess(Map<String, Object> info, BiddingListener listener) {
    }

    public void biddingFail(Map<String, Object> info, BiddingListener listener) {
    }
}
