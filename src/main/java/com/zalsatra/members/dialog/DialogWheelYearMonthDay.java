package com.zalsatra.members.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zalsatra.members.R;
import com.vondear.rxui.view.dialog.RxDialog;

import java.util.Calendar;

/**
 * Date picker dialog with year, month and day wheels. The day wheel is shown only while the day
 * box is checked; the caller then decides between a full date and a year-month. The wheels start
 * on today, with the year kept inside yearStart..yearEnd.
 */
public class DialogWheelYearMonthDay extends RxDialog {

    NumberPicker npYear;
    NumberPicker npMonth;
    NumberPicker npDay;
    CheckBox checkBoxDay;
    TextView tvSure;
    TextView tvCancle;

    public DialogWheelYearMonthDay(Context context, int yearStart, int yearEnd) {
        super(context);
        initview(yearStart, yearEnd);
    }

    public TextView getSureView() {
        return tvSure;
    }

    public TextView getCancleView() {
        return tvCancle;
    }

    public CheckBox getCheckBoxDay() {
        return checkBoxDay;
    }

    public int getSelectorYear() {
        return npYear.getValue();
    }

    public int getSelectorMonth() {
        return npMonth.getValue();
    }

    public int getSelectorDay() {
        return npDay.getValue();
    }

    private void initview(int yearStart, int yearEnd) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_wheel_year_month_day, null);
        npYear = view.findViewById(R.id.np_year);
        npMonth = view.findViewById(R.id.np_month);
        npDay = view.findViewById(R.id.np_day);
        checkBoxDay = view.findViewById(R.id.cb_day);
        tvSure = view.findViewById(R.id.tv_sure);
        tvCancle = view.findViewById(R.id.tv_cancle);

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        if (year < yearStart) {
            year = yearStart;
        } else if (year > yearEnd) {
            year = yearEnd;
        }
        npYear.setMinValue(yearStart);
        npYear.setMaxValue(yearEnd);
        npYear.setValue(year);
        npYear.setWrapSelectorWheel(false);
        npYear.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        npMonth.setMinValue(1);
        npMonth.setMaxValue(12);
        npMonth.setValue(calendar.get(Calendar.MONTH) + 1);
        npMonth.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        npDay.setMinValue(1);
        npDay.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        updateDays();
        npDay.setValue(Math.min(calendar.get(Calendar.DAY_OF_MONTH), npDay.getMaxValue()));

        // The number of days follows the chosen year and month, e.g. February 2024 has 29.
        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        npYear.setOnValueChangedListener(listener);
        npMonth.setOnValueChangedListener(listener);

        checkBoxDay.setChecked(true);
        checkBoxDay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                npDay.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        setContentView(view);
        // Three wheels side by side need the whole width.
        setFullScreenWidth();
    }

    /**
     * Sets the day wheel's maximum to the length of the chosen month. NumberPicker lowers the
     * current value itself when it is above the new maximum.
     */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, npYear.getValue());
        calendar.set(Calendar.MONTH, npMonth.getValue() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        npDay.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }
}
