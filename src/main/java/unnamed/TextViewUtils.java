package unnamed;

import android.widget.TextView;

import androidx.annotation.StringRes;

/**
 * Text helpers for TextViews.
 */
public class TextViewUtils {

    /**
     * The string resource with its styling (bold, colour…) kept, for appending to textView.
     */
    public static CharSequence getStyledText(TextView textView, @StringRes int resId) {
        return textView.getContext().getText(resId);
    }
}
