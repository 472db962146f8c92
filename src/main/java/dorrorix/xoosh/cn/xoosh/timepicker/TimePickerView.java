/*
 * Builds a dialog anchored to the bottom of the screen in code: a bar with cancel and confirm,
 * then NumberPicker wheels created only for the fields the Type asks for. Absent wheels stay null,
 * so each method checks mYear or mHour first. mCalendar keeps the moment last given to setTime;
 * getTime copies it and overwrites only the shown fields, which is how left-out fields keep their
 * values. The year and month wheels call updateDayRange so the day wheel's maximum follows the
 * month. Configure with the setters, then call show(); confirming dismisses the dialog and passes
 * the built Date to the listener.
 */
package dorrorix.xoosh.cn.xoosh.timepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * Date and time picker shown as a panel along the bottom of the screen: one wheel per field of
 * its {@link Type} (year, month, day, hour, minute), "取消" to close and "确定" to hand the picked
 * moment to the {@link OnTimeSelectListener}. Fields the type leaves out keep the values of the
 * time given with {@link #setTime}.
 */
public class TimePickerView {

    public enum Type {
        /**
         * Year, month, day, hour and minute.
         */
        ALL,
        /**
         * Year, month and day.
         */
        YEAR_MONTH_DAY,
        /**
         * Hour and minute.
         */
        HOURS_MINS
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private final Context mContext;
    private final Dialog mDialog;
    /**
     * Holds the last setTime value. getTime only reads a clone, so repeated confirms start from
     * the same base.
     */
    private final Calendar mCalendar = Calendar.getInstance();
    private NumberPicker mYear;
    private NumberPicker mMonth;
    private NumberPicker mDay;
    private NumberPicker mHour;
    private NumberPicker mMinute;
    private OnTimeSelectListener mListener;

    public TimePickerView(Context context, Type type) {
        mContext = context;
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xffffffff);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(0xfff5f5f5);
        TextView cancel = button("取消");
        cancel.setOnClickListener(v -> mDialog.dismiss());
        TextView submit = button("确定");
        submit.setOnClickListener(v -> {
            mDialog.dismiss();
            if (mListener != null) {
                mListener.onTimeSelect(getTime());
            }
        });
        bar.addView(cancel);
        // An empty zero-width view with weight 1 takes the spare width, pushing confirm to the
        // right edge and leaving cancel on the left.
        bar.addView(new TextView(context), new LinearLayout.LayoutParams(0, 1, 1.0f));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        if (type == Type.ALL || type == Type.YEAR_MONTH_DAY) {
            mYear = wheel(wheels, START_YEAR, END_YEAR, "年");
            mMonth = wheel(wheels, 1, 12, "月");
            mDay = wheel(wheels, 1, 31, "日");
            // NumberPicker calls this only for value changes the user makes, not for setValue,
            // which is why setTime calls updateDayRange itself.
            NumberPicker.OnValueChangeListener updateDays = (picker, oldVal, newVal) -> updateDayRange();
            mYear.setOnValueChangedListener(updateDays);
            mMonth.setOnValueChangedListener(updateDays);
        }
        if (type == Type.ALL || type == Type.HOURS_MINS) {
            mHour = wheel(wheels, 0, 23, "时");
            mMinute = wheel(wheels, 0, 59, "分");
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            // The transparent window background and bottom gravity make the white root look like a
            // panel resting on the bottom edge.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            window.setGravity(Gravity.BOTTOM);
        }
        // Starts the wheels at the current moment, which also sets the day range for the current
        // month.
        setTime(new Date());
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mContext.getResources().getDisplayMetrics());
    }

    private TextView button(String text) {
        TextView button = new TextView(mContext);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(0xff3f9cf5);
        button.setPadding(dp(16), dp(12), dp(16), dp(12));
        return button;
    }

    private NumberPicker wheel(LinearLayout parent, int min, int max, String unit) {
        NumberPicker picker = new NumberPicker(mContext);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // Pads one-digit values with a zero, so 5 shows as "05"; values of 10 and above, including
        // years, show unchanged.
        picker.setFormatter(value -> value < 10 ? "0" + value : String.valueOf(value));
        // Keeps the picker's inner text field from taking focus, so the value changes by scrolling
        // rather than through the keyboard.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(picker);
        TextView label = new TextView(mContext);
        label.setText(unit);
        label.setPadding(dp(2), 0, dp(8), 0);
        parent.addView(label);
        return picker;
    }

    /**
     * Keeps the day wheel within the days of the chosen month.
     */
    private void updateDayRange() {
        Calendar month = Calendar.getInstance();
        // clear() drops the current time fields, so only the year, the month and day 1 decide
        // which month is measured.
        month.clear();
        month.set(mYear.getValue(), mMonth.getValue() - 1, 1);
        // For example, February 2024 gives 29, February 2023 gives 28 and April gives 30.
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Lowers a day that no longer fits before the range shrinks: day 31 becomes 30 when April
        // is selected.
        if (mDay.getValue() > days) {
            mDay.setValue(days);
        }
        mDay.setMaxValue(days);
    }

    /**
     * The moment the wheels show first.
     */
    public void setTime(Date date) {
        mCalendar.setTime(date == null ? new Date() : date);
        if (mYear != null) {
            mYear.setValue(mCalendar.get(Calendar.YEAR));
            mMonth.setValue(mCalendar.get(Calendar.MONTH) + 1);
            // Must run between the month and the day. Otherwise the day range left from an earlier
            // month (say 28) would cap a 31st.
            updateDayRange();
            mDay.setValue(mCalendar.get(Calendar.DAY_OF_MONTH));
        }
        if (mHour != null) {
            mHour.setValue(mCalendar.get(Calendar.HOUR_OF_DAY));
            mMinute.setValue(mCalendar.get(Calendar.MINUTE));
        }
    }

    private Date getTime() {
        Calendar picked = (Calendar) mCalendar.clone();
        if (mYear != null) {
            // Year and month are set before the day, and the day wheel never exceeds the month's
            // length, so the result is the exact date on the wheels.
            picked.set(Calendar.DAY_OF_MONTH, 1);
            picked.set(Calendar.YEAR, mYear.getValue());
            picked.set(Calendar.MONTH, mMonth.getValue() - 1);
            picked.set(Calendar.DAY_OF_MONTH, mDay.getValue());
        }
        if (mHour != null) {
            picked.set(Calendar.HOUR_OF_DAY, mHour.getValue());
            picked.set(Calendar.MINUTE, mMinute.getValue());
            // Seconds and milliseconds are zeroed because the wheels pick only down to the minute.
            // With YEAR_MONTH_DAY, the time of day comes unchanged from setTime.
            picked.set(Calendar.SECOND, 0);
            picked.set(Calendar.MILLISECOND, 0);
        }
        return picked.getTime();
    }

    /**
     * Whether the wheels wrap around from the last value to the first.
     */
    public void setCyclic(boolean cyclic) {
        // Wheels the type left out are null and are skipped.
        for (NumberPicker picker : new NumberPicker[]{mYear, mMonth, mDay, mHour, mMinute}) {
            if (picker != null) {
                picker.setWrapSelectorWheel(cyclic);
            }
        }
    }

    /**
     * Whether the back key and a tap outside close the picker.
     */
    public void setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        mDialog.setCanceledOnTouchOutside(cancelable);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        mListener = listener;
    }

    public void show() {
        mDialog.show();
        Window window = mDialog.getWindow();
        if (window != null) {
            // Applied after show(), with the dialog on screen, so the panel spans the full width
            // and is as tall as its content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
