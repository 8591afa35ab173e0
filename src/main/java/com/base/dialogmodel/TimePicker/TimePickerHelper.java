/*
 * Dates for the date picker: today as "yyyy-MM-dd", such a text split into {year, month 1-12,
 * day}, and the years the picker offers (the hundred years up to this one).
 */
package com.base.dialogmodel.TimePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimePickerHelper {

    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    public static List<Integer> parseDate(String date) {
        List<Integer> parts = new ArrayList<>();
        for (String part : date.split("-")) {
            parts.add(Integer.parseInt(part));
        }
        return parts;
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** {first year, last year}. */
    public static int[] getYearRange() {
        return new int[]{getCurrentYear() - 100, getCurrentYear()};
    }
}
