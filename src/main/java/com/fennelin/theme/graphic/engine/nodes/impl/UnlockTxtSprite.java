/*
 * Text label that moves by moveY into place while fading in over 0.4 seconds, then sets isOver. As
 * in the bitmap version, setPos stores a start point offset from the target and reset hides the
 * label there until startAction runs the move and fade once.
 */
package com.fennelin.theme.graphic.engine.nodes.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;

import com.fennelin.theme.graphic.engine.actions.instant.CCCallFunc;
import com.fennelin.theme.graphic.engine.actions.interval.CCFadeIn;
import com.fennelin.theme.graphic.engine.actions.interval.CCMoveBy;
import com.fennelin.theme.graphic.engine.actions.interval.CCSequence;
import com.fennelin.theme.graphic.engine.nodes.CCLabel;
import com.fennelin.theme.graphic.engine.types.CGPoint;

public class UnlockTxtSprite extends CCLabel {

    //动画的持续时间
    private final float time = 0.4f;
    //移动的距离
    private float moveY;
    //起始位置
    private PointF startPos;
    //当前动画是否结束
    public boolean isOver;
    //动画是否在播放中
    private boolean isAnim;

    public UnlockTxtSprite(Context context, String text, String fontName, float textSize, float moveY) {
        super(context, text, fontName, textSize);
        paint.setColor(Color.WHITE);
        this.moveY = moveY;
        // A default start lets the constructor call reset before setPos, leaving the label
        // transparent at the origin.
        startPos = new PointF(0, 0);
        reset();
    }

    public void setPos(float x, float y) {
        // Target (100, 400) with moveY 50 gives start (100, 350), so the move of +50 in y ends on
        // the target.
        this.startPos = new PointF(x, y - moveY);
        reset();
    }

    public Rect getRect() {
        // Returns the label's own bounds object, so edits by the caller change it.
        return bounds;
    }

    public void startAction() {
        //移动-同时淡入
        if (!isAnim) {
            isAnim = true;
            CCMoveBy cMoveBy = CCMoveBy.action(time, CGPoint.ccp(0, moveY));
            CCSequence cSequence = CCSequence.actions(CCFadeIn.action(time), CCCallFunc.action(this, "actionOver"));//最后自己调用动画结束方法
            // The move runs first, so it takes its last step before the callback stops it.
            runAction(cMoveBy);
            runAction(cSequence);
        }
    }

    public void reset() {
        isOver = false;
        isAnim = false;
        setPosition(startPos.x, startPos.y);
        setAlpha(0);
    }

    public void actionOver() {
        isOver = true;
        stopAllActions();
    }
}
