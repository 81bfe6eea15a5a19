/*
 * Checks that LockSPUtil picks its preference store by the host package's versionCode, and how
 * ThemePasswdUtils stores and types saved values. host sets the versionCode that Robolectric's
 * package manager reports, then clears LockSPUtil's cached copy, so each test sets the code before
 * it calls LockSPUtil. The @After reset keeps a cached code from reaching the next test.
 */
package com.fennelin.theme.graphic.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import com.fennelin.plugin.theme.container.service.SPFactory;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	Context ctx = RuntimeEnvironment.getApplication();
	/**
	 * This is the SharedPreferences store used for old hosts, kept so the tests can tell which
	 * store received a write.
	 */
	SharedPreferences old = PreferenceSPImpl.getSP(ctx);

	void host(int v) throws Exception {
		shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName()).versionCode = v;
		uncache();
	}

	@After
	public void uncache() throws Exception {
		Field f = LockSPUtil.class.getDeclaredField("versionCode");
		f.setAccessible(true);
		// The tests rely on -1 making LockSPUtil read the version again; without the reset, the
		// code cached by an earlier call would stay.
		f.setInt(null, -1);
	}

	@Test
	public void newHostUsesSPFactory() throws Exception {
		// 130 and 129 sit on either side of the switch: at 130, writes go to SPFactory and old
		// never gets the key.
		host(130);
		LockSPUtil.updateExchangeImgGroupIndex(ctx, 3);
		assertEquals(3, LockSPUtil.getExchangeImgGroupIndex(ctx));
		assertEquals(3, SPFactory.getImpl().getInt(LockSPUtil.EXCHANGE_IMG_GROUP_INDEX, 0));
		assertFalse(old.contains(LockSPUtil.EXCHANGE_IMG_GROUP_INDEX));
	}

	@Test
	public void oldHostUsesPreferences() throws Exception {
		host(129);
		LockSPUtil.updateExchangeImgGroupIndex(ctx, 4);
		old.edit().putBoolean(LockSPUtil.SETTING_NEW_MSG_LOCK_IMG_ANIM_VOICE_OPEN, false).putString(LockSPUtil.CUR_THEME, "m").commit();
		assertEquals(4, LockSPUtil.getExchangeImgGroupIndex(ctx));
		assertEquals(4, old.getInt(LockSPUtil.EXCHANGE_IMG_GROUP_INDEX, 0));
		assertFalse(LockSPUtil.isOpenThemeVoice(ctx));
		assertEquals("m", LockSPUtil.getCurThemeENName(ctx));
		// Even with an old-host code, putString lands in SPFactory's store, so not every key
		// follows the version switch.
		LockSPUtil.putString(ctx, "k", "v");
		assertEquals("v", SPFactory.getImpl().getString("k", null));
	}

	@Test
	public void unknownPackageCountsAsOld() throws Exception {
		// The package is unknown to the package manager, so getInt reads the old store even though
		// the real package reports 2000. For ctx, isEnableDIYOption is then false even though 2000
		// is above 1430.
		host(2000);
		Context other = new ContextWrapper(ctx) {
			@Override
			public String getPackageName() {
				return "no.such.pkg";
			}
		};
		old.edit().putInt("i", 9).commit();
		assertEquals(9, LockSPUtil.getInt(other, "i", 0));
		assertFalse(LockSPUtil.isEnableDIYOption(ctx));
	}

	@Test
	public void diyThresholds() throws Exception {
		// 1349 is below the DIY option, 1430 turns it on but not image selection, and 1431 turns
		// that on too.
		host(1349);
		assertFalse(LockSPUtil.isEnableDIYOption(ctx));
		host(1430);
		assertTrue(LockSPUtil.isEnableDIYOption(ctx));
		assertFalse(LockSPUtil.isSupportDiySelectImage(ctx));
		host(1431);
		assertTrue(LockSPUtil.isSupportDiySelectImage(ctx));
	}

	@Test
	public void passwdStoredUnderMd5() {
		assertTrue(ThemePasswdUtils.savePasswd(ctx, "pw", "a", "1234"));
		// The value is stored under a hashed form of the name, not under "a" itself.
		assertEquals("1234", ctx.getSharedPreferences("pw", 0).getString("0cc175b9c0f1b6a831c399e269772661", null));
		assertEquals("1234", ThemePasswdUtils.getPasswd(ctx, "pw", "a"));
		// An Integer reads back as an Integer. Saving null makes the entry read as null, and a
		// Double is not kept, so it also reads as null.
		ThemePasswdUtils.savePasswd(ctx, "pw", "n", 5);
		assertEquals(Integer.valueOf(5), ThemePasswdUtils.getPasswd(ctx, "pw", "n"));
		ThemePasswdUtils.savePasswd(ctx, "pw", "a", null);
		assertNull(ThemePasswdUtils.getPasswd(ctx, "pw", "a"));
		ThemePasswdUtils.savePasswd(ctx, "pw", "d", 1.5d);
		assertNull(ThemePasswdUtils.getPasswd(ctx, "pw", "d"));
	}
}
