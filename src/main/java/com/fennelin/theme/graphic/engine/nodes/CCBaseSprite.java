/*
 * Drawable node base that tints its paint with a multiply color filter and, on each transform,
 * rebuilds a matrix from the node's position, scale, skew and rotation. The matrix first
 * translates to the position, then applies the other steps around the content center.
 */
package com.fennelin.theme.graphic.engine.nodes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.fennelin.theme.graphic.engine.nodes.impl.helper.scale.BaseBitmapDecoder;
import com.fennelin.theme.graphic.engine.nodes.impl.helper.scale.BaseDimenSize;
import com.fennelin.theme.graphic.engine.protocols.CCRGBAProtocol;
import com.fennelin.theme.graphic.engine.types.ccColor3B;

public class CCBaseSprite extends CCNode implements CCRGBAProtocol {

	protected Matrix matrix = new Matrix();

	protected float centerX;

	protected float centerY;

	public CCBaseSprite(Context ctx, BaseBitmapDecoder bitmapDecoder, BaseDimenSize dimenSize) {
		super(ctx, bitmapDecoder, dimenSize);
	}

	public CCBaseSprite(Context ctx) {
		// Passes null for both the bitmap decoder and the dimension size.
		this(ctx, null, null);
	}

	@Override
	public void setColor(ccColor3B color) {
		int rgb = Color.rgb(color.r, color.g, color.b);

		PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(rgb, PorterDuff.Mode.MULTIPLY); // MULTIPLY
		// ：颜色混合法
		paint.setColorFilter(colorFilter);
	}

	@Override
	public void setColor(String colorStr) {
		// Color.parseColor throws IllegalArgumentException for an unrecognized string, so the
		// existing filter stays in place.
		int color = Color.parseColor(colorStr);
		PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY);
		paint.setColorFilter(colorFilter);
	}

	@Override
	public void transform(Canvas canvas) {
		super.transform(canvas);
		// The matrix is rebuilt on every transform call, so later draws use the node's current
		// transform values.
		transformMatrix();
	}

	protected void transformMatrix() {
		// cal the postion
		centerX = transfromer.position_.x + contentSize_.width / 2;
		centerY = transfromer.position_.y + contentSize_.height / 2;
		matrix.reset();
		matrix.setTranslate(transfromer.position_.x, transfromer.position_.y);
		// Identity steps are skipped; skew is applied when skewX_ or skewY_ is non-zero.
		if (1 != transfromer.scaleX_ || 1 != transfromer.scaleY_) {
			matrix.postScale(transfromer.scaleX_, transfromer.scaleY_, centerX, centerY);
		}
		if (0 != transfromer.skewX_ || 0 != transfromer.skewY_) {
			matrix.postSkew(transfromer.skewX_, transfromer.skewY_, centerX, centerY);
		}
		if (0 != transfromer.rotation_) {
			matrix.postRotate(transfromer.rotation_, centerX, centerY);
		}
	}

}
