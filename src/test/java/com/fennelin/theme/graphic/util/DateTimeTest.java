/*
 * Checks Date2Chinese's Chinese rendering of dates and week days, TimeHelperImpl's formatting of
 * the current time, and TimeUtil's English day ordinals.
 */
package com.fennelin.theme.graphic.util;

import static org.junit.Assert.*;

import java.util.Locale;

import org.junit.Test;

public class DateTimeTest {
	Date2Chinese d = new Date2Chinese();

	@Test
	public void datesInChinese() {
		// Eight digits read as year, month and day, and four as month and day. Other lengths, such
		// as six, give an empty string.
		assertEquals("二零一五年三月十五日", d.date2chinese("20150315"));
		assertEquals("十月二十日", d.date2chinese("1020"));
		assertEquals("", d.date2chinese("201503"));
	}

	@Test
	public void monthDayEdges() {
		// Leading zeros are dropped, and tens follow spoken form: 10 is one character, and 11 and
		// 31 add units after it. Years are read digit by digit, zeros included.
		assertEquals("一", d.mD2Chinese("01"));
		assertEquals("十", d.mD2Chinese("10"));
		assertEquals("十一", d.mD2Chinese("11"));
		assertEquals("三十一", d.mD2Chinese("31"));
		assertEquals("二零零九", d.year2Chinese("2009"));
	}

	@Test
	public void weekDays() {
		// week2Chinese takes both 0 and 7 as Sunday.
		assertEquals("星期日", d.week2Chinese(0));
		assertEquals("星期日", d.week2Chinese(7));
		assertEquals("星期三", d.week2Chinese(3));
		// getChineseWeekDay takes 1 to 7 with 1 as Sunday, the numbering java.util.Calendar uses,
		// and returns an empty string outside that range.
		assertEquals("日", Date2Chinese.getChineseWeekDay(1));
		assertEquals("六", Date2Chinese.getChineseWeekDay(7));
		assertEquals("", Date2Chinese.getChineseWeekDay(0));
		assertEquals("", Date2Chinese.getChineseWeekDay(8));
	}

	@Test
	public void helperFormatsNow() {
		TimeHelper h = new TimeHelperImpl.Builder().setLocale(Locale.CHINA).dateStr("yyyy/MM/dd").weekStr("EEEE").build();
		// The clock is live, so the getters are checked against each other rather than against
		// fixed values.
		assertTrue(h.getDate(), h.getDate().matches("\\d{4}/\\d\\d/\\d\\d"));
		assertEquals(h.getHour() + ":" + h.getMinute(), h.getHourMin());
		assertEquals(h.getHourInt(), Integer.parseInt(h.getHour()));
		assertEquals(h.getMinuteInt(), Integer.parseInt(h.getMinute()));
		// The day is parsed from the date after "yyyy/MM/".
		assertEquals(h.getDay(), Integer.parseInt(h.getDate().substring(8)));
		// With pattern EEEE in the China locale, getWeek and getWeekXinQi agree.
		assertEquals(h.getWeek(), h.getWeekXinQi());
		assertEquals("周", h.getWeekZhou().substring(0, 1));
		// The two week forms differ only in their prefix: one character in getWeekZhou against two
		// in getWeekXinQi.
		assertEquals(h.getWeekXinQi().substring(2), h.getWeekZhou().substring(1));
	}

	@Test
	public void helperDefaults() {
		// With nothing set, the date comes out as two two-digit fields and the time as a
		// zero-padded hour and minute.
		TimeHelper h = new TimeHelperImpl.Builder().build();
		assertTrue(h.getDate(), h.getDate().matches("\\d\\d/\\d\\d"));
		assertTrue(h.getHourMin(), h.getHourMin().matches("\\d\\d:\\d\\d"));
	}

	@Test
	public void englishOrdinals() {
		String s = "";
		for (int i : new int[] { 1, 2, 3, 4, 11, 12, 13, 21, 22, 23, 31 })
			s += TimeUtil.getEngDate(i) + " ";
		// 11, 12 and 13 take th, while 21 to 23 and 31 take st, nd and rd.
		assertEquals("1st 2nd 3rd 4th 11th 12th 13th 21st 22nd 23rd 31st ", s);
	}
}
