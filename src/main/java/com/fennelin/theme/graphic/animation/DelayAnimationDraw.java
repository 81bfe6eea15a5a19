/*
 * Reflection-driven frame animation that holds frame 0 for delayTime ms between repeating passes.
 * Each nextFrame call decodes a new Bitmap from a static int field named fieldPrefix plus a
 * 1-based index on drawClass, so field "a1" is frame 0. Timing follows lastBitmapTime: a frame
 * advances once more than duration has passed.
 */
package com.fennelin.theme.graphic.animation;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.lang.reflect.Field;

public class DelayAnimationDraw {

    private float x, y;

    private int maxStep;

    private long duration;

    private Long lastBitmapTime;

    private int step;//执行到第几帧

    private boolean repeat;//重复

    private Class<?> drawClass;

    private String fieldPrefix;

    /**
     * Pause between passes in ms; 30 s until the constructor replaces it.
     */
    private long delayTime = 1000 * 30;

    public DelayAnimationDraw(float x, float y, int maxStep, long duration, long delayTime, boolean repeat, Class<?> drawClass, String fieldPrefix) {
        this.x = x;
        this.y = y;
        this.maxStep = maxStep;
        this.duration = duration;
        this.delayTime = delayTime;
        this.repeat = repeat;
        this.drawClass = drawClass;
        this.fieldPrefix = fieldPrefix;
        lastBitmapTime = null;
        step = 0;
    }

    public Bitmap nextFrame(Resources resources) {
        Bitmap nextBitmap = null;

        // After a pass, a non-repeating animation returns null. A repeating one keeps returning
        // frame 0 until delayTime has passed since the last frame change, then resumes at step 1,
        // because frame 0 was already shown. For example, with maxStep 4, duration 100 and
        // delayTime 1000, frames 0 to 3 each last about 100 ms, then frame 0 holds for 1000 ms.
        if (step >= maxStep) {
            if (!repeat) {
                return null;
            } else {
                if (System.currentTimeMillis() - lastBitmapTime < delayTime) {
                    nextBitmap = getFrame(resources, 0);
                } else {
                    lastBitmapTime = System.currentTimeMillis();

                    step = 1;
                    nextBitmap = getFrame(resources, step);
                }
            }
        } else {
            if (lastBitmapTime == null) {
                lastBitmapTime = System.currentTimeMillis();
                step = 0;
                nextBitmap = getFrame(resources, step);
            } else {
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastBitmapTime > duration) {
                    lastBitmapTime = currentTime;

                    step++;
                    // The end of a pass shows frame 0, which the pause then holds.
                    nextBitmap = getFrame(resources, step < maxStep ? step : 0);
                } else {
                    nextBitmap = getFrame(resources, step);
                }
            }
        }

        return nextBitmap;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    private Bitmap getFrame(Resources resources, int step) {
        Bitmap nextBitmap = null;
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
}
