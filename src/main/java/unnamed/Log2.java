/*
 * Thin wrappers over Android's Log; String.valueOf turns a null message into the text "null".
 */
package unnamed;

import android.util.Log;

public class Log2 {
    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        error(tag, message);
    }
}
