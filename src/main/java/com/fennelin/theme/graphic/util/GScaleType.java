package com.fennelin.theme.graphic.util;

/**
 * How GUtil.scaleBg fits a background to the screen.
 */
public enum GScaleType {
	LEFT_TOP, CENTER, MATCH_WIDTH, MATCH_HEIGHT, lEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM, FIT_XY
}
