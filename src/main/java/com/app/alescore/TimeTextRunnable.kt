/*
 * Runnable that writes fixed hours, minutes and seconds into the heng view as zero-padded
 * HH:MM:SS; for example 1, 5, 9 gives 01:05:09.
 */
package com.app.alescore

class TimeTextRunnable(
    private val activity: FBMatchInfoActivity,
    private val hours: Long,
    private val minutes: Long,
    private val seconds: Long
) : Runnable{
    override fun run() {
        val h = activity.dataBinding.heng
        val hours1 = String.format("%02d", hours)
        val minutes1 = String.format("%02d", minutes)
        val seconds1 = String.format("%02d", seconds)

        h.text = "$hours1:$minutes1:$seconds1"
    }
}
