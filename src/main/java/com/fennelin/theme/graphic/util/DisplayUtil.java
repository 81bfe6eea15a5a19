/*
 * Returns the display metrics of the context's resources, which the Director constructor reads
 * once.
 */
package com.fennelin.theme.graphic.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen metrics of a context.
 */
public class DisplayUtil {

	public static DisplayMetrics getDisplayMetrics(Context ctx) {
		return ctx.getResources().getDisplayMetrics();
	}
}
