/*
 * Four touch callbacks, for begin, move, end and cancel, each taking the MotionEvent and returning
 * a boolean.
 */
package com.fennelin.theme.graphic.engine.protocols;

import android.view.MotionEvent;

/**
 * 用于监听和处理屏幕触摸事件的协议
 */
public interface CCTouchDelegateProtocol {
    boolean ccTouchesBegan(MotionEvent event);

    boolean ccTouchesMoved(MotionEvent event);

    boolean ccTouchesEnded(MotionEvent event);

    boolean ccTouchesCancelled(MotionEvent event);
}
