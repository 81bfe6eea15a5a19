// Stand-in for the lock-screen container's API: the activities a theme may ask the container to open.
package com.fennelin.plugin.theme.container.callback.request;

public enum StartActRequest {
	OPEN_SMS, OPEN_PHONEHISTORY
}
