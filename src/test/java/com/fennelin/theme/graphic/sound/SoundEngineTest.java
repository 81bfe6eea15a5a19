/*
 * Checks that SoundEngine plays raw resources through its SoundPool, loading a sound once whether
 * it is preloaded or first played. Robolectric's ShadowSoundPool records what was played.
 */
package com.fennelin.theme.graphic.sound;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.SoundPool;

import com.fennelin.ls.theme.theme_minions.R;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class SoundEngineTest {
	Context ctx = RuntimeEnvironment.getApplication();
	SoundEngine se;
	ShadowSoundPool pool;

	@Before
	public void fresh() throws Exception {
		Field f = SoundEngine.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
		se = SoundEngine.sharedEngine();
		f = SoundEngine.class.getDeclaredField("soundPool");
		f.setAccessible(true);
		pool = shadowOf((SoundPool) f.get(se));
	}

	@Test
	public void playsPreloadedUnlock() {
		se.preloadEffect(ctx, R.raw.unlock);
		// Preloading alone plays nothing.
		assertFalse(pool.wasResourcePlayed(R.raw.unlock));
		se.playEffect(ctx, R.raw.unlock);
		assertTrue(pool.wasResourcePlayed(R.raw.unlock));
		assertFalse(pool.wasResourcePlayed(R.raw.talk));
	}

	@Test
	public void loadsOnFirstPlayAndOnce() {
		// Playing without a preload loads and plays the sound. The later preload does not load it
		// again, so both playbacks share one sound id.
		se.playEffect(ctx, R.raw.talk);
		se.preloadEffect(ctx, R.raw.talk);
		se.playEffect(ctx, R.raw.talk);
		assertEquals(2, pool.getResourcePlaybacks(R.raw.talk).size());
		assertEquals(pool.getResourcePlaybacks(R.raw.talk).get(0).soundId, pool.getResourcePlaybacks(R.raw.talk).get(1).soundId);
	}
}
