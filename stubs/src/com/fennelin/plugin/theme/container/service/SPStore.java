// Stand-in for the lock-screen container's API: its preference store, kept in memory for this process.
package com.fennelin.plugin.theme.container.service;

import java.util.HashMap;
import java.util.Map;

public class SPStore {

	private final Map<String, Object> values = new HashMap<String, Object>();

	public synchronized boolean getBoolean(String key, boolean def) {
		Object v = values.get(key);
		return v instanceof Boolean ? (Boolean) v : def;
	}

	public synchronized String getString(String key, String def) {
		Object v = values.get(key);
		return v instanceof String ? (String) v : def;
	}

	public synchronized int getInt(String key, int def) {
		Object v = values.get(key);
		return v instanceof Integer ? (Integer) v : def;
	}

	public synchronized void setInt(String key, int value) {
		values.put(key, value);
	}

	public synchronized void setString(String key, String value) {
		values.put(key, value);
	}
}
