// Stands in for the GDT (Tencent) ad SDK: UnifiedInterstitialAD. There is no ad network here:
// loading reports "no ad" on the main thread.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.MainThread;

import java.util.Map;

public class UnifiedInterstitialAD {
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAD(AdError.noAd());
            }
        });
    }

    public void setVideoOption(VideoOption option) {
    }

    public void show(Activity activity) {
    }

    public void destroy() {
    }

    public int getECPM() {
        return 0;
    }

    public void sendWinNotification(Map<String, Object> info) {
    }

    public void sendLossNotification(Map<String, Object> info) {
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }
}
