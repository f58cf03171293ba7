// Stand-in for the calendar library's day (not served): one cell of the month grid.
package com.haibin.calendarview;

public class Calendar {
    private final int year;
    private final int month;
    private final int day;
    private final boolean currentMonth;
    private final boolean currentDay;

    Calendar(int year, int month, int day, boolean currentMonth, boolean currentDay) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.currentMonth = currentMonth;
        this.currentDay = currentDay;
    }

    public int getYear() {
        return year;
    }

    /** 1 to 12. */
    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** True for today. */
    public boolean isCurrentDay() {
        return currentDay;
    }

    /** True for a day of the month shown, false for the neighbouring months' days that fill the grid. */
    public boolean isCurrentMonth() {
        return currentMonth;
    }

    /** The start of the day (00:00) in the device time zone. */
    public long getTimeInMillis() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Calendar)) {
            return false;
        }
        Calendar other = (Calendar) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 12 + month) * 31 + day;
    }
}
