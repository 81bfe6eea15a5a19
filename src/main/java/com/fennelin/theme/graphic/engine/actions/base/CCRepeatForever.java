package com.fennelin.theme.graphic.engine.actions.base;

import com.fennelin.theme.graphic.engine.actions.interval.CCIntervalAction;
import com.fennelin.theme.graphic.engine.nodes.CCNode;

/**
 * Runs an interval action again and again; it is never done.
 */
public class CCRepeatForever extends CCAction {
	private final CCIntervalAction other;

	public static CCRepeatForever action(CCIntervalAction action) {
		return new CCRepeatForever(action);
	}

	protected CCRepeatForever(CCIntervalAction action) {
		other = action;
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		other.start(aTarget);
	}

	@Override
	public void step(float dt) {
		other.step(dt);
		// Restarted from its beginning once it has reached its end; the time left over in this
		// frame is dropped.
		if (other.isDone()) {
			other.start(target);
		}
	}

	@Override
	public boolean isDone() {
		return false;
	}
}
