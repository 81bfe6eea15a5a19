/*
 * Wraps a real Canvas for visual debugging. Every overridden method forwards to the delegate, and
 * three of them (drawBitmap with a position, drawBitmap with a Matrix, and drawText with a String)
 * also draw a red outline around what was drawn, plus a white-backed label with its left, top,
 * width and height. Drawing state such as the save stack, matrix and clip lives only in the
 * delegate, so the debug marks are transformed and clipped like the content. Canvas methods not
 * overridden here act on the wrapper's own base Canvas, which has no bitmap, not on the delegate.
 * drawBaseLine adds a centre cross on demand.
 */
package com.fennelin.theme.graphic.util.debug;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

public class CanvasWrapper extends Canvas {
    /**
     * Target of all forwarded calls and of the debug marks, which are drawn on it directly rather
     * than through this wrapper's overrides.
     */
    private Canvas delegate;
    /**
     * Red stroke paint with text size 15, used for outlines, labels and the centre cross;
     * debugBgPaint fills the label background white.
     */
    private Paint debugPaint;
    private Paint debugBgPaint;
    /**
     * Size of the delegate, captured once at construction; setBitmap does not refresh it, so
     * drawBaseLine uses the size the delegate had when it was wrapped.
     */
    private float cw;
    private float ch;

    public CanvasWrapper(Canvas delegate) {
        this.delegate = delegate;
        this.debugPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.debugPaint.setColor(Color.RED);
        this.debugPaint.setStyle(Paint.Style.STROKE);
        this.debugPaint.setTextSize(15);
        this.debugBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.debugBgPaint.setColor(Color.WHITE);

        this.cw = delegate.getWidth();
        this.ch = delegate.getHeight();
    }

    /**
     * Draws a vertical and a horizontal line through the centre; on a 1080 by 1920 canvas they
     * cross at (540, 960).
     */
    public void drawBaseLine() {
        delegate.drawLine(cw / 2f, 0, cw / 2f, ch, debugPaint);
        delegate.drawLine(0, ch / 2f, cw, ch / 2f, debugPaint);
    }

    @SuppressLint("NewApi")
    @Override
    public boolean isHardwareAccelerated() {
        // delegate stays null until the superclass constructor has returned, so any call made
        // during that time falls back to super.
        return delegate == null ? super.isHardwareAccelerated() : delegate.isHardwareAccelerated();
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        delegate.setBitmap(bitmap);
    }

    @Override
    public boolean isOpaque() {
        return delegate.isOpaque();
    }

    /**
     * Size queries report the delegate, so callers that size their content see the real target.
     */
    @Override
    public int getWidth() {
        return delegate.getWidth();
    }

    @Override
    public int getHeight() {
        return delegate.getHeight();
    }

    @Override
    public int getDensity() {
        return delegate.getDensity();
    }

    @Override
    public void setDensity(int density) {
        delegate.setDensity(density);
    }

    @TargetApi(14)
    @Override
    public int getMaximumBitmapWidth() {
        return delegate.getMaximumBitmapWidth();
    }

    @TargetApi(14)
    @Override
    public int getMaximumBitmapHeight() {
        return delegate.getMaximumBitmapHeight();
    }

    /**
     * The save stack belongs to the delegate, so a count returned here can be passed back to this
     * wrapper's restoreToCount or to the delegate's.
     */
    @Override
    public int save() {
        return delegate.save();
    }

    @Override
    public int save(int saveFlags) {
        return delegate.save(saveFlags);
    }

    @Override
    public int saveLayer(RectF bounds, Paint paint, int saveFlags) {
        return delegate.saveLayer(bounds, paint, saveFlags);
    }

    @Override
    public int saveLayer(float l, float t, float r, float b, Paint paint, int saveFlags) {
        return delegate.saveLayer(l, t, r, b, paint, saveFlags);
    }

    @Override
    public int saveLayerAlpha(RectF bounds, int alpha, int saveFlags) {
        return delegate.saveLayerAlpha(bounds, alpha, saveFlags);
    }

    @Override
    public int saveLayerAlpha(float l, float t, float r, float b, int alpha, int saveFlags) {
        return delegate.saveLayerAlpha(l, t, r, b, alpha, saveFlags);
    }

    @Override
    public void restore() {
        delegate.restore();
    }

    @Override
    public int getSaveCount() {
        return delegate.getSaveCount();
    }

    @Override
    public void restoreToCount(int saveCount) {
        delegate.restoreToCount(saveCount);
    }

    /**
     * Transforms go to the delegate, so the later debug outlines, drawn on it in the caller's
     * coordinates, follow the same transform as the content.
     */
    @Override
    public void translate(float dx, float dy) {
        delegate.translate(dx, dy);
    }

    @Override
    public void scale(float sx, float sy) {
        delegate.scale(sx, sy);
    }

    @Override
    public void rotate(float degrees) {
        delegate.rotate(degrees);
    }

    @Override
    public void skew(float sx, float sy) {
        delegate.skew(sx, sy);
    }

    @Override
    public void concat(Matrix matrix) {
        delegate.concat(matrix);
    }

    @Override
    public void setMatrix(Matrix matrix) {
        delegate.setMatrix(matrix);
    }

    /**
     * Forwarded even though Canvas marks it deprecated; it fills ctm with the delegate's current
     * matrix.
     */
    @Deprecated
    @Override
    public void getMatrix(Matrix ctm) {
        delegate.getMatrix(ctm);
    }

    /**
     * Clipping is applied to the delegate, so outlines and labels that fall outside the clip are
     * cut off along with the content.
     */
    @Override
    public boolean clipRect(RectF rect, Region.Op op) {
        return delegate.clipRect(rect, op);
    }

    @Override
    public boolean clipRect(Rect rect, Region.Op op) {
        return delegate.clipRect(rect, op);
    }

    @Override
    public boolean clipRect(RectF rect) {
        return delegate.clipRect(rect);
    }

    @Override
    public boolean clipRect(Rect rect) {
        return delegate.clipRect(rect);
    }

    @Override
    public boolean clipRect(float left, float top, float right, float bottom, Region.Op op) {
        return delegate.clipRect(left, top, right, bottom, op);
    }

    @Override
    public boolean clipRect(float left, float top, float right, float bottom) {
        return delegate.clipRect(left, top, right, bottom);
    }

    @Override
    public boolean clipRect(int left, int top, int right, int bottom) {
        return delegate.clipRect(left, top, right, bottom);
    }

    @Override
    public boolean clipPath(Path path, Region.Op op) {
        return delegate.clipPath(path, op);
    }

    @Override
    public boolean clipPath(Path path) {
        return delegate.clipPath(path);
    }

    @Override
    public boolean clipRegion(Region region, Region.Op op) {
        return delegate.clipRegion(region, op);
    }

    @Override
    public boolean clipRegion(Region region) {
        return delegate.clipRegion(region);
    }

    @Override
    public DrawFilter getDrawFilter() {
        return delegate.getDrawFilter();
    }

    @Override
    public void setDrawFilter(DrawFilter filter) {
        delegate.setDrawFilter(filter);
    }

    /**
     * Reject tests use the delegate's matrix and clip, matching what forwarded draws would hit.
     */
    @Override
    public boolean quickReject(RectF rect, EdgeType type) {
        return delegate.quickReject(rect, type);
    }

    @Override
    public boolean quickReject(Path path, EdgeType type) {
        return delegate.quickReject(path, type);
    }

    @Override
    public boolean quickReject(float left, float top, float right, float bottom, EdgeType type) {
        return delegate.quickReject(left, top, right, bottom, type);
    }

    @Override
    public boolean getClipBounds(Rect bounds) {
        return delegate.getClipBounds(bounds);
    }

    /**
     * Fills such as drawColor cover the delegate's whole clip and get no debug marks.
     */
    @Override
    public void drawRGB(int r, int g, int b) {
        delegate.drawRGB(r, g, b);
    }

    @Override
    public void drawARGB(int a, int r, int g, int b) {
        delegate.drawARGB(a, r, g, b);
    }

    @Override
    public void drawColor(int color) {
        delegate.drawColor(color);
    }

    @Override
    public void drawColor(int color, PorterDuff.Mode mode) {
        delegate.drawColor(color, mode);
    }

    @Override
    public void drawPaint(Paint paint) {
        delegate.drawPaint(paint);
    }

    @Override
    public void drawPoints(float[] pts, int offset, int count, Paint paint) {
        delegate.drawPoints(pts, offset, count, paint);
    }

    @Override
    public void drawPoints(float[] pts, Paint paint) {
        delegate.drawPoints(pts, paint);
    }

    @Override
    public void drawPoint(float x, float y, Paint paint) {
        delegate.drawPoint(x, y, paint);
    }

    @Override
    public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
        delegate.drawLine(startX, startY, stopX, stopY, paint);
    }

    @Override
    public void drawLines(float[] pts, int offset, int count, Paint paint) {
        delegate.drawLines(pts, offset, count, paint);
    }

    @Override
    public void drawLines(float[] pts, Paint paint) {
        delegate.drawLines(pts, paint);
    }

    @Override
    public void drawRect(RectF rect, Paint paint) {
        delegate.drawRect(rect, paint);
    }

    @Override
    public void drawRect(Rect r, Paint paint) {
        delegate.drawRect(r, paint);
    }

    @Override
    public void drawRect(float left, float top, float right, float bottom, Paint paint) {
        delegate.drawRect(left, top, right, bottom, paint);
    }

    @Override
    public void drawOval(RectF oval, Paint paint) {
        delegate.drawOval(oval, paint);
    }

    @Override
    public void drawCircle(float cx, float cy, float radius, Paint paint) {
        delegate.drawCircle(cx, cy, radius, paint);
    }

    @Override
    public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
        delegate.drawArc(oval, startAngle, sweepAngle, useCenter, paint);
    }

    @Override
    public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
        delegate.drawRoundRect(rect, rx, ry, paint);
    }

    @Override
    public void drawPath(Path path, Paint paint) {
        delegate.drawPath(path, paint);
    }

    /**
     * The image is drawn first so the outline lands on top of it; the box spans bitmap.getWidth()
     * and getHeight() from (left, top).
     */
    @Override
    public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
        delegate.drawBitmap(bitmap, left, top, paint);
        delegate.drawRect(left, top, left + bitmap.getWidth(), top + bitmap.getHeight(), debugPaint);
        drawPosition(left, top, bitmap.getWidth(), bitmap.getHeight());
    }

    /**
     * Unlike the positioned overload, source/destination draws get no outline or label.
     */
    @Override
    public void drawBitmap(Bitmap bitmap, Rect src, RectF dst, Paint paint) {
        delegate.drawBitmap(bitmap, src, dst, paint);
    }

    @Override
    public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
        delegate.drawBitmap(bitmap, src, dst, paint);
    }

    @Override
    public void drawBitmap(int[] colors, int offset, int stride, float x, float y, int width, int height, boolean hasAlpha,
            Paint paint) {
        delegate.drawBitmap(colors, offset, stride, x, y, width, height, hasAlpha, paint);
    }

    @Override
    public void drawBitmap(int[] colors, int offset, int stride, int x, int y, int width, int height, boolean hasAlpha,
            Paint paint) {
        delegate.drawBitmap(colors, offset, stride, x, y, width, height, hasAlpha, paint);
    }

    @Override
    public void drawBitmap(Bitmap bitmap, Matrix matrix, Paint paint) {
        // The outline comes from the matrix's translation and scale entries only, so rotation and
        // skew are ignored and the box stays axis-aligned: with scale 2, translation (10, 20) and
        // a 30 by 40 bitmap, the box runs from (10, 20) to (70, 100). The matrix is read after
        // drawing, so it must not be null here.
        delegate.drawBitmap(bitmap, matrix, paint);
        float[] values = new float[9];
        matrix.getValues(values);
        float left = values[Matrix.MTRANS_X];
        float top = values[Matrix.MTRANS_Y];
        float width = values[Matrix.MSCALE_X] * bitmap.getWidth();
        float height = values[Matrix.MSCALE_Y] * bitmap.getHeight();
        delegate.drawRect(left, top, left + width, top + height, debugPaint);
        // Width and height are truncated to int for the label, so a width of 70.9 shows as 70.
        drawPosition(left, top, (int) width, (int) height);
    }

    @Override
    public void drawBitmapMesh(Bitmap bitmap, int meshWidth, int meshHeight, float[] verts, int vertOffset, int[] colors,
            int colorOffset, Paint paint) {
        delegate.drawBitmapMesh(bitmap, meshWidth, meshHeight, verts, vertOffset, colors, colorOffset, paint);
    }

    @Override
    public void drawVertices(VertexMode mode, int vertexCount, float[] verts, int vertOffset, float[] texs, int texOffset,
            int[] colors, int colorOffset, short[] indices, int indexOffset, int indexCount, Paint paint) {
        delegate.drawVertices(mode, vertexCount, verts, vertOffset, texs, texOffset, colors, colorOffset, indices,
                indexOffset, indexCount, paint);
    }

    @Override
    public void drawText(char[] text, int index, int count, float x, float y, Paint paint) {
        delegate.drawText(text, index, count, x, y, paint);
    }

    @Override
    public void drawText(String text, float x, float y, Paint paint) {
        // The box is anchored at x and the baseline y, using only the measured width and height:
        // text measuring 40 by 12 drawn at (100, 50) gets the box (100, 38) to (140, 50).
        delegate.drawText(text, x, y, paint);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        delegate.drawRect(x, y - bounds.height(), x + bounds.width(), y, debugPaint);
        drawPosition(x, y - bounds.height(), bounds.width(), bounds.height());
    }

    /**
     * Writes a label such as "(10,20)(60,80)" just above the box, with left and top truncated to
     * int. The baseline sits 7 pixels above top. When that is under 20, it moves down by twice the
     * height for boxes up to 30 tall and by 20 otherwise; for top 5 and height 10 the baseline
     * goes from -2 to 18.
     */
    private void drawPosition(float left, float top, int width, int height) {
        String point = "(" + (int) left + "," + (int) top + ")";
        String scale = "(" + width + "," + height + ")";
        String s = point + scale;
        Rect bounds = new Rect();
        debugPaint.getTextBounds(s, 0, s.length(), bounds);
        float y = top - 7;
        if (y < 20) {
            if (height <= 30) {
                y += 2 * height;
            } else {
                y += 20;
            }
        }
        // The background rectangle keeps the measured text size and is shifted so its top sits at
        // the baseline minus the text height plus 3; it is drawn before the text so the text shows
        // on white.
        bounds.offsetTo((int) left, (int) y - bounds.height() + 3);
        delegate.drawRect(bounds, debugBgPaint);
        // Drawing through the delegate rather than this.drawText avoids re-entering the decorating
        // override, which would call drawPosition again without end.
        delegate.drawText(s, left, y, debugPaint);
    }

    /**
     * These substring and CharSequence overloads forward without an outline or label.
     */
    @Override
    public void drawText(String text, int start, int end, float x, float y, Paint paint) {
        delegate.drawText(text, start, end, x, y, paint);
    }

    @Override
    public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
        delegate.drawText(text, start, end, x, y, paint);
    }

    @Deprecated
    @Override
    public void drawPosText(char[] text, int index, int count, float[] pos, Paint paint) {
        delegate.drawPosText(text, index, count, pos, paint);
    }

    @Deprecated
    @Override
    public void drawPosText(String text, float[] pos, Paint paint) {
        delegate.drawPosText(text, pos, paint);
    }

    @Override
    public void drawTextOnPath(char[] text, int index, int count, Path path, float hOffset, float vOffset, Paint paint) {
        delegate.drawTextOnPath(text, index, count, path, hOffset, vOffset, paint);
    }

    @Override
    public void drawTextOnPath(String text, Path path, float hOffset, float vOffset, Paint paint) {
        delegate.drawTextOnPath(text, path, hOffset, vOffset, paint);
    }

    @Override
    public void drawPicture(Picture picture) {
        delegate.drawPicture(picture);
    }

    @Override
    public void drawPicture(Picture picture, RectF dst) {
        delegate.drawPicture(picture, dst);
    }

    @Override
    public void drawPicture(Picture picture, Rect dst) {
        delegate.drawPicture(picture, dst);
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return null;
    }

    /**
     * Equality and hashing follow the delegate, so a wrapper equals anything its delegate equals
     * and hashes the same.
     */
    @Override
    public boolean equals(Object o) {
        return this == o || delegate.equals(o);
    }

    @Override
    protected void finalize() throws Throwable {

    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }

    /**
     * Reports the delegate's description, so logs show the wrapped canvas.
     */
    @Override
    public String toString() {
        return delegate.toString();
    }

}
