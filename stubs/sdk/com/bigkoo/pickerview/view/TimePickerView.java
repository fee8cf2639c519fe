// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.TimePickerView), which no registry serves:
// a panel at the bottom of the decor view (or a dialog) with one wheel (NumberPicker) per shown field
// of year, month, day, hour, minute, second, kept inside the range, and cancel / OK buttons; OK tells
// the listener the chosen date.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder options;
    private final Calendar selected = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final FrameLayout root;
    private Dialog dialog;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        if (options.date != null) {
            selected.setTimeInMillis(options.date.getTimeInMillis());
        }
        root = new FrameLayout(options.context);
        root.setBackgroundColor(options.dialog ? 0 : options.outSideColor);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (options.outSideCancelable) {
                    dismiss();
                }
            }
        });
        LinearLayout panel = new LinearLayout(options.context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(options.bgColor);
        panel.setClickable(true);

        LinearLayout bar = new LinearLayout(options.context);
        bar.setBackgroundColor(options.titleBgColor);
        bar.addView(button(options.cancelText, options.cancelColor, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        View space = new View(options.context);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(button(options.submitText, options.submitColor, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (options.listener != null) {
                    options.listener.onTimeSelect(selected.getTime(), v);
                }
            }
        }));
        panel.addView(bar);

        LinearLayout row = new LinearLayout(options.context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            if (i >= options.type.length || !options.type[i]) {
                continue;
            }
            final int index = i;
            NumberPicker wheel = new NumberPicker(options.context);
            wheel.setWrapSelectorWheel(options.cyclic);
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    selected.set(FIELDS[index], index == 1 ? newVal - 1 : newVal);
                    clampAndRefresh();
                }
            });
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            String label = i < options.labels.length ? options.labels[i] : "";
            if (label != null && !label.isEmpty()) {
                TextView unit = new TextView(options.context);
                unit.setText(label);
                unit.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize);
                row.addView(unit);
            }
        }
        panel.addView(row);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, options.dialog ? Gravity.CENTER : Gravity.BOTTOM);
        root.addView(panel, lp);
        clampAndRefresh();
    }

    private TextView button(String text, int color, View.OnClickListener click) {
        TextView button = new TextView(options.context);
        int padding = (int) (16 * options.context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding / 2, padding, padding / 2);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.subCalSize);
        button.setOnClickListener(click);
        return button;
    }

    /** Keeps the chosen time inside the range and sets each wheel's bounds for it. */
    private void clampAndRefresh() {
        if (options.startDate != null && selected.before(options.startDate)) {
            selected.setTimeInMillis(options.startDate.getTimeInMillis());
        }
        if (options.endDate != null && selected.after(options.endDate)) {
            selected.setTimeInMillis(options.endDate.getTimeInMillis());
        }
        for (int i = 0; i < 6; i++) {
            NumberPicker wheel = wheels[i];
            if (wheel == null) {
                continue;
            }
            // Apart from the year, each wheel spans the field's full calendar range, and a value
            // outside the date range snaps back to the range's edge; Android-PickerView instead
            // narrows the month and day wheels in the range's first and last year.
            int min = selected.getActualMinimum(FIELDS[i]);
            int max = selected.getActualMaximum(FIELDS[i]);
            if (i == 0) {
                // Without a date range this stub offers 50 years either side of the chosen year,
                // while Android-PickerView defaults to 1900 through 2100.
                min = options.startDate != null ? options.startDate.get(Calendar.YEAR) : selected.get(Calendar.YEAR) - 50;
                max = options.endDate != null ? options.endDate.get(Calendar.YEAR) : selected.get(Calendar.YEAR) + 50;
            }
            int offset = i == 1 ? 1 : 0;
            wheel.setMinValue(0);
            wheel.setMaxValue(Math.max(max, min) + offset);
            wheel.setMinValue(min + offset);
            wheel.setValue(selected.get(FIELDS[i]) + offset);
        }
    }

    public void show() {
        if (options.dialog) {
            dialog = new Dialog(options.context);
            dialog.setContentView(root);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            }
            dialog.show();
        } else if (options.decorView != null && root.getParent() == null) {
            options.decorView.addView(root, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }
}
