/*
 * Turns a day of the month into its English ordinal, such as 22 into "22nd"; 11, 12 and 13 fall to
 * the default "th" case, as does any number not listed.
 */
package com.fennelin.theme.graphic.util;

public class TimeUtil {
    public static String getEngDate(int date){
        String endStr;
        switch (date) {
            case 1:
            case 21:
            case 31:
                endStr = "st";
                break;
            case 2:
            case 22:
                endStr = "nd";
                break;
            case 3:
            case 23:
                endStr = "rd";
                break;
            default:
                endStr = "th";
                break;
        }
        return date + endStr;
    }
}
