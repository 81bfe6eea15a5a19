// Stand-in for the lock-screen container's API: told the unread messages (the list may be null).
package com.fennelin.plugin.theme.container.service;

import com.fennelin.plugin.theme.container.service.impl.LockMissedMsg;

import java.util.List;

public interface MissedMsgListener {
	void missedMsg(List<LockMissedMsg.MsgBean> list);
}
