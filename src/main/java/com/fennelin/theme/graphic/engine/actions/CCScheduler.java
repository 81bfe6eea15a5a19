package com.fennelin.theme.graphic.engine.actions;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Calls methods of targets each frame or at an interval. The director calls tick once a frame:
 * it advances the actions, then the updates (by priority, lowest first), then the selectors and
 * callbacks in the order they were scheduled. Thread-safe in the same way as CCActionManager.
 */
public class CCScheduler {
	private static final CCScheduler sharedScheduler = new CCScheduler();

	/**
	 * One scheduled call: a method found by name (selector) or an UpdateCallback.
	 */
	private static class Timer {
		final Object target;
		final String selector;
		final Method method;
		final UpdateCallback callback;
		final float interval;
		final int priority;
		float elapsed;
		volatile boolean paused;
		volatile boolean removed;

		Timer(Object target, String selector, UpdateCallback callback, float interval, int priority, boolean paused) {
			this.target = target;
			this.selector = selector;
			this.callback = callback;
			this.interval = interval;
			this.priority = priority;
			this.paused = paused;
			method = selector == null ? null : findMethod(target.getClass(), selector);
		}

		/**
		 * An interval of 0 fires each tick; otherwise it fires once the interval has passed,
		 * with the time since it last fired.
		 */
		void tick(float dt) {
			if (interval == 0) {
				fire(dt);
				return;
			}
			elapsed += dt;
			if (elapsed >= interval) {
				float passed = elapsed;
				elapsed = 0;
				fire(passed);
			}
		}

		void fire(float dt) {
			if (callback != null) {
				callback.update(dt);
				return;
			}
			try {
				method.invoke(target, dt);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private final List<Timer> updates = new ArrayList<Timer>();
	private final List<Timer> timers = new ArrayList<Timer>();

	public static CCScheduler sharedScheduler() {
		return sharedScheduler;
	}

	/**
	 * The method name with one float parameter, in the class or its superclasses; made
	 * accessible, so it may be declared in a class that is not public.
	 */
	private static Method findMethod(Class<?> type, String name) {
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			try {
				Method m = c.getDeclaredMethod(name, float.class);
				m.setAccessible(true);
				return m;
			} catch (NoSuchMethodException e) {
			}
		}
		throw new IllegalArgumentException("no method " + name + "(float) in " + type.getName());
	}

	/**
	 * Calls target.update(float) every frame. Scheduling it again replaces the old one.
	 */
	public void scheduleUpdate(Object target, int priority, boolean paused) {
		Timer timer = new Timer(target, "update", null, 0, priority, paused);
		synchronized (this) {
			removeUpdate(target);
			int i = 0;
			while (i < updates.size() && updates.get(i).priority <= priority) {
				i++;
			}
			updates.add(i, timer);
		}
	}

	public synchronized void unscheduleUpdate(Object target) {
		removeUpdate(target);
	}

	private void removeUpdate(Object target) {
		for (Iterator<Timer> it = updates.iterator(); it.hasNext(); ) {
			Timer t = it.next();
			if (t.target == target) {
				t.removed = true;
				it.remove();
			}
		}
	}

	/**
	 * Calls target.selector(float) every interval seconds (0: every frame). Scheduling the same
	 * selector again replaces the old one.
	 */
	public void schedule(String selector, Object target, float interval, boolean paused) {
		Timer timer = new Timer(target, selector, null, interval, 0, paused);
		synchronized (this) {
			unschedule(selector, target);
			timers.add(timer);
		}
	}

	/**
	 * Calls callback.update(float) every interval seconds (0: every frame). Scheduling the same
	 * callback for target again replaces the old one.
	 */
	public void schedule(UpdateCallback callback, Object target, float interval, boolean paused) {
		Timer timer = new Timer(target, null, callback, interval, 0, paused);
		synchronized (this) {
			unschedule(callback, target);
			timers.add(timer);
		}
	}

	public synchronized void unschedule(String selector, Object target) {
		for (Iterator<Timer> it = timers.iterator(); it.hasNext(); ) {
			Timer t = it.next();
			if (t.target == target && selector.equals(t.selector)) {
				t.removed = true;
				it.remove();
			}
		}
	}

	public synchronized void unschedule(UpdateCallback callback, Object target) {
		for (Iterator<Timer> it = timers.iterator(); it.hasNext(); ) {
			Timer t = it.next();
			if (t.target == target && t.callback == callback) {
				t.removed = true;
				it.remove();
			}
		}
	}

	/**
	 * Removes the target's selectors, callbacks and update.
	 */
	public synchronized void unscheduleAllSelectors(Object target) {
		for (Iterator<Timer> it = timers.iterator(); it.hasNext(); ) {
			Timer t = it.next();
			if (t.target == target) {
				t.removed = true;
				it.remove();
			}
		}
		removeUpdate(target);
	}

	public synchronized void pause(Object target) {
		setPaused(target, true);
	}

	public synchronized void resume(Object target) {
		setPaused(target, false);
	}

	private void setPaused(Object target, boolean paused) {
		for (Timer t : updates) {
			if (t.target == target) {
				t.paused = paused;
			}
		}
		for (Timer t : timers) {
			if (t.target == target) {
				t.paused = paused;
			}
		}
	}

	/**
	 * One frame: advances CCActionManager, then the scheduled calls, by dt seconds since the
	 * previous frame. Works on a copy of the lists, so a call may schedule or unschedule; one
	 * removed during this tick is not called again.
	 */
	public void tick(float dt) {
		CCActionManager.sharedManager().update(dt);
		List<Timer> snapshot;
		synchronized (this) {
			snapshot = new ArrayList<Timer>(updates.size() + timers.size());
			snapshot.addAll(updates);
			snapshot.addAll(timers);
		}
		for (Timer t : snapshot) {
			if (!t.removed && !t.paused) {
				t.tick(dt);
			}
		}
	}
}
