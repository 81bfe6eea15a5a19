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

/**
 * Debug canvas that forwards every call to the wrapped canvas. Only drawBitmap(Bitmap, float,
 * float, Paint), drawBitmap(Bitmap, Matrix, Paint) and drawText(String, float, float, Paint) add a
 * red outline and a "(x,y)(w,h)" label. Those overlays go straight to the delegate, so they are
 * never outlined themselves.
 */
public class CanvasWrapper extends Canvas {
    private Canvas deletegate;
    private Paint debugPaint;
    private Paint debugBgPaint;
    private float cw;
    private float ch;

    public CanvasWrapper(Canvas deletegate) {
        this.deletegate = deletegate;
        this.debugPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.debugPaint.setColor(Color.RED);
        this.debugPaint.setStyle(Paint.Style.STROKE);
        this.debugPaint.setTextSize(15);
        this.debugBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.debugBgPaint.setColor(Color.WHITE);

        // The size is read once here. If setBitmap later changes the target, drawBaseLine still
        // uses this size.
        this.cw = deletegate.getWidth();
        this.ch = deletegate.getHeight();
    }

    /**
     * Red crosshair through the canvas centre: for 1080 by 1920, lines at x 540 and y 960.
     */
    public void drawBaseLine() {
        deletegate.drawLine(cw / 2f, 0, cw / 2f, ch, debugPaint);
        deletegate.drawLine(0, ch / 2f, cw, ch / 2f, debugPaint);
    }

    /**
     * isHardwareAccelerated only exists from API 11.
     */
    @SuppressLint("NewApi")
    @Override
    public boolean isHardwareAccelerated() {
        // deletegate stays null until the superclass constructor has returned, so any call made
        // during that time falls back to super.
        return deletegate == null ? super.isHardwareAccelerated() : deletegate.isHardwareAccelerated();
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        deletegate.setBitmap(bitmap);
    }

    @Override
    public boolean isOpaque() {
        return deletegate.isOpaque();
    }

    @Override
    public int getWidth() {
        return deletegate.getWidth();
    }

    @Override
    public int getHeight() {
        return deletegate.getHeight();
    }

    @Override
    public int getDensity() {
        return deletegate.getDensity();
    }

    @Override
    public void setDensity(int density) {
        deletegate.setDensity(density);
    }

    @TargetApi(14)
    @Override
    public int getMaximumBitmapWidth() {
        return deletegate.getMaximumBitmapWidth();
    }

    @TargetApi(14)
    @Override
    public int getMaximumBitmapHeight() {
        return deletegate.getMaximumBitmapHeight();
    }

    @Override
    public int save() {
        return deletegate.save();
    }

    @Override
    public int save(int saveFlags) {
        return deletegate.save(saveFlags);
    }

    @Override
    public int saveLayer(RectF bounds, Paint paint, int saveFlags) {
        return deletegate.saveLayer(bounds, paint, saveFlags);
    }

    @Override
    public int saveLayer(float l, float t, float r, float b, Paint paint, int saveFlags) {
        return deletegate.saveLayer(l, t, r, b, paint, saveFlags);
    }

    @Override
    public int saveLayerAlpha(RectF bounds, int alpha, int saveFlags) {
        return deletegate.saveLayerAlpha(bounds, alpha, saveFlags);
    }

    @Override
    public int saveLayerAlpha(float l, float t, float r, float b, int alpha, int saveFlags) {
        return deletegate.saveLayerAlpha(l, t, r, b, alpha, saveFlags);
    }

    @Override
    public void restore() {
        deletegate.restore();
    }

    @Override
    public int getSaveCount() {
        return deletegate.getSaveCount();
    }

    @Override
    public void restoreToCount(int saveCount) {
        deletegate.restoreToCount(saveCount);
    }

    @Override
    public void translate(float dx, float dy) {
        deletegate.translate(dx, dy);
    }

    @Override
    public void scale(float sx, float sy) {
        deletegate.scale(sx, sy);
    }

    @Override
    public void rotate(float degrees) {
        deletegate.rotate(degrees);
    }

    @Override
    public void skew(float sx, float sy) {
        deletegate.skew(sx, sy);
    }

    @Override
    public void concat(Matrix matrix) {
        deletegate.concat(matrix);
    }

    @Override
    public void setMatrix(Matrix matrix) {
        deletegate.setMatrix(matrix);
    }

    @Deprecated
    @Override
    public void getMatrix(Matrix ctm) {
        deletegate.getMatrix(ctm);
    }

    @Override
    public boolean clipRect(RectF rect, Region.Op op) {
        return deletegate.clipRect(rect, op);
    }

    @Override
    public boolean clipRect(Rect rect, Region.Op op) {
        return deletegate.clipRect(rect, op);
    }

    @Override
    public boolean clipRect(RectF rect) {
        return deletegate.clipRect(rect);
    }

    @Override
    public boolean clipRect(Rect rect) {
        return deletegate.clipRect(rect);
    }

    @Override
    public boolean clipRect(float left, float top, float right, float bottom, Region.Op op) {
        return deletegate.clipRect(left, top, right, bottom, op);
    }

    @Override
    public boolean clipRect(float left, float top, float right, float bottom) {
        return deletegate.clipRect(left, top, right, bottom);
    }

    @Override
    public boolean clipRect(int left, int top, int right, int bottom) {
        return deletegate.clipRect(left, top, right, bottom);
    }

    @Override
    public boolean clipPath(Path path, Region.Op op) {
        return deletegate.clipPath(path, op);
    }

    @Override
    public boolean clipPath(Path path) {
        return deletegate.clipPath(path);
    }

    @Override
    public boolean clipRegion(Region region, Region.Op op) {
        return deletegate.clipRegion(region, op);
    }

    @Override
    public boolean clipRegion(Region region) {
        return deletegate.clipRegion(region);
    }

    @Override
    public DrawFilter getDrawFilter() {
        return deletegate.getDrawFilter();
    }

    @Override
    public void setDrawFilter(DrawFilter filter) {
        deletegate.setDrawFilter(filter);
    }

    @Override
    public boolean quickReject(RectF rect, EdgeType type) {
        return deletegate.quickReject(rect, type);
    }

    @Override
    public boolean quickReject(Path path, EdgeType type) {
        return deletegate.quickReject(path, type);
    }

    @Override
    public boolean quickReject(float left, float top, float right, float bottom, EdgeType type) {
        return deletegate.quickReject(left, top, right, bottom, type);
    }

    @Override
    public boolean getClipBounds(Rect bounds) {
        return deletegate.getClipBounds(bounds);
    }

    @Override
    public void drawRGB(int r, int g, int b) {
        deletegate.drawRGB(r, g, b);
    }

    @Override
    public void drawARGB(int a, int r, int g, int b) {
        deletegate.drawARGB(a, r, g, b);
    }

    @Override
    public void drawColor(int color) {
        deletegate.drawColor(color);
    }

    @Override
    public void drawColor(int color, PorterDuff.Mode mode) {
        deletegate.drawColor(color, mode);
    }

    @Override
    public void drawPaint(Paint paint) {
        deletegate.drawPaint(paint);
    }

    @Override
    public void drawPoints(float[] pts, int offset, int count, Paint paint) {
        deletegate.drawPoints(pts, offset, count, paint);
    }

    @Override
    public void drawPoints(float[] pts, Paint paint) {
        deletegate.drawPoints(pts, paint);
    }

    @Override
    public void drawPoint(float x, float y, Paint paint) {
        deletegate.drawPoint(x, y, paint);
    }

    @Override
    public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
        deletegate.drawLine(startX, startY, stopX, stopY, paint);
    }

    @Override
    public void drawLines(float[] pts, int offset, int count, Paint paint) {
        deletegate.drawLines(pts, offset, count, paint);
    }

    @Override
    public void drawLines(float[] pts, Paint paint) {
        deletegate.drawLines(pts, paint);
    }

    @Override
    public void drawRect(RectF rect, Paint paint) {
        deletegate.drawRect(rect, paint);
    }

    @Override
    public void drawRect(Rect r, Paint paint) {
        deletegate.drawRect(r, paint);
    }

    @Override
    public void drawRect(float left, float top, float right, float bottom, Paint paint) {
        deletegate.drawRect(left, top, right, bottom, paint);
    }

    @Override
    public void drawOval(RectF oval, Paint paint) {
        deletegate.drawOval(oval, paint);
    }

    @Override
    public void drawCircle(float cx, float cy, float radius, Paint paint) {
        deletegate.drawCircle(cx, cy, radius, paint);
    }

    @Override
    public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
        deletegate.drawArc(oval, startAngle, sweepAngle, useCenter, paint);
    }

    @Override
    public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
        deletegate.drawRoundRect(rect, rx, ry, paint);
    }

    @Override
    public void drawPath(Path path, Paint paint) {
        deletegate.drawPath(path, paint);
    }

    @Override
    public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
        deletegate.drawBitmap(bitmap, left, top, paint);
        // The outline uses the bitmap's own pixel size and is drawn after the bitmap, so it sits
        // on top.
        deletegate.drawRect(left, top, left + bitmap.getWidth(), top + bitmap.getHeight(), debugPaint);
        drawPosition(left, top, bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    public void drawBitmap(Bitmap bitmap, Rect src, RectF dst, Paint paint) {
        deletegate.drawBitmap(bitmap, src, dst, paint);
    }

    @Override
    public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
        deletegate.drawBitmap(bitmap, src, dst, paint);
    }

    @Override
    public void drawBitmap(int[] colors, int offset, int stride, float x, float y, int width, int height, boolean hasAlpha,
            Paint paint) {
        deletegate.drawBitmap(colors, offset, stride, x, y, width, height, hasAlpha, paint);
    }

    @Override
    public void drawBitmap(int[] colors, int offset, int stride, int x, int y, int width, int height, boolean hasAlpha,
            Paint paint) {
        deletegate.drawBitmap(colors, offset, stride, x, y, width, height, hasAlpha, paint);
    }

    @Override
    public void drawBitmap(Bitmap bitmap, Matrix matrix, Paint paint) {
        deletegate.drawBitmap(bitmap, matrix, paint);
        // Only translation and scale are read, so rotation or skew in the matrix makes the outline
        // wrong. Example: MTRANS_X 10, MSCALE_X 2 and a 50 px wide bitmap give left 10 and right
        // 110. The label truncates the size to int.
        float[] values = new float[9];
        matrix.getValues(values);
        float left = values[Matrix.MTRANS_X];
        float top = values[Matrix.MTRANS_Y];
        float width = values[Matrix.MSCALE_X] * bitmap.getWidth();
        float height = values[Matrix.MSCALE_Y] * bitmap.getHeight();
        deletegate.drawRect(left, top, left + width, top + height, debugPaint);
        drawPosition(left, top, (int) width, (int) height);
    }

    @Override
    public void drawBitmapMesh(Bitmap bitmap, int meshWidth, int meshHeight, float[] verts, int vertOffset, int[] colors,
            int colorOffset, Paint paint) {
        deletegate.drawBitmapMesh(bitmap, meshWidth, meshHeight, verts, vertOffset, colors, colorOffset, paint);
    }

    @Override
    public void drawVertices(VertexMode mode, int vertexCount, float[] verts, int vertOffset, float[] texs, int texOffset,
            int[] colors, int colorOffset, short[] indices, int indexOffset, int indexCount, Paint paint) {
        deletegate.drawVertices(mode, vertexCount, verts, vertOffset, texs, texOffset, colors, colorOffset, indices,
                indexOffset, indexCount, paint);
    }

    @Override
    public void drawText(char[] text, int index, int count, float x, float y, Paint paint) {
        deletegate.drawText(text, index, count, x, y, paint);
    }

    @Override
    public void drawText(String text, float x, float y, Paint paint) {
        deletegate.drawText(text, x, y, paint);
        // The baseline y is taken as the bottom of the box, with the height from getTextBounds, so
        // descenders fall below it. The box starts at x whatever the paint's alignment is.
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        deletegate.drawRect(x, y - bounds.height(), x + bounds.width(), y, debugPaint);
        drawPosition(x, y - bounds.height(), bounds.width(), bounds.height());
    }

    /**
     * Draws "(left,top)(w,h)" on a white background, 7 px above the item. When that would put the
     * baseline above y 20, the label moves down: by twice the height for items up to 30 px tall,
     * otherwise by 20. Example: top 5 and height 10 give y -2 + 20 = 18.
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
        // The background rectangle spans from one text height above the baseline to 3 px below it.
        // It is drawn before the text so the text stays readable.
        bounds.offsetTo((int) left, (int) y - bounds.height() + 3);
        deletegate.drawRect(bounds, debugBgPaint);
        deletegate.drawText(s, left, y, debugPaint);
    }

    @Override
    public void drawText(String text, int start, int end, float x, float y, Paint paint) {
        deletegate.drawText(text, start, end, x, y, paint);
    }

    @Override
    public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
        deletegate.drawText(text, start, end, x, y, paint);
    }

    @Deprecated
    @Override
    public void drawPosText(char[] text, int index, int count, float[] pos, Paint paint) {
        deletegate.drawPosText(text, index, count, pos, paint);
    }

    @Deprecated
    @Override
    public void drawPosText(String text, float[] pos, Paint paint) {
        deletegate.drawPosText(text, pos, paint);
    }

    @Override
    public void drawTextOnPath(char[] text, int index, int count, Path path, float hOffset, float vOffset, Paint paint) {
        deletegate.drawTextOnPath(text, index, count, path, hOffset, vOffset, paint);
    }

    @Override
    public void drawTextOnPath(String text, Path path, float hOffset, float vOffset, Paint paint) {
        deletegate.drawTextOnPath(text, path, hOffset, vOffset, paint);
    }

    @Override
    public void drawPicture(Picture picture) {
        deletegate.drawPicture(picture);
    }

    @Override
    public void drawPicture(Picture picture, RectF dst) {
        deletegate.drawPicture(picture, dst);
    }

    @Override
    public void drawPicture(Picture picture, Rect dst) {
        deletegate.drawPicture(picture, dst);
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return null;
    }

    /**
     * Equality and hash follow the wrapped canvas, so a wrapper compared against its own delegate
     * returns true from this side.
     */
    @Override
    public boolean equals(Object o) {
        return this == o || deletegate.equals(o);
    }

    @Override
    protected void finalize() throws Throwable {

    }

    @Override
    public int hashCode() {
        return deletegate.hashCode();
    }

    @Override
    public String toString() {
        return deletegate.toString();
    }

}
