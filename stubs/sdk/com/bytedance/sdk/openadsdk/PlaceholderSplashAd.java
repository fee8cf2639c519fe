// Part of the Pangle (CSJ) ad SDK stand-in (no such type in the SDK): a splash ad the stand-in
// network filled. Its view is a plain placeholder: a coloured panel saying "Ad" and a "Skip"
// button. Shown on screen it reports the show; a tap on the panel reports a click, a tap on Skip
// the close (close type 1, skipped).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

final class PlaceholderSplashAd implements CSJSplashAd {
    static final int CLOSE_SKIP = 1;

    private final FrameLayout view;
    private SplashAdListener listener;

    PlaceholderSplashAd(Context context, String codeId) {
        view = new FrameLayout(context) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSplashAdShow(PlaceholderSplashAd.this);
                        }
                    }
                });
            }
        };
        view.setBackgroundColor(Color.rgb(0x2E, 0x6F, 0xD8));
        view.setContentDescription("ad:" + codeId);
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        label.setTextSize(32);
        view.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView skip = new TextView(context);
        skip.setText("Skip");
        skip.setTextColor(Color.BLACK);
        skip.setBackgroundColor(Color.WHITE);
        skip.setPadding(24, 12, 24, 12);
        view.addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSplashAdClick(PlaceholderSplashAd.this);
                }
            }
        });
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSplashAdClose(PlaceholderSplashAd.this, CLOSE_SKIP);
                }
            }
        });
    }

    @Override
    public View getSplashView() {
        return view;
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    @Override
    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }
}
