/*
 * Text node that draws a string with its paint and keeps its content size equal to the measured
 * text bounds. Setting text or size re-measures with the current paint, and empty or null text
 * keeps the previous bounds. Drawing puts the baseline at the node's y position, and the bounding
 * box extends upward from it.
 */
package com.fennelin.theme.graphic.engine.nodes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.fennelin.theme.graphic.engine.types.CGRect;
import com.fennelin.theme.graphic.util.FontUtil;

/**
 * label element. for render text.
 */
public class CCLabel extends CCNode {

	protected Typeface typeface;
	protected String text;
	protected Rect bounds = new Rect();
	protected float txtSize;
	
	public CCLabel(Context ctx, String text, String fontname, float txtSize) {
		super(ctx);
		paint.setColor(Color.WHITE);
		this.text = text;
		// Typeface is applied before setTextSize, so the first measurement uses the chosen font.
		setTypeFace(fontname);
		setTextSize(txtSize);
	}
	
	public static CCLabel makeLabel(Context ctx, String text, String fontname, int txtSize) {
		return new CCLabel(ctx, text, fontname, txtSize);
	}

	public void setTextSize(float txtSize)
	{
		this.txtSize = txtSize;
		paint.setTextSize(txtSize);
		if (!TextUtils.isEmpty(this.text)) {
			// update the size
			paint.getTextBounds(this.text, 0, this.text.length(), this.bounds);
			this.setContentSize(bounds.width(), bounds.height());
		}
	}
	
	public void setText(String text)
	{
		this.text = text;
		if (!TextUtils.isEmpty(this.text)) {
			// update the size
			paint.getTextBounds(this.text, 0, this.text.length(), this.bounds);
			this.setContentSize(bounds.width(), bounds.height());
		}
	}

	public void setTypeFace(Typeface typeface) {
		paint.setTypeface(typeface);
	}

	public void setTypeFace(String fontName) {
		if (!TextUtils.isEmpty(fontName)) {
			// Any failure loading the font is ignored, leaving the paint's existing typeface.
			try {
				Typeface typeface = FontUtil.getFont(fontName, ctx);
				paint.setTypeface(typeface);
			} catch (Exception e) {
			}
		}
	}

	public Rect getBounds() {
		return this.bounds;
	}

	public void doDraw(Canvas canvas) {
		super.doDraw(canvas);
		if (!TextUtils.isEmpty(this.text)) {
			// Rect.width() is an int, so the halving is integer division: a width of 61 gives a
			// pivot x of 30.
			final float centerX = bounds.width() / 2;
			final float centerY = bounds.height() / 2;
			canvas.save();
			canvas.translate(transfromer.position_.x, transfromer.position_.y);
			canvas.scale(transfromer.scaleX_, transfromer.scaleY_, centerX, centerY);
			canvas.skew(transfromer.skewX_, transfromer.skewY_);
			canvas.rotate(transfromer.rotation_, centerX, centerY);
			// Text is drawn at the translated origin, where y 0 is the baseline, so glyphs mostly
			// extend above the position.
			canvas.drawText(text, 0, 0, this.paint);
			canvas.restore();
		}
	}

	// //////////////////////////////////////////////////////////////
	// text box for bounding check.
	// /////////////////////////////////////////////////////////////
	public CGRect getBoundingBox() {
		// Centers the scaled box on the unscaled text's middle. Example: position (10, 100), size
		// 60 by 20 and scale 1 give origin (40, 90) and box (10, 80, 60, 20), while scale 2 gives
		// x from -20 to 100. The same boundingBox object is overwritten on each call.
		final float originX = transfromer.position_.x + this.contentSize_.width / 2;
		final float originY = transfromer.position_.y - this.contentSize_.height / 2;

		float x1 = originX - this.contentSize_.width * transfromer.scaleX_ / 2;
		float x2 = x1 + this.contentSize_.width * transfromer.scaleX_;
		float y1 = originY - this.contentSize_.height * transfromer.scaleY_ / 2;
		float y2 = y1 + this.contentSize_.height * transfromer.scaleY_;

		this.boundingBox.set(x1, y1, x2 - x1, y2 - y1);
		return this.boundingBox;
	}

}
