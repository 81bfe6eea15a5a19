/*
 * Interval action that moves its target by a fixed offset from the position it has at start, so
 * two such moves run one after the other add up.
 */
package com.fennelin.theme.graphic.engine.actions.interval;

import com.fennelin.theme.graphic.engine.nodes.CCNode;
import com.fennelin.theme.graphic.engine.types.CGPoint;

/**
 * Moves the target by delta from where it is at start.
 */
public class CCMoveBy extends CCIntervalAction {
	private final CGPoint delta;
	/**
	 * Filled from the node's position on each start, so under CCRepeatForever every run begins
	 * where the last ended and the moves add up.
	 */
	private final CGPoint startPosition = CGPoint.zero();

	public static CCMoveBy action(float duration, CGPoint delta) {
		return new CCMoveBy(duration, delta);
	}

	protected CCMoveBy(float duration, CGPoint delta) {
		super(duration);
		this.delta = CGPoint.make(delta.x, delta.y);
	}

	public CCIntervalAction copy() {
		return new CCMoveBy(duration, delta);
	}

	/**
	 * The same duration with the delta negated.
	 */
	@Override
	public CCMoveBy reverse() {
		// Negating the offset brings the node back to where it was before this action ran.
		return new CCMoveBy(duration, CGPoint.ccp(-delta.x, -delta.y));
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		startPosition.set(target.getPositionRef());
	}

	@Override
	public void update(float t) {
		// Start (10, 20), delta (30, 0), t 0.5 gives (25, 20).
		target.setPosition(startPosition.x + delta.x * t, startPosition.y + delta.y * t);
	}
}
