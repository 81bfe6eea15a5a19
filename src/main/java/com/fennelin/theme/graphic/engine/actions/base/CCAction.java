package com.fennelin.theme.graphic.engine.actions.base;

import com.fennelin.theme.graphic.engine.nodes.CCNode;

/**
 * Root of all actions: CCActionManager starts one on its node, then steps it each frame until it
 * is done.
 */
public abstract class CCAction {
	protected CCNode target;
	private int tag = -1; // -1: no tag

	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public void start(CCNode aTarget) {
		target = aTarget;
	}

	/**
	 * Advances the action by dt seconds.
	 */
	public abstract void step(float dt);

	public abstract boolean isDone();

	/**
	 * Applies the state at normalised time t, 0 to 1. Does nothing here.
	 */
	public void update(float t) {
	}
}
