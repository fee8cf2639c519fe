// Stands in for the Baidu mobads SDK: BaiduNativeManager, which loads template ads. There is no ad
// network here: loading reports "no ad" on the main thread.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.List;

public class BaiduNativeManager {
    public static final int NO_AD = 3040002;

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> ads);

        void onNativeFail(int code, String message, ExpressResponse response);

        void onNoAd(int code, String message, ExpressResponse response);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public BaiduNativeManager(Context context, String adPlaceId) {
    }

    public void setAppSid(String appSid) {
    }

    public void loadExpressAd(RequestParameters parameters, final ExpressAdListener listener) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAd(NO_AD, "No ad to show", null);
            }
        });
    }
}
