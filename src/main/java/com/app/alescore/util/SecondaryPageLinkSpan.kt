/*
 * Styled the same way as MainPageLinkSpan, but a click leads to the secondary page. The span holds
 * no state beyond the color and activity given to it.
 */
package com.app.alescore.util

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.app.alescore.BaseActivity
import com.app.alescore.MainActivity

/**
 * 可点击 span：点击时调用 MainActivity.openSecondaryPage。
 */
class SecondaryPageLinkSpan(
    private val color: Int,
    private val activity: BaseActivity,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        MainActivity.openSecondaryPage(activity)
    }

    override fun updateDrawState(ds: TextPaint) {
        // Without a super call, only the color and the underline flag on the paint are changed,
        // and the default link color is never applied.
        ds.color = color
        ds.isUnderlineText = false
    }
}
