/*
 * Counts down x seconds on countDownTv with taps disabled, then shows the skip label and makes a
 * tap call realPlay; x of zero or less goes straight there.
 */
package com.app.alescore

import com.dxvs.android.R
import kotlinx.coroutines.delay

suspend fun FBMatchInfoActivity.runAdCountdown(x: Int) {
    var adTime = x
    while (adTime > 0) {
        dataBinding.countDownTv.text = String.format(getString(R.string.countdown_x_s), adTime)
        dataBinding.countDownTv.setOnClickListener(null)
        delay(1000L)
        adTime -= 1
    }
    dataBinding.countDownTv.text = getString(R.string.skip_ads)
    dataBinding.countDownTv.setOnClickListener {
        realPlay()
    }
}
