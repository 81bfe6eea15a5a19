/*
 * Interval action that slides a node horizontally to a target x: start records the node's position
 * and the distance to the target, and each update places x in proportion to progress while keeping
 * the current y.
 */
package com.fennelin.theme.graphic.engine.actions.interval;

import com.fennelin.theme.graphic.engine.nodes.CCNode;
import com.fennelin.theme.graphic.engine.types.CGPoint;

public class CCMoveXTo extends CCIntervalAction {

	private CGPoint startPosition = CGPoint.zero();
	private CGPoint endPosition;
	protected CGPoint delta;

	public static CCMoveXTo action(float duration, float x) {
		return new CCMoveXTo(duration, x);
	}

	protected CCMoveXTo(float duration, float x) {
		super(duration);
		this.endPosition = CGPoint.make(x, 0);
		this.delta = CGPoint.zero();
	}

	public void setEndPosition(CGPoint pos) {
		endPosition.set(pos);
	}

	public CCIntervalAction copy() {
		return new CCMoveXTo(duration, endPosition.x);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		startPosition.set(target.getPositionRef());
		delta.set(endPosition.x - startPosition.x, endPosition.y - startPosition.y);
	}

	@Override
	public void update(float t) {
		super.update(t);

		// Example: start x 10, end x 50 and t 0.25 give 10 + 40 * 0.25 = 20; start must run first
		// so startPosition and delta are filled.
		target.setPosition(startPosition.x + (delta.x * t), target.getPositionRef().y);
	}

}
