/*
 * Interval action that moves a CCBlurNode's radius in a straight line from its value at start to a
 * fixed radius.
 */
package com.fennelin.theme.graphic.engine.actions.interval;

import com.fennelin.theme.graphic.engine.nodes.CCBlurNode;
import com.fennelin.theme.graphic.engine.nodes.CCNode;

/**
 * Changes a CCBlurNode's blur radius from its value at start to radius.
 */
public class CCBlurTo extends CCIntervalAction {
	private final float toRadius;
	private float fromRadius;

	public static CCBlurTo action(float duration, float radius) {
		return new CCBlurTo(duration, radius);
	}

	protected CCBlurTo(float duration, float radius) {
		super(duration);
		toRadius = radius;
	}

	public CCIntervalAction copy() {
		return new CCBlurTo(duration, toRadius);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		// Read on each start, and the cast needs a CCBlurNode target, or start throws
		// ClassCastException.
		fromRadius = ((CCBlurNode) target).getBlurRadius();
	}

	/**
	 * Linear in t: from 10 to 20, t 0.25 gives 12.5.
	 */
	@Override
	public void update(float t) {
		((CCBlurNode) target).setBlurRadius(fromRadius + (toRadius - fromRadius) * t);
	}
}
