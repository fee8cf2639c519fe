package com.app.alescore.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.VideoView

/**
 * Live video of the match screen: a VideoView filling the player area.
 */
open class MatchVideoPlayer : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private val videoView = VideoView(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
    }

    /**
     * A null or empty url plays nothing.
     */
    fun play(url: String?) {
        if (url.isNullOrEmpty()) return
        videoView.setVideoURI(Uri.parse(url))
        videoView.start()
    }

    fun stop() {
        videoView.stopPlayback()
    }
}
