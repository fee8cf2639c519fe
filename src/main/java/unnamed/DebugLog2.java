/*
 * Thin wrappers over android.util.Log. The message-only forms log at debug level under the fixed
 * tag; the tag-and-parts forms log at debug, info or error level; logError passes a throwable so
 * its stack trace is logged.
 */
package unnamed;

import android.util.Log;

/** The app's log lines: a message alone goes under the tag "DebugLog2"; a tag and parts join with spaces. */
public final class DebugLog2 {

    private static final String TAG = "DebugLog2";

    private DebugLog2() {
    }

    public static void log(String msg) {
        // valueOf makes a null message print as "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, Object... parts) {
        Log.d(tag, join(parts));
    }

    public static void debug(String msg) {
        log(msg);
    }

    public static void d(String msg) {
        log(msg);
    }

    public static void info(String tag, Object... parts) {
        Log.i(tag, join(parts));
    }

    public static void error(String tag, Object... parts) {
        Log.e(tag, join(parts));
    }

    public static void logError(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }

    private static String join(Object[] parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            // A space goes only between parts, so ("a", null, 3) gives "a null 3"; no parts at all
            // give an empty message.
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(part);
        }
        return sb.toString();
    }
}
