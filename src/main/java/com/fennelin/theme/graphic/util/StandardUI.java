package com.fennelin.theme.graphic.util;

import android.util.DisplayMetrics;

/**
 * Design screen size (720x1280) and dp/sp conversions.
 */
public class StandardUI {

	/**
	 * Design width; a float so that screen width / widthPixels is not an integer division.
	 */
	public static final float widthPixels = 720f;

	public static final float heightPixels = 1280f;

	public static float getDP(DisplayMetrics dm, float dipValue) {
		return dipValue * dm.density;
	}

	public static float getSP(DisplayMetrics dm, float spValue) {
		return spValue * dm.scaledDensity;
	}

	/**
	 * A design value scaled by screen width: 10 is 15 px on a 1080 wide screen.
	 */
	public static float getDPX(DisplayMetrics dm, float dipX) {
		return dipX * dm.widthPixels / widthPixels;
	}

	/**
	 * A design value scaled by screen height: 10 is 15 px on a 1920 high screen.
	 */
	public static float getDPY(DisplayMetrics dm, float dipY) {
		return dipY * dm.heightPixels / heightPixels;
	}
}
