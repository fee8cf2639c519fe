package com.app.alescore.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.widget.FrameLayout

/**
 * Animated live view of the match screen: the animation is a web page shown in a WebView.
 */
class MatchAnimPlayer : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private var webView: WebView? = null

    /**
     * The WebView is made on first play and reused; a null or empty url plays nothing.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun play(url: String?) {
        if (url.isNullOrEmpty()) return
        val view = webView ?: WebView(context).also {
            it.settings.javaScriptEnabled = true
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            webView = it
        }
        view.loadUrl(url)
    }

    fun stop() {
        webView?.loadUrl("about:blank")
    }
}
