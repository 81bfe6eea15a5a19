package com.fennelin.theme.graphic.engine.actions.instant;

import java.lang.reflect.Method;

/**
 * Calls a method of an object, found by its name, with no arguments.
 */
public class CCCallFunc extends CCInstantAction {
	protected Object targetCallback;
	protected Method invocation;

	public static CCCallFunc action(Object target, String methodName) {
		return new CCCallFunc(target, methodName, new Class<?>[0]);
	}

	/**
	 * Looks for the method in the object's class, then in its superclasses. It is made
	 * accessible, so it may be declared in a class that is not public. If none is found,
	 * invocation stays null and execute reports the failure.
	 */
	protected CCCallFunc(Object target, String methodName, Class<?>[] paramTypes) {
		targetCallback = target;
		for (Class<?> c = target.getClass(); c != null && invocation == null; c = c.getSuperclass()) {
			try {
				invocation = c.getDeclaredMethod(methodName, paramTypes);
				invocation.setAccessible(true);
			} catch (NoSuchMethodException e) {
			}
		}
	}

	/**
	 * An instant action gets one update per run, so the method is called once per run.
	 */
	@Override
	public void update(float t) {
		execute();
	}

	public void execute() {
		try {
			invocation.invoke(targetCallback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
