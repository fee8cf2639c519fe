/*
 * Shows a bottom popup for choosing a start and an end date-time, then reports the pair through a
 * synchronous local broadcast. The initial values arrive as intent extras and are kept in
 * selectedStart and selectedEnd, where -1 means unset. Both are shown in startTv and endTv using
 * one shared format. Each text view opens a wheel picker limited to a one-month span, and the end
 * picker's span begins at the chosen start. Cancel, backdrop taps, closeView touches and OK all
 * close through onBackPressed, which runs the slide-out and fade before finishing with no
 * transition.
 */
package com.app.alescore

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.dxvs.android.R
import unnamed.AppUtils
import java.util.Calendar

class SelectBarTimeActivity : BaseActivity() {
    private val ok by lazy { findViewById<View>(R.id.ok) }
    private val cancel by lazy { findViewById<View>(R.id.cancel) }
    private val closeView by lazy { findViewById<View>(R.id.closeView) }
    private val contentView by lazy { findViewById<View>(R.id.contentView) }
    private val mainView by lazy { findViewById<View>(R.id.mainView) }

    private val startTv by lazy { findViewById<TextView>(R.id.startTv) }
    private val endTv by lazy { findViewById<TextView>(R.id.endTv) }

    /**
     * Any value <= 0 counts as unset everywhere below, so a zero timestamp is also shown as blank.
     */
    private var selectedStart = -1L
    private var selectedEnd = -1L

    /**
     * Turns off the system exit transition, so the slide-out started in onBackPressed is the only
     * closing animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onBackPressed() {
        // Returns without closing when AppUtils.isRapidClickWithin(500) reports true. This covers
        // repeated requests from cancel, the backdrop or the back key.
        if (AppUtils.isRapidClickWithin(500)) {
            return
        }

        try {
            val anim = AnimationUtils.loadAnimation(activity, R.anim.out_to_bottom)
            // fillAfter keeps the panel at its off-screen end position until the activity is gone,
            // so it does not jump back into view.
            anim.fillAfter = true
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    // The real back handling, which finishes the activity, runs only after the
                    // slide-out ends.
                    super@SelectBarTimeActivity.onBackPressed()
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
            mainView?.startAnimation(anim)

            // Reverses the entry fade, from translucent black to transparent over 300 ms, while
            // the panel slides out.
            AppUtils.animateBackgroundColor(contentView, 0x88000000.toInt(), Color.TRANSPARENT, 300, null)
        } catch (e: Exception) {
            e.printStackTrace()
            super.onBackPressed()
        }
    }

    @SuppressLint("ClickableViewAccessibility", "NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A transparent window lets contentView's animated backdrop sit over the previous screen.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.layout_bar_time_popup)

        // A missing extra falls back to -1, so that field starts out blank.
        selectedStart = intent.getLongExtra("start", -1L)
        selectedEnd = intent.getLongExtra("end", -1L)

        // The date pattern comes from resources, and hours and minutes are appended. Both text
        // views and both pickers use this one format.
        val format = activity.getString(R.string.date_format_3) + " HH:mm"
        if (selectedStart <= 0) {
            startTv.text = ""
        } else {
            startTv.text = AppUtils.formatDate(selectedStart, format)
        }

        if (selectedEnd <= 0) {
            endTv.text = ""
        } else {
            endTv.text = AppUtils.formatDate(selectedEnd, format)
        }

        startTv.setOnClickListener {
            if (AppUtils.isRapidClick()) {
                return@setOnClickListener
            }

            // Runs when the picker is confirmed. A null date resets start to unset.
            val listener = OnTimeSelectListener { date, v ->
                selectedStart = date?.time ?: -1L
                // Keeps end from being earlier than start. For example, an end of 10:00 followed
                // by a new start of 12:00 on the same day clears end, and the user must pick end
                // again.
                if (selectedStart > 0 && selectedEnd > 0 && selectedEnd < selectedStart) {
                    selectedEnd = -1L
                    endTv.text = ""
                }
                if (selectedStart <= 0) {
                    startTv.text = ""
                } else {
                    startTv.text = AppUtils.formatDate(selectedStart, format)
                }
            }

            // The picker opens at the current start, or at now if no start is set.
            val selectedDate = Calendar.getInstance()
            if (selectedStart > 0) {
                selectedDate.timeInMillis = selectedStart
            }

            // The selectable span runs from now to one month ahead. Opening at 14:30 allows 14:30
            // today through 14:30 on the same day next month.
            val startDate = Calendar.getInstance()
            val endDate = Calendar.getInstance()
            endDate.timeInMillis = startDate.timeInMillis
            endDate.add(Calendar.MONTH, 1)

            // The picker is attached to this activity's content view, so it is drawn on top of the
            // popup.
            val decorView = activity.window.decorView.findViewById<View>(android.R.id.content) as ViewGroup

            // setType shows wheels for year, month, day, hour and minute but not seconds. The
            // empty labels leave the time wheels unlabelled.
            val pvTime = TimePickerBuilder(activity, listener)
                .setType(booleanArrayOf(true, true, true, true, true, false))
                .setCancelText(activity.getString(R.string.cancel))
                .setSubmitText(activity.getString(R.string.ok))
                .setSubmitColor(0xff0082e0.toInt())
                .setCancelColor(0xff000000.toInt())
                .setLabel(activity.getString(R.string.date_year), activity.getString(R.string.date_month), activity.getString(R.string.date_day), "", "", "")
                .isCyclic(false)
                .setTitleBgColor(0)
                .setSubCalSize(14)
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2f)
                .setDividerColor(0xfff0f0f0.toInt())
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setItemVisibleCount(7)
                .setBgColor(Color.WHITE)
                .setOutSideColor(0)
                .setOutSideCancelable(true)
                .setDecorView(decorView)
                .isDialog(false)
                .build()
            pvTime.show()
        }

        endTv.setOnClickListener {
            if (AppUtils.isRapidClick()) {
                return@setOnClickListener
            }

            // No ordering check happens here, because the span set below already starts at the
            // chosen start.
            val listener = OnTimeSelectListener { date, v ->
                selectedEnd = date?.time ?: -1L
                if (selectedEnd <= 0) {
                    endTv.text = ""
                } else {
                    endTv.text = AppUtils.formatDate(selectedEnd, format)
                }
            }

            val selectedDate = Calendar.getInstance()
            if (selectedEnd > 0) {
                selectedDate.timeInMillis = selectedEnd
            }
            // When start is later than end, including when end is still -1, the picker opens at
            // start instead.
            if (selectedStart > selectedEnd) {
                selectedDate.timeInMillis = selectedStart
            }

            // The span begins at the chosen start, or at now if no start is set, and lasts one
            // month. The wheels therefore cannot offer an end earlier than the start that was set
            // when the picker opened.
            val startDate = Calendar.getInstance()
            if (selectedStart > 0) {
                startDate.timeInMillis = selectedStart
            }
            val endDate = Calendar.getInstance()
            endDate.timeInMillis = startDate.timeInMillis
            endDate.add(Calendar.MONTH, 1)

            val decorView = activity.window.decorView.findViewById<View>(android.R.id.content) as ViewGroup

            val pvTime = TimePickerBuilder(activity, listener)
                .setType(booleanArrayOf(true, true, true, true, true, false))
                .setCancelText(activity.getString(R.string.cancel))
                .setSubmitText(activity.getString(R.string.ok))
                .setSubmitColor(0xff0082e0.toInt())
                .setCancelColor(0xff000000.toInt())
                .setLabel(activity.getString(R.string.date_year), activity.getString(R.string.date_month), activity.getString(R.string.date_day), "", "", "")
                .isCyclic(false)
                .setTitleBgColor(0)
                .setSubCalSize(14)
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2f)
                .setDividerColor(0xfff0f0f0.toInt())
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setItemVisibleCount(7)
                .setBgColor(Color.WHITE)
                .setOutSideColor(0)
                .setOutSideCancelable(true)
                .setDecorView(decorView)
                .isDialog(false)
                .build()
            pvTime.show()
        }

        cancel.setOnClickListener {
            onBackPressed()
        }
        ok.setOnClickListener {
            if (AppUtils.isRapidClick()) {
                return@setOnClickListener
            }
            // Both times must be set before anything is sent, otherwise a toast is shown and the
            // popup stays open.
            if (selectedStart <= 0) {
                showToast(activity.getString(R.string.please_select_start_time))
                return@setOnClickListener
            }
            if (selectedEnd <= 0) {
                showToast(activity.getString(R.string.please_select_start_time))
                return@setOnClickListener
            }

            // sendBroadcastSync delivers to registered receivers before it returns, so they have
            // the values before the close begins. The launching intent's flag is passed back
            // unchanged, so a receiver can match the result to its request.
            val intent = Intent(ACTION_ON_TIME_SELECTED)
            intent.putExtra("start", selectedStart)
            intent.putExtra("end", selectedEnd)
            intent.putExtra("flag", this.intent.getStringExtra("flag"))
            LocalBroadcastManager.getInstance(activity).sendBroadcastSync(intent)
            // This runs before onBackPressed, whose first step is the AppUtils rapid-click check.
            AppUtils.resetClickTime()

            onBackPressed()
        }

        // Every touch event on closeView, not only a completed tap, starts the close, and
        // returning true consumes it. Repeat events meet the 500 ms check in onBackPressed.
        closeView.setOnTouchListener { v, event ->
            onBackPressed()
            true
        }
        contentView.setOnClickListener {
            onBackPressed()
        }

        // The backdrop starts transparent so the fade below begins from nothing.
        contentView.setBackgroundColor(Color.TRANSPARENT)

        // Slides the panel in from the bottom. onBackPressed mirrors this with out_to_bottom.
        val anim = AnimationUtils.loadAnimation(activity, R.anim.in_from_bottom)
        anim.fillAfter = true
        mainView?.startAnimation(anim)

        AppUtils.animateBackgroundColor(contentView, Color.TRANSPARENT, 0x88000000.toInt(), 300, null)
    }

    companion object {
        const val ACTION_ON_TIME_SELECTED = "ACTION_ON_TIME_SELECTED"

        /**
         * Passing 0 or a negative value for start or end opens with that field blank.
         * overridePendingTransition(0, 0) removes the system open animation, leaving only the
         * slide-in.
         */
        @JvmStatic
        fun startActivity(activity: Activity, start: Long, end: Long, flag: String?) {
            val intent = Intent(activity, SelectBarTimeActivity::class.java)
            intent.putExtra("start", start)
            intent.putExtra("end", end)
            intent.putExtra("flag", flag)
            activity.startActivity(intent)
            activity.overridePendingTransition(0, 0)
        }
    }
}
