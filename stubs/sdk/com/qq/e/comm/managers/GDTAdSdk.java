// Stands in for the GDT (Tencent) ad SDK: GDTAdSdk, its entry point. Starting always succeeds, on
// the main thread.
package com.qq.e.comm.managers;

import android.content.Context;

import com.qq.e.comm.util.MainThread;

public class GDTAdSdk {
    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public static void initWithoutStart(Context context, String appId) {
    }

    public static void start(final OnStartListener listener) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                listener.onStartSuccess();
            }
        });
    }
}
