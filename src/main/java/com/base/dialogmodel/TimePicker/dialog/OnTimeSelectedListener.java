package com.base.dialogmodel.TimePicker.dialog;

public interface OnTimeSelectedListener {

    /** time = {year, month 1-12, day}. */
    void onTimeSelected(int[] time);

    void onCancel();
}
