package com.fennelin.theme.graphic.engine.actions.interval;

/**
 * Does nothing for duration seconds; used as a pause in a sequence.
 */
public class CCDelayTime extends CCIntervalAction {

	public static CCDelayTime action(float duration) {
		return new CCDelayTime(duration);
	}

	protected CCDelayTime(float duration) {
		super(duration);
	}

	public CCIntervalAction copy() {
		return new CCDelayTime(duration);
	}
}
