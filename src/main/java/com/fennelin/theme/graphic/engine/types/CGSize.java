/*
 * A mutable float width and height: make and zero each build a new instance, set overwrites both
 * in place, and toString prints them as (w x h).
 */
package com.fennelin.theme.graphic.engine.types;

/**
 * Mutable width and height. The factories always return a new instance.
 */
public class CGSize {
	public float width, height;

	private CGSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public static CGSize make(float width, float height) {
		return new CGSize(width, height);
	}

	public static CGSize zero() {
		return new CGSize(0, 0);
	}

	public void set(float width, float height) {
		this.width = width;
		this.height = height;
	}

	@Override
	public String toString() {
		return "(" + width + " x " + height + ")";
	}
}
