// Stands in for the JY ad SDK: AdSdk, its entry point. Initialising and starting always succeed, on
// the main thread.
package cn.jy.ad.sdk.jyapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.jy.ad.sdk.model.JyConfig;

public class AdSdk {
    public interface Callback {
        void onSuccess();

        void onFail(int code, String message);
    }

    public static class AdManager {
        public String getSdkVersion() {
            return "0.0.0-stand-in";
        }

        public JyAdNative createAdNative(Context context) {
            return new JyAdNative();
        }
    }

    private static final AdManager MANAGER = new AdManager();

    public static void init(Context context, JyConfig config) {
    }

    public static void start(final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public static AdManager getAdManager() {
        return MANAGER;
    }
}
