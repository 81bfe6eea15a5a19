package com.fennelin.theme.graphic.engine.nodes.impl.helper.scale;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes a bitmap resource at its own pixel size, without density scaling.
 */
public class BaseBitmapDecoder {

	public Bitmap getBitmap(int resId, Resources res) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inScaled = false;
		return BitmapFactory.decodeResource(res, resId, opts);
	}
}
