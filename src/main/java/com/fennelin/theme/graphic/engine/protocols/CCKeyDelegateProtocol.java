/*
 * Key down and key up callbacks, each given the key code and KeyEvent and returning a boolean.
 */
package com.fennelin.theme.graphic.engine.protocols;

import android.view.KeyEvent;

public interface CCKeyDelegateProtocol {
    boolean ccKeyDown(int keyCode, KeyEvent event);

    boolean ccKeyUp(int keyCode, KeyEvent event);
}
