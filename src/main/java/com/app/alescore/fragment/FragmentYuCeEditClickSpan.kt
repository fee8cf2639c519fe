/*
 * Clickable text span that, when tapped, asks MainActivity.fetchPublishRule for an id and opens
 * MyExplorerMessageInfoActivity only when that id is non-null; it draws underlined in the given
 * color.
 */
package com.app.alescore.fragment

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.app.alescore.MainActivity
import com.app.alescore.MyExplorerMessageInfoActivity

class FragmentYuCeEditClickSpan(val color: Int, val edit: FragmentYuCeEdit) : ClickableSpan() {
    override fun onClick(widget: View) {
        MainActivity.fetchPublishRule(edit.activity) { id ->
            if (id != null) {
                MyExplorerMessageInfoActivity.startActivity(edit.activity, id)
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // Base styling runs first so the color and underline set afterwards take effect.
        super.updateDrawState(ds)
        ds.color = color
        ds.isUnderlineText = true
    }
}
typealias PlanRuleClickSpan = FragmentYuCeEditClickSpan
