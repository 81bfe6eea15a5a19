/*
 * Draws a blurred white circle with a brighter outline that drifts with a velocity set from
 * accelerometer readings. The drift stays inside a square box around its start point and slows
 * near each edge. startAnim runs two endless loops, one for the blur radius and one for the alpha.
 * transform runs each frame, moves the circle and toggles between two radii. setStartPosition must
 * be called before the first frame, because it sets the box bounds that transform clamps to.
 */
package com.fennelin.theme.graphic.engine.nodes.impl;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import com.fennelin.theme.graphic.engine.actions.base.CCRepeatForever;
import com.fennelin.theme.graphic.engine.actions.interval.CCBlurTo;
import com.fennelin.theme.graphic.engine.actions.interval.CCDelayTime;
import com.fennelin.theme.graphic.engine.actions.interval.CCFadeTo;
import com.fennelin.theme.graphic.engine.actions.interval.CCSequence;
import com.fennelin.theme.graphic.engine.nodes.CCBlurNode;
import com.fennelin.theme.graphic.engine.types.CGPoint;
import com.fennelin.theme.graphic.util.StandardUI;

public class FoamSprite extends CCBlurNode {
    private static final int TIME = 5;
    private static final float MOVE_RATE = 3;

    private float vx;
    private float vy;
    private float vRate;
    private float blurRadius;
    private float minX;
    private float maxX;
    private float minY;
    private float maxY;
    private float deceleraDis;
    private Point startPos;
    public float maxRadius;
    private float smallRadius;
    private float currentRadius;
    private int maxStep;
    private int step;
    private float strokeWidth;
    private float startDelayTime;

    public FoamSprite(Context ctx, float radius, int maxStep, float blurRadius, float startDelayTime, float vRate) {
        super(ctx);

        // The speed factor is the square of vRate, scaled by the screen width against
        // StandardUI.widthPixels. A vRate of 0.5 gives 0.25 times that ratio.
        this.vRate = vRate * vRate * (dm.widthPixels / StandardUI.widthPixels);

        this.startDelayTime = startDelayTime;

        maxRadius = radius;
        deceleraDis = radius;
        this.maxStep = maxStep;

        // The alternate radius is 1 smaller. If that would be zero or less, both radii are equal,
        // so the radius does not change.
        smallRadius = radius - 1;
        if (smallRadius <= 0) {
            smallRadius = maxRadius;
        }

        currentRadius = maxRadius;

        this.blurRadius = blurRadius;
        BlurMaskFilter mBlur = new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL);
        paint.setColor(Color.WHITE);
        paint.setMaskFilter(mBlur);

        // Outline width for the second circle, in the units of getDimenSize.
        strokeWidth = getDimenSize(2);
    }

    public void startAnim() {
        setAlpha(0);
        stopAllActions();
        // After the start delay, the blur eases to 2, holds for TIME, then goes back to 10. A
        // second sequence fades the alpha to 100 and back to 0 on the same timing.
        CCBlurTo clearTo = CCBlurTo.action(TIME, 2);
        CCBlurTo blurTo = CCBlurTo.action(TIME, 10);
        CCDelayTime delay = CCDelayTime.action(TIME);
        CCSequence ccSequence = CCSequence.actions(CCDelayTime.action(startDelayTime), clearTo, delay, blurTo);
        runAction(CCRepeatForever.action(ccSequence));

        // The shared delay action instance appears in both sequences.
        CCSequence disappear = CCSequence.actions(CCDelayTime.action(startDelayTime), CCFadeTo.action(TIME, 100), delay, CCFadeTo.action(TIME, 0));
        runAction(CCRepeatForever.action(disappear));
    }

    @Override
    public void setBlurRadius(float blurRadius) {
        this.blurRadius = blurRadius;
        if (blurRadius <= 0) {
            paint.setMaskFilter(null);
        } else {
            BlurMaskFilter mBlur = new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL);
            paint.setMaskFilter(mBlur);
        }
    }

    @Override
    public float getBlurRadius() {
        return blurRadius;
    }

    @Override
    public void doDraw(Canvas canvas) {
        super.doDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        int alpha = paint.getAlpha();
        canvas.drawCircle(transfromer.position_.x, transfromer.position_.y, currentRadius, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // The outline is drawn 20% more opaque than the fill, so alpha 100 gives 120. The fill
        // alpha is restored afterwards, so the fade actions keep control of it.
        int newAlpha = (int) (alpha * 1.2f);
        paint.setAlpha(newAlpha);
        canvas.drawCircle(transfromer.position_.x, transfromer.position_.y, currentRadius, paint);
        paint.setAlpha(alpha);
    }

    @Override
    public void transform(Canvas canvas) {
        super.transform(canvas);
        // Frames stop counting and the circle stops moving while alpha is 20 or less, which
        // happens near the start and end of each fade.
        if (getAlpha() <= 20) {
            return;
        }
        step++;
        // The radius switches every maxStep + 1 visible frames, so with maxStep 10 it flips every
        // 11 frames.
        if (step > maxStep) {
            step = 0;
            currentRadius = currentRadius == maxRadius ? smallRadius : maxRadius;
        }

        float newVX = vx;
        float newVY = vy;

        CGPoint positionRef = getPositionRef();
        float maxXDis = Math.abs(positionRef.x - maxX);
        float minXDis = Math.abs(positionRef.x - minX);
        // Within deceleraDis of an edge, and only while moving toward that edge, the speed is
        // scaled by the remaining distance. For example, with deceleraDis 50, 25 left and vx 4,
        // the step is 2.
        if (maxXDis < deceleraDis && vx > 0) {
            newVX = (maxXDis / deceleraDis) * vx;
        } else if (minXDis < deceleraDis && vx < 0) {
            newVX = (minXDis / deceleraDis) * vx;
        }

        float maxyDis = Math.abs(positionRef.y - maxY);
        float minyDis = Math.abs(positionRef.y - minY);
        if (maxyDis < deceleraDis && vy > 0) {
            newVY = (maxyDis / deceleraDis) * vy;
        } else if (minyDis < deceleraDis && vy < 0) {
            newVY = (minyDis / deceleraDis) * vy;
        }

        float newX = getPositionRef().x + newVX;
        float newY = getPositionRef().y + newVY;

        // Clamps the new position to the box, so a step that would overshoot stops at the edge.
        if (newX > maxX) {
            newX = maxX;
        }

        if (newX < minX) {
            newX = minX;
        }

        if (newY > maxY) {
            newY = maxY;
        }

        if (newY < minY) {
            newY = minY;
        }
        setPosition(newX, newY);
    }

    public void setStartPosition(int x, int y) {
        this.startPos = new Point(x, y);
        // The box reaches MOVE_RATE radii from the start in each direction. A radius of 50 gives a
        // 300-square box centred on (x, y).
        float moveDis = MOVE_RATE * maxRadius;
        this.minX = x - moveDis;
        this.maxX = x + moveDis;
        this.minY = y - moveDis;
        this.maxY = y + moveDis;
        setPosition(x, y);
    }

    /**
     * Returns to the start point, stops both loops and hides the circle. startAnim must be called
     * again to show it.
     */
    public void restorePosition() {
        setPosition(startPos.x, startPos.y);
        stopAllActions();
        setAlpha(0);
    }

    public void moveAnim(float ax, float ay) {
        try {
            // Sets the velocity that transform applies each visible frame. It does not move the
            // circle directly.
            vx = vRate * ax;
            vy = vRate * ay;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
