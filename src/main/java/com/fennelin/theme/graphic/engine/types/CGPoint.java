/*
 * A mutable float point: ccp, make and zero each build a new instance, and the set methods
 * overwrite x and y in place.
 */
package com.fennelin.theme.graphic.engine.types;

/**
 * Mutable 2-D point. The factories always return a new instance.
 */
public class CGPoint {
	public float x, y;

	private CGPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public static CGPoint ccp(float x, float y) {
		return new CGPoint(x, y);
	}

	public static CGPoint make(float x, float y) {
		return new CGPoint(x, y);
	}

	public static CGPoint zero() {
		return new CGPoint(0, 0);
	}

	public void set(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Copies p's values rather than keeping p, so later changes to p do not reach this point.
	 */
	public void set(CGPoint p) {
		this.x = p.x;
		this.y = p.y;
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ")";
	}
}
