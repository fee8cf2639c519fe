package com.app.alescore

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

// 隐私政策文本的点击样式，点击后打开隐私政策
class PrivacyPolicySpan(
    private val color: Int,
    private val activity: PredictionInfoActivity
) : ClickableSpan() {

    /**
     * Opens the privacy policy using the activity's own context.
     */
    override fun onClick(widget: View) {
        MainActivity.openPrivacyPolicy(activity.activity)
    }

    /**
     * After the default link styling, the given color is applied and the underline is forced.
     */
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)

        // 设置链接颜色并加下划线
        ds.color = color
        ds.isUnderlineText = true
    }
}
