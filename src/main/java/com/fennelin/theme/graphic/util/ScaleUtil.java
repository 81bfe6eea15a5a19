package com.fennelin.theme.graphic.util;

import com.fennelin.theme.graphic.engine.nodes.impl.helper.scale.BaseBitmapDecoder;
import com.fennelin.theme.graphic.engine.nodes.impl.helper.scale.BaseDimenSize;

/**
 * Holds the decoder and dimen size that nodes use when given none. Unscaled until a theme sets
 * its own.
 */
public class ScaleUtil {

	private static BaseBitmapDecoder defaultBaseBitmapDecoder = new BaseBitmapDecoder();

	private static BaseDimenSize defaultBaseDimenSize = new BaseDimenSize();

	public static void setDefaultBaseBitmapDecoder(BaseBitmapDecoder decoder) {
		defaultBaseBitmapDecoder = decoder;
	}

	public static BaseBitmapDecoder getDefaultBaseBitmapDecoder() {
		return defaultBaseBitmapDecoder;
	}

	public static void setDefaultBaseDimenSize(BaseDimenSize dimenSize) {
		defaultBaseDimenSize = dimenSize;
	}

	public static BaseDimenSize getDefaultBaseDimenSize() {
		return defaultBaseDimenSize;
	}
}
