package com.fennelin.theme.graphic.engine.actions.ease;

import com.fennelin.theme.graphic.engine.actions.interval.CCIntervalAction;

/**
 * Base of the elastic easings: holds the oscillation period, in radians.
 */
public abstract class CCEaseElastic extends CCEaseAction {
	protected float period_;

	protected CCEaseElastic(CCIntervalAction action, float period) {
		super(action);
		period_ = period;
	}
}
