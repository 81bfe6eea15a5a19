/*
 * Shows a reminder bitmap with a count badge and starts an activity request when tapped.
 * Missed-call and missed-message callbacks pass counts to setRemindderNum, which stores the count
 * and works out the badge geometry that doDraw later paints: a circle below ten, a rounded
 * rectangle from ten up. onTouch arms isTouch on a press inside the sprite, clears it if the
 * finger leaves, and on release hands actRequest to the director. With a count of zero or less
 * nothing is drawn and presses are ignored.
 */
package com.fennelin.theme.graphic.engine.nodes.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.fennelin.plugin.theme.container.callback.request.StartActRequest;
import com.fennelin.plugin.theme.container.service.MissedCallListener;
import com.fennelin.plugin.theme.container.service.MissedMsgListener;
import com.fennelin.plugin.theme.container.service.impl.LockMissedMsg;
import com.fennelin.theme.graphic.engine.nodes.CCNode;
import com.fennelin.theme.graphic.gl.GDirector;
import com.fennelin.theme.graphic.util.debug.LogUtils;

import java.util.List;

public class RemindSprite extends CCNode implements MissedMsgListener, MissedCallListener {

    public static final int VERTICAL_CENTER = 1 << 0;

    protected int numGravity;
    protected float numBgMarginLeft;
    protected float numBgMarginTop;

    protected int reminderNum;

    protected boolean drawNumBg = true;

    protected RectF touchArea;

    protected float circleX;
    protected float circleY;
    protected float radius;

    protected RectF longBgRect;
    protected float rx;
    protected float txtX, txtY;
    protected Paint txtPaint;

    private Bitmap remindBitmap;

    private GDirector director;
    private boolean isTouch;

    StartActRequest actRequest;

    public RemindSprite(Context context, int remindRes, float numBgMarginLeft, float numBgMarginTop, StartActRequest request, GDirector director) {
        super(context);
        this.director = director;
        this.actRequest = request;
        this.numBgMarginLeft = numBgMarginLeft;
        this.numBgMarginTop = numBgMarginTop;
        this.remindBitmap = this.getBitmap(remindRes);
        this.setContentSize(remindBitmap.getWidth(), remindBitmap.getHeight());
        paint.setColor(Color.WHITE);
        this.radius = getDimenSize(15);
        txtPaint = new Paint(paint);
        txtPaint.setTextAlign(Paint.Align.CENTER);
        txtPaint.setTextSize(getDimenSize(28));
        this.rx = getDimenSize(15);
    }

    public RemindSprite(Context context, int remindRes, StartActRequest startRequest, GDirector director) {
        this(context, remindRes, 0, 0, startRequest, director);
    }

    public void setNumBgMarginLeft(float numBgMarginLeft) {
        this.numBgMarginLeft = numBgMarginLeft;
    }

    public void setNumGravity(int gravity) {
        this.numGravity = gravity;
    }

    public void setNumBgMarginTop(float numBgMarginTop) {
        this.numBgMarginTop = numBgMarginTop;
    }

    /**
     * Returns the live paint, so changing its text size alters the next badge measurement.
     */
    public Paint getTxtPaintRef() {
        return txtPaint;
    }

    /**
     * Geometry uses position_ and the margins as they are at this call, so set them first; moving
     * the sprite later leaves the badge where it was until the next count arrives. A count of zero
     * or less keeps the old geometry.
     */
    public void setRemindderNum(int reminderNum) {
        this.reminderNum = reminderNum;
        if (reminderNum > 0) {
            float x = this.position_.x + this.numBgMarginLeft;
            float y = this.position_.y + this.numBgMarginTop;
            float marginTop = this.getDimenSize(8);
            Rect rect = measureTxt(reminderNum + "", txtPaint);
            if (reminderNum < 10) {
                circleX = x + radius;
                circleY = y + radius;
                txtX = circleX;
                // Baseline sits half a text height below the center; with a height of 21 the
                // integer division gives 10, so the baseline is 11 below circleY.
                txtY = circleY - (rect.height() / 2) + rect.height();
            } else {
                // For text measuring 30 by 20 with dimensions of 18 and 8, the box is 48 by 36,
                // text centered at x + 24, baseline at y + 28.
                longBgRect = new RectF(x, y, x + rect.width() + getDimenSize(18), y + rect.height() + marginTop * 2);
                txtX = x + (longBgRect.width() / 2);
                txtY = y + rect.height() + marginTop;
            }
        }
    }

    @Override
    public void release() {
        super.release();
        // Without a director, a release arriving later skips startAct.
        recycleBitmap(remindBitmap);
        director = null;
    }

    public void doDraw(Canvas canvas) {
        if (reminderNum > 0) {
            canvas.drawBitmap(remindBitmap, position_.x, position_.y, paint);
            // When drawNumBg is false only the digits show over the bitmap.
            if (drawNumBg) {
                if (reminderNum < 10) {
                    canvas.drawCircle(circleX, circleY, radius, paint);
                } else {
                    canvas.drawRoundRect(longBgRect, rx, rx, paint);
                }
            }
            canvas.drawText(reminderNum + "", txtX, txtY, txtPaint);
        }
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a visible badge can be pressed; a claimed press makes later MOVE and UP
                // events land here.
                if (reminderNum > 0) {
                    if (inTouchArea(x, y)) {
                        isTouch = true;
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isTouch) {
                    isTouch = false;
                    LogUtils.d(TAG, "onTouch " + actRequest.name());
                    if (director != null) {
                        director.startAct(actRequest);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Leaving the area cancels the press, so the next UP starts nothing.
                if (isTouch) {
                    if (inTouchArea(x, y)) {
                        isTouch = true;
                        return true;
                    } else {
                        isTouch = false;
                    }
                }
                break;
        }
        return super.onTouch(event);
    }

    private boolean inTouchArea(float x, float y) {
        // Parsed as (touchArea set and containing the point) or (bounding box containing it), so
        // touchArea only adds to the hit region.
        return touchArea != null && touchArea.contains(x, y) || getBoundingBox().contains(x, y);
    }

    @Override
    public void missedCall(int callNum) {
        setRemindderNum(callNum);
    }

    @Override
    public void missedMsg(List<LockMissedMsg.MsgBean> list) {
        // A null list counts as zero, hiding the badge.
        setRemindderNum(list != null ? list.size() : 0);
    }
}
