/*
 * Keeps one process-wide registry that maps event names to listener lists. Callers reach it
 * through getInstance and register listeners under a name. sendEvent then calls each listener of
 * that name synchronously with the posted value, and unRegisterEvent takes one listener off its
 * name's list.
 */
package com.fennelin.theme.graphic.receiver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 事件注册和接受组件
 */
public class EventManager {

    private static EventManager sEventManager = new EventManager();
    private Map<String, List<EventListener>> mEventList = Collections.synchronizedMap(new HashMap<String, List<EventListener>> ());

    private EventManager(){}

    public static EventManager getInstance(){
        return sEventManager;
    }

    public synchronized void registerEvent(String eventName, EventListener listener){
        List<EventListener> list = null;
        if(mEventList.containsKey(eventName)){
            list = mEventList.get(eventName);
        } else {
            list = new ArrayList<EventListener> ();
        }
        // Duplicates are found with equals, so registering the same listener twice under one name
        // still gets it called only once per send.
        if(!list.contains(listener)){
            list.add(listener);
        }
        mEventList.put(eventName,list);
    }

    /**
     * An unknown name or listener is ignored. A list emptied here stays in the map, and sendEvent
     * then loops over nothing.
     */
    public void unRegisterEvent(String eventName, EventListener listener){
        List<EventListener> list = mEventList.get(eventName);
        if (list != null) {
            list.remove(listener);
        }
    }

    /**
     * Listeners run on the caller's thread in registration order; names with no listeners are
     * ignored. A copy is walked, so a listener may register or unregister during the dispatch.
     */
    public void sendEvent(String eventName, Object eventObject){
        List<EventListener> list = mEventList.get(eventName);
        if(list != null){
            for (EventListener l : new ArrayList<EventListener>(list)) {
                l.onEvent(eventName,eventObject);
            }
        }
    }
}
