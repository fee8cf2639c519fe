/*
 * Collects hang diagnostics: the system's error-state record for this process as formatted text,
 * and the main thread's current stack as JSON.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class AnrStackUtils {

  /**
   * 获取anr log
   */
  public static String getAnrInfo(Context context, int sleepTIms) {

    // sleepTIms is passed straight through. A null record, or one whose pid belongs to another
    // process, makes the method return null instead of formatting it.
    ActivityManager.ProcessErrorStateInfo info = ErrorStateUtils.getErrorState(context, sleepTIms);
    if (info != null && android.os.Process.myPid() == info.pid) {
      return ErrorStateFormatter.format(info);
    }
    return null;
  }

  /**
   * 获取MainThread 栈信息
   */
  public static JSONObject getMainThreadStack(boolean isMQ) throws JSONException {
    StackTraceElement[] stackTrace = Looper.getMainLooper().getThread().getStackTrace();
    JSONObject mainThreadStack= new JSONObject();
    mainThreadStack.put("thread_number", 1);
    mainThreadStack.put("mainStackFromTrace", StackTraceFormatter.format(stackTrace));
    return mainThreadStack;
  }
}
