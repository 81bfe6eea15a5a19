package com.fennelin.theme.graphic.engine.actions.interval;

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
		target.setAlpha((int) (255 * t));
	}
}
