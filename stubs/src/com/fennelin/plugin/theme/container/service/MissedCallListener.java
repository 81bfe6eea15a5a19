// Stand-in for the lock-screen container's API: told the number of missed calls.
package com.fennelin.plugin.theme.container.service;

public interface MissedCallListener {
	void missedCall(int callNum);
}
