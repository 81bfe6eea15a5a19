/*
 * Interval action that moves its target in a straight line from the position it has at start to a
 * fixed end position.
 */
package com.fennelin.theme.graphic.engine.actions.interval;

import com.fennelin.theme.graphic.engine.nodes.CCNode;
import com.fennelin.theme.graphic.engine.types.CGPoint;

/**
 * Moves the target in a straight line from where it is at start to an absolute position.
 */
public class CCMoveTo extends CCIntervalAction {
	private final CGPoint endPosition;
	private final CGPoint startPosition = CGPoint.zero();

	public static CCMoveTo action(float duration, CGPoint pos) {
		return new CCMoveTo(duration, pos);
	}

	protected CCMoveTo(float duration, CGPoint pos) {
		super(duration);
		endPosition = CGPoint.make(pos.x, pos.y);
	}

	public CCIntervalAction copy() {
		return new CCMoveTo(duration, endPosition);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		// Filled on each start, so under CCRepeatForever the second run starts at the end position
		// and the node no longer moves.
		startPosition.set(target.getPositionRef());
	}

	@Override
	public void update(float t) {
		// Start (0, 0), end (100, 50), t 0.2 gives (20, 10); t 1 lands exactly on the end.
		target.setPosition(startPosition.x + (endPosition.x - startPosition.x) * t,
				startPosition.y + (endPosition.y - startPosition.y) * t);
	}
}
