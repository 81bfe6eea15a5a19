/*
 * Single callback that hands a MotionEvent over, returning nothing.
 */
package com.fennelin.theme.graphic.engine.protocols;

import android.view.MotionEvent;

/**
 * 通知控件Touch事件
 */
public interface CCMotionEventProtocol {
    void onTouch(MotionEvent event);
}
