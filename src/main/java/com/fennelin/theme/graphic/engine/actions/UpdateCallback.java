package com.fennelin.theme.graphic.engine.actions;

/**
 * A callback that CCScheduler calls at its interval.
 */
public interface UpdateCallback {
	/**
	 * @param dt seconds since the previous call
	 */
	void update(float dt);
}
