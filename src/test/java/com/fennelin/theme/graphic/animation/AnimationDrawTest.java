/*
 * Checks frame-animation timing on Robolectric's clock: frames from int fields of a class or from
 * a bitmap list, looping or a single pass, maxStep, stopAnim and the delayed variant. Tests
 * advance the clock by 101 ms, just past the 100 ms frame time, between calls, and tell frames
 * apart by one sample pixel of each drawable.
 */
package com.fennelin.theme.graphic.animation;

import static org.junit.Assert.*;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.fennelin.ls.theme.theme_minions.R;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

// Instrumenting the package puts System.currentTimeMillis() there on Robolectric's clock.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.fennelin.theme.graphic.animation")
public class AnimationDrawTest {
	public static class F {
		/**
		 * Frame fields sharing the prefix f; the tests expect f1, f2, f3 in that order.
		 */
		public static int f1 = R.drawable.mininos_a, f2 = R.drawable.mininos_b, f3 = R.drawable.mininos_c, f4 = R.drawable.mininos_d;
	}

	Resources res = RuntimeEnvironment.getApplication().getResources();
	/**
	 * The sample colour of each frame drawable, used to tell frames apart.
	 */
	int a = c(R.drawable.mininos_a), b = c(R.drawable.mininos_b), cc = c(R.drawable.mininos_c);

	int c(int id) {
		return c(BitmapFactory.decodeResource(res, id));
	}

	static int c(Bitmap bm) {
		// A null frame reads as 0, the same as a cleared pixel, so drawing nothing and having no
		// frame compare equal.
		return bm == null ? 0 : bm.getPixel(187, 170);
	}

	static void pass(long ms) {
		// Moves Robolectric's clock, which the instrumented package reads as the current time.
		ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
	}

	@Test
	public void drawsFramesFromFields() {
		Bitmap out = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
		Canvas cv = new Canvas(out);
		// Drawn at 10, 20, so the sample pixel 187, 170 lands at 197, 190 on the canvas.
		AnimationDraw d = new AnimationDraw(10, 20, 2, 100, true, F.class, "f");
		d.drawBitmap(cv, new Paint(), res);
		assertEquals(a, out.getPixel(197, 190));
		pass(101);
		d.drawBitmap(cv, new Paint(), res);
		assertEquals(b, out.getPixel(197, 190));
		// After stopAnim nothing is drawn, even once the frame time has passed.
		d.stopAnim();
		out.eraseColor(0);
		pass(101);
		d.drawBitmap(cv, new Paint(), res);
		assertEquals(0, out.getPixel(197, 190));
	}

	@Test
	public void listEndsOrRestarts() {
		// y is a separate copy, so assertSame can tell the two frames apart.
		Bitmap x = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), y = x.copy(x.getConfig(), false);
		AnimationDraw once = new AnimationDraw(0, 0, Arrays.asList(x, y), 100, false);
		AnimationDraw loop = new AnimationDraw(0, 0, Arrays.asList(x, y), 100, true);
		for (AnimationDraw d : new AnimationDraw[] { once, loop }) {
			assertSame(x, d.nextFrame());
			pass(101);
			// This call's result is not checked; by the following call y is current.
			d.nextFrame();
			assertSame(y, d.nextFrame());
			pass(101);
			assertSame(y, d.nextFrame());
		}
		// After its last frame a single pass returns null, while the loop starts again at x.
		assertNull(once.nextFrame());
		assertSame(x, loop.nextFrame());
	}

	@Test
	public void fieldFramesLoopWithoutGap() {
		AnimationDraw d = new AnimationDraw(0, 0, 3, 100, true, F.class, "f");
		int[] seen = new int[4];
		for (int i = 0; i < 4; i++) {
			seen[i] = c(d.nextFrame(res));
			pass(101);
		}
		// After three 101 ms steps, the fourth frame wraps straight back to f1 with no gap.
		assertArrayEquals(new int[] { a, b, cc, a }, seen);
	}

	// maxStep counts frames: a pass of three ends on the third (f4 is there but not played), then
	// starts again at the first with no blank draw, or stops.
	@Test
	public void passEndsAfterMaxStepFrames() {
		Bitmap out = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
		Canvas cv = new Canvas(out);
		AnimationDraw loop = new AnimationDraw(0, 0, 3, 100, true, F.class, "f");
		AnimationDraw once = new AnimationDraw(0, 0, 3, 100, false, F.class, "f");
		AnimationDraw frames = new AnimationDraw(0, 0, 3, 100, false, F.class, "f");
		int[][] seen = new int[3][4];
		for (int i = 0; i < 4; i++) {
			for (int k = 0; k < 2; k++) {
				out.eraseColor(0);
				(k == 0 ? loop : once).drawBitmap(cv, new Paint(), res);
				// Each draw goes to a cleared bitmap, so 0 means nothing was drawn on that call.
				seen[k][i] = out.getPixel(187, 170);
			}
			seen[2][i] = c(frames.nextFrame(res));
			pass(101);
		}
		assertArrayEquals(new int[] { a, b, cc, a }, seen[0]);
		// At step four the single pass draws nothing, while the loop is back at a.
		assertArrayEquals(new int[] { a, b, cc, 0 }, seen[1]);
		assertArrayEquals(new int[] { a, b, cc, 0 }, seen[2]);
	}

	@Test
	public void delayHoldsFirstFrameThenResumes() {
		DelayAnimationDraw d = new DelayAnimationDraw(0, 0, 3, 100, 1000, true, F.class, "f");
		assertEquals(a, c(d.nextFrame(res)));
		pass(101);
		assertEquals(b, c(d.nextFrame(res)));
		pass(101);
		assertEquals(cc, c(d.nextFrame(res)));
		pass(101);
		d.nextFrame(res);
		// After the pass, frame a still shows 500 ms later, and b appears only after a further 600
		// ms.
		pass(500);
		assertEquals(a, c(d.nextFrame(res)));
		pass(600);
		assertEquals(b, c(d.nextFrame(res)));
	}

	@Test
	public void delayShowsFirstFrameAtEndOfPass() {
		DelayAnimationDraw d = new DelayAnimationDraw(0, 0, 3, 100, 1000, true, F.class, "f");
		for (int i = 0; i < 3; i++) {
			d.nextFrame(res);
			pass(101);
		}
		// The call that ends a pass already shows a, not a blank.
		assertEquals(a, c(d.nextFrame(res)));
	}
}
