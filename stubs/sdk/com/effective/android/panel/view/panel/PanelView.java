// Stand-in for PanelSwitchHelper (com.effective.android.panel.view.panel.PanelView), which no registry
// serves: a panel (e.g. an emoji grid) shown in place of the keyboard when its trigger view is tapped.
// The trigger is the layout attribute app:panel_trigger="@id/...".
package com.effective.android.panel.view.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class PanelView extends FrameLayout implements IPanelView {

    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";

    private final int triggerViewId;

    public PanelView(Context context) {
        this(context, null);
    }

    public PanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        triggerViewId = attrs == null ? View.NO_ID
                : attrs.getAttributeResourceValue(RES_AUTO, "panel_trigger", View.NO_ID);
    }

    @Override
    public int getBindingTriggerViewId() {
        return triggerViewId;
    }

    @Override
    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }
}
