package com.fennelin.theme.graphic.engine.nodes.impl.helper.paint;

import android.graphics.Paint;
import android.text.TextPaint;

/**
 * Anti-aliased paint for a sprite's text; the caller styles it.
 */
public class BaseTextPaint extends TextPaint {

	public BaseTextPaint() {
		super(Paint.ANTI_ALIAS_FLAG);
	}
}
