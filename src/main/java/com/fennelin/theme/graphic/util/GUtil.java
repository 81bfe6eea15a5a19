/*
 * Decodes drawable resources into bitmaps sized for the display. scaleBg scales an image until it
 * covers the whole screen, then cuts out a screen-sized window chosen by GScaleType. scaleToSW
 * matches only the screen width. Whenever a step produces a new bitmap from the decoded source,
 * that source is passed to recycleBitmap.
 */
package com.fennelin.theme.graphic.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

public final class GUtil {

    /**
     * Uses LEFT_TOP, which keeps the top-left screen-sized region.
     */
    public static Bitmap scaleBg(Resources res, int resId) {
        return scaleBg(GScaleType.LEFT_TOP, res, resId);
    }

    public static Bitmap scaleBg(GScaleType scaleType, Resources res, int resId) {
        Bitmap src = BitmapFactory.decodeResource(res, resId);
        DisplayMetrics dm = res.getDisplayMetrics();
        int sw = dm.widthPixels;
        int sh = dm.heightPixels;// 手机分辨率
        // An image that already has the exact screen size is returned unchanged, whatever the
        // scale type.
        if (sw != src.getWidth() || sh != src.getHeight()) {
            float sx = sw * 1.0f / src.getWidth();
            float sy = sh * 1.0f / src.getHeight();
            float scale = 1.0f;
            // Taking the larger factor makes both sides at least screen size; e.g. 800x1000 on a
            // 720x1280 screen gives sx 0.9 and sy 1.28, so the result is 1024x1280.
            if (sx > sy)
                scale = sx;
            else
                scale = sy;
            Bitmap scaleBg = Bitmap.createScaledBitmap(src,
                    Math.round(src.getWidth() * scale),
                    Math.round(src.getHeight() * scale), true);
            // createScaledBitmap can return the same object when the size does not change, and
            // recycling it then would destroy the result.
            if (scaleBg != src) {
                recycleBitmap(src);
            }
            int bw = scaleBg.getWidth();
            int bh = scaleBg.getHeight();
            int x = 0;
            int y = 0;
            // Each crop takes an sw by sh window; the excess left by the cover scale lies on one
            // axis, e.g. 304 columns in the 1024x1280 case.
            switch (scaleType) {
                case LEFT_TOP:
                    scaleBg = Bitmap.createBitmap(scaleBg,
                            x,
                            y,
                            sw,
                            sh);
                    break;

                case CENTER:
                    // Centre crop offsets. E.g. bw 1281 and sw 720 give x 280; 1281 - 560 = 721 >
                    // 720, so x becomes 279. At a one-pixel difference x stays 0.
                    x = (int) ((bw - sw) * 0.5f);
                    y = (int) ((bh - sh) * 0.5f);
                    int remainW = bw - x * 2;
                    if (remainW > sw && x > 0) {
                        x = x - 1;
                    }
                    int remainH = bh - y * 2;
                    if (remainH > sh && y > 0) {
                        y = y - 1;
                    }
                    scaleBg = Bitmap.createBitmap(scaleBg,
                            x,
                            y,
                            sw,
                            sh);
                    break;
                // These two keep the whole cover-scaled bitmap, which can be larger than the
                // screen on one axis.
                case MATCH_WIDTH:
                case MATCH_HEIGHT:
                    break;
                // Keeps the bottom rows: with bh 1500 and sh 1280, rows 220 to 1499 remain.
                case lEFT_BOTTOM:
                    x = 0;
                    y = bh - sh;
                    scaleBg = Bitmap.createBitmap(scaleBg,
                            x,
                            y,
                            sw,
                            sh);
                    break;
                // Keeps the right-hand columns: a 1024-wide bitmap on a 720-wide screen is cut
                // from x 304.
                case RIGHT_TOP:
                    x = bw - sw;
                    y = 0;
                    scaleBg = Bitmap.createBitmap(scaleBg,
                            x,
                            y,
                            sw,
                            sh);
                    break;
                case RIGHT_BOTTOM:
                    x = bw - sw;
                    y = bh - sh;
                    scaleBg = Bitmap.createBitmap(scaleBg,
                            x,
                            y,
                            sw,
                            sh);
                    break;

                // Stretches to exactly sw by sh, which changes the aspect ratio whenever the
                // cover-scaled image was larger on one axis.
                case FIT_XY:
                default:
                    Bitmap fitBitmap = Bitmap.createScaledBitmap(scaleBg, sw, sh, true);
                    if (scaleBg != fitBitmap) {
                        recycleBitmap(scaleBg);
                    }
                    scaleBg = fitBitmap;
                    break;
            }
            src = scaleBg;
        }
        return src;
    }

    public static Bitmap scaleToSW(Resources res, int resId) {
        Bitmap src = BitmapFactory.decodeResource(res, resId);
        DisplayMetrics dm = res.getDisplayMetrics();
        // E.g. a 540x960 image on a 1080-wide screen gives sx 2.0 and a 1080x1920 result; a
        // fractional height is truncated by the int cast.
        float sx = dm.widthPixels / (src.getWidth() * 1f);
        if (sx != 1) {
            Bitmap resultBitmap = Bitmap.createScaledBitmap(src,
                    dm.widthPixels,
                    (int) (src.getHeight() * sx),
                    true);
            if (src != resultBitmap) {
                recycleBitmap(src);
            }
            src = resultBitmap;
        }
        return src;
    }

    /**
     * Null and already-recycled bitmaps are skipped, and any exception from recycle is printed
     * rather than thrown.
     */
    public static void recycleBitmap(Bitmap bitmap) {
        try {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
