/*
 * Inflates the third welcome page and listens for ACTION_DO_START local broadcasts while the
 * fragment lives. The receiver is registered with LocalBroadcastManager in onViewCreated. A
 * lifecycle observer unregisters it when the fragment reaches ON_DESTROY, using the same
 * localReceiver instance both times.
 */
package com.app.alescore.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dxvs.android.R;

public final class FragmentWelcomePage03 extends LazyFragment {
    public static final Companion Companion = new Companion();
    /**
     * One receiver instance per fragment, held in a field so the unregister call can pass the
     * exact object that was registered.
     */
    private final FragmentWelcomePage03NoOpReceiver localReceiver = new FragmentWelcomePage03NoOpReceiver();

    public static final class Companion {
        public Companion() {
        }

        public final FragmentWelcomePage03 create() {
            return new FragmentWelcomePage03();
        }
    }

    public static final FragmentWelcomePage03 newInstance() {
        return Companion.create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_welcome_page_3, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LocalBroadcastManager.getInstance(this.activity).registerReceiver(this.localReceiver, new IntentFilter("ACTION_DO_START"));
        // The observer is on the fragment lifecycle, not the view lifecycle, so the receiver stays
        // registered from view creation until the fragment itself is destroyed.
        getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    LocalBroadcastManager.getInstance(FragmentWelcomePage03.this.activity).unregisterReceiver(FragmentWelcomePage03.this.localReceiver);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
