/*
 * Draws a bitmap that bobs up and down forever once startAnim is called. While visible, it reports
 * a touch down inside its bounds to an optional LockClickListener.
 */
package com.fennelin.theme.graphic.engine.nodes.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.fennelin.theme.graphic.engine.actions.base.CCRepeatForever;
import com.fennelin.theme.graphic.engine.actions.interval.CCMoveBy;
import com.fennelin.theme.graphic.engine.actions.interval.CCSequence;
import com.fennelin.theme.graphic.engine.nodes.CCSprite;
import com.fennelin.theme.graphic.engine.types.CGPoint;

public class LockSprite extends CCSprite {
    private LockClickListener onClickListener;

    public LockSprite(Context ctx, int bmpId) {
        this(ctx, bmpId, null);
    }

    public LockSprite(Context ctx, int bmpId, LockClickListener onClickListener) {
        super(ctx, bmpId);
        this.onClickListener = onClickListener;
    }

    public void startAnim() {
        // Moves up by 30 dimension units over 1 second, then back down by the reversed move. The
        // endless loop leaves no net drift.
        CCMoveBy moveUp = CCMoveBy.action(1, CGPoint.ccp(0, -getDimenSize(30)));
        CCSequence sequence = CCSequence.actions(moveUp, moveUp.reverse());
        CCRepeatForever action = CCRepeatForever.action(sequence);
        runAction(action);
    }

    @Override
    public void doDraw(Canvas canvas) {
        super.doDraw(canvas);
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        // Hidden sprites do not take touches, so the events pass on to other handlers.
        if (!visible_) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float y = event.getY();
                // Only ACTION_DOWN is handled. The event counts as consumed only when a listener
                // exists and the touch is inside the bounds.
                if (this.onClickListener != null && getBoundingBox().contains(x, y)) {
                    this.onClickListener.onLockClick();
                    return true;
                }
        }
        return false;
    }

    public interface LockClickListener {
        void onLockClick();
    }
}
