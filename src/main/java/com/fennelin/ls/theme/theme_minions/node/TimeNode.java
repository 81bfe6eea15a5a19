/*
 * Draws a clock from digit bitmaps, centered horizontally at a fixed top, with a date line and
 * optional weather text centered below it. updateTime reads the current time, picks five bitmaps
 * (two hour digits, the dot and two minute digits), and computes their left edges and the date
 * rect. doDraw only paints that cached state, so the display changes only when updateTime or
 * weatherChange runs. The constructor loads every digit bitmap before its first updateTime, which
 * getDigitBitmap relies on.
 */
package com.fennelin.ls.theme.theme_minions.node;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import com.fennelin.ls.theme.theme_minions.R;
import com.fennelin.plugin.theme.container.service.impl.Weather;
import com.fennelin.theme.graphic.engine.nodes.CCNode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class TimeNode extends CCNode {
	// 时间
	private ArrayList<Bitmap> timeBitmaps = new ArrayList<Bitmap>();
	private Bitmap bitmap0;
	private Bitmap bitmap1;
	private Bitmap bitmap2;
	private Bitmap bitmap3;
	private Bitmap bitmap4;
	private Bitmap bitmap5;
	private Bitmap bitmap6;
	private Bitmap bitmap7;
	private Bitmap bitmap8;
	private Bitmap bitmap9;
	private Bitmap bitmapDot;
	/**
	 * Left edges of the five clock bitmaps, filled by updateTime and read by index in doDraw.
	 */
	private int[] lefts = new int[5];
	private int t;

	private Rect dateRect = new Rect();

	private Paint datePaint;

	private SimpleDateFormat dateFormat;

	private String date;
	private Calendar calendar;
	private int hour;
	private int minute;
	private String weather;

	public TimeNode(Context context) {
		super(context);

		datePaint = copyPaint(paint);
		datePaint.setTextSize(getSP(34));
		datePaint.setColor(Color.parseColor("#e4fffc"));
		
		
		
		t = (int) getDimenSize(203);

		bitmap0 = getBitmap(R.drawable.mininos_zero);
		bitmap1 = getBitmap(R.drawable.mininos_one);
		bitmap2 = getBitmap(R.drawable.mininos_two);
		bitmap3 = getBitmap(R.drawable.mininos_three);
		bitmap4 = getBitmap(R.drawable.mininos_four);
		bitmap5 = getBitmap(R.drawable.mininos_five);
		bitmap6 = getBitmap(R.drawable.mininos_six);
		bitmap7 = getBitmap(R.drawable.mininos_seven);
		bitmap8 = getBitmap(R.drawable.mininos_eight);
		bitmap9 = getBitmap(R.drawable.mininos_nine);
		bitmapDot = getBitmap(R.drawable.mininos_dot);

		updateTime();
	}

	public void updateTime() {
		// The calendar and the formatter are created on the first call and reused afterwards.
		if(calendar == null)
			calendar = Calendar.getInstance();
		if(dateFormat == null)
			dateFormat = new SimpleDateFormat("yyy/MM/dd  EEEE", Locale.CHINA);
		
		calendar.setTimeInMillis(System.currentTimeMillis());

		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);

		date = dateFormat.format(calendar.getTime());
		
		if(!TextUtils.isEmpty(weather)){
			date = date+"  "+weather;
		}
		
		timeBitmaps.clear();
		
		// Hours and minutes always take two digits: 7 becomes 0 then 7, and 23 becomes 2 then 3.
		// The list therefore holds exactly five bitmaps.
		if(hour > 9){
			timeBitmaps.add(getDigitBitmap(hour/10));
			timeBitmaps.add(getDigitBitmap(hour%10));
		}else{
			timeBitmaps.add(getDigitBitmap(0));
			timeBitmaps.add(getDigitBitmap(hour));
		}
		timeBitmaps.add(bitmapDot);
		if(minute > 9){
			timeBitmaps.add(getDigitBitmap(minute/10));
			timeBitmaps.add(getDigitBitmap(minute%10));
		}else{
			timeBitmaps.add(getDigitBitmap(0));
			timeBitmaps.add(getDigitBitmap(minute));
		}
		
		
		int width = 0;
		for (Bitmap bitmap : timeBitmaps) {
			width += bitmap.getWidth();
		}
		
		// Centers the row: with a screen width of 1080 and a total width of 600, the first bitmap
		// starts at 240. Each following left edge adds the width of the bitmap before it.
		int l = (dm.widthPixels - width )/2;
		lefts[0] = l;
		lefts[1] = lefts[0] + timeBitmaps.get(0).getWidth();
		lefts[2] = lefts[1] + timeBitmaps.get(1).getWidth();
		lefts[3] = lefts[2] + timeBitmaps.get(2).getWidth();
		lefts[4] = lefts[3] + timeBitmaps.get(3).getWidth();
		

		datePaint.getTextBounds(date, 0, date.length(), dateRect);
		// The date's top sits 16 units below the first digit's bottom. Offsetting by the text
		// height turns the baseline-relative bounds so that bottom becomes the drawing baseline.
		int dateTop = (int) (t + timeBitmaps.get(0).getHeight() + getDimenSize(16));

		l = (dm.widthPixels - dateRect.width()) / 2;

		dateRect.offset(l, dateTop + dateRect.height());

	}

	/**
	 * Maps 0 through 9 to the matching digit bitmap. Any other value falls back to the zero
	 * bitmap.
	 */
	private Bitmap getDigitBitmap(int i){
		Bitmap bitmap = bitmap0;
		switch (i) {
		case 0:
			bitmap = bitmap0;
			break;
		case 1:
			bitmap = bitmap1;
			break;
		case 2:
			bitmap = bitmap2;
			break;
		case 3:
			bitmap = bitmap3;
			break;
		case 4:
			bitmap = bitmap4;
			break;
		case 5:
			bitmap = bitmap5;
			break;
		case 6:
			bitmap = bitmap6;
			break;
		case 7:
			bitmap = bitmap7;
			break;
		case 8:
			bitmap = bitmap8;
			break;
		case 9:
			bitmap = bitmap9;
			break;

		default:
			bitmap = bitmap0;
			break;
		}
		
		return bitmap;
	}
	
	/**
	 * w must be non-null. The weather text is appended to the date on the next updateTime, which runs
	 * immediately here.
	 */
	public void weatherChange(Weather w){
		this.weather = "  " + w.weather;
		updateTime();
	}

	@Override
	public void doDraw(Canvas canvas) {
		super.doDraw(canvas);
		
		Bitmap bitmap;
		// After any updateTime, timeBitmaps holds five entries, matching the five entries of
		// lefts.
		for (int i = 0; i < 5; i++) {
			bitmap = timeBitmaps.get(i);
			canvas.drawBitmap(bitmap, lefts[i], t, paint);
		}

		canvas.drawText(date, dateRect.left, dateRect.bottom, datePaint);
	}

}
