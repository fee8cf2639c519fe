// Stand-in for PanelSwitchHelper (com.effective.android.panel.PanelSwitchHelper and its Builder), which
// no registry serves. Switches the input area of a PanelSwitchLayout between nothing, the soft keyboard
// (the EditText of its content container) and one of its PanelViews (opened by the view that the
// panel's app:panel_trigger names), and tells the listeners each change.
package com.effective.android.panel

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.effective.android.panel.view.PanelSwitchLayout
import com.effective.android.panel.view.content.LinearContentContainer
import com.effective.android.panel.view.panel.IPanelView
import com.effective.android.panel.view.panel.PanelContainer
import com.effective.android.panel.view.panel.PanelView

class PanelSwitchHelper private constructor(private val builder: Builder) {

    private val context: Context = builder.root.context
    private val switchLayout: ViewGroup = findFirst(builder.root) { it is PanelSwitchLayout } as? ViewGroup ?: builder.root
    private val editText: EditText? =
        (findFirst(switchLayout) { it is LinearContentContainer } ?: switchLayout).let { findFirst(it) { v -> v is EditText } } as EditText?
    private val panelContainer: View? = findFirst(switchLayout) { it is PanelContainer }
    private val panels = ArrayList<PanelView>()
    private var contentScrollOutsideEnable = builder.contentScrollOutsideEnable
    private var state = STATE_NONE
    private var shownPanel: PanelView? = null

    init {
        collect(switchLayout)
        for (panel in panels) {
            panel.visibility = View.GONE
            switchLayout.findViewById<View>(panel.bindingTriggerViewId)?.setOnClickListener {
                if (shownPanel === panel) toKeyboardState(false) else toPanelState(panel)
            }
        }
        panelContainer?.visibility = View.GONE
        editText?.setOnClickListener { toKeyboardState(false) }
        editText?.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) toKeyboardState(false) }
    }

    private fun collect(view: View) {
        if (view is PanelView) panels.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
    }

    private fun imm() = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    private fun log(message: String) {
        if (builder.logTrack) Log.d("PanelSwitchHelper", message)
    }

    /** Shows the soft keyboard for the input and hides any panel. */
    fun toKeyboardState(async: Boolean) {
        val edit = editText ?: return
        val show = Runnable {
            hidePanels()
            edit.requestFocus()
            imm().showSoftInput(edit, 0)
            // State and listeners change as soon as showSoftInput is asked, while the library
            // reports the keyboard once it detects it on screen.
            if (state != STATE_KEYBOARD) {
                state = STATE_KEYBOARD
                log("keyboard")
                builder.panelListeners.forEach { it.keyboard?.invoke() }
            }
        }
        if (async) edit.post(show) else show.run()
    }

    private fun toPanelState(panel: PanelView) {
        editText?.let { imm().hideSoftInputFromWindow(it.windowToken, 0) }
        hidePanels()
        // The panel keeps its own layout height here, unlike the library, which sizes the panel
        // area to the measured keyboard height.
        panelContainer?.visibility = View.VISIBLE
        panel.visibility = View.VISIBLE
        shownPanel = panel
        state = STATE_PANEL
        log("panel ${panel.bindingTriggerViewId}")
        builder.panelListeners.forEach { it.panel?.invoke(panel) }
    }

    private fun hidePanels() {
        panels.forEach { it.visibility = View.GONE }
        panelContainer?.visibility = View.GONE
        shownPanel = null
    }

    /** Hides the keyboard and any panel. */
    fun resetState() {
        editText?.let { imm().hideSoftInputFromWindow(it.windowToken, 0) }
        hidePanels()
        if (state != STATE_NONE) {
            state = STATE_NONE
            log("none")
            builder.panelListeners.forEach { it.none?.invoke() }
        }
    }

    fun isPanelShowing(): Boolean = state == STATE_PANEL

    /** Whether the content may move up out of view while the keyboard or a panel shows. */
    fun setContentScrollOutsizeEnable(enable: Boolean) {
        // Only stored in this stub, so the content never moves, unlike the library, where this
        // decides whether the content may scroll up out of view.
        contentScrollOutsideEnable = enable
    }

    class OnPanelChangeListenerBuilder {
        internal var keyboard: (() -> Unit)? = null
        internal var none: (() -> Unit)? = null
        internal var panel: ((IPanelView?) -> Unit)? = null

        fun onKeyboard(action: () -> Unit) {
            keyboard = action
        }

        fun onNone(action: () -> Unit) {
            none = action
        }

        fun onPanel(action: (IPanelView?) -> Unit) {
            panel = action
        }
    }

    class Builder(internal val root: ViewGroup) {
        constructor(activity: Activity) : this(activity.window.decorView as ViewGroup)
        constructor(fragment: Fragment) : this(fragment.requireView() as ViewGroup)

        internal val panelListeners = ArrayList<OnPanelChangeListenerBuilder>()
        internal var contentScrollOutsideEnable = true
        internal var logTrack = false

        fun addPanelChangeListener(config: OnPanelChangeListenerBuilder.() -> Unit): Builder {
            panelListeners.add(OnPanelChangeListenerBuilder().apply(config))
            return this
        }

        fun contentScrollOutsideEnable(enable: Boolean): Builder {
            contentScrollOutsideEnable = enable
            return this
        }

        fun logTrack(enable: Boolean): Builder {
            logTrack = enable
            return this
        }

        /** Builds the helper; showKeyboard opens the keyboard at once. */
        fun build(showKeyboard: Boolean): PanelSwitchHelper {
            val helper = PanelSwitchHelper(this)
            if (showKeyboard) helper.toKeyboardState(true)
            return helper
        }
    }

    companion object {
        private const val STATE_NONE = 0
        private const val STATE_KEYBOARD = 1
        private const val STATE_PANEL = 2

        private fun findFirst(view: View, match: (View) -> Boolean): View? {
            if (match(view)) return view
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    findFirst(view.getChildAt(i), match)?.let { return it }
                }
            }
            return null
        }
    }
}
