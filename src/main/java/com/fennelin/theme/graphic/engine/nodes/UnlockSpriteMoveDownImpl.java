/*
 * Provides a drag-down handle that is hit-tested on touch down and follows the finger's vertical
 * movement. On release it calls GDirector.unlock if the drag went far enough, or otherwise snaps
 * back to its start position. Its position is kept between startPosition_.y and startPosition_.y +
 * maxMoveDis while the drag lasts.
 */
package com.fennelin.theme.graphic.engine.nodes;

import android.content.Context;
import android.view.MotionEvent;

import com.fennelin.theme.graphic.engine.nodes.impl.CCBitmapSprite;
import com.fennelin.theme.graphic.gl.GDirector;

public class UnlockSpriteMoveDownImpl extends CCBitmapSprite {
    private boolean isTouch;
    private float downY;
    private final int unlockDis;
    /**
     * Lowest point the handle can be dragged to, 2 past the unlock distance. With unlockDis 100
     * the handle stops at 102 below its start.
     */
    private final int maxMoveDis;
    private final GDirector gDirector;

    public UnlockSpriteMoveDownImpl(Context ctx, int bmpId, GDirector gDirector, int unlockDis) {
        super(ctx, bmpId);
        this.gDirector = gDirector;
        this.unlockDis = unlockDis;
        this.maxMoveDis = unlockDis + 2;
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A drag starts only when the touch lands inside the sprite's bounds. Touches that
                // start elsewhere are ignored until the next ACTION_DOWN.
                if (getBoundingBox().contains(x, y)) {
                    downY = y;
                    isTouch = true;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (isTouch) {
                    // The offset is measured from the first touch point, so the sprite moves as
                    // far as the finger and does not jump to it.
                    float yDis = y - downY;
                    // At the start position only a downward drag moves the sprite
                    if (position_.y == startPosition_.y && !(yDis > 0)) {
                        break;
                    }
                    position_.y = this.startPosition_.y + yDis;
                    if (position_.y < this.startPosition_.y) {
                        position_.y = this.startPosition_.y;
                        break;
                    }
                    // Clamps to the bottom limit: with unlockDis 100 and the finger 150 below
                    // downY, position_.y stays at start + 102.
                    if (position_.y > this.startPosition_.y + maxMoveDis) {
                        position_.y = this.startPosition_.y + maxMoveDis;
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                if (isTouch) {
                    isTouch = false;
                    // The unlock fires at unlockDis or more below the start. With unlockDis 100, a
                    // release at 102 unlocks and a release at 99 resets.
                    if (position_.y - startPosition_.y >= unlockDis) {
                        gDirector.unlock();
                    } else {
                        resetPosition();
                    }
                    return true;
                }
                break;
        }

        // Returns true while a drag is in progress, so the event is reported as used until the
        // finger lifts.
        return isTouch;
    }
}
