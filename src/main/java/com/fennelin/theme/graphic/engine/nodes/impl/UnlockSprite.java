/*
 * Slides a bitmap sprite into a target point while fading it in, then sets isOver. setPos turns
 * the target and move offsets into a start point and calls reset, which puts the sprite there
 * fully transparent. startAction then runs the move and fade side by side, once until the next
 * reset.
 */
package com.fennelin.theme.graphic.engine.nodes.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;

import com.fennelin.theme.graphic.engine.actions.instant.CCCallFunc;
import com.fennelin.theme.graphic.engine.actions.interval.CCFadeIn;
import com.fennelin.theme.graphic.engine.actions.interval.CCMoveBy;
import com.fennelin.theme.graphic.engine.actions.interval.CCSequence;
import com.fennelin.theme.graphic.engine.nodes.CCSprite;
import com.fennelin.theme.graphic.engine.types.CGPoint;

public class UnlockSprite extends CCSprite {

    //动画的持续时间
    private final float time = 0.8f;
    //移动的距离
    private float moveX, moveY;
    //控件起始位置
    private PointF startPos;
    //当前动画是否结束
    public boolean isOver;
    //动画是否开始
    private boolean isAnim;

    public UnlockSprite(Context context, int resID, float moveX, float moveY) {
        super(context, resID);
        this.moveX = moveX;
        this.moveY = moveY;
    }

    /**
     * Target (300, 500) with offsets (0, -100) gives start (300, 600). The constructor leaves
     * startPos null, so call this before reset.
     */
    public void setPos(float x, float y) {
        //由终点位置和移动距离算出起始位置
        this.startPos = new PointF(x - moveX, y - moveY);
        reset();
    }

    @Override
    public void doDraw(Canvas canvas) {
        super.doDraw(canvas);
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    public void startAction() {
        //两个动画结合的效果.移动和渐变
        //此处只有当没有播放过才此播放
        if (!isAnim) {
            // Only reset clears isAnim, so repeat calls add no actions.
            isAnim = true;
            CCMoveBy cMoveBy = CCMoveBy.action(time, CGPoint.ccp(moveX, moveY));
            // actionOver is named as a string, so renaming that method means changing this string
            // too.
            CCSequence cSequence = CCSequence.actions(CCFadeIn.action(time), CCCallFunc.action(this, "actionOver"));//最后自己调用动画结束方法
            // The move runs first, so it takes its last step before the callback stops it.
            runAction(cMoveBy);
            runAction(cSequence);
        }
    }

    /**
     * 动画结束处理方法.会设置isOver为true.以标明动画结束
     */
    public void actionOver() {
        isOver = true;
        stopAllActions();
    }

    public void reset() {
        isOver = false;
        isAnim = false;
        setPosition(startPos.x, startPos.y);
        setAlpha(0);
    }
}
