// Stand-in for the lock-screen container's API: what the container hands a theme's director to answer its requests.
package com.fennelin.plugin.theme.container.callback;

import com.fennelin.plugin.theme.container.callback.request.StartActRequest;

public interface ContainerCallback {

	/** Dismisses the lock screen. */
	void unlock();

	/** Opens the SMS inbox or the call history. */
	void startAct(StartActRequest request);
}
