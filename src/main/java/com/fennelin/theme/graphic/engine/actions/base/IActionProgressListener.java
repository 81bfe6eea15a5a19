/*
 * Callback for receiving an action's progress value as it updates.
 */
package com.fennelin.theme.graphic.engine.actions.base;

/**
 * Action进度通知接口
 */
public interface IActionProgressListener {
	public void notifyProgerssUpdate(float progress);
}
