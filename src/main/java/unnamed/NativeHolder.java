package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Holds one splash ad for the welcome screen: loads it through AdLoader and, once it has loaded,
 * puts its view into the screen's container. Load results reach the caller's SplashAdCallback as
 * onLoad or onError; show, click and close come from AdLoader itself.
 */
public class NativeHolder {
    private final AdLoader adLoader = new AdLoader();

    public void loadSplashAd(Activity activity, String codeId, int width, int height, final SplashAdCallback callback) {
        adLoader.loadSplash(activity, "welcome", "splash", codeId, width, height, callback, new AdLoadCallback() {
            @Override
            public void onLoad() {
                callback.onLoad();
            }

            @Override
            public void onLoaded(String platform, String slotId) {
                callback.onLoad();
            }

            @Override
            public void onLoaded(String platform, String slotId, int ecpm) {
                callback.onLoad();
            }

            @Override
            public void onLoadSuccess(String platform, String slotId, int ecpm) {
                callback.onLoad();
            }

            @Override
            public void onAdLoaded(String platform, String slotId, int ecpm) {
                callback.onLoad();
            }

            @Override
            public void onSuccess(String platform, String slotId, int ecpm) {
                callback.onLoad();
            }

            @Override
            public void onError(String platform, String slotId) {
                callback.onError(platform, slotId);
            }

            @Override
            public void onException(String platform, String slotId, Object error) {
                callback.onError(platform, String.valueOf(error));
            }
        });
    }

    public void showSplashAd(Activity activity, ViewGroup container) {
        adLoader.attachSplashView(container);
    }
}
