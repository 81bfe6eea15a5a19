package com.fennelin.theme.graphic.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The old settings store (a plain preferences file), read below host version 130.
 */
public class PreferenceSPImpl {

	private static final String SP_NAME = "lock_setting";

	public static SharedPreferences getSP(Context ctx) {
		return ctx.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Voice is on unless the setting says otherwise, as in the new store.
	 */
	public static boolean isOpenThemeVoice(Context ctx, String key) {
		return getSP(ctx).getBoolean(key, true);
	}
}
