package unnamed;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

public final class FragmentUtils {

    private FragmentUtils() {
    }

    /** The view with this id in the fragment's view, or null before it has one. */
    public static View findView(Fragment fragment, int id) {
        View root = fragment.getView();
        return root == null ? null : root.findViewById(id);
    }

    public static void showToast(Fragment fragment, CharSequence message) {
        if (fragment.getContext() != null) {
            Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
