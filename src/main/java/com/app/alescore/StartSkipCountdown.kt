package com.app.alescore

import com.dxvs.android.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

/**
 * Counts the ad down second by second, then lets the user skip it and start playback
 */
suspend fun BKMatchInfoActivity.startSkipCountdown(preface: Ref.IntRef) {
    val seconds = preface.element
    // The count shows the seconds left, e.g. 3, 2, 1. A zero or negative count goes straight to
    // the skip label.
    repeat(seconds) {
        countDownTv.text = getString(R.string.countdown_x_s).format(seconds - it)
        // Clicks do nothing until the countdown ends.
        countDownTv.setOnClickListener(null)
        delay(1000)
    }
    countDownTv.text = getString(R.string.skip_ads)
    countDownTv.setOnClickListener { realPlay() }
}
