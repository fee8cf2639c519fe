// Stand-in for the CJ ad SDK's entry point, which no registry serves, under the name the app's code
// uses for it (ff, with one-letter members: r init with the app id and a callback, o device id,
// t personalised ads switch, s debug log, u user id, v the device's OAID). It keeps what it is
// given and reports a successful init; its ad units report no ad (see cj.mobile).
package unnamed;

import android.content.Context;
import android.provider.Settings;

public final class ff {

    static String appId;
    static String userId;
    static String oaid;
    static boolean personalAds;
    static boolean debug;

    private ff() {
    }

    public static void t(Context context, boolean personal) {
        personalAds = personal;
    }

    public static void s(boolean debugLog) {
        debug = debugLog;
    }

    public static void u(String memberId) {
        userId = memberId;
    }

    public static void v(Context context, String deviceOaid) {
        oaid = deviceOaid;
    }

    public static void r(Context context, String id, bf callback) {
        appId = id;
        if (callback != null) {
            callback.initSuccess();
        }
    }

    /** The device id the SDK reports: the system's Android id. */
    public static String o(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
