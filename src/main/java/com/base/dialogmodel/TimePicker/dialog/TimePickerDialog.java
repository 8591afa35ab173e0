/*
 * A date picker dialog with three lists: the years of the year range, the months and the days of
 * the chosen month (28 to 31 days; February has 29 in leap years). Its last year offers months
 * only up to the selected month, and that month days only up to the selected day, so with the
 * helper's range and today's month and day no date after today can be picked. A change of year or
 * month keeps the chosen month and day where they are still offered, else takes the last one. The
 * index setters take a value less one (index 0 = year 1, January, the 1st). The confirm button
 * reports {year, month, day}; the cancel button or the back key report onCancel.
 */
package com.base.dialogmodel.TimePicker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.base.dialogmodel.R;

import java.util.ArrayList;
import java.util.List;

public class TimePickerDialog implements AdapterView.OnItemClickListener, View.OnClickListener {

    private Context context;
    private OnTimeSelectedListener listener;
    private int year, month, day;
    private int[] yearRange;
    private int selectedMonth = 12;
    private int selectedDay = 31;
    private Dialog dialog;
    private ListView yearList, monthList, dayList;

    public TimePickerDialog(Context context) {
        this.context = context;
    }

    public TimePickerDialog setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public TimePickerDialog setYearIndex(int index) {
        year = index + 1;
        return this;
    }

    public TimePickerDialog setMonthIndex(int index) {
        month = index + 1;
        return this;
    }

    public TimePickerDialog setDayIndex(int index) {
        day = index + 1;
        return this;
    }

    public void setYearRange(int[] yearRange) {
        this.yearRange = yearRange;
    }

    public void setSelectedMonth(int selectedMonth) {
        this.selectedMonth = selectedMonth;
    }

    public void setSelectedDay(int selectedDay) {
        this.selectedDay = selectedDay;
    }

    public Dialog build() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.time_picker_layout);
        yearList = dialog.findViewById(R.id.time_picker_year);
        monthList = dialog.findViewById(R.id.time_picker_month);
        dayList = dialog.findViewById(R.id.time_picker_day);
        yearList.setOnItemClickListener(this);
        monthList.setOnItemClickListener(this);
        dayList.setOnItemClickListener(this);
        dialog.findViewById(R.id.time_picker_confirm).setOnClickListener(this);
        dialog.findViewById(R.id.time_picker_cancel).setOnClickListener(this);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                listener.onCancel();
            }
        });
        fill(yearList, yearRange[0], yearRange[1], "年", year);
        refresh();
        return dialog;
    }

    /** Days in the month (1-12) of the year. */
    static int monthLength(int year, int month) {
        if (month == 2) {
            return year % 4 == 0 && year % 100 != 0 || year % 400 == 0 ? 29 : 28;
        }
        return month == 4 || month == 6 || month == 9 || month == 11 ? 30 : 31;
    }

    /** Refills the month and day lists for the chosen year and month. */
    private void refresh() {
        boolean lastYear = year == yearRange[1];
        fill(monthList, 1, lastYear ? selectedMonth : 12, "月", month);
        int days = monthLength(year, month);
        fill(dayList, 1, lastYear && month == selectedMonth ? Math.min(days, selectedDay) : days, "日", day);
    }

    /** Lists first..last with the unit, and checks value (the last one when value lies past it). */
    private void fill(ListView list, int first, int last, String unit, int value) {
        List<String> items = new ArrayList<>();
        for (int i = first; i <= last; i++) {
            items.add(i + unit);
        }
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, items));
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        int position = Math.max(0, Math.min(value, last) - first);
        list.setItemChecked(position, true);
        list.setSelection(position);
        if (list == yearList) {
            year = first + position;
        } else if (list == monthList) {
            month = first + position;
        } else {
            day = first + position;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == yearList) {
            year = yearRange[0] + position;
        } else if (parent == monthList) {
            month = position + 1;
        } else {
            day = position + 1;
        }
        refresh();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.time_picker_confirm) {
            dialog.dismiss();
            listener.onTimeSelected(new int[]{year, month, day});
        } else {
            dialog.cancel();
        }
    }
}
