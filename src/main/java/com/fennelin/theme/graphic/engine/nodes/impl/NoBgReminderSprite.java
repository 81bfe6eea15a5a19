/*
 * A reminder sprite that shows its count as left-aligned text with no background. When the count
 * is positive, setRemindderNum places the text and grows the touch area to cover both the sprite
 * and the text. A count of zero or less only stores the number and leaves the text position and
 * touch area as they were.
 */
package com.fennelin.theme.graphic.engine.nodes.impl;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.fennelin.plugin.theme.container.callback.request.StartActRequest;
import com.fennelin.theme.graphic.gl.GDirector;

public class NoBgReminderSprite extends RemindSprite {

    public NoBgReminderSprite(Context ctx, int remindRes, StartActRequest actRequest, GDirector director) {
        this(ctx, remindRes, 0, 0, actRequest, director);
    }

    public NoBgReminderSprite(Context ctx, int remindRes, float numMarginLeft, float numMarginTop, StartActRequest actRequest, GDirector director) {
        super(ctx, remindRes, numMarginLeft, numMarginTop, actRequest, director);
        // Turns off the count background, which this class never draws.
        drawNumBg = false;
        txtPaint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    public void setRemindderNum(int reminderNum) {
        this.reminderNum = reminderNum;
        if (reminderNum > 0) {
            // The margins are offsets from the sprite's top-left corner, and the text starts at
            // that left edge.
            float left = position_.x + numBgMarginLeft;
            float top = position_.y + numBgMarginTop;
            Rect  txtBounds = measureTxt(reminderNum + "", txtPaint);
            txtX = left;
            // Gravity 1: text centred vertically on the sprite
            if (numGravity == VERTICAL_CENTER) {
                // Centres the text on the sprite's height. A 60-high sprite with 20-high text gets
                // a baseline at y + 20 + 20 = y + 40.
                txtY = position_.y + (contentSize_.height - txtBounds.height()) / 2 + txtBounds.height();
            } else {
                txtY = top + txtBounds.height();
            }

            float leftX = position_.x;
            float topY = position_.y;
            float rightX = position_.x + contentSize_.width;
            float bottomY = position_.y + contentSize_.height;

            // Grows the touch area to cover the text, up to its measured width.
            if (leftX > txtX) {
                leftX = txtX;
            }

            if (rightX < txtX + txtBounds.width()) {
                rightX = txtX + txtBounds.width();
            }

            if (topY > txtY) {
                topY = txtY;
            }

            if (bottomY < txtY) {
                bottomY = txtY;
            }

            touchArea = new RectF(leftX, topY, rightX, bottomY);
        }
    }
}
