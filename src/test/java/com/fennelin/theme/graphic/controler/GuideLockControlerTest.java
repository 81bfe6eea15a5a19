/*
 * Checks that show makes a gone view visible and starts an endless one-second translate animation
 * on it, and that hide makes it gone again and clears the animation.
 */
package com.fennelin.theme.graphic.controler;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuideLockControlerTest {
	@Test
	public void showBobsHideStops() {
		Context ctx = RuntimeEnvironment.getApplication();
		View v = new View(ctx);
		// Starts gone, so the change made by show can be seen.
		v.setVisibility(View.GONE);
		GuideLockControler g = new GuideLockControler(v, ctx);
		g.show();
		assertEquals(View.VISIBLE, v.getVisibility());
		Animation a = v.getAnimation();
		assertTrue(a instanceof TranslateAnimation);
		assertEquals(Animation.INFINITE, a.getRepeatCount());
		assertEquals(1000, a.getDuration());
		g.hide();
		assertEquals(View.GONE, v.getVisibility());
		assertNull(v.getAnimation());
	}
}
