package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Hands the Kuaishou content page's fragment to its caller.
 */
public interface ContentPageCallback {
    void onFragmentLoaded(Fragment fragment);
}
