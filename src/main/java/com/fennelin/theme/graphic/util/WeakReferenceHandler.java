/*
 * Handler that holds its target only weakly, so get() returns null once the target has been
 * garbage-collected.
 */
package com.fennelin.theme.graphic.util;

import android.os.Handler;

import java.lang.ref.WeakReference;

public class WeakReferenceHandler<T> extends Handler {
    WeakReference<T> ref;

    public WeakReferenceHandler(T t) {
        this.ref = new WeakReference<T>(t);
    }

    public T get() {
        return ref.get();
    }
}
