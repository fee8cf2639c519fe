// Stand-in for CalendarView (com.haibin.calendarview.CalendarView), which no registry serves: one month
// as a grid of days under a row of weekday initials. A tap on a day inside the range reports it as
// selected, outside as out of range; scrollToPre/Next and scrollToCalendar change the month and report
// it. Days given a scheme are drawn by it: "selected" in a filled circle, "disable" greyed.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the shown year and month, the range bounds and the schemes as ints packed by key as
 * year*10000 + month*100 + day, so a range check is two int compares. onDraw and onTouchEvent
 * share one seven-row grid with the header first, where day d sits in cell lead + d - 1.
 */
public class CalendarView extends View {

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private static final String[] WEEK = {"S", "M", "T", "W", "T", "F", "S"};

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Map<Integer, Calendar> schemes = new HashMap<>();
    private final float density;
    private int year;
    private int month;
    private int minKey = 0;
    private int maxKey = Integer.MAX_VALUE;
    private OnMonthChangeListener monthChangeListener;
    private OnCalendarSelectListener calendarSelectListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
        markPaint.setColor(0xFF0082E0);
        year = getCurYear();
        month = getCurMonth();
    }

    private static int key(int year, int month, int day) {
        return year * 10000 + month * 100 + day;
    }

    /** Today's year. */
    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    /** Today's month, 1-12. */
    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        minKey = key(minYear, minMonth, minDay);
        maxKey = key(maxYear, maxMonth, maxDay);
        invalidate();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        calendarSelectListener = listener;
    }

    /** Marks a day with its scheme; a day marked again keeps the latest. */
    public void addSchemeDate(Calendar calendar) {
        schemes.put(key(calendar.getYear(), calendar.getMonth(), calendar.getDay()), calendar);
        invalidate();
    }

    public void scrollToPre(boolean smoothScroll) {
        int y = month == 1 ? year - 1 : year;
        int m = month == 1 ? 12 : month - 1;
        if (key(y, m, 31) >= minKey) {
            showMonth(y, m);
        }
    }

    public void scrollToNext(boolean smoothScroll) {
        int y = month == 12 ? year + 1 : year;
        int m = month == 12 ? 1 : month + 1;
        if (key(y, m, 1) <= maxKey) {
            showMonth(y, m);
        }
    }

    /**
     * The day and smoothScroll are ignored and only the month changes, unlike the library, which
     * also selects that day.
     */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        showMonth(year, month);
    }

    private void showMonth(int y, int m) {
        boolean changed = y != year || m != month;
        year = y;
        month = m;
        invalidate();
        if (changed && monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    private java.util.Calendar firstDay() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        return first;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (7 * 44 * density), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize((int) (7 * 40 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / 7f;
        float cellH = getHeight() / 7f;
        float textOffset = -(textPaint.ascent() + textPaint.descent()) / 2;
        textPaint.setColor(0xFF999999);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cellW * (i + 0.5f), cellH / 2 + textOffset, textPaint);
        }
        java.util.Calendar first = firstDay();
        int lead = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            int cell = lead + day - 1;
            float cx = cellW * (cell % 7 + 0.5f);
            float cy = cellH * (cell / 7 + 1.5f);
            int k = key(year, month, day);
            Calendar marked = schemes.get(k);
            String scheme = marked == null || marked.getScheme() == null ? "" : marked.getScheme();
            boolean enabled = k >= minKey && k <= maxKey && !scheme.contains("disable");
            if (scheme.contains("selected")) {
                canvas.drawCircle(cx, cy, Math.min(cellW, cellH) * 0.4f, markPaint);
                textPaint.setColor(0xFFFFFFFF);
            } else {
                textPaint.setColor(enabled ? 0xFF333333 : 0xFFCCCCCC);
            }
            canvas.drawText(String.valueOf(day), cx, cy + textOffset, textPaint);
        }
    }

    /**
     * Only taps are handled: unlike the library there is no swipe between months, which change
     * here only through the scroll methods.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        int column = (int) (event.getX() / (getWidth() / 7f));
        int row = (int) (event.getY() / (getHeight() / 7f)) - 1;
        java.util.Calendar first = firstDay();
        int day = row * 7 + column - (first.get(java.util.Calendar.DAY_OF_WEEK) - 1) + 1;
        if (row < 0 || column > 6 || day < 1 || day > first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)) {
            return true;
        }
        int k = key(year, month, day);
        Calendar calendar = schemes.get(k);
        if (calendar == null) {
            calendar = new Calendar();
            calendar.setYear(year);
            calendar.setMonth(month);
            calendar.setDay(day);
            calendar.setScheme("");
        }
        if (calendarSelectListener != null) {
            if (k < minKey || k > maxKey) {
                calendarSelectListener.onCalendarOutOfRange(calendar);
            } else {
                // The tap is only reported, not kept or drawn as the selection as the library
                // does; only a "selected" scheme draws one.
                calendarSelectListener.onCalendarSelect(calendar, true);
            }
        }
        performClick();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
