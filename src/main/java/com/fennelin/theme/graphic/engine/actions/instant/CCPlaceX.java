/*
 * Instant action that moves its node to a fixed x coordinate on start while keeping the node's
 * current y.
 */
package com.fennelin.theme.graphic.engine.actions.instant;

import com.fennelin.theme.graphic.engine.nodes.CCNode;

public class CCPlaceX extends CCInstantAction {
	float x;

	public static CCPlaceX action(float x) {
		return new CCPlaceX(x);
	}

	protected CCPlaceX(float x) {
		this.x = x;
	}

	public CCPlaceX copy() {
		return new CCPlaceX(x);
	}

	// place the node in a certain position
	public void start(CCNode aTarget) {
		super.start(aTarget);
		target.setPosition(x, target.getPositionRef().y);
	}

}
