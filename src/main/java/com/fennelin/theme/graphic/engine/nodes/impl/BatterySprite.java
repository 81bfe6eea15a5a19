package com.fennelin.theme.graphic.engine.nodes.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.fennelin.theme.graphic.engine.nodes.CCNode;
import com.fennelin.theme.graphic.engine.nodes.impl.helper.paint.BaseTextPaint;

/**
 * Battery icon: a border, a fill as wide as the level, and the percentage text to its left.
 */
public class BatterySprite extends CCNode {

	/**
	 * Put before the percentage while charging.
	 */
	private static final String CHARGING_MARK = "+";

	private Bitmap border;
	private Bitmap battery;
	private BaseTextPaint textPaint = new BaseTextPaint();
	private int level;
	private String text = "";
	private Rect src = new Rect();
	private RectF dst = new RectF();
	private float textGap;

	public BatterySprite(Context ctx, int borderResId, int batteryResId) {
		super(ctx);
		border = getBitmap(borderResId);
		battery = getBitmap(batteryResId);
		setContentSize(border.getWidth(), border.getHeight());
		// The text ends at the icon's left edge, so its length never moves the icon.
		textPaint.setTextAlign(Paint.Align.RIGHT);
		textGap = getDimenSize(8);
	}

	/**
	 * The paint the text is drawn with; style it directly.
	 */
	public BaseTextPaint getTextPaint() {
		return textPaint;
	}

	/**
	 * Width of the icon only; the text sits to its left.
	 */
	public int getBatteryWidth() {
		return border.getWidth();
	}

	/**
	 * percent is the level as a number, e.g. "85".
	 */
	public void onBatteryChange(String percent, boolean isCharging) {
		level = Integer.parseInt(percent);
		text = (isCharging ? CHARGING_MARK : "") + percent + "%";
	}

	@Override
	public void doDraw(Canvas canvas) {
		super.doDraw(canvas);
		float x = transfromer.position_.x;
		float y = transfromer.position_.y;
		// The fill is centred in the border and cut from the left: level 50 shows its left half.
		float fx = x + (border.getWidth() - battery.getWidth()) / 2f;
		float fy = y + (border.getHeight() - battery.getHeight()) / 2f;
		int w = battery.getWidth() * level / 100;
		src.set(0, 0, w, battery.getHeight());
		dst.set(fx, fy, fx + w, fy + battery.getHeight());
		canvas.drawBitmap(battery, src, dst, paint);
		canvas.drawBitmap(border, x, y, paint);
		// Baseline that centres the text vertically on the icon.
		float baseline = y + border.getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2f;
		canvas.drawText(text, x - textGap, baseline, textPaint);
	}
}
