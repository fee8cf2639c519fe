// Stands in for the GDT (Tencent) ad SDK: SplashAD. There is no ad network here: fetching reports
// "no ad" on the main thread.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.MainThread;

import java.util.Map;

public class SplashAD {
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void fetchAdOnly() {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAD(AdError.noAd());
            }
        });
    }

    public void showAd(ViewGroup container) {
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
