package com.app.alescore

/**
 * Shows the given hours, minutes and seconds as HH:mm:ss in the clock view
 */
class ClockTextUpdater(val activity: BKMatchInfoActivity, val hou: Long, val min: Long, val sec: Long) :
    Runnable {
    override fun run() {
        activity.heng?.let {
            // Each part is padded to two digits, so 1, 5 and 9 show as 01:05:09.
            val h = "%02d".format(hou)
            val m = "%02d".format(min)
            val s = "%02d".format(sec)
            it.text = "$h:$m:$s"
        }
    }
}
