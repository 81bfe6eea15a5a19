package com.fennelin.theme.graphic.engine.nodes;

import android.content.Context;
import android.graphics.Bitmap;

import com.fennelin.theme.graphic.engine.nodes.impl.helper.scale.BaseBitmapDecoder;
import com.fennelin.theme.graphic.engine.nodes.impl.helper.scale.BaseDimenSize;

/**
 * Sprite holding one bitmap, sized to it. Subclasses draw the bitmap with matrix.
 */
public class CCSprite extends CCBaseSprite {

	protected Bitmap bitmap;

	public CCSprite(Context ctx, int resId) {
		this(ctx, resId, null, null);
	}

	public CCSprite(Context ctx, Bitmap bitmap) {
		super(ctx);
		setBitmap(bitmap);
	}

	public CCSprite(Context ctx, int resId, BaseBitmapDecoder bitmapDecoder, BaseDimenSize dimenSize) {
		super(ctx, bitmapDecoder, dimenSize);
		// Decoded through this node's decoder, so it comes out already scaled.
		setBitmap(getBitmap(resId));
	}

	private void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		setContentSize(bitmap.getWidth(), bitmap.getHeight());
	}
}
