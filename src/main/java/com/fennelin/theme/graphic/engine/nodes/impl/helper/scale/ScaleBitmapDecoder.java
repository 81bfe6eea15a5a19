package com.fennelin.theme.graphic.engine.nodes.impl.helper.scale;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.fennelin.theme.graphic.util.GUtil;
import com.fennelin.theme.graphic.util.ImageUtil;

/**
 * Decodes a bitmap at its own pixel size, then scales it from the design width to the screen by
 * ImageUtil.SCALE.
 */
public class ScaleBitmapDecoder extends BaseBitmapDecoder {

	private static final ScaleBitmapDecoder instance = new ScaleBitmapDecoder();

	private ScaleBitmapDecoder() {
	}

	public static ScaleBitmapDecoder getInstance() {
		return instance;
	}

	@Override
	public Bitmap getBitmap(int resId, Resources res) {
		Bitmap src = super.getBitmap(resId, res);
		// SCALE is only valid after ImageUtil.init; a 64x32 bitmap on a 1080 wide screen becomes
		// 96x48.
		float scale = ImageUtil.SCALE;
		if (scale == 1) {
			return src;
		}
		Bitmap scaled = Bitmap.createScaledBitmap(src, Math.round(src.getWidth() * scale),
				Math.round(src.getHeight() * scale), true);
		if (scaled != src) {
			GUtil.recycleBitmap(src);
		}
		return scaled;
	}
}
