// Stand-in for PanelSwitchHelper (com.effective.android.panel.view.panel.IPanelView), which no registry
// serves: what a panel listener is told about the panel that opened.
package com.effective.android.panel.view.panel;

public interface IPanelView {
    /** The id of the view whose tap opens this panel. */
    int getBindingTriggerViewId();

    boolean isShowing();
}
