package com.fennelin.theme.graphic.engine.actions.ease;

import com.fennelin.theme.graphic.engine.actions.interval.CCIntervalAction;
import com.fennelin.theme.graphic.engine.nodes.CCNode;

/**
 * Wraps an interval action and passes it the time through an easing curve; subclasses give the
 * curve, this class passes t unchanged.
 */
public class CCEaseAction extends CCIntervalAction {
	protected CCIntervalAction other;

	protected CCEaseAction(CCIntervalAction action) {
		super(action.getDuration());
		other = action;
	}

	public CCEaseAction copy() {
		return new CCEaseAction(other.copy());
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		other.start(aTarget);
	}

	@Override
	public void update(float t) {
		other.update(t);
	}
}
