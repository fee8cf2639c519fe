package unnamed;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

/**
 * The developers' messages: {@link #log} writes to the log; the show forms also pop up a toast
 * while {@link #debug} is on (off in a normal run, so users never see them).
 */
public final class ToastUtils {

    private static final String TAG = "ToastUtils";

    public static boolean debug = false;

    private ToastUtils() {
    }

    public static void log(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void show(Object msg) {
        log(msg);
        if (!debug) {
            return;
        }
        final Application app = currentApplication();
        if (app == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(
                () -> Toast.makeText(app, String.valueOf(msg), Toast.LENGTH_SHORT).show());
    }

    /** The running app, as Android's ActivityThread holds it; null before it exists. */
    static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Throwable e) {
            return null;
        }
    }

    public static void showToast(Object msg) {
        show(msg);
    }

    public static void toast(Object msg) {
        show(msg);
    }

    public static void showDebug(Object msg) {
        show(msg);
    }
}
