/*
 * Instant action that moves its target when started; its one step calls the inherited update,
 * which does nothing.
 */
package com.fennelin.theme.graphic.engine.actions.instant;

import com.fennelin.theme.graphic.engine.nodes.CCNode;
import com.fennelin.theme.graphic.engine.types.CGPoint;

/**
 * Puts the target at a position at once.
 */
public class CCPlace extends CCInstantAction {
	private final CGPoint position;

	public static CCPlace action(CGPoint pos) {
		return new CCPlace(pos);
	}

	protected CCPlace(CGPoint pos) {
		position = CGPoint.make(pos.x, pos.y);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		// Set in start, so the node jumps as soon as addAction or the enclosing sequence starts
		// this action, not on a later frame.
		target.setPosition(position.x, position.y);
	}
}
