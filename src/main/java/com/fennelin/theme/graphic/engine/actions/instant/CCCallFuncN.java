/*
 * Instant action that, when executed, calls the named callback through the parent's invocation,
 * passing this action's node target as the single argument; any exception is printed and
 * swallowed.
 */
package com.fennelin.theme.graphic.engine.actions.instant;

/**
 * <p>
 * Calls a 'callback' method with the Node as the first
 * argument.
 * </p>
 * 
 */
public class CCCallFuncN extends CCCallFunc {

	/**
	 * Both factories build the same action; the lone Object parameter type makes the lookup match
	 * a one-argument callback.
	 */
	public static CCCallFuncN action(Object target, String methodStr) {
		return new CCCallFuncN(target, methodStr, new Class[] { Object.class });
	}

	public static CCCallFuncN actionWithTarget(Object target, String methodStr) {
		return new CCCallFuncN(target, methodStr, new Class[] { Object.class });
	}

	protected CCCallFuncN(Object target, String methodStr, Class<?>[] params) {
		super(target, methodStr, params);
	}

	public void execute() {
		try {
			invocation.invoke(targetCallback, target);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
