package unnamed

// The names the Kotlin screens use for classes of outside libraries (stand-ins in stubs/sdk).

// BaseRecyclerViewAdapterHelper
typealias MultiTypeDelegate<T> = com.chad.library.adapter.base.util.MultiTypeDelegate<T>
typealias ItemTypeDelegate<T> = com.chad.library.adapter.base.util.MultiTypeDelegate<T>
typealias BaseTypeDelegate<T> = com.chad.library.adapter.base.util.MultiTypeDelegate<T>
typealias OnItemDragListener = com.chad.library.adapter.base.listener.OnItemDragListener

// PanelSwitchHelper: the panel its listeners are told of
typealias TriggerPanel = com.effective.android.panel.view.panel.IPanelView

// HtmlTextView
typealias HtmlImageGetter = org.sufficientlysecure.htmltextview.HtmlHttpImageGetter
