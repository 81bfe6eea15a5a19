package com.fennelin.theme.graphic.engine.nodes;

import android.content.Context;

/**
 * Node with a blur radius that blur actions can change.
 */
public abstract class CCBlurNode extends CCNode {

	public CCBlurNode(Context ctx) {
		super(ctx);
	}

	public abstract void setBlurRadius(float blurRadius);

	public abstract float getBlurRadius();
}
