/*
 * A text span that keeps a fixed color and no underline. A click goes straight to the main page
 * using the stored activity, and the span holds no other state.
 */
package com.app.alescore.util

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.app.alescore.BaseActivity
import com.app.alescore.MainActivity

/**
 * 可点击 span：点击时调用 MainActivity.openMainPage。
 */
class MainPageLinkSpan(
    private val color: Int,
    private val activity: BaseActivity,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        MainActivity.openMainPage(activity)
    }

    override fun updateDrawState(ds: TextPaint) {
        // super.updateDrawState is not called, so the paint gets only this color and no underline,
        // with none of the default link styling.
        ds.color = color
        ds.isUnderlineText = false
    }
}
