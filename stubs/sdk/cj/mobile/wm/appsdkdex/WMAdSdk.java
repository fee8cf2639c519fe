// Stands in for the CJ WM ad SDK: WMAdSdk, its entry point. Initialising always succeeds, on the
// main thread.
package cj.mobile.wm.appsdkdex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Every Builder setter ignores its argument and returns the same builder, so build gives an
 * unconfigured WMAdSdk.
 */
public class WMAdSdk {
    public interface IInitCallback {
        void onSuccess();

        void onFail(String message);
    }

    public void init(final IInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public static class Builder {
        public Builder setToken(String token) {
            return this;
        }

        public Builder setkey(String key) {
            return this;
        }

        public Builder enablePersonalized(boolean enable) {
            return this;
        }

        public Builder enableSensor(boolean enable) {
            return this;
        }

        public Builder setPrivateController(WMCustomPrivateController controller) {
            return this;
        }

        public WMAdSdk build(Context context) {
            return new WMAdSdk();
        }
    }
}
