package com.fennelin.theme.graphic.engine.actions.instant;

import com.fennelin.theme.graphic.engine.actions.base.CCAction;

/**
 * An action that takes no time: its one step calls update(1), and then it is done.
 */
public abstract class CCInstantAction extends CCAction {

	@Override
	public void step(float dt) {
		update(1);
	}

	/**
	 * Always true: the action manager removes it right after its step.
	 */
	@Override
	public boolean isDone() {
		return true;
	}
}
