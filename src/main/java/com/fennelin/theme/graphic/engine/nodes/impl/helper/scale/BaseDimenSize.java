package com.fennelin.theme.graphic.engine.nodes.impl.helper.scale;

import android.util.DisplayMetrics;

/**
 * Turns a design dimension into pixels; this plain one returns it unchanged.
 */
public class BaseDimenSize {

	public float getDimenSize(DisplayMetrics dm, float dimen) {
		return dimen;
	}
}
