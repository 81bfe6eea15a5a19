/*
 * A Robolectric harness for the minions theme: each test gets a fresh director that draws into a
 * 720x1280 bitmap, a list of container requests, and a view of sounds played through the
 * SoundEngine's pool. Helpers send touches to onTouch, run frames or scheduler ticks, and read
 * pixels back, so tests check what is drawn rather than internal state. The static guide flag and
 * the pool's played list are reset before each test, since both outlive a single director.
 */
package com.fennelin.ls.theme.theme_minions;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.view.MotionEvent;

import com.fennelin.host.PhoneDecoder;
import com.fennelin.plugin.theme.container.callback.ContainerCallback;
import com.fennelin.plugin.theme.container.callback.request.StartActRequest;
import com.fennelin.theme.graphic.engine.actions.CCScheduler;
import com.fennelin.theme.graphic.gl.Director;
import com.fennelin.theme.graphic.sound.SoundEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public abstract class ThemeBase {
	/**
	 * Named ARGB colours the tests expect at known pixels: background, switch, lock icon and
	 * panel.
	 */
	static final int BG = 0xff0d1b3e, SWITCH = 0xffe53935, LOCK = 0xffffd54f, PANEL = 0xffeef8ff;
	/**
	 * Every frame draws here; px, left and has read it back.
	 */
	final Bitmap shot = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
	final Canvas canvas = new Canvas(shot);
	final List<Object> asks = new ArrayList<Object>();
	ShadowSoundPool pool;
	ThemeMinionsDirector d;

	@Before
	public void setUp() throws Exception {
		// hasShowGuide is static and not public, so reflection clears it; otherwise a guide
		// dismissed in one test would stay gone in the next.
		Field f = Director.class.getDeclaredField("hasShowGuide");
		f.setAccessible(true);
		f.set(null, false);
		// soundPool is private in the singleton engine, and its shadow keeps plays from earlier
		// tests, so the record is cleared first.
		pool = shadowOf((SoundPool) get(SoundEngine.sharedEngine(), "soundPool"));
		pool.clearPlayed();
		d = make();
		// One frame before each test puts the initial state on the bitmap.
		frame();
	}

	@After
	public void tearDown() {
		if (d != null) {
			d.release();
		}
	}

	ThemeMinionsDirector make() {
		Context ctx = RuntimeEnvironment.getApplication();
		PhoneDecoder.register(ctx);
		ThemeMinionsDirector t = new ThemeMinionsDirector(ctx);
		// The callback records each unlock as the string unlock and each startAct as its request,
		// in call order, in asks.
		t.setCallback(new ContainerCallback() {
			public void unlock() {
				asks.add("unlock");
			}

			public void startAct(StartActRequest r) {
				asks.add(r);
			}
		});
		return t;
	}

	/**
	 * Walks up the class chain until some class declares the field; a name declared nowhere ends
	 * in a NullPointerException once getSuperclass returns null.
	 */
	static Object get(Object o, String name) throws Exception {
		for (Class<?> c = o.getClass(); ; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
			}
		}
	}

	void frame() {
		// drawFrame ticks the scheduler by the wall-clock time since the previous frame, none on
		// the first, then draws.
		d.drawFrame(canvas);
	}

	/**
	 * Advances the shared scheduler by dt seconds without drawing, so action timing doesn't depend
	 * on the wall clock.
	 */
	static void tick(float dt) {
		CCScheduler.sharedScheduler().tick(dt);
	}

	int px(int x, int y) {
		return shot.getPixel(x, y);
	}

	/** Leftmost x in rows y0..y1 that is not background, 720 if none. */
	int left(int y0, int y1) {
		for (int x = 0; x < 720; x++) {
			for (int y = y0; y <= y1; y++) {
				if (px(x, y) != BG) {
					return x;
				}
			}
		}
		return 720;
	}

	boolean has(int color, int x0, int y0, int x1, int y1) {
		for (int x = x0; x < x1; x++) {
			for (int y = y0; y < y1; y++) {
				if (px(x, y) == color) {
					return true;
				}
			}
		}
		return false;
	}

	int sounds() {
		// Counts only playbacks of the unlock raw resource.
		return pool.getResourcePlaybacks(R.raw.unlock).size();
	}

	void touch(int action, int x, int y) {
		// onTouch gets a null view; the event carries only the action and x, y, with zero down and
		// event times.
		MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
		d.onTouch(null, e);
		e.recycle();
	}

	void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	void drag(int x, int y1, int y2) {
		touch(MotionEvent.ACTION_DOWN, x, y1);
		for (int i = 1; i <= 10; i++) {
			// Ten moves in equal steps with integer division: 960 to 1110 gives 975, 990, and so
			// on up to 1110.
			touch(MotionEvent.ACTION_MOVE, x, y1 + (y2 - y1) * i / 10);
		}
		touch(MotionEvent.ACTION_UP, x, y2);
	}
}
