package com.fennelin.theme.graphic.engine.nodes.impl;

import android.content.Context;
import android.graphics.Canvas;

import com.fennelin.theme.graphic.engine.nodes.CCNode;

/**
 * Fills the whole screen with one colour resource. It has no listener, so it takes no touch.
 */
public class CCColorSprite extends CCNode {

	public CCColorSprite(Context ctx, int colorResId) {
		super(ctx);
		// setColor on the paint carries the colour's own alpha, e.g. 90% for black_a90.
		paint.setColor(getResources().getColor(colorResId));
		setContentSize(dm.widthPixels, dm.heightPixels);
	}

	@Override
	public void doDraw(Canvas canvas) {
		super.doDraw(canvas);
		canvas.drawPaint(paint);
	}
}
