/*
 * Supplies the current time as cached strings and numbers for display. A Builder collects optional
 * SimpleDateFormat instances. The private constructor fills in a default for any format left null,
 * then calls updateDate once so every getter has a value. Each getter returns the snapshot taken
 * by the latest updateDate call, not the live time, so callers must call updateDate whenever they
 * want fresh values.
 */
package com.fennelin.theme.graphic.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 数据源
 */
public class TimeHelperImpl implements TimeHelper {
    public static final String HOUR_HH_mm = "HH:mm";
    public static final String DATE_yyyy_MM_dd = "yyyy/MM/dd";
    public static final String DATE_MM_dd = "MM/dd";
    /**
     * 显示 星期几
     */
    public static final String WEEK = "EEEE";
    /**
     * 显示 周几
     */
    public static final String WEEK_SHORT = "EEE";
    // 时间显示格式
    private SimpleDateFormat hourMinFormat;
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat weekFormat;

    private String hourStr;
    private String hourMinStr;
    private String dateStr;
    private String weekStr;
    private String minStr;
    private int hour;
    private int min;
    private int day;
    private int dayOfWeek;


    /**
     * Defaults are HH:mm, MM/dd and EEEE, built with Locale.getDefault() rather than the builder's
     * locale field.
     */
    private TimeHelperImpl(Builder builder) {
        hourMinFormat = builder.hourMinFormat == null ? new SimpleDateFormat(HOUR_HH_mm, Locale.getDefault()) : builder.hourMinFormat;
        dateFormat = builder.dateFormat == null ? new SimpleDateFormat(DATE_MM_dd, Locale.getDefault()) : builder.dateFormat;
        weekFormat = builder.weekFormat == null ? new SimpleDateFormat(WEEK, Locale.getDefault()) : builder.weekFormat;

        // Filling the snapshot here keeps the getters from returning null or zero before the first
        // explicit refresh.
        updateDate();
    }

    @Override
    public String getHour() {
        return hourStr;
    }

    @Override
    public String getDate() {
        return dateStr;
    }

    @Override
    public String getWeek() {
        return weekStr;
    }

    @Override
    public void updateDate() {
        Date date = new Date();
        // The Calendar is set to the same Date the formatters use, so the strings and numbers all
        // describe one instant even if the clock moves on during this method.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        hourMinStr = hourMinFormat.format(date);
        dateStr = dateFormat.format(date);
        weekStr = weekFormat.format(date);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Zero-pads to two digits independently of hourMinFormat: at 9:05 hourStr is "09" and
        // minStr is "05", and the hour is always on the 24-hour scale, 0 to 23.
        hourStr = (hour < 10 ? "0" : "") + hour;
        min = calendar.get(Calendar.MINUTE);
        minStr = (min < 10 ? "0" : "") + min;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and this raw value feeds
        // both Chinese weekday getters.
        dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
    }

    @Override
    public String getMinute() {
        return minStr;
    }

    @Override
    public String getHourMin() {
        return hourMinStr;
    }

    @Override
    public int getDay() {
        return day;
    }

    @Override
    public int getDayOfWeek() {
        return dayOfWeek;
    }

    @Override
    public int getHourInt() {
        return hour;
    }

    @Override
    public int getMinuteInt() {
        return min;
    }

    @Override
    public String getWeekZhou() {
        // Both Chinese forms share one lookup and differ only in the prefix, so they always agree
        // on the day.
        return "周" + Date2Chinese.getChineseWeekDay(dayOfWeek);
    }

    @Override
    public String getWeekXinQi() {
        return "星期" + Date2Chinese.getChineseWeekDay(dayOfWeek);
    }


    public static class Builder {
                                     /** 时间显示格式 小时分钟 */
        public SimpleDateFormat      hourMinFormat;
        /** 时间显示格式 日期 */
        public SimpleDateFormat      dateFormat;
        /** 时间显示格式 星期 */
        public SimpleDateFormat      weekFormat;
        /** 语言 */
        public Locale                locale = Locale.getDefault();

        /**
         * The locale is read when this method runs, so setLocale must be called first for it to
         * apply to the format built here.
         */
        public Builder hourMinStr(String hourMinFormatStr) {
            hourMinFormat = new SimpleDateFormat(hourMinFormatStr, locale);
            return this;
        }

        public Builder dateStr(String dateFormatStr) {
            dateFormat = new SimpleDateFormat(dateFormatStr, locale);
            return this;
        }

        public Builder weekStr(String weekFormatStr) {
            weekFormat = new SimpleDateFormat(weekFormatStr, locale);
            return this;
        }

        /**
         * A passed format is used as is and replaces any earlier String setter for the same field;
         * passing null brings back the default.
         */
        public Builder hourMinFormat(SimpleDateFormat hourMinFormat) {
            this.hourMinFormat = hourMinFormat;
            return this;
        }

        public Builder dateFormat(SimpleDateFormat dateFormat) {
            this.dateFormat = dateFormat;
            return this;
        }

        public Builder weekFormat(SimpleDateFormat weekFormat) {
            this.weekFormat = weekFormat;
            return this;
        }

        public Builder setLocale(Locale locale) {
            this.locale = locale;
            return this;
        }

        public TimeHelper build() {
            return new TimeHelperImpl(this);
        }
    }

}
