/*
 * Draws a single bitmap, loaded from a resource id or passed in directly, through the sprite's
 * matrix and paint. Drawing is skipped while the sprite is off screen.
 */
package com.fennelin.theme.graphic.engine.nodes.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fennelin.theme.graphic.engine.nodes.CCSprite;
import com.fennelin.theme.graphic.engine.nodes.impl.helper.scale.BaseBitmapDecoder;
import com.fennelin.theme.graphic.engine.nodes.impl.helper.scale.BaseDimenSize;

public class CCBitmapSprite extends CCSprite {
    public CCBitmapSprite(Context ctx, int bmpId) {
        // Passes null for both the decoder and the dimension size.
        this(ctx, bmpId, null, null);
    }

    public CCBitmapSprite(Context ctx, Bitmap bitmap) {
        super(ctx, bitmap);
    }

    public CCBitmapSprite(Context ctx, int bmpId, BaseBitmapDecoder baseBitmapDecoder, BaseDimenSize baseDimenSize) {
       super(ctx, bmpId, baseBitmapDecoder, baseDimenSize);
    }

    @Override
    public void doDraw(Canvas canvas) {
        // The base doDraw runs first, before this sprite draws its bitmap with the matrix and
        // paint.
        super.doDraw(canvas);
        if (inScreen()) {
            canvas.drawBitmap(bitmap, matrix, paint);
        }
    }
}
