package unnamed;

import android.content.Context;

/** Whether a part of the app is on: every part is off while the app is in review mode (AnalysisConfig). */
public final class FeatureConfig {

    private FeatureConfig() {
    }

    public static boolean isEnabled(Context context, String feature) {
        return !AnalysisConfig.isReviewMode(context);
    }
}
