package com.fennelin.theme.graphic.engine.actions.interval;

import com.fennelin.theme.graphic.engine.actions.base.CCAction;
import com.fennelin.theme.graphic.engine.nodes.CCNode;

/**
 * An action that lasts duration seconds: each step hands update the normalised time, 0 to 1,
 * and the last step hands it exactly 1.
 */
public abstract class CCIntervalAction extends CCAction {
	protected float duration;
	private float elapsed;

	protected CCIntervalAction(float duration) {
		this.duration = duration;
	}

	public float getDuration() {
		return duration;
	}

	public abstract CCIntervalAction copy();

	/**
	 * The action that undoes this one. Only actions that override it have one.
	 */
	public CCIntervalAction reverse() {
		throw new UnsupportedOperationException(getClass().getSimpleName() + " has no reverse");
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		elapsed = 0;
	}

	@Override
	public void step(float dt) {
		elapsed += dt;
		// A duration of 0 goes straight to the end.
		update(duration == 0 ? 1 : Math.min(1, elapsed / duration));
	}

	@Override
	public boolean isDone() {
		return elapsed >= duration;
	}
}
