package com.fennelin.theme.graphic.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen scaling factors against the 720x1280 design space, set once by init.
 */
public class ImageUtil {

	/**
	 * Screen width / design width; 1 until init runs.
	 */
	public static float SCALE = 1f;

	private static float minHeightRate = 1f;

	public static void init(Resources res) {
		DisplayMetrics dm = res.getDisplayMetrics();
		SCALE = dm.widthPixels / StandardUI.widthPixels;
		// The smaller of the width and height factors. A 480x800 screen gives 0.667 and 0.625,
		// so 0.625.
		minHeightRate = Math.min(SCALE, dm.heightPixels / StandardUI.heightPixels);
	}

	public static float getMinHeightRate() {
		return minHeightRate;
	}
}
