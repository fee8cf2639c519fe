package unnamed;

import android.content.Context;

/**
 * Device ids the ad SDKs may ask for. Neither IMEI nor OAID is read here, so both are null (unknown).
 */
public class DeviceIdUtil {
    public static String getImei(Context context) {
        return null;
    }

    public static String getOaid(Context context) {
        return null;
    }
}
