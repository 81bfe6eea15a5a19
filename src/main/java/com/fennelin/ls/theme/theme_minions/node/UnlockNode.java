/*
 * Lock-screen unlock control: it draws an idle handle bitmap and watches touches. A drag that
 * starts inside a screen-space rectangle and moves far enough down calls director.playUnlock, then
 * plays a three-frame UnlockSprite animation whose end callback calls director.unlockMinions. The
 * isUnlock flag is shared between the node and its inner sprite: it hides the idle bitmap while
 * the sprite plays, and the sprite's end() clears it. Triggers are spaced at least 2000 ms apart.
 */
package com.fennelin.ls.theme.theme_minions.node;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.fennelin.ls.theme.theme_minions.R;
import com.fennelin.ls.theme.theme_minions.ThemeMinionsDirector;
import com.fennelin.theme.graphic.engine.actions.instant.CCCallFunc;
import com.fennelin.theme.graphic.engine.actions.interval.CCFrameTo;
import com.fennelin.theme.graphic.engine.actions.interval.CCSequence;
import com.fennelin.theme.graphic.engine.nodes.CCNode;
import com.fennelin.theme.graphic.engine.nodes.FrameSprite;

import java.util.ArrayList;
import java.util.List;

public class UnlockNode extends CCNode {

    private ThemeMinionsDirector director;

    private Bitmap unlockBitmap1;

    private Bitmap unlockBitmap2;

    private Bitmap unlockBitmap3;

    /**
     * Screen-space area in which an ACTION_DOWN must land to start tracking a drag.
     */
    private Rect unlockRectDefault;

    /**
     * The start rectangle stretched 300 scaled units further down; it is rebuilt by setUnlockRect.
     */
    private Rect unlockRect;

    /**
     * Raw Y of the ACTION_DOWN, the baseline for measuring the downward drag.
     */
    private int startY;

    /**
     * True only while a drag that began inside unlockRectDefault is being tracked.
     */
    private boolean isDown;

    /**
     * Set when the unlock triggers and cleared by UnlockSprite.end(); while it is true, doDraw
     * skips the idle bitmap.
     */
    private boolean isUnlock;

    private UnlockSprite unlockSprite;

    private int left;

    private int top;

    /**
     * Downward drag needed to trigger, in the same raw-pixel space as startY.
     */
    private int distance;

    /**
     * Time of the last trigger; it starts at 0, so the 2000 ms spacing never blocks the first
     * unlock.
     */
    private long unlockTime;

    public UnlockNode(Context context, ThemeMinionsDirector director) {
        super(context);
        this.director = director;

        unlockBitmap1 = getBitmap(R.drawable.mininos_unlock1);
        unlockBitmap2 = getBitmap(R.drawable.mininos_unlock2);
        unlockBitmap3 = getBitmap(R.drawable.mininos_unlock3);

        List<Bitmap> bitmaps = new ArrayList<Bitmap>();
        bitmaps.add(unlockBitmap1);
        bitmaps.add(unlockBitmap2);
        bitmaps.add(unlockBitmap3);

        // Must be set before the sprite is built, because its constructor reads left and
        // top, so the animation starts where the idle frame is drawn.
        left = (int) getDimenSize(173);
        top = (int) getDimenSize(550);

        unlockSprite = new UnlockSprite(context, bitmaps);
        addChild(unlockSprite);
        // Hidden until startUnlock; until then doDraw paints unlockBitmap1 at the same place.
        unlockSprite.setVisible(false);

        distance = (int) getDimenSize(100);

        unlockRectDefault = new Rect((int) getDimenSize(256), (int) getDimenSize(898), (int) getDimenSize(386), (int) getDimenSize(1026));

        unlockRect = new Rect(unlockRectDefault.left,unlockRectDefault.top,unlockRectDefault.right,(int)(unlockRectDefault.bottom + getDimenSize(300)));
    }

    /**
     * Rebuilds unlockRect with the same bounds the constructor gives it.
     */
    private void setUnlockRect(){
        unlockRect = new Rect(unlockRectDefault.left,unlockRectDefault.top,unlockRectDefault.right,(int)(unlockRectDefault.bottom + getDimenSize(300)));
    }

    @Override
    public void doDraw(Canvas canvas) {
        super.doDraw(canvas);
        if (!isUnlock) {
            canvas.drawBitmap(unlockBitmap1, left, top, paint);
        }
    }

    /**
     * 向下滑动超过一定距离时触发解锁动画
     */
    public boolean onTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are tested, so unlockRectDefault is in screen space.
                // Returning false declines gestures that start outside it.
                if (unlockRectDefault.contains((int) event.getRawX(), (int) event.getRawY())) {
                    startY = (int) event.getRawY();
                    isDown = true;
                    return true;
                } else {
                    return false;
                }

            case MotionEvent.ACTION_MOVE:
                if(isDown){
                    // Fires only when the finger is more than distance below startY. For example,
                    // with startY 900 and distance 100, a raw Y of 1001 triggers and 1000 does
                    // not; a trigger within 2000 ms of the previous one is ignored.
                    if (event.getRawY() - startY > distance && System.currentTimeMillis() - unlockTime > 2000) {
                        director.playUnlock();
                        // Clearing isDown here keeps further moves in the same gesture from
                        // triggering again.
                        isDown = false;
                        isUnlock = true;
                        unlockSprite.startUnlock();
                        unlockTime = System.currentTimeMillis();
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            // A lifted finger, a cancelled gesture or a lifted extra pointer stops tracking the drag.
            case MotionEvent.ACTION_POINTER_UP:
                isDown = false;
                break;
        }

        // Only ACTION_DOWN returns directly; every other action falls through to the base class's
        // result.
        return super.onTouch(event);
    }

    class UnlockSprite extends FrameSprite {

        public UnlockSprite(Context context, List<Bitmap> pImages) {
            super(context, pImages);
            setStartPosition(UnlockNode.this.left, UnlockNode.this.top);
        }

        public void startUnlock() {
            setVisible(true);
            // Steps from frame 0 to the last frame over 0.18 s; CCCallFunc runs afterwards because
            // both are in one CCSequence.
            CCFrameTo animate = CCFrameTo.action(0.18f, 0, getLastFrameIdx());
            // The callback is given by name as a string, so it must keep matching the end method
            // below.
            CCCallFunc endCall = CCCallFunc.action(this, "end");

            runAction(CCSequence.actions(animate, endCall));
        }

        /**
         * Hands off to the director, then hides the sprite and clears isUnlock so doDraw draws the
         * idle bitmap again.
         */
        public void end() {
            UnlockNode.this.director.unlockMinions();
            setVisible(false);
            UnlockNode.this.isUnlock = false;
        }
    }
}
