/*
 * Time-driven frame animation. Each call compares the time since the last frame change with
 * duration and advances step only when more than duration has passed. A null lastBitmapTime means
 * the next call restarts at frame 0. nextFrame() walks a bitmap list. nextFrame(Resources) and
 * drawBitmap look up a resource id by reflection and decode a fresh bitmap on every call;
 * drawBitmap also draws it and recycles it straight away. stopAnim and startAnim gate drawBitmap
 * only.
 */
package com.fennelin.theme.graphic.animation;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.fennelin.theme.graphic.util.GUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Frame animation drawn at x, y. Frames come from a bitmap list, or from static int fields named
 * fieldPrefix plus a 1-based index on drawClass, read by reflection.
 */
public class AnimationDraw {

    private float x,y;

    /**
     * Frame count for the reflection modes; the bitmap-list constructors leave it at 0.
     */
    private int maxStep;

    /**
     * Milliseconds a frame is held; it changes only once the elapsed time is strictly greater.
     */
    private long duration;

    /**
     * Time of the last frame change, or null to make the next call restart at frame 0.
     */
    private Long lastBitmapTime;

    private int step;//执行到第几帧

    private boolean repeat;//重复

    private Class<?> drawClass;

    private String fieldPrefix;

    private boolean isRunning = true;

    private List<Bitmap> bitmaps;

    public AnimationDraw(float x, float y, int maxStep, long duration, boolean repeat, Class<?> drawClass, String fieldPrefix) {
        this.x = x;
        this.y = y;
        this.maxStep = maxStep;
        this.duration = duration;
        this.repeat = repeat;
        this.drawClass = drawClass;
        this.fieldPrefix = fieldPrefix;
        lastBitmapTime = null;
        step = 0;
    }

    /**
     * Single-frame repeating animation: nextFrame() keeps returning this one bitmap, restarting
     * each time step passes the list size.
     */
    public AnimationDraw(float x, float y, Bitmap bitmap, long duration) {
        bitmaps = new ArrayList<Bitmap>();
        bitmaps.add(bitmap);
        this.x = x;
        this.y = y;
        this.duration = duration;
        this.repeat = true;
        lastBitmapTime = null;
        step = 0;
    }

    public AnimationDraw(float x, float y, List<Bitmap> bitmaps, long duration, boolean repeat) {
        this.x = x;
        this.y = y;
        this.bitmaps = bitmaps;
        this.duration = duration;
        this.repeat = repeat;
        lastBitmapTime = null;
        step = 0;
    }

    /**
     * The call that crosses the interval returns bitmaps.get(step) and only then increments step.
     * With three bitmaps, once index 2 has been returned and step is 3, the next call restarts at
     * frame 0 if repeat is set, or returns null if it is not.
     */
    public Bitmap nextFrame() {
        Bitmap nextBitmap = null;

        if (step >= bitmaps.size()) {
            if (!repeat) {
                return null;
            }
            lastBitmapTime = null;
        }

        if (lastBitmapTime == null) {
            lastBitmapTime = System.currentTimeMillis();
            step = 0;

            nextBitmap = bitmaps.get(step);
        } else {
            long currentTime = System.currentTimeMillis();

            if (currentTime - lastBitmapTime > duration) {
                lastBitmapTime = currentTime;
                nextBitmap = bitmaps.get(step++);
            } else {
                nextBitmap = bitmaps.get(step);
            }
        }

        return nextBitmap;
    }

    /**
     * Increments step before reading, and each call decodes a new Bitmap through getFrame, which
     * is null if the field lookup fails. With maxStep 3 and no repeat, frames 0, 1 and 2 are
     * shown, and the call after the next interval returns null.
     */
    public Bitmap nextFrame(Resources resources) {
        Bitmap nextBitmap = null;

        if (step >= maxStep) {
            if (!repeat) {
                return null;
            }
            lastBitmapTime = null;
        }

        if (lastBitmapTime == null) {
            lastBitmapTime = System.currentTimeMillis();
            step = 0;
            nextBitmap = getFrame(resources, step);
        } else {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastBitmapTime > duration) {
                lastBitmapTime = currentTime;

                step++;
                // A repeating animation goes from its last frame straight back to frame 0; a
                // non-repeating one stops there.
                if (step >= maxStep) {
                    if (!repeat) {
                        return null;
                    }
                    step = 0;
                }
                nextBitmap = getFrame(resources, step);
            } else {
                nextBitmap = getFrame(resources, step);
            }
        }
        return nextBitmap;
    }

    /**
     * Decodes the current frame on every call, draws it at x, y and recycles it at once, so no
     * frame bitmap outlives the call. It draws nothing while stopped, or once a non-repeating pass
     * has ended.
     */
    public void drawBitmap(Canvas canvas, Paint paint, Resources resources) {

        if(isRunning){
            if (step >= maxStep) {
                if (!repeat) {
                    return;
                }
                lastBitmapTime = null;
            }

            Bitmap bitmap = null;
            if(lastBitmapTime == null){
                step = 0;
                bitmap = getFrame(resources, step);
                lastBitmapTime = System.currentTimeMillis();
            }else{
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastBitmapTime > duration) {
                    lastBitmapTime = currentTime;
                    step++;
                    // Same end of a pass as nextFrame(Resources): frame 0 again, or stop.
                    if (step >= maxStep) {
                        if (!repeat) {
                            return;
                        }
                        step = 0;
                    }
                }
                bitmap = getFrame(resources, step);
            }

            if (bitmap != null) {
                canvas.drawBitmap(bitmap, x, y, paint);
                recycleBitmap(bitmap);
            }
        }
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /**
     * Pauses drawBitmap only; the nextFrame methods do not check isRunning.
     */
    public void stopAnim() {
        isRunning = false;
    }

    /**
     * Resetting lastBitmapTime makes the next drawBitmap start again from frame 0.
     */
    public void startAnim(){
        isRunning = true;
        step = 0;
        lastBitmapTime = null;
    }

    private Bitmap getFrame(Resources resources, int step) {
        Bitmap nextBitmap = null;
        // Fields are 1-based: with fieldPrefix "a", step 2 reads field "a3". getInt(null) needs the
        // field to be static.
        String fieldName = fieldPrefix + (step + 1);

        try {
            Field field = drawClass.getDeclaredField(fieldName);
            int resId = field.getInt(null);
            nextBitmap = BitmapFactory.decodeResource(resources, resId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return nextBitmap;
    }

    /**
     * Frames decoded in drawBitmap are released here right after being drawn.
     */
    private void recycleBitmap(Bitmap bitmap) {
        GUtil.recycleBitmap(bitmap);
    }
}
