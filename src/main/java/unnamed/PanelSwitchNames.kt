package unnamed

// The names the screens use for the keyboard/panel switcher and the panel its listeners are told of.
typealias PanelSwitchHelper = com.effective.android.panel.PanelSwitchHelper
typealias r52 = com.effective.android.panel.PanelSwitchHelper
typealias b22 = com.effective.android.panel.PanelSwitchHelper

typealias pa1 = com.effective.android.panel.view.panel.IPanelView
typealias TriggerPanel = com.effective.android.panel.view.panel.IPanelView
typealias PanelDialog = com.effective.android.panel.view.panel.IPanelView
typealias PanelState = com.effective.android.panel.view.panel.IPanelView
