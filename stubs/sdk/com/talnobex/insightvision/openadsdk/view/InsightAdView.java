// Stands in for the Talnobex (InsightVision) ad SDK: InsightAdView, the root view of a rendered ad. The stand-in shows a
// plain "Ad" placeholder and tells its monitor of the exposure once it is on screen.
package com.talnobex.insightvision.openadsdk.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.ExposureMonitor;

public class InsightAdView extends FrameLayout {
    private ExposureMonitor monitor;

    public InsightAdView(Context context) {
        super(context);
        TextView placeholder = new TextView(context);
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.GRAY);
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, 300));
    }

    public void setAdMonitor(ExposureMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (monitor != null) {
            monitor.onShown();
        }
    }
}
