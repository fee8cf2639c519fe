/*
 * Base for fragments hosted in a BaseActivity. onAttach stores the host in the public activity
 * field, and the helpers forward string, toast and token calls to it, while findViewById searches
 * the fragment's own view.
 */
package com.app.alescore.fragment;

import android.content.Context;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.app.alescore.BaseActivity;

public abstract class BaseFragment extends Fragment {
    public BaseActivity activity;

    public <T extends View> T findViewById(@IdRes int id) {
        if (getView() != null) {
            // Returns null before onCreateView has produced a view, or after that view is gone.
            return getView().findViewById(id);
        }
        return null;
    }

    public String getStringSafe(int id) {
        // Before attach, this returns an empty string instead of dereferencing a null activity.
        if(activity == null) {
            return "";
        }
        return activity.getString(id);
    }

    /**
     * Does nothing here, and a subclass may override it.
     */
    public void onUserRefresh(@Nullable Object object) {

    }

    public void showToast(Object obj) {
        // Unlike getStringSafe, this and getToken need the fragment to have been attached.
        activity.showToast(obj);
    }

    public String getToken() {
        return activity.getToken();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Any other host throws a RuntimeException, so every attached fragment has a non-null
        // activity.
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        } else {
            throw new RuntimeException("请在BaseActivity实例中使用");
        }
    }
}
