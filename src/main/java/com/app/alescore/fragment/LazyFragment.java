/*
 * Delivers visibility callbacks to fragments lazily. onFirstUserVisible fires once, only after
 * both preparation (onActivityCreated) and the first visible signal (setUserVisibleHint(true) or
 * the first onResume with a true hint). onUserVisible and onUserInvisible follow later visibility
 * changes and resumes, and nested LazyFragment children are notified too.
 */
package com.app.alescore.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.List;

import unnamed.AppUtils;

public abstract class LazyFragment extends ArgumentsFragment {

    protected boolean needCallFirstVisible = true;// 首次可见时是否还需回调
    protected boolean needCallFirstInvisible = true; // 首次不可见时是否还需回调
    private boolean isPrepared;
    private boolean isFirstResume = true;//是否是第一次resume

    public final void firstUserVisible() {
        needCallFirstVisible = false;
        onFirstUserVisible();
    }

    /**
     * 当前初始化准备完毕
     */
    public synchronized void initPrepare() {
        // Acts as a two-call latch: whichever of preparation or the first visible signal comes
        // first only marks the fragment prepared, and the second one fires onFirstUserVisible. For
        // example, a hint of true before onActivityCreated sets isPrepared, and onActivityCreated
        // then triggers the first-visible callback.
        if (isPrepared) {
            firstUserVisible();
        } else {
            isPrepared = true;
        }
    }

    public final void notifyShouldVisible() {
        if (!isAdded()) return;
        // Does nothing until the first-visible signal has been handled, so onUserVisible never
        // comes before it.
        if (needCallFirstVisible) return;
        if (isRemoving() || isDetached()) return;
        if (!getUserVisibleHint()) return;

        onUserVisible();

        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (AppUtils.isNotEmptyCollection(fragments)) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof LazyFragment) {
                    ((LazyFragment) fragment).notifyShouldVisible();
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPrepare();
    }

    public void onFirstUserInvisible() {
    }

    public void onFirstUserVisible() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Forwards the hidden state to every child fragment.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (AppUtils.isNotEmptyCollection(fragments)) {
            for (Fragment fragment : fragments) {
                fragment.onHiddenChanged(hidden);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            onUserInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers fragments whose hint is already true on the first resume but never got
        // setUserVisibleHint(true).
        if (isFirstResume) {
            isFirstResume = false;
            if (needCallFirstVisible && getUserVisibleHint()) {
                needCallFirstVisible = false;
                initPrepare();
            }
        }
        if (getUserVisibleHint()) {
            onUserVisible();
        }
    }

    /**
     * 不可见的时候执行
     */
    public void onUserInvisible() {
    }

    /**
     * 可见的时候执行，在生命周期中处于 onResume 之后，onPause之前
     */
    public void onUserVisible() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (needCallFirstVisible) {
                needCallFirstVisible = false;
                initPrepare();
            }
            notifyShouldVisible();
        } else {
            if (needCallFirstInvisible) {
                needCallFirstInvisible = false;
                onFirstUserInvisible();
            }
            onUserInvisible();
        }
    }
}
