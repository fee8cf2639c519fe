package com.app.alescore.widget

import android.content.Context
import android.util.AttributeSet

/**
 * Video ad shown in the match screen's player area before the match video.
 */
class AdVideoPlayer : MatchVideoPlayer {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
}
