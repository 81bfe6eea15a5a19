/*
 * Callback that EventManager calls with each sent event's name and value.
 */
package com.fennelin.theme.graphic.receiver;

public interface EventListener {
    public void onEvent(String eventName,Object value);
}
