// Stand-in for the lock-screen container's API: its missed messages; a theme only counts the beans.
package com.fennelin.plugin.theme.container.service.impl;

public class LockMissedMsg {

	/** One unread message. */
	public static class MsgBean {
	}
}
