package com.fennelin.theme.graphic.engine.nodes.impl.helper.scale;

import android.util.DisplayMetrics;

import com.fennelin.theme.graphic.util.StandardUI;

/**
 * Scales a design dimension by screen width / design width (720).
 */
public class ScaleDimenSize extends BaseDimenSize {

	@Override
	public float getDimenSize(DisplayMetrics dm, float dimen) {
		return dimen * dm.widthPixels / StandardUI.widthPixels;
	}
}
