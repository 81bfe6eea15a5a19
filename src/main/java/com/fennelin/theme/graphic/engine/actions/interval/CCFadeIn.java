/*
 * Interval action that raises the target's alpha from 0 to its maximum.
 */
package com.fennelin.theme.graphic.engine.actions.interval;

import com.fennelin.theme.graphic.node.GNode;

/**
 * Fades the target's alpha from 0 to 255.
 */
public class CCFadeIn extends CCIntervalAction {

	public static CCFadeIn action(float duration) {
		return new CCFadeIn(duration);
	}

	protected CCFadeIn(float duration) {
		super(duration);
	}

	public CCIntervalAction copy() {
		return new CCFadeIn(duration);
	}

	@Override
	public void update(float t) {
		// The start alpha is ignored, and the cast truncates, so the maximum comes only when t is
		// exactly 1.
		target.setAlpha((int) (GNode.MAX_ALPHA * t));
	}
}
