package com.fennelin.theme.graphic.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream helpers.
 */
public class IoUtils {

	/**
	 * Closes c if it is not null and ignores an IOException from close.
	 */
	public static void closeSilently(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
			}
		}
	}
}
