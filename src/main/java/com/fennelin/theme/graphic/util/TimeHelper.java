/*
 * Declares accessors for the current date, hour, minute and weekday in string and int forms, plus
 * a void updateDate call.
 */
package com.fennelin.theme.graphic.util;

public interface TimeHelper {

    public String getDate();

    public String getHour();

    public String getMinute();

    public String getHourMin();

    public int getMinuteInt();

    public int getHourInt();

    public int getDay();

    public String getWeekXinQi();

    public String getWeekZhou();

    public String getWeek();

    public int getDayOfWeek();

    public void updateDate();
}
