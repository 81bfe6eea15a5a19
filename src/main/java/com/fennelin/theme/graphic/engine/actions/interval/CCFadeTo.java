/*
 * Interval action that moves the target's alpha in a straight line from its value at start to a
 * fixed opacity.
 */
package com.fennelin.theme.graphic.engine.actions.interval;

import com.fennelin.theme.graphic.engine.nodes.CCNode;

/**
 * Fades the target's alpha from its value at start to opacity (0 to 255).
 */
public class CCFadeTo extends CCIntervalAction {
	private final int toOpacity;
	private int fromOpacity;

	public static CCFadeTo action(float duration, int opacity) {
		return new CCFadeTo(duration, opacity);
	}

	protected CCFadeTo(float duration, int opacity) {
		super(duration);
		toOpacity = opacity;
	}

	public CCIntervalAction copy() {
		return new CCFadeTo(duration, toOpacity);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		// Read on each start, so a restart fades from whatever alpha the node has then.
		fromOpacity = target.getAlpha();
	}

	@Override
	public void update(float t) {
		// The cast truncates: from 255 to 0 at t 0.5 gives 127.
		target.setAlpha((int) (fromOpacity + (toOpacity - fromOpacity) * t));
	}
}
