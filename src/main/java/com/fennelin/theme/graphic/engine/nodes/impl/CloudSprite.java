/*
 * Scrolls a bitmap across the screen forever in one of three directions, set with setOrientation
 * before startAnim. Each loop is a timed move followed by an instant jump back to the far edge.
 * The jump puts the bitmap just off screen, so it re-enters from the side where it started.
 */
package com.fennelin.theme.graphic.engine.nodes.impl;

import android.content.Context;
import android.graphics.Canvas;

import com.fennelin.theme.graphic.engine.actions.base.CCRepeatForever;
import com.fennelin.theme.graphic.engine.actions.instant.CCPlace;
import com.fennelin.theme.graphic.engine.actions.interval.CCMoveBy;
import com.fennelin.theme.graphic.engine.actions.interval.CCMoveTo;
import com.fennelin.theme.graphic.engine.actions.interval.CCSequence;
import com.fennelin.theme.graphic.engine.nodes.CCSprite;
import com.fennelin.theme.graphic.engine.types.CGPoint;

public class CloudSprite extends CCSprite {
    public static final int LEFT_TO_RIGHT = 0;
    public static final int RIGHT_TO_LEFT = 1;
    public static final int TOP_TO_BOTTOM = 2;
    private int orientation;
    /**
     * Duration of the timed move in each loop. It is passed to the move actions as their duration.
     */
    private float time;

    public CloudSprite(Context ctx, int bmpId, int time) {
        super(ctx, bmpId);
        this.time = time;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void startAnim() {
        // Any orientation other than the three constants starts no action.
        if (orientation == LEFT_TO_RIGHT) {
            // Moves right by the bitmap width plus the screen width, then jumps to x = -width at
            // the same y. A 200-pixel-wide cloud on a 1080-pixel screen travels 1280 per loop.
            CCMoveBy moveRight = CCMoveBy.action(time, CGPoint.ccp(bitmap.getWidth() + dm.widthPixels, 0));
            CCMoveTo moveLeft = CCMoveTo.action(0, CGPoint.ccp(-bitmap.getWidth(), getPositionRef().y));
            CCSequence sequence = CCSequence.actions(moveRight, moveLeft);
            runAction(CCRepeatForever.action(sequence));
        } else if (orientation == RIGHT_TO_LEFT) {
            // The move goes to x = -width in time seconds, and the instant move then shifts the
            // bitmap right by width plus screen width.
            CCMoveTo moveLeft = CCMoveTo.action(time, CGPoint.ccp(-bitmap.getWidth(), getPositionRef().y));
            CCMoveBy moveRight = CCMoveBy.action(0, CGPoint.ccp(bitmap.getWidth() + dm.widthPixels, 0));
            CCSequence sequence = CCSequence.actions(moveLeft, moveRight);
            runAction(CCRepeatForever.action(sequence));
        } else if (orientation == TOP_TO_BOTTOM) {
            // Falls to the bottom edge at a fixed x, then is placed at -height so it re-enters
            // from above.
            CCMoveTo moveDown = CCMoveTo.action(time, CGPoint.ccp(position_.x, dm.heightPixels));
            CCPlace place = CCPlace.action(CGPoint.ccp(position_.x, -bitmap.getHeight()));
            CCSequence sequence = CCSequence.actions(moveDown, place);
            runAction(CCRepeatForever.action(sequence));
        }
    }

    @Override
    public void doDraw(Canvas canvas) {
        super.doDraw(canvas);
        // Draws with no inScreen check, so the bitmap is drawn even while it is outside the
        // screen.
        canvas.drawBitmap(bitmap, matrix, paint);
    }
}
