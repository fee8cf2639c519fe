/*
 * A clickable span drawn in the given color without underline. On click it fetches the publish
 * rule and sends the resulting id to ChatAgreementProfileOpener.
 */
package com.app.alescore.util

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.app.alescore.BaseActivity
import com.app.alescore.MainActivity

class ChatAgreementSpan(private val color: Int, private val activity: BaseActivity) :
    ClickableSpan() {
    override fun onClick(widget: View) {
        MainActivity.fetchPublishRule(activity, ChatAgreementProfileOpener(activity))
    }

    override fun updateDrawState(ds: TextPaint) {
        // The super call applies the default link styling first, and the next two lines then
        // override its color and underline.
        super.updateDrawState(ds)
        ds.color = color
        ds.isUnderlineText = false
    }
}
