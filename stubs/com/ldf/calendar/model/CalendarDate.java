// Stand-in for SuperCalendar's com.ldf.calendar.model.CalendarDate: year, month (1-12) and day;
// toString() is "year-month-day" unpadded, and equals(CalendarDate) is an overload, as in the library.
package com.ldf.calendar.model;

import java.util.Calendar;

public class CalendarDate {
    public int year;
    public int month;
    public int day;

    public CalendarDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public CalendarDate() {
        Calendar now = Calendar.getInstance();
        this.year = now.get(Calendar.YEAR);
        this.month = now.get(Calendar.MONTH) + 1;
        this.day = now.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }

    public boolean equals(CalendarDate date) {
        return date != null && year == date.year && month == date.month && day == date.day;
    }
}
