/*
 * Underlined, coloured link text that, when tapped, fetches the publish rule and opens its message
 * page if a message id comes back; PlanRuleSpan is another name for it.
 */
package com.app.alescore.fragment

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.app.alescore.MainActivity
import com.app.alescore.MyExplorerMessageInfoActivity

class PublishRuleSpan(private val color: Int, private val edit: FragmentFangAnEdit) :
    ClickableSpan() {
    override fun onClick(widget: View) {
        // A null msgId opens nothing.
        MainActivity.fetchPublishRule(edit.activity) { msgId: Long? ->
            if (msgId != null) {
                MyExplorerMessageInfoActivity.startActivity(edit.activity, msgId)
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)

        ds.color = color
        ds.isUnderlineText = true
    }
}

/** The name FragmentFangAnEdit calls it by. */
typealias PlanRuleSpan = PublishRuleSpan
