package unnamed;

import android.content.Context;

/**
 * Marks in the ad log that a rewarded video was shown.
 */
public class AdUtil {
    public static void onRewardExpose(Context context) {
        AdLog.log("reward", "expose-" + context.getPackageName());
    }
}
