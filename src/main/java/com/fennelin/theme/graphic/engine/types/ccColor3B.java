/*
 * An RGB colour with public, mutable channels; the copy constructor gives a separate instance,
 * whose changes don't reach ccWHITE or whatever it was copied from.
 */
package com.fennelin.theme.graphic.engine.types;

/**
 * RGB colour, one 0-255 value per channel.
 */
public class ccColor3B {
	public static final ccColor3B ccWHITE = new ccColor3B(255, 255, 255);

	public int r, g, b;

	private ccColor3B(int r, int g, int b) {
		this.r = r;
		this.g = g;
		this.b = b;
	}

	public ccColor3B(ccColor3B other) {
		this(other.r, other.g, other.b);
	}
}
