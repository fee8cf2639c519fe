// Stand-in for PanelSwitchHelper (com.effective.android.panel.view.PanelSwitchLayout), which no registry
// serves: the vertical layout that holds a LinearContentContainer above a PanelContainer.
package com.effective.android.panel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PanelSwitchLayout extends LinearLayout {

    public PanelSwitchLayout(Context context) {
        this(context, null);
    }

    public PanelSwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
