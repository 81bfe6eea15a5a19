package com.fennelin.theme.graphic.engine.actions.ease;

import com.fennelin.theme.graphic.engine.actions.interval.CCIntervalAction;

/**
 * 以弹簧缓入缓出效果到达
 *
 */
public class CCEaseElasticInOut extends CCEaseElastic {

	/**
	 * 使用默认周期 0.3 创建动作
	 * @param action 原动画
	 */
	public static CCEaseElasticInOut action(CCIntervalAction action) {
		return new CCEaseElasticInOut(action, 0.3f);
	}

	/**
	 * Creates the action with the inner action and the period in radians (default is 0.3)
	 * @param action 原动画
	 * @param period 变化周期
	 */
	public static CCEaseElasticInOut action(CCIntervalAction action, float period) {
		return new CCEaseElasticInOut(action, period);
	}

	/** Initializes the action with the inner action and the period in radians (default is 0.3).
	 * @param action 原动画
	 * @param period 变化周期
	 */
	protected CCEaseElasticInOut(CCIntervalAction action, float period) {
		super(action, period);
	}

	/**
	 * The copy keeps the period and wraps a copy of the inner action.
	 */
	public CCEaseAction copy() {
		return new CCEaseElasticInOut(other.copy(), this.period_);
	}

	public void update(float t) {
		float newT = 0;
		// Endpoints pass through unchanged, so the action starts and ends exactly despite the
		// oscillation.
		if (t == 0 || t == 1) {
			newT = t;
		} else {
			t = t * 2;
			// A zero period would divide by zero below. It is replaced by 0.45 and stored in
			// period_.
			if (this.period_ == 0)
				this.period_ = 0.3f * 1.5f;

			// A quarter-period phase shift makes both halves give 0.5 at the midpoint: sin(-π/2) =
			// -1.
			float s = this.period_ / 4;

			// t is now -1 to 1: the negative half eases in, the rest eases out.
			t = t - 1;
			if (t < 0)
				newT = (float) (-0.5 * Math.pow(2, 10 * t) * Math.sin((t - s) * 6.2831855f / this.period_));
			else
				newT = (float) (Math.pow(2, -10 * t) * Math.sin((t - s) * 6.2831855f / this.period_) * 0.5 + 1);
		}

		other.update(newT);
	}

	public CCIntervalAction reverse() {
		return new CCEaseElasticInOut(other.reverse(), this.period_);
	}
}
