/*
 * Checks edge rules of the minions theme through the ThemeBase harness: the unlock drag threshold
 * and its two-second guard, a tap that only hides the guide, zero and null missed counts, and the
 * digit bitmaps. Each test drives the director only through touches, container calls and frames,
 * then reads pixels, unlock sounds or the list of container requests.
 */
package com.fennelin.ls.theme.theme_minions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;

import com.fennelin.plugin.theme.container.callback.request.StartActRequest;
import com.fennelin.plugin.theme.container.service.impl.LockMissedMsg.MsgBean;

import org.junit.Test;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;

public class NodeRulesTest extends ThemeBase {

	@Test
	public void unlockNeedsMoreThan100() {
		touch(MotionEvent.ACTION_DOWN, 320, 960);
		touch(MotionEvent.ACTION_MOVE, 320, 1060);
		// A drag of exactly 100 px down from the switch plays no sound; one pixel further plays
		// the unlock sound once.
		assertEquals(0, sounds());
		touch(MotionEvent.ACTION_MOVE, 320, 1061);
		assertEquals(1, sounds());
	}

	@Test
	public void unlockGuardEndsAfter2s() throws Exception {
		drag(320, 960, 1110);
		tick(0.3f);
		// Waits past the two-second guard, so the second drag unlocks again, giving two sounds and
		// two unlock requests.
		Thread.sleep(2100);
		drag(320, 960, 1110);
		tick(0.3f);
		assertEquals(2, sounds());
		assertEquals(Arrays.<Object>asList("unlock", "unlock"), asks);
	}

	@Test
	public void guideTapElsewhereOnlyHides() {
		d.missedMsg(Collections.singletonList(new MsgBean()));
		tap(600, 1000);
		frame();
		assertEquals(SWITCH, px(292, 940));
		// Opening the guide and then tapping the message panel only closes the guide: the switch
		// is drawn again, and the sole request is the SMS one from the earlier tap.
		tap(148, 1220);
		tap(600, 1000);
		frame();
		assertEquals(SWITCH, px(292, 940));
		assertEquals(Collections.<Object>singletonList(StartActRequest.OPEN_SMS), asks);
	}

	@Test
	public void mesAtZeroHidesAndAsksNothing() {
		d.missedCall(2);
		d.missedMsg(Arrays.asList(new MsgBean(), new MsgBean()));
		// Counts set back to zero hide both panels, so their pixels show background and taps there
		// ask for nothing.
		d.missedCall(0);
		d.missedMsg(Collections.<MsgBean>emptyList());
		frame();
		assertEquals(BG, px(660, 790));
		assertEquals(BG, px(650, 1040));
		tap(600, 700);
		tap(600, 1000);
		assertEquals(0, asks.size());
	}

	@Test
	public void nullMsgsKeepCount() {
		d.missedMsg(Arrays.asList(new MsgBean(), new MsgBean()));
		// A null list leaves the earlier count of two, so the message panel is still drawn.
		d.missedMsg(null);
		frame();
		assertEquals(PANEL, px(650, 1040));
	}

	@Test
	public void eachDigitHasItsBitmap() throws Exception {
		Object time = get(d, "timeNode");
		// getDigitBitmap is private, so reflection reaches it; the bitmap for each digit 0 to 9
		// must match the drawable at the same index in DIGITS.
		Method m = time.getClass().getDeclaredMethod("getDigitBitmap", int.class);
		m.setAccessible(true);
		for (int i = 0; i < 10; i++) {
			Bitmap want = BitmapFactory.decodeResource(d.getResource(), ThemeJobsTest.DIGITS[i]);
			assertTrue("digit " + i, ((Bitmap) m.invoke(time, i)).sameAs(want));
		}
	}
}
