/*
 * Shows a bottom sheet where the user picks a start date, an end date and a weekday filter, then
 * hands them back to the caller as an activity result. The caller launches it through
 * startActivityForResult with millis and weekCode extras. onCreate copies these into startMillis,
 * endMillis and weekCode, which every click handler changes and initUI redraws. Date picking goes
 * to MatchMainCalendarActivity, whose choice returns as a local broadcast tagged "start:" or
 * "end:" plus this instance's hashCode. Every close path goes through onBackPressed, which slides
 * the sheet out and runs finishTask, set only by OK, before finishing.
 */
package com.app.alescore

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.app.alescore.databinding.ActTrendChartDateWeekBinding
import com.dxvs.android.R
import java.util.Calendar
import unnamed.AppUtils

class TrendChartDateWeekActivity : DataBindingActivity<ActTrendChartDateWeekBinding>() {

    /**
     * Codes 1 to 7 run Monday to Sunday, going by getWeekName, and WEEK_ALL (0) means no weekday
     * filter.
     */
    companion object {
        const val WEEK_ALL = 0
        const val WEEK_1 = 1
        const val WEEK_2 = 2
        const val WEEK_3 = 3
        const val WEEK_4 = 4
        const val WEEK_5 = 5
        const val WEEK_6 = 6
        const val WEEK_7 = 7
        /**
         * Any value outside 1..7, including 0 and negatives, gets the all-week label.
         */
        fun getWeekName(activity: BaseActivity, w:Int): String {
            return when (w) {
                1 -> activity.getString(R.string.mon_week)
                2 -> activity.getString(R.string.tue_week)
                3 -> activity.getString(R.string.wed_week)
                4 -> activity.getString(R.string.thu_week)
                5 -> activity.getString(R.string.fri_week)
                6 -> activity.getString(R.string.sat_week)
                7 -> activity.getString(R.string.sun_week)
                else -> activity.getString(R.string.all_week)
            }
        }
        @JvmStatic
        fun startActivityForResult(activity: Activity, start: Calendar, end: Calendar, weekCode: Int, requestCode: Int) {
            val intent = Intent(activity, TrendChartDateWeekActivity::class.java)
            intent.putExtra("start", start.timeInMillis)
            intent.putExtra("end", end.timeInMillis)
            intent.putExtra("weekCode", weekCode)
            activity.startActivityForResult(intent, requestCode)
            activity.overridePendingTransition(0, 0)
        }
    }
    /**
     * Zero transition here too, so the system exit animation does not play on top of the finished
     * slide-out.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_trend_chart_date_week
    }

    /**
     * Run once when the exit animation ends. While null, the activity closes without calling
     * setResult, so the caller gets RESULT_CANCELED.
     */
    private var finishTask: (() -> Unit)? = null
    /**
     * Set once the exit animation starts. Cancel paths clear finishTask only while this is false,
     * so a second tap during the animation cannot drop a result that OK already queued.
     */
    private var closing = false
    override fun onBackPressed() {
        // Presses caught by AppUtils.isRapidClickWithin(500) return early, so no second exit
        // animation starts.
        if (AppUtils.isRapidClickWithin(500)) {
            return
        }
        closing = true
        try {
            val animation = AnimationUtils.loadAnimation(activity, R.anim.out_to_bottom)
            // fillAfter keeps mainView at its off-screen end position until the activity is gone,
            // so it does not jump back into view.
            animation.fillAfter = true
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    // finishTask must run before the real back handling, because setResult has to
                    // happen before finish delivers the result.
                    if (null != finishTask) {
                        finishTask!!.invoke()
                    }
                    super@TrendChartDateWeekActivity.onBackPressed()
                }
            })
            dataBinding.mainView.startAnimation(animation)
            // Fades the dimmed backdrop from 0x88000000 to transparent with duration 300, the
            // reverse of the fade in onCreate.
            AppUtils.animateBackgroundColor(dataBinding.mainBackground, 0x88000000.toInt(), Color.TRANSPARENT, 300, null)
        } catch (e:Exception) {
            e.printStackTrace()
            super.onBackPressed()
        }
    }

    /**
     * -1 means no date is chosen: initUI shows empty text and OK returns -1 unchanged.
     */
    var startMillis: Long = -1
    var endMillis: Long = -1
    /**
     * Holds one of the WEEK_* codes. initUI treats any other value as WEEK_ALL.
     */
    var weekCode = 0
    /**
     * Applies a date picked in MatchMainCalendarActivity. The flag must match this instance's
     * hashCode, so picks started by another instance are ignored. The prefix routes the value to
     * start or end. A missing "calendar" extra keeps the current value.
     */
    private val localReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when(intent.action) {
                "ACTION_CALENDAR_SELECTED" -> {
                    val flag = intent.getStringExtra("flag")
                    if(null != flag) {
                        if(flag == "start:" + this@TrendChartDateWeekActivity.hashCode()) {
                            startMillis = intent.getLongExtra("calendar", startMillis)
                            initUI()
                        } else if(flag == "end:" + this@TrendChartDateWeekActivity.hashCode()) {
                            endMillis = intent.getLongExtra("calendar", endMillis)
                            initUI()
                        }
                    }
                }
            }
        }
    }
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras fall back to -1 (no date) and 0 (all weekdays).
        startMillis = intent.getLongExtra("start", -1)
        endMillis = intent.getLongExtra("end", -1)
        weekCode = intent.getIntExtra("weekCode", 0)
        // The transparent window leaves only the animated mainBackground dim behind the sheet.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dataBinding.dateClear.setColorFilter(0xFF999999.toInt())
        // Clears both dates together by resetting them to -1.
        dataBinding.dateClear.setOnClickListener {
            startMillis = -1
            endMillis = -1
            initUI()
        }
        dataBinding.weekClear.setColorFilter(0xFF999999.toInt())
        dataBinding.weekClear.setOnClickListener {
            weekCode = 0
            initUI()
        }
        dataBinding.startTime.setOnClickListener {
            if(AppUtils.isRapidClick()) {
                return@setOnClickListener
            }
            // The picker opens on the current start date, or on today when none is set (value 0 or
            // less).
            val start = Calendar.getInstance()
            if(startMillis > 0) {
                start.timeInMillis = startMillis
            }
            // Only the last 30 days can be picked: min is today minus 29 days and max is today.
            // For example, if today is the 30th, the range is the 1st to the 30th.
            val min = Calendar.getInstance()
            min.add(Calendar.DAY_OF_YEAR, -29)
            val max = Calendar.getInstance()
            // The picker echoes this flag in its broadcast, and localReceiver matches it against
            // its own hashCode.
            MatchMainCalendarActivity.startActivity(activity, start, min, max, "start:" + this@TrendChartDateWeekActivity.hashCode(), null)
        }
        dataBinding.endTime.setOnClickListener {
            if(AppUtils.isRapidClick()) {
                return@setOnClickListener
            }
            // Same flow as the start picker, but seeded from endMillis and tagged "end:".
            val start = Calendar.getInstance()
            if(endMillis > 0) {
                start.timeInMillis = endMillis
            }
            val min = Calendar.getInstance()
            min.add(Calendar.DAY_OF_YEAR, -29)
            val max = Calendar.getInstance()
            MatchMainCalendarActivity.startActivity(activity, start, min, max, "end:" + this@TrendChartDateWeekActivity.hashCode(), null)
        }
        initUI()
        // Each weekday view's tag holds its WEEK_* code. The cast works because every view given
        // this listener gets an Int tag just before.
        val clickListener = View.OnClickListener { v ->
            weekCode = v.tag as Int
            initUI()
        }
        dataBinding.week1.tag = WEEK_1
        dataBinding.week1.setOnClickListener(clickListener)
        dataBinding.week2.tag = WEEK_2
        dataBinding.week2.setOnClickListener(clickListener)
        dataBinding.week3.tag = WEEK_3
        dataBinding.week3.setOnClickListener(clickListener)
        dataBinding.week4.tag = WEEK_4
        dataBinding.week4.setOnClickListener(clickListener)
        dataBinding.week5.tag = WEEK_5
        dataBinding.week5.setOnClickListener(clickListener)
        dataBinding.week6.tag = WEEK_6
        dataBinding.week6.setOnClickListener(clickListener)
        dataBinding.week7.tag = WEEK_7
        dataBinding.week7.setOnClickListener(clickListener)
        dataBinding.weekAll.tag = WEEK_ALL
        dataBinding.weekAll.setOnClickListener(clickListener)
        dataBinding.cancel.setOnClickListener {
            // Closing without a result: finishTask is cleared only if no close is already running.
            if (!closing) finishTask = null
            onBackPressed()
        }
        dataBinding.ok.setOnClickListener {
            // Both dates are cut to local midnight so the check compares days only. For example,
            // start on the 10th at 18:00 and end on the 10th at 09:00 compare as equal and pass.
            val start = Calendar.getInstance()
            start.timeInMillis = startMillis
            start[Calendar.HOUR_OF_DAY] = 0
            start[Calendar.MINUTE] = 0
            start[Calendar.SECOND] = 0
            start[Calendar.MILLISECOND] = 0
            val end = Calendar.getInstance()
            end.timeInMillis = endMillis
            end[Calendar.HOUR_OF_DAY] = 0
            end[Calendar.MINUTE] = 0
            end[Calendar.SECOND] = 0
            end[Calendar.MILLISECOND] = 0
            // The order check runs only when both dates are set. An open-ended range with -1 on
            // either side is accepted as it is.
            if (startMillis > 0 && endMillis > 0 && start.after(end)) {
                activity.showToast(activity.getString(R.string.start_end_hint))
                return@setOnClickListener
            }
            // The result carries the raw millis, not the midnight-truncated calendars. Running it
            // at the end of the exit animation defers setResult until then.
            finishTask = {
                val intent = Intent()
                intent.putExtra("start", startMillis)
                intent.putExtra("end", endMillis)
                intent.putExtra("weekCode", weekCode)
                setResult(RESULT_OK, intent)
            }
            onBackPressed()
        }
        // Any touch on closeView starts closing, and returning true consumes the event.
        dataBinding.closeView.setOnTouchListener { _, _ ->
            if (!closing) finishTask = null
            onBackPressed()
            true
        }
        dataBinding.mainBackground.setOnClickListener {
            if (!closing) finishTask = null
            onBackPressed()
        }
        // Starts transparent, then slides the sheet up and fades the dim in with duration 300, the
        // reverse of the onBackPressed animation.
        dataBinding.mainBackground.setBackgroundColor(Color.TRANSPARENT)
        val animation = AnimationUtils.loadAnimation(activity, R.anim.in_from_bottom)
        animation.fillAfter = true
        dataBinding.mainView.startAnimation(animation)
        AppUtils.animateBackgroundColor(dataBinding.mainBackground, Color.TRANSPARENT, 0x88000000.toInt(), 300, null)
        val filter = IntentFilter("ACTION_CALENDAR_SELECTED")
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, filter)
        // Unregisters the receiver once the lifecycle heads to DESTROYED, so broadcasts stop
        // reaching a finished activity.
        this.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event.targetState === Lifecycle.State.DESTROYED) {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
            }
        })
    }

    /**
     * Redraws the state: dates set to 0 or less show blank text. All eight weekday buttons are
     * reset to black on the grey shape, then only the one matching weekCode is highlighted blue.
     */
    private fun initUI() {
        dataBinding.startTime.text = if(startMillis > 0) AppUtils.formatDate(startMillis, activity.getString(R.string.date_format_2)) else ""
        dataBinding.endTime.text = if(endMillis > 0) AppUtils.formatDate(endMillis, activity.getString(R.string.date_format_2)) else ""
        dataBinding.week1.setTextColor(Color.BLACK)
        dataBinding.week2.setTextColor(Color.BLACK)
        dataBinding.week3.setTextColor(Color.BLACK)
        dataBinding.week4.setTextColor(Color.BLACK)
        dataBinding.week5.setTextColor(Color.BLACK)
        dataBinding.week6.setTextColor(Color.BLACK)
        dataBinding.week7.setTextColor(Color.BLACK)
        dataBinding.weekAll.setTextColor(Color.BLACK)
        dataBinding.week1.setBackgroundResource(R.drawable.shape_c_4_eeeeee)
        dataBinding.week2.setBackgroundResource(R.drawable.shape_c_4_eeeeee)
        dataBinding.week3.setBackgroundResource(R.drawable.shape_c_4_eeeeee)
        dataBinding.week4.setBackgroundResource(R.drawable.shape_c_4_eeeeee)
        dataBinding.week5.setBackgroundResource(R.drawable.shape_c_4_eeeeee)
        dataBinding.week6.setBackgroundResource(R.drawable.shape_c_4_eeeeee)
        dataBinding.week7.setBackgroundResource(R.drawable.shape_c_4_eeeeee)
        dataBinding.weekAll.setBackgroundResource(R.drawable.shape_c_4_eeeeee)
        // Any weekCode outside 1..7 highlights weekAll, the same rule getWeekName uses for its
        // label.
        when(weekCode) {
            WEEK_1 -> {
                dataBinding.week1.setTextColor(0xFF0082E0.toInt())
                dataBinding.week1.setBackgroundResource(R.drawable.shape_c_4_f2f9fd)
            }
            WEEK_2 -> {
                dataBinding.week2.setTextColor(0xFF0082E0.toInt())
                dataBinding.week2.setBackgroundResource(R.drawable.shape_c_4_f2f9fd)
            }
            WEEK_3 -> {
                dataBinding.week3.setTextColor(0xFF0082E0.toInt())
                dataBinding.week3.setBackgroundResource(R.drawable.shape_c_4_f2f9fd)
            }
            WEEK_4 -> {
                dataBinding.week4.setTextColor(0xFF0082E0.toInt())
                dataBinding.week4.setBackgroundResource(R.drawable.shape_c_4_f2f9fd)
            }
            WEEK_5 -> {
                dataBinding.week5.setTextColor(0xFF0082E0.toInt())
                dataBinding.week5.setBackgroundResource(R.drawable.shape_c_4_f2f9fd)
            }
            WEEK_6 -> {
                dataBinding.week6.setTextColor(0xFF0082E0.toInt())
                dataBinding.week6.setBackgroundResource(R.drawable.shape_c_4_f2f9fd)
            }
            WEEK_7 -> {
                dataBinding.week7.setTextColor(0xFF0082E0.toInt())
                dataBinding.week7.setBackgroundResource(R.drawable.shape_c_4_f2f9fd)
            }
            else -> {
                dataBinding.weekAll.setTextColor(0xFF0082E0.toInt())
                dataBinding.weekAll.setBackgroundResource(R.drawable.shape_c_4_f2f9fd)
            }
        }
    }
}
