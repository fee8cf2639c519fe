package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The install's own id: made once, kept in the app's preferences ("jhdjks", key "uniqueNo") and sent
 * with every request as uniqueNo.
 */
public final class DeviceUtils {

    private static final String KEY_UNIQUE_NO = "uniqueNo";

    private DeviceUtils() {
    }

    public static synchronized String getUniqueId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        String id = sp.getString(KEY_UNIQUE_NO, null);
        if (id == null || id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_UNIQUE_NO, id).apply();
        }
        return id;
    }

    public static String getUniqueNo(Context context) {
        return getUniqueId(context);
    }

    public static String getDeviceId(Context context) {
        return getUniqueId(context);
    }

    /** "pad" on screens at least 600dp wide on their short side, else "phone". */
    public static String getDeviceType(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? "pad" : "phone";
    }
}
