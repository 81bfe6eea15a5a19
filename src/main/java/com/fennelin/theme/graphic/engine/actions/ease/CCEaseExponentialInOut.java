/*
 * Exponential ease-in-out wrapper: it remaps the progress t and passes the result to the wrapped
 * action.
 */
package com.fennelin.theme.graphic.engine.actions.ease;

import com.fennelin.theme.graphic.engine.actions.interval.CCIntervalAction;

/**
 * 指数缓入缓出动画
 *
 */
public class CCEaseExponentialInOut extends CCEaseAction {

	/**
	 * 初始化一个缓动运动效果
	 * @param action 原动画
	 */
	public static CCEaseExponentialInOut action(CCIntervalAction action) {
		return new CCEaseExponentialInOut(action);
	}

	protected CCEaseExponentialInOut(CCIntervalAction action) {
		super(action);
	}

	@Override
	public void update(float t) {
		// Doubling t splits the curve into two halves. For example, t 0.25 becomes 0.5, giving
		// 0.5·2^-5 ≈ 0.016, and t 0.5 gives exactly 0.5.
		t /= 0.5f;
		if (t < 1)
			t = 0.5f * (float) Math.pow(2, 10 * (t - 1));
		else
			t = 0.5f * (-(float) Math.pow(2, -10 * (t - 1)) + 2);

		other.update(t);
	}
}
