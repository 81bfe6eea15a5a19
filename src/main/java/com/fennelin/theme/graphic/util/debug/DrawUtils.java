/*
 * Draws debug overlays on a Canvas: rectangle outlines with evenly spaced guide lines and a
 * size-and-position label, and crosshairs through points. All state is static and shared. init
 * must run first to read the display metrics, size screenBouns and set up the paints, and nothing
 * is drawn unless DEBUG is true. Both public rect methods go through the private overload, which
 * strokes the outline, then the guide lines, then the label.
 */
package com.fennelin.theme.graphic.util.debug;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;

import com.fennelin.theme.graphic.util.StandardUI;

/**
    DrawUtils.init(this);
    DrawUtils.DEBUG = true;
    DrawUtils.drawScreenBounds(canvas);
    RectF rect = DrawUtils.screenBouns;
    while(!done) {
        ...
        DrawUtils.drawDebugRect(canvas, rect, true, "tag1","tag2");
        ...
    }
 */
public final class DrawUtils
{
    private static boolean initialized = false;

    private static DisplayMetrics dm;

    public static boolean DEBUG = false;

    /**
     * init sets this to the display's width and height in pixels, and drawPoint uses its right and
     * bottom edges as the crosshair extent.
     */
    public static RectF screenBouns = new RectF();

    /**
     * Shared by rectangle outlines, guide lines and point crosshairs, so a color change affects
     * all of them.
     */
    private static Paint debugPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private static Paint debugTextBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private static Paint debugTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public static void init(Context context)
    {
        initialized = true;
        dm = context.getResources().getDisplayMetrics();
        screenBouns.set(0, 0, dm.widthPixels, dm.heightPixels);

        debugPaint.setColor(Color.RED);
        debugPaint.setStyle(Paint.Style.STROKE);

        debugTextPaint.setColor(Color.RED);
        debugTextPaint.setTextSize(StandardUI.getDP(dm, 15));
        debugTextPaint.setTextAlign(Paint.Align.CENTER);

        debugTextBgPaint.setColor(Color.WHITE);
        debugTextBgPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * init resets this color to red, so a value set before init is lost.
     */
    public static void setBaseLineColor(int color)
    {
        debugPaint.setColor(color);
    }

    public static void setDrawTextColor(int color)
    {
        debugTextPaint.setColor(color);
    }

    /**
     * The size goes to Paint unchanged, in pixels, while init sets its size through
     * StandardUI.getDP(dm, 15).
     */
    public static void setDrawTextSize(int size)
    {
        debugTextPaint.setTextSize(size);
    }

    /**
     * Throws when init has not run, even if DEBUG is false.
     */
    private static boolean isDebugOn() {
        if (!initialized) {
            throw new RuntimeException("must init first");
        }
        return DEBUG;
    }

    public static void drawScreenBounds(Canvas canvas, int ... baseLineCount) {
        int _baseLineCount;
        // Only the first count is used, and none or a value below 1 gives one line each way.
        if (baseLineCount.length == 0 || baseLineCount[0] < 1) {
            _baseLineCount = 1;
        } else {
            _baseLineCount = baseLineCount[0];
        }
        drawDebugRect(canvas,screenBouns, true, _baseLineCount, "screen");
    }

    public static void drawDebugRect(Canvas canvas, RectF rectF, boolean drawBaseLine, String ... positionTip) {
        drawDebugRect(canvas, rectF, drawBaseLine, 1, positionTip);
    }

    /**
     *
     * @param positionTip
     *      这个会绘制在矩形上
     */
    private static void drawDebugRect(Canvas canvas, RectF rectF, boolean drawBaseLine, int baseLineCount, String ... positionTip) {
        if (!isDebugOn()) {
            return ;
        }

        canvas.drawRect(rectF, debugPaint);

        if (drawBaseLine) {

            // Count lines split each side into count + 1 equal parts: count 2 on a 300 px wide
            // rect puts lines at left + 100 and left + 200.
            float xStep = rectF.width() / (baseLineCount + 1);
            for (int i = 1; i <= baseLineCount; ++i)
            {
                float x = rectF.left + i * xStep;
                canvas.drawLine(x, rectF.top, x, rectF.bottom, debugPaint);
            }

            float yStep = rectF.height() / (baseLineCount + 1);
            for (int i = 1; i <= baseLineCount; ++i)
            {
                float y = rectF.top + i * yStep;
                canvas.drawLine(rectF.left, y, rectF.right, y, debugPaint);
            }

            drawPosition(canvas, rectF, positionTip);
        }
    }

    public static void drawPoint(Canvas canvas, PointF p, float drawPointRadius) {
        if (!isDebugOn()) {
            return ;
        }
        canvas.drawLine(p.x, 0, p.x, screenBouns.bottom, debugPaint);
        canvas.drawLine(0, p.y, screenBouns.right, p.y, debugPaint);
        canvas.drawCircle(p.x, p.y, drawPointRadius, debugPaint);
    }

    private static void drawPosition(Canvas canvas, RectF rectF, String ... title) {
        StringBuffer tip = new StringBuffer();
        for (String str : title) {
            tip.append(str + " ");
        }
        tip.append("w:" + (int)rectF.width() + " h:" + (int)rectF.height() + " x:" + (int)rectF.left + " y:" + (int) rectF.top);

        String pos = tip.toString();
        Rect tR = new Rect();
        debugTextPaint.getTextBounds(pos, 0, pos.length(), tR);

        RectF textRectF = new RectF(tR);
        // getTextBounds measures relative to the baseline, so the bounds are moved to the rect's
        // top-left corner and then widened by 2 dp.
        textRectF.offsetTo(rectF.left, rectF.top);
        textRectF.right = textRectF.right + StandardUI.getDP(dm, 2);

        // After the move, top equals rectF.top. A rect below the canvas top gets its label just
        // above it, and one at or above the top keeps the label inside its upper edge.
        if ((textRectF.top) > 0)
        {
            float top = rectF.top - textRectF.height();
            textRectF.offsetTo(textRectF.left, top);
        }
        canvas.drawRect(textRectF, debugTextBgPaint);
        // The text is centered horizontally, with its baseline 2 dp above the background's bottom.
        canvas.drawText(pos, textRectF.centerX(), textRectF.bottom - StandardUI.getDP(dm, 2), debugTextPaint);
    }
}
