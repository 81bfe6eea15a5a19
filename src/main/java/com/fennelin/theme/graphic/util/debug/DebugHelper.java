/*
 * Holds global debug switches, a shared set of stroke paints, and helpers that draw a pixel grid
 * or swap in a CanvasWrapper while DEBUG is true.
 */
package com.fennelin.theme.graphic.util.debug;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;

public class DebugHelper {
    public static boolean DEBUG = false;

    public static boolean DRAW_GRID = false;

    /**
     * Created eagerly; the public constructor still allows separate instances with their own
     * paints.
     */
    static DebugHelper instance = new DebugHelper();

    public Paint debugPaint = new Paint(Paint.ANTI_ALIAS_FLAG);


    public Paint bluePaint;
    public Paint yellowPaint;

    public DebugHelper() {
        this.debugPaint.setColor(Color.RED);
        this.debugPaint.setStyle(Paint.Style.STROKE);
        this.debugPaint.setTextSize(30);

        bluePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bluePaint.setColor(Color.BLUE);
        bluePaint.setStyle(Paint.Style.STROKE);
        bluePaint.setTextSize(20);

        yellowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        yellowPaint.setColor(Color.YELLOW);
        yellowPaint.setStyle(Paint.Style.STROKE);
        yellowPaint.setTextSize(20);
    }

    public static DebugHelper getInstance() {
        return instance;
    }

    public void drawGrid(Canvas c, DisplayMetrics dm) {
        // Both flags must be set. Lines every 50 pixels cover the display size, each labelled with
        // its coordinate; a display 1920 pixels tall gets horizontal lines at 0 through 1900.
        if (DEBUG && DRAW_GRID) {
            int h = dm.heightPixels;
            int w = dm.widthPixels;
            int step = 50;
            for (int i = 0; i <= h; i += step) {
                c.drawLine(0, i, w, i, bluePaint);
                c.drawText("" + i, 0, i, bluePaint);
            }
            for (int i = 0; i <= w; i += step) {
                c.drawLine(i, 0, i, h, bluePaint);
                c.drawText("" + i, i, 25, bluePaint);
            }
        }
    }

    public static Canvas getCanvas(Canvas dc) {
        // DEBUG is read on each call, so changing it affects only canvases obtained afterwards.
        return DEBUG ? new CanvasWrapper(dc) : dc;
    }
}
