package com.fennelin.theme.graphic.engine.actions;

import com.fennelin.theme.graphic.engine.actions.base.CCAction;
import com.fennelin.theme.graphic.engine.nodes.CCNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the running actions of all nodes and steps them each frame (CCScheduler.tick calls
 * update). Actions run in the order they were added, and one is dropped once it is done.
 * Nodes call it from the touch and lifecycle threads as well as from the draw loop, so the list
 * is only touched under the lock, and actions are stepped outside it.
 */
public class CCActionManager {
	private static final CCActionManager sharedManager = new CCActionManager();

	private static class Entry {
		final CCAction action;
		final CCNode target;
		volatile boolean paused;
		volatile boolean removed;

		Entry(CCAction action, CCNode target, boolean paused) {
			this.action = action;
			this.target = target;
			this.paused = paused;
		}
	}

	private final List<Entry> entries = new ArrayList<Entry>();

	public static CCActionManager sharedManager() {
		return sharedManager;
	}

	/**
	 * Starts the action on target at once. A paused one is not stepped until resume(target).
	 */
	public void addAction(CCAction action, CCNode target, boolean paused) {
		action.start(target);
		synchronized (this) {
			entries.add(new Entry(action, target, paused));
		}
	}

	public synchronized void removeAllActions(CCNode target) {
		for (Iterator<Entry> it = entries.iterator(); it.hasNext(); ) {
			Entry e = it.next();
			if (e.target == target) {
				e.removed = true;
				it.remove();
			}
		}
	}

	public synchronized void removeAction(CCAction action) {
		for (Iterator<Entry> it = entries.iterator(); it.hasNext(); ) {
			Entry e = it.next();
			if (e.action == action) {
				e.removed = true;
				it.remove();
			}
		}
	}

	/**
	 * Removes the first action of target with this tag.
	 */
	public synchronized void removeAction(int tag, CCNode target) {
		for (Iterator<Entry> it = entries.iterator(); it.hasNext(); ) {
			Entry e = it.next();
			if (e.target == target && e.action.getTag() == tag) {
				e.removed = true;
				it.remove();
				return;
			}
		}
	}

	/**
	 * The first action of target with this tag, or null.
	 */
	public synchronized CCAction getAction(int tag, CCNode target) {
		for (Entry e : entries) {
			if (e.target == target && e.action.getTag() == tag) {
				return e.action;
			}
		}
		return null;
	}

	/**
	 * Counts paused actions too.
	 */
	public synchronized int numberOfRunningActions(CCNode target) {
		int n = 0;
		for (Entry e : entries) {
			if (e.target == target) {
				n++;
			}
		}
		return n;
	}

	public synchronized void pause(CCNode target) {
		for (Entry e : entries) {
			if (e.target == target) {
				e.paused = true;
			}
		}
	}

	public synchronized void resume(CCNode target) {
		for (Entry e : entries) {
			if (e.target == target) {
				e.paused = false;
			}
		}
	}

	/**
	 * Steps every action that is not paused by dt seconds. It works on a copy of the list, so an
	 * action's callback may add or remove actions; one removed during this call is not stepped
	 * again.
	 */
	public void update(float dt) {
		Entry[] snapshot;
		synchronized (this) {
			snapshot = entries.toArray(new Entry[entries.size()]);
		}
		for (Entry e : snapshot) {
			if (e.removed || e.paused) {
				continue;
			}
			e.action.step(dt);
			if (e.action.isDone()) {
				synchronized (this) {
					e.removed = true;
					entries.remove(e);
				}
			}
		}
	}
}
