// Stand-in for the lock-screen container's API: the container's preference store (host versionCode 130 and up).
package com.fennelin.plugin.theme.container.service;

public class SPFactory {

	private static final SPStore IMPL = new SPStore();

	public static SPStore getImpl() {
		return IMPL;
	}
}
