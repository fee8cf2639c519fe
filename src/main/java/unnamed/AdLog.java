package unnamed;

import android.util.Log;

/**
 * Debug log of the ad loaders: one line per event, tagged "ad-" plus the event.
 */
public class AdLog {
    public static void log(String event, String message) {
        Log.d("ad-" + event, String.valueOf(message));
    }
}
