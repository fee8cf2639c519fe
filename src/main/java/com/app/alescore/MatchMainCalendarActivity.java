/*
 * Shows a month calendar that drops down from the top over a darkening backdrop. It is limited to
 * an optional date range and, when a list of allowed days is given, to just those days. The opener
 * passes dates as millisecond extras plus an opaque flag. Picking a day, or pressing the today
 * button, sends ACTION_CALENDAR_SELECTED through a synchronous local broadcast carrying the day's
 * millis and the same flag, then runs the exit animation. Results reach listeners by broadcast,
 * not by an activity result. Marks for the range ends, the selected day and disabled days are
 * added as schemes in a task posted to the view, and the arrow buttons are greyed at the range
 * ends.
 */
package com.app.alescore;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dxvs.android.R;
import com.gyf.immersionbar.ImmersionBar;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.util.ArrayList;

import unnamed.AppUtils;

public class MatchMainCalendarActivity extends BaseActivity {
    /**
     * Action of the local broadcast sent by selectDate. Its extras are "calendar" (millis) and
     * "flag".
     */
    public static final String ACTION_CALENDAR_SELECTED = "ACTION_CALENDAR_SELECTED";

    /**
     * Calendar-view markers for the range ends. They stay null unless both minDate and maxDate are
     * given.
     */
    private Calendar min, max;
    /**
     * Set on the first back press. While it is non-null, further back presses are ignored, so the
     * exit animation runs once.
     */
    private Animation anim;
    private View contentView;
    private ImageView lastMonth, nextMonth;
    private java.util.Calendar selectedDate, minDate, maxDate;
    /**
     * Allowed days as "yyyy-MM-dd" strings. When the list is non-empty, every other day in the
     * range is disabled.
     */
    private ArrayList<String> allDate;

    /**
     * Greys the previous-month arrow when year and month are both at or below those of minDate,
     * and the next-month arrow when both are at or above those of maxDate. Here month is 1-based,
     * hence the +1 on Calendar.MONTH. For example, with minDate in March, viewing March of that
     * year greys the previous arrow, while April clears it.
     */
    private void initUI(int year, int month) {
        // This guard is needed because the month-change listener is registered in onCreate before
        // the arrow views are looked up.
        if (lastMonth != null && nextMonth != null) {
            if (minDate != null && year <= minDate.get(java.util.Calendar.YEAR) && month <= (minDate.get(java.util.Calendar.MONTH) + 1)) {
                lastMonth.setColorFilter(0xff999999);
            } else {
                lastMonth.clearColorFilter();
            }
            if (maxDate != null && year >= maxDate.get(java.util.Calendar.YEAR) && month >= (maxDate.get(java.util.Calendar.MONTH) + 1)) {
                nextMonth.setColorFilter(0xff999999);
            } else {
                nextMonth.clearColorFilter();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Cancels the system transition, since the slide-out has already played before
        // super.onBackPressed finishes the screen.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        if (anim == null) {
            anim = AnimationUtils.loadAnimation(activity, R.anim.out_to_top);
            // fillAfter keeps the body at its off-screen end position, so it does not jump back
            // before the activity closes.
            anim.setFillAfter(true);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The default back behaviour, which closes the screen, runs only after the
                    // slide-out ends.
                    MatchMainCalendarActivity.super.onBackPressed();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            findViewById(R.id.body).startAnimation(anim);
            try {
                // Fades the backdrop from the 0x88000000 dim to transparent over 300 ms alongside
                // the slide. A failure is only logged and does not stop the close.
                AppUtils.animateBackgroundColor(contentView, 0x88000000, Color.TRANSPARENT, 300, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onInitImmersionBar() {
        // Dark status bar icons over a transparent bar, with content drawn under the system bars.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .transparentStatusBar()
                .transparentNavigationBar()
                .fitsSystemWindows(false)
                .init();
    }

    /**
     * Null dates and a null allDate are left out of the intent, and onCreate then reads the
     * missing dates as -1. The screen is started without a result, and the choice comes back as a
     * broadcast.
     */
    public static void startActivity(Activity activity, java.util.Calendar selectedDate, java.util.Calendar minDate, java.util.Calendar maxDate, String flag, ArrayList<String> allDate) {
        Intent intent = new Intent(activity, MatchMainCalendarActivity.class);
        if (selectedDate != null) intent.putExtra("selectedDate", selectedDate.getTimeInMillis());
        if (minDate != null) intent.putExtra("minDate", minDate.getTimeInMillis());
        if (maxDate != null) intent.putExtra("maxDate", maxDate.getTimeInMillis());
        if (allDate != null) intent.putStringArrayListExtra("allDate", allDate);
        intent.putExtra("flag", flag);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        selectedDate = java.util.Calendar.getInstance();
        // -1 marks a missing extra. Without a selectedDate extra, the calendar opens on the
        // current day.
        long time = getIntent().getLongExtra("selectedDate", -1);
        if (time != -1) {
            selectedDate.setTimeInMillis(time);
        }
        time = getIntent().getLongExtra("minDate", -1);
        if (time != -1) {
            minDate = java.util.Calendar.getInstance();
            minDate.setTimeInMillis(time);
        }
        time = getIntent().getLongExtra("maxDate", -1);
        if (time != -1) {
            maxDate = java.util.Calendar.getInstance();
            maxDate.setTimeInMillis(time);
        }
        allDate = getIntent().getStringArrayListExtra("allDate");

        setContentView(R.layout.layout_popup_top_calendar);
        ((TextView) findViewById(R.id.titleTv)).setText(getString(R.string.calendar));
        CalendarView calendarView = findViewById(R.id.calendarView);
        // The range is applied only when both ends are present. CalendarView months run from 1 to
        // 12, hence the +1 on the zero-based Calendar.MONTH.
        if (minDate != null && maxDate != null) {
            calendarView.setRange(minDate.get(java.util.Calendar.YEAR)
                    , minDate.get(java.util.Calendar.MONTH) + 1
                    , minDate.get(java.util.Calendar.DAY_OF_MONTH)
                    , maxDate.get(java.util.Calendar.YEAR)
                    , maxDate.get(java.util.Calendar.MONTH) + 1
                    , maxDate.get(java.util.Calendar.DAY_OF_MONTH));
        }
        if (AppUtils.isNotEmptyCollection(allDate)) {
            // With a list of allowed days the today shortcut is hidden, so every pick goes through
            // the scheme check below. INVISIBLE keeps its place in the header layout.
            findViewById(R.id.rightTv).setVisibility(View.INVISIBLE);
        }
        // The title shows the initially selected month before the view scrolls there.
        setMonthText(selectedDate.get(java.util.Calendar.YEAR), selectedDate.get(java.util.Calendar.MONTH) + 1);
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                setMonthText(year, month);
                initUI(year, month);
            }
        });
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                // Only taps are acted on; selections reported with isClick false do nothing.
                if (isClick) {
                    if (AppUtils.isNotEmptyCollection(allDate)) {
                        // A day can be picked when its scheme string lacks "disable". Schemes are
                        // the |-joined labels added in the posted task below.
                        if (!calendar.getScheme().contains("disable")) {
                            java.util.Calendar date = java.util.Calendar.getInstance();
                            date.setTimeInMillis(calendar.getTimeInMillis());
                            // The broadcast is sent synchronously, so receivers have the date
                            // before the exit animation starts.
                            selectDate(date);
                            onBackPressed();
                        }
                    } else {
                        java.util.Calendar date = java.util.Calendar.getInstance();
                        date.setTimeInMillis(calendar.getTimeInMillis());
                        selectDate(date);
                        onBackPressed();
                    }
                }
            }

            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

            }
        });
        findViewById(R.id.backIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        AppUtils.setActivityText(this, R.id.rightTv, getString(R.string.today));
        findViewById(R.id.rightTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current moment, time of day included, rather than a day taken from the
                // calendar.
                java.util.Calendar today = java.util.Calendar.getInstance();
                selectDate(today);
                onBackPressed();
            }
        });
        lastMonth = findViewById(R.id.lastMonth);
        lastMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.scrollToPre(true);
            }
        });
        nextMonth = findViewById(R.id.nextMonth);
        nextMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.scrollToNext(true);
            }
        });
        contentView = findViewById(R.id.contentView);
        // Tapping the dimmed backdrop closes the calendar the same way the back key does.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Sets the arrows for the month the view first shows. They are set again after the posted
        // task scrolls to the selected day.
        initUI(calendarView.getCurYear(), calendarView.getCurMonth());
        View body = findViewById(R.id.body);
        // This is a local variable, so the anim field stays null and the first back press can
        // still start the exit.
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.in_from_top);
        anim.setFillAfter(true);
        body.startAnimation(anim);
        try {
            // Fades the backdrop in from transparent to the 0x88000000 dim over 300 ms, matching
            // the exit fade.
            AppUtils.animateBackgroundColor(contentView, Color.TRANSPARENT, 0x88000000, 300, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Posted so that the scheme marks and the scroll run after onCreate returns, on the UI
        // thread.
        calendarView.post(new Runnable() {
            @Override
            public void run() {
                if (minDate != null && maxDate != null) {
                    min = new Calendar();
                    min.setYear(minDate.get(java.util.Calendar.YEAR));
                    min.setMonth(minDate.get(java.util.Calendar.MONTH) + 1);
                    min.setDay(minDate.get(java.util.Calendar.DAY_OF_MONTH));
                    min.setScheme("min");
                    calendarView.addSchemeDate(min);

                    max = new Calendar();
                    max.setYear(maxDate.get(java.util.Calendar.YEAR));
                    max.setMonth(maxDate.get(java.util.Calendar.MONTH) + 1);
                    max.setDay(maxDate.get(java.util.Calendar.DAY_OF_MONTH));
                    max.setScheme("max");
                    // When min and max fall on the same day, max takes the combined scheme
                    // "min|max", so that day carries both roles.
                    if (max.compareTo(min) == 0) {
                        max.setScheme(min.getScheme() + "|max");
                    } else {
                        max.setScheme("max");
                    }

                    calendarView.addSchemeDate(max);
                }
                Calendar selected = new Calendar();
                selected.setYear(selectedDate.get(java.util.Calendar.YEAR));
                selected.setMonth(selectedDate.get(java.util.Calendar.MONTH) + 1);
                selected.setDay(selectedDate.get(java.util.Calendar.DAY_OF_MONTH));
                // The selected day's label is joined onto a matching range end and that end is
                // added again, giving e.g. "max|selected" or, when min equals max,
                // "min|max|selected". Otherwise the day gets a plain "selected".
                if (selected.compareTo(max) == 0) {
                    max.setScheme(max.getScheme() + "|selected");
                    selected.setScheme(max.getScheme());
                    calendarView.addSchemeDate(max);
                } else if (selected.compareTo(min) == 0) {
                    min.setScheme(min.getScheme() + "|selected");
                    selected.setScheme(min.getScheme());
                    calendarView.addSchemeDate(min);
                } else {
                    selected.setScheme("selected");
                    calendarView.addSchemeDate(selected);
                }

                // mark every day in the range that is not in allDate as disabled
                if (AppUtils.isNotEmptyCollection(allDate)) {
                    java.util.Calendar date = java.util.Calendar.getInstance();
                    date.setTimeInMillis(MatchMainCalendarActivity.this.minDate.getTimeInMillis());
                    // Walks every day from minDate through maxDate inclusive, parsing each allDate
                    // entry for every day, so the cost grows with the number of days times the
                    // list length. Both ends must be set whenever allDate is non-empty.
                    while (AppUtils.compareCalendarDays(MatchMainCalendarActivity.this.maxDate, date) >= 0) {
                        boolean canSelect = false;
                        for (String s : allDate) {
                            java.util.Calendar date2 = java.util.Calendar.getInstance();
                            date2.setTimeInMillis(AppUtils.parseDate(s, "yyyy-MM-dd"));
                            if (AppUtils.compareCalendarDays(date, date2) == 0) {
                                canSelect = true;
                                break;
                            }
                        }
                        if (!canSelect) {
                            Calendar disable = new Calendar();
                            disable.setYear(date.get(java.util.Calendar.YEAR));
                            disable.setMonth(date.get(java.util.Calendar.MONTH) + 1);
                            disable.setDay(date.get(java.util.Calendar.DAY_OF_MONTH));
                            // A disabled day keeps the labels it already has, checked in the order
                            // selected, max, min. For example, a selected min day absent from
                            // allDate becomes "min|selected|disable".
                            if (disable.compareTo(selected) == 0) {
                                disable.setScheme(selected.getScheme() + "|disable");
                            } else if (disable.compareTo(max) == 0) {
                                disable.setScheme(max.getScheme() + "|disable");
                            } else if (disable.compareTo(min) == 0) {
                                disable.setScheme(min.getScheme() + "|disable");
                            } else {
                                disable.setScheme("disable");
                            }
                            calendarView.addSchemeDate(disable);
                        }
                        // Adding to DAY_OF_YEAR rolls over month and year boundaries.
                        date.add(java.util.Calendar.DAY_OF_YEAR, 1);
                    }
                }

                // Jumps to the selected day without animation and refreshes the arrows for its
                // month.
                calendarView.scrollToCalendar(selectedDate.get(java.util.Calendar.YEAR), selectedDate.get(java.util.Calendar.MONTH) + 1, selectedDate.get(java.util.Calendar.DAY_OF_MONTH), false);
                initUI(selectedDate.get(java.util.Calendar.YEAR), selectedDate.get(java.util.Calendar.MONTH) + 1);
            }
        });
    }

    /**
     * Builds the title from a 1-based month: month 3 yields the march string, a space and the
     * year. Any value outside 1 to 12 leaves just a space and the year.
     */
    private void setMonthText(int year, int month) {
        String tempMonth;
        switch (month) {
            case 1:
                tempMonth = getString(R.string.jannuary);
                break;
            case 2:
                tempMonth = getString(R.string.febbruary);
                break;
            case 3:
                tempMonth = getString(R.string.march);
                break;
            case 4:
                tempMonth = getString(R.string.april);
                break;
            case 5:
                tempMonth = getString(R.string.may);
                break;
            case 6:
                tempMonth = getString(R.string.june);
                break;
            case 7:
                tempMonth = getString(R.string.july);
                break;
            case 8:
                tempMonth = getString(R.string.august);
                break;
            case 9:
                tempMonth = getString(R.string.september);
                break;
            case 10:
                tempMonth = getString(R.string.october);
                break;
            case 11:
                tempMonth = getString(R.string.november);
                break;
            case 12:
                tempMonth = getString(R.string.december);
                break;
            default:
                tempMonth = "";
        }
        AppUtils.setActivityText(this, R.id.month, tempMonth + " " + year);
    }

    /**
     * Echoes the caller's flag so receivers can match the result to the flag they passed in.
     * sendBroadcastSync runs the receivers before this method returns.
     */
    private void selectDate(java.util.Calendar date) {
        Intent intent = new Intent(ACTION_CALENDAR_SELECTED);
        intent.putExtra("calendar", date.getTimeInMillis());
        intent.putExtra("flag", getIntent().getStringExtra("flag"));
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(intent);
    }
}
