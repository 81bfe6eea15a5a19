package com.fennelin.theme.graphic.engine.types;

/**
 * Rectangle in screen space: origin is the top-left corner (y grows downward), plus a size.
 */
public class CGRect {
	public CGPoint origin = CGPoint.zero();
	public CGSize size = CGSize.zero();

	public void set(float x, float y, float w, float h) {
		origin.set(x, y);
		size.set(w, h);
	}

	/**
	 * Like android.graphics.RectF: the left and top edges are inside, the right and bottom edges
	 * are not.
	 */
	public boolean contains(float x, float y) {
		return x >= origin.x && x < origin.x + size.width
				&& y >= origin.y && y < origin.y + size.height;
	}
}
