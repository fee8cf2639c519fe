package unnamed;

import android.app.Application;

/**
 * Starts the ad platform the splash and feed ads load from (Pangle, through AdLoader) once the user
 * has agreed to the privacy terms.
 */
public final class InitSdk {
    private InitSdk() {
    }

    public static void init(Application app) {
        new AdLoader().initSdk(app, "YOUR_CSJ_APP_ID");
    }
}
