/*
 * Instant action that sets a node's horizontal and vertical scale to fixed values on update,
 * replacing the current scale rather than multiplying it.
 */
package com.fennelin.theme.graphic.engine.actions.instant;

public class CCIScaleTo extends CCInstantAction {
	private final float sx;
	private final float sy;

	private CCIScaleTo(final float newsx, final float newsy) {
		this.sx = newsx;
		this.sy = newsy;
	}

	public static CCIScaleTo action(final float newsx, final float newsy) {
		return new CCIScaleTo(newsx, newsy);
	}

	public CCInstantAction copy() {
		return action(sx, sy);
	}

	@Override
	public void update(float t) {
		super.update(t);
		target.setScaleX(sx);
		target.setScaleY(sy);
	}

}
