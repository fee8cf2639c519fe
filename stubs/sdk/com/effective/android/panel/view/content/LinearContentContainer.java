// Stand-in for PanelSwitchHelper (com.effective.android.panel.view.content.LinearContentContainer), which
// no registry serves: the part of a PanelSwitchLayout that holds the content and the input bar.
package com.effective.android.panel.view.content;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LinearContentContainer extends LinearLayout {

    public LinearContentContainer(Context context) {
        super(context);
    }

    public LinearContentContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
