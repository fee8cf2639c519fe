package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for an input.
 */
public class KeyboardUtils {

    private static InputMethodManager imm(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /** Focuses view and opens the keyboard for it. */
    public static void showKeyboard(View view) {
        view.requestFocus();
        imm(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showSoftInput(View view) {
        showKeyboard(view);
    }

    public static void hideKeyboard(View view) {
        imm(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
