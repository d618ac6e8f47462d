// Stand-in for the calendarview fork's Calendar: one day (month 1-based) with its scheme mark.
// toString() is the yyyyMMdd key of the scheme map.
package com.haibin.calendarview;

public class Calendar {
    private int year, month, day, schemeColor;
    private String scheme;
    boolean currentMonth, currentDay;

    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }
    public void setSchemeColor(int color) { schemeColor = color; }
    public void setScheme(String scheme) { this.scheme = scheme; }
    public boolean isCurrentMonth() { return currentMonth; }
    public boolean isCurrentDay() { return currentDay; }

    @Override
    public String toString() { return String.format("%04d%02d%02d", year, month, day); }
}
